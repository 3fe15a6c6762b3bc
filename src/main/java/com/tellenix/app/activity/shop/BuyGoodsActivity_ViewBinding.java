/*
 * Binds views from the layout of a BuyGoodsActivity to that activity's fields, and sends clicks on
 * five of those views to its onViewClicked method. The constructor looks up each id under a root
 * view and assigns the result straight onto the activity. For each clickable view it also keeps a
 * private reference, so unbind can later remove the listener it installed. unbind reverses all of
 * this once: it nulls every field the constructor set and detaches all five listeners.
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

/**
 * Implements the Unbinder contract, so the owner calls unbind when the views are torn down, and
 * may call it only once.
 */
public class BuyGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity from construction until unbind, which treats null here as a sign
     * that unbinding has already happened.
     */
    private BuyGoodsActivity target;

    /**
     * These five fields hold the clickable views only so that unbind can reach them again to clear
     * their listeners.
     */
    private View rlAddrView;
    private View btAddAddrView;
    private View openVipSaveLlView;
    private View btPayView;
    private View rlCashTicketView;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set or
     * every required lookup below fails.
     */
    public BuyGoodsActivity_ViewBinding(BuyGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The target is final because each anonymous click listener below captures it and calls back
     * into it.
     */
    public BuyGoodsActivity_ViewBinding(final BuyGoodsActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException if the id is missing or the view has
        // another type. The quoted text names the field so the error points at it.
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
        // A single local is reused for every view that needs both a field and a click listener.
        View view;
        // The description names both the field and the method because this one view feeds both. A
        // missing id is reported against both.
        view = Utils.findRequiredView(source, R.id.rl_addr, "field 'rlAddr' and method 'onViewClicked'");
        // castView checks the type of the view already found, rather than searching a second time.
        target.rlAddr = Utils.castView(view, R.id.rl_addr, "field 'rlAddr'", RelativeLayout.class);
        rlAddrView = view;
        // DebouncingOnClickListener drops extra taps that arrive before the first one has been
        // handled. A rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All five listeners call the same method, so the activity must use the id of the
                // clicked view to tell them apart.
                target.onViewClicked(clicked);
            }
        });
        // The add-address button follows the same pattern: it is bound, remembered for unbind, and
        // routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.bt_add_addr, "field 'btAddAddr' and method 'onViewClicked'");
        target.btAddAddr = Utils.castView(view, R.id.bt_add_addr, "field 'btAddAddr'", Button.class);
        btAddAddrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The rest are plain lookups with no listener, so unbind only has to null their fields.
        target.rlAddAddr = Utils.findRequiredViewAsType(source, R.id.rl_add_addr, "field 'rlAddAddr'", RelativeLayout.class);
        target.buyGoodsListRv = Utils.findRequiredViewAsType(source, R.id.buy_goods_list_rv, "field 'buyGoodsListRv'", RecyclerView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
        target.reductionDiscountTv = Utils.findRequiredViewAsType(source, R.id.reduction_discount_tv, "field 'reductionDiscountTv'", TextView.class);
        target.reductionDiscountRl = Utils.findRequiredViewAsType(source, R.id.reduction_discount_rl, "field 'reductionDiscountRl'", RelativeLayout.class);
        target.realPayMoneyTv = Utils.findRequiredViewAsType(source, R.id.real_pay_money_tv, "field 'realPayMoneyTv'", TextView.class);
        target.openVipSavePriceTv = Utils.findRequiredViewAsType(source, R.id.open_vip_save_price_tv, "field 'openVipSavePriceTv'", TextView.class);
        target.vipSavePriceTv = Utils.findRequiredViewAsType(source, R.id.vip_save_price_tv, "field 'vipSavePriceTv'", TextView.class);
        // This layout is clickable as well and goes to the same shared handler.
        view = Utils.findRequiredView(source, R.id.open_vip_save_ll, "field 'openVipSaveLl' and method 'onViewClicked'");
        target.openVipSaveLl = Utils.castView(view, R.id.open_vip_save_ll, "field 'openVipSaveLl'", LinearLayout.class);
        openVipSaveLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvVipDiscount = Utils.findRequiredViewAsType(source, R.id.tv_vip_discount, "field 'tvVipDiscount'", TextView.class);
        target.reductionCouponDiscountTv = Utils.findRequiredViewAsType(source, R.id.reduction_coupon_discount_tv, "field 'reductionCouponDiscountTv'", TextView.class);
        target.reductionCouponDiscountRl = Utils.findRequiredViewAsType(source, R.id.reduction_coupon_discount_rl, "field 'reductionCouponDiscountRl'", RelativeLayout.class);
        target.tvSrBitNum = Utils.findRequiredViewAsType(source, R.id.tv_sr_bit_num, "field 'tvSrBitNum'", TextView.class);
        target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
        // Pay button; its clicks also reach onViewClicked, and the debouncing keeps a double tap
        // from firing it twice.
        view = Utils.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onViewClicked'");
        target.btPay = Utils.castView(view, R.id.bt_pay, "field 'btPay'", Button.class);
        btPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.selectedCouponNumTv = Utils.findRequiredViewAsType(source, R.id.selected_coupon_num_tv, "field 'selectedCouponNumTv'", TextView.class);
        target.selectedCouponTv = Utils.findRequiredViewAsType(source, R.id.selected_coupon_tv, "field 'selectedCouponTv'", TextView.class);
        target.selectedCouponAmountTv = Utils.findRequiredViewAsType(source, R.id.selected_coupon_amount_tv, "field 'selectedCouponAmountTv'", TextView.class);
        // Bound and cast as a LinearLayout, so the activity's field must accept that type, or the
        // assignment fails to compile.
        view = Utils.findRequiredView(source, R.id.rl_cash_ticket, "field 'rlCashTicket' and method 'onViewClicked'");
        target.rlCashTicket = Utils.castView(view, R.id.rl_cash_ticket, "field 'rlCashTicket'", LinearLayout.class);
        rlCashTicketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.selectedCouponArrowTv = Utils.findRequiredViewAsType(source, R.id.selected_coupon_arrow_tv, "field 'selectedCouponArrowTv'", TextView.class);
        target.couponBottomAmountTv = Utils.findRequiredViewAsType(source, R.id.coupon_bottom_amount_tv, "field 'couponBottomAmountTv'", TextView.class);
        target.couponBottomAmountRl = Utils.findRequiredViewAsType(source, R.id.coupon_bottom_amount_rl, "field 'couponBottomAmountRl'", RelativeLayout.class);
        target.shareReducePriceTv = Utils.findRequiredViewAsType(source, R.id.share_reduce_price_tv, "field 'shareReducePriceTv'", TextView.class);
        target.shareReducePriceRl = Utils.findRequiredViewAsType(source, R.id.share_reduce_price_rl, "field 'shareReducePriceRl'", RelativeLayout.class);
    }

    /**
     * Calling this a second time throws instead of quietly doing nothing.
     */
    @Override
    public void unbind() {
        // The activity is copied into a local before this.target is cleared, so the nulling below
        // can still reach it.
        BuyGoodsActivity target = this.target;
        // A null target means unbind has already run, and this is reported as an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field first makes any later call fail at the check above.
        this.target = null;

        // Nulls the same 39 fields the constructor set, so the activity holds no stale views after
        // unbinding.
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
        target.selectedCouponNumTv = null;
        target.selectedCouponTv = null;
        target.selectedCouponAmountTv = null;
        target.rlCashTicket = null;
        target.selectedCouponArrowTv = null;
        target.couponBottomAmountTv = null;
        target.couponBottomAmountRl = null;
        target.shareReducePriceTv = null;
        target.shareReducePriceRl = null;

        // Each listener captured the activity, so removing them stops the views from keeping it
        // reachable. Each cached view is then dropped.
        rlAddrView.setOnClickListener(null);
        rlAddrView = null;
        btAddAddrView.setOnClickListener(null);
        btAddAddrView = null;
        openVipSaveLlView.setOnClickListener(null);
        openVipSaveLlView = null;
        btPayView.setOnClickListener(null);
        btPayView = null;
        rlCashTicketView.setOnClickListener(null);
        rlCashTicketView = null;
    }
}
