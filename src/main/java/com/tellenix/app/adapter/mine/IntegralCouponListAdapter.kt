/*
 * Renders each integral coupon with its name, rule, stock and image, and sets the exchange button
 * to one of three states: not exchangeable, priced with an icon, or sold out. Every branch sets
 * text, background and icon, so a recycled row never keeps a previous state.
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

class IntegralCouponListAdapter :
    BaseQuickAdapter<IntegralCouponItemBean, BaseViewHolder>(R.layout.integral_coupon_item_layout) {

    override fun convert(helper: BaseViewHolder, item: IntegralCouponItemBean) {
        val btnTv = helper.getView<TextView>(R.id.go_conversion_tv)
        helper.setText(R.id.integral_coupon_name_tv, item.goodsName)
        helper.setText(R.id.integral_coupon_rule_tv, item.couponRule)
        helper.setText(R.id.integral_coupon_num_tv, String.format("仅剩%d张", item.remainNum))
        ImageLoaderHolder.ImageLoader.displayImage(mContext, helper.getView(R.id.integral_coupon_img_iv), item.goodsImg)
        // limitNum -1 marks the coupon not exchangeable whatever remainNum is. The icon is cleared
        // because a recycled view may still carry one from an earlier bind.
        if (item.limitNum == -1) {
            btnTv.text = "不可兑"
            btnTv.background = mContext.resources.getDrawable(R.drawable.price_grey_bg_shape)
            btnTv.setCompoundDrawables(null, null, null, null)
        } else {
            // Only stock above zero gives a priced button, for example "100兑" with the
            // exchange-type icon. Zero or negative stock shows "已抢光" on the grey background.
            if (item.remainNum > 0) {
                // The icon choice below follows the same rule as the goods list: "red_packet" gets
                // ic_red, and anything else gets xidou_icon.
                val actCountStr = String.format("%s兑", FormatUtils.formatCentsPlain(item.exchangePrice))
                btnTv.text = actCountStr
                btnTv.background = helper.itemView.context.resources.getDrawable(R.drawable.bind_address_bg_shape)
                TextViewUtils.setCompoundIcon(
                    mContext, btnTv, if (
                        TextUtils.equals(
                            item.exchangeType,
                            "red_packet"
                        )
                    ) R.mipmap.ic_red else R.mipmap.xidou_icon
                )
            } else {
                btnTv.text = "已抢光"
                btnTv.background = mContext.resources.getDrawable(R.drawable.price_grey_bg_shape)
                btnTv.setCompoundDrawables(null, null, null, null)
            }
        }
    }

}
