/*
 * Connects VideoRechargeActivity's fields to views under a given root, including two
 * RecyclerViews, an account input and several background layouts. Clicks on the buy button go to
 * its no-argument onClick(). Every lookup is required, so a missing id or a wrong view type fails
 * with an error naming the field. unbind() nulls each bound field and detaches the button
 * listener, and it throws if called twice.
 */
package com.tellenix.app.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class VideoRechargeActivity_ViewBinding implements Unbinder {
  private VideoRechargeActivity target;

  /**
   * Holds the buy button only so unbind() can detach its listener.
   */
  private View btBuyVipView;

  /**
   * Binds against the decor view of the activity's window, so the content must already be set.
   */
  public VideoRechargeActivity_ViewBinding(VideoRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoRechargeActivity_ViewBinding(final VideoRechargeActivity target, View source) {
    this.target = target;

    target.ivVideoLogo = Utils.findRequiredViewAsType(source, R.id.iv_video_logo, "field 'ivVideoLogo'", ImageView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    target.etAcount = Utils.findRequiredViewAsType(source, R.id.et_acount, "field 'etAcount'", EditText.class);
    target.rvRechargeType = Utils.findRequiredViewAsType(source, R.id.rv_recharge_type, "field 'rvRechargeType'", RecyclerView.class);
    target.rlRechargeType = Utils.findRequiredViewAsType(source, R.id.rl_recharge_type, "field 'rlRechargeType'", RelativeLayout.class);
    target.tvTerminalType = Utils.findRequiredViewAsType(source, R.id.tv_terminal_type, "field 'tvTerminalType'", TextView.class);
    target.rvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.rv_recharge_money, "field 'rvRechargeMoney'", RecyclerView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_buy_vip, "field 'btBuyVip' and method 'onClick'");
    target.btBuyVip = Utils.castView(view, R.id.bt_buy_vip, "field 'btBuyVip'", Button.class);
    btBuyVipView = view;
    // Clicks are debounced, and the view is not passed on because onClick takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvShouldKnow = Utils.findRequiredViewAsType(source, R.id.tv_should_know, "field 'tvShouldKnow'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.rlBg1 = Utils.findRequiredViewAsType(source, R.id.rl_bg1, "field 'rlBg1'", RelativeLayout.class);
    target.rlBg2 = Utils.findRequiredViewAsType(source, R.id.rl_bg2, "field 'rlBg2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoRechargeActivity target = this.target;
    // A cleared target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoLogo = null;
    target.tvVideoName = null;
    target.etAcount = null;
    target.rvRechargeType = null;
    target.rlRechargeType = null;
    target.tvTerminalType = null;
    target.rvRechargeMoney = null;
    target.rlBg = null;
    target.btBuyVip = null;
    target.tvShouldKnow = null;
    target.tvRemind = null;
    target.rlBg1 = null;
    target.rlBg2 = null;

    // The listener is detached so the button stops referencing the activity.
    btBuyVipView.setOnClickListener(null);
    btBuyVipView = null;
  }
}
