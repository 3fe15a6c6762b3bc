/*
 * Looks up the required cps_order_rv RecyclerView for CommissionDetailsChildFragment and clears
 * that field again in unbind. A missing id fails at bind time, and a second unbind throws
 * IllegalStateException.
 */
package com.tellenix.app.fragment.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class CommissionDetailsChildFragment_ViewBinding implements Unbinder {
    private CommissionDetailsChildFragment target;

    public CommissionDetailsChildFragment_ViewBinding(CommissionDetailsChildFragment target, View source) {
        this.target = target;

        target.cpsOrderRv = Utils.findRequiredViewAsType(source, R.id.cps_order_rv, "field 'cpsOrderRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CommissionDetailsChildFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cpsOrderRv = null;
    }
}
