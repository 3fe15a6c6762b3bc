/*
 * Links SpreadGetMoneyRuleDialogFragment's three annotated fields to views in its layout by id.
 * The back icon gets a debounced listener that calls the no-argument onViewClicked. unbind nulls
 * the fields and detaches that listener, and a second call throws.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CustomWebView;

public class SpreadGetMoneyRuleDialogFragment_ViewBinding implements Unbinder {
  private SpreadGetMoneyRuleDialogFragment target;

  private View backIvView;

  public SpreadGetMoneyRuleDialogFragment_ViewBinding(
      final SpreadGetMoneyRuleDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // onViewClicked takes no argument, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CustomWebView.class);
    target.descriptionRl = Utils.findRequiredViewAsType(source, R.id.description_rl, "field 'descriptionRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SpreadGetMoneyRuleDialogFragment target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.webView = null;
    target.descriptionRl = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
