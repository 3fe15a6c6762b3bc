/*
 * Connects the coupon dialog's RecyclerView and LinearLayout to its fields, and routes clicks on
 * the layout to onViewClicked through a debouncing listener. The constructor does the lookups, and
 * unbind reverses them by nulling the fields and removing the listener.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class TimingGrantCouponDialogFragment_ViewBinding implements Unbinder {
    private TimingGrantCouponDialogFragment target;

    private View timingCouponListLlView;

    public TimingGrantCouponDialogFragment_ViewBinding(final TimingGrantCouponDialogFragment target, View source) {
        this.target = target;

        target.timingCouponListRv = Utils.findRequiredViewAsType(source, R.id.timing_coupon_list_rv, "field 'timingCouponListRv'", RecyclerView.class);
        // One lookup serves both the field and the click handler. If the view is missing, the
        // required-view lookup fails with the quoted description.
        View view = Utils.findRequiredView(source, R.id.timing_coupon_list_ll, "field 'timingCouponListLl' and method 'onViewClicked'");
        target.timingCouponListLl = Utils.castView(view, R.id.timing_coupon_list_ll, "field 'timingCouponListLl'", LinearLayout.class);
        // The view is kept so unbind can remove its listener.
        timingCouponListLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        final TimingGrantCouponDialogFragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timingCouponListRv = null;
        target.timingCouponListLl = null;

        timingCouponListLlView.setOnClickListener(null);
        timingCouponListLlView = null;
    }
}
