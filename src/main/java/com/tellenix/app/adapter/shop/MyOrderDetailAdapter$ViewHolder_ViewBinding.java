/*
 * Connects the fields of MyOrderDetailAdapter.ViewHolder to the views of one inflated row, and
 * later releases them. The constructor looks up each view by resource id inside source and assigns
 * it to the matching holder field. unbind clears those same fields and drops the held target. The
 * calls must come in order: binding happens once at construction, and unbind may run at most once
 * after that.
 */
package com.tellenix.app.adapter.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class MyOrderDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, and that is how a second unbind is detected.
   */
  private MyOrderDetailAdapter.ViewHolder target;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here with an exception
   * naming the field from its description string. Without that, a null field would fail later.
   */
  public MyOrderDetailAdapter$ViewHolder_ViewBinding(MyOrderDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvItemShopName = Utils.findRequiredViewAsType(source, R.id.tv_item_shop_name, "field 'tvItemShopName'", TextView.class);
    target.tvItemStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_status, "field 'tvItemStatus'", TextView.class);
    target.ivItemGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_item_goods_pic, "field 'ivItemGoodsPic'", ImageView.class);
    target.tvItemGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_name, "field 'tvItemGoodsName'", TextView.class);
    target.tvItemSku = Utils.findRequiredViewAsType(source, R.id.tv_item_sku, "field 'tvItemSku'", TextView.class);
    target.tvItemGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_price, "field 'tvItemGoodsPrice'", TextView.class);
    target.tvItemGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_count, "field 'tvItemGoodsCount'", TextView.class);
    // lineParent is declared as a plain View, so it is fetched without the type check the lookups
    // around it use.
    target.lineParent = Utils.findRequiredView(source, R.id.line_parent, "field 'lineParent'");
    target.tvCancleOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancle_order, "field 'tvCancleOrder'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvDeliver = Utils.findRequiredViewAsType(source, R.id.tv_deliver, "field 'tvDeliver'", TextView.class);
    target.tvEva = Utils.findRequiredViewAsType(source, R.id.tv_eva, "field 'tvEva'", TextView.class);
    target.tvConfirmOrder = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order, "field 'tvConfirmOrder'", TextView.class);
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    target.tvCancleRefund = Utils.findRequiredViewAsType(source, R.id.tv_cancle_refund, "field 'tvCancleRefund'", TextView.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rl_footer, "field 'rlFooter'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderDetailAdapter.ViewHolder target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the holder no longer references this row's views once unbound.
    target.tvItemShopName = null;
    target.tvItemStatus = null;
    target.ivItemGoodsPic = null;
    target.tvItemGoodsName = null;
    target.tvItemSku = null;
    target.tvItemGoodsPrice = null;
    target.tvItemGoodsCount = null;
    target.lineParent = null;
    target.tvCancleOrder = null;
    target.tvPay = null;
    target.tvDeliver = null;
    target.tvEva = null;
    target.tvConfirmOrder = null;
    target.tvLogistics = null;
    target.tvOrderDetail = null;
    target.tvCancleRefund = null;
    target.rlFooter = null;
  }
}
