package com.tellenix.app.adapter.order;

import android.os.Build;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.order.NoticeInfoListBean;
import com.tellenix.app.util.CheckUtils;

public class OrderNoticeDetailsAdapter extends BaseQuickAdapter<NoticeInfoListBean, BaseViewHolder> {
    public OrderNoticeDetailsAdapter() {
        super(R.layout.order_details_notice_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeInfoListBean item) {
        helper.setText(R.id.order_details_notice_name_tv, item.getTitle());
        // Items are joined with ";" on every API level; when there are no items the text is
        // cleared. For example, items ["a","b"] become "a;b".
        if (!CheckUtils.isEmpty(item.getItems())) {
            helper.setText(R.id.local_order_overtime_tv, TextUtils.join(";", item.getItems()));
        } else {
            helper.setText(R.id.local_order_overtime_tv, "");
        }
    }
}
