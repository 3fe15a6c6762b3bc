/*
 * Connects the exchange result screen's amount text and two buttons to its activity. The
 * constructor binds the text field and routes both button clicks to the activity's onViewClicked.
 * unbind() clears the field and detaches both listeners, and it can run only once.
 */
package com.tellenix.app.activity.red;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class RedExchangeActivity_ViewBinding implements Unbinder {

  private RedExchangeActivity target;

  /**
   * The two buttons have no field in the activity, so these references exist purely so unbind()
   * can clear their listeners.
   */
  private View viewTvToOrder;
  private View viewTvToHome;

  public RedExchangeActivity_ViewBinding(RedExchangeActivity target) {
    // Lookups start at the window's decor view, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public RedExchangeActivity_ViewBinding(final RedExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.redPackagePayAmountTv = Utils.findRequiredViewAsType(source, R.id.red_package_pay_amount_tv, "field 'redPackagePayAmountTv'", TextView.class);
    // The lookup fails with an exception naming the method if tv_to_order is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_to_order, "method 'onViewClicked'");
    viewTvToOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_home, "method 'onViewClicked'");
    viewTvToHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RedExchangeActivity target = this.target;
    // A repeat unbind() throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redPackagePayAmountTv = null;

    viewTvToOrder.setOnClickListener(null);
    viewTvToOrder = null;
    viewTvToHome.setOnClickListener(null);
    viewTvToHome = null;
  }
}
