/*
 * Connects the fragment's annotated fields and its click method to the inflated layout. The
 * constructor looks up each view by id, casts it and stores it in the fragment. It also routes
 * clicks on the buy-now and back views to onViewClicked through debouncing listeners. unbind
 * reverses this once, clearing the fields and the listeners; a second call throws.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class SelectLocalSetMealDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the binding has already been released.
   */
  private SelectLocalSetMealDialogFragment target;

  /**
   * Kept so that unbind can detach the click listener from this view.
   */
  private View nowBuyView;

  private View backView;

  public SelectLocalSetMealDialogFragment_ViewBinding(final SelectLocalSetMealDialogFragment target,
      View source) {
    this.target = target;

    // Required lookups throw when the id is missing or the view has a different type; the quoted
    // string names the field in that error.
    target.setMealListRv = Utils.findRequiredViewAsType(source, R.id.set_meal_list_rv, "field 'setMealListRv'", RecyclerView.class);
    target.setMealItemRv = Utils.findRequiredViewAsType(source, R.id.set_meal_item_rv, "field 'setMealItemRv'", RecyclerView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.remarkLl = Utils.findRequiredViewAsType(source, R.id.remark_ll, "field 'remarkLl'", LinearLayout.class);
    target.localBottomDiscountAmountTv = Utils.findRequiredViewAsType(source, R.id.local_bottom_discount_amount_tv, "field 'localBottomDiscountAmountTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.local_bottom_now_buy_tv, "field 'localBottomNowBuyTv' and method 'onViewClicked'");
    target.localBottomNowBuyTv = Utils.castView(view, R.id.local_bottom_now_buy_tv, "field 'localBottomNowBuyTv'", TextView.class);
    nowBuyView = view;
    // The debouncing listener drops clicks that follow too quickly, so a rapid double tap on
    // buy-now reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.selectSetMealVipPriceTv = Utils.findRequiredViewAsType(source, R.id.select_set_meal_vip_price_tv, "field 'selectSetMealVipPriceTv'", TextView.class);
    // The back icon is wired the same way, and both views share the switch in onViewClicked.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SelectLocalSetMealDialogFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setMealListRv = null;
    target.setMealItemRv = null;
    target.remarkTv = null;
    target.remarkLl = null;
    target.localBottomDiscountAmountTv = null;
    target.localBottomNowBuyTv = null;
    target.selectSetMealVipPriceTv = null;
    target.backIv = null;

    // The listeners are removed so the views no longer reference the fragment through them.
    nowBuyView.setOnClickListener(null);
    nowBuyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
