/*
 * Binds LocalOrderStatusDialogFragment to its layout. The status RecyclerView and the close text
 * are looked up as required views and stored in the fragment. A click on the close text calls the
 * fragment's onViewClicked, which takes no argument. unbind clears both fields and detaches the
 * click listener, and it throws if called a second time.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.tellenix.app.R;

public class LocalOrderStatusDialogFragment_ViewBinding implements Unbinder {
  private LocalOrderStatusDialogFragment target;

  /**
   * Kept so unbind can detach the close text's click listener.
   */
  private View closeView;

  public LocalOrderStatusDialogFragment_ViewBinding(final LocalOrderStatusDialogFragment target,
                                                    View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not a RecyclerView.
    target.cpsOrderStatusRv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cps_order_status_rv, "field 'cpsOrderStatusRv'", RecyclerView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.close_cps_order_status_tv, "field 'closeCpsOrderStatusTv' and method 'onViewClicked'");
    target.closeCpsOrderStatusTv = butterknife.internal.Utils.castView(view, R.id.close_cps_order_status_tv, "field 'closeCpsOrderStatusTv'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LocalOrderStatusDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpsOrderStatusRv = null;
    target.closeCpsOrderStatusTv = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
