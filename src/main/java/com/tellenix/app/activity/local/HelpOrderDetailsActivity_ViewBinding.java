/*
 * Connects the views of the help order details screen to fields of its activity and routes taps on
 * nine of them to the activity's single onViewClicked handler, which has to tell them apart by the
 * view it receives. The constructor finds each view by id under a root view, stores it on the
 * activity, and for each clickable view also keeps the view here so its listener can be detached
 * later. unbind reverses all of this and may run only once, after the constructor has completed,
 * because it nulls the activity fields and clears each stored listener without null checks.
 */
package com.tellenix.app.activity.local;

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
import com.tellenix.app.view.RoundImageView;

public class HelpOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private HelpOrderDetailsActivity target;

  /**
   * This and the clickable view fields below are kept only so unbind can remove the listener set
   * on each; each holds the same object that was assigned to the matching activity field.
   */
  private View againBuyView;

  private View lookMyCouponView;

  private View closeHelpView;

  private View nearShopNumView;

  private View nearShopNavigationView;

  private View nearShopContractView;

  private View setMealDetailsView;

  private View aboutRefundView;

  private View inviteFriendHelpView;

  /**
   * Binds against the window's decor view, so every id is looked up across the whole window
   * content; the activity's content must already be set, or the required lookups fail.
   */
  public HelpOrderDetailsActivity_ViewBinding(HelpOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException naming the quoted field when the id is
   * missing under source, and the typed variants also throw when the view has a different class,
   * so a layout change that drops or retypes any of these views fails here instead of later.
   */
  public HelpOrderDetailsActivity_ViewBinding(final HelpOrderDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field, kept in this
    // binding, then given its listener.
    View view;
    target.helpStatusIv = Utils.findRequiredViewAsType(source, R.id.help_status_iv, "field 'helpStatusIv'", ImageView.class);
    target.helpStatusTv = Utils.findRequiredViewAsType(source, R.id.help_status_tv, "field 'helpStatusTv'", TextView.class);
    target.helpStatusDetailsTv = Utils.findRequiredViewAsType(source, R.id.help_status_details_tv, "field 'helpStatusDetailsTv'", TextView.class);
    target.localHelpShopLogoIv = Utils.findRequiredViewAsType(source, R.id.local_help_shop_logo_iv, "field 'localHelpShopLogoIv'", ImageView.class);
    target.localHelpShopNameTv = Utils.findRequiredViewAsType(source, R.id.local_help_shop_name_tv, "field 'localHelpShopNameTv'", TextView.class);
    target.localHelpGoodsImgRiv = Utils.findRequiredViewAsType(source, R.id.local_help_goods_img_riv, "field 'localHelpGoodsImgRiv'", RoundImageView.class);
    target.localHelpGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.local_help_goods_name_tv, "field 'localHelpGoodsNameTv'", TextView.class);
    target.allCouponNumTv = Utils.findRequiredViewAsType(source, R.id.all_coupon_num_tv, "field 'allCouponNumTv'", TextView.class);
    target.allPriceNumTv = Utils.findRequiredViewAsType(source, R.id.all_price_num_tv, "field 'allPriceNumTv'", TextView.class);
    target.helpGroupRv = Utils.findRequiredViewAsType(source, R.id.help_group_rv, "field 'helpGroupRv'", RecyclerView.class);
    // The description names both the field and the method, so an error for this id points at both
    // places that depend on it.
    view = Utils.findRequiredView(source, R.id.again_buy_tv, "field 'againBuyTv' and method 'onViewClicked'");
    target.againBuyTv = Utils.castView(view, R.id.again_buy_tv, "field 'againBuyTv'", TextView.class);
    againBuyView = view;
    // DebouncingOnClickListener drops a click that arrives before the reset posted by the previous
    // click has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same handler with the tapped view, so the handler must
        // branch on the view or its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_my_coupon_tv, "field 'lookMyCouponTv' and method 'onViewClicked'");
    target.lookMyCouponTv = Utils.castView(view, R.id.look_my_coupon_tv, "field 'lookMyCouponTv'", TextView.class);
    lookMyCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The countdown text and its container are bound without listeners; only the close button
    // between them is clickable.
    target.finishHelpDownTimeTv = Utils.findRequiredViewAsType(source, R.id.finish_help_down_time_tv, "field 'finishHelpDownTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_help_tv, "field 'closeHelpTv' and method 'onViewClicked'");
    target.closeHelpTv = Utils.castView(view, R.id.close_help_tv, "field 'closeHelpTv'", TextView.class);
    closeHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.finishHelpDownTimeLl = Utils.findRequiredViewAsType(source, R.id.finish_help_down_time_ll, "field 'finishHelpDownTimeLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.near_shop_num_tv, "field 'nearShopNumTv' and method 'onViewClicked'");
    target.nearShopNumTv = Utils.castView(view, R.id.near_shop_num_tv, "field 'nearShopNumTv'", TextView.class);
    nearShopNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nearShopLogoIv = Utils.findRequiredViewAsType(source, R.id.near_shop_logo_iv, "field 'nearShopLogoIv'", ImageView.class);
    target.nearShopNameTv = Utils.findRequiredViewAsType(source, R.id.near_shop_name_tv, "field 'nearShopNameTv'", TextView.class);
    target.nearShopAddressTv = Utils.findRequiredViewAsType(source, R.id.near_shop_address_tv, "field 'nearShopAddressTv'", TextView.class);
    target.nearShopDistanceTv = Utils.findRequiredViewAsType(source, R.id.near_shop_distance_tv, "field 'nearShopDistanceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.near_shop_navigation_tv, "field 'nearShopNavigationTv' and method 'onViewClicked'");
    target.nearShopNavigationTv = Utils.castView(view, R.id.near_shop_navigation_tv, "field 'nearShopNavigationTv'", TextView.class);
    nearShopNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.near_shop_contract_tv, "field 'nearShopContractTv' and method 'onViewClicked'");
    target.nearShopContractTv = Utils.castView(view, R.id.near_shop_contract_tv, "field 'nearShopContractTv'", TextView.class);
    nearShopContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_meal_details_tv, "field 'setMealDetailsTv' and method 'onViewClicked'");
    target.setMealDetailsTv = Utils.castView(view, R.id.set_meal_details_tv, "field 'setMealDetailsTv'", TextView.class);
    setMealDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.setMealDetailsListRv = Utils.findRequiredViewAsType(source, R.id.set_meal_details_list_rv, "field 'setMealDetailsListRv'", RecyclerView.class);
    target.orderUserInstructionsRv = Utils.findRequiredViewAsType(source, R.id.order_user_instructions_rv, "field 'orderUserInstructionsRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.about_refund_tv, "field 'aboutRefundTv' and method 'onViewClicked'");
    target.aboutRefundTv = Utils.castView(view, R.id.about_refund_tv, "field 'aboutRefundTv'", TextView.class);
    aboutRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inviteFriendHelpTv = Utils.findRequiredViewAsType(source, R.id.invite_friend_help_tv, "field 'inviteFriendHelpTv'", TextView.class);
    // The clickable part is the enclosing relative layout, not the text view bound just above, so
    // a tap anywhere in that row reaches the handler.
    view = Utils.findRequiredView(source, R.id.invite_friend_help_rl, "field 'inviteFriendHelpRl' and method 'onViewClicked'");
    target.inviteFriendHelpRl = Utils.castView(view, R.id.invite_friend_help_rl, "field 'inviteFriendHelpRl'", RelativeLayout.class);
    inviteFriendHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recommendGoodsCharacteristicTv = Utils.findRequiredViewAsType(source, R.id.recommend_goods_characteristic_tv, "field 'recommendGoodsCharacteristicTv'", TextView.class);
  }

  /**
   * A second call throws, and the clickable view fields are dereferenced directly, so a binding
   * whose constructor threw part way must not be unbound.
   */
  @Override
  public void unbind() {
    HelpOrderDetailsActivity target = this.target;
    // target serves as the bound flag; it is cleared before any field so that the state check
    // above trips on every later call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After these assignments, any activity code that reads one of these fields gets null.
    target.helpStatusIv = null;
    target.helpStatusTv = null;
    target.helpStatusDetailsTv = null;
    target.localHelpShopLogoIv = null;
    target.localHelpShopNameTv = null;
    target.localHelpGoodsImgRiv = null;
    target.localHelpGoodsNameTv = null;
    target.allCouponNumTv = null;
    target.allPriceNumTv = null;
    target.helpGroupRv = null;
    target.againBuyTv = null;
    target.lookMyCouponTv = null;
    target.finishHelpDownTimeTv = null;
    target.closeHelpTv = null;
    target.finishHelpDownTimeLl = null;
    target.nearShopNumTv = null;
    target.nearShopLogoIv = null;
    target.nearShopNameTv = null;
    target.nearShopAddressTv = null;
    target.nearShopDistanceTv = null;
    target.nearShopNavigationTv = null;
    target.nearShopContractTv = null;
    target.setMealDetailsTv = null;
    target.setMealDetailsListRv = null;
    target.orderUserInstructionsRv = null;
    target.aboutRefundTv = null;
    target.inviteFriendHelpTv = null;
    target.inviteFriendHelpRl = null;
    target.recommendGoodsCharacteristicTv = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // the activity; nulling the field afterwards leaves this binding holding no view at all.
    againBuyView.setOnClickListener(null);
    againBuyView = null;
    lookMyCouponView.setOnClickListener(null);
    lookMyCouponView = null;
    closeHelpView.setOnClickListener(null);
    closeHelpView = null;
    nearShopNumView.setOnClickListener(null);
    nearShopNumView = null;
    nearShopNavigationView.setOnClickListener(null);
    nearShopNavigationView = null;
    nearShopContractView.setOnClickListener(null);
    nearShopContractView = null;
    setMealDetailsView.setOnClickListener(null);
    setMealDetailsView = null;
    aboutRefundView.setOnClickListener(null);
    aboutRefundView = null;
    inviteFriendHelpView.setOnClickListener(null);
    inviteFriendHelpView = null;
  }
}
