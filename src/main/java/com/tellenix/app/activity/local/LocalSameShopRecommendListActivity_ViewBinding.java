/*
 * Connects the list activity's RecyclerView and SmartRefreshLayout fields to views in its layout
 * and clears them again. The one-argument constructor searches the activity window's decor view.
 * The two-argument constructor finds each view by id in the given source and casts it, throwing
 * when the id is absent or the view has another type.
 */
package com.tellenix.app.activity.local;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalSameShopRecommendListActivity_ViewBinding implements Unbinder {
  private LocalSameShopRecommendListActivity target;

  public LocalSameShopRecommendListActivity_ViewBinding(LocalSameShopRecommendListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalSameShopRecommendListActivity_ViewBinding(
      LocalSameShopRecommendListActivity target, View source) {
    this.target = target;

    target.localSameRecommendRv = Utils.findRequiredViewAsType(source, 
        R.id.local_same_recommend_rv, "field 'localSameRecommendRv'", RecyclerView.class);
    target.localSameRecommendSrl = Utils.findRequiredViewAsType(source, 
        R.id.local_same_recommend_srl, "field 'localSameRecommendSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LocalSameShopRecommendListActivity target = this.target;
    // Only one unbind may run: target is nulled on the first call, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localSameRecommendRv = null;
    target.localSameRecommendSrl = null;
  }
}
