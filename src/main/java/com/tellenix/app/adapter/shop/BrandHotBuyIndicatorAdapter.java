/*
 * Renders brand tab titles with an underline under the tab at clickPos. The colour scheme of every
 * tab follows which tab is selected. When tab 0 is selected, all titles are white and the
 * underline uses the white shape; otherwise the titles are dark and the underline uses the black
 * shape. clickPos starts at -1, so no underline shows until setClickPos is called and the list is
 * refreshed.
 */
package com.tellenix.app.adapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.util.LogUtil;

import java.util.List;

public class BrandHotBuyIndicatorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int clickPos = -1;

    public int getClickPos() {
        return clickPos;
    }

    public void setClickPos(int clickPos) {
        this.clickPos = clickPos;
    }

    public BrandHotBuyIndicatorAdapter(List<String> data) {
        super(R.layout.item_brand_hot_buy_indicator, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tittle,item);
        LogUtil.log("helper.getAdapterPosition()----"+helper.getAdapterPosition());
        LogUtil.log("getClickPos()----"+getClickPos());
        if(helper.getAdapterPosition()==getClickPos()){


            // The colour depends on clickPos rather than on this row, so selecting tab 0 changes
            // the text colour of every row, and all rows must be rebound after a change.
            if (getClickPos() == 0){
                helper.setBackgroundRes(R.id.line,R.drawable.shape_indicator_white);
                helper.setTextColor(R.id.tv_tittle, mContext.getResources().getColor(R.color.color_fff));
            }else {
                helper.setBackgroundRes(R.id.line,R.drawable.shape_indicator_black);
                helper.setTextColor(R.id.tv_tittle, mContext.getResources().getColor(R.color.color_333));
            }

            // setVisible switches between visible and invisible, so the line keeps its space and
            // the tab height stays the same.
            helper.setVisible(R.id.line,true);
        }else {

            if (getClickPos() == 0){
                helper.setTextColor(R.id.tv_tittle, mContext.getResources().getColor(R.color.color_fff));
            }else {
                helper.setTextColor(R.id.tv_tittle, mContext.getResources().getColor(R.color.color_333));
            }

            helper.setVisible(R.id.line,false);
        }
    }
}
