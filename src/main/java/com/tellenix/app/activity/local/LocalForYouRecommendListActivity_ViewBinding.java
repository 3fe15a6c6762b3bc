/*
 * Binds the recommendation grid's RecyclerView and SmartRefreshLayout into
 * LocalForYouRecommendListActivity. unbind clears them and can run only once.
 */
package com.tellenix.app.activity.local;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalForYouRecommendListActivity_ViewBinding implements Unbinder {
  private LocalForYouRecommendListActivity target;

  public LocalForYouRecommendListActivity_ViewBinding(LocalForYouRecommendListActivity target) {
    // Looks the views up in the window's decor view; a missing or mistyped id fails at
    // construction.
    this(target, target.getWindow().getDecorView());
  }

  public LocalForYouRecommendListActivity_ViewBinding(LocalForYouRecommendListActivity target,
      View source) {
    this.target = target;

    target.otherRecommendRv = Utils.findRequiredViewAsType(source, R.id.other_more_recommend_rv, "field 'otherRecommendRv'", RecyclerView.class);
    target.otherMoreRecommendSrl = Utils.findRequiredViewAsType(source, R.id.other_more_recommend_srl, "field 'otherMoreRecommendSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LocalForYouRecommendListActivity target = this.target;
    // A second unbind throws instead of failing quietly.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target reference is cleared before the fields, so any later call sees a null target and
    // throws.
    this.target = null;

    target.otherRecommendRv = null;
    target.otherMoreRecommendSrl = null;
  }
}
