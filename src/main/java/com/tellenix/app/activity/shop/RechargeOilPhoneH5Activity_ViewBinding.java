/*
 * Binds the activity's two required views, the WebView and the progress bar, by looking them up by
 * id in the given root view. The one-argument constructor uses the window's decor view as that
 * root. unbind sets both fields back to null and drops the target.
 */
package com.tellenix.app.activity.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CustomWebView;

import me.jingbin.progress.WebProgress;

public class RechargeOilPhoneH5Activity_ViewBinding implements Unbinder {
    private RechargeOilPhoneH5Activity target;

    public RechargeOilPhoneH5Activity_ViewBinding(RechargeOilPhoneH5Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RechargeOilPhoneH5Activity_ViewBinding(RechargeOilPhoneH5Activity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CustomWebView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", WebProgress.class);
    }

    @Override
    public void unbind() {
        RechargeOilPhoneH5Activity target = this.target;
        // A second unbind throws, because target is set to null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.progress = null;
    }
}
