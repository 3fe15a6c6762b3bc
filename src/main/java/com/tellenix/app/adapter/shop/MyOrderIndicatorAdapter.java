/*
 * Draws a row of tab titles. The tab at clickPos gets the red colour and a visible underline, and
 * all others get the grey colour with the line hidden. setClickPos only stores the index, so
 * callers must notify the adapter for the change to show.
 */
package com.tellenix.app.adapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;

import java.util.List;

public class MyOrderIndicatorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public int getClickPos() {
      return clickPos;
    }

    public void setClickPos(int clickPos) {
      this.clickPos = clickPos;
    }

    /**
     * Starts at -1 so that no bound tab matches until a position is set.
     */
    private int clickPos = -1;
    public MyOrderIndicatorAdapter(List<String> data) {
        super(R.layout.item_my_order_indicator, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
       helper.setText(R.id.tv_tittle, item);
       if (helper.getAdapterPosition() == getClickPos()) {
           helper.setTextColor(R.id.tv_tittle, mContext.getResources().getColor(R.color.color_c83023));
           helper.setVisible(R.id.line, true);
       } else {
           helper.setTextColor(R.id.tv_tittle, mContext.getResources().getColor(R.color.color_333));
           helper.setVisible(R.id.line, false);
       }
    }
}
