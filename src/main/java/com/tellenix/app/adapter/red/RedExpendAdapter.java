/*
 * Binds each red-packet expense record to an item_red_expend row with its description, formatted
 * creation time and amount, and shows the order link only when the record points to an order.
 */
package com.tellenix.app.adapter.red;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.red.RedIncomeListBean;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.DecimalMath;

import java.util.List;

public class RedExpendAdapter extends BaseQuickAdapter<RedIncomeListBean, BaseViewHolder> {
    public RedExpendAdapter(List<RedIncomeListBean> data) {
        super(R.layout.item_red_expend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedIncomeListBean item) {
        String money = DecimalMath.divideScaled(String.valueOf(item.getChanged()), String.valueOf(100), 2);
        // setGone shows the view when its flag is true, so the order link appears if an order
        // number is present or the order id is nonzero.
        helper.setGone(R.id.look_red_order_tv, !TextUtils.isEmpty(item.getOrderNumber()) || item.getOrderId() != 0);
        helper.setText(R.id.tv_name, item.getContent())
                .setText(R.id.tv_date, DateUtil.formatDate(item.getCreateTime()))
                .setText(R.id.tv_money, money);
    }
}
