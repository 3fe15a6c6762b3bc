/*
 * Lists area entries by showing only each one's name in a single text view; the list starts empty
 * and is filled through the base adapter's data methods.
 */
package com.tellenix.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.AreaBean;

public class AddressAdapter extends BaseQuickAdapter<AreaBean.DataBean, BaseViewHolder> {
    public AddressAdapter() {
        super(R.layout.item_address);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AreaBean.DataBean dataBean) {
        baseViewHolder.setText(R.id.tvName,dataBean.getName());
    }
}
