/*
 * Renders a row of price-type labels. The tab at clickPos is shown at text size 24 on a coloured
 * background, and the other tabs at size 18 on another colour. clickPos starts at -1, so no tab is
 * highlighted until setClickPos is called and the adapter is refreshed.
 */
package com.tellenix.app.adapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.util.TextViewUtils;

import java.util.List;

public class BestChoiceIndicatorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

  private  int clickPos = -1;

  public int getClickPos() {
    return clickPos;
  }

  public void setClickPos(int clickPos) {
    this.clickPos = clickPos;
  }

  public BestChoiceIndicatorAdapter(List<String> data) {
    super(R.layout.item_best_choice_indicator, data);
  }


  @Override
  protected void convert(BaseViewHolder helper, String item) {
    helper.setText(R.id.tv_item_price_type,item);
    // Compares the holder's adapter position rather than the label text, so tabs with the same
    // text are still told apart.
    if(helper.getAdapterPosition()==getClickPos()){
      TextViewUtils.setTextSize(helper.getView(R.id.tv_item_price_type),24);
      helper.setBackgroundColor(R.id.rl_bg,mContext.getResources().getColor(R.color.color_1420aa));
    }else {
      TextViewUtils.setTextSize(helper.getView(R.id.tv_item_price_type),18);
      helper.setBackgroundColor(R.id.rl_bg,mContext.getResources().getColor(R.color.color_00fff));
    }
  }
}
