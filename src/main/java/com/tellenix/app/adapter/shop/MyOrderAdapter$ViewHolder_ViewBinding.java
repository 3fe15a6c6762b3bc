/*
 * Fills and clears the view fields of MyOrderAdapter.ViewHolder for ButterKnife. The constructor
 * looks up each child view of one order row by id and stores it in the holder field of the same
 * name, and unbind releases them. Because the fields are assigned directly from this class, the
 * holder's fields cannot be private.
 */
package com.tellenix.app.adapter.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class MyOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. The constructor sets it and unbind clears it, and unbind uses the
   * null value to detect a second call.
   */
  private MyOrderAdapter.ViewHolder target;

  /**
   * Runs once per row view, reached through ButterKnife.bind in the holder's constructor. Each
   * lookup is required: if an id is missing from the layout or the view has a different type,
   * ButterKnife throws, and the quoted field name appears in the error message.
   */
  public MyOrderAdapter$ViewHolder_ViewBinding(MyOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvItemShopName = Utils.findRequiredViewAsType(source, R.id.tv_item_shop_name, "field 'tvItemShopName'", TextView.class);
    target.rlShopName = Utils.findRequiredViewAsType(source, R.id.rl_shop_name, "field 'rlShopName'", RelativeLayout.class);
    target.tvItemOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_order_status, "field 'tvItemOrderStatus'", TextView.class);
    target.ivItemDelete = Utils.findRequiredViewAsType(source, R.id.iv_item_delete, "field 'ivItemDelete'", ImageView.class);
    target.rvChild = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'rvChild'", RecyclerView.class);
    target.tvFooterOrderGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_footer_order_goods_count, "field 'tvFooterOrderGoodsCount'", TextView.class);
    target.tvFooterOrderGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_footer_order_goods_money, "field 'tvFooterOrderGoodsMoney'", TextView.class);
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
    // Reading target and then nulling it before the fields are cleared makes unbind one-shot, so a
    // second call hits the null check and throws.
    MyOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row views be collected even while the holder object
    // is still alive.
    target.tvItemShopName = null;
    target.rlShopName = null;
    target.tvItemOrderStatus = null;
    target.ivItemDelete = null;
    target.rvChild = null;
    target.tvFooterOrderGoodsCount = null;
    target.tvFooterOrderGoodsMoney = null;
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
