/*
 * Binds the payment-detail views of a Go2PayDetailActivity by resource id and sends taps on its
 * cancel and pay buttons to the activity's onViewClicked. The constructor fills the activity's
 * fields from a source view and attaches debouncing click listeners to the two buttons. unbind
 * later nulls those fields and detaches the listeners, and may run only once.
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

public class Go2PayDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which treats null as meaning the bindings are already cleared.
   */
  private Go2PayDetailActivity target;

  /**
   * Kept so unbind can still reach the two buttons after it has cleared the activity's fields.
   */
  private View viewBtCancel;

  private View viewBtPay;

  /**
   * Looks views up from the window's decor view, so the content view must already be set.
   */
  public Go2PayDetailActivity_ViewBinding(Go2PayDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A view that is missing or of another type throws an IllegalStateException naming the quoted
   * field, and fields bound before it stay assigned.
   */
  public Go2PayDetailActivity_ViewBinding(final Go2PayDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddrType = Utils.findRequiredViewAsType(source, R.id.tv_addr_type, "field 'tvAddrType'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddrDetail = Utils.findRequiredViewAsType(source, R.id.tv_addr_detail, "field 'tvAddrDetail'", TextView.class);
    target.rvMyOrderDetail = Utils.findRequiredViewAsType(source, R.id.rv_my_order_detail, "field 'rvMyOrderDetail'", RecyclerView.class);
    target.tvSrBitNum = Utils.findRequiredViewAsType(source, R.id.tv_sr_bit_num, "field 'tvSrBitNum'", TextView.class);
    target.tvGetCashNum = Utils.findRequiredViewAsType(source, R.id.tv_get_cash_num, "field 'tvGetCashNum'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.rlPayType = Utils.findRequiredViewAsType(source, R.id.rl_pay_type, "field 'rlPayType'", RelativeLayout.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.rlGoodsCount = Utils.findRequiredViewAsType(source, R.id.rl_goods_count, "field 'rlGoodsCount'", RelativeLayout.class);
    target.tvCashNum = Utils.findRequiredViewAsType(source, R.id.tv_cash_num, "field 'tvCashNum'", TextView.class);
    target.rlCashNum = Utils.findRequiredViewAsType(source, R.id.rl_cash_num, "field 'rlCashNum'", RelativeLayout.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.rlFreight = Utils.findRequiredViewAsType(source, R.id.rl_freight, "field 'rlFreight'", RelativeLayout.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
    target.tvPayCount = Utils.findRequiredViewAsType(source, R.id.tv_pay_count, "field 'tvPayCount'", TextView.class);
    // The cancel button is found as a plain View so that it can both fill the btCancle field and
    // carry a listener.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancle' and method 'onViewClicked'");
    target.btCancle = Utils.castView(view, R.id.bt_cancel, "field 'btCancle'", Button.class);
    viewBtCancel = view;
    // Debouncing drops a repeat tap that arrives before the listener re-enables; cancel and pay
    // both call onViewClicked, which must tell them apart by the clicked view.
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
  }

  @Override
  public void unbind() {
    Go2PayDetailActivity target = this.target;
    // Calling unbind twice throws here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAddrType = null;
    target.tvPhone = null;
    target.tvAddrDetail = null;
    target.rvMyOrderDetail = null;
    target.tvSrBitNum = null;
    target.tvGetCashNum = null;
    target.tvPayType = null;
    target.rlPayType = null;
    target.tvGoodsCount = null;
    target.rlGoodsCount = null;
    target.tvCashNum = null;
    target.rlCashNum = null;
    target.tvFreight = null;
    target.rlFreight = null;
    target.tvPay = null;
    target.tvOrderNum = null;
    target.tvBuyTime = null;
    target.tvPayCount = null;
    target.btCancle = null;
    target.btPay = null;

    // Each anonymous listener captures target, so removing it stops the buttons from keeping the
    // activity reachable.
    viewBtCancel.setOnClickListener(null);
    viewBtCancel = null;
    viewBtPay.setOnClickListener(null);
    viewBtPay = null;
  }
}
