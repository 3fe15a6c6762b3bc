/*
 * Finds the gift-package purchase screen's address, recipient, price and goods-list views by id
 * and stores them in the activity's fields. Taps on the add-address button, pay button, address
 * row and gift-card conversion row all go to the activity's single onViewClicked, which receives
 * the clicked view to tell them apart. Each of those four clickable views is also kept in its own
 * field so unbind can detach its listener. unbind nulls the activity fields, clears the listeners
 * and throws if called a second time.
 */
package com.tellenix.app.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class BuyGiftPackageActivity_ViewBinding implements Unbinder {
  private BuyGiftPackageActivity target;

  private View btAddAddrView;
  private View btPayView;
  private View rlAddrView;
  private View giftCardConversionView;

  public BuyGiftPackageActivity_ViewBinding(BuyGiftPackageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyGiftPackageActivity_ViewBinding(final BuyGiftPackageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_add_addr, "field 'btAddAddr' and method 'onViewClicked'");
    target.btAddAddr = Utils.castView(view, R.id.bt_add_addr, "field 'btAddAddr'", Button.class);
    btAddAddrView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap on pay or add-address reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    // Like the other clickable views, the pay button is looked up once as a plain View for the
    // listener and then cast to Button for the activity field.
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onViewClicked'");
    target.btPay = Utils.castView(view, R.id.bt_pay, "field 'btPay'", Button.class);
    btPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddrType = Utils.findRequiredViewAsType(source, R.id.tv_addr_type, "field 'tvAddrType'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_addr, "field 'rlAddr' and method 'onViewClicked'");
    target.rlAddr = Utils.castView(view, R.id.rl_addr, "field 'rlAddr'", RelativeLayout.class);
    rlAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAddAddr = Utils.findRequiredViewAsType(source, R.id.rl_add_addr, "field 'rlAddAddr'", RelativeLayout.class);
    target.buyGoodsListRv = Utils.findRequiredViewAsType(source, R.id.buy_goods_list_rv, "field 'buyGoodsListRv'", RecyclerView.class);
    // The gift-card conversion row has no activity field, so it is looked up only for the click
    // binding and its description names just the method.
    view = Utils.findRequiredView(source, R.id.gift_card_conversion_rl, "method 'onViewClicked'");
    giftCardConversionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyGiftPackageActivity target = this.target;
    // Reading target into a local first makes a repeated unbind fail immediately with
    // IllegalStateException rather than partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btAddAddr = null;
    target.tvGoodsPrice = null;
    target.tvFreight = null;
    target.tvOrderMoney = null;
    target.btPay = null;
    target.tvAddr = null;
    target.tvName = null;
    target.tvAddrType = null;
    target.tvPhone = null;
    target.rlAddr = null;
    target.rlAddAddr = null;
    target.buyGoodsListRv = null;

    // Each anonymous listener holds the final target captured in the constructor, so clearing the
    // listeners drops the views' references back to the activity after unbinding.
    btAddAddrView.setOnClickListener(null);
    btAddAddrView = null;
    btPayView.setOnClickListener(null);
    btPayView = null;
    rlAddrView.setOnClickListener(null);
    rlAddrView = null;
    giftCardConversionView.setOnClickListener(null);
    giftCardConversionView = null;
  }
}
