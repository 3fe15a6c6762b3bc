/*
 * Binds SendSourceMaterialActivity's views and tap handler in ButterKnife's generated style. The
 * constructor looks up each required view under a root view, assigns it to the activity's
 * package-visible fields, and hooks tvSendTo's clicks to the activity's onClick. unbind clears
 * those fields and the listener, and may be called only once.
 */
package com.tellenix.app.activity.strategies;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class SendSourceMaterialActivity_ViewBinding implements Unbinder {
    private SendSourceMaterialActivity target;

    private View sendToView;

    public SendSourceMaterialActivity_ViewBinding(SendSourceMaterialActivity target) {
        // The window's decor view is the root, so each id is searched for in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public SendSourceMaterialActivity_ViewBinding(final SendSourceMaterialActivity target, View source) {
        this.target = target;

        // The description string names the field in the error ButterKnife raises when the view is
        // missing.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvContentCount = Utils.findRequiredViewAsType(source, R.id.tv_content_count, "field 'tvContentCount'", TextView.class);
        target.noScrollgridview = Utils.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'noScrollgridview'", GridView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_send_to, "field 'tvSendTo' and method 'onClick'");
        target.tvSendTo = Utils.castView(view, R.id.tv_send_to, "field 'tvSendTo'", TextView.class);
        sendToView = view;
        // ButterKnife's debouncing listener drops taps that arrive in quick succession, so a
        // double tap does not open the destination dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        SendSourceMaterialActivity target = this.target;
        // A second unbind throws, because target was already set to null by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etContent = null;
        target.tvContentCount = null;
        target.noScrollgridview = null;
        target.tvSendTo = null;

        // Removes the click listener so that the view no longer calls into the activity.
        sendToView.setOnClickListener(null);
        sendToView = null;
    }
}
