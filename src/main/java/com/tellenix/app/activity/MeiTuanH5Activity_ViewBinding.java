/*
 * Wires the activity's webView field to the CustomWebView with id webView under the given root
 * view, and nulls that field again on unbind.
 */
package com.tellenix.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CustomWebView;

public class MeiTuanH5Activity_ViewBinding implements Unbinder {
  private MeiTuanH5Activity target;

  public MeiTuanH5Activity_ViewBinding(MeiTuanH5Activity target) {
    // With only the activity given, the window's decor view is the search root, so the lookup
    // finds the web view only once the activity's content is in place.
    this(target, target.getWindow().getDecorView());
  }

  public MeiTuanH5Activity_ViewBinding(MeiTuanH5Activity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CustomWebView.class);
  }

  @Override
  public void unbind() {
    MeiTuanH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
