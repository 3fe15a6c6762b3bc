/*
 * Binds CheckstandActivity's four views by id and sends clicks on the rl_alipay and btn_open_vip
 * views to its onViewClicked. It keeps those two views so that unbind can later strip their
 * listeners. Lookups fail at once on a missing or mistyped id, and unbind may be called only once.
 */
package com.tellenix.app.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class CheckstandActivity_ViewBinding implements Unbinder {
    private CheckstandActivity target;

    private View rlAlipayView;
    private View btBuyView;

    public CheckstandActivity_ViewBinding(CheckstandActivity target) {
        // Uses the decor view as the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CheckstandActivity_ViewBinding(final CheckstandActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onViewClicked'");
        target.rlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
        rlAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rlWxPay = Utils.findRequiredViewAsType(source, R.id.rl_wx_pay, "field 'rlWxPay'", RelativeLayout.class);
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
        // The btBuy field is bound to the btn_open_vip id, and that id is the one onViewClicked
        // checks.
        view = Utils.findRequiredView(source, R.id.btn_open_vip, "field 'btBuy' and method 'onViewClicked'");
        target.btBuy = Utils.castView(view, R.id.btn_open_vip, "field 'btBuy'", Button.class);
        btBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CheckstandActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlAlipay = null;
        target.rlWxPay = null;
        target.cb = null;
        target.btBuy = null;

        // The listeners reference the activity, so they are removed before the cached views are
        // dropped.
        rlAlipayView.setOnClickListener(null);
        rlAlipayView = null;
        btBuyView.setOnClickListener(null);
        btBuyView = null;
    }
}
