/*
 * Binds the login screen's views to fields of a LoginActivity. Clicks on seven views go to its
 * onViewClicked: close, next step, agreement, policy, password login, WeChat login and the
 * agreement toggle. Each clickable view is also kept here, so unbind can detach its listener after
 * the target's fields are nulled. The phone field, the error label and the type label are bound
 * without listeners. unbind throws if it is called a second time.
 */
package com.tellenix.app.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.EditTextWithClear;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets this to null to mark the binding as cleared.
   */
  private LoginActivity target;

  /**
   * These view references are held only so their listeners can be removed during unbind.
   */
  private View viewIvClose;

  private View viewBtNextStep;

  private View viewTvAgreement;

  private View viewTvPolicy;

  private View viewPwdLoginTv;

  private View viewWxLoginTv;

  private View viewAgreePolicyBtnTv;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method from this string, if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // The listener is debounced and passes the view so onViewClicked can switch on its id; the
    // keyboard done action in LoginActivity calls onViewClicked directly and bypasses this
    // debounce.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cast to EditTextWithClear fails here if the layout declares a different view class for
    // et_phone.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditTextWithClear.class);
    target.tvPhoneError = Utils.findRequiredViewAsType(source, R.id.tv_phone_error, "field 'tvPhoneError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_next_step, "field 'btNextStep' and method 'onViewClicked'");
    target.btNextStep = Utils.castView(view, R.id.bt_next_step, "field 'btNextStep'", Button.class);
    viewBtNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "field 'tvPolicy' and method 'onViewClicked'");
    target.tvPolicy = Utils.castView(view, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    viewTvPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener, unlike its neighbours.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pwd_login_tv, "field 'pwdLoginTv' and method 'onViewClicked'");
    target.pwdLoginTv = Utils.castView(view, R.id.pwd_login_tv, "field 'pwdLoginTv'", TextView.class);
    viewPwdLoginTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login_tv, "field 'wxLoginTv' and method 'onViewClicked'");
    target.wxLoginTv = Utils.castView(view, R.id.wx_login_tv, "field 'wxLoginTv'", TextView.class);
    viewWxLoginTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_policy_btn_tv, "field 'agreePolicyBtnTv' and method 'onViewClicked'");
    target.agreePolicyBtnTv = Utils.castView(view, R.id.agree_policy_btn_tv, "field 'agreePolicyBtnTv'", TextView.class);
    viewAgreePolicyBtnTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared first, so a repeated call throws.
    LoginActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivClose = null;
    target.etPhone = null;
    target.tvPhoneError = null;
    target.btNextStep = null;
    target.tvAgreement = null;
    target.tvPolicy = null;
    target.tvType = null;
    target.pwdLoginTv = null;
    target.wxLoginTv = null;
    target.agreePolicyBtnTv = null;

    // Listeners are detached through the saved references because the target's fields are already
    // null.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewBtNextStep.setOnClickListener(null);
    viewBtNextStep = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewTvPolicy.setOnClickListener(null);
    viewTvPolicy = null;
    viewPwdLoginTv.setOnClickListener(null);
    viewPwdLoginTv = null;
    viewWxLoginTv.setOnClickListener(null);
    viewWxLoginTv = null;
    viewAgreePolicyBtnTv.setOnClickListener(null);
    viewAgreePolicyBtnTv = null;
  }
}
