/*
 * Fills each notice row from a CommonBean, putting its name in the title view and its content in
 * set_meal_child_name_tv.
 */
package com.tellenix.app.adapter.helpActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.CommonBean;

public class HelpNoticeListAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {

    public HelpNoticeListAdapter() {
        super(R.layout.help_notice_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBean item) {
        helper.setText(R.id.notice_info_title_tv, item.getName());
        helper.setText(R.id.set_meal_child_name_tv, item.getContent());
    }
}
