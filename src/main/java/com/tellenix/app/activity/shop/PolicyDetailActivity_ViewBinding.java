/*
 * Binds PolicyDetailActivity's two headers, pager and underline views from a root view, and routes
 * header clicks to the activity's onClick. unbind releases these and may run only once.
 */
package com.tellenix.app.activity.shop;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class PolicyDetailActivity_ViewBinding implements Unbinder {
    private PolicyDetailActivity target;

    private View tv1View;

    private View tv2View;

    /**
     * Uses the window's decor view as the search root for all IDs below.
     */
    public PolicyDetailActivity_ViewBinding(PolicyDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PolicyDetailActivity_ViewBinding(final PolicyDetailActivity target, View source) {
        this.target = target;

        View view;
        // A missing ID throws at bind time, naming the field and method from this description.
        view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
        target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
        tv1View = view;
        // ButterKnife's debouncing listener filters clicks that come in rapid succession, then
        // hands each one to onClick, which branches on the view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
        target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
        tv2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.vpMyOrder = Utils.findRequiredViewAsType(source, R.id.vp_my_order, "field 'vpMyOrder'", ViewPager.class);
        // The underlines are bound as plain View, so the layout may use any view type for them.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    }

    @Override
    public void unbind() {
        PolicyDetailActivity target = this.target;
        // Nulling target first makes any later unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv1 = null;
        target.tv2 = null;
        target.vpMyOrder = null;
        target.line1 = null;
        target.line2 = null;

        // Detaching the listeners drops the header views' references to the activity.
        tv1View.setOnClickListener(null);
        tv1View = null;
        tv2View.setOnClickListener(null);
        tv2View = null;
    }
}
