/*
 * Binds the three views of a SelectCouponListFragment's layout to its fields on construction and
 * clears them again in unbind, which may be called only once.
 */
package com.tellenix.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.progress.ProgressLinearLayout;

public class SelectCouponListFragment_ViewBinding implements Unbinder {
  private SelectCouponListFragment target;

  public SelectCouponListFragment_ViewBinding(SelectCouponListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, so the
    // fragment never starts with one of these fields null.
    target.selectedCouponInfoTv = Utils.findRequiredViewAsType(source, R.id.selected_coupon_info_tv, "field 'selectedCouponInfoTv'", TextView.class);
    target.selectCouponListRv = Utils.findRequiredViewAsType(source, R.id.select_coupon_list_rv, "field 'selectCouponListRv'", RecyclerView.class);
    target.selectCouponListPll = Utils.findRequiredViewAsType(source, R.id.select_coupon_list_pll, "field 'selectCouponListPll'", ProgressLinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectCouponListFragment target = this.target;
    // A second unbind throws here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedCouponInfoTv = null;
    target.selectCouponListRv = null;
    target.selectCouponListPll = null;
  }
}
