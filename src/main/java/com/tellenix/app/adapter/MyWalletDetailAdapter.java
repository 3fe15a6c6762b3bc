/*
 * Shows wallet change records. Each row has the amount, first converted and then formatted by
 * PriceUtil, the content text, and the creation time in DateUtil's default pattern.
 */
package com.tellenix.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.WalletDetailBean;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.PriceUtil;

public class MyWalletDetailAdapter extends BaseQuickAdapter<WalletDetailBean.DataBean.ListBean, BaseViewHolder> {

    private String flag;


    public MyWalletDetailAdapter(String flag) {
        super(R.layout.item_my_wallet_detail);
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletDetailBean.DataBean.ListBean o) {

        helper.setText(R.id.tv_money, PriceUtil.formatAmount(PriceUtil.convertAmount(o.getChanged())));
        helper.setText(R.id.type, o.getContent());
        // getCreateTime holds a numeric string that is parsed with Long.parseLong before
        // formatting. A null or non-numeric value throws NumberFormatException.
        helper.setText(R.id.tv_date, DateUtil.formatDate(Long.parseLong(o.getCreateTime()), DateUtil.DEFAULT_PATTERN));
    }



}
