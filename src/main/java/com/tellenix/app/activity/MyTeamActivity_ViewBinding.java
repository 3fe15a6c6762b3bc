/*
 * Connects MyTeamActivity's layout views to its fields and sends clicks on ten of them to the
 * activity's single onClick. The constructor finds each id under the root view and casts it to the
 * field's type. Each clickable view is also kept in a private field here, so unbind can detach its
 * listener. unbind clears the activity's fields, then removes the listeners. It can run only once
 * per binding, because a second call throws IllegalStateException.
 */
package com.tellenix.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CustomViewPager;
import com.tellenix.app.view.UserGrowUpProgress;

public class MyTeamActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; setting it to null there also marks the binding as cleared.
   */
  private MyTeamActivity target;

  /**
   * Each of these keeps a clickable view, because unbind has already nulled the matching activity
   * field by the time it removes the listener.
   */
  private View tvMoneyCountView;
  private View tvChildVipView;
  private View ivAddWxView;
  private View ivBackView;
  private View ivTeamDetailView;
  private View tvSettlementView;
  private View rlZhituiView;
  private View tvView;
  private View rlVipView;
  private View tvChildVipTittleView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or wrong view type throws IllegalStateException here, with a message naming the
   * field, so a layout mismatch fails at bind time and not on first use.
   */
  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    this.target = target;

    // Scratch variable for the clickable bindings: each view is found once, cast into the activity
    // field, stored in a private field and then given a listener.
    View view;
    target.llTittle = Utils.findRequiredViewAsType(source, R.id.ll_tittle, "field 'llTittle'", LinearLayout.class);
    target.tvZhitui = Utils.findRequiredViewAsType(source, R.id.tv_zhitui, "field 'tvZhitui'", TextView.class);
    // The description names both the field and the onClick method, so an error for a missing view
    // points at both.
    view = Utils.findRequiredView(source, R.id.tv_money_count, "field 'tvMoneyCount' and method 'onClick'");
    target.tvMoneyCount = Utils.castView(view, R.id.tv_money_count, "field 'tvMoneyCount'", TextView.class);
    tvMoneyCountView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the main
    // thread re-enables clicks, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners forward to the same target.onClick, so the activity must tell them
        // apart by the view id.
        target.onClick(v);
      }
    });
    target.userGrowUpProgress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'userGrowUpProgress'", UserGrowUpProgress.class);
    target.ivLevelLogo = Utils.findRequiredViewAsType(source, R.id.iv_level_logo, "field 'ivLevelLogo'", ImageView.class);
    target.tvGrowUpNum = Utils.findRequiredViewAsType(source, R.id.tv_grow_up_num, "field 'tvGrowUpNum'", TextView.class);
    target.tvDevelopLevel = Utils.findRequiredViewAsType(source, R.id.tv_develop_level, "field 'tvDevelopLevel'", TextView.class);
    target.tvPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'tvPeopleCount'", TextView.class);
    target.tvYestodayAddPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_yestoday_add_people_num, "field 'tvYestodayAddPeopleNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_child_vip, "field 'tvChildVip' and method 'onClick'");
    target.tvChildVip = Utils.castView(view, R.id.tv_child_vip, "field 'tvChildVip'", TextView.class);
    tvChildVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vpTeam = Utils.findRequiredViewAsType(source, R.id.vp_team, "field 'vpTeam'", CustomViewPager.class);
    target.tvInviteTime = Utils.findRequiredViewAsType(source, R.id.tv_invite_time, "field 'tvInviteTime'", TextView.class);
    // The field ivUserIcon is bound to the id iv_image, so the field and id names do not match
    // here.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivUserIcon'", ImageView.class);
    target.ivUserLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_level, "field 'ivUserLevel'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_wx, "field 'ivAddWx' and method 'onClick'");
    target.ivAddWx = Utils.castView(view, R.id.iv_add_wx, "field 'ivAddWx'", ImageView.class);
    ivAddWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlRecommender = Utils.findRequiredViewAsType(source, R.id.rl_recommender, "field 'rlRecommender'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_team_detail, "field 'ivTeamDetail' and method 'onClick'");
    target.ivTeamDetail = Utils.castView(view, R.id.iv_team_detail, "field 'ivTeamDetail'", ImageView.class);
    ivTeamDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlTittle = Utils.findRequiredViewAsType(source, R.id.rl_tittle, "field 'rlTittle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_settlement, "field 'tvSettlement' and method 'onClick'");
    target.tvSettlement = Utils.castView(view, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
    tvSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhitui, "field 'rlZhitui' and method 'onClick'");
    target.rlZhitui = Utils.castView(view, R.id.rl_zhitui, "field 'rlZhitui'", RelativeLayout.class);
    rlZhituiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    // The layout id is plain tv, and this view both fills target.tv and forwards clicks to
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onClick'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip, "field 'rlVip' and method 'onClick'");
    target.rlVip = Utils.castView(view, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
    rlVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_child_vip_tittle, "field 'tvChildVipTittle' and method 'onClick'");
    target.tvChildVipTittle = Utils.castView(view, R.id.tv_child_vip_tittle, "field 'tvChildVipTittle'", TextView.class);
    tvChildVipTittleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPeopleCountTittle = Utils.findRequiredViewAsType(source, R.id.tv_people_count_tittle, "field 'tvPeopleCountTittle'", TextView.class);
    target.tvYestodayAddPeopleNumTittle = Utils.findRequiredViewAsType(source, R.id.tv_yestoday_add_people_num_tittle, "field 'tvYestodayAddPeopleNumTittle'", TextView.class);
    target.rlTittle2 = Utils.findRequiredViewAsType(source, R.id.rl_tittle2, "field 'rlTittle2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyTeamActivity target = this.target;
    // A second unbind, or an unbind after the binding was cleared, throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity no longer holds references to the views after
    // unbind.
    target.llTittle = null;
    target.tvZhitui = null;
    target.tvMoneyCount = null;
    target.userGrowUpProgress = null;
    target.ivLevelLogo = null;
    target.tvGrowUpNum = null;
    target.tvDevelopLevel = null;
    target.tvPeopleCount = null;
    target.tvYestodayAddPeopleNum = null;
    target.tvChildVip = null;
    target.vpTeam = null;
    target.tvInviteTime = null;
    target.ivUserIcon = null;
    target.ivUserLevel = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.ivAddWx = null;
    target.rlRecommender = null;
    target.scrollView = null;
    target.ivBack = null;
    target.ivTeamDetail = null;
    target.rlTittle = null;
    target.tvSettlement = null;
    target.rlZhitui = null;
    target.tvVip = null;
    target.tv = null;
    target.rlVip = null;
    target.tvChildVipTittle = null;
    target.tvPeopleCountTittle = null;
    target.tvYestodayAddPeopleNumTittle = null;
    target.rlTittle2 = null;

    // Each anonymous listener captures target, so removing it here breaks the link from the view
    // back to the activity.
    tvMoneyCountView.setOnClickListener(null);
    tvMoneyCountView = null;
    tvChildVipView.setOnClickListener(null);
    tvChildVipView = null;
    ivAddWxView.setOnClickListener(null);
    ivAddWxView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivTeamDetailView.setOnClickListener(null);
    ivTeamDetailView = null;
    tvSettlementView.setOnClickListener(null);
    tvSettlementView = null;
    rlZhituiView.setOnClickListener(null);
    rlZhituiView = null;
    tvView.setOnClickListener(null);
    tvView = null;
    rlVipView.setOnClickListener(null);
    rlVipView = null;
    tvChildVipTittleView.setOnClickListener(null);
    tvChildVipTittleView = null;
  }
}
