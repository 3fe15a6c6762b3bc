/*
 * Connects LocalOrderAllListFragment to its layout. The constructor finds the RecyclerView and
 * SmartRefreshLayout by id in source and assigns them to the fragment's fields, and unbind sets
 * both back to null.
 */
package com.tellenix.app.fragment.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalOrderAllListFragment_ViewBinding implements Unbinder {
  private LocalOrderAllListFragment target;

  public LocalOrderAllListFragment_ViewBinding(LocalOrderAllListFragment target, View source) {
    this.target = target;
    target.localOrderAllListRv = Utils.findRequiredViewAsType(source, R.id.local_order_all_list_rv, "field 'localOrderAllListRv'", RecyclerView.class);
    target.localOrderAllListSrl = Utils.findRequiredViewAsType(source, R.id.local_order_all_list_srl, "field 'localOrderAllListSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LocalOrderAllListFragment localOrderAllListFragment = this.target;
    // A second unbind on the same instance throws, because the first call cleared target.
    if (localOrderAllListFragment == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    localOrderAllListFragment.localOrderAllListRv = null;
    localOrderAllListFragment.localOrderAllListSrl = null;
  }
}
