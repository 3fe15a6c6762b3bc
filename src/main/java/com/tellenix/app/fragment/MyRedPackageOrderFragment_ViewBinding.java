/*
 * Connects a MyRedPackageOrderFragment to its layout by looking up the order list, the refresh
 * layout and the empty-state container in the given root view and storing them in the fragment's
 * fields, then nulls them all on unbind. Unbind can run only once per binding; a second call finds
 * target already cleared and throws.
 */
package com.tellenix.app.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyRedPackageOrderFragment_ViewBinding implements Unbinder {
  private MyRedPackageOrderFragment target;

  public MyRedPackageOrderFragment_ViewBinding(MyRedPackageOrderFragment target, View source) {
    this.target = target;

    target.rvMyOrder = Utils.findRequiredViewAsType(source, R.id.rv_my_order, "field 'rvMyOrder'", RecyclerView.class);
    target.fresh = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'fresh'", SmartRefreshLayout.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyRedPackageOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyOrder = null;
    target.fresh = null;
    target.rlNull = null;
  }
}
