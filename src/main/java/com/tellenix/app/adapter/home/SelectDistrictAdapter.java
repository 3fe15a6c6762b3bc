/*
 * Lists districts by name, one select_area_item_layout row per DistrictBasicInfoBean, and sets no
 * click listeners here.
 */
package com.tellenix.app.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.DistrictBasicInfoBean;

public class SelectDistrictAdapter extends BaseQuickAdapter<DistrictBasicInfoBean, BaseViewHolder> {
    public SelectDistrictAdapter() {
        super(R.layout.select_area_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, DistrictBasicInfoBean item) {
        helper.setText(R.id.district_name_item_tv, item.getName());
    }
}
