/*
 * Fills the RecyclerView and SmartRefreshLayout fields of BrandHotBuyFragment from its inflated
 * layout and sets them back to null on unbind. A missing view or one of the wrong type makes
 * findRequiredViewAsType fail at bind time.
 */
package com.tellenix.app.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrandHotBuyFragment_ViewBinding implements Unbinder {
  private BrandHotBuyFragment target;

  public BrandHotBuyFragment_ViewBinding(BrandHotBuyFragment target, View source) {
    this.target = target;

    target.rvMyOrder = Utils.findRequiredViewAsType(source, R.id.rv_my_order, "field 'rvMyOrder'", RecyclerView.class);
    target.fresh = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'fresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BrandHotBuyFragment target = this.target;
    // The first unbind clears target, so calling unbind again throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyOrder = null;
    target.fresh = null;
  }
}
