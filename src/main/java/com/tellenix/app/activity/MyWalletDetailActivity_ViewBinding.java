/*
 * Connects MyWalletDetailActivity's fields to views in its layout. It routes three clickable
 * areas, the two tab headers and the date row, to the activity's onClick(View). The clickable
 * views are kept here so unbind can remove their listeners after nulling the activity's fields;
 * unbind may run only once.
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

public class MyWalletDetailActivity_ViewBinding implements Unbinder {
  private MyWalletDetailActivity target;

  private View viewRlIncome;

  private View viewRlOut;

  /**
   * rl_choose_date has no field on the activity. This is the only reference to it and the only way
   * unbind can detach its listener.
   */
  private View viewRlChooseDate;

  public MyWalletDetailActivity_ViewBinding(MyWalletDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletDetailActivity_ViewBinding(final MyWalletDetailActivity target, View source) {
    this.target = target;

    View view;
    target.vpWalletDetail = Utils.findRequiredViewAsType(source, R.id.vp_wallet_detail, "field 'vpWalletDetail'", ViewPager.class);
    target.rlDate = Utils.findRequiredViewAsType(source, R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
    target.tvIncomeTittle = Utils.findRequiredViewAsType(source, R.id.tv_income_tittle, "field 'tvIncomeTittle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // line1 and line2 are bound as plain View, so these ids accept any view type in the layout.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    view = Utils.findRequiredView(source, R.id.rl_income, "field 'rlIncome' and method 'onClick'");
    target.rlIncome = Utils.castView(view, R.id.rl_income, "field 'rlIncome'", RelativeLayout.class);
    viewRlIncome = view;
    // Each listener passes on the clicked view so onClick can switch on its id.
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
    viewRlOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up only for its click handler, but findRequiredView still throws if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.rl_choose_date, "method 'onClick'");
    viewRlChooseDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletDetailActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpWalletDetail = null;
    target.rlDate = null;
    target.tvIncomeTittle = null;
    target.tvDate = null;
    target.line1 = null;
    target.rlIncome = null;
    target.tvOutTittle = null;
    target.line2 = null;
    target.rlOut = null;

    viewRlIncome.setOnClickListener(null);
    viewRlIncome = null;
    viewRlOut.setOnClickListener(null);
    viewRlOut = null;
    viewRlChooseDate.setOnClickListener(null);
    viewRlChooseDate = null;
  }
}
