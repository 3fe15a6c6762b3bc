/*
 * Lists coupons to select or claim. convert fills in the amount, threshold, title, expiry text and
 * type badge of each WaitReceiveListBean. It shows a claim button for VIP coupons when the user
 * has no membership, and on every row when isWaitUse is set. A tap on that button either sends the
 * claim through getMerchandiseCoupon or opens the membership screen, depending on the button's
 * current label. A successful claim marks the item as claimed in place and, for a started coupon,
 * also broadcasts it locally with its new id.
 */
package com.tellenix.app.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BaseDataBean;
import com.tellenix.app.bean.WaitReceiveListBean;
import com.tellenix.app.enums.CouponTypeEnum;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectCouponListAdapter extends BaseQuickAdapter<WaitReceiveListBean, BaseViewHolder> {

    /**
     * Set at construction. When true, every row shows the claim button and started coupons keep
     * their select icon.
     */
    private boolean isWaitUse;

    public SelectCouponListAdapter(boolean isWaitUse) {
        super(R.layout.select_coupon_item_layout);
        this.isWaitUse = isWaitUse;
    }


    @Override
    protected void convert(BaseViewHolder helper, final WaitReceiveListBean item) {
        final TextView getCouponTv = helper.getView(R.id.now_get_coupon_tv);
        TextView couponTypeTv = helper.getView(R.id.coupon_type_name_tv);
        ImageView selectIv = helper.getView(R.id.select_coupon_iv);
        // Reduction coupons show the cents amount as formatted by formatYenFromCents, with a size
        // span. Other coupons show the discount value followed by 折.
        if (TextUtils.equals(item.getCouponType(), CouponTypeEnum.reduction.getValue())) {
            helper.setText(R.id.coupon_amount_tv, TextViewUtils.buildSizeSpan(mContext, FormatUtils.formatYenFromCents(item.getReductionAmount()), 12));
        } else {
            String str = String.format("%s折", item.getDiscountPercent());
            // Only the last character is resized. For "8折" the span runs from index 1 to 2.
            helper.setText(R.id.coupon_amount_tv, TextViewUtils.buildRangeSizeSpan(mContext, str, str.length() - 1, str.length(), 12));
        }
        // A zero threshold shows 无门槛. Otherwise the threshold is formatted from cents into the
        // 满…可用 text.
        if (item.getAmount() == 0) {
            helper.setText(R.id.coupon_reduction_rule_tv, "无门槛");
        } else {
            helper.setText(R.id.coupon_reduction_rule_tv, String.format("满%s可用", FormatUtils.formatYuanFromCents(item.getAmount())));
        }
        helper.setText(R.id.coupon_name_tv, item.getTitle());
        helper.setText(R.id.coupon_overdue_tv, item.getExceptionStr());
        // Outside wait-use mode, started coupons hide the select icon.
        helper.setGone(R.id.select_coupon_iv, !isWaitUse && item.isStarted());
        if (TextUtils.equals(CouponTypeEnum.vip.getValue(), item.getType())) {
            couponTypeTv.setBackgroundResource(R.drawable.coupon_vip_bg_shape);
            couponTypeTv.setTextColor(mContext.getResources().getColor(R.color.color_b3823b));
        } else {
            couponTypeTv.setBackgroundResource(R.drawable.discount_fee_bg_shape);
            couponTypeTv.setTextColor(mContext.getResources().getColor(R.color.color_ff2929));
        }
        couponTypeTv.setText(item.getTypeStr());
        // The icon follows the item's selection flag. It is set on every bind so recycled rows
        // don't keep a stale state.
        selectIv.setImageDrawable(mContext.getResources().getDrawable(item.isSelectCoupon() ? R.mipmap.select_item_icon : R.mipmap.unselected_item_icon));

        // && binds tighter than ||, so this reads as (VIP coupon without membership) or isWaitUse.
        if (TextUtils.equals(CouponTypeEnum.vip.getValue(), item.getType()) && !FormatUtils.hasMembership(mContext) || isWaitUse) {
            helper.setGone(R.id.now_get_coupon_tv, true);
            // Claimed is checked before sold-out. Both states use the sold-out background.
            if (item.isGetCoupon()) {
                getCouponTv.setText("已领取");
                getCouponTv.setBackgroundResource(R.drawable.sold_out_bg_shape);
            } else if (item.isSoldOuted()) {
                getCouponTv.setText("已抢光");
                getCouponTv.setBackgroundResource(R.drawable.sold_out_bg_shape);
            } else {
                getCouponTv.setBackgroundResource(R.drawable.now_get_coupon_bt_shape);
                // A VIP coupon without membership hides the select icon and labels the button for
                // opening membership instead of claiming.
                if (TextUtils.equals(CouponTypeEnum.vip.getValue(), item.getType()) && !FormatUtils.hasMembership(mContext)) {
                    selectIv.setVisibility(View.GONE);
                    getCouponTv.setText("前往开通");
                } else {
                    getCouponTv.setText("去领取");
                }

            }
            // The label is read at tap time. Only the "去领取" and "前往开通" labels act, and taps on
            // claimed or sold-out labels do nothing.
            getCouponTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals("去领取", getCouponTv.getText().toString())) {
                        getMerchandiseCoupon(item);
                    } else if (TextUtils.equals("前往开通", getCouponTv.getText().toString())) {
                        // Casts mContext to BaseActivity, so the adapter must run in a
                        // BaseActivity context.
                        OpenVipActivity.startAction((BaseActivity) mContext, false);
                    }
                }
            });
        } else {
            helper.setGone(R.id.now_get_coupon_tv, false);
        }
    }

    /**
     * Sends the claim asynchronously with the common params and a path built from the coupon id;
     * id 42 gives v1_1_4/coupon/v2/receive/42. The row is updated only in the response callback.
     */
    private void getMerchandiseCoupon(WaitReceiveListBean item) {
        RetrofitClient.getService(ApiType.API).receiveCoupon(AppPrefs.Companion.buildParams(mContext), String.format("%s%d", "v1_1_4/coupon/v2/receive/", item.getCouponId())).enqueue(new Callback<BaseDataBean>() {
            @Override
            public void onResponse(Call<BaseDataBean> call, Response<BaseDataBean> response2) {
                // An empty body ends the callback with no toast and no change.
                if (response2.body() == null) {
                    return;
                }
                if (response2.body().getCode() == 200) {
                    ToastUtil.showToast("领取成功");
                    if (item.isStarted()) {//领取即使用
                        // The data must be a Double, or the cast throws. Its value is truncated to
                        // int and stored as the claimed coupon's id, so 123.0 becomes 123.
                        double dataBean = (double) response2.body().getData();
                        item.setId(Double.valueOf(dataBean).intValue());//领取后赋值ID
                        Intent intent = new Intent();
                        // Local receivers get the item as JSON under "couponItem", with the action
                        // "removeCouponItem".
                        intent.putExtra("couponItem", JsonUtils.toJson(item));
                        intent.setAction("removeCouponItem");
                        LocalBroadcastUtils.sendLocalBroadcast(mContext, intent);
                    }

                    // The item is put back at its own index with the claimed flag set, and that
                    // row is refreshed so it shows 已领取. indexOf relies on the item's equals. If
                    // the item is no longer in the list, the index is -1 and remove throws.
                    int index = getData().indexOf(item);
                    getData().remove(index);
                    item.setGetCoupon(true);
                    getData().add(index, item);
                    refreshNotifyItemChanged(index);
                } else {
                    ToastUtil.showToast(response2.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseDataBean> call, Throwable throwable) {
                // A network failure shows a generic error toast and leaves the item unchanged.
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }
}
