/*
 * Connects InviteVipActivity's CustomWebView field to the webView id under a root view, which
 * defaults to the window's decor view. unbind nulls that field once, and a second call throws.
 */
package com.tellenix.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CustomWebView;

public class InviteVipActivity_ViewBinding implements Unbinder {
  private InviteVipActivity target;

  public InviteVipActivity_ViewBinding(InviteVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteVipActivity_ViewBinding(InviteVipActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CustomWebView.class);
  }

  @Override
  public void unbind() {
    InviteVipActivity target = this.target;
    // target is cleared first, so a repeated unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
