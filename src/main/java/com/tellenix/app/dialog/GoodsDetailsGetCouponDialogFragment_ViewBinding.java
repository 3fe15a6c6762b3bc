/*
 * Connects the coupon dialog's annotated fields to views in its inflated layout and sends clicks
 * on the close icon, the VIP details text and the look-coupon text to onViewClicked. The
 * constructor does all lookups at bind time, and unbind reverses them once.
 */
package com.tellenix.app.dialog;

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

/**
 * Keeps the three clickable views so unbind can remove their listeners.
 */
public class GoodsDetailsGetCouponDialogFragment_ViewBinding implements Unbinder {
  private GoodsDetailsGetCouponDialogFragment target;

  private View closeDialogIvView;

  private View lookCouponTvView;

  private View knowVipDetailsTvView;

  public GoodsDetailsGetCouponDialogFragment_ViewBinding(
      final GoodsDetailsGetCouponDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.close_dialog_iv, "field 'closeDialogIv' and method 'onViewClicked'");
    target.closeDialogIv = Utils.castView(view, R.id.close_dialog_iv, "field 'closeDialogIv'", ImageView.class);
    closeDialogIvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap on the close icon reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.know_vip_details_tv, "field 'knowVipDetailsTv' and method 'onViewClicked'");
    target.knowVipDetailsTv = Utils.castView(view, R.id.know_vip_details_tv, "field 'knowVipDetailsTv'", TextView.class);
    knowVipDetailsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers only need lookup and a type check, which findRequiredViewAsType
    // does in one step.
    target.vipSavePriceTipTv = Utils.findRequiredViewAsType(source, R.id.vip_save_price_tip_tv, "field 'vipSavePriceTipTv'", TextView.class);
    target.generalPriceTipTv = Utils.findRequiredViewAsType(source, R.id.general_price_tip_tv, "field 'generalPriceTipTv'", TextView.class);
    target.vipPriceTipTv = Utils.findRequiredViewAsType(source, R.id.vip_price_tip_tv, "field 'vipPriceTipTv'", TextView.class);
    target.reductionTipOneTv = Utils.findRequiredViewAsType(source, R.id.reduction_tip_one_tv, "field 'reductionTipOneTv'", TextView.class);
    target.descriptionRl = Utils.findRequiredViewAsType(source, R.id.description_rl, "field 'descriptionRl'", RelativeLayout.class);
    target.vipCouponTipLl = Utils.findRequiredViewAsType(source, R.id.vip_coupon_tip_ll, "field 'vipCouponTipLl'", LinearLayout.class);
    target.couponListRv = Utils.findRequiredViewAsType(source, R.id.coupon_list_rv, "field 'couponListRv'", RecyclerView.class);
    target.vipCouponTopLl = Utils.findRequiredViewAsType(source, R.id.vip_coupon_top_ll, "field 'vipCouponTopLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.look_coupon_tv, "field 'lookCouponTv' and method 'onViewClicked'");
    target.lookCouponTv = Utils.castView(view, R.id.look_coupon_tv, "field 'lookCouponTv'", TextView.class);
    lookCouponTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailsGetCouponDialogFragment target = this.target;
    // unbind works once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after they are destroyed.
    target.closeDialogIv = null;
    target.knowVipDetailsTv = null;
    target.vipSavePriceTipTv = null;
    target.generalPriceTipTv = null;
    target.vipPriceTipTv = null;
    target.reductionTipOneTv = null;
    target.descriptionRl = null;
    target.vipCouponTipLl = null;
    target.couponListRv = null;
    target.vipCouponTopLl = null;
    target.lookCouponTv = null;

    // Listeners are removed from the kept views so they no longer call back into the fragment.
    closeDialogIvView.setOnClickListener(null);
    closeDialogIvView = null;
    knowVipDetailsTvView.setOnClickListener(null);
    knowVipDetailsTvView = null;
    lookCouponTvView.setOnClickListener(null);
    lookCouponTvView = null;
  }
}
