/*
 * Fills MyTKDetailActivity's three view fields by id from a root view and clears them on unbind.
 * Each lookup throws if its view is missing or has the wrong type, and unbind throws when called a
 * second time.
 */
package com.tellenix.app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTKDetailActivity_ViewBinding implements Unbinder {
  private MyTKDetailActivity target;

  public MyTKDetailActivity_ViewBinding(MyTKDetailActivity target) {
    // The decor view is the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MyTKDetailActivity_ViewBinding(MyTKDetailActivity target, View source) {
    this.target = target;

    target.rvGrnera = Utils.findRequiredViewAsType(source, R.id.rv_grnera, "field 'rvGrnera'", RecyclerView.class);
    target.fresh = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'fresh'", SmartRefreshLayout.class);
    target.pbLinearLayout = Utils.findRequiredViewAsType(source, R.id.pb_linearLayout, "field 'pbLinearLayout'", ProgressLinearLayout.class);
  }

  @Override
  public void unbind() {
    MyTKDetailActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGrnera = null;
    target.fresh = null;
    target.pbLinearLayout = null;
  }
}
