/*
 * Looks up the three views of LocalBestGoodsSearchListFragment by id in the inflated layout and
 * assigns them to its fields; findRequiredViewAsType throws if a view is missing or has the wrong
 * type. unbind drops the fragment and sets the fields back to null.
 */
package com.tellenix.app.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalBestGoodsSearchListFragment_ViewBinding implements Unbinder {
  private LocalBestGoodsSearchListFragment target;

  public LocalBestGoodsSearchListFragment_ViewBinding(LocalBestGoodsSearchListFragment target,
      View source) {
    this.target = target;

    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.llActivityLayout = Utils.findRequiredViewAsType(source, R.id.ll_activity_layout, "field 'llActivityLayout'", ProgressLinearLayout.class);
    target.searchGoodsAllSrl = Utils.findRequiredViewAsType(source, R.id.search_goods_all_srl, "field 'searchGoodsAllSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LocalBestGoodsSearchListFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchResult = null;
    target.llActivityLayout = null;
    target.searchGoodsAllSrl = null;
  }
}
