/*
 * Connects the views of the cash-out layout to CashOutActivity's fields by id and sends clicks on
 * four of them to its onClick. Each lookup goes through a required-view helper whose description
 * string names the field for its error message. The clickable views are also kept here so unbind
 * can detach their listeners. unbind clears every field it set and works only once: a second call
 * throws IllegalStateException.
 */
package com.tellenix.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class CashOutActivity_ViewBinding implements Unbinder {
  private CashOutActivity target;

  private View viewChooseBank;

  private View viewCashOut;

  private View viewRightsUpdate;

  private View viewCashOutAll;

  public CashOutActivity_ViewBinding(CashOutActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CashOutActivity_ViewBinding(final CashOutActivity target, View source) {
    this.target = target;

    View view;
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    // The same view serves as a field and as a click source, so it is found once and then cast to
    // its field type.
    view = Utils.findRequiredView(source, R.id.rl_choose_bank, "field 'rlChooseBank' and method 'onClick'");
    target.rlChooseBank = Utils.castView(view, R.id.rl_choose_bank, "field 'rlChooseBank'", RelativeLayout.class);
    viewChooseBank = view;
    // A debouncing listener filters rapid repeat taps before passing the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.etCashNum = Utils.findRequiredViewAsType(source, R.id.et_cash_num, "field 'etCashNum'", EditText.class);
    target.tvMoneyError = Utils.findRequiredViewAsType(source, R.id.tv_money_error, "field 'tvMoneyError'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_cash_out, "field 'btCashOut' and method 'onClick'");
    target.btCashOut = Utils.castView(view, R.id.bt_cash_out, "field 'btCashOut'", Button.class);
    viewCashOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash_out_all, "field 'tvCashOutAll' and method 'onClick'");
    target.tvCashOutAll = Utils.castView(view, R.id.tv_cash_out_all, "field 'tvCashOutAll'", TextView.class);
    viewCashOutAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tv_ratio, "field 'tvRatio'", TextView.class);
    target.canGetMoneyTv = Utils.findRequiredViewAsType(source, R.id.can_get_money_tv, "field 'canGetMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rights_update_tv, "field 'rightsUpdateTv' and method 'onClick'");
    target.rightsUpdateTv = Utils.castView(view, R.id.rights_update_tv, "field 'rightsUpdateTv'", TextView.class);
    viewRightsUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.canGetMoneyCv = Utils.findRequiredViewAsType(source, R.id.can_get_money_cv, "field 'canGetMoneyCv'", CardView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind fail at once instead of clearing the fields
    // twice.
    CashOutActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvBankName = null;
    target.rlChooseBank = null;
    target.tv = null;
    target.etCashNum = null;
    target.tvMoneyError = null;
    target.tvPercent = null;
    target.btCashOut = null;
    target.tvCashOutAll = null;
    target.tvRatio = null;
    target.canGetMoneyTv = null;
    target.rightsUpdateTv = null;
    target.canGetMoneyCv = null;

    // Listeners are removed from the saved views so that those views no longer hold the activity.
    viewChooseBank.setOnClickListener(null);
    viewChooseBank = null;
    viewCashOut.setOnClickListener(null);
    viewCashOut = null;
    viewCashOutAll.setOnClickListener(null);
    viewCashOutAll = null;
    viewRightsUpdate.setOnClickListener(null);
    viewRightsUpdate = null;
  }
}
