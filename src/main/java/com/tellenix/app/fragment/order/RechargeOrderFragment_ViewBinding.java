/*
 * ButterKnife view binding for RechargeOrderFragment. The constructor finds the two order lists
 * and the look-more link in the inflated view, stores them in the fragment's fields, and routes
 * debounced clicks on the link to onViewClicked. unbind reverses this and may run only once per
 * binding.
 */
package com.tellenix.app.fragment.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class RechargeOrderFragment_ViewBinding implements Unbinder {
  private RechargeOrderFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View lookMoreOrderView;

  public RechargeOrderFragment_ViewBinding(final RechargeOrderFragment target, View source) {
    this.target = target;

    View view;
    target.localOrderListRv = Utils.findRequiredViewAsType(source, R.id.local_order_list_rv, "field 'localOrderListRv'", RecyclerView.class);
    target.orderListRv = Utils.findRequiredViewAsType(source, R.id.order_list_rv, "field 'orderListRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.look_more_order_tv, "field 'lookMoreOrderTv' and method 'onViewClicked'");
    target.lookMoreOrderTv = Utils.castView(view, R.id.look_more_order_tv, "field 'lookMoreOrderTv'", TextView.class);
    lookMoreOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RechargeOrderFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localOrderListRv = null;
    target.orderListRv = null;
    target.lookMoreOrderTv = null;

    lookMoreOrderView.setOnClickListener(null);
    lookMoreOrderView = null;
  }
}
