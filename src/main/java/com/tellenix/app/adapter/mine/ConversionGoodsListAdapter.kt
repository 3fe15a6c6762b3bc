/*
 * Renders each redeemable goods item with its image, name, remaining stock and an exchange button.
 * The button shows the formatted price with the number enlarged and an icon chosen by exchange
 * type.
 */
package com.tellenix.app.adapter.mine

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tellenix.app.R
import com.tellenix.app.bean.mine.IntegralCouponItemBean
import com.tellenix.app.util.FormatUtils
import com.tellenix.app.util.ImageLoaderHolder
import com.tellenix.app.util.TextViewUtils

class ConversionGoodsListAdapter :
    BaseQuickAdapter<IntegralCouponItemBean, BaseViewHolder>(R.layout.conversion_goods_item_layout) {

    override fun convert(helper: BaseViewHolder, item: IntegralCouponItemBean) {
        val btnTv = helper.getView<TextView>(R.id.conversion_goods_btn_tv)
        ImageLoaderHolder.ImageLoader.displayGoodsImage(mContext, helper.getView(R.id.conversion_goods_img_iv), item.goodsImg)
        helper.setText(R.id.conversion_goods_name_tv, item.goodsName)
        helper.setText(R.id.conversion_goods_num_tv, String.format("仅剩%d件", item.remainNum))
        val actCountStr = String.format("需要%s个", FormatUtils.formatCentsPlain(item.exchangePrice))
        // Indexes 2 through length-1 skip the two leading characters and the trailing "个", so only
        // the formatted amount is sized to 14f; for example "需要12个" resizes just "12".
        helper.setText(R.id.conversion_goods_btn_tv, TextViewUtils.applyRelativeSize(mContext
            , actCountStr, 2, actCountStr.length - 1, 14f))
        // Only exchangeType "red_packet" gets ic_red. Any other value, null included since
        // TextUtils.equals accepts null, gets xidou_icon.
        TextViewUtils.setCompoundIcon(
            mContext, btnTv, if (
                TextUtils.equals(
                    item.exchangeType,
                    "red_packet"
                )
            ) R.mipmap.ic_red else R.mipmap.xidou_icon
        )
    }

}
