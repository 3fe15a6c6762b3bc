/*
 * Shows a row of string tabs and marks the one at clickPos with an underline. clickPos starts at
 * -1, so no tab is marked until a caller sets it.
 */
package com.tellenix.app.adapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;

import java.util.List;

public class NormalIndicatorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int clickPos = -1;

    public int getClickPos() {
        return clickPos;
    }

    /**
     * Only stores the index. Rows change on their next convert, so the adapter must be refreshed
     * after setting it.
     */
    public void setClickPos(int clickPos) {
        this.clickPos = clickPos;
    }

    public NormalIndicatorAdapter(List<String> list) {
        super(R.layout.item_normal_indicator, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tittle, item);
        helper.setBackgroundRes(R.id.line,R.drawable.shape_indicator_black);
        if (helper.getAdapterPosition() == getClickPos()) {
            helper.setVisible(R.id.line, true);
        } else {
            helper.setVisible(R.id.line, false );
        }
    }
}
