/*
 * Binds the progress bar and the web view of PackageListActivity by id under a root view, using
 * the window's decor view when no root is given. unbind() nulls both fields and throws if it is
 * called a second time.
 */
package com.tellenix.app.activity.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CustomWebView;

import me.jingbin.progress.WebProgress;

public class PackageListActivity_ViewBinding implements Unbinder {
  private PackageListActivity target;

  public PackageListActivity_ViewBinding(PackageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PackageListActivity_ViewBinding(PackageListActivity target, View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", WebProgress.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CustomWebView.class);
  }

  @Override
  public void unbind() {
    PackageListActivity target = this.target;
    // target is nulled before the fields are cleared, so this check stops any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.webView = null;
  }
}
