/*
 * Renders each TkDetailBean list entry as a wallet-detail row with its description, its creation
 * time as month/day hour:minute, and its amount shown as a credit.
 */
package com.tellenix.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.TkDetailBean;
import com.tellenix.app.util.DateUtil;

public class MyTkDetailAdapter extends BaseQuickAdapter<TkDetailBean.DataBean.ListBean, BaseViewHolder> {


    public MyTkDetailAdapter() {
        super(R.layout.item_my_wallet_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, TkDetailBean.DataBean.ListBean o) {

        helper.setText(R.id.type, o.getDescription());
        helper.setText(R.id.tv_date, DateUtil.formatDate(o.getCreateTime(), "MM/dd HH:mm"));
        // getAmount is parsed with Double.valueOf and shown with eight decimals after a plus
        // prefix, so "1.5" becomes "+ 1.50000000" in a locale that uses a dot. A non-numeric
        // amount throws NumberFormatException.
        helper.setText(R.id.tv_money,"+ " + String.format("%.8f", Double.valueOf(o.getAmount())));
    }



}
