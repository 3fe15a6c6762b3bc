/*
 * Binds NineMoneyRuleDialogFragment to its layout. The web view is looked up as a required view
 * and set on the fragment. The close icon is looked up only to route its clicks to onViewClicked,
 * because the fragment has no field for it. unbind clears the web view field and the listener, and
 * it throws if called twice.
 */
package com.tellenix.app.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.tellenix.app.R;
import com.tellenix.app.view.CustomWebView;

public class NineMoneyRuleDialogFragment_ViewBinding implements Unbinder {
  private NineMoneyRuleDialogFragment target;

  /**
   * The only reference to the close icon, kept so unbind can remove its listener.
   */
  private View closeView;

  public NineMoneyRuleDialogFragment_ViewBinding(final NineMoneyRuleDialogFragment target,
                                                 View source) {
    this.target = target;

    View view;
    target.webView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CustomWebView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_dialog_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NineMoneyRuleDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
