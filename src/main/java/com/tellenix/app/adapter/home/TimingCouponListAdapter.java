/*
 * Binds time-granted coupon items into rows that show a discount, a title, a usage condition with
 * status text, and an expiration time.
 */
package com.tellenix.app.adapter.home;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.home.TimeGrantCouponItem;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.TextViewUtils;

public class TimingCouponListAdapter extends BaseQuickAdapter<TimeGrantCouponItem, BaseViewHolder> {

    private Context mContext;

    public TimingCouponListAdapter(Context context) {
        super(R.layout.timing_coupon_item_layout);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, TimeGrantCouponItem item) {
        // The percent is divided by 10 before rounding, so 85 becomes 8.5 and 80 becomes 8.0
        // before the formatter runs.
        String discount = FormatUtils.formatRoundedValue(item.getDiscountPercent() / 10.0);
        String discountText = String.format("%s\u6298", discount);
        // Only the last character, the suffix, gets the 15f size span, covering index length-1 to
        // length.
        holder.setText(R.id.timing_discount_tv, TextViewUtils.buildSizeSpan(mContext, discountText, discountText.length() - 1, discountText.length(), 15f));
        holder.setText(R.id.timing_coupon_name_tv, item.getTitle());
        // An amount of zero uses one fixed wording. Any other amount is rounded in yuan and placed
        // into a second wording. Both wordings end with the item's status text.
        if (item.getAmount() == 0) {
            holder.setText(R.id.timing_coupon_content_tv, String.format("\u65e0\u95e8\u69db\uff0c%s", item.getStatusStr()));
        } else {
            holder.setText(R.id.timing_coupon_content_tv, String.format("\u6ee1%s\u53ef\u7528\uff0c%s", FormatUtils.formatYuanRounded(item.getAmount()), item.getStatusStr()));
        }

        holder.setText(R.id.timing_coupon_date_tv, item.getExpirationTime());
    }
}
