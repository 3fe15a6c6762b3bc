/*
 * Binds the details activity's view fields and click handlers to its layout, and removes both in
 * unbind. The constructor looks up each view by id in source, or in the window's decor view in the
 * one-argument form. Most fields are cast to their declared TextView, RelativeLayout, ImageView or
 * other type, while backView and shareView stay plain View. Ten views pass their clicks to
 * target.onViewClicked through ButterKnife's DebouncingOnClickListener, which drops rapid repeat
 * clicks. Each of those ten is also kept in a private field so unbind can detach its listener.
 */
package com.tellenix.app.activity.local;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tellenix.app.R;
import com.tellenix.app.view.widget.scrollBehavior.BottomSheetLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UpdateLocalDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private UpdateLocalDetailsActivity target;

  /**
   * This and the nine fields below hold each clickable view only so unbind can remove its
   * listener; the activity never sees them.
   */
  private View lookLocalVideoView;

  private View backViewView;

  private View shareViewView;

  private View localBottomNowBuyView;

  private View localBottomSkipOrderView;

  private View localBottomSkipServiceView;

  private View localBottomOnlyBuyView;

  private View lookGetCouponRlView;

  private View backRlView;

  private View localShareLlView;

  public UpdateLocalDetailsActivity_ViewBinding(UpdateLocalDetailsActivity target) {
    // Searches the whole window, so the activity's layout must already be set or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateLocalDetailsActivity_ViewBinding(final UpdateLocalDetailsActivity target,
      View source) {
    this.target = target;

    // Reused for each click target: found with findRequiredView, cast into the activity field
    // where one exists, saved in its private field, then given a listener.
    View view;
    target.updateLocalDetailsBsl = Utils.findRequiredViewAsType(source, 
        R.id.update_local_details_bsl, "field 'updateLocalDetailsBsl'", BottomSheetLayout.class);
    target.updateLocalDetailsIndicator = Utils.findRequiredViewAsType(source, 
        R.id.update_local_details_indicator, "field 'updateLocalDetailsIndicator'", MagicIndicator.class);
    target.updateLocalDetailsVp = Utils.findRequiredViewAsType(source, 
        R.id.update_local_details_vp, "field 'updateLocalDetailsVp'", ViewPager.class);
    // The description names both the field and onViewClicked, so the error for a missing id points
    // at both.
    view = Utils.findRequiredView(source, 
        R.id.look_local_video_tv, "field 'lookLocalVideoTv' and method 'onViewClicked'");
    target.lookLocalVideoTv = Utils.castView(view, 
        R.id.look_local_video_tv, "field 'lookLocalVideoTv'", TextView.class);
    lookLocalVideoView = view;
    // Every listener forwards the clicked view p0 unchanged to the same onViewClicked method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 
        R.id.back_view, "field 'backView' and method 'onViewClicked'");
    // backView and shareView are stored without a cast, so the activity sees them only as View.
    target.backView = view;
    backViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 
        R.id.share_view, "field 'shareView' and method 'onViewClicked'");
    target.shareView = view;
    shareViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price, original price and discount text views are bound without listeners.
    target.localBottomVipPriceTv = Utils.findRequiredViewAsType(source, 
        R.id.local_bottom_vip_price_tv, "field 'localBottomVipPriceTv'", TextView.class);
    target.localBottomOriginalPriceTv = Utils.findRequiredViewAsType(source, 
        R.id.local_bottom_original_price_tv, "field 'localBottomOriginalPriceTv'", TextView.class);
    target.localBottomDiscountInfoTv = Utils.findRequiredViewAsType(source, 
        R.id.local_bottom_discount_info_tv, "field 'localBottomDiscountInfoTv'", TextView.class);
    view = Utils.findRequiredView(source, 
        R.id.local_bottom_now_buy_tv, "field 'localBottomNowBuyTv' and method 'onViewClicked'");
    target.localBottomNowBuyTv = Utils.castView(view, 
        R.id.local_bottom_now_buy_tv, "field 'localBottomNowBuyTv'", TextView.class);
    localBottomNowBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 
        R.id.local_bottom_skip_order_rl, "field 'localBottomSkipOrderRl' and method 'onViewClicked'");
    target.localBottomSkipOrderRl = Utils.castView(view, 
        R.id.local_bottom_skip_order_rl, "field 'localBottomSkipOrderRl'", RelativeLayout.class);
    localBottomSkipOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 
        R.id.local_bottom_skip_service_rl, "field 'localBottomSkipServiceRl' and method 'onViewClicked'");
    target.localBottomSkipServiceRl = Utils.castView(view, 
        R.id.local_bottom_skip_service_rl, "field 'localBottomSkipServiceRl'", RelativeLayout.class);
    localBottomSkipServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image, the ExoPlayer PlayerView and the back and share views in this run are only looked
    // up and cast, with no click handling.
    target.updateLocalDetailsImgIv = Utils.findRequiredViewAsType(source, 
        R.id.update_local_details_img_iv, "field 'updateLocalDetailsImgIv'", ImageView.class);
    target.updateLocalDetailsVideoJvp = Utils.findRequiredViewAsType(source, 
        R.id.update_local_details_video_jvp, "field 'updateLocalDetailsVideoJvp'", PlayerView.class);
    target.backIv = Utils.findRequiredViewAsType(source, 
        R.id.back_iv, "field 'backIv'", ImageView.class);
    target.localShareReduceAmountTv = Utils.findRequiredViewAsType(source, 
        R.id.local_share_reduce_amount_tv, "field 'localShareReduceAmountTv'", TextView.class);
    target.localShareIv = Utils.findRequiredViewAsType(source, 
        R.id.local_share_iv, "field 'localShareIv'", ImageView.class);
    view = Utils.findRequiredView(source, 
        R.id.local_bottom_only_buy_tv, "field 'localBottomOnlyBuyTv' and method 'onViewClicked'");
    target.localBottomOnlyBuyTv = Utils.castView(view, 
        R.id.local_bottom_only_buy_tv, "field 'localBottomOnlyBuyTv'", TextView.class);
    localBottomOnlyBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.backLl = Utils.findRequiredViewAsType(source, 
        R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.getCouponNumTv = Utils.findRequiredViewAsType(source, 
        R.id.get_coupon_num_tv, "field 'getCouponNumTv'", TextView.class);
    target.lookGetCouponTv = Utils.findRequiredViewAsType(source, 
        R.id.look_get_coupon_tv, "field 'lookGetCouponTv'", TextView.class);
    view = Utils.findRequiredView(source, 
        R.id.look_get_coupon_rl, "field 'lookGetCouponRl' and method 'onViewClicked'");
    target.lookGetCouponRl = Utils.castView(view, 
        R.id.look_get_coupon_rl, "field 'lookGetCouponRl'", RelativeLayout.class);
    lookGetCouponRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.backFl = Utils.findRequiredViewAsType(source, 
        R.id.back_fl, "field 'backFl'", FrameLayout.class);
    target.localUpdateBgFl = Utils.findRequiredViewAsType(source, 
        R.id.local_update_bg_fl, "field 'localUpdateBgFl'", FrameLayout.class);
    target.shareReduceAmountBottomTv = Utils.findRequiredViewAsType(source, 
        R.id.share_reduce_amount_bottom_tv, "field 'shareReduceAmountBottomTv'", TextView.class);
    // back_rl and local_share_ll are wired only for clicks: the description names just the method,
    // and no activity field receives them.
    view = Utils.findRequiredView(source, 
        R.id.back_rl, "method 'onViewClicked'");
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 
        R.id.local_share_ll, "method 'onViewClicked'");
    localShareLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateLocalDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-five activity view fields are nulled, so the activity keeps no references to
    // these views after unbind.
    target.updateLocalDetailsBsl = null;
    target.updateLocalDetailsIndicator = null;
    target.updateLocalDetailsVp = null;
    target.lookLocalVideoTv = null;
    target.backView = null;
    target.shareView = null;
    target.localBottomVipPriceTv = null;
    target.localBottomOriginalPriceTv = null;
    target.localBottomDiscountInfoTv = null;
    target.localBottomNowBuyTv = null;
    target.localBottomSkipOrderRl = null;
    target.localBottomSkipServiceRl = null;
    target.updateLocalDetailsImgIv = null;
    target.updateLocalDetailsVideoJvp = null;
    target.backIv = null;
    target.localShareReduceAmountTv = null;
    target.localShareIv = null;
    target.localBottomOnlyBuyTv = null;
    target.backLl = null;
    target.getCouponNumTv = null;
    target.lookGetCouponTv = null;
    target.lookGetCouponRl = null;
    target.backFl = null;
    target.localUpdateBgFl = null;
    target.shareReduceAmountBottomTv = null;

    // Each saved view is non-null here because the constructor either assigned all ten or threw.
    // Listeners are removed before the references are dropped.
    lookLocalVideoView.setOnClickListener(null);
    lookLocalVideoView = null;
    backViewView.setOnClickListener(null);
    backViewView = null;
    shareViewView.setOnClickListener(null);
    shareViewView = null;
    localBottomNowBuyView.setOnClickListener(null);
    localBottomNowBuyView = null;
    localBottomSkipOrderView.setOnClickListener(null);
    localBottomSkipOrderView = null;
    localBottomSkipServiceView.setOnClickListener(null);
    localBottomSkipServiceView = null;
    localBottomOnlyBuyView.setOnClickListener(null);
    localBottomOnlyBuyView = null;
    lookGetCouponRlView.setOnClickListener(null);
    lookGetCouponRlView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
    localShareLlView.setOnClickListener(null);
    localShareLlView = null;
  }
}
