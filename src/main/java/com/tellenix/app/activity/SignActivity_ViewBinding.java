/*
 * Connects SignActivity's fields and click handler to the views of a layout by looking up each id
 * under a source view. Three views (the back icon, the level text and the shopping row) get
 * listeners that forward to target.onClick. Those three views are also kept in fields so unbind
 * can detach the listeners. unbind reverses the work: it nulls every bound field on the activity,
 * removes the three listeners and clears its own target, so it can be called only once.
 */
package com.tellenix.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CustomProgressView;

public class SignActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SignActivity target;

  /**
   * Clickable views kept after binding so unbind can remove their listeners.
   */
  private View backClickView;
  private View vipLevelClickView;
  private View shoppingClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of another type throws. The description
   * string names the field and, where there is one, the click method.
   */
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a fast double tap gives one onClick call.
    view.setOnClickListener(new  DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The level text is both a bound field and a click source; its clicks go to the same onClick
    // as the back icon.
    view = Utils.findRequiredView(source, R.id.tv_vip_level, "field 'tvVipLevel' and method 'onClick'");
    target.tvVipLevel = Utils.castView(view, R.id.tv_vip_level, "field 'tvVipLevel'", TextView.class);
    vipLevelClickView = view;
    view.setOnClickListener(new  DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.tvGrowUpNum = Utils.findRequiredViewAsType(source, R.id.tv_grow_up_num, "field 'tvGrowUpNum'", TextView.class);
    target.mCustomProgressView = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mCustomProgressView'", CustomProgressView.class);
    target.tvSignDays = Utils.findRequiredViewAsType(source, R.id.tv_sign_days, "field 'tvSignDays'", TextView.class);
    target.tvRewardType1 = Utils.findRequiredViewAsType(source, R.id.tv_reward_type1, "field 'tvRewardType1'", TextView.class);
    target.tvRewardNum1 = Utils.findRequiredViewAsType(source, R.id.tv_reward_num1, "field 'tvRewardNum1'", TextView.class);
    target.ivSignFlag1 = Utils.findRequiredViewAsType(source, R.id.iv_sign_flag1, "field 'ivSignFlag1'", ImageView.class);
    target.tvRewardType2 = Utils.findRequiredViewAsType(source, R.id.tv_reward_type2, "field 'tvRewardType2'", TextView.class);
    target.tvRewardNum2 = Utils.findRequiredViewAsType(source, R.id.tv_reward_num2, "field 'tvRewardNum2'", TextView.class);
    target.ivSignFlag2 = Utils.findRequiredViewAsType(source, R.id.iv_sign_flag2, "field 'ivSignFlag2'", ImageView.class);
    target.tvRewardType3 = Utils.findRequiredViewAsType(source, R.id.tv_reward_type3, "field 'tvRewardType3'", TextView.class);
    target.tvRewardNum3 = Utils.findRequiredViewAsType(source, R.id.tv_reward_num3, "field 'tvRewardNum3'", TextView.class);
    target.ivSignFlag3 = Utils.findRequiredViewAsType(source, R.id.iv_sign_flag3, "field 'ivSignFlag3'", ImageView.class);
    target.tvRewardType4 = Utils.findRequiredViewAsType(source, R.id.tv_reward_type4, "field 'tvRewardType4'", TextView.class);
    target.tvRewardNum4 = Utils.findRequiredViewAsType(source, R.id.tv_reward_num4, "field 'tvRewardNum4'", TextView.class);
    target.ivSignFlag4 = Utils.findRequiredViewAsType(source, R.id.iv_sign_flag4, "field 'ivSignFlag4'", ImageView.class);
    target.tvRewardType5 = Utils.findRequiredViewAsType(source, R.id.tv_reward_type5, "field 'tvRewardType5'", TextView.class);
    target.tvRewardNum5 = Utils.findRequiredViewAsType(source, R.id.tv_reward_num5, "field 'tvRewardNum5'", TextView.class);
    target.ivSignFlag5 = Utils.findRequiredViewAsType(source, R.id.iv_sign_flag5, "field 'ivSignFlag5'", ImageView.class);
    target.tvRewardType6 = Utils.findRequiredViewAsType(source, R.id.tv_reward_type6, "field 'tvRewardType6'", TextView.class);
    target.tvRewardNum6 = Utils.findRequiredViewAsType(source, R.id.tv_reward_num6, "field 'tvRewardNum6'", TextView.class);
    target.ivSignFlag6 = Utils.findRequiredViewAsType(source, R.id.iv_sign_flag6, "field 'ivSignFlag6'", ImageView.class);
    target.tvRewardType7 = Utils.findRequiredViewAsType(source, R.id.tv_reward_type7, "field 'tvRewardType7'", TextView.class);
    target.tvRewardNum7 = Utils.findRequiredViewAsType(source, R.id.tv_reward_num7, "field 'tvRewardNum7'", TextView.class);
    target.ivSignFlag7 = Utils.findRequiredViewAsType(source, R.id.iv_sign_flag7, "field 'ivSignFlag7'", ImageView.class);
    target.ivInviteFriend = Utils.findRequiredViewAsType(source, R.id.iv_invite_friend, "field 'ivInviteFriend'", ImageView.class);
    // The local variable is reused here; the earlier views are already held in backClickView and
    // vipLevelClickView.
    view = Utils.findRequiredView(source, R.id.rl_sign_shopping, "field 'rlSignShopping' and method 'onClick'");
    target.rlSignShopping = Utils.castView(view, R.id.rl_sign_shopping, "field 'rlSignShopping'", RelativeLayout.class);
    shoppingClickView = view;
    view.setOnClickListener(new  DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field ivBg is bound to the id iv; field names and ids are matched only by this mapping.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv, "field 'ivBg'", ImageView.class);
    target.tvDay1 = Utils.findRequiredViewAsType(source, R.id.tv_day1, "field 'tvDay1'", TextView.class);
    target.tvDay2 = Utils.findRequiredViewAsType(source, R.id.tv_day2, "field 'tvDay2'", TextView.class);
    target.tvDay3 = Utils.findRequiredViewAsType(source, R.id.tv_day3, "field 'tvDay3'", TextView.class);
    target.tvDay4 = Utils.findRequiredViewAsType(source, R.id.tv_day4, "field 'tvDay4'", TextView.class);
    target.tvDay5 = Utils.findRequiredViewAsType(source, R.id.tv_day5, "field 'tvDay5'", TextView.class);
    target.tvDay6 = Utils.findRequiredViewAsType(source, R.id.tv_day6, "field 'tvDay6'", TextView.class);
    target.tvDay7 = Utils.findRequiredViewAsType(source, R.id.tv_day7, "field 'tvDay7'", TextView.class);
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // A second call fails at once because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Null every view field so the activity holds no reference to its layout's views after
    // unbinding.
    target.ivBack = null;
    target.tvVipLevel = null;
    target.tvGrowUpNum = null;
    target.mCustomProgressView = null;
    target.tvSignDays = null;
    target.tvRewardType1 = null;
    target.tvRewardNum1 = null;
    target.ivSignFlag1 = null;
    target.tvRewardType2 = null;
    target.tvRewardNum2 = null;
    target.ivSignFlag2 = null;
    target.tvRewardType3 = null;
    target.tvRewardNum3 = null;
    target.ivSignFlag3 = null;
    target.tvRewardType4 = null;
    target.tvRewardNum4 = null;
    target.ivSignFlag4 = null;
    target.tvRewardType5 = null;
    target.tvRewardNum5 = null;
    target.ivSignFlag5 = null;
    target.tvRewardType6 = null;
    target.tvRewardNum6 = null;
    target.ivSignFlag6 = null;
    target.tvRewardType7 = null;
    target.tvRewardNum7 = null;
    target.ivSignFlag7 = null;
    target.ivInviteFriend = null;
    target.rlSignShopping = null;
    target.ivBg = null;
    target.tvDay1 = null;
    target.tvDay2 = null;
    target.tvDay3 = null;
    target.tvDay4 = null;
    target.tvDay5 = null;
    target.tvDay6 = null;
    target.tvDay7 = null;

    // Detach the three listeners, each of which holds the activity, then drop the views
    // themselves.
    backClickView.setOnClickListener(null);
    backClickView = null;
    vipLevelClickView.setOnClickListener(null);
    vipLevelClickView = null;
    shoppingClickView.setOnClickListener(null);
    shoppingClickView = null;
  }
}
