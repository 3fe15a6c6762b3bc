/*
 * Connects BoundPhoneGetCodeActivity's annotated fields and click handler to views in its layout,
 * in the style ButterKnife generates. The constructor fills five view fields by id. Only the close
 * and send-code views get a debouncing listener, and both call onViewClicked. unbind nulls all
 * five fields and removes those two listeners. It throws if called a second time because the
 * target reference is cleared first.
 */
package com.tellenix.app.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.EditTextWithClear;

public class BoundPhoneGetCodeActivity_ViewBinding implements Unbinder {
    private BoundPhoneGetCodeActivity target;
    private View viewIvClose;
    private View viewTvSendCode;

    public BoundPhoneGetCodeActivity_ViewBinding(BoundPhoneGetCodeActivity target) {
        // The decor view is the lookup root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public BoundPhoneGetCodeActivity_ViewBinding(final BoundPhoneGetCodeActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error that findRequiredView throws when the
        // id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        // Kept so unbind can remove the listener after the target's field has been nulled.
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditTextWithClear.class);
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
        // Clicks on this view re-run getCode through onViewClicked; the countdown turns its
        // clickable flag off and back on.
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        viewTvSendCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The error label gets no listener; the activity only shows it when the bind request
        // returns without a body.
        target.tvCodeError = Utils.findRequiredViewAsType(source, R.id.tv_code_error, "field 'tvCodeError'", TextView.class);
    }

    @Override
    public void unbind() {
        BoundPhoneGetCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means a repeated unbind fails the null check above.
        this.target = null;

        target.ivClose = null;
        target.tvPhone = null;
        target.etInputCode = null;
        target.tvSendCode = null;
        target.tvCodeError = null;

        // Detaching the listeners drops their hold on the activity; the views' field references
        // are then released.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewTvSendCode.setOnClickListener(null);
        viewTvSendCode = null;
    }
}
