/*
 * Shows each category as a radio button labelled with the category name, checked according to the
 * item's isColourEnable flag.
 */
package com.tellenix.app.adapter.order;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.home.HomeResourceChildItem;

public class LocalBestGoodsCategoryTopAdapter extends BaseQuickAdapter<HomeResourceChildItem, BaseViewHolder> {
    public LocalBestGoodsCategoryTopAdapter() {
        super(R.layout.local_benst_goods_category_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeResourceChildItem item) {
        RadioButton radioButton=helper.getView(R.id.local_goods_item_rb);
        // The checked state is set on every bind, so a recycled button drops the previous
        // category's selection.
        radioButton.setChecked(item.isColourEnable());
        helper.setText(R.id.local_goods_item_rb,item.getName());
    }
}
