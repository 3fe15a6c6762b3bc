/*
 * Butter Knife binder for MyCashNumDetailActivity. It looks up each annotated view by id under the
 * root view, writes it into the activity's fields, and routes taps on the two header layouts to
 * the activity's onClick. unbind reverses this by nulling the fields and removing both click
 * listeners, and it may run only once per binder.
 */
package com.tellenix.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class MyCashNumDetailActivity_ViewBinding implements Unbinder {
  private MyCashNumDetailActivity target;

  /**
   * Kept because unbind still needs the view to remove its listener after the target's own field
   * has been nulled.
   */
  private View incomeView;

  private View outView;

  public MyCashNumDetailActivity_ViewBinding(MyCashNumDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCashNumDetailActivity_ViewBinding(final MyCashNumDetailActivity target, View source) {
    this.target = target;

    target.tvCashNum = Utils.findRequiredViewAsType(source, R.id.tv_cash_num, "field 'tvCashNum'", TextView.class);
    target.tvIncomeTittle = Utils.findRequiredViewAsType(source, R.id.tv_income_tittle, "field 'tvIncomeTittle'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    View view;
    // Found as a plain View first, so that one reference can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.rl_income, "field 'rlIncome' and method 'onClick'");
    target.rlIncome = Utils.castView(view, R.id.rl_income, "field 'rlIncome'", RelativeLayout.class);
    incomeView = view;
    // The debouncing listener ignores repeat taps that come in quick succession before forwarding
    // to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOutTittle = Utils.findRequiredViewAsType(source, R.id.tv_out_tittle, "field 'tvOutTittle'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.rl_out, "field 'rlOut' and method 'onClick'");
    target.rlOut = Utils.castView(view, R.id.rl_out, "field 'rlOut'", RelativeLayout.class);
    outView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vpWalletDetail = Utils.findRequiredViewAsType(source, R.id.vp_wallet_detail, "field 'vpWalletDetail'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyCashNumDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCashNum = null;
    target.tvIncomeTittle = null;
    target.line1 = null;
    target.rlIncome = null;
    target.tvOutTittle = null;
    target.line2 = null;
    target.rlOut = null;
    target.vpWalletDetail = null;

    // Clearing the listener drops the view's hold on the anonymous listener, which references the
    // activity.
    incomeView.setOnClickListener(null);
    incomeView = null;
    outView.setOnClickListener(null);
    outView = null;
  }
}
