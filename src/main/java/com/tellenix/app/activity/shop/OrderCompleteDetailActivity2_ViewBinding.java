/*
 * Wires the views of OrderCompleteDetailActivity2's layout into that activity's fields and sends
 * clicks on four views (the back icon, the kefu icon, the order_detail_spell_info_ll container and
 * the refund button) to the activity's onClick. Besides the order summary rows, it binds a status
 * line with order_pay_down_time_tv, the spell-group status and countdown texts, and three
 * CircleImageView head images. The constructor finds, type-checks and assigns each view in turn.
 * unbind reverses this by nulling the fields and detaching the four listeners, and may be called
 * only once.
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
import com.tellenix.app.view.CircleImageView;

public class OrderCompleteDetailActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the guard in unbind reads it to refuse a second call.
   */
  private OrderCompleteDetailActivity2 target;

  /**
   * References to the four clickable views, kept here so unbind can clear their listeners after
   * the activity's fields are nulled.
   */
  private View ivBackView;

  private View orderDetailSpellInfoLlView;

  private View ivKefuView;

  private View btRefundView;

  /**
   * Searches from the window's decor view, so the activity's content must be set before this
   * binding is created.
   */
  public OrderCompleteDetailActivity2_ViewBinding(OrderCompleteDetailActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderCompleteDetailActivity2_ViewBinding(final OrderCompleteDetailActivity2 target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException with a message naming the
    // field and the onClick method, so this layout must contain every id used below.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All four listeners call the same onClick with the clicked view, so the activity must branch
    // on the view's id; the debouncing base class drops clicks that follow too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The quoted name appears only in the exception message if the lookup fails; the value itself
    // is stored in order_pay_down_time_tv.
    target.order_pay_down_time_tv = Utils.findRequiredViewAsType(source, R.id.order_pay_down_time_tv, "field 'orderPayDownTimeTv'", TextView.class);
    // In this layout rl_order_status must be a LinearLayout; the type check throws
    // IllegalStateException if the layout declares any other class.
    target.rlOrderStatus = Utils.findRequiredViewAsType(source, R.id.rl_order_status, "field 'rlOrderStatus'", LinearLayout.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddrDetail = Utils.findRequiredViewAsType(source, R.id.tv_addr_detail, "field 'tvAddrDetail'", TextView.class);
    target.spell_group_status_tv = Utils.findRequiredViewAsType(source, R.id.spell_group_status_tv, "field 'spellGroupStatusTv'", TextView.class);
    target.spell_group_count_down_tv = Utils.findRequiredViewAsType(source, R.id.spell_group_count_down_tv, "field 'spellGroupCountDownTv'", TextView.class);
    // The three head images are bound as CircleImageView, so the layout must use that view class
    // for these ids.
    target.user_head_one_img_iv = Utils.findRequiredViewAsType(source, R.id.user_head_one_img_iv, "field 'userHeadOneImgIv'", CircleImageView.class);
    target.user_head_two_img_iv = Utils.findRequiredViewAsType(source, R.id.user_head_two_img_iv, "field 'userHeadTwoImgIv'", CircleImageView.class);
    target.user_head_three_img_iv = Utils.findRequiredViewAsType(source, R.id.user_head_three_img_iv, "field 'userHeadThreeImgIv'", CircleImageView.class);
    // The spell-info container is both stored and clickable, so it goes through findRequiredView
    // and castView and is saved for unbinding.
    view = Utils.findRequiredView(source, R.id.order_detail_spell_info_ll, "field 'orderDetailSpellInfoLl' and method 'onClick'");
    target.order_detail_spell_info_ll = Utils.castView(view, R.id.order_detail_spell_info_ll, "field 'orderDetailSpellInfoLl'", LinearLayout.class);
    orderDetailSpellInfoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvMyOrderDetail = Utils.findRequiredViewAsType(source, R.id.rv_my_order_detail, "field 'rvMyOrderDetail'", RecyclerView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.rlPayType = Utils.findRequiredViewAsType(source, R.id.rl_pay_type, "field 'rlPayType'", RelativeLayout.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.rlGoodsCount = Utils.findRequiredViewAsType(source, R.id.rl_goods_count, "field 'rlGoodsCount'", RelativeLayout.class);
    target.discount_save_money_tv = Utils.findRequiredViewAsType(source, R.id.discount_save_money_tv, "field 'discountSaveMoneyTv'", TextView.class);
    target.discount_save_money_rl = Utils.findRequiredViewAsType(source, R.id.discount_save_money_rl, "field 'discountSaveMoneyRl'", RelativeLayout.class);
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
    // The refund button follows the same pattern: it is found, cast to Button, saved in
    // btRefundView and given the shared onClick listener.
    view = Utils.findRequiredView(source, R.id.bt_refund, "field 'btRefund' and method 'onClick'");
    target.btRefund = Utils.castView(view, R.id.bt_refund, "field 'btRefund'", Button.class);
    btRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.coupon_save_money_tv = Utils.findRequiredViewAsType(source, R.id.coupon_save_money_tv, "field 'couponSaveMoneyTv'", TextView.class);
    target.coupon_save_money_rl = Utils.findRequiredViewAsType(source, R.id.coupon_save_money_rl, "field 'couponSaveMoneyRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderCompleteDetailActivity2 target = this.target;
    // Because target is nulled right after this check, a second call to unbind throws
    // IllegalStateException instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set back to null, so the activity no longer refers to its views after
    // unbinding.
    target.ivBack = null;
    target.tvTittle = null;
    target.ivKefu = null;
    target.tvStatus = null;
    target.order_pay_down_time_tv = null;
    target.rlOrderStatus = null;
    target.iv2 = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddrDetail = null;
    target.spell_group_status_tv = null;
    target.spell_group_count_down_tv = null;
    target.user_head_one_img_iv = null;
    target.user_head_two_img_iv = null;
    target.user_head_three_img_iv = null;
    target.order_detail_spell_info_ll = null;
    target.rvMyOrderDetail = null;
    target.tvPayType = null;
    target.rlPayType = null;
    target.tvGoodsCount = null;
    target.rlGoodsCount = null;
    target.discount_save_money_tv = null;
    target.discount_save_money_rl = null;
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
    target.btRefund = null;
    target.coupon_save_money_tv = null;
    target.coupon_save_money_rl = null;

    // Detaching the listeners removes each view's reference to the anonymous classes that capture
    // target; each saved view is then nulled.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivKefuView.setOnClickListener(null);
    ivKefuView = null;
    orderDetailSpellInfoLlView.setOnClickListener(null);
    orderDetailSpellInfoLlView = null;
    btRefundView.setOnClickListener(null);
    btRefundView = null;
  }
}
