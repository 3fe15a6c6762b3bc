/*
 * Binds NormalActivityJuHeYeFragment's list and pull-to-refresh layout to views in the inflated
 * root by id, and clears both on unbind. unbind clears the target before anything else, so a
 * second call throws.
 */
package com.tellenix.app.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NormalActivityJuHeYeFragment_ViewBinding implements Unbinder {
    private NormalActivityJuHeYeFragment target;

    public NormalActivityJuHeYeFragment_ViewBinding(NormalActivityJuHeYeFragment target, View source) {
        this.target = target;

        // rvMyOrder is bound to the view with id rv_grnera. If that view is missing or has another
        // type, ButterKnife throws and names the field in the message.
        target.rvMyOrder = Utils.findRequiredViewAsType(source, R.id.rv_grnera, "field 'rvMyOrder'", RecyclerView.class);
        target.fresh = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'fresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NormalActivityJuHeYeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMyOrder = null;
        target.fresh = null;
    }
}
