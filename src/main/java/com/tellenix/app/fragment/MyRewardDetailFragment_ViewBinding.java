/*
 * Connects a MyRewardDetailFragment to its layout by finding the reward list and the refresh
 * layout in the given root view and assigning them to the fragment's fields; unbind nulls both.
 * Unbind works once per binding and throws IllegalStateException if called again after target is
 * cleared.
 */
package com.tellenix.app.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyRewardDetailFragment_ViewBinding implements Unbinder {
  private MyRewardDetailFragment target;

  public MyRewardDetailFragment_ViewBinding(MyRewardDetailFragment target, View source) {
    this.target = target;

    target.rvMyOrder = Utils.findRequiredViewAsType(source, R.id.rv_my_order, "field 'rvMyOrder'", RecyclerView.class);
    target.fresh = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'fresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyRewardDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyOrder = null;
    target.fresh = null;
  }
}
