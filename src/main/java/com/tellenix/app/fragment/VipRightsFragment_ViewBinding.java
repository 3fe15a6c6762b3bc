/*
 * Wires a VipRightsFragment to its inflated layout. The constructor looks up 36 views under the
 * given root and stores each one in a field of the fragment. It also gives 13 of them a debounced
 * click listener that forwards to the fragment's single onViewClicked(View) handler. The binder
 * keeps its own reference to each clickable view so unbind() can detach those listeners after the
 * fragment's fields are nulled. Construction binds, unbind() releases, and a second unbind()
 * throws, so each binder instance serves one bind/unbind cycle.
 */
package com.tellenix.app.fragment;

import android.view.View;
import android.widget.FrameLayout;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VipRightsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and cleared by unbind(), where null
   * means the bindings were already released.
   */
  private VipRightsFragment target;

  /**
   * This and the other *View fields hold the same objects stored in the fragment's clickable
   * fields. unbind() nulls the fragment's fields first and still needs these references to remove
   * the click listeners.
   */
  private View vipRightsTitleLeftIcoView;

  private View vipGradeIvView;

  private View vipUpdateTvView;

  private View earningsReportTvView;

  private View shareGetMoneyLlView;

  private View balanceFontTvView;

  private View renewVipTvView;

  private View gradeVipTvView;

  private View skipCardWalletTvView;

  private View discountNumTvView;

  private View moreRedPackageTvView;

  private View moreRecommendTvView;

  private View shareFloatLlView;

  /**
   * target is final because each anonymous listener below captures it, so the listeners call the
   * fragment passed here, not this.target. Every lookup searches beneath source, and a missing id
   * or a view of the wrong class makes the whole bind fail. The layout must therefore contain all
   * 36 ids with matching types.
   */
  public VipRightsFragment_ViewBinding(final VipRightsFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views take two steps. findRequiredView fetches the plain View, which gets the
    // listener and is kept in the binder's field. castView then checks it and casts it to the
    // fragment field's type. The description string names both the field and the handler for the
    // library's error message.
    view = Utils.findRequiredView(source, R.id.vip_rights_title_leftIco, "field 'vipRightsTitleLeftIco' and method 'onViewClicked'");
    target.vipRightsTitleLeftIco = Utils.castView(view, R.id.vip_rights_title_leftIco, "field 'vipRightsTitleLeftIco'", ImageView.class);
    vipRightsTitleLeftIcoView = view;
    // DebouncingOnClickListener suppresses a second click that arrives before the first has been
    // handled, so a fast double tap triggers onViewClicked once. Every clickable view gets this
    // same handler, so the fragment has to branch on v's id to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are fetched and cast in one call and get no listener, so the binder keeps
    // no extra reference to them.
    target.vipRightsTitleText = Utils.findRequiredViewAsType(source, R.id.vip_rights_title_text, "field 'vipRightsTitleText'", TextView.class);
    target.vipRightsTitleBar = Utils.findRequiredViewAsType(source, R.id.vip_rights_title_bar, "field 'vipRightsTitleBar'", RelativeLayout.class);
    target.vipRightsHeadPortraitIv = Utils.findRequiredViewAsType(source, R.id.vip_rights_head_portrait_iv, "field 'vipRightsHeadPortraitIv'", CircleImageView.class);
    target.vipUserNameTv = Utils.findRequiredViewAsType(source, R.id.vip_user_name_tv, "field 'vipUserNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_grade_iv, "field 'vipGradeIv' and method 'onViewClicked'");
    target.vipGradeIv = Utils.castView(view, R.id.vip_grade_iv, "field 'vipGradeIv'", ImageView.class);
    vipGradeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vipExpireTimeTv = Utils.findRequiredViewAsType(source, R.id.vip_expire_time_tv, "field 'vipExpireTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_update_tv, "field 'vipUpdateTv' and method 'onViewClicked'");
    target.vipUpdateTv = Utils.castView(view, R.id.vip_update_tv, "field 'vipUpdateTv'", TextView.class);
    vipUpdateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.accountBalanceTv = Utils.findRequiredViewAsType(source, R.id.account_balance_tv, "field 'accountBalanceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.earnings_report_tv, "field 'earningsReportTv' and method 'onViewClicked'");
    target.earningsReportTv = Utils.castView(view, R.id.earnings_report_tv, "field 'earningsReportTv'", TextView.class);
    earningsReportTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.allAmountTv = Utils.findRequiredViewAsType(source, R.id.all_amount_tv, "field 'allAmountTv'", TextView.class);
    target.todayAmountTv = Utils.findRequiredViewAsType(source, R.id.today_amount_tv, "field 'todayAmountTv'", TextView.class);
    target.shareGetMoneyTv = Utils.findRequiredViewAsType(source, R.id.share_get_money_tv, "field 'shareGetMoneyTv'", TextView.class);
    // Click targets are not limited to text and images. This LinearLayout is clickable as a whole,
    // and the container itself is what onViewClicked receives as v.
    view = Utils.findRequiredView(source, R.id.share_get_money_ll, "field 'shareGetMoneyLl' and method 'onViewClicked'");
    target.shareGetMoneyLl = Utils.castView(view, R.id.share_get_money_ll, "field 'shareGetMoneyLl'", LinearLayout.class);
    shareGetMoneyLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_font_tv, "field 'balanceFontTv' and method 'onViewClicked'");
    target.balanceFontTv = Utils.castView(view, R.id.balance_font_tv, "field 'balanceFontTv'", TextView.class);
    balanceFontTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.balanceTipTv = Utils.findRequiredViewAsType(source, R.id.balance_tip_tv, "field 'balanceTipTv'", TextView.class);
    target.remainNumberTv = Utils.findRequiredViewAsType(source, R.id.remain_number_tv, "field 'remainNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.renew_vip_tv, "field 'renewVipTv' and method 'onViewClicked'");
    target.renewVipTv = Utils.castView(view, R.id.renew_vip_tv, "field 'renewVipTv'", TextView.class);
    renewVipTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.grade_vip_tv, "field 'gradeVipTv' and method 'onViewClicked'");
    target.gradeVipTv = Utils.castView(view, R.id.grade_vip_tv, "field 'gradeVipTv'", TextView.class);
    gradeVipTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // remainNumberLl is cast to FrameLayout, so the element with this id in the layout has to be a
    // FrameLayout or a subclass, or binding fails.
    target.remainNumberLl = Utils.findRequiredViewAsType(source, R.id.remain_number_ll, "field 'remainNumberLl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.skip_card_wallet_tv, "field 'skipCardWalletTv' and method 'onViewClicked'");
    target.skipCardWalletTv = Utils.castView(view, R.id.skip_card_wallet_tv, "field 'skipCardWalletTv'", TextView.class);
    skipCardWalletTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_num_tv, "field 'discountNumTv' and method 'onViewClicked'");
    target.discountNumTv = Utils.castView(view, R.id.discount_num_tv, "field 'discountNumTv'", TextView.class);
    discountNumTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // RecyclerViews are only located here. Their adapters and layout managers are left for the
    // fragment to set after binding.
    target.discountListRv = Utils.findRequiredViewAsType(source, R.id.discount_list_rv, "field 'discountListRv'", RecyclerView.class);
    target.myRedWalletMoney = Utils.findRequiredViewAsType(source, R.id.my_red_wallet_money, "field 'myRedWalletMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_red_package_tv, "field 'moreRedPackageTv' and method 'onViewClicked'");
    target.moreRedPackageTv = Utils.castView(view, R.id.more_red_package_tv, "field 'moreRedPackageTv'", TextView.class);
    moreRedPackageTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.redGoodsRv = Utils.findRequiredViewAsType(source, R.id.red_goods_rv, "field 'redGoodsRv'", RecyclerView.class);
    target.vipSiftListRv = Utils.findRequiredViewAsType(source, R.id.vip_sift_list_rv, "field 'vipSiftListRv'", RecyclerView.class);
    // Two SmartRefreshLayout instances are bound, vipSiftSrl here and refreshVipRightsSrl below.
    // The binder attaches no listeners to either of them.
    target.vipSiftSrl = Utils.findRequiredViewAsType(source, R.id.vip_sift_srl, "field 'vipSiftSrl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.more_recommend_tv, "field 'moreRecommendTv' and method 'onViewClicked'");
    target.moreRecommendTv = Utils.castView(view, R.id.more_recommend_tv, "field 'moreRecommendTv'", TextView.class);
    moreRecommendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.refreshVipRightsSrl = Utils.findRequiredViewAsType(source, R.id.refresh_vip_rights_srl, "field 'refreshVipRightsSrl'", SmartRefreshLayout.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.quotaNumbersTv = Utils.findRequiredViewAsType(source, R.id.quota_numbers_tv, "field 'quotaNumbersTv'", TextView.class);
    // shareFloatLl is the last clickable view. Like shareGetMoneyLl, it is a LinearLayout that
    // receives the debounced handler.
    view = Utils.findRequiredView(source, R.id.share_float_ll, "field 'shareFloatLl' and method 'onViewClicked'");
    target.shareFloatLl = Utils.castView(view, R.id.share_float_ll, "field 'shareFloatLl'", LinearLayout.class);
    shareFloatLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vipRightsRl = Utils.findRequiredViewAsType(source, R.id.vip_rights_rl, "field 'vipRightsRl'", RelativeLayout.class);
    target.redGoodsLl = Utils.findRequiredViewAsType(source, R.id.red_goods_ll, "field 'redGoodsLl'", LinearLayout.class);
  }

  /**
   * Releases the bindings in two passes. First every fragment field set by the constructor is
   * nulled, so the fragment no longer holds the views. Then each of the 13 clickable views has its
   * listener removed, so it no longer holds the fragment through the captured target.
   */
  @Override
  public void unbind() {
    VipRightsFragment target = this.target;
    // Copying to a local before the check lets the method clear this.target at once and still work
    // with the fragment. A second call finds null and throws IllegalStateException rather than a
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 36 fields assigned in the constructor are cleared here. A field added to the constructor
    // needs a matching line here, or its view stays referenced after unbind.
    target.vipRightsTitleLeftIco = null;
    target.vipRightsTitleText = null;
    target.vipRightsTitleBar = null;
    target.vipRightsHeadPortraitIv = null;
    target.vipUserNameTv = null;
    target.vipGradeIv = null;
    target.vipExpireTimeTv = null;
    target.vipUpdateTv = null;
    target.accountBalanceTv = null;
    target.earningsReportTv = null;
    target.allAmountTv = null;
    target.todayAmountTv = null;
    target.shareGetMoneyTv = null;
    target.shareGetMoneyLl = null;
    target.balanceFontTv = null;
    target.balanceTipTv = null;
    target.remainNumberTv = null;
    target.renewVipTv = null;
    target.gradeVipTv = null;
    target.remainNumberLl = null;
    target.skipCardWalletTv = null;
    target.discountNumTv = null;
    target.discountListRv = null;
    target.myRedWalletMoney = null;
    target.moreRedPackageTv = null;
    target.redGoodsRv = null;
    target.vipSiftListRv = null;
    target.vipSiftSrl = null;
    target.moreRecommendTv = null;
    target.scrollView = null;
    target.refreshVipRightsSrl = null;
    target.imageView3 = null;
    target.quotaNumbersTv = null;
    target.shareFloatLl = null;
    target.vipRightsRl = null;
    target.redGoodsLl = null;

    // Setting the listener to null detaches the anonymous listener, which holds the fragment. The
    // binder's own reference to the view is then dropped too.
    vipRightsTitleLeftIcoView.setOnClickListener(null);
    vipRightsTitleLeftIcoView = null;
    vipGradeIvView.setOnClickListener(null);
    vipGradeIvView = null;
    vipUpdateTvView.setOnClickListener(null);
    vipUpdateTvView = null;
    earningsReportTvView.setOnClickListener(null);
    earningsReportTvView = null;
    shareGetMoneyLlView.setOnClickListener(null);
    shareGetMoneyLlView = null;
    balanceFontTvView.setOnClickListener(null);
    balanceFontTvView = null;
    renewVipTvView.setOnClickListener(null);
    renewVipTvView = null;
    gradeVipTvView.setOnClickListener(null);
    gradeVipTvView = null;
    skipCardWalletTvView.setOnClickListener(null);
    skipCardWalletTvView = null;
    discountNumTvView.setOnClickListener(null);
    discountNumTvView = null;
    moreRedPackageTvView.setOnClickListener(null);
    moreRedPackageTvView = null;
    moreRecommendTvView.setOnClickListener(null);
    moreRecommendTvView = null;
    shareFloatLlView.setOnClickListener(null);
    shareFloatLlView = null;
  }
}
