/*
 * Shows one coupon per row: the reduce amount divided by 100 to two decimals, the expiry time
 * formatted as a date, and the coupon's type, recharge type and suitable goods texts.
 */
package com.tellenix.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.CouponWalletDataListBean;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.DecimalMath;

public class CouponWalletAdapter extends BaseQuickAdapter<CouponWalletDataListBean, BaseViewHolder> {

    public CouponWalletAdapter() {
        super(R.layout.item_coupon_wallet);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponWalletDataListBean couponWalletBeanItem) {
        // The amount is held in hundredths, so for example 1250 is shown as 12.50.
        String divideScaled = DecimalMath.divideScaled(couponWalletBeanItem.getReduceAmount() + "", 100 + "", 2);
        // Long.parseLong throws on a null or non-numeric expiration time, so such an item fails to
        // bind.
        String date = DateUtil.formatDate(Long.parseLong(couponWalletBeanItem.getExpirationTime()), DateUtil.DATE_FORMAT);


        helper
                .setText(R.id.tv_coupon, couponWalletBeanItem.getTypeStr())
                .setText(R.id.tv_coupon_type, couponWalletBeanItem.getRechargeTypeStr())
                .setText(R.id.tv_money, divideScaled)
                .setText(R.id.tv_coupon_impose, couponWalletBeanItem.getSuitGoods())
                .setText(R.id.tv_date, date)
                .setText(R.id.tv_type, couponWalletBeanItem.getTypeStr())
        ;
    }
}
