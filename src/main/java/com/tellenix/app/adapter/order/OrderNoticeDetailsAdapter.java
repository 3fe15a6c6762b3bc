package com.tellenix.app.adapter.order;

import android.os.Build;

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
        // String.join exists only from API 26. On older devices, or when there are no items, the
        // text is left as is. For example, items ["a","b"] become "a;b".
        if (!CheckUtils.isEmpty(item.getItems()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            helper.setText(R.id.local_order_overtime_tv, String.join(";", item.getItems()));
        }
    }
}
