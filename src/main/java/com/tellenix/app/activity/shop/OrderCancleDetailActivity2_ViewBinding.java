/*
 * Wires the views of OrderCancleDetailActivity2's layout into that activity's fields and sends
 * clicks on the back icon, the kefu icon and the delete button to its onClick. The constructor
 * looks up each id under a root view, casts it to the field's widget type and assigns it, and
 * attaches a debouncing listener to each of the three clickable views. unbind later nulls every
 * field and detaches those listeners. The binding must be created after the activity's layout is
 * in place, and unbind may run only once per instance.
 */
package com.tellenix.app.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class OrderCancleDetailActivity2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private OrderCancleDetailActivity2 target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind can still
   * remove their listeners after those fields are nulled.
   */
  private View ivBackView;

  private View btDeleteView;

  private View ivKefuView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content hierarchy
   * can be found; the content view must already be set or the lookups fail.
   */
  public OrderCancleDetailActivity2_ViewBinding(OrderCancleDetailActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderCancleDetailActivity2_ViewBinding(final OrderCancleDetailActivity2 target,
      View source) {
    this.target = target;

    // One local is reused for each clickable view: the view is found as a plain View, cast for the
    // field, then saved for later unbinding.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent, with a message naming
    // the field and method, so a layout that drops any of these ids fails here at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each click passes the clicked view to the activity's shared onClick, so onClick must tell
    // the back, kefu and delete clicks apart by view id; the debouncing base class drops clicks
    // that follow in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType also checks the class and throws IllegalStateException if the view
    // under the id is not of the requested type, so each widget class here must match the layout.
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_kefu, "field 'ivKefu' and method 'onClick'");
    target.ivKefu = Utils.castView(view, R.id.iv_kefu, "field 'ivKefu'", ImageView.class);
    ivKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rlOrderStatus = Utils.findRequiredViewAsType(source, R.id.rl_order_status, "field 'rlOrderStatus'", RelativeLayout.class);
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
    // The delete button follows the same pattern as the other click targets: it is found, cast to
    // Button, saved in btDeleteView and given the shared onClick listener.
    view = Utils.findRequiredView(source, R.id.bt_delete, "field 'btDelete' and method 'onClick'");
    target.btDelete = Utils.castView(view, R.id.bt_delete, "field 'btDelete'", Button.class);
    btDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.couponSaveMoneyTv = Utils.findRequiredViewAsType(source, R.id.coupon_save_money_tv, "field 'couponSaveMoneyTv'", TextView.class);
    target.couponSaveMoneyRl = Utils.findRequiredViewAsType(source, R.id.coupon_save_money_rl, "field 'couponSaveMoneyRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderCancleDetailActivity2 target = this.target;
    // Because target is nulled right after this check, a second call to unbind throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes the activity's references to its views, so after unbinding the
    // view tree is no longer reachable through the activity.
    target.ivBack = null;
    target.tvTittle = null;
    target.ivKefu = null;
    target.ivIcon = null;
    target.tvStatus = null;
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
    target.btDelete = null;
    target.couponSaveMoneyTv = null;
    target.couponSaveMoneyRl = null;

    // Detaching the listeners removes each view's reference to the anonymous classes that capture
    // target; the saved views are then dropped as well.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivKefuView.setOnClickListener(null);
    ivKefuView = null;
    btDeleteView.setOnClickListener(null);
    btDeleteView = null;
  }
}
