/*
 * Shows each order status entry as one row by writing the entry's value into the row's status text
 * view; nothing else is bound or stored.
 */
package com.tellenix.app.adapter.jingDong;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.JingDong.CPSOrderStatusListItem;

public class CPSStatusAdapter extends BaseQuickAdapter<CPSOrderStatusListItem, BaseViewHolder> {
    public CPSStatusAdapter() {
        super(R.layout.cps_status_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CPSOrderStatusListItem item) {
        helper.setText(R.id.cps_order_status_tv,item.getValue());
    }
}
