/*
 * Binds OrderCancelDetailActivity's view fields to views found by id, and releases them later. The
 * constructor looks up each of the activity's 26 annotated view fields in a source view and casts
 * it to the field's type. unbind() sets the same 26 fields back to null and drops the stored
 * activity. Binding must finish before the activity's init reads these views, and unbind may run
 * only once per binding.
 */
package com.tellenix.app.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class OrderCancelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; null marks the binding as already cleared.
   */
  private OrderCancelDetailActivity target;

  /**
   * Uses the window's decor view as root, so each lookup searches the whole window content.
   */
  public OrderCancelDetailActivity_ViewBinding(OrderCancelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredViewAsType throws IllegalStateException when an id is absent or the view has
   * another type. The quoted field text names the field in that message. The layout must therefore
   * hold all 26 ids with matching view types.
   */
  public OrderCancelDetailActivity_ViewBinding(OrderCancelDetailActivity target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.rvMyOrderDetail = Utils.findRequiredViewAsType(source, R.id.rv_my_order_detail, "field 'rvMyOrderDetail'", RecyclerView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.rlPayType = Utils.findRequiredViewAsType(source, R.id.rl_pay_type, "field 'rlPayType'", RelativeLayout.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.rlGoodsCount = Utils.findRequiredViewAsType(source, R.id.rl_goods_count, "field 'rlGoodsCount'", RelativeLayout.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tvCashNum = Utils.findRequiredViewAsType(source, R.id.tv_cash_num, "field 'tvCashNum'", TextView.class);
    target.rlCashNum = Utils.findRequiredViewAsType(source, R.id.rl_cash_num, "field 'rlCashNum'", RelativeLayout.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.rlFreight = Utils.findRequiredViewAsType(source, R.id.rl_freight, "field 'rlFreight'", RelativeLayout.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tvPayCount = Utils.findRequiredViewAsType(source, R.id.tv_pay_count, "field 'tvPayCount'", TextView.class);
    target.rlPayCount = Utils.findRequiredViewAsType(source, R.id.rl_pay_count, "field 'rlPayCount'", RelativeLayout.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.rlOrderNum = Utils.findRequiredViewAsType(source, R.id.rl_order_num, "field 'rlOrderNum'", RelativeLayout.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the views can still be
    // nulled after this.target is set to null.
    OrderCancelDetailActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that reads these fields gets null, so view access must
    // stop once unbinding starts.
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.rvMyOrderDetail = null;
    target.tv1 = null;
    target.tvPayType = null;
    target.rlPayType = null;
    target.tv2 = null;
    target.tvGoodsCount = null;
    target.rlGoodsCount = null;
    target.tv3 = null;
    target.tvCashNum = null;
    target.rlCashNum = null;
    target.tv4 = null;
    target.tvFreight = null;
    target.rlFreight = null;
    target.tv5 = null;
    target.tvPayCount = null;
    target.rlPayCount = null;
    target.tv6 = null;
    target.tvOrderNum = null;
    target.rlOrderNum = null;
    target.tv7 = null;
    target.tvBuyTime = null;
    target.tvOrderStatus = null;
  }
}
