/*
 * Binds the invite-and-help screen's views from a layout into fields of an
 * InviteFriendHelpActivity and sends clicks on six of them to that activity's single onViewClicked
 * method. The constructor looks up every view, stores it on the activity, and attaches a
 * debouncing click listener to each clickable one. It also keeps its own reference to each
 * clickable view, because unbind needs those references later to detach the listeners. After
 * unbind clears the activity's fields and listeners, the binding cannot be used again.
 */
package com.tellenix.app.activity.local;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class InviteFriendHelpActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; that null is how a second unbind call
   * is detected.
   */
  private InviteFriendHelpActivity target;

  /**
   * The six View fields keep the clickable views so unbind can remove their listeners after the
   * activity's own fields are cleared.
   */
  private View nowInviteFriendView;

  private View continueLookView;

  private View goodsNameView;

  private View lookHelpOrderView;

  private View helpRuleView;

  private View helpActivityTipView;

  /**
   * Binds against the window's decor view, so all the ids below are looked up in the whole
   * activity window.
   */
  public InviteFriendHelpActivity_ViewBinding(InviteFriendHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails at once if its id is missing from source or the view has a
   * different type, so layout and field types must agree.
   */
  public InviteFriendHelpActivity_ViewBinding(final InviteFriendHelpActivity target, View source) {
    this.target = target;

    View view;
    target.helpActivityTipTv = Utils.findRequiredViewAsType(source, R.id.help_activity_tip_tv, "field 'helpActivityTipTv'", TextView.class);
    target.inviteHelpDownTimeTv = Utils.findRequiredViewAsType(source, R.id.invite_help_down_time_tv, "field 'inviteHelpDownTimeTv'", TextView.class);
    target.helpGroupRv = Utils.findRequiredViewAsType(source, R.id.help_group_rv, "field 'helpGroupRv'", RecyclerView.class);
    target.needInviteNumTv = Utils.findRequiredViewAsType(source, R.id.need_invite_num_tv, "field 'needInviteNumTv'", TextView.class);
    // Clickable views are found first as plain Views and then cast, so that the same view can be
    // stored both on the activity and in the local click field.
    view = Utils.findRequiredView(source, R.id.now_invite_friend_tv, "field 'nowInviteFriendTv' and method 'onViewClicked'");
    target.nowInviteFriendTv = Utils.castView(view, R.id.now_invite_friend_tv, "field 'nowInviteFriendTv'", TextView.class);
    nowInviteFriendView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeated clicks, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same handler and pass the clicked view, so the activity must
        // tell the clicks apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_look_tv, "field 'continueLookTv' and method 'onViewClicked'");
    target.continueLookTv = Utils.castView(view, R.id.continue_look_tv, "field 'continueLookTv'", TextView.class);
    continueLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_name_rl, "field 'goodsNameRl' and method 'onViewClicked'");
    target.goodsNameRl = Utils.castView(view, R.id.goods_name_rl, "field 'goodsNameRl'", RelativeLayout.class);
    goodsNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_help_order_rl, "field 'lookHelpOrderRl' and method 'onViewClicked'");
    target.lookHelpOrderRl = Utils.castView(view, R.id.look_help_order_rl, "field 'lookHelpOrderRl'", RelativeLayout.class);
    lookHelpOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_rule_rl, "field 'helpRuleRl' and method 'onViewClicked'");
    target.helpRuleRl = Utils.castView(view, R.id.help_rule_rl, "field 'helpRuleRl'", RelativeLayout.class);
    helpRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The background image and the goods name text are bound only as fields; neither gets a click
    // listener.
    target.helpActivityTipBgIv = Utils.findRequiredViewAsType(source, R.id.help_activity_tip_bg_iv, "field 'helpActivityTipBgIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.help_activity_tip_fl, "field 'helpActivityTipFl' and method 'onViewClicked'");
    target.helpActivityTipFl = Utils.castView(view, R.id.help_activity_tip_fl, "field 'helpActivityTipFl'", FrameLayout.class);
    helpActivityTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local first, so the field can be nulled before the activity's views
    // are released.
    InviteFriendHelpActivity target = this.target;
    // Calling unbind a second time throws instead of failing quietly.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls every view field on the activity so it no longer refers to the views once the binding
    // is released.
    target.helpActivityTipTv = null;
    target.inviteHelpDownTimeTv = null;
    target.helpGroupRv = null;
    target.needInviteNumTv = null;
    target.nowInviteFriendTv = null;
    target.continueLookTv = null;
    target.goodsNameRl = null;
    target.lookHelpOrderRl = null;
    target.helpRuleRl = null;
    target.helpActivityTipBgIv = null;
    target.helpActivityTipFl = null;
    target.goodsNameTv = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener; every clickable view is nulled only after its listener is removed.
    nowInviteFriendView.setOnClickListener(null);
    nowInviteFriendView = null;
    continueLookView.setOnClickListener(null);
    continueLookView = null;
    goodsNameView.setOnClickListener(null);
    goodsNameView = null;
    lookHelpOrderView.setOnClickListener(null);
    lookHelpOrderView = null;
    helpRuleView.setOnClickListener(null);
    helpRuleView = null;
    helpActivityTipView.setOnClickListener(null);
    helpActivityTipView = null;
  }
}
