/*
 * Lists flash-sale time slots as text, each labelled with the fixed 抢购中 status. The slot whose
 * adapter position equals clickPos is highlighted. Callers change the highlight with setClickPos
 * and must then refresh the list for it to show.
 */
package com.tellenix.app.adapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;

import java.util.List;

public class TimeBuyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 highlights no slot, since no adapter position equals it.
     */
    private int clickPos = -1;

    public int getClickPos() {
        return clickPos;
    }

    public void setClickPos(int clickPos) {
        this.clickPos = clickPos;
    }

    public TimeBuyAdapter(List<String> strings) {
        super(R.layout.item_time_buy, strings);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_item_time_buy_time,item);
        helper.setText(R.id.tv_item_time_buy_type,"抢购中");
        int position = helper.getAdapterPosition();

        // The position includes any header views of the base adapter, so clickPos must be stored
        // in the same terms.
        if (position==getClickPos()){
            helper.setTextColor(R.id.tv_item_time_buy_time,mContext.getResources().getColor(R.color.color_c83023));
            helper.setTextColor(R.id.tv_item_time_buy_type,mContext.getResources().getColor(R.color.color_fff));
            helper.setBackgroundRes(R.id.tv_item_time_buy_type,R.drawable.shape_next_step_button);
        }else {
            helper.setTextColor(R.id.tv_item_time_buy_time,mContext.getResources().getColor(R.color.color_3f3d3d));
            helper.setTextColor(R.id.tv_item_time_buy_type,mContext.getResources().getColor(R.color.color_3f3d3d));
            // Background resource 0 removes the highlight drawable from a recycled row.
            helper.setBackgroundRes(R.id.tv_item_time_buy_type,0);
        }
    }
}
