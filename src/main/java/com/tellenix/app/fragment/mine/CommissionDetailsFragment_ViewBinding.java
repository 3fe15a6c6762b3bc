/*
 * Binds the commission details fragment's views to its fields from a given root view, and routes
 * debounced clicks on the show-more text to the fragment's onViewClicked. The constructor looks up
 * each view by id. It keeps the clicked view so that unbind can detach the listener later. unbind
 * is meant to run once after binding: it clears every field the constructor set, and a second call
 * throws.
 */
package com.tellenix.app.fragment.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommissionDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect a repeated call.
   */
  private CommissionDetailsFragment target;

  /**
   * Kept apart from the target's field so that unbind can still remove the listener after that
   * field has been nulled.
   */
  private View showMoreTvView;

  public CommissionDetailsFragment_ViewBinding(final CommissionDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent from source or the
    // view is not of the given class.
    target.allAmountTv = Utils.findRequiredViewAsType(source, R.id.all_amount_tv, "field 'allAmountTv'", TextView.class);
    target.todayAddAmountTv = Utils.findRequiredViewAsType(source, R.id.today_add_amount_tv, "field 'todayAddAmountTv'", TextView.class);
    target.allGetAmountTv = Utils.findRequiredViewAsType(source, R.id.all_get_amount_tv, "field 'allGetAmountTv'", TextView.class);
    target.gettingMoneyTv = Utils.findRequiredViewAsType(source, R.id.getting_money_tv, "field 'gettingMoneyTv'", TextView.class);
    target.finishOrderNumTv = Utils.findRequiredViewAsType(source, R.id.finish_order_num_tv, "field 'finishOrderNumTv'", TextView.class);
    target.overdueOrderNumTv = Utils.findRequiredViewAsType(source, R.id.overdue_order_num_tv, "field 'overdueOrderNumTv'", TextView.class);
    // One lookup serves as both the field value and the click source, so the description names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.show_more_tv, "field 'showMoreTv' and method 'onViewClicked'");
    target.showMoreTv = Utils.castView(view, R.id.show_more_tv, "field 'showMoreTv'", TextView.class);
    showMoreTvView = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.commissionDetailsFragmentRv = Utils.findRequiredViewAsType(source, R.id.commissionDetailsFragmentRv, "field 'commissionDetailsFragmentRv'", RecyclerView.class);
    target.commissionDetailsFragmentTabLayout = Utils.findRequiredViewAsType(source, R.id.commissionDetailsFragmentTabLayout, "field 'commissionDetailsFragmentTabLayout'", TabLayout.class);
    target.commissionDetailsSrl = Utils.findRequiredViewAsType(source, R.id.commission_details_srl, "field 'commissionDetailsSrl'", SmartRefreshLayout.class);
    // Bound as a plain View, so no type check applies, only the presence check.
    target.detailsLineView = Utils.findRequiredView(source, R.id.details_line_view, "field 'detailsLineView'");
    target.detailsOrderLl = Utils.findRequiredViewAsType(source, R.id.details_order_ll, "field 'detailsOrderLl'", LinearLayout.class);
    target.allAmountLl = Utils.findRequiredViewAsType(source, R.id.all_amount_ll, "field 'allAmountLl'", LinearLayout.class);
    target.allGetAmountLl = Utils.findRequiredViewAsType(source, R.id.all_get_amount_ll, "field 'allGetAmountLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommissionDetailsFragment target = this.target;
    // The target is cleared before the fields, so any call after the first fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allAmountTv = null;
    target.todayAddAmountTv = null;
    target.allGetAmountTv = null;
    target.gettingMoneyTv = null;
    target.finishOrderNumTv = null;
    target.overdueOrderNumTv = null;
    target.showMoreTv = null;
    target.commissionDetailsFragmentRv = null;
    target.commissionDetailsFragmentTabLayout = null;
    target.commissionDetailsSrl = null;
    target.detailsLineView = null;
    target.detailsOrderLl = null;
    target.allAmountLl = null;
    target.allGetAmountLl = null;

    // Removing the listener drops the anonymous class, which holds the captured target.
    showMoreTvView.setOnClickListener(null);
    showMoreTvView = null;
  }
}
