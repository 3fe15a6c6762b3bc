/*
 * Binds the web view and progress bar of CommonHtmlActivity by id and nulls them on unbind.
 * Lookups use the decor view unless a source view is given, and they throw if a required view is
 * missing or has another type.
 */
package com.tellenix.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CustomWebView;

import me.jingbin.progress.WebProgress;

public class CommonHtmlActivity_ViewBinding implements Unbinder {
  private CommonHtmlActivity target;

  public CommonHtmlActivity_ViewBinding(CommonHtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonHtmlActivity_ViewBinding(CommonHtmlActivity target, View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", WebProgress.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CustomWebView.class);
  }

  @Override
  public void unbind() {
    CommonHtmlActivity target = this.target;
    // A second unbind throws, because the first call clears target before it nulls the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.webView = null;
  }
}
