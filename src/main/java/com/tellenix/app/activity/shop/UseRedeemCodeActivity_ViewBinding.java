/*
 * Connects UseRedeemCodeActivity's annotated fields to views under a given root and routes clicks
 * on the delete icon and the redeem button to its onViewClicked. Each lookup is required, so a
 * missing id or a wrong view type fails with an error that names the field. unbind() clears every
 * bound field and both click listeners, and a second call throws IllegalStateException.
 */
package com.tellenix.app.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class UseRedeemCodeActivity_ViewBinding implements Unbinder {
  private UseRedeemCodeActivity target;

  /**
   * Kept so unbind() can remove the click listeners set on these views.
   */
  private View deleteInputCodeView;

  private View nowConversionView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set.
   */
  public UseRedeemCodeActivity_ViewBinding(UseRedeemCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UseRedeemCodeActivity_ViewBinding(final UseRedeemCodeActivity target, View source) {
    this.target = target;

    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightIco2 = Utils.findRequiredViewAsType(source, R.id.title_rightIco2, "field 'titleRightIco2'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.llTittle = Utils.findRequiredViewAsType(source, R.id.ll_tittle, "field 'llTittle'", LinearLayout.class);
    target.inputConversionCodeEt = Utils.findRequiredViewAsType(source, R.id.input_conversion_code_et, "field 'inputConversionCodeEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.delete_input_code_iv, "field 'deleteInputCodeIv' and method 'onViewClicked'");
    target.deleteInputCodeIv = Utils.castView(view, R.id.delete_input_code_iv, "field 'deleteInputCodeIv'", ImageView.class);
    deleteInputCodeView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a fast
    // double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both listeners pass the clicked view itself, so onViewClicked tells them apart by id.
    view = Utils.findRequiredView(source, R.id.now_conversion_bt, "field 'nowConversionBt' and method 'onViewClicked'");
    target.nowConversionBt = Utils.castView(view, R.id.now_conversion_bt, "field 'nowConversionBt'", Button.class);
    nowConversionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UseRedeemCodeActivity target = this.target;
    // A null target means unbind already ran, so repeating it is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightIco2 = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.llTittle = null;
    target.inputConversionCodeEt = null;
    target.deleteInputCodeIv = null;
    target.nowConversionBt = null;

    // Listeners are removed so the views stop holding the activity through the anonymous
    // listeners.
    deleteInputCodeView.setOnClickListener(null);
    deleteInputCodeView = null;
    nowConversionView.setOnClickListener(null);
    nowConversionView = null;
  }
}
