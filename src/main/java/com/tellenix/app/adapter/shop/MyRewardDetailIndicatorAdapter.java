/*
 * Draws tab titles where the tab at clickPos is larger, bold and dark, and every other tab is
 * small, regular and light grey. setClickPos stores the selection without redrawing, so callers
 * must notify the adapter afterwards.
 */
package com.tellenix.app.adapter.shop;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;

import java.util.List;

public class MyRewardDetailIndicatorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public int getClickPos() {
      return clickPos;
    }

    public void setClickPos(int clickPos) {
      this.clickPos = clickPos;
    }

    /**
     * At -1 every tab keeps the unselected style.
     */
    private int clickPos = -1;
    private Context context;

    public MyRewardDetailIndicatorAdapter(Context context, List<String> data) {
        super(R.layout.item_my_reward_detail_indicator, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
       helper.setText(R.id.tv_item_tittle, item);
       // Both branches set colour, size and typeface, so a recycled view never keeps the selected
       // style. setTextSize takes scaled sp units, giving 16 for the selected tab and 12 for the
       // rest.
       if (helper.getAdapterPosition() == getClickPos()) {
           helper.setTextColor(R.id.tv_item_tittle, context.getResources().getColor(R.color.color_333));
           ((TextView)helper.getView(R.id.tv_item_tittle)).setTextSize(16);
           ((TextView)helper.getView(R.id.tv_item_tittle)).setTypeface(Typeface.DEFAULT_BOLD);
       } else {
           helper.setTextColor(R.id.tv_item_tittle, context.getResources().getColor(R.color.color_999999));
           ((TextView)helper.getView(R.id.tv_item_tittle)).setTextSize(12);
           ((TextView)helper.getView(R.id.tv_item_tittle)).setTypeface(Typeface.DEFAULT);
       }
    }
}
