/*
 * Shows one wallet detail line per item: its content text, its creation time as month/day
 * hour:minute, and its changed amount with a plus sign and two decimals.
 */
package com.tellenix.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.FenHongDetailBean;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.PriceUtil;

import java.text.DecimalFormat;

public class FenHongDetailAdapter extends BaseQuickAdapter<FenHongDetailBean.DataBean.ListBean, BaseViewHolder> {
    public FenHongDetailAdapter() {
        super(R.layout.item_my_wallet_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, FenHongDetailBean.DataBean.ListBean item) {

        helper.setText(R.id.type, item.getContent());
        helper.setText(R.id.tv_date, DateUtil.formatDate(String.valueOf(item.getCreateTime()), "MM/dd HH:mm"));
        // The plus sign is always added, and the #0.00 pattern keeps a leading zero, so a parsed
        // value of 0.5 shows as "+ 0.50".
        helper.setText(R.id.tv_money, "+ " + new DecimalFormat("#0.00").format(PriceUtil.parsePrice(item.getChanged())));

    }
}
