/*
 * Connects SelfGoodsSearchListFragment to its layout: the constructor looks up the result
 * RecyclerView, the progress layout and the refresh layout by id and assigns them to the
 * fragment's fields. unbind nulls all three fields and the target reference. Any lookup whose id
 * is missing, or whose view has the wrong type, fails at construction.
 */
package com.tellenix.app.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelfGoodsSearchListFragment_ViewBinding implements Unbinder {
    private SelfGoodsSearchListFragment target;

    public SelfGoodsSearchListFragment_ViewBinding(SelfGoodsSearchListFragment target, View source) {
        this.target = target;

        target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
        target.llActivityLayout = Utils.findRequiredViewAsType(source, R.id.ll_activity_layout, "field 'llActivityLayout'", ProgressLinearLayout.class);
        target.searchGoodsAllSrl = Utils.findRequiredViewAsType(source, R.id.search_goods_all_srl, "field 'searchGoodsAllSrl'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SelfGoodsSearchListFragment target = this.target;
        // A cleared target means unbind has already run, so a second call throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSearchResult = null;
        target.llActivityLayout = null;
        target.searchGoodsAllSrl = null;
    }
}
