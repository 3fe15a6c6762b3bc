/*
 * Binds the list fragment's recycler view, refresh layout and progress layout by id with required,
 * type-checked lookups, and clears the three fields on unbind. Binding happens entirely in the
 * constructor; a second unbind finds the target already null and throws IllegalStateException.
 */
package com.tellenix.app.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DouGoodsRecommendListFragment_ViewBinding implements Unbinder {
  private DouGoodsRecommendListFragment target;

  public DouGoodsRecommendListFragment_ViewBinding(DouGoodsRecommendListFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the stated class;
    // the quoted text names the field in that error.
    target.duoGoodsRecommendListRv = Utils.findRequiredViewAsType(source, R.id.duo_goods_recommend_list_rv, "field 'duoGoodsRecommendListRv'", RecyclerView.class);
    target.duoGoodsRecommendSrl = Utils.findRequiredViewAsType(source, R.id.duo_goods_recommend_srl, "field 'duoGoodsRecommendSrl'", SmartRefreshLayout.class);
    target.duoGoodsRecommendPll = Utils.findRequiredViewAsType(source, R.id.duo_goods_recommend_pll, "field 'duoGoodsRecommendPll'", ProgressLinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is taken and nulled before the fields are cleared, so only the first unbind call
    // clears anything.
    DouGoodsRecommendListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.duoGoodsRecommendListRv = null;
    target.duoGoodsRecommendSrl = null;
    target.duoGoodsRecommendPll = null;
  }
}
