/*
 * Binds the goods rows inside a group-buy order. Each row shows the avatar image, a free-order
 * tag, the title, the SKU attribute values joined into one line, and the VIP price as a span at
 * size 12 for both parts. The free tag and the SKU text are set on every bind, so a recycled row
 * is fully reset.
 */
package com.tellenix.app.adapter.spellGroup

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tellenix.app.R
import com.tellenix.app.bean.QueryOrderBean
import com.tellenix.app.bean.VipEquityBean
import com.tellenix.app.util.CheckUtils
import com.tellenix.app.util.FormatUtils
import com.tellenix.app.util.JsonUtils
import com.tellenix.app.util.TextViewUtils
import com.tellenix.app.util.ImageLoaderHolder

class SpellGroupOrderChildListAdapter : BaseQuickAdapter<QueryOrderBean.DataBean.ListBean.GoodsBean, BaseViewHolder>(R.layout.my_spell_group_order_child_item_layout) {

    override fun convert(helper: BaseViewHolder, item: QueryOrderBean.DataBean.ListBean.GoodsBean) {
        ImageLoaderHolder.display(mContext, helper.getView<View>(R.id.spell_order_img_iv) as ImageView, item.avatar)
        helper.getView<View>(R.id.free_order_tag_tv).visibility = if (item.isFree) View.VISIBLE else View.GONE
        helper.setText(R.id.spell_order_goods_name_tv, item.title)
        // skuAttrs is parsed into a VipEquityBean list, and only each entry's value is used.
        val list: List<VipEquityBean> = JsonUtils.parseList(item.skuAttrs, VipEquityBean::class.java)
        // With an empty list the sku text is cleared, so a recycled row does not keep the previous
        // item's text.
        if (!CheckUtils.isEmpty(list)) {
            val builder = StringBuilder()
            for (i in list) {
                // A separator goes before every value except the first. For example, values "Red"
                // and "XL" give "Red, XL".
                if (builder.length > 0) {
                    builder.append(", ")
                }
                builder.append(i.value)
            }
            helper.setText(R.id.spell_order_goods_sku_tv, builder.toString())
        } else {
            helper.setText(R.id.spell_order_goods_sku_tv, "")
        }
        helper.setText(R.id.spell_order_goods_price_tv, TextViewUtils.buildPriceSpanWithSizes(mContext, FormatUtils.formatPlainPrice(item.vipPrice), 12f, 12f))
    }
}
