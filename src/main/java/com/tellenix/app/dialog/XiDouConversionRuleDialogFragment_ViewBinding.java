/*
 * Binds the rules dialog's description text view, description layout and web view to its fields.
 * The first two get debouncing click listeners that both call onViewClicked with the tapped view.
 * unbind clears all three fields and both listeners, and throws if it is called again after the
 * target has been cleared.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CustomWebView;

public class XiDouConversionRuleDialogFragment_ViewBinding implements Unbinder {
    private XiDouConversionRuleDialogFragment target;

    private View trueDescriptionTvView;
    private View descriptionRlView;

    public XiDouConversionRuleDialogFragment_ViewBinding(final XiDouConversionRuleDialogFragment target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.true_description_tv, "field 'trueDescriptionTv' and method 'onViewClicked'");
        target.trueDescriptionTv = Utils.castView(view, R.id.true_description_tv, "field 'trueDescriptionTv'", TextView.class);
        // The view is kept so unbind can remove this listener later.
        trueDescriptionTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The local variable is reused for the second lookup; the first reference is already saved
        // in trueDescriptionTvView.
        view = Utils.findRequiredView(source, R.id.description_rl, "field 'descriptionRl' and method 'onViewClicked'");
        target.descriptionRl = Utils.castView(view, R.id.description_rl, "field 'descriptionRl'", RelativeLayout.class);
        descriptionRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The web view gets no listener, so unbind only nulls its field.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CustomWebView.class);
    }

    @Override
    public void unbind() {
        final XiDouConversionRuleDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.trueDescriptionTv = null;
        target.descriptionRl = null;
        target.webView = null;

        // Removing the listeners stops the views from holding the anonymous classes that reference
        // the fragment.
        trueDescriptionTvView.setOnClickListener(null);
        trueDescriptionTvView = null;
        descriptionRlView.setOnClickListener(null);
        descriptionRlView = null;
    }
}
