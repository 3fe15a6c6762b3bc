/*
 * Binds each coupon bean into a coupon list row. The reduce amount is formatted by
 * FormatUtils.formatYenRounded and its first character is drawn at 12dp. The row's background,
 * text colours and button label then switch on item.isReceiving(). The recharge-type and
 * suitable-goods texts are set the same way for both states.
 */
package com.tellenix.app.adapter.rights;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.rights.CouponListBean;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.FormatUtils;

public class CouponListAdapter extends BaseQuickAdapter<CouponListBean, BaseViewHolder> {
   /**
    * Used only to resolve colour resources; the span size below uses mContext, which belongs to
    * BaseQuickAdapter.
    */
   private Context context;
    public CouponListAdapter(Context context) {
        super(R.layout.vip_coupon_list_item_layout);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper,CouponListBean item) {
        // Both the tip view and coupon_type_tv show getRechargeTypeStr().
        helper.setText(R.id.coupon_type_tip_tv,item.getRechargeTypeStr());
        LinearLayout llBg=helper.getView(R.id.vip_coupon_bg_ll);
        TextView reduceAmountTv=helper.getView(R.id.reduce_amount_tv);
        TextView couponTypeTv=helper.getView(R.id.coupon_type_tv);
        TextView couponUsefulTypeTv=helper.getView(R.id.coupon_useful_type_tv);
        TextView nowGetCouponTv=helper.getView(R.id.now_get_coupon_tv);
        // The span covers index 0 to 1, so only the first character of the formatted amount is
        // shrunk to 12dp. The formatted string must be non-empty, or setSpan throws
        // IndexOutOfBoundsException.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(FormatUtils.formatYenRounded(item.getReduceAmount()));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtils.dpToPx(mContext, 12));
        spannableString.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Both branches set the same four views, so a recycled row never keeps the other state's
        // background or colours. The label reads "claim now" when receiving is true and "all
        // claimed" otherwise.
        if (item.isReceiving()) {
            llBg.setBackgroundResource(R.mipmap.useble_coupon_bg);
            reduceAmountTv.setTextColor(context.getResources().getColor(R.color.color_c83023));
            couponTypeTv.setTextColor(context.getResources().getColor(R.color.color_513f3a));
            nowGetCouponTv.setTextColor(context.getResources().getColor(R.color.color_513f3a));
            nowGetCouponTv.setText("立即领取");
        } else {
            reduceAmountTv.setTextColor(context.getResources().getColor(R.color.color_333));
            couponTypeTv.setTextColor(context.getResources().getColor(R.color.color_999999));
            llBg.setBackgroundResource(R.mipmap.unuse_coupon_bg);
            nowGetCouponTv.setTextColor(context.getResources().getColor(R.color.color_333));
            nowGetCouponTv.setText("已领完");
        }
        reduceAmountTv.setText(spannableString);
        couponTypeTv.setText(item.getRechargeTypeStr());
        couponUsefulTypeTv.setText(item.getSuitGoods());
    }

}
