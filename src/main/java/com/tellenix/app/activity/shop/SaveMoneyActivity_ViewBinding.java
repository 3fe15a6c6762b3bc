/*
 * Binds SaveMoneyActivity's annotated fields to views found under a root view and forwards clicks
 * on five of them to the activity's onClick. Each lookup throws if the id is missing or has the
 * wrong type, and the message names the field being bound. The clickable views are kept in fields
 * so unbind can detach their listeners and then null every bound field. unbind may run only once
 * per binding.
 */
package com.tellenix.app.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class SaveMoneyActivity_ViewBinding implements Unbinder {
  private SaveMoneyActivity target;

  /**
   * These five references exist only so unbind can remove the click listeners; the other views are
   * stored solely on the target.
   */
  private View rlInviteView;

  private View rlShouyiRecordView;

  private View tvRuleView;

  private View ivBackView;

  private View btShareView;

  public SaveMoneyActivity_ViewBinding(SaveMoneyActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SaveMoneyActivity_ViewBinding(final SaveMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
    target.tvShouyi = Utils.findRequiredViewAsType(source, R.id.tv_shouyi, "field 'tvShouyi'", TextView.class);
    // Clickable views are looked up and cast in two steps. That keeps the raw View for the
    // listener field and lets the error text mention both the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.rl_invite, "field 'rlInvite' and method 'onClick'");
    target.rlInvite = Utils.castView(view, R.id.rl_invite, "field 'rlInvite'", RelativeLayout.class);
    rlInviteView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still pending, so rapid double taps call target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shouyi_record, "field 'rlShouyiRecord' and method 'onClick'");
    target.rlShouyiRecord = Utils.castView(view, R.id.rl_shouyi_record, "field 'rlShouyiRecord'", RelativeLayout.class);
    rlShouyiRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'tvTodayMoney'", TextView.class);
    target.tvTodayPeople = Utils.findRequiredViewAsType(source, R.id.tv_today_people, "field 'tvTodayPeople'", TextView.class);
    target.tvYestodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_yestoday_money, "field 'tvYestodayMoney'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvRewardNum = Utils.findRequiredViewAsType(source, R.id.tv_reward_num, "field 'tvRewardNum'", TextView.class);
    // tv_rule is bound with the same onClick forwarding as the other clickable rows, so its clicks
    // reach the activity's switch on view id.
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onClick'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share, "field 'btShare' and method 'onClick'");
    target.btShare = Utils.castView(view, R.id.bt_share, "field 'btShare'", Button.class);
    btShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SaveMoneyActivity target = this.target;
    // A second call finds target already null and throws, which keeps unbind from running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView5 = null;
    target.tvShouyi = null;
    target.rlInvite = null;
    target.tv = null;
    target.tvTime = null;
    target.rlShouyiRecord = null;
    target.rl1 = null;
    target.tv1 = null;
    target.tvMoney = null;
    target.tvTodayMoney = null;
    target.tvTodayPeople = null;
    target.tvYestodayMoney = null;
    target.tv2 = null;
    target.tvRewardNum = null;
    target.tvRule = null;
    target.rl2 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.ivBack = null;
    target.btShare = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    rlInviteView.setOnClickListener(null);
    rlInviteView = null;
    rlShouyiRecordView.setOnClickListener(null);
    rlShouyiRecordView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btShareView.setOnClickListener(null);
    btShareView = null;
  }
}
