/*
 * Shows withdrawal records with the title, the amount after PriceUtil conversion and formatting,
 * the time formatted by DateUtil.formatTime, and the status text from getStatusCn.
 */
package com.tellenix.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.WithDrawRecordBean;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.PriceUtil;

public class WithDrawRecordAdapter extends BaseQuickAdapter<WithDrawRecordBean.DataBean.ListBean, BaseViewHolder> {

    public WithDrawRecordAdapter() {
        super(R.layout.item_withdraw_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithDrawRecordBean.DataBean.ListBean o) {
        helper.setText(R.id.tv_item_withdraw_type,o.getWithdrawTitle());
        // The raw amount is converted before it is formatted, the same pairing the wallet and
        // reward adapters use.
        helper.setText(R.id.tv_item_amount, PriceUtil.formatAmount(PriceUtil.convertAmount(o.getWithdrawAmount())));
        helper.setText(R.id.tv_item_time, DateUtil.formatTime(o.getWithdrawTime()));
        helper.setText(R.id.tv_item_status, o.getStatusCn());
    }
}
