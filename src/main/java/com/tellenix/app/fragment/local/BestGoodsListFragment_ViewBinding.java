/*
 * Assigns the fragment's recycler view and refresh layout from the inflated view by id, and clears
 * them again on unbind. Butter Knife's required lookup fails if either id is missing or has
 * another view type.
 */
package com.tellenix.app.fragment.local;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BestGoodsListFragment_ViewBinding implements Unbinder {
  private BestGoodsListFragment target;

  public BestGoodsListFragment_ViewBinding(BestGoodsListFragment target, View source) {
    this.target = target;

    target.localGoodsRecommendRv = Utils.findRequiredViewAsType(source, R.id.local_goods_recommend_rv, "field 'localGoodsRecommendRv'", RecyclerView.class);
    target.localGoodsRecommendSrl = Utils.findRequiredViewAsType(source, R.id.local_goods_recommend_srl, "field 'localGoodsRecommendSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BestGoodsListFragment target = this.target;
    // unbind may run only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localGoodsRecommendRv = null;
    target.localGoodsRecommendSrl = null;
  }
}
