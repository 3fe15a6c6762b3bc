/*
 * Connects a VipCenterFragment to the views of an already inflated layout. The constructor looks
 * up each required id under a root view, checks it against the type of the matching fragment field
 * and stores it there. Part of those views also get a debounced click listener that forwards every
 * tap to the fragment's single onClick method, and those views are also kept in this object's own
 * fields. unbind reverses both steps, nulling the fragment's view fields and detaching the
 * listeners, and may run only once per binding. The constructor must run after the layout exists
 * and before the fragment reads any bound field.
 */
package com.tellenix.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CircleImageView;
import com.tellenix.app.view.RoundImageView;

/**
 * One instance serves one inflated layout and holds the fragment and its clickable views until
 * unbind.
 */
public class VipCenterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null here as proof that the bindings
   * were already cleared, so a second call fails at once.
   */
  private VipCenterFragment fragment;

  /**
   * Each ...View field holds a view that was given a click listener, only so unbind can detach it
   * later. Views without a listener need no such field.
   */
  private View ivUserIconView;

  private View ivVipView;

  private View tvGetGroupView;

  private View rlGetGrowUpNumView;

  private View tvUpDateView;

  private View ivInviteView;

  private View ivVipPriceView;

  private View ivVipRechargeCenterView;

  private View btGetShareTaskView;

  private View rlGoodsView;

  private View btGetShoppingTaskView;

  private View btGetSignTaskView;

  private View btGetGzhTaskView;

  private View btGetCountTaskView;

  private View btGetEvaTaskView;

  private View tvShowMoreView;

  private View btGetInviteTaskView;

  private View shareFloatLlView;

  private View rlMyRewardInfoLlView;

  /**
   * source is the root of the inflated layout and must contain every id used below. A missing id,
   * or a view of the wrong class, makes the ButterKnife lookup throw IllegalStateException whose
   * message quotes the description string. Fields and listeners set before the failure stay in
   * place, because nothing here rolls them back. fragment is final so the anonymous listeners can
   * capture it.
   */
  public VipCenterFragment_ViewBinding(final VipCenterFragment fragment, View source) {
    // Stored first so unbind can later reach this fragment. The listeners reach it through the
    // captured parameter, not through this field.
    this.fragment = fragment;

    // Scratch variable for clickable views. Each is found once as a plain View, then cast into the
    // fragment field, then wired, so the cast and the listener act on the same object.
    View view;
    // The description names both the field and the onClick method. It only affects the exception
    // text if R.id.iv_image is absent.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivUserIcon' and method 'onClick'");
    // castView checks the found view against CircleImageView, so the fragment field must be
    // declared as that type or a supertype. It must also be writable from this package, since it
    // is assigned directly.
    fragment.ivUserIcon = Utils.castView(view, R.id.iv_image, "field 'ivUserIcon'", CircleImageView.class);
    // A separate copy is kept because unbind nulls fragment.ivUserIcon before it detaches the
    // listener, and it still needs to reach this view at that point.
    ivUserIconView = view;
    // DebouncingOnClickListener lets the first tap of a rapid burst through. It drops repeats that
    // arrive before that tap has been handled on the main thread, so a double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view shares this one handler, so fragment.onClick can only tell them
        // apart by the id of v. Adding a clickable id here has an effect only if onClick checks
        // for that id.
        fragment.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call and keeps no local
    // reference. That is enough for views that only display data and need no listener removed
    // later.
    fragment.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    fragment.tvVipEndDate = Utils.findRequiredViewAsType(source, R.id.tv_vip_end_date, "field 'tvVipEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onClick'");
    fragment.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    ivVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.ivVipLevelLog = Utils.findRequiredViewAsType(source, R.id.iv_vip_level_log, "field 'ivVipLevelLog'", ImageView.class);
    fragment.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", TextView.class);
    fragment.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    fragment.tvGrowUpNum = Utils.findRequiredViewAsType(source, R.id.tv_grow_up_num, "field 'tvGrowUpNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_group, "field 'tvGetGroup' and method 'onClick'");
    fragment.tvGetGroup = Utils.castView(view, R.id.tv_get_group, "field 'tvGetGroup'", TextView.class);
    tvGetGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_get_grow_up_num, "field 'rlGetGrowUpNum' and method 'onClick'");
    fragment.rlGetGrowUpNum = Utils.castView(view, R.id.rl_get_grow_up_num, "field 'rlGetGrowUpNum'", RelativeLayout.class);
    rlGetGrowUpNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    fragment.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    fragment.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    fragment.tvSaveCount = Utils.findRequiredViewAsType(source, R.id.tv_save_count, "field 'tvSaveCount'", TextView.class);
    fragment.rlNormalTips = Utils.findRequiredViewAsType(source, R.id.rl_normal_tips, "field 'rlNormalTips'", RelativeLayout.class);
    fragment.tvMyEquities = Utils.findRequiredViewAsType(source, R.id.tv_my_equities, "field 'tvMyEquities'", TextView.class);
    // Bound as a RecyclerView with no adapter or layout manager set here, so the fragment has to
    // supply both before any items can appear.
    fragment.rlEquity = Utils.findRequiredViewAsType(source, R.id.rl_equity, "field 'rlEquity'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_up_date, "field 'tvUpDate' and method 'onClick'");
    fragment.tvUpDate = Utils.castView(view, R.id.tv_up_date, "field 'tvUpDate'", TextView.class);
    tvUpDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invite, "field 'ivInvite' and method 'onClick'");
    fragment.ivInvite = Utils.castView(view, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    ivInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip_price, "field 'ivVipPrice' and method 'onClick'");
    fragment.ivVipPrice = Utils.castView(view, R.id.iv_vip_price, "field 'ivVipPrice'", ImageView.class);
    ivVipPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip_recharge_center, "field 'ivVipRechargeCenter' and method 'onClick'");
    fragment.ivVipRechargeCenter = Utils.castView(view, R.id.iv_vip_recharge_center, "field 'ivVipRechargeCenter'", ImageView.class);
    ivVipRechargeCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.tvGoodsTittle = Utils.findRequiredViewAsType(source, R.id.tv_goods_tittle, "field 'tvGoodsTittle'", TextView.class);
    fragment.tvSaveMoney = Utils.findRequiredViewAsType(source, R.id.tv_save_money, "field 'tvSaveMoney'", TextView.class);
    fragment.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    fragment.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    fragment.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    fragment.iv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'iv6'", ImageView.class);
    fragment.tv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv13'", TextView.class);
    // The class passed here must match the widget declared in the layout. Swapping the button for
    // another widget type makes construction throw at this line.
    view = Utils.findRequiredView(source, R.id.bt_get_share_task, "field 'btGetShareTask' and method 'onClick'");
    fragment.btGetShareTask = Utils.castView(view, R.id.bt_get_share_task, "field 'btGetShareTask'", Button.class);
    btGetShareTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_goods, "field 'rlGoods' and method 'onClick'");
    fragment.rlGoods = Utils.castView(view, R.id.rl_goods, "field 'rlGoods'", RelativeLayout.class);
    rlGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // Only the GridView itself is bound. Item taps inside it are not routed to onClick by this
    // binding.
    fragment.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    fragment.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    fragment.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    fragment.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_get_shopping_task, "field 'btGetShoppingTask' and method 'onClick'");
    fragment.btGetShoppingTask = Utils.castView(view, R.id.bt_get_shopping_task, "field 'btGetShoppingTask'", Button.class);
    btGetShoppingTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    fragment.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_get_sign_task, "field 'btGetSignTask' and method 'onClick'");
    fragment.btGetSignTask = Utils.castView(view, R.id.bt_get_sign_task, "field 'btGetSignTask'", Button.class);
    btGetSignTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    fragment.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_get_gzh_task, "field 'btGetGzhTask' and method 'onClick'");
    fragment.btGetGzhTask = Utils.castView(view, R.id.bt_get_gzh_task, "field 'btGetGzhTask'", Button.class);
    btGetGzhTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    fragment.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_get_count_task, "field 'btGetCountTask' and method 'onClick'");
    fragment.btGetCountTask = Utils.castView(view, R.id.bt_get_count_task, "field 'btGetCountTask'", Button.class);
    btGetCountTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    fragment.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_get_eva_task, "field 'btGetEvaTask' and method 'onClick'");
    fragment.btGetEvaTask = Utils.castView(view, R.id.bt_get_eva_task, "field 'btGetEvaTask'", Button.class);
    btGetEvaTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.iv7 = Utils.findRequiredViewAsType(source, R.id.iv7, "field 'iv7'", ImageView.class);
    fragment.tv14 = Utils.findRequiredViewAsType(source, R.id.tv14, "field 'tv14'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_show_more, "field 'tvShowMore' and method 'onClick'");
    fragment.tvShowMore = Utils.castView(view, R.id.tv_show_more, "field 'tvShowMore'", TextView.class);
    tvShowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_get_invite_task, "field 'btGetInviteTask' and method 'onClick'");
    fragment.btGetInviteTask = Utils.castView(view, R.id.bt_get_invite_task, "field 'btGetInviteTask'", Button.class);
    btGetInviteTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // Only stored. Scroll position and listeners are left to the fragment.
    fragment.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The field name differs from the layout id recycleView_wallet, so the id string is what links
    // the two.
    fragment.mRvWallet = Utils.findRequiredViewAsType(source, R.id.recycleView_wallet, "field 'mRvWallet'", RecyclerView.class);
    fragment.tvWalletMoney = Utils.findRequiredViewAsType(source, R.id.tv_wallet_money, "field 'tvWalletMoney'", TextView.class);
    fragment.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'tvRechargeMoney'", TextView.class);
    fragment.tvShareMoney = Utils.findRequiredViewAsType(source, R.id.tv_share_money, "field 'tvShareMoney'", TextView.class);
    fragment.tvNewPerson = Utils.findRequiredViewAsType(source, R.id.tv_new_person, "field 'tvNewPerson'", TextView.class);
    fragment.tvMyEarnings = Utils.findRequiredViewAsType(source, R.id.tv_my_earnings, "field 'tvMyEarnings'", TextView.class);
    fragment.quotaNumbersTv = Utils.findRequiredViewAsType(source, R.id.quota_numbers_tv, "field 'quotaNumbersTv'", TextView.class);
    // A LinearLayout used as a tap target. Taps on its children that have no listener of their own
    // also fall through to this listener and reach onClick.
    view = Utils.findRequiredView(source, R.id.share_float_ll, "field 'shareFloatLl' and method 'onClick'");
    fragment.shareFloatLl = Utils.castView(view, R.id.share_float_ll, "field 'shareFloatLl'", LinearLayout.class);
    shareFloatLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_reward_info_ll, "field 'rlMyRewardInfoLl' and method 'onClick'");
    fragment.rlMyRewardInfoLl = Utils.castView(view, R.id.rl_my_reward_info_ll, "field 'rlMyRewardInfoLl'", LinearLayout.class);
    rlMyRewardInfoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
  }

  /**
   * Releases everything the constructor set. It may run at most once; a second call throws
   * IllegalStateException instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    // Read into a local because the field is cleared before the fragment's views are nulled
    // through this local.
    VipCenterFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before any other step, so the guard above rejects any later call even if a step
    // below throws.
    this.fragment = null;

    // Nulling the fragment's fields drops its references to the old view tree, so the views can be
    // collected while the fragment object lives on. Fragment code that runs after this finds null
    // in every bound field.
    fragment.ivUserIcon = null;
    fragment.tvUserName = null;
    fragment.tvVipEndDate = null;
    fragment.ivVip = null;
    fragment.ivVipLevelLog = null;
    fragment.tvVipLevel = null;
    fragment.tv1 = null;
    fragment.tvGrowUpNum = null;
    fragment.tvGetGroup = null;
    fragment.rlGetGrowUpNum = null;
    fragment.tv2 = null;
    fragment.tvOrderCount = null;
    fragment.tv3 = null;
    fragment.tvSaveCount = null;
    fragment.rlNormalTips = null;
    fragment.tvMyEquities = null;
    fragment.rlEquity = null;
    fragment.tvUpDate = null;
    fragment.ivInvite = null;
    fragment.ivVipPrice = null;
    fragment.ivVipRechargeCenter = null;
    fragment.tvGoodsTittle = null;
    fragment.tvSaveMoney = null;
    fragment.tv6 = null;
    fragment.tvVipPrice = null;
    fragment.tvPrice = null;
    fragment.iv6 = null;
    fragment.tv13 = null;
    fragment.btGetShareTask = null;
    fragment.ivGoodsPic = null;
    fragment.rlGoods = null;
    fragment.gridView = null;
    fragment.ll = null;
    fragment.iv1 = null;
    fragment.tv7 = null;
    fragment.btGetShoppingTask = null;
    fragment.iv2 = null;
    fragment.tv8 = null;
    fragment.btGetSignTask = null;
    fragment.iv3 = null;
    fragment.tv10 = null;
    fragment.btGetGzhTask = null;
    fragment.iv4 = null;
    fragment.tv11 = null;
    fragment.btGetCountTask = null;
    fragment.iv5 = null;
    fragment.tv12 = null;
    fragment.btGetEvaTask = null;
    fragment.iv7 = null;
    fragment.tv14 = null;
    fragment.tvShowMore = null;
    fragment.btGetInviteTask = null;
    fragment.scrollView = null;
    fragment.mRvWallet = null;
    fragment.tvWalletMoney = null;
    fragment.tvRechargeMoney = null;
    fragment.tvShareMoney = null;
    fragment.tvNewPerson = null;
    fragment.tvMyEarnings = null;
    fragment.quotaNumbersTv = null;
    fragment.shareFloatLl = null;
    fragment.rlMyRewardInfoLl = null;

    // Each listener captures the fragment, so a view that outlived this binding would otherwise
    // keep the fragment reachable. The stored copies are used because the fragment's own fields
    // were nulled above.
    ivUserIconView.setOnClickListener(null);
    ivUserIconView = null;
    ivVipView.setOnClickListener(null);
    ivVipView = null;
    tvGetGroupView.setOnClickListener(null);
    tvGetGroupView = null;
    rlGetGrowUpNumView.setOnClickListener(null);
    rlGetGrowUpNumView = null;
    tvUpDateView.setOnClickListener(null);
    tvUpDateView = null;
    ivInviteView.setOnClickListener(null);
    ivInviteView = null;
    ivVipPriceView.setOnClickListener(null);
    ivVipPriceView = null;
    ivVipRechargeCenterView.setOnClickListener(null);
    ivVipRechargeCenterView = null;
    btGetShareTaskView.setOnClickListener(null);
    btGetShareTaskView = null;
    rlGoodsView.setOnClickListener(null);
    rlGoodsView = null;
    btGetShoppingTaskView.setOnClickListener(null);
    btGetShoppingTaskView = null;
    btGetSignTaskView.setOnClickListener(null);
    btGetSignTaskView = null;
    btGetGzhTaskView.setOnClickListener(null);
    btGetGzhTaskView = null;
    btGetCountTaskView.setOnClickListener(null);
    btGetCountTaskView = null;
    btGetEvaTaskView.setOnClickListener(null);
    btGetEvaTaskView = null;
    tvShowMoreView.setOnClickListener(null);
    tvShowMoreView = null;
    btGetInviteTaskView.setOnClickListener(null);
    btGetInviteTaskView = null;
    shareFloatLlView.setOnClickListener(null);
    shareFloatLlView = null;
    // A clickable view added to the constructor needs the same pair of steps here, detach and then
    // null, or its listener keeps holding the fragment after unbind.
    rlMyRewardInfoLlView.setOnClickListener(null);
    rlMyRewardInfoLlView = null;
  }
}
