/*
 * Binds group-buy goods rows. Each row shows the first image from the item's image JSON, the name,
 * a group-size label, the number of completed groups, the activity price as a styled span and an
 * optional reward tag. Visibility of the sales and reward labels is set on every bind, in both
 * directions.
 */
package com.tellenix.app.adapter.spellGroup

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tellenix.app.R
import com.tellenix.app.bean.GoodsListBean
import com.tellenix.app.bean.VipEquityBean
import com.tellenix.app.util.CheckUtils
import com.tellenix.app.util.FormatUtils
import com.tellenix.app.util.JsonUtils
import com.tellenix.app.util.TextViewUtils
import com.tellenix.app.util.ImageLoaderHolder

/**
 * 拼团商品列表
 */
class SpellGroupMerchandiseAdapter : BaseQuickAdapter<GoodsListBean.DataBean.ListBean, BaseViewHolder>(R.layout.spell_group_recommend_item_layout) {

    override fun convert(helper: BaseViewHolder, item: GoodsListBean.DataBean.ListBean) {
        val priceView = helper.getView<TextView>(R.id.original_price_tv)
        val list: List<VipEquityBean> = JsonUtils.parseList(item.imgJson, VipEquityBean::class.java)
        if (!CheckUtils.isEmpty(list)) {
            // Only the first parsed image entry's url is displayed. The other entries are ignored.
            ImageLoaderHolder.display(mContext, helper.getView<ImageView>(R.id.spell_group_recommend_img_iv), list!![0].url)
        }
        helper.setText(R.id.spell_group_recommend_name_tv, item.merchandiseName)
        // When typeCn has text and is not "no", it goes before the size. For example, typeCn "新人"
        // with number 3 gives "新人|3人团"; otherwise the label is just "3人团".
        if (!TextUtils.isEmpty(item.typeCn) && !TextUtils.equals(item.typeCn, "no")) {
            helper.setText(R.id.spell_group_num_tv, String.format("%s|%d人团", item.typeCn, item.number))
        } else {
            helper.setText(R.id.spell_group_num_tv, String.format("%d人团", item.number))
        }
        // setGone shows the view when the flag is true, so the completed label is visible only for
        // nonzero sales. Its text is still set when the count is 0.
        helper.setGone(R.id.finish_spell_group_num_tv, item.sales != 0)
        helper.setText(R.id.finish_spell_group_num_tv, String.format("已成团%d件", item.sales))
        helper.setText(R.id.discount_price_tv, TextViewUtils.buildPriceSpan(mContext, FormatUtils.formatPlainPrice(item.activityPrice), 12f))
        // The tag shows rewardTypeCn. It is visible when rewardTypeCn has text and rewardType is
        // not "no".
        if (!TextUtils.isEmpty(item.rewardTypeCn) && !TextUtils.equals(item.rewardType, "no")) {
            helper.setGone(R.id.spell_group_tag_tv, true)
            helper.setText(R.id.spell_group_tag_tv, item.rewardTypeCn)
        } else {
            helper.setGone(R.id.spell_group_tag_tv, false)
        }
    }
}
