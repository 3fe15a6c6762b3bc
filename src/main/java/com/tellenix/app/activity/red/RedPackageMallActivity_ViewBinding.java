/*
 * Connects RedPackageMallActivity to its layout. It looks up the list, the balance text and the
 * refresh layout into the activity's fields, and sends clicks on the rule, details, order and back
 * views to the activity's onClick. Each clickable view is kept so that unbind can detach its
 * listener, and unbind can succeed only once.
 */
package com.tellenix.app.activity.red;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedPackageMallActivity_ViewBinding implements Unbinder {
    private RedPackageMallActivity target;

    private View viewTvRule;
    private View viewTvRedPackageDetails;

    private View viewTvRedPackageOrder;
    private View viewIvBack;

    public RedPackageMallActivity_ViewBinding(RedPackageMallActivity target) {
        // Lookups start from the window's decor view, so the activity's content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RedPackageMallActivity_ViewBinding(final RedPackageMallActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted description if the id is missing from the
        // layout or has another view type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        target.tvRedMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_money, "field 'tvRedMoney'", TextView.class);
        target.fresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'fresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
        viewTvRule = view;
        // DebouncingOnClickListener drops a repeat click that comes before the first one's reset,
        // so a fast double tap triggers one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_red_package_details, "method 'onClick'");
        viewTvRedPackageDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_red_package_order, "method 'onClick'");
        viewTvRedPackageOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RedPackageMallActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields and the click listeners, whose handlers capture target, stops the
        // views and this binding from keeping the activity reachable.
        target.recyclerView = null;
        target.tvRedMoney = null;
        target.fresh = null;

        viewTvRule.setOnClickListener(null);
        viewTvRule = null;
        viewTvRedPackageDetails.setOnClickListener(null);
        viewTvRedPackageDetails = null;
        viewTvRedPackageOrder.setOnClickListener(null);
        viewTvRedPackageOrder = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
