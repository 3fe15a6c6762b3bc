/*
 * Connects the views of an inflated payment-detail layout to fields of a Go2PayDetailActivity2 and
 * routes taps on four of them to its onViewClicked method. The constructor looks up each view by
 * resource id in a source view, casts it to the declared widget type and assigns it to the
 * activity. It fails fast when a view is absent or has the wrong type. The four clickable views
 * are also kept here so unbind can detach their listeners. unbind may run only once, and
 * afterwards every bound view field on the activity is null.
 */
package com.tellenix.app.activity.shop;

import android.view.View;
import android.widget.Button;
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

public class Go2PayDetailActivity2_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; it is non-null from construction until unbind, which uses
   * null as its already-unbound marker.
   */
  private Go2PayDetailActivity2 target;

  /**
   * Clickable views are stored here as well as in the activity's fields because unbind nulls those
   * fields first and still needs these references to remove the listeners.
   */
  private View viewIvBack;

  private View viewIvKefu;

  private View viewBtCancel;

  private View viewBtPay;

  /**
   * Binds against the window's decor view, so every id below must be found somewhere in the
   * activity's whole view tree; call this only after the content view has been set.
   */
  public Go2PayDetailActivity2_ViewBinding(Go2PayDetailActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order below; the first missing or mistyped view throws an
   * IllegalStateException whose message uses the quoted description, and fields bound before it
   * stay assigned.
   */
  public Go2PayDetailActivity2_ViewBinding(final Go2PayDetailActivity2 target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first so that the same reference can both be cast into the field and
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a repeated tap that arrives before it re-enables, so a fast
    // double tap reaches onViewClicked once; all four clickable views share that one handler,
    // which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are looked up and cast in a single call.
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_kefu, "field 'ivKefu' and method 'onViewClicked'");
    target.ivKefu = Utils.castView(view, R.id.iv_kefu, "field 'ivKefu'", ImageView.class);
    viewIvKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
    target.orderPayDownTimeTv = Utils.findRequiredViewAsType(source, R.id.order_pay_down_time_tv, "field 'orderPayDownTimeTv'", TextView.class);
    target.rlOrderStatus = Utils.findRequiredViewAsType(source, R.id.rl_order_status, "field 'rlOrderStatus'", LinearLayout.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddrDetail = Utils.findRequiredViewAsType(source, R.id.tv_addr_detail, "field 'tvAddrDetail'", TextView.class);
    target.rvMyOrderDetail = Utils.findRequiredViewAsType(source, R.id.rv_my_order_detail, "field 'rvMyOrderDetail'", RecyclerView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.rlPayType = Utils.findRequiredViewAsType(source, R.id.rl_pay_type, "field 'rlPayType'", RelativeLayout.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.rlGoodsCount = Utils.findRequiredViewAsType(source, R.id.rl_goods_count, "field 'rlGoodsCount'", RelativeLayout.class);
    target.discountSaveMoneyTv = Utils.findRequiredViewAsType(source, R.id.discount_save_money_tv, "field 'discountSaveMoneyTv'", TextView.class);
    target.discountSaveMoneyRl = Utils.findRequiredViewAsType(source, R.id.discount_save_money_rl, "field 'discountSaveMoneyRl'", RelativeLayout.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.rlFreight = Utils.findRequiredViewAsType(source, R.id.rl_freight, "field 'rlFreight'", RelativeLayout.class);
    target.tvPayCount = Utils.findRequiredViewAsType(source, R.id.tv_pay_count, "field 'tvPayCount'", TextView.class);
    target.rlPayCount = Utils.findRequiredViewAsType(source, R.id.rl_pay_count, "field 'rlPayCount'", RelativeLayout.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.rlOrderNum = Utils.findRequiredViewAsType(source, R.id.rl_order_num, "field 'rlOrderNum'", RelativeLayout.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    // The cancel and pay buttons are wired the same way as the two icons above and route to the
    // same onViewClicked.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
    viewBtCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onViewClicked'");
    target.btPay = Utils.castView(view, R.id.bt_pay, "field 'btPay'", Button.class);
    viewBtPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.couponSaveMoneyTv = Utils.findRequiredViewAsType(source, R.id.coupon_save_money_tv, "field 'couponSaveMoneyTv'", TextView.class);
    target.couponSaveMoneyRl = Utils.findRequiredViewAsType(source, R.id.coupon_save_money_rl, "field 'couponSaveMoneyRl'", RelativeLayout.class);
  }

  /**
   * Releases the activity's view references and listeners so that the views no longer keep the
   * activity reachable through the anonymous listeners, which capture target.
   */
  @Override
  public void unbind() {
    Go2PayDetailActivity2 target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTittle = null;
    target.ivKefu = null;
    target.orderStatusTv = null;
    target.orderPayDownTimeTv = null;
    target.rlOrderStatus = null;
    target.iv2 = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddrDetail = null;
    target.rvMyOrderDetail = null;
    target.tvPayType = null;
    target.rlPayType = null;
    target.tvGoodsCount = null;
    target.rlGoodsCount = null;
    target.discountSaveMoneyTv = null;
    target.discountSaveMoneyRl = null;
    target.tv4 = null;
    target.tvFreight = null;
    target.rlFreight = null;
    target.tvPayCount = null;
    target.rlPayCount = null;
    target.tv6 = null;
    target.tvOrderNum = null;
    target.rlOrderNum = null;
    target.tv7 = null;
    target.tvBuyTime = null;
    target.scrollView = null;
    target.tvPay = null;
    target.btCancel = null;
    target.btPay = null;
    target.couponSaveMoneyTv = null;
    target.couponSaveMoneyRl = null;

    // Listeners are removed before the stored views are dropped; each anonymous listener holds
    // target, so leaving one attached would keep the activity reachable from its view.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvKefu.setOnClickListener(null);
    viewIvKefu = null;
    viewBtCancel.setOnClickListener(null);
    viewBtCancel = null;
    viewBtPay.setOnClickListener(null);
    viewBtPay = null;
  }
}
