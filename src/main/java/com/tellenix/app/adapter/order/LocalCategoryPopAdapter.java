/*
 * Shows each category in the all-categories list as a single text holding its name.
 */
package com.tellenix.app.adapter.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.home.HomeResourceChildItem;

public class LocalCategoryPopAdapter extends BaseQuickAdapter<HomeResourceChildItem, BaseViewHolder> {

    public LocalCategoryPopAdapter() {
        super(R.layout.local_all_goods_category_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeResourceChildItem item) {
        helper.setText(R.id.local_all_category_item_name_tv,item.getName());
    }
}
