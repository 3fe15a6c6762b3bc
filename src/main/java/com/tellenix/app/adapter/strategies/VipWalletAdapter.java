/*
 * Binds coupon entries to rows through BaseQuickAdapter. convert fills in the claimable count, the
 * reduce amount and the recharge type and title. It also enables the row and picks the button
 * label from isReceiving.
 */
package com.tellenix.app.adapter.strategies;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.VipCenterInfoBean;
import com.tellenix.app.util.DecimalMath;

import java.util.List;

public class VipWalletAdapter extends BaseQuickAdapter<VipCenterInfoBean.DataBean.CouponInfoListBean, BaseViewHolder> {

    public VipWalletAdapter(List<VipCenterInfoBean.DataBean.CouponInfoListBean> data) {
        super(R.layout.item_waller_week, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCenterInfoBean.DataBean.CouponInfoListBean item) {
        // The stored reduce amount and the divisor 100 are passed as strings to
        // DecimalMath.divideScaled with scale 2, and the result is shown in tv_money.
        String reduceAmount = DecimalMath.divideScaled(String.valueOf(item.getReduceAmount()), String.valueOf(100), 2);
        helper.setText(R.id.tv_get_count, "可领" + item.getResidualCount() + "张").setText(R.id.tv_money, reduceAmount)
                .setText(R.id.tv_wallet_type, item.getRechargeTypeStr()).setText(R.id.tv_wallet_condition, item.getTitle());
        // A coupon whose isReceiving is false disables the whole row layout, and the button label
        // switches to the sold-out text.
        helper.setEnabled(R.id.rl_layout, item.isReceiving());
        helper.setText(R.id.tv_get, item.isReceiving() ? "立即领取" : "已领完");
    }
}
