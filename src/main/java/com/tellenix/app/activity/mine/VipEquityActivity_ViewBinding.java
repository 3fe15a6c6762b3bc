/*
 * Binds the title container and web view from a root view into VipEquityActivity's fields, and
 * nulls them in unbind; calling unbind a second time throws.
 */
package com.tellenix.app.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CustomWebView;

public class VipEquityActivity_ViewBinding implements Unbinder {
  private VipEquityActivity target;

  public VipEquityActivity_ViewBinding(VipEquityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipEquityActivity_ViewBinding(VipEquityActivity target, View source) {
    this.target = target;

    target.llTittle = Utils.findRequiredViewAsType(source, R.id.ll_tittle, "field 'llTittle'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CustomWebView.class);
  }

  @Override
  public void unbind() {
    VipEquityActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTittle = null;
    target.webView = null;
  }
}
