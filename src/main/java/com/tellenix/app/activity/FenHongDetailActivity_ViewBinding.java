/*
 * Binds the RecyclerView, SmartRefreshLayout and ProgressLinearLayout of FenHongDetailActivity to
 * its fields by id, and unbind nulls all three so the activity's views are no longer held.
 */
package com.tellenix.app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FenHongDetailActivity_ViewBinding implements Unbinder {
    private FenHongDetailActivity target;

    public FenHongDetailActivity_ViewBinding(FenHongDetailActivity target) {
        // Uses the window's decor view as the search root for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public FenHongDetailActivity_ViewBinding(FenHongDetailActivity target, View source) {
        this.target = target;

        // Each lookup requires its id to be present in source and of the given type, naming the
        // field in the error if not.
        target.rvGrnera = Utils.findRequiredViewAsType(source, R.id.rv_grnera, "field 'rvGrnera'", RecyclerView.class);
        target.fresh = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'fresh'", SmartRefreshLayout.class);
        target.pbLinearLayout = Utils.findRequiredViewAsType(source, R.id.pb_linearLayout, "field 'pbLinearLayout'", ProgressLinearLayout.class);
    }

    @Override
    public void unbind() {
        FenHongDetailActivity target = this.target;
        // A second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvGrnera = null;
        target.fresh = null;
        target.pbLinearLayout = null;
    }
}
