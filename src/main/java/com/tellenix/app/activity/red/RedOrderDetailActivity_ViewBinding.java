/*
 * Binds the activity's views and click listeners when constructed and releases them in unbind,
 * following ButterKnife's binding pattern. Each required lookup fails with a message naming the
 * field or method if the view is absent from the layout. The five clickable views all forward to
 * onViewClicked and are kept in fields so unbind can detach their listeners.
 */
package com.tellenix.app.activity.red;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class RedOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and rejects any later call.
   */
  private RedOrderDetailActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners.
   */
  private View view2131362272;

  private View view2131362281;

  private View view2131362275;

  private View view2131363203;

  private View view2131363153;

  public RedOrderDetailActivity_ViewBinding(RedOrderDetailActivity target) {
    // Looks views up under the window's decor view, so the content layout must already be set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RedOrderDetailActivity_ViewBinding(final RedOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_addr_detail, "field 'tvAddress'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_item_goods_pic, "field 'ivGoods'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvOrderTime'", TextView.class);
    target.tvRedPay = Utils.findRequiredViewAsType(source, R.id.tv_red_pay_count, "field 'tvRedPay'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    // Buttons need both a field and a listener, so the view is found once, cast for the field, and
    // then given the listener; the error text names both uses.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131362272 = view;
    // DebouncingOnClickListener is shared across the bound views and drops rapid repeat clicks, so
    // one tap cannot fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    view2131362281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logistics, "field 'btnLogistics' and method 'onViewClicked'");
    target.btnLogistics = Utils.castView(view, R.id.btn_logistics, "field 'btnLogistics'", Button.class);
    view2131362275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'payTypeTv'", TextView.class);
    target.tvItemGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_count, "field 'tvItemGoodsCount'", TextView.class);
    // iv_kefu and iv_back have no field in the activity, so they are looked up only to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_kefu, "method 'onViewClicked'");
    view2131363203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131363153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedOrderDetailActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivGoods = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvFreight = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvRedPay = null;
    target.tvOrderStatus = null;
    target.tvSku = null;
    target.btnConfirm = null;
    target.btnDelete = null;
    target.btnLogistics = null;
    target.payTypeTv = null;
    target.tvItemGoodsCount = null;

    // Clearing the listeners stops the views from referencing the activity after unbinding.
    view2131362272.setOnClickListener(null);
    view2131362272 = null;
    view2131362281.setOnClickListener(null);
    view2131362281 = null;
    view2131362275.setOnClickListener(null);
    view2131362275 = null;
    view2131363203.setOnClickListener(null);
    view2131363203 = null;
    view2131363153.setOnClickListener(null);
    view2131363153 = null;
  }
}
