/*
 * Binds each red-packet income record to an item_red_income row with its description, formatted
 * creation time and amount.
 */
package com.tellenix.app.adapter.red;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.red.RedIncomeListBean;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.DecimalMath;

import java.util.List;

public class RedIncomeAdapter extends BaseQuickAdapter<RedIncomeListBean, BaseViewHolder> {
    public RedIncomeAdapter(List<RedIncomeListBean> data) {
        super(R.layout.item_red_income, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedIncomeListBean item) {
        // The stored change is divided by 100 to two decimal places, and unlike the expense list a
        // plus sign is put before it when displayed.
        String money = DecimalMath.divideScaled(String.valueOf(item.getChanged()), String.valueOf(100), 2);
        helper.setText(R.id.tv_name, item.getContent())
                .setText(R.id.tv_date, DateUtil.formatDate(item.getCreateTime()))
                .setText(R.id.tv_money,"+"+money);
    }
}
