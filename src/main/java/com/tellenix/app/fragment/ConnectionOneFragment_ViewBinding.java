/*
 * Butter Knife binding that sets the fragment's rvMyOrder from the inflated layout and nulls it on
 * unbind, which may run only once.
 */
package com.tellenix.app.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class ConnectionOneFragment_ViewBinding implements Unbinder {
  private ConnectionOneFragment target;

  public ConnectionOneFragment_ViewBinding(ConnectionOneFragment target, View source) {
    this.target = target;

    // Throws if R.id.rv_genaral is missing or is not a RecyclerView.
    target.rvMyOrder = Utils.findRequiredViewAsType(source, R.id.rv_genaral, "field 'rvMyOrder'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConnectionOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyOrder = null;
  }
}
