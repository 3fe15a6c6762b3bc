/*
 * Butter Knife binding for AddBankCardActivity: the constructor finds each annotated view in the
 * layout, assigns it to the activity's field, and sends clicks on the six click ids to the
 * activity's single onClick. Each clickable view is also kept here so that unbind can remove its
 * listener and then clear both the activity's fields and its own references.
 */
package com.tellenix.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View tvGetCodeView;

  private View btConfirmView;

  private View selectAccountBankView;

  private View selectAccountBranchBankView;

  private View agreePolicyView;

  private View policyView;

  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Without an explicit root, the views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the layout has no view
    // with that id.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Views that are both a field and a click target are looked up once, cast for the field, and
    // kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that comes in immediately after
    // another, so rapid taps call onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIdCardError = Utils.findRequiredViewAsType(source, R.id.tv_id_card_error, "field 'tvIdCardError'", TextView.class);
    target.tvPhoneError = Utils.findRequiredViewAsType(source, R.id.tv_phone_error, "field 'tvPhoneError'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_account_bank_tv, "field 'selectAccountBankTv' and method 'onClick'");
    target.selectAccountBankTv = Utils.castView(view, R.id.select_account_bank_tv, "field 'selectAccountBankTv'", TextView.class);
    selectAccountBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_account_branch_bank_tv, "field 'selectAccountBranchBankTv' and method 'onClick'");
    target.selectAccountBranchBankTv = Utils.castView(view, R.id.select_account_branch_bank_tv, "field 'selectAccountBranchBankTv'", TextView.class);
    selectAccountBranchBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_policy_btn_tv, "field 'agreePolicyBtnTv' and method 'onClick'");
    target.agreePolicyBtnTv = Utils.castView(view, R.id.agree_policy_btn_tv, "field 'agreePolicyBtnTv'", TextView.class);
    agreePolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The policy text has no field in the activity, so it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_policy, "method 'onClick'");
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBankCardActivity target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIdCard = null;
    target.etCardNum = null;
    target.etPhoneNum = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.btConfirm = null;
    target.tvIdCardError = null;
    target.tvPhoneError = null;
    target.tvBankName = null;
    target.selectAccountBankTv = null;
    target.selectAccountBranchBankTv = null;
    target.agreePolicyBtnTv = null;

    // Removing each listener lets the click views stop holding the activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    selectAccountBankView.setOnClickListener(null);
    selectAccountBankView = null;
    selectAccountBranchBankView.setOnClickListener(null);
    selectAccountBranchBankView = null;
    agreePolicyView.setOnClickListener(null);
    agreePolicyView = null;
    policyView.setOnClickListener(null);
    policyView = null;
  }
}
