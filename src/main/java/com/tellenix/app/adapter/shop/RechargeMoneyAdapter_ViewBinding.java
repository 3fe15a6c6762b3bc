/*
 * Binds the adapter's normal-price text and background layout fields by id within source, and
 * nulls them on unbind. A lookup fails if either id is missing or has the wrong class, and
 * unbinding twice throws.
 */
package com.tellenix.app.adapter.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class RechargeMoneyAdapter_ViewBinding implements Unbinder {
  private RechargeMoneyAdapter target;

  public RechargeMoneyAdapter_ViewBinding(RechargeMoneyAdapter target, View source) {
    this.target = target;

    target.tvNormalPrice = Utils.findRequiredViewAsType(source, R.id.tv_normal_price, "field 'tvNormalPrice'", TextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RechargeMoneyAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormalPrice = null;
    target.rlBg = null;
  }
}
