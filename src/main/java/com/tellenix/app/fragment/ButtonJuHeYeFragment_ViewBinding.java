/*
 * Looks up the grid and the refresh layout of a ButtonJuHeYeFragment by id and casts each into its
 * field; unbind nulls both fields and throws if called a second time.
 */
package com.tellenix.app.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ButtonJuHeYeFragment_ViewBinding implements Unbinder {
  private ButtonJuHeYeFragment target;

  public ButtonJuHeYeFragment_ViewBinding(ButtonJuHeYeFragment target, View source) {
    this.target = target;

    target.rvMyOrder = Utils.findRequiredViewAsType(source, R.id.rv_my_order, "field 'rvMyOrder'", RecyclerView.class);
    target.fresh = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'fresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ButtonJuHeYeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyOrder = null;
    target.fresh = null;
  }
}
