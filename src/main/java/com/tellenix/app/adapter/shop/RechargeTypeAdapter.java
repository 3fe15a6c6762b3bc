/*
 * Shows recharge type labels in a RecyclerView and highlights the one at clickPos; clickPos starts
 * at -1, so all rows start unselected. When the first row is selected it gets its own background
 * and text colour. Any other selected row gets a second background with color_333 text.
 */
package com.tellenix.app.adapter.shop;

import android.content.Context;

import com.tellenix.app.R;
import com.tellenix.app.base.BaseRecyclerAdapter;
import com.tellenix.app.base.RecyclerViewHolder;

import java.util.List;

public class RechargeTypeAdapter extends BaseRecyclerAdapter<String> {
    private int clickPos = -1;
    private Context context;
    private List<String> mList;

    public int getClickPos() {
        return clickPos;
    }

    public void setClickPos(int clickPos) {
        this.clickPos = clickPos;
    }

    public RechargeTypeAdapter(Context context, List<String> list) {
        super(context, list);
        this.context = context;
        this.mList = list;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, String item) {
        holder.setText(R.id.tv_recharge_type, item);
        // Each path sets both the background and the text colour, so a rebound row drops its
        // previous look. For example, with clickPos 2, row 2 gets bg_diamond while rows 0, 1 and 3
        // get the rounded shape.
        if (position == getClickPos()) {
            if (position == 0) {
                holder.setBackground(R.id.tv_recharge_type, R.mipmap.bg_aqi_gold_vip);
                holder.setTextColor(R.id.tv_recharge_type, context.getResources().getColor(R.color.color_97760c));
            } else {
                holder.setBackground(R.id.tv_recharge_type, R.mipmap.bg_diamond);
                holder.setTextColor(R.id.tv_recharge_type, context.getResources().getColor(R.color.color_333));
            }
        } else if (position != getClickPos()) {
            holder.setBackground(R.id.tv_recharge_type, R.drawable.shape_radius6_c6c6c6);
            holder.setTextColor(R.id.tv_recharge_type, context.getResources().getColor(R.color.color_333));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemLayoutId(int type) {
        // View type 0 uses item_recharge_type; any other type uses item_recharge_type2.
        if (type == 0) {
            return R.layout.item_recharge_type;
        } else {
            return R.layout.item_recharge_type2;
        }
    }
}
