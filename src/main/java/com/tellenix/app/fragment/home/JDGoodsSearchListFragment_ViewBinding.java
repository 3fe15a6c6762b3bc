/*
 * Connects the fragment's list, refresh layout and progress layout fields to the views with
 * matching ids in the given root, and clears them again on unbind. findRequiredViewAsType throws
 * when a view is absent or has the wrong type, so the layout must contain all three ids.
 */
package com.tellenix.app.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JDGoodsSearchListFragment_ViewBinding implements Unbinder {
  private JDGoodsSearchListFragment target;

  public JDGoodsSearchListFragment_ViewBinding(JDGoodsSearchListFragment target, View source) {
    this.target = target;

    target.jdGoodsSearchListRv = Utils.findRequiredViewAsType(source, R.id.jd_goods_search_list_rv, "field 'jdGoodsSearchListRv'", RecyclerView.class);
    target.jdGoodsSearchSrl = Utils.findRequiredViewAsType(source, R.id.jd_goods_search_srl, "field 'jdGoodsSearchSrl'", SmartRefreshLayout.class);
    target.llActivityLayout = Utils.findRequiredViewAsType(source, R.id.ll_activity_layout, "field 'llActivityLayout'", ProgressLinearLayout.class);
  }

  @Override
  public void unbind() {
    JDGoodsSearchListFragment target = this.target;
    // Unbinding a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views after they are released.
    target.jdGoodsSearchListRv = null;
    target.jdGoodsSearchSrl = null;
    target.llActivityLayout = null;
  }
}
