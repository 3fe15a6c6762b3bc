/*
 * Renders one set-meal entry per row: its title, then one inflated child row per child entry,
 * showing the child's key as the food name and its value beside it.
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

public class LocalOrderSetMeatDetailsAdapter extends BaseQuickAdapter<DiscountInfoListBean, BaseViewHolder> {
    public LocalOrderSetMeatDetailsAdapter() {
        super(R.layout.local_order_set_meal_details_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountInfoListBean item) {
        helper.setText(R.id.set_meat_name_tv, item.getTitle());
        LinearLayout parentView = helper.getView(R.id.set_meat_child_name_ll);
        // Recycled rows would otherwise keep the child views of the previous entry and accumulate
        // duplicates.
        parentView.removeAllViews();
        for (CommonBean itemBean : item.getChild()
        ) {
            // Inflated with attachToRoot false, so the layout params come from the container, and
            // the view is added explicitly after its text is set.
            View view = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.local_order_set_meal_details_child_item_layout, parentView, false);
            TextView mealName = view.findViewById(R.id.food_name_tv);
            TextView mealContent = view.findViewById(R.id.food_price_tv);

            mealName.setText(itemBean.getKey());
            mealContent.setText(itemBean.getValue());
            parentView.addView(view);
        }

    }
}
