/*
 * Connects BoundPhoneActivity's annotated fields and its click handler to views in the layout, in
 * the style ButterKnife generates. The constructor finds each required view by id, casts it into
 * the target's field, and routes clicks on the close and next views to onViewClicked through a
 * DebouncingOnClickListener. unbind undoes this: it nulls the target's fields and detaches both
 * listeners. A second call throws because the target has already been cleared.
 */
package com.tellenix.app.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.EditTextWithClear;

public class BoundPhoneActivity_ViewBinding implements Unbinder {
    private BoundPhoneActivity target;
    private View viewIvClose;
    private View viewBtNextStep;

    /**
     * Uses the window's decor view as the root, so the layout must already be in the window when
     * this runs.
     */
    public BoundPhoneActivity_ViewBinding(BoundPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BoundPhoneActivity_ViewBinding(final BoundPhoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the description string names the field and
        // method for that error.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        // The view is kept here because unbind nulls the target's field but still has to remove
        // this listener.
        viewIvClose = view;
        // The debouncing listener drops clicks that come in quick succession, so a double tap
        // cannot run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditTextWithClear.class);
        target.tvPhoneError = Utils.findRequiredViewAsType(source, R.id.tv_phone_error, "field 'tvPhoneError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_next_step, "field 'btNextStep' and method 'onViewClicked'");
        target.btNextStep = Utils.castView(view, R.id.bt_next_step, "field 'btNextStep'", Button.class);
        viewBtNextStep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BoundPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call fail at the null check.
        this.target = null;

        target.ivClose = null;
        target.etPhone = null;
        target.tvPhoneError = null;
        target.btNextStep = null;

        // Removing the listeners releases the anonymous listeners, which hold a reference to the
        // activity.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewBtNextStep.setOnClickListener(null);
        viewBtNextStep = null;
    }
}
