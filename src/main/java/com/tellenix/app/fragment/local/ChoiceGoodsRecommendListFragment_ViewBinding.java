/*
 * Assigns the fragment's recycler view and refresh layout from the inflated view by id, and clears
 * them on unbind. Butter Knife's required lookup fails if either id is missing or holds another
 * view type. The fragment's receiver checks the refresh layout for null because unbind clears it.
 */
package com.tellenix.app.fragment.local;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChoiceGoodsRecommendListFragment_ViewBinding implements Unbinder {
  private ChoiceGoodsRecommendListFragment target;

  public ChoiceGoodsRecommendListFragment_ViewBinding(ChoiceGoodsRecommendListFragment target,
      View source) {
    this.target = target;

    target.choiceGoodsRecommendListRv = Utils.findRequiredViewAsType(source, R.id.choice_goods_recommend_list_rv, "field 'choiceGoodsRecommendListRv'", RecyclerView.class);
    target.choiceGoodsRecommendListSrl = Utils.findRequiredViewAsType(source, R.id.choice_goods_recommend_list_srl, "field 'choiceGoodsRecommendListSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChoiceGoodsRecommendListFragment target = this.target;
    // A second unbind throws, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choiceGoodsRecommendListRv = null;
    target.choiceGoodsRecommendListSrl = null;
  }
}
