/*
 * Connects the fragment's annotated fields to views in the inflated layout by id. It also wires
 * the look-more and go-home TextViews to the fragment's onViewClicked(View). The constructor fills
 * all five fields and keeps the two clickable views so unbind can detach their listeners. unbind
 * then nulls every field and may run only once.
 */
package com.tellenix.app.fragment.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class BestGoodsOrderFragment_ViewBinding implements Unbinder {
  private BestGoodsOrderFragment target;

  private View lookMoreOrderTvView;

  private View orderGoHomeTvView;

  /**
   * Each lookup is a required one, so a layout that lacks any of these ids, or holds a view of
   * another type, fails at binding time rather than later with a null field.
   */
  public BestGoodsOrderFragment_ViewBinding(final BestGoodsOrderFragment target, View source) {
    this.target = target;

    View view;
    target.bestGoodsListRv = Utils.findRequiredViewAsType(source, R.id.best_goods_list_rv, "field 'bestGoodsListRv'", RecyclerView.class);
    target.orderListRv = Utils.findRequiredViewAsType(source, R.id.order_list_rv, "field 'orderListRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.look_more_order_tv, "field 'lookMoreOrderTv' and method 'onViewClicked'");
    target.lookMoreOrderTv = Utils.castView(view, R.id.look_more_order_tv, "field 'lookMoreOrderTv'", TextView.class);
    lookMoreOrderTvView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_go_home_tv, "field 'orderGoHomeTv' and method 'onViewClicked'");
    target.orderGoHomeTv = Utils.castView(view, R.id.order_go_home_tv, "field 'orderGoHomeTv'", TextView.class);
    orderGoHomeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyBestGoodsLl = Utils.findRequiredViewAsType(source, R.id.empty_best_goods_ll, "field 'emptyBestGoodsLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is cleared first, so a second unbind call hits the null check and throws instead
    // of touching released views.
    BestGoodsOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bestGoodsListRv = null;
    target.orderListRv = null;
    target.lookMoreOrderTv = null;
    target.orderGoHomeTv = null;
    target.emptyBestGoodsLl = null;

    // Listeners are removed through the kept views, because the target's own fields are already
    // null by this point.
    lookMoreOrderTvView.setOnClickListener(null);
    lookMoreOrderTvView = null;
    orderGoHomeTvView.setOnClickListener(null);
    orderGoHomeTvView = null;
  }
}
