/*
 * Looks up each view that InputOrderActivity uses by layout id and stores it, cast to its declared
 * type, in the activity's fields. It also attaches a click handler to five of those views, and
 * each handler forwards to the activity's onViewClicked. The constructor does every lookup at once
 * and fails fast if any id is missing or has the wrong class. References to the five clickable
 * views are kept so that unbind, which may run only once, can remove their listeners after it has
 * cleared every field it set.
 */
package com.tellenix.app.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class InputOrderActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity, which stays non-null from construction until unbind; unbind also relies on
   * null here to detect a second call.
   */
  private InputOrderActivity target;

  /**
   * This and the four View fields below hold the views that received click listeners. unbind
   * clears the activity's fields before it removes the listeners, so it needs these separate
   * references.
   */
  private View rlAddrView;

  private View btAddAddrView;

  private View rlCashTicketView;

  private View openVipSaveLlView;

  private View btPayView;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups throw.
   */
  public InputOrderActivity_ViewBinding(InputOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputOrderActivity_ViewBinding(final InputOrderActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType looks the id up under source and casts the result; a missing
    // view or a wrong class throws IllegalStateException with a message that includes the quoted
    // field description.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.closeH5Iv = Utils.findRequiredViewAsType(source, R.id.close_h5_iv, "field 'closeH5Iv'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightIco2 = Utils.findRequiredViewAsType(source, R.id.title_rightIco2, "field 'titleRightIco2'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.llTittle = Utils.findRequiredViewAsType(source, R.id.ll_tittle, "field 'llTittle'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddrType = Utils.findRequiredViewAsType(source, R.id.tv_addr_type, "field 'tvAddrType'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    // Reused for each clickable view: the view is found once, cast into the activity field,
    // remembered for unbind, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_addr, "field 'rlAddr' and method 'onViewClicked'");
    target.rlAddr = Utils.castView(view, R.id.rl_addr, "field 'rlAddr'", RelativeLayout.class);
    rlAddrView = view;
    // DebouncingOnClickListener drops a click while an earlier click from any such listener is
    // still pending on the main thread. For example, a tap on the address row and then on the pay
    // button in the same frame runs only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views call the same onViewClicked, so the activity must tell them
        // apart by the passed view, for example by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_addr, "field 'btAddAddr' and method 'onViewClicked'");
    target.btAddAddr = Utils.castView(view, R.id.bt_add_addr, "field 'btAddAddr'", Button.class);
    btAddAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlAddAddr = Utils.findRequiredViewAsType(source, R.id.rl_add_addr, "field 'rlAddAddr'", RelativeLayout.class);
    target.buyGoodsListRv = Utils.findRequiredViewAsType(source, R.id.buy_goods_list_rv, "field 'buyGoodsListRv'", RecyclerView.class);
    target.selectedCouponNumTv = Utils.findRequiredViewAsType(source, R.id.selected_coupon_num_tv, "field 'selectedCouponNumTv'", TextView.class);
    target.selectedCouponTv = Utils.findRequiredViewAsType(source, R.id.selected_coupon_tv, "field 'selectedCouponTv'", TextView.class);
    target.selectedCouponAmountTv = Utils.findRequiredViewAsType(source, R.id.selected_coupon_amount_tv, "field 'selectedCouponAmountTv'", TextView.class);
    target.selectedCouponArrowTv = Utils.findRequiredViewAsType(source, R.id.selected_coupon_arrow_tv, "field 'selectedCouponArrowTv'", TextView.class);
    // This view is cast to LinearLayout; if its type changes in the layout, the activity field and
    // this cast must change too, or castView throws.
    view = Utils.findRequiredView(source, R.id.rl_cash_ticket, "field 'rlCashTicket' and method 'onViewClicked'");
    target.rlCashTicket = Utils.castView(view, R.id.rl_cash_ticket, "field 'rlCashTicket'", LinearLayout.class);
    rlCashTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.reductionDiscountTv = Utils.findRequiredViewAsType(source, R.id.reduction_discount_tv, "field 'reductionDiscountTv'", TextView.class);
    target.reductionDiscountRl = Utils.findRequiredViewAsType(source, R.id.reduction_discount_rl, "field 'reductionDiscountRl'", RelativeLayout.class);
    target.realPayMoneyTv = Utils.findRequiredViewAsType(source, R.id.real_pay_money_tv, "field 'realPayMoneyTv'", TextView.class);
    target.openVipSavePriceTv = Utils.findRequiredViewAsType(source, R.id.open_vip_save_price_tv, "field 'openVipSavePriceTv'", TextView.class);
    target.vipSavePriceTv = Utils.findRequiredViewAsType(source, R.id.vip_save_price_tv, "field 'vipSavePriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_vip_save_ll, "field 'openVipSaveLl' and method 'onViewClicked'");
    target.openVipSaveLl = Utils.castView(view, R.id.open_vip_save_ll, "field 'openVipSaveLl'", LinearLayout.class);
    openVipSaveLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVipDiscount = Utils.findRequiredViewAsType(source, R.id.tv_vip_discount, "field 'tvVipDiscount'", TextView.class);
    target.reductionCouponDiscountTv = Utils.findRequiredViewAsType(source, R.id.reduction_coupon_discount_tv, "field 'reductionCouponDiscountTv'", TextView.class);
    target.reductionCouponDiscountRl = Utils.findRequiredViewAsType(source, R.id.reduction_coupon_discount_rl, "field 'reductionCouponDiscountRl'", RelativeLayout.class);
    target.tvSrBitNum = Utils.findRequiredViewAsType(source, R.id.tv_sr_bit_num, "field 'tvSrBitNum'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onViewClicked'");
    target.btPay = Utils.castView(view, R.id.bt_pay, "field 'btPay'", Button.class);
    btPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.couponBottomAmountTv = Utils.findRequiredViewAsType(source, R.id.coupon_bottom_amount_tv, "field 'couponBottomAmountTv'", TextView.class);
    target.couponBottomAmountRl = Utils.findRequiredViewAsType(source, R.id.coupon_bottom_amount_rl, "field 'couponBottomAmountRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first while the old target's fields are still
    // cleared below.
    InputOrderActivity target = this.target;
    // A second unbind finds a null target and throws instead of silently doing nothing.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Dropping every view reference lets the activity outlive its views without holding them;
    // after unbind, any access to these fields gets null.
    target.titleLeftIco = null;
    target.closeH5Iv = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightIco2 = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.llTittle = null;
    target.tvName = null;
    target.tvAddrType = null;
    target.tvPhone = null;
    target.tvAddr = null;
    target.rlAddr = null;
    target.btAddAddr = null;
    target.rlAddAddr = null;
    target.buyGoodsListRv = null;
    target.selectedCouponNumTv = null;
    target.selectedCouponTv = null;
    target.selectedCouponAmountTv = null;
    target.selectedCouponArrowTv = null;
    target.rlCashTicket = null;
    target.tvGoodsPrice = null;
    target.tvFreight = null;
    target.reductionDiscountTv = null;
    target.reductionDiscountRl = null;
    target.realPayMoneyTv = null;
    target.openVipSavePriceTv = null;
    target.vipSavePriceTv = null;
    target.openVipSaveLl = null;
    target.tvVipDiscount = null;
    target.reductionCouponDiscountTv = null;
    target.reductionCouponDiscountRl = null;
    target.tvSrBitNum = null;
    target.tvOrderMoney = null;
    target.btPay = null;
    target.couponBottomAmountTv = null;
    target.couponBottomAmountRl = null;

    // The anonymous listeners capture the target activity, so leaving them on the views would keep
    // it reachable through the view tree; each stored view is detached and then forgotten.
    rlAddrView.setOnClickListener(null);
    rlAddrView = null;
    btAddAddrView.setOnClickListener(null);
    btAddAddrView = null;
    rlCashTicketView.setOnClickListener(null);
    rlCashTicketView = null;
    openVipSaveLlView.setOnClickListener(null);
    openVipSaveLlView = null;
    btPayView.setOnClickListener(null);
    btPayView = null;
  }
}
