/*
 * Binds TaoBaoH5Activity's webView field to the webView view as a CustomWebView on creation and
 * nulls it on unbind, which throws if called a second time. The one-argument constructor searches
 * from the window's decor view.
 */
package com.tellenix.app.activity.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CustomWebView;

public class TaoBaoH5Activity_ViewBinding implements Unbinder {
  private TaoBaoH5Activity target;

  public TaoBaoH5Activity_ViewBinding(TaoBaoH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaoBaoH5Activity_ViewBinding(TaoBaoH5Activity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CustomWebView.class);
  }

  @Override
  public void unbind() {
    TaoBaoH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
