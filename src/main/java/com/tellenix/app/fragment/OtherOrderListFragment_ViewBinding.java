/*
 * Binds OtherOrderListFragment's list, refresh layout and progress layout to views in the inflated
 * root by id, and sets all three to null on unbind. The constructor throws if any id is missing or
 * has the wrong type. unbind clears target first, so a second call throws.
 */
package com.tellenix.app.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OtherOrderListFragment_ViewBinding implements Unbinder {
    private OtherOrderListFragment target;

    public OtherOrderListFragment_ViewBinding(OtherOrderListFragment target, View source) {
        this.target = target;

        target.otherOrderListRv = Utils.findRequiredViewAsType(source, R.id.other_order_list_rv, "field 'otherOrderListRv'", RecyclerView.class);
        target.otherOrderListSrl = Utils.findRequiredViewAsType(source, R.id.other_order_list_srl, "field 'otherOrderListSrl'", SmartRefreshLayout.class);
        target.otherOrderListPll = Utils.findRequiredViewAsType(source, R.id.other_order_list_pll, "field 'otherOrderListPll'", ProgressLinearLayout.class);
    }

    @Override
    public void unbind() {
        OtherOrderListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Setting these to null drops the fragment's references to views that are being torn down.
        target.otherOrderListRv = null;
        target.otherOrderListSrl = null;
        target.otherOrderListPll = null;
    }
}
