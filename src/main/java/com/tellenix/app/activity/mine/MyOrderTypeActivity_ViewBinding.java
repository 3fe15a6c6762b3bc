/*
 * Wires MyOrderTypeActivity's views to its fields and its tap handler. Each id is looked up under
 * a root view, checked against the declared type and assigned to the matching field. Every
 * clickable container gets a debouncing listener that forwards to onViewClicked. Each is also kept
 * in a private field so unbind can later remove that listener. unbind nulls the activity's fields
 * and detaches all eight listeners; it may run once, and a second call throws.
 */
package com.tellenix.app.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.tellenix.app.R;

public class MyOrderTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private MyOrderTypeActivity target;

  /**
   * This field and the seven View fields below hold clickable containers only so that unbind can
   * clear their listeners.
   */
  private View bestGoodsRlView;

  private View localGoodsOrderRlView;

  private View telRechargeRlView;

  private View oilRechargeRlView;

  private View myConversionRlView;

  private View mySpellGroupRlView;

  private View myHelpGroupRlView;

  private View myElectricRechargeRlView;

  /**
   * Uses the window's decor view as the lookup root, so ids anywhere in the activity's content can
   * be found.
   */
  public MyOrderTypeActivity_ViewBinding(MyOrderTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderTypeActivity_ViewBinding(final MyOrderTypeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type, so layout and field types must stay in step.
    target.bestGoodsTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.best_goods_tv, "field 'bestGoodsTv'", TextView.class);
    target.orderWaitPayNumTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.order_wait_pay_num_tv, "field 'orderWaitPayNumTv'", TextView.class);
    // The row is fetched once; castView types it for the field, while the same untyped reference
    // receives the listener and is kept for unbind.
    View view = butterknife.internal.Utils.findRequiredView(source, R.id.best_goods_rl, "field 'bestGoodsRl' and method 'onViewClicked'");
    target.bestGoodsRl = butterknife.internal.Utils.castView(view, R.id.best_goods_rl, "field 'bestGoodsRl'", RelativeLayout.class);
    bestGoodsRlView = view;
    // DebouncingOnClickListener drops taps that arrive before a pending click has been handled, so
    // a quick double tap launches only one screen.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.localGoodsOrderTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.local_goods_order_tv, "field 'localGoodsOrderTv'", TextView.class);
    target.orderWaitSendNumTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.order_wait_send_num_tv, "field 'orderWaitSendNumTv'", TextView.class);
    View view2 = butterknife.internal.Utils.findRequiredView(source, R.id.local_goods_order_rl, "field 'localGoodsOrderRl' and method 'onViewClicked'");
    target.localGoodsOrderRl = butterknife.internal.Utils.castView(view2, R.id.local_goods_order_rl, "field 'localGoodsOrderRl'", RelativeLayout.class);
    localGoodsOrderRlView = view2;
    view2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.telRechargeTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tel_recharge_tv, "field 'telRechargeTv'", TextView.class);
    target.orderWaitGetNumTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.order_wait_get_num_tv, "field 'orderWaitGetNumTv'", TextView.class);
    View view3 = butterknife.internal.Utils.findRequiredView(source, R.id.tel_recharge_rl, "field 'telRechargeRl' and method 'onViewClicked'");
    target.telRechargeRl = butterknife.internal.Utils.castView(view3, R.id.tel_recharge_rl, "field 'telRechargeRl'", RelativeLayout.class);
    telRechargeRlView = view3;
    view3.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.oilRechargeTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.oil_recharge_tv, "field 'oilRechargeTv'", TextView.class);
    target.electricRechargeTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.electric_recharge_tv, "field 'electricRechargeTv'", TextView.class);
    target.orderFinishNumTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.order_finish_num_tv, "field 'orderFinishNumTv'", TextView.class);
    View view4 = butterknife.internal.Utils.findRequiredView(source, R.id.oil_recharge_rl, "field 'oilRechargeRl' and method 'onViewClicked'");
    target.oilRechargeRl = butterknife.internal.Utils.castView(view4, R.id.oil_recharge_rl, "field 'oilRechargeRl'", RelativeLayout.class);
    oilRechargeRlView = view4;
    view4.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myConversionTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.my_conversion_tv, "field 'myConversionTv'", TextView.class);
    View view5 = butterknife.internal.Utils.findRequiredView(source, R.id.my_conversion_rl, "field 'myConversionRl' and method 'onViewClicked'");
    target.myConversionRl = butterknife.internal.Utils.castView(view5, R.id.my_conversion_rl, "field 'myConversionRl'", RelativeLayout.class);
    myConversionRlView = view5;
    view5.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mySpellGroupTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.my_spell_group_tv, "field 'mySpellGroupTv'", TextView.class);
    View view6 = butterknife.internal.Utils.findRequiredView(source, R.id.my_spell_group_rl, "field 'mySpellGroupRl' and method 'onViewClicked'");
    target.mySpellGroupRl = butterknife.internal.Utils.castView(view6, R.id.my_spell_group_rl, "field 'mySpellGroupRl'", RelativeLayout.class);
    mySpellGroupRlView = view6;
    view6.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view7 = butterknife.internal.Utils.findRequiredView(source, R.id.my_help_group_rl, "field 'myHelpGroupRl' and method 'onViewClicked'");
    target.myHelpGroupRl = butterknife.internal.Utils.castView(view7, R.id.my_help_group_rl, "field 'myHelpGroupRl'", RelativeLayout.class);
    myHelpGroupRlView = view7;
    view7.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cpsOrderRv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cps_order_rv, "field 'cpsOrderRv'", RecyclerView.class);
    target.otherOrderRv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.other_order_rv, "field 'otherOrderRv'", RecyclerView.class);
    // This container has no field in the activity; it is looked up only to receive the click
    // listener.
    View view8 = butterknife.internal.Utils.findRequiredView(source, R.id.my_electric_recharge_rl, "method 'onViewClicked'");
    myElectricRechargeRlView = view8;
    view8.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderTypeActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail fast instead of touching views
    // that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references into the view tree.
    target.bestGoodsTv = null;
    target.orderWaitPayNumTv = null;
    target.bestGoodsRl = null;
    target.localGoodsOrderTv = null;
    target.orderWaitSendNumTv = null;
    target.localGoodsOrderRl = null;
    target.telRechargeTv = null;
    target.orderWaitGetNumTv = null;
    target.telRechargeRl = null;
    target.oilRechargeTv = null;
    target.electricRechargeTv = null;
    target.orderFinishNumTv = null;
    target.oilRechargeRl = null;
    target.myConversionTv = null;
    target.myConversionRl = null;
    target.mySpellGroupTv = null;
    target.mySpellGroupRl = null;
    target.myHelpGroupRl = null;
    target.cpsOrderRv = null;
    target.otherOrderRv = null;

    // Each listener captures the activity, so it is removed from its view before the stored
    // reference is dropped.
    bestGoodsRlView.setOnClickListener(null);
    bestGoodsRlView = null;
    localGoodsOrderRlView.setOnClickListener(null);
    localGoodsOrderRlView = null;
    telRechargeRlView.setOnClickListener(null);
    telRechargeRlView = null;
    oilRechargeRlView.setOnClickListener(null);
    oilRechargeRlView = null;
    myConversionRlView.setOnClickListener(null);
    myConversionRlView = null;
    mySpellGroupRlView.setOnClickListener(null);
    mySpellGroupRlView = null;
    myHelpGroupRlView.setOnClickListener(null);
    myHelpGroupRlView = null;
    myElectricRechargeRlView.setOnClickListener(null);
    myElectricRechargeRlView = null;
  }
}
