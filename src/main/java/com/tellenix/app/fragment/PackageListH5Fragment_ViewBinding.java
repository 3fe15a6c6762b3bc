/*
 * Binds PackageListH5Fragment's WebView to the view with id webView in the inflated root and sets
 * it to null on unbind. A missing or wrongly typed view throws in the constructor, and a second
 * unbind throws because the target is cleared first.
 */
package com.tellenix.app.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CustomWebView;

public class PackageListH5Fragment_ViewBinding implements Unbinder {
    private PackageListH5Fragment target;

    public PackageListH5Fragment_ViewBinding(PackageListH5Fragment target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CustomWebView.class);
    }

    @Override
    public void unbind() {
        PackageListH5Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
