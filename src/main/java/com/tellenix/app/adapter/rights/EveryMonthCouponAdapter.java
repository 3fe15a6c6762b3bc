/*
 * Renders monthly coupon rows that hold up to two coupons each. The first coupon is always shown.
 * The second block appears only when getRechargeTypeTwoStr() is non-empty. Each amount is
 * formatted with formatYenPlain, its first character is set to 12dp, and the remaining counts are
 * shown as plain integers.
 */
package com.tellenix.app.adapter.rights;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.rights.CouponListBean;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.FormatUtils;

public class EveryMonthCouponAdapter extends BaseQuickAdapter<CouponListBean, BaseViewHolder> {

    private Context context;

    public EveryMonthCouponAdapter(Context context) {
        super(R.layout.every_month_coupon_item_layout);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListBean item) {
        // The span spans index 0 to 1, so only the first character shrinks. An empty formatted
        // string would make setSpan throw.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(FormatUtils.formatYenPlain(item.getReduceAmount()));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtils.dpToPx(mContext, 12));
        spannableString.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.every_month_coupon_type_tv, item.getRechargeTypeStr());
        helper.setText(R.id.every_month_coupon_money_tv, spannableString);
        helper.setText(R.id.only_coupon_money_tv, item.getSuitGoods());
        helper.setText(R.id.every_month_coupon_num_tv, String.valueOf(item.getResidualCount()));
        // A null or empty second type hides the second block. Visibility is set in both branches,
        // so recycled rows are reset.
        if (TextUtils.isEmpty(item.getRechargeTypeTwoStr())) {
            helper.getView(R.id.every_coupon_two_ll).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.every_coupon_two_ll).setVisibility(View.VISIBLE);
            // The second amount gets its own builder and span, built the same way as the first.
            SpannableStringBuilder spannableString2 = new SpannableStringBuilder(FormatUtils.formatYenPlain(item.getReduceAmountTwo()));
            AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(DensityUtils.dpToPx(mContext, 12));
            spannableString2.setSpan(absoluteSizeSpan2, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.every_month_coupon_type_two_tv, item.getRechargeTypeTwoStr());
            helper.setText(R.id.every_month_coupon_money_two_tv, spannableString2);
            helper.setText(R.id.only_coupon_money_two_tv, item.getSuitGoodsTwo());
            helper.setText(R.id.every_month_coupon_num_two_tv, String.valueOf(item.getResidualCountTwo()));
        }
    }
}
