/*
 * Connects BusinessSchoolDetailActivity's annotated fields to views in its layout and routes the
 * back icon's click to its onClick method. The one-argument constructor searches the window's
 * decor view. The two-argument constructor looks up each required id and fails with a message
 * naming the field when a view is absent or has the wrong type. unbind clears the fields and the
 * click listener and may run only once.
 */
package com.tellenix.app.activity.strategies;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CustomWebView;

public class BusinessSchoolDetailActivity_ViewBinding implements Unbinder {
    private BusinessSchoolDetailActivity target;

    /**
     * Kept here so unbind can still detach the listener after the target's ivBack field has been
     * set to null.
     */
    private View ivBackView;

    public BusinessSchoolDetailActivity_ViewBinding(BusinessSchoolDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BusinessSchoolDetailActivity_ViewBinding(final BusinessSchoolDetailActivity target, View source) {
        this.target = target;

        target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.webShare = Utils.findRequiredViewAsType(source, R.id.web_share, "field 'webShare'", CustomWebView.class);
        View view;
        // Looked up once and used for both the field and the click listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops repeat taps that arrive before the first is handled, so a
        // quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        BusinessSchoolDetailActivity target = this.target;
        // Clearing target below makes a second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTittle = null;
        target.tvDate = null;
        target.webShare = null;
        target.ivBack = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
