/*
 * Draws one coupon card per item. A badge is picked from the coupon's type, the amount is shown in
 * one of two forms, and the spend threshold, validity, expiry mark and start state are set. The
 * "use" button is enabled only once the coupon has started. A tap on the rules line toggles an
 * expandable reminder. The expanded state lives in the binding itself, so every bind starts the
 * row collapsed.
 */
package com.tellenix.app.adapter.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.mine.RightCouponItem;
import com.tellenix.app.enums.CouponTypeEnum;
import com.tellenix.app.util.DecimalUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.TextViewUtils;

public class RightCouponAdapter extends BaseQuickAdapter<RightCouponItem, BaseViewHolder> {
    private String couponType;
    public RightCouponAdapter(String couponType) {
        super(R.layout.right_coupon_item_layout);
        this.couponType = couponType;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, RightCouponItem rightCouponItem) {
        ImageView discountIv = baseViewHolder.getView(R.id.first_order_discount_iv);
        final TextView goUseTv = baseViewHolder.getView(R.id.go_user_coupon_tv);
        final TextView userRuleTv = baseViewHolder.getView(R.id.user_rule_tv);
        TextView couponAmountTv = baseViewHolder.getView(R.id.coupon_amount_tv);
        // Reset to visible on each bind, because a recycled row may still be INVISIBLE from an
        // earlier item.
        discountIv.setVisibility(View.VISIBLE);
        if (TextUtils.equals(rightCouponItem.getType(), CouponTypeEnum.firstOrderWelfare.getValue())) {
            discountIv.setImageResource(R.mipmap.first_order_discount_icon);
        } else if (TextUtils.equals(rightCouponItem.getType(), CouponTypeEnum.vip.getValue())) {
            discountIv.setImageResource(R.mipmap.vip_coupon_icon);
        } else if (TextUtils.equals(rightCouponItem.getType(), CouponTypeEnum.newUser.getValue())) {
            discountIv.setImageResource(R.mipmap.new_user_coupon_icon);
        } else {
            discountIv.setVisibility(View.INVISIBLE);
        }
        if (TextUtils.equals(rightCouponItem.getCouponType(), "reduction")) {
            // The reduce amount is treated as hundredths. For example, 1550 becomes 15.5, which is
            // passed to formatScale with scale 2, prefixed with ¥, and sized at 15.
            couponAmountTv.setText(TextViewUtils.getSizedText(mContext, String.format("¥%s", DecimalUtil.formatScale(String.valueOf(rightCouponItem.getReduceAmount() / 100.0), 2)), 15.0F));
        } else if (TextUtils.equals(rightCouponItem.getCouponType(), "discount")) {
            String showNum = String.format("%s折", String.valueOf(rightCouponItem.getDiscountPercent()));
            // The sized range runs from length-1 to length, which is the last character. For
            // discountPercent 8 the text is "8折" and only "折" is resized. A coupon type that is
            // neither reduction nor discount leaves the amount text untouched.
            couponAmountTv.setText(TextViewUtils.getRangeSizedText(mContext, showNum, showNum.length() - 1, showNum.length(), 15.0F));
        }

        baseViewHolder.setText(R.id.coupon_title_tv, rightCouponItem.getTitle());
        baseViewHolder.setText(R.id.first_order_discount_font_tv, rightCouponItem.getTypeStr());
        // An amount of 0 shows the no-threshold label. Any other value shows the formatted minimum
        // spend.
        baseViewHolder.setText(R.id.discount_rule_tv, rightCouponItem.getAmount() == 0?"无门槛":String.format("满%s可用", FormatUtils.formatAmount(rightCouponItem.getAmount())));
        baseViewHolder.setText(R.id.valid_time_tv, rightCouponItem.getExpirationTime());
        baseViewHolder.setGone(R.id.coupon_overdue_tv, rightCouponItem.isExpire());
        baseViewHolder.setText(R.id.user_rule_expand_tv, rightCouponItem.getCozyReminder());
        // isStarted drives the button's label, enabled state and background together.
        goUseTv.setText(rightCouponItem.isStarted()?"去使用":"未开始");
        userRuleTv.setText(rightCouponItem.getSuitGoods());
        goUseTv.setEnabled(rightCouponItem.isStarted());
        // The rules toggle is enabled only when there is reminder text to expand.
        userRuleTv.setEnabled(!TextUtils.isEmpty(rightCouponItem.getCozyReminder()));
        goUseTv.setBackgroundResource(rightCouponItem.isStarted()?R.drawable.bind_wx_bg_shape:R.drawable.close_bg_e8e8e8_shape);
        // A one-element array lets the anonymous listener flip the state, since captured locals
        // must be effectively final.
        final boolean[] isExpand = {true};
        TextViewUtils.setEndDrawable(mContext,userRuleTv,R.mipmap.coupon_arrow_down);
        baseViewHolder.setGone(R.id.user_rule_expand_tv,false);
        userRuleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First tap: the flag is true, so the arrow points up and the reminder shows. The
                // flag then turns false, and the next tap reverses both.
                TextViewUtils.setEndDrawable(mContext,userRuleTv,isExpand[0]?R.mipmap.coupon_arrow_up:R.mipmap.coupon_arrow_down);
                baseViewHolder.setGone(R.id.user_rule_expand_tv,isExpand[0]);
                isExpand[0] = !isExpand[0];
            }
        });
    }
}
