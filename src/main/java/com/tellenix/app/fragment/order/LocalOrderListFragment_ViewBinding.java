/*
 * Connects LocalOrderListFragment to its layout. It finds both RecyclerViews and the "look more"
 * TextView by id, routes clicks on that TextView to onViewClicked, and unbind undoes all of this.
 */
package com.tellenix.app.fragment.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class LocalOrderListFragment_ViewBinding implements Unbinder {
  private LocalOrderListFragment target;

  /**
   * Kept so that unbind can remove the click listener even after the fragment's own field has been
   * cleared.
   */
  private View lookMoreOrderView;

  public LocalOrderListFragment_ViewBinding(final LocalOrderListFragment target, View source) {
    this.target = target;
    target.localOrderListRv = Utils.findRequiredViewAsType(source, R.id.local_order_list_rv, "field 'localOrderListRv'", RecyclerView.class);
    target.orderListRv = Utils.findRequiredViewAsType(source, R.id.order_list_rv, "field 'orderListRv'", RecyclerView.class);
    // Looked up once as a plain View, because the same view serves as both the field and the click
    // source. castView then checks that it is a TextView.
    View view = Utils.findRequiredView(source, R.id.look_more_order_tv, "field 'lookMoreOrderTv' and method 'onViewClicked'");
    target.lookMoreOrderTv = Utils.castView(view, R.id.look_more_order_tv, "field 'lookMoreOrderTv'", TextView.class);
    this.lookMoreOrderView = view;
    // The debouncing listener drops a rapid second click, so one tap cannot open the order list
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onViewClicked();
          }
        });
  }

  @Override
  public void unbind() {
    LocalOrderListFragment localOrderListFragment = this.target;
    if (localOrderListFragment == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    localOrderListFragment.localOrderListRv = null;
    localOrderListFragment.orderListRv = null;
    localOrderListFragment.lookMoreOrderTv = null;
    this.lookMoreOrderView.setOnClickListener(null);
    this.lookMoreOrderView = null;
  }
}
