/*
 * Renders each discount group as a bulleted title followed by one inflated row per child entry,
 * with the child's key as the name and its value as the price.
 */
package com.tellenix.app.adapter.order;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.order.DiscountInfoListBean;

import java.util.List;

public class SetMealDetailsAdapter extends BaseQuickAdapter<DiscountInfoListBean, BaseViewHolder> {

    public SetMealDetailsAdapter() {
        super(R.layout.purcahse_notice_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountInfoListBean item) {
        helper.setText(R.id.notice_info_title_tv, String.format("· %s", item.getTitle()));
        LinearLayout noticeInfoContentLayout = helper.getView(R.id.notice_info_content_ll);
        // Recycled holders still contain the previous item's rows, so clearing first stops rows
        // from piling up on each rebind.
        noticeInfoContentLayout.removeAllViews();
        // getChild() must not be null, or the loop throws; an empty list leaves only the title.
        List<CommonBean> noticeInfoContentBean = item.getChild();
        for (CommonBean questionCommonBean : noticeInfoContentBean) {
            // Passing the container with attachToRoot false applies its layout params, and addView
            // attaches the row once.
            View noticeInfoContentItemView = LayoutInflater.from(helper.itemView.getContext()).inflate(
                    R.layout.set_meal_child_item_layout, noticeInfoContentLayout, false);
            TextView showTipTv = noticeInfoContentItemView.findViewById(R.id.set_meal_child_name_tv);
            TextView showTipPriceTv = noticeInfoContentItemView.findViewById(R.id.set_meal_child_price_tv);
            showTipPriceTv.setVisibility(View.VISIBLE);
            showTipTv.setText(questionCommonBean
                    .getKey());
            showTipPriceTv.setText(questionCommonBean.getValue());
            noticeInfoContentLayout.addView(noticeInfoContentItemView);
        }
    }
}
