/*
 * Lists hot cities, showing each HotCityItemBean's city name in hot_city_item_layout.
 */
package com.tellenix.app.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.home.HotCityItemBean;

public class HotCityListAdapter extends BaseQuickAdapter<HotCityItemBean, BaseViewHolder> {

    public HotCityListAdapter() {
        super(R.layout.hot_city_item_layout);
    }


    @Override
    protected void convert(BaseViewHolder helper, HotCityItemBean item) {
        // The city name is the only value bound for each row.
        helper.setText(R.id.district_history_name_tv, item.getCityName());
    }
}
