/*
 * Finds the status dialog's RecyclerView and close TextView by id in the inflated view, and sends
 * taps on the close view to onViewClicked. unbind clears both field references and that click
 * listener.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class CPSOrderStatusDialogFragment_ViewBinding implements Unbinder {
  private CPSOrderStatusDialogFragment target;

  /**
   * Kept only so that unbind can remove the click listener attached here.
   */
  private View closeView;

  @UiThread
  public CPSOrderStatusDialogFragment_ViewBinding(final CPSOrderStatusDialogFragment target,
                                                  View source) {
    this.target = target;

    View view;
    target.cpsOrderStatusRv = Utils.findRequiredViewAsType(source, R.id.cps_order_status_rv, "field 'cpsOrderStatusRv'", RecyclerView.class);
    // The description string names the field and method in the exception that is thrown when the
    // id is not found.
    view = Utils.findRequiredView(source, R.id.close_cps_order_status_tv, "field 'closeCpsOrderStatusTv' and method 'onViewClicked'");
    target.closeCpsOrderStatusTv = Utils.castView(view, R.id.close_cps_order_status_tv, "field 'closeCpsOrderStatusTv'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CPSOrderStatusDialogFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpsOrderStatusRv = null;
    target.closeCpsOrderStatusTv = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
