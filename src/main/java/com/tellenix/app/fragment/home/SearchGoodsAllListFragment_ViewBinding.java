/*
 * Finds the RecyclerView, the SmartRefreshLayout and the ProgressLinearLayout of
 * SearchGoodsAllListFragment by id and assigns them to its fields, throwing if any of them is
 * missing or has the wrong type. unbind sets all three fields back to null and forgets the
 * fragment.
 */
package com.tellenix.app.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchGoodsAllListFragment_ViewBinding implements Unbinder {
  private SearchGoodsAllListFragment target;

  public SearchGoodsAllListFragment_ViewBinding(SearchGoodsAllListFragment target, View source) {
    this.target = target;

    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.searchGoodsAllSrl = Utils.findRequiredViewAsType(source, R.id.search_goods_all_srl, "field 'searchGoodsAllSrl'", SmartRefreshLayout.class);
    target.llActivityLayout = Utils.findRequiredViewAsType(source, R.id.ll_activity_layout, "field 'llActivityLayout'", ProgressLinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchGoodsAllListFragment target = this.target;
    // The target is cleared on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchResult = null;
    target.searchGoodsAllSrl = null;
    target.llActivityLayout = null;
  }
}
