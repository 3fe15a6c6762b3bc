/*
 * Connects an UpdateLocalDetailsFragment to the views of its inflated layout and later disconnects
 * it. The constructor looks up each required view in the source view by resource id, checks its
 * class, and writes it into a field of the fragment. Seventeen of those views also get a
 * debouncing click listener that forwards every click to the fragment's single onViewClicked(View)
 * method. The binding keeps its own references to those seventeen clickable views so that unbind()
 * can still clear their listeners after it has nulled the fragment's fields. The constructor must
 * run once the layout exists, and unbind() may run only once after it.
 */
package com.tellenix.app.fragment.local;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tellenix.app.R;
import com.tellenix.app.view.NoScrollWebView;
import com.tellenix.app.view.widget.NiceImageView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Implements Unbinder so the owner can hold this object and call unbind() when the view hierarchy
 * goes away; each instance serves one fragment and one source view tree.
 */
public class UpdateLocalDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields the constructor fills in; unbind() sets this to null, and that null is
   * how a second unbind() call is detected and rejected.
   */
  private UpdateLocalDetailsFragment target;

  /**
   * Each of the seventeen view fields below holds a view that got a click listener in the
   * constructor. They are kept here rather than read back from the fragment because unbind() has
   * already nulled the fragment's fields by the time it removes the listeners.
   */
  private View viewExpandRecommendReasonTv;

  private View viewSameShopMoreRecommendTv;

  private View viewOtherMoreRecommendTv;

  private View viewNearShopNavigationTv;

  private View viewNearShopContractTv;

  private View viewNearShopNumTv;

  private View viewSpreadGetMoneyTv;

  private View viewLocalServiceRuleTv;

  private View viewLocalXiDouConversionLl;

  private View viewXiSpellGroupOrderTv;

  private View viewHelpActivityTipFl;

  private View viewAboutRefundTv;

  private View viewRlCashTicket;

  private View viewLocalBeanSpellLl;

  private View viewHelpShareInviteRl;

  private View viewMyHelpOrderTv;

  private View viewHelpRuleTv;

  /**
   * Binds every field in one pass over source, which must contain every id looked up below. If an
   * id is missing or names the wrong widget class, the lookup throws and the fragment is left
   * partly bound, with only the fields assigned before that point set.
   */
  public UpdateLocalDetailsFragment_ViewBinding(final UpdateLocalDetailsFragment target,
      View source) {
    // Stored first so that unbind() has the fragment to clear, even though the constructor itself
    // only uses the parameter.
    this.target = target;

    // Scratch variable reused for each clickable view. It holds the untyped result of
    // findRequiredView so that the same object can be cast for the fragment field, stored in this
    // binding and given a listener.
    View view;
    // Plain bindings use findRequiredViewAsType, which finds and casts in one step. The quoted
    // text names the field and only appears in the failure message, so keep it in step with the
    // field name when renaming.
    target.temNsWebView = Utils.findRequiredViewAsType(source, R.id.tem_ns_webView, "field 'temNsWebView'", NoScrollWebView.class);
    target.noticeInfoListRv = Utils.findRequiredViewAsType(source, R.id.notice_info_list_rv, "field 'noticeInfoListRv'", RecyclerView.class);
    target.otherRecommendRv = Utils.findRequiredViewAsType(source, R.id.other_recommend_rv, "field 'otherRecommendRv'", RecyclerView.class);
    target.updateGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.update_goods_name_tv, "field 'updateGoodsNameTv'", TextView.class);
    target.updateGoodsVipPriceTv = Utils.findRequiredViewAsType(source, R.id.update_goods_vip_price_tv, "field 'updateGoodsVipPriceTv'", TextView.class);
    target.updateGoodsOriginalPriceTv = Utils.findRequiredViewAsType(source, R.id.update_goods_original_price_tv, "field 'updateGoodsOriginalPriceTv'", TextView.class);
    target.updateGoodsStockTv = Utils.findRequiredViewAsType(source, R.id.update_goods_stock_tv, "field 'updateGoodsStockTv'", TextView.class);
    target.localLifeGoodsReturnMoneyTv = Utils.findRequiredViewAsType(source, R.id.local_life_goods_return_money_tv, "field 'localLifeGoodsReturnMoneyTv'", TextView.class);
    target.localLifeGoodsReturnMoneyLl = Utils.findRequiredViewAsType(source, R.id.local_life_goods_return_money_ll, "field 'localLifeGoodsReturnMoneyLl'", LinearLayout.class);
    target.localLifeGoodsReturnBeanTv = Utils.findRequiredViewAsType(source, R.id.local_life_goods_return_bean_tv, "field 'localLifeGoodsReturnBeanTv'", TextView.class);
    target.localLifeGoodsReturnBeanLl = Utils.findRequiredViewAsType(source, R.id.local_life_goods_return_bean_ll, "field 'localLifeGoodsReturnBeanLl'", LinearLayout.class);
    // Clickable views use the two-step form: findRequiredView comes first, with a description that
    // mentions both the field and onViewClicked, so a missing id reports both users of the view.
    view = Utils.findRequiredView(source, R.id.expand_recommend_reason_tv, "field 'expandRecommendReasonTv' and method 'onViewClicked'");
    // castView checks the found view against TextView.class. If the widget type in the layout or
    // the field type in the fragment changes, this class argument must change to match, or binding
    // fails at runtime.
    target.expandRecommendReasonTv = Utils.castView(view, R.id.expand_recommend_reason_tv, "field 'expandRecommendReasonTv'", TextView.class);
    // Kept for unbind(), which reads this field rather than target.expandRecommendReasonTv.
    viewExpandRecommendReasonTv = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // debounced. A quick double tap therefore runs onViewClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to this same method with the clicked view, so
        // onViewClicked has to tell them apart, for example by id. The anonymous class captures
        // the final target parameter, which is why unbind() must clear the listener.
        target.onViewClicked(v);
      }
    });
    // Banner and the other library widget classes are checked by class just like platform views;
    // the layout must declare exactly these classes or subclasses of them.
    target.goodsImgListBanner = Utils.findRequiredViewAsType(source, R.id.goods_img_list_banner, "field 'goodsImgListBanner'", Banner.class);
    target.setMealItemRv = Utils.findRequiredViewAsType(source, R.id.set_meal_item_rv, "field 'setMealItemRv'", RecyclerView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.remarkLl = Utils.findRequiredViewAsType(source, R.id.remark_ll, "field 'remarkLl'", LinearLayout.class);
    target.goodsCategoryTabLayout = Utils.findRequiredViewAsType(source, R.id.goods_category_tab_layout, "field 'goodsCategoryTabLayout'", TabLayout.class);
    target.sameShopRecommendRv = Utils.findRequiredViewAsType(source, R.id.same_shop_recommend_rv, "field 'sameShopRecommendRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.same_shop_more_recommend_tv, "field 'sameShopMoreRecommendTv' and method 'onViewClicked'");
    target.sameShopMoreRecommendTv = Utils.castView(view, R.id.same_shop_more_recommend_tv, "field 'sameShopMoreRecommendTv'", TextView.class);
    viewSameShopMoreRecommendTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as the other clickable text views: find, cast, remember for unbind(), then
    // attach the shared forwarding listener.
    view = Utils.findRequiredView(source, R.id.other_more_recommend_tv, "field 'otherMoreRecommendTv' and method 'onViewClicked'");
    target.otherMoreRecommendTv = Utils.castView(view, R.id.other_more_recommend_tv, "field 'otherMoreRecommendTv'", TextView.class);
    viewOtherMoreRecommendTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.updateScrollView = Utils.findRequiredViewAsType(source, R.id.update_scroll_view, "field 'updateScrollView'", NestedScrollView.class);
    target.updateLocalDetailsTopLl = Utils.findRequiredViewAsType(source, R.id.update_local_details_top_ll, "field 'updateLocalDetailsTopLl'", LinearLayout.class);
    target.noticeInfoLl = Utils.findRequiredViewAsType(source, R.id.notice_info_ll, "field 'noticeInfoLl'", LinearLayout.class);
    target.sameShopRecommendLl = Utils.findRequiredViewAsType(source, R.id.same_shop_recommend_ll, "field 'sameShopRecommendLl'", LinearLayout.class);
    // A second TabLayout, separate from goodsCategoryTabLayout bound above; both are required, so
    // each id must be present in the layout.
    target.goodsCategoryTopTabLayout = Utils.findRequiredViewAsType(source, R.id.goods_category_top_tab_layout, "field 'goodsCategoryTopTabLayout'", TabLayout.class);
    target.nearShopLogoIv = Utils.findRequiredViewAsType(source, R.id.near_shop_logo_iv, "field 'nearShopLogoIv'", ImageView.class);
    target.nearShopNameTv = Utils.findRequiredViewAsType(source, R.id.near_shop_name_tv, "field 'nearShopNameTv'", TextView.class);
    target.nearShopAddressTv = Utils.findRequiredViewAsType(source, R.id.near_shop_address_tv, "field 'nearShopAddressTv'", TextView.class);
    target.nearShopDistanceTv = Utils.findRequiredViewAsType(source, R.id.near_shop_distance_tv, "field 'nearShopDistanceTv'", TextView.class);
    // The navigation, contract and num TextViews are each clickable, and all three report to the
    // same onViewClicked as every other clickable view here.
    view = Utils.findRequiredView(source, R.id.near_shop_navigation_tv, "field 'nearShopNavigationTv' and method 'onViewClicked'");
    target.nearShopNavigationTv = Utils.castView(view, R.id.near_shop_navigation_tv, "field 'nearShopNavigationTv'", TextView.class);
    viewNearShopNavigationTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.near_shop_contract_tv, "field 'nearShopContractTv' and method 'onViewClicked'");
    target.nearShopContractTv = Utils.castView(view, R.id.near_shop_contract_tv, "field 'nearShopContractTv'", TextView.class);
    viewNearShopContractTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.near_shop_num_tv, "field 'nearShopNumTv' and method 'onViewClicked'");
    target.nearShopNumTv = Utils.castView(view, R.id.near_shop_num_tv, "field 'nearShopNumTv'", TextView.class);
    viewNearShopNumTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.goodsDetailTagIv = Utils.findRequiredViewAsType(source, R.id.goods_detail_tag_iv, "field 'goodsDetailTagIv'", ImageView.class);
    target.localRecommendReasonTv = Utils.findRequiredViewAsType(source, R.id.local_recommend_reason_tv, "field 'localRecommendReasonTv'", TextView.class);
    target.localRecommendReasonFl = Utils.findRequiredViewAsType(source, R.id.local_recommend_reason_fl, "field 'localRecommendReasonFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.spread_get_money_tv, "field 'spreadGetMoneyTv' and method 'onViewClicked'");
    target.spreadGetMoneyTv = Utils.castView(view, R.id.spread_get_money_tv, "field 'spreadGetMoneyTv'", TextView.class);
    viewSpreadGetMoneyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.local_service_rule_tv, "field 'localServiceRuleTv' and method 'onViewClicked'");
    target.localServiceRuleTv = Utils.castView(view, R.id.local_service_rule_tv, "field 'localServiceRuleTv'", TextView.class);
    viewLocalServiceRuleTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.localAllSalesTv = Utils.findRequiredViewAsType(source, R.id.local_all_sales_tv, "field 'localAllSalesTv'", TextView.class);
    target.updateShareGoodsVipPriceTv = Utils.findRequiredViewAsType(source, R.id.update_share_goods_vip_price_tv, "field 'updateShareGoodsVipPriceTv'", TextView.class);
    target.updateShareGoodsOriginalPriceTv = Utils.findRequiredViewAsType(source, R.id.update_share_goods_original_price_tv, "field 'updateShareGoodsOriginalPriceTv'", TextView.class);
    target.updateShareGoodsStockTv = Utils.findRequiredViewAsType(source, R.id.update_share_goods_stock_tv, "field 'updateShareGoodsStockTv'", TextView.class);
    // Hour, minute and second are three separate TextViews bound one by one; a layout that merged
    // them into one view would fail binding here.
    target.localDownHourTv = Utils.findRequiredViewAsType(source, R.id.local_down_hour_tv, "field 'localDownHourTv'", TextView.class);
    target.localDownMinuteTv = Utils.findRequiredViewAsType(source, R.id.local_down_minute_tv, "field 'localDownMinuteTv'", TextView.class);
    target.localDownSecondTv = Utils.findRequiredViewAsType(source, R.id.local_down_second_tv, "field 'localDownSecondTv'", TextView.class);
    target.bannerBottomShareRl = Utils.findRequiredViewAsType(source, R.id.banner_bottom_share_rl, "field 'bannerBottomShareRl'", FrameLayout.class);
    target.xiDouConversionNumTv = Utils.findRequiredViewAsType(source, R.id.xi_dou_conversion_num_tv, "field 'xiDouConversionNumTv'", TextView.class);
    // Here a whole LinearLayout is the click target, so taps on any child that is not itself
    // clickable reach this listener.
    view = Utils.findRequiredView(source, R.id.local_xi_dou_conversion_ll, "field 'localXiDouConversionLl' and method 'onViewClicked'");
    target.localXiDouConversionLl = Utils.castView(view, R.id.local_xi_dou_conversion_ll, "field 'localXiDouConversionLl'", LinearLayout.class);
    viewLocalXiDouConversionLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The RecyclerView and its FrameLayout container are bound as separate fields; no adapter or
    // layout manager is set here.
    target.joinSpellGroupListRv = Utils.findRequiredViewAsType(source, R.id.join_spell_group_list_rv, "field 'joinSpellGroupListRv'", RecyclerView.class);
    target.joinSpellGroupListFl = Utils.findRequiredViewAsType(source, R.id.join_spell_group_list_fl, "field 'joinSpellGroupListFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.xi_spell_group_order_tv, "field 'xiSpellGroupOrderTv' and method 'onViewClicked'");
    target.xiSpellGroupOrderTv = Utils.castView(view, R.id.xi_spell_group_order_tv, "field 'xiSpellGroupOrderTv'", TextView.class);
    viewXiSpellGroupOrderTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A second Banner, separate from goodsImgListBanner; both ids are required.
    target.spellTeamInfoBanner = Utils.findRequiredViewAsType(source, R.id.spell_team_info_banner, "field 'spellTeamInfoBanner'", Banner.class);
    // Bound under the plain name indicator as a CircleIndicator; nothing here connects it to
    // either Banner.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.xiSpellGroupLl = Utils.findRequiredViewAsType(source, R.id.xi_spell_group_ll, "field 'xiSpellGroupLl'", LinearLayout.class);
    target.localSpellGroupLl = Utils.findRequiredViewAsType(source, R.id.local_spell_group_ll, "field 'localSpellGroupLl'", LinearLayout.class);
    target.goodsImgListTopTv = Utils.findRequiredViewAsType(source, R.id.goods_img_list_top_tv, "field 'goodsImgListTopTv'", TextView.class);
    target.updateGoodsTopPriceInfoLl = Utils.findRequiredViewAsType(source, R.id.update_goods_top_price_info_ll, "field 'updateGoodsTopPriceInfoLl'", LinearLayout.class);
    target.localPriceStyleFontTv = Utils.findRequiredViewAsType(source, R.id.local_price_style_font_tv, "field 'localPriceStyleFontTv'", TextView.class);
    target.localBeanSpellNumTv = Utils.findRequiredViewAsType(source, R.id.local_bean_spell_num_tv, "field 'localBeanSpellNumTv'", TextView.class);
    // Another LinearLayout used as a click target; its number TextView, bound just above, is a
    // plain field with no listener of its own.
    view = Utils.findRequiredView(source, R.id.local_bean_spell_ll, "field 'localBeanSpellLl' and method 'onViewClicked'");
    target.localBeanSpellLl = Utils.castView(view, R.id.local_bean_spell_ll, "field 'localBeanSpellLl'", LinearLayout.class);
    viewLocalBeanSpellLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.returnXiDouNumTv = Utils.findRequiredViewAsType(source, R.id.return_xi_dou_num_tv, "field 'returnXiDouNumTv'", TextView.class);
    target.localGoodsDownTimeLl = Utils.findRequiredViewAsType(source, R.id.local_goods_down_time_ll, "field 'localGoodsDownTimeLl'", LinearLayout.class);
    target.localServiceRuleLl = Utils.findRequiredViewAsType(source, R.id.local_service_rule_ll, "field 'localServiceRuleLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.about_refund_tv, "field 'aboutRefundTv' and method 'onViewClicked'");
    target.aboutRefundTv = Utils.castView(view, R.id.about_refund_tv, "field 'aboutRefundTv'", TextView.class);
    viewAboutRefundTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.selectedCouponTv = Utils.findRequiredViewAsType(source, R.id.selected_coupon_tv, "field 'selectedCouponTv'", TextView.class);
    target.selectedCouponArrowTv = Utils.findRequiredViewAsType(source, R.id.selected_coupon_arrow_tv, "field 'selectedCouponArrowTv'", TextView.class);
    // The description names the field rlCashTicket, but the class checked is LinearLayout, so the
    // layout element behind rl_cash_ticket must be a LinearLayout or a subclass of it.
    view = Utils.findRequiredView(source, R.id.rl_cash_ticket, "field 'rlCashTicket' and method 'onViewClicked'");
    target.rlCashTicket = Utils.castView(view, R.id.rl_cash_ticket, "field 'rlCashTicket'", LinearLayout.class);
    viewRlCashTicket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // NiceImageView fields are checked by class like the platform views; two of them are bound
    // here, neither with a listener.
    target.localHelpFrameIv = Utils.findRequiredViewAsType(source, R.id.local_help_frame_iv, "field 'localHelpFrameIv'", NiceImageView.class);
    target.helpActivityTipBgIv = Utils.findRequiredViewAsType(source, R.id.help_activity_tip_bg_iv, "field 'helpActivityTipBgIv'", NiceImageView.class);
    target.helpActivityTipTv = Utils.findRequiredViewAsType(source, R.id.help_activity_tip_tv, "field 'helpActivityTipTv'", TextView.class);
    // This FrameLayout is clickable as a whole, while the NiceImageView and TextView bound just
    // above it are plain fields.
    view = Utils.findRequiredView(source, R.id.help_activity_tip_fl, "field 'helpActivityTipFl' and method 'onViewClicked'");
    target.helpActivityTipFl = Utils.castView(view, R.id.help_activity_tip_fl, "field 'helpActivityTipFl'", FrameLayout.class);
    viewHelpActivityTipFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.helpGroupRv = Utils.findRequiredViewAsType(source, R.id.help_group_rv, "field 'helpGroupRv'", RecyclerView.class);
    target.helpShareInviteNumTv = Utils.findRequiredViewAsType(source, R.id.help_share_invite_num_tv, "field 'helpShareInviteNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.help_share_invite_rl, "field 'helpShareInviteRl' and method 'onViewClicked'");
    // Unlike the other clickable containers (LinearLayout and FrameLayout), helpShareInviteRl is
    // checked as a RelativeLayout.
    target.helpShareInviteRl = Utils.castView(view, R.id.help_share_invite_rl, "field 'helpShareInviteRl'", RelativeLayout.class);
    viewHelpShareInviteRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.xiDouNeedNumPeopleTv = Utils.findRequiredViewAsType(source, R.id.xi_dou_need_num_people_tv, "field 'xiDouNeedNumPeopleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_help_order_tv, "field 'myHelpOrderTv' and method 'onViewClicked'");
    target.myHelpOrderTv = Utils.castView(view, R.id.my_help_order_tv, "field 'myHelpOrderTv'", TextView.class);
    viewMyHelpOrderTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.localHelpRuleRv = Utils.findRequiredViewAsType(source, R.id.local_help_rule_rv, "field 'localHelpRuleRv'", RecyclerView.class);
    target.localHelpMiddleLl = Utils.findRequiredViewAsType(source, R.id.local_help_middle_ll, "field 'localHelpMiddleLl'", LinearLayout.class);
    target.helpGroupLl = Utils.findRequiredViewAsType(source, R.id.help_group_ll, "field 'helpGroupLl'", LinearLayout.class);
    // The seventeenth and last clickable view; a new one needs its own view field, its listener
    // here and its cleanup in unbind().
    view = Utils.findRequiredView(source, R.id.help_rule_tv, "field 'helpRuleTv' and method 'onViewClicked'");
    target.helpRuleTv = Utils.castView(view, R.id.help_rule_tv, "field 'helpRuleTv'", TextView.class);
    viewHelpRuleTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.helpRuleInviteNumTv = Utils.findRequiredViewAsType(source, R.id.help_rule_invite_num_tv, "field 'helpRuleInviteNumTv'", TextView.class);
    target.advanceSaleTv = Utils.findRequiredViewAsType(source, R.id.advance_sale_tv, "field 'advanceSaleTv'", TextView.class);
    // Last binding. Any new field needs a lookup in this constructor and a matching null
    // assignment in unbind().
    target.advanceSaleLl = Utils.findRequiredViewAsType(source, R.id.advance_sale_ll, "field 'advanceSaleLl'", LinearLayout.class);
  }

  /**
   * Releases the fragment's views so they can be garbage-collected once the layout is discarded,
   * and detaches every listener this binding attached.
   */
  @Override
  public void unbind() {
    // Copies the field into a local so the binding's own field can be cleared first while the
    // fragment is still reachable for the writes below.
    UpdateLocalDetailsFragment target = this.target;
    // A null target means unbind() already ran, so a second release throws IllegalStateException
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so a later call is rejected as already cleared even if
    // something below threw.
    this.target = null;

    // Every field set in the constructor is reset to null in the same order. The fragment then
    // holds no reference that would keep views from a discarded layout alive, and any late access
    // fails with a NullPointerException.
    target.temNsWebView = null;
    target.noticeInfoListRv = null;
    target.otherRecommendRv = null;
    target.updateGoodsNameTv = null;
    target.updateGoodsVipPriceTv = null;
    target.updateGoodsOriginalPriceTv = null;
    target.updateGoodsStockTv = null;
    target.localLifeGoodsReturnMoneyTv = null;
    target.localLifeGoodsReturnMoneyLl = null;
    target.localLifeGoodsReturnBeanTv = null;
    target.localLifeGoodsReturnBeanLl = null;
    target.expandRecommendReasonTv = null;
    target.goodsImgListBanner = null;
    target.setMealItemRv = null;
    target.remarkTv = null;
    target.remarkLl = null;
    target.goodsCategoryTabLayout = null;
    target.sameShopRecommendRv = null;
    target.sameShopMoreRecommendTv = null;
    target.otherMoreRecommendTv = null;
    target.updateScrollView = null;
    target.updateLocalDetailsTopLl = null;
    target.noticeInfoLl = null;
    target.sameShopRecommendLl = null;
    target.goodsCategoryTopTabLayout = null;
    target.nearShopLogoIv = null;
    target.nearShopNameTv = null;
    target.nearShopAddressTv = null;
    target.nearShopDistanceTv = null;
    target.nearShopNavigationTv = null;
    target.nearShopContractTv = null;
    target.nearShopNumTv = null;
    target.goodsDetailTagIv = null;
    target.localRecommendReasonTv = null;
    target.localRecommendReasonFl = null;
    target.spreadGetMoneyTv = null;
    target.localServiceRuleTv = null;
    target.localAllSalesTv = null;
    target.updateShareGoodsVipPriceTv = null;
    target.updateShareGoodsOriginalPriceTv = null;
    target.updateShareGoodsStockTv = null;
    target.localDownHourTv = null;
    target.localDownMinuteTv = null;
    target.localDownSecondTv = null;
    target.bannerBottomShareRl = null;
    target.xiDouConversionNumTv = null;
    target.localXiDouConversionLl = null;
    target.joinSpellGroupListRv = null;
    target.joinSpellGroupListFl = null;
    target.xiSpellGroupOrderTv = null;
    target.spellTeamInfoBanner = null;
    target.indicator = null;
    target.xiSpellGroupLl = null;
    target.localSpellGroupLl = null;
    target.goodsImgListTopTv = null;
    target.updateGoodsTopPriceInfoLl = null;
    target.localPriceStyleFontTv = null;
    target.localBeanSpellNumTv = null;
    target.localBeanSpellLl = null;
    target.returnXiDouNumTv = null;
    target.localGoodsDownTimeLl = null;
    target.localServiceRuleLl = null;
    target.aboutRefundTv = null;
    target.selectedCouponTv = null;
    target.selectedCouponArrowTv = null;
    target.rlCashTicket = null;
    target.localHelpFrameIv = null;
    target.helpActivityTipBgIv = null;
    target.helpActivityTipTv = null;
    target.helpActivityTipFl = null;
    target.helpGroupRv = null;
    target.helpShareInviteNumTv = null;
    target.helpShareInviteRl = null;
    target.xiDouNeedNumPeopleTv = null;
    target.myHelpOrderTv = null;
    target.localHelpRuleRv = null;
    target.localHelpMiddleLl = null;
    target.helpGroupLl = null;
    target.helpRuleTv = null;
    target.helpRuleInviteNumTv = null;
    target.advanceSaleTv = null;
    target.advanceSaleLl = null;

    // Listeners are removed from the views stored in this binding, not from the fragment's fields,
    // which are already null. Each anonymous listener holds the fragment, so leaving it attached
    // would let a view keep the fragment reachable.
    viewExpandRecommendReasonTv.setOnClickListener(null);
    viewExpandRecommendReasonTv = null;
    viewSameShopMoreRecommendTv.setOnClickListener(null);
    viewSameShopMoreRecommendTv = null;
    viewOtherMoreRecommendTv.setOnClickListener(null);
    viewOtherMoreRecommendTv = null;
    viewNearShopNavigationTv.setOnClickListener(null);
    viewNearShopNavigationTv = null;
    viewNearShopContractTv.setOnClickListener(null);
    viewNearShopContractTv = null;
    viewNearShopNumTv.setOnClickListener(null);
    viewNearShopNumTv = null;
    viewSpreadGetMoneyTv.setOnClickListener(null);
    viewSpreadGetMoneyTv = null;
    viewLocalServiceRuleTv.setOnClickListener(null);
    viewLocalServiceRuleTv = null;
    viewLocalXiDouConversionLl.setOnClickListener(null);
    viewLocalXiDouConversionLl = null;
    viewXiSpellGroupOrderTv.setOnClickListener(null);
    viewXiSpellGroupOrderTv = null;
    viewHelpActivityTipFl.setOnClickListener(null);
    viewHelpActivityTipFl = null;
    viewAboutRefundTv.setOnClickListener(null);
    viewAboutRefundTv = null;
    viewRlCashTicket.setOnClickListener(null);
    viewRlCashTicket = null;
    viewLocalBeanSpellLl.setOnClickListener(null);
    viewLocalBeanSpellLl = null;
    viewHelpShareInviteRl.setOnClickListener(null);
    viewHelpShareInviteRl = null;
    viewMyHelpOrderTv.setOnClickListener(null);
    viewMyHelpOrderTv = null;
    viewHelpRuleTv.setOnClickListener(null);
    // After this line the binding holds no view and no fragment reference.
    viewHelpRuleTv = null;
  }
}
