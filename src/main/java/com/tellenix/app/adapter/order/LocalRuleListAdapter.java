/*
 * Binds rule entries, each a CommonBean whose key becomes a bullet-prefixed title and whose value
 * becomes the body text.
 */
package com.tellenix.app.adapter.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.CommonBean;

//规则adapter
public class LocalRuleListAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {
    public LocalRuleListAdapter() {
        super(R.layout.local_rule_status_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBean item) {
        helper.setText(R.id.notice_info_title_tv, String.format("· %s", item.getKey()));
        helper.setText(R.id.set_meal_child_name_tv, item.getValue());
    }
}
