/*
 * Renders purchase notices: a bullet-prefixed title, then one inflated text row per item string. A
 * null or empty item list leaves the content area empty.
 */
package com.tellenix.app.adapter.order;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.order.NoticeInfoListBean;
import com.tellenix.app.util.CheckUtils;

public class PurchaseNoticeAdapter extends BaseQuickAdapter<NoticeInfoListBean, BaseViewHolder> {

    public PurchaseNoticeAdapter() {
        super(R.layout.purcahse_notice_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeInfoListBean item) {
        helper.setText(R.id.notice_info_title_tv, String.format("· %s", item.getTitle()));
        LinearLayout parentView = helper.getView(R.id.notice_info_content_ll);
        // Cleared on every bind because rows are recycled. Without this, a reused row would show
        // the previous notice's lines too.
        parentView.removeAllViews();
        if (!CheckUtils.isEmpty(item.getItems())) {
            for (String content : item.getItems()
            ) {
                // Each item gets its own row view, added in list order below the title.
                View view = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.set_meal_child_item_layout, parentView, false);
                TextView textView = view.findViewById(R.id.set_meal_child_name_tv);
                textView.setText(content);
                parentView.addView(view);
            }
        }
    }
}
