/*
 * Binds GetReadyVipActivity's rvVip and fresh fields to the views with ids rv_vip and fresh,
 * searching from the window's decor view or from a given root. findRequiredViewAsType throws when
 * a view is missing or has another type. unbind clears both fields and the target, and a second
 * call throws IllegalStateException.
 */
package com.tellenix.app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GetReadyVipActivity_ViewBinding implements Unbinder {
  private GetReadyVipActivity target;

  public GetReadyVipActivity_ViewBinding(GetReadyVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetReadyVipActivity_ViewBinding(GetReadyVipActivity target, View source) {
    this.target = target;

    target.rvVip = Utils.findRequiredViewAsType(source, R.id.rv_vip, "field 'rvVip'", RecyclerView.class);
    target.fresh = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'fresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GetReadyVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVip = null;
    target.fresh = null;
  }
}
