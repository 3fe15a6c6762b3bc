/*
 * Renders each claimable coupon from WaitReceiveListBean into a goods-details coupon row. The
 * coupon type decides the amount text. The VIP type decides the badge colours. The minimum amount
 * decides the threshold text. Sold-out state and membership decide the button text, and the id
 * decides whether the button or the already-claimed icon shows.
 */
package com.tellenix.app.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.WaitReceiveListBean;
import com.tellenix.app.enums.CouponTypeEnum;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.TextViewUtils;

public class GoodsDetailsGetCouponAdapter extends BaseQuickAdapter<WaitReceiveListBean, BaseViewHolder> {
    public GoodsDetailsGetCouponAdapter(){
        super(R.layout.goods_details_get_coupon_item_layout);
    }
    @Override
    protected void convert(BaseViewHolder helper, WaitReceiveListBean item) {
        TextView couponTypeNameTv = helper.getView(R.id.coupon_type_name_tv);
        TextView nowLingTv = helper.getView(R.id.now_get_coupon_tv);

        if (TextUtils.equals(item.getCouponType(), CouponTypeEnum.reduction.getValue())) {
            // Reduction coupons show a yuan amount at size 12; every other coupon type is shown as
            // a discount.
            helper.setText(R.id.coupon_amount_tv, TextViewUtils.formatAmount(mContext, FormatUtils.formatYuan(item.getReductionAmount()), 12));
        } else {
            // For a discount percent of 8.5 the text is "8.5折", and the span covers only its last
            // character, the 折 suffix.
            String s = String.format("%s折", item.getDiscountPercent());
            helper.setText(R.id.coupon_amount_tv, TextViewUtils.setSizeSpan(mContext, s, s.length() - 1, s.length(), 12));
        }

        if (TextUtils.equals(CouponTypeEnum.vip.getValue(), item.getType())) {
            couponTypeNameTv.setBackgroundResource(R.drawable.coupon_vip_bg_shape);
            couponTypeNameTv.setTextColor(mContext.getResources().getColor(R.color.color_b3823b));
        } else {
            couponTypeNameTv.setBackgroundResource(R.drawable.discount_fee_bg_shape);
            couponTypeNameTv.setTextColor(mContext.getResources().getColor(R.color.color_ff2929));
        }

        couponTypeNameTv.setText(item.getTypeStr());

        // An amount of 0 means the coupon has no spending threshold; any other amount is rounded
        // to yuan inside a "spend X to use" rule.
        if (item.getAmount() == 0) {
            helper.setText(R.id.coupon_reduction_rule_tv, "无门槛");
        } else {
            helper.setText(R.id.coupon_reduction_rule_tv, String.format("满%s可用", FormatUtils.formatYuanRounded(item.getAmount())));
        }

        // Sold-out comes first. Otherwise, a user without membership sees an open-membership
        // prompt on a VIP coupon instead of the claim prompt.
        if (item.isSoldOuted()) {
            helper.setText(R.id.now_get_coupon_tv, "已抢光");
            nowLingTv.setBackgroundResource(R.drawable.sold_out_bg_shape);
        } else {
            if (TextUtils.equals(item.getType(), CouponTypeEnum.vip.getValue()) && !FormatUtils.hasMembership(mContext)) {
                nowLingTv.setBackgroundResource(R.drawable.now_get_coupon_bt_shape);
                helper.setText(R.id.now_get_coupon_tv, "立即开通");
            } else {
                nowLingTv.setBackgroundResource(R.drawable.now_get_coupon_bt_shape);
                helper.setText(R.id.now_get_coupon_tv, "立即领取");
            }
        }

        helper.setText(R.id.coupon_name_tv, item.getTitle());
        helper.setText(R.id.coupon_overdue_tv, item.getExceptionStr());

        // A null id shows the claim button and hides the claimed icon, and a non-null id does the
        // reverse, so exactly one of the two is visible.
        helper.setGone(R.id.now_get_coupon_tv, item.getId() == null);
        helper.setGone(R.id.already_get_iv, item.getId() != null);
    }
}
