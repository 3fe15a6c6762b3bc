/*
 * Assigns NormalJuHeYeActivity's RecyclerView and refresh layout fields from views found by id
 * under the given root, or under the window's decor view by default, and sets both back to null on
 * unbind.
 */
package com.tellenix.app.activity.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NormalJuHeYeActivity_ViewBinding implements Unbinder {
  private NormalJuHeYeActivity target;

  public NormalJuHeYeActivity_ViewBinding(NormalJuHeYeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NormalJuHeYeActivity_ViewBinding(NormalJuHeYeActivity target, View source) {
    this.target = target;

    target.rvMyOrder = Utils.findRequiredViewAsType(source, R.id.rv_grnera, "field 'rvMyOrder'", RecyclerView.class);
    target.fresh = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'fresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NormalJuHeYeActivity target = this.target;
    // A second unbind throws, because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyOrder = null;
    target.fresh = null;
  }
}
