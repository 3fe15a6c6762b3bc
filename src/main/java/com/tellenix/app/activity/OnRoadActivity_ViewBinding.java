/*
 * Fills OnRoadActivity's rvSearchResult and fresh fields from the layout, throwing if either id is
 * missing or has the wrong type. unbind clears both fields. No click handlers are attached, so
 * nothing else needs undoing.
 */
package com.tellenix.app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OnRoadActivity_ViewBinding implements Unbinder {
  private OnRoadActivity target;

  public OnRoadActivity_ViewBinding(OnRoadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnRoadActivity_ViewBinding(OnRoadActivity target, View source) {
    this.target = target;

    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.fresh = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'fresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OnRoadActivity target = this.target;
    // Guards against a second unbind, which would otherwise go unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchResult = null;
    target.fresh = null;
  }
}
