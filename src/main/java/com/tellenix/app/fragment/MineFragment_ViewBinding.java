/*
 * Binds the views of a MineFragment layout to the fragment's fields and sends their clicks to one
 * handler. The constructor looks up each id under the given root view and checks its type. It
 * assigns the result to the fragment field, and for clickable elements attaches a debouncing
 * listener that calls target.onViewClicked with the clicked view. It also keeps that view in a
 * private field. unbind reverses this: it nulls every fragment field the constructor set, then
 * removes each listener through the kept views. It may run only once after a successful
 * construction, and a second call throws.
 */
package com.tellenix.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CircleImageView;
import com.tellenix.app.view.CustomProgressView;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.youth.banner.Banner;

/**
 * Implementing Unbinder lets the code that created this binding release it later through unbind
 * without knowing the concrete class.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields receive the views. It stays non-null from construction until unbind, and
   * a null value afterwards is the marker unbind checks to reject a second call.
   */
  private MineFragment target;

  /**
   * Each of these View fields keeps one clickable element found in the constructor, only so unbind
   * can remove its listener later. The fragment's own fields are cleared before the listeners are
   * removed, so these copies are the only handles left at that point.
   */
  private View viewIvRedMall;

  private View viewSignInIv;

  private View viewIvSet;

  private View viewUerIcon;

  private View viewTvName;

  private View viewCopyInviteCodeTv;

  private View viewEarningsReportTv;

  private View viewMyFriendTv;

  private View viewMyAllOrderTv;

  private View viewInviteFriendTv;

  private View viewMyRedWalletRl;

  private View viewRlCashOut;

  private View viewRlRedMall;

  private View viewRlCashNum;

  private View viewCardCouponRl;

  private View viewRlTongzheng;

  private View viewMyTeacherTv;

  private View viewTvStrategies;

  private View viewMineAddressTv;

  private View viewOnlineServiceTv;

  private View viewCashCouponTv;

  private View viewKnowDetailsTv;

  private View viewApplyBecomeBusinessTv;

  private View viewActivityRuleTv;

  private View viewInviteTwoCodeIv;

  private View viewCloseWriteWxIv;

  private View viewNowBindWxTv;

  private View viewXiDouAmountRl;

  private View viewMarketingMaterialTv;

  private View viewMineVipLogoIv;

  /**
   * The vip_rights_rl element has no matching field on the fragment, so this is the only reference
   * to it and the only way unbind can detach its listener.
   */
  private View viewVipRightsRl;

  /**
   * Binds every view by id under source, which must be the inflated root that contains all of
   * them. The lookups run in order and stop at the first failure. For example, if R.id.tv_name is
   * missing, an IllegalStateException is thrown there, the fields after it stay unassigned and no
   * binding object is returned that could be unbound.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // findRequiredView returns a plain View with no type check, so any element type carrying
    // view_status is accepted here, unlike the cast lookups below.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    // Reused for each clickable element: it holds the raw view long enough to cast it into the
    // fragment field, remember it for unbind and attach the listener.
    View view;
    // The description string only feeds the exception message. Naming both the field and
    // onViewClicked tells the reader that removing this id breaks both the field binding and the
    // click handling.
    view = Utils.findRequiredView(source, R.id.iv_red_mall, "field 'ivRedMall' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws IllegalStateException with the
    // field description if it does not match, so the layout element must be an ImageView or a
    // subclass.
    target.ivRedMall = Utils.castView(view, R.id.iv_red_mall, "field 'ivRedMall'", ImageView.class);
    viewIvRedMall = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag among all its instances and
    // re-enables it by posting to the main thread. A second tap on any bound element before that
    // post runs is therefore dropped. For example, tapping ivSet and then tvName before the
    // re-enable runs delivers only the ivSet click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is the final constructor parameter, so each listener keeps a reference to the
        // fragment until unbind removes the listener from its view. Every element passes the
        // clicked view itself, which lets one onViewClicked serve all of them.
        target.onViewClicked(clickedView);
      }
    });
    // Like iv_red_mall, the sign-in element is both a fragment field and a click source.
    // Reordering these blocks changes nothing except which missing id is reported first.
    view = Utils.findRequiredView(source, R.id.sign_in_iv, "field 'signInIv' and method 'onViewClicked'");
    target.signInIv = Utils.castView(view, R.id.sign_in_iv, "field 'signInIv'", ImageView.class);
    viewSignInIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClicked'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    viewIvSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call. It is used for
    // elements without a click handler, so nothing is stored in this binding for them and unbind
    // only nulls the fragment field.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", LinearLayout.class);
    // The element must be the project's CircleImageView or a subclass, otherwise the cast check
    // throws; a plain ImageView in the layout would fail here.
    view = Utils.findRequiredView(source, R.id.uer_icon, "field 'uerIcon' and method 'onViewClicked'");
    target.uerIcon = Utils.castView(view, R.id.uer_icon, "field 'uerIcon'", CircleImageView.class);
    viewUerIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvName is both shown as text and clickable, so it goes through the two-step lookup that
    // yields a field plus a listener rather than the one-step typed lookup.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The invite code text itself is display-only; only the neighbouring copy element gets a click
    // listener.
    target.inviteCodeTv = Utils.findRequiredViewAsType(source, R.id.invite_code_tv, "field 'inviteCodeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_invite_code_tv, "field 'copyInviteCodeTv' and method 'onViewClicked'");
    target.copyInviteCodeTv = Utils.castView(view, R.id.copy_invite_code_tv, "field 'copyInviteCodeTv'", TextView.class);
    viewCopyInviteCodeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The run of display-only views that follows is bound with typed lookups and no listeners.
    // Each must still be present in the layout, since every lookup in this constructor is the
    // required variant.
    target.inviteCodeLl = Utils.findRequiredViewAsType(source, R.id.invite_code_ll, "field 'inviteCodeLl'", LinearLayout.class);
    target.userInfoLl = Utils.findRequiredViewAsType(source, R.id.user_info_ll, "field 'userInfoLl'", LinearLayout.class);
    target.consumerAmountTv = Utils.findRequiredViewAsType(source, R.id.consumer_amount_tv, "field 'consumerAmountTv'", TextView.class);
    target.saveAmountTv = Utils.findRequiredViewAsType(source, R.id.save_amount_tv, "field 'saveAmountTv'", TextView.class);
    target.generalUserLl = Utils.findRequiredViewAsType(source, R.id.general_user_ll, "field 'generalUserLl'", LinearLayout.class);
    target.rocketIv = Utils.findRequiredViewAsType(source, R.id.rocket_iv, "field 'rocketIv'", ImageView.class);
    target.updateProgressNumTv = Utils.findRequiredViewAsType(source, R.id.update_progress_num_tv, "field 'updateProgressNumTv'", TextView.class);
    // Checked against the project's CustomProgressView, so the layout must use that class or a
    // subclass for update_progress_cpv.
    target.updateProgressCpv = Utils.findRequiredViewAsType(source, R.id.update_progress_cpv, "field 'updateProgressCpv'", CustomProgressView.class);
    target.vipUpdateRl = Utils.findRequiredViewAsType(source, R.id.vip_update_rl, "field 'vipUpdateRl'", RelativeLayout.class);
    target.addEarningsTv = Utils.findRequiredViewAsType(source, R.id.add_earnings_tv, "field 'addEarningsTv'", TextView.class);
    target.updateSuccessRl = Utils.findRequiredViewAsType(source, R.id.update_success_rl, "field 'updateSuccessRl'", RelativeLayout.class);
    target.todayEstimateAmountTv = Utils.findRequiredViewAsType(source, R.id.today_estimate_amount_tv, "field 'todayEstimateAmountTv'", TextView.class);
    target.monthEstimateAmountTv = Utils.findRequiredViewAsType(source, R.id.month_estimate_amount_tv, "field 'monthEstimateAmountTv'", TextView.class);
    target.lastMonthAmountTv = Utils.findRequiredViewAsType(source, R.id.last_month_amount_tv, "field 'lastMonthAmountTv'", TextView.class);
    target.highBusinessLl = Utils.findRequiredViewAsType(source, R.id.high_business_ll, "field 'highBusinessLl'", LinearLayout.class);
    // From here clickable and display-only entries alternate. The lookup style chosen for each id
    // (two-step with a listener, or typed without one) decides whether a tap on it reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.earnings_report_tv, "field 'earningsReportTv' and method 'onViewClicked'");
    target.earningsReportTv = Utils.castView(view, R.id.earnings_report_tv, "field 'earningsReportTv'", TextView.class);
    viewEarningsReportTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_friend_tv, "field 'myFriendTv' and method 'onViewClicked'");
    target.myFriendTv = Utils.castView(view, R.id.my_friend_tv, "field 'myFriendTv'", TextView.class);
    viewMyFriendTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_all_order_tv, "field 'myAllOrderTv' and method 'onViewClicked'");
    target.myAllOrderTv = Utils.castView(view, R.id.my_all_order_tv, "field 'myAllOrderTv'", TextView.class);
    viewMyAllOrderTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_friend_tv, "field 'inviteFriendTv' and method 'onViewClicked'");
    target.inviteFriendTv = Utils.castView(view, R.id.invite_friend_tv, "field 'inviteFriendTv'", TextView.class);
    viewInviteFriendTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Although this element is clickable like the ones before it, its field is checked below as a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.my_red_wallet_rl, "field 'myRedWalletRl' and method 'onViewClicked'");
    // The cast target is LinearLayout, so turning my_red_wallet_rl into a RelativeLayout in the
    // layout would make castView throw even though the id still exists. The fragment field's
    // declared type, the layout and this class must change together.
    target.myRedWalletRl = Utils.castView(view, R.id.my_red_wallet_rl, "field 'myRedWalletRl'", LinearLayout.class);
    viewMyRedWalletRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvMoney only receives the view; this binding sets no text on it.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cash_out, "field 'rlCashOut' and method 'onViewClicked'");
    target.rlCashOut = Utils.castView(view, R.id.rl_cash_out, "field 'rlCashOut'", RelativeLayout.class);
    viewRlCashOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRedPrice = Utils.findRequiredViewAsType(source, R.id.tv_red_price, "field 'tvRedPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_red_mall, "field 'rlRedMall' and method 'onViewClicked'");
    target.rlRedMall = Utils.castView(view, R.id.rl_red_mall, "field 'rlRedMall'", RelativeLayout.class);
    viewRlRedMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cash_num, "field 'rlCashNum' and method 'onViewClicked'");
    target.rlCashNum = Utils.castView(view, R.id.rl_cash_num, "field 'rlCashNum'", RelativeLayout.class);
    viewRlCashNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cardCouponTv = Utils.findRequiredViewAsType(source, R.id.card_coupon_tv, "field 'cardCouponTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_coupon_rl, "field 'cardCouponRl' and method 'onViewClicked'");
    target.cardCouponRl = Utils.castView(view, R.id.card_coupon_rl, "field 'cardCouponRl'", RelativeLayout.class);
    viewCardCouponRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTongzheng = Utils.findRequiredViewAsType(source, R.id.tv_tongzheng, "field 'tvTongzheng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tongzheng, "field 'rlTongzheng' and method 'onViewClicked'");
    target.rlTongzheng = Utils.castView(view, R.id.rl_tongzheng, "field 'rlTongzheng'", RelativeLayout.class);
    viewRlTongzheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Banner comes from the com.youth.banner library; the binding only assigns the instance and
    // does not configure it.
    target.mineBanner = Utils.findRequiredViewAsType(source, R.id.mine_banner, "field 'mineBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.my_teacher_tv, "field 'myTeacherTv' and method 'onViewClicked'");
    target.myTeacherTv = Utils.castView(view, R.id.my_teacher_tv, "field 'myTeacherTv'", TextView.class);
    viewMyTeacherTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.giftConversionTv = Utils.findRequiredViewAsType(source, R.id.gift_conversion_tv, "field 'giftConversionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_strategies, "field 'tvStrategies' and method 'onViewClicked'");
    target.tvStrategies = Utils.castView(view, R.id.tv_strategies, "field 'tvStrategies'", TextView.class);
    viewTvStrategies = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_address_tv, "field 'mineAddressTv' and method 'onViewClicked'");
    target.mineAddressTv = Utils.castView(view, R.id.mine_address_tv, "field 'mineAddressTv'", TextView.class);
    viewMineAddressTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_service_tv, "field 'onlineServiceTv' and method 'onViewClicked'");
    target.onlineServiceTv = Utils.castView(view, R.id.online_service_tv, "field 'onlineServiceTv'", TextView.class);
    viewOnlineServiceTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cash_coupon_tv, "field 'cashCouponTv' and method 'onViewClicked'");
    target.cashCouponTv = Utils.castView(view, R.id.cash_coupon_tv, "field 'cashCouponTv'", TextView.class);
    viewCashCouponTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.serviceHelpTv = Utils.findRequiredViewAsType(source, R.id.service_help_tv, "field 'serviceHelpTv'", TextView.class);
    // Only the reference is assigned; this binding sets no adapter or layout manager.
    target.bestRecommendRv = Utils.findRequiredViewAsType(source, R.id.best_recommend_rv, "field 'bestRecommendRv'", RecyclerView.class);
    // llRoot is checked against the project's ProgressLinearLayout, a different type from the
    // plain LinearLayout used for other containers here.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", ProgressLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.know_details_tv, "field 'knowDetailsTv' and method 'onViewClicked'");
    target.knowDetailsTv = Utils.castView(view, R.id.know_details_tv, "field 'knowDetailsTv'", TextView.class);
    viewKnowDetailsTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_become_business_tv, "field 'applyBecomeBusinessTv' and method 'onViewClicked'");
    target.applyBecomeBusinessTv = Utils.castView(view, R.id.apply_become_business_tv, "field 'applyBecomeBusinessTv'", TextView.class);
    viewApplyBecomeBusinessTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // notLoginRightsRl is display-only here: it has no listener and no entry among the kept click
    // views.
    target.notLoginRightsRl = Utils.findRequiredViewAsType(source, R.id.not_login_rights_rl, "field 'notLoginRightsRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_rule_tv, "field 'activityRuleTv' and method 'onViewClicked'");
    target.activityRuleTv = Utils.castView(view, R.id.activity_rule_tv, "field 'activityRuleTv'", TextView.class);
    viewActivityRuleTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.bestRecommendFontTv = Utils.findRequiredViewAsType(source, R.id.best_recommend_font_tv, "field 'bestRecommendFontTv'", TextView.class);
    target.wxFontTipTv = Utils.findRequiredViewAsType(source, R.id.wx_font_tip_tv, "field 'wxFontTipTv'", TextView.class);
    target.myTeacherLl = Utils.findRequiredViewAsType(source, R.id.my_teacher_ll, "field 'myTeacherLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.invite_two_code_iv, "field 'inviteTwoCodeIv' and method 'onViewClicked'");
    target.inviteTwoCodeIv = Utils.castView(view, R.id.invite_two_code_iv, "field 'inviteTwoCodeIv'", ImageView.class);
    viewInviteTwoCodeIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.gameListRv = Utils.findRequiredViewAsType(source, R.id.game_list_rv, "field 'gameListRv'", RecyclerView.class);
    target.gameListLl = Utils.findRequiredViewAsType(source, R.id.game_list_ll, "field 'gameListLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close_write_wx_iv, "field 'closeWriteWxIv' and method 'onViewClicked'");
    target.closeWriteWxIv = Utils.castView(view, R.id.close_write_wx_iv, "field 'closeWriteWxIv'", ImageView.class);
    viewCloseWriteWxIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // nowBindWxTv and closeWriteWxIv both get listeners, while the writeWxRl container bound after
    // them does not.
    view = Utils.findRequiredView(source, R.id.now_bind_wx_tv, "field 'nowBindWxTv' and method 'onViewClicked'");
    target.nowBindWxTv = Utils.castView(view, R.id.now_bind_wx_tv, "field 'nowBindWxTv'", TextView.class);
    viewNowBindWxTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.writeWxRl = Utils.findRequiredViewAsType(source, R.id.write_wx_rl, "field 'writeWxRl'", RelativeLayout.class);
    target.xiDouAmountTv = Utils.findRequiredViewAsType(source, R.id.xi_dou_amount_tv, "field 'xiDouAmountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xi_dou_amount_rl, "field 'xiDouAmountRl' and method 'onViewClicked'");
    // Cast to LinearLayout as well, so the fragment field and the layout element have to agree
    // with that type.
    target.xiDouAmountRl = Utils.castView(view, R.id.xi_dou_amount_rl, "field 'xiDouAmountRl'", LinearLayout.class);
    viewXiDouAmountRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.marketing_material_tv, "field 'marketingMaterialTv' and method 'onViewClicked'");
    target.marketingMaterialTv = Utils.castView(view, R.id.marketing_material_tv, "field 'marketingMaterialTv'", TextView.class);
    viewMarketingMaterialTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last element that gets both a fragment field and a listener. A new clickable view added here
    // needs a matching kept-view field above and entries in both halves of unbind.
    view = Utils.findRequiredView(source, R.id.mine_vip_logo_iv, "field 'mineVipLogoIv' and method 'onViewClicked'");
    target.mineVipLogoIv = Utils.castView(view, R.id.mine_vip_logo_iv, "field 'mineVipLogoIv'", ImageView.class);
    viewMineVipLogoIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Here the description names only the method, because the fragment has no field for
    // vip_rights_rl. The view is looked up solely to attach the click listener, and a missing id
    // still throws.
    view = Utils.findRequiredView(source, R.id.vip_rights_rl, "method 'onViewClicked'");
    viewVipRightsRl = view;
    // Clicks on this element reach the same onViewClicked as the rest, with the vip_rights_rl view
    // as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Releases the binding: it first clears the fragment's view fields, then detaches every
   * listener.
   */
  @Override
  public void unbind() {
    // Copied into a local so the field can be nulled before the fragment fields are cleared, while
    // the local still reaches them.
    MineFragment target = this.target;
    // A second call finds target already null and throws: binding once and calling unbind twice
    // gives IllegalStateException on the second call. The guard also means the kept view fields
    // below are non-null whenever they are reached, since only a completed constructor produces a
    // binding.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so if a later line throws, a retry fails at the guard instead
    // of repeating work.
    this.target = null;
    // Every fragment field assigned by the constructor is nulled from here on. Fragment code that
    // reads one of these views after unbind will get null and must allow for it.
    target.viewStatus = null;
    target.ivRedMall = null;
    target.signInIv = null;
    target.ivSet = null;
    target.rl = null;
    target.uerIcon = null;
    target.tvName = null;
    target.inviteCodeTv = null;
    target.copyInviteCodeTv = null;
    target.inviteCodeLl = null;
    target.userInfoLl = null;
    target.consumerAmountTv = null;
    target.saveAmountTv = null;
    target.generalUserLl = null;
    target.rocketIv = null;
    target.updateProgressNumTv = null;
    target.updateProgressCpv = null;
    target.vipUpdateRl = null;
    target.addEarningsTv = null;
    target.updateSuccessRl = null;
    target.todayEstimateAmountTv = null;
    target.monthEstimateAmountTv = null;
    target.lastMonthAmountTv = null;
    target.highBusinessLl = null;
    target.earningsReportTv = null;
    target.myFriendTv = null;
    target.myAllOrderTv = null;
    target.inviteFriendTv = null;
    target.myRedWalletRl = null;
    target.tvMoney = null;
    target.rlCashOut = null;
    target.tvRedPrice = null;
    target.rlRedMall = null;
    target.tvCash = null;
    target.rlCashNum = null;
    target.cardCouponTv = null;
    target.cardCouponRl = null;
    target.iv = null;
    target.tvTongzheng = null;
    target.rlTongzheng = null;
    target.mineBanner = null;
    target.myTeacherTv = null;
    target.giftConversionTv = null;
    target.tvStrategies = null;
    target.mineAddressTv = null;
    target.onlineServiceTv = null;
    target.cashCouponTv = null;
    target.serviceHelpTv = null;
    target.bestRecommendRv = null;
    target.llRoot = null;
    target.knowDetailsTv = null;
    target.applyBecomeBusinessTv = null;
    target.notLoginRightsRl = null;
    target.activityRuleTv = null;
    target.bestRecommendFontTv = null;
    target.wxFontTipTv = null;
    target.myTeacherLl = null;
    target.inviteTwoCodeIv = null;
    target.gameListRv = null;
    target.gameListLl = null;
    target.closeWriteWxIv = null;
    target.nowBindWxTv = null;
    target.writeWxRl = null;
    target.xiDouAmountTv = null;
    target.xiDouAmountRl = null;
    target.marketingMaterialTv = null;
    target.mineVipLogoIv = null;

    // Removing each listener breaks the chain from view to listener to the fragment captured as
    // target. These binding fields are the only handles left because the fragment fields were
    // cleared above.
    viewIvRedMall.setOnClickListener(null);
    // The binding drops its own reference too, so after unbind it holds no views and no fragment.
    viewIvRedMall = null;
    viewSignInIv.setOnClickListener(null);
    viewSignInIv = null;
    viewIvSet.setOnClickListener(null);
    viewIvSet = null;
    viewUerIcon.setOnClickListener(null);
    viewUerIcon = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewCopyInviteCodeTv.setOnClickListener(null);
    viewCopyInviteCodeTv = null;
    viewEarningsReportTv.setOnClickListener(null);
    viewEarningsReportTv = null;
    viewMyFriendTv.setOnClickListener(null);
    viewMyFriendTv = null;
    viewMyAllOrderTv.setOnClickListener(null);
    viewMyAllOrderTv = null;
    viewInviteFriendTv.setOnClickListener(null);
    viewInviteFriendTv = null;
    viewMyRedWalletRl.setOnClickListener(null);
    viewMyRedWalletRl = null;
    viewRlCashOut.setOnClickListener(null);
    viewRlCashOut = null;
    viewRlRedMall.setOnClickListener(null);
    viewRlRedMall = null;
    viewRlCashNum.setOnClickListener(null);
    viewRlCashNum = null;
    viewCardCouponRl.setOnClickListener(null);
    viewCardCouponRl = null;
    viewRlTongzheng.setOnClickListener(null);
    viewRlTongzheng = null;
    viewMyTeacherTv.setOnClickListener(null);
    viewMyTeacherTv = null;
    viewTvStrategies.setOnClickListener(null);
    viewTvStrategies = null;
    viewMineAddressTv.setOnClickListener(null);
    viewMineAddressTv = null;
    viewOnlineServiceTv.setOnClickListener(null);
    viewOnlineServiceTv = null;
    viewCashCouponTv.setOnClickListener(null);
    viewCashCouponTv = null;
    viewKnowDetailsTv.setOnClickListener(null);
    viewKnowDetailsTv = null;
    viewApplyBecomeBusinessTv.setOnClickListener(null);
    viewApplyBecomeBusinessTv = null;
    viewActivityRuleTv.setOnClickListener(null);
    viewActivityRuleTv = null;
    viewInviteTwoCodeIv.setOnClickListener(null);
    viewInviteTwoCodeIv = null;
    viewCloseWriteWxIv.setOnClickListener(null);
    viewCloseWriteWxIv = null;
    viewNowBindWxTv.setOnClickListener(null);
    viewNowBindWxTv = null;
    viewXiDouAmountRl.setOnClickListener(null);
    viewXiDouAmountRl = null;
    viewMarketingMaterialTv.setOnClickListener(null);
    viewMarketingMaterialTv = null;
    viewMineVipLogoIv.setOnClickListener(null);
    viewMineVipLogoIv = null;
    // vip_rights_rl is released only here, since no fragment field was ever set for it.
    viewVipRightsRl.setOnClickListener(null);
    viewVipRightsRl = null;
  }
}
