/*
 * Binds the record list and refresh layout of WaitForSettlementActivity from its view tree and
 * clears them again. The one-argument constructor uses the window's decor view as the root. Each
 * lookup throws if the id is missing or the view has another type. unbind may run only once; a
 * second call throws IllegalStateException.
 */
package com.tellenix.app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitForSettlementActivity_ViewBinding implements Unbinder {
  private WaitForSettlementActivity target;

  public WaitForSettlementActivity_ViewBinding(WaitForSettlementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaitForSettlementActivity_ViewBinding(WaitForSettlementActivity target, View source) {
    this.target = target;

    target.rvVip = Utils.findRequiredViewAsType(source, R.id.rv_vip, "field 'rvVip'", RecyclerView.class);
    target.fresh = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'fresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WaitForSettlementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVip = null;
    target.fresh = null;
  }
}
