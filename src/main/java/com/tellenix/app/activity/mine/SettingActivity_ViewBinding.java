/*
 * Binds the settings screen's views from a root view into SettingActivity's fields, and routes
 * clicks on thirteen of them to the one target.onClick method. The constructor looks up each view
 * by resource id. For each clickable view it also keeps the raw View in a private field. Three of
 * those views (wechat_num_rl, logout_amount_rl, report_information_rl) have no field on the
 * activity, so this binding holds the only reference to them. unbind reverses everything: it nulls
 * the activity's fields, then detaches each listener through the kept references. It is meant to
 * be called once after construction, and a second call throws.
 */
package com.tellenix.app.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private SettingActivity target;
  /**
   * These thirteen fields exist only so unbind can remove click listeners after the activity's own
   * fields have been nulled, including the three views the activity never stores.
   */
  private View viewRlAboutUs;
  private View viewRlPolicy;
  private View viewBtLogout;
  private View viewRlNickName;
  private View viewRlEwm;
  private View viewRlAddrManage;
  private View viewRlAcountSafe;
  private View viewRlFunction;
  private View viewRlXieyi;
  private View viewLogoPasswordRl;
  private View viewWechatNumRl;
  private View viewLogoutAmountRl;
  private View viewReportInformationRl;

  /**
   * Searches the whole window decor view, so the activity's content view must already be set, or
   * the required-view lookups fail.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears only in the error that ButterKnife raises when the id is
    // missing from the layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onClick'");
    target.rlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
    viewRlAboutUs = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the next main-thread
    // message re-enables it, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same handler, so the activity must tell them apart by the
        // view passed in, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_policy, "field 'rlPolicy' and method 'onClick'");
    target.rlPolicy = Utils.castView(view, R.id.rl_policy, "field 'rlPolicy'", RelativeLayout.class);
    viewRlPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_logout, "field 'btLogout' and method 'onClick'");
    target.btLogout = Utils.castView(view, R.id.bt_logout, "field 'btLogout'", Button.class);
    viewBtLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step, and no raw View reference is
    // kept for them.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nick_name, "field 'rlNickName' and method 'onClick'");
    target.rlNickName = Utils.castView(view, R.id.rl_nick_name, "field 'rlNickName'", RelativeLayout.class);
    viewRlNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ewm, "field 'rlEwm' and method 'onClick'");
    target.rlEwm = Utils.castView(view, R.id.rl_ewm, "field 'rlEwm'", RelativeLayout.class);
    viewRlEwm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_addr_manage, "field 'rlAddrManage' and method 'onClick'");
    target.rlAddrManage = Utils.castView(view, R.id.rl_addr_manage, "field 'rlAddrManage'", RelativeLayout.class);
    viewRlAddrManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_acount_safe, "field 'rlAcountSafe' and method 'onClick'");
    target.rlAcountSafe = Utils.castView(view, R.id.rl_acount_safe, "field 'rlAcountSafe'", RelativeLayout.class);
    viewRlAcountSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_function, "field 'rlFunction' and method 'onClick'");
    target.rlFunction = Utils.castView(view, R.id.rl_function, "field 'rlFunction'", RelativeLayout.class);
    viewRlFunction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivUpdateWxNum = Utils.findRequiredViewAsType(source, R.id.iv_update_wx_num, "field 'ivUpdateWxNum'", ImageView.class);
    target.tvWechatNum = Utils.findRequiredViewAsType(source, R.id.tv_wechat_num, "field 'tvWechatNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_xieyi, "field 'rlXieyi' and method 'onClick'");
    target.rlXieyi = Utils.castView(view, R.id.rl_xieyi, "field 'rlXieyi'", RelativeLayout.class);
    viewRlXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.closeH5Iv = Utils.findRequiredViewAsType(source, R.id.close_h5_iv, "field 'closeH5Iv'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightIco2 = Utils.findRequiredViewAsType(source, R.id.title_rightIco2, "field 'titleRightIco2'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.llTittle = Utils.findRequiredViewAsType(source, R.id.ll_tittle, "field 'llTittle'", LinearLayout.class);
    target.settingPasswordTv = Utils.findRequiredViewAsType(source, R.id.setting_password_tv, "field 'settingPasswordTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logo_password_rl, "field 'logoPasswordRl' and method 'onClick'");
    target.logoPasswordRl = Utils.castView(view, R.id.logo_password_rl, "field 'logoPasswordRl'", RelativeLayout.class);
    viewLogoPasswordRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // Only a click handler is bound here, with no field on the activity; this binding keeps the
    // sole reference so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.wechat_num_rl, "method 'onClick'");
    viewWechatNumRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_amount_rl, "method 'onClick'");
    viewLogoutAmountRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_information_rl, "method 'onClick'");
    viewReportInformationRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first means a second unbind sees null and throws
    // instead of clearing twice.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding views after unbind.
    target.rlAboutUs = null;
    target.rlPolicy = null;
    target.btLogout = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.rlNickName = null;
    target.rlEwm = null;
    target.rlAddrManage = null;
    target.rlAcountSafe = null;
    target.rlFunction = null;
    target.ivUpdateWxNum = null;
    target.tvWechatNum = null;
    target.rlXieyi = null;
    target.titleLeftIco = null;
    target.closeH5Iv = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightIco2 = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.llTittle = null;
    target.settingPasswordTv = null;
    target.logoPasswordRl = null;
    target.tv1 = null;

    // Listeners are removed through the binding's own references, because the activity's fields
    // were just set to null and three of these views never had one.
    viewRlAboutUs.setOnClickListener(null);
    viewRlAboutUs = null;
    viewRlPolicy.setOnClickListener(null);
    viewRlPolicy = null;
    viewBtLogout.setOnClickListener(null);
    viewBtLogout = null;
    viewRlNickName.setOnClickListener(null);
    viewRlNickName = null;
    viewRlEwm.setOnClickListener(null);
    viewRlEwm = null;
    viewRlAddrManage.setOnClickListener(null);
    viewRlAddrManage = null;
    viewRlAcountSafe.setOnClickListener(null);
    viewRlAcountSafe = null;
    viewRlFunction.setOnClickListener(null);
    viewRlFunction = null;
    viewRlXieyi.setOnClickListener(null);
    viewRlXieyi = null;
    viewLogoPasswordRl.setOnClickListener(null);
    viewLogoPasswordRl = null;
    viewWechatNumRl.setOnClickListener(null);
    viewWechatNumRl = null;
    viewLogoutAmountRl.setOnClickListener(null);
    viewLogoutAmountRl = null;
    viewReportInformationRl.setOnClickListener(null);
    viewReportInformationRl = null;
  }
}
