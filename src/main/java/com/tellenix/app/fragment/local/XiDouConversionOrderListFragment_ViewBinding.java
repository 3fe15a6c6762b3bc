/*
 * Connects the three views of XiDouConversionOrderListFragment to its fields and routes clicks on
 * the status label to onViewClicked; unbind undoes all of it. Every lookup is required, so a
 * layout missing one of the ids fails at bind time with an error naming the field.
 */
package com.tellenix.app.fragment.local;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class XiDouConversionOrderListFragment_ViewBinding implements Unbinder {
    private XiDouConversionOrderListFragment target;

    /**
     * This reference is kept so unbind can still clear the click listener after the target's own
     * field has been set to null.
     */
    private View selectOrderStatusView;

    public XiDouConversionOrderListFragment_ViewBinding(final XiDouConversionOrderListFragment target, View source) {
        this.target = target;

        target.localOrderIndicator = Utils.findRequiredViewAsType(source, R.id.localOrderIndicator, "field 'localOrderIndicator'", MagicIndicator.class);
        View view = Utils.findRequiredView(source, R.id.select_order_status_tv, "field 'selectOrderStatusTv' and method 'onViewClicked'");
        target.selectOrderStatusTv = Utils.castView(view, R.id.select_order_status_tv, "field 'selectOrderStatusTv'", TextView.class);
        selectOrderStatusView = view;
        // The debouncing listener drops clicks that arrive before the previous one's re-enable has
        // run, so a quick double tap opens the picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.localOrderVp = Utils.findRequiredViewAsType(source, R.id.localOrderVp, "field 'localOrderVp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        XiDouConversionOrderListFragment target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.localOrderIndicator = null;
        target.selectOrderStatusTv = null;
        target.localOrderVp = null;

        selectOrderStatusView.setOnClickListener(null);
        selectOrderStatusView = null;
    }
}
