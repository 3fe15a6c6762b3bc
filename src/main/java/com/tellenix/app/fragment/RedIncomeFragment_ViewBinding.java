/*
 * Binds the four view fields of RedIncomeFragment to their layout views and clears them again on
 * unbind. The constructor fails if a required id is missing or has the wrong type. unbind sets the
 * fields to null, which the fragment's fresh != null check depends on.
 */
package com.tellenix.app.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedIncomeFragment_ViewBinding implements Unbinder {
  private RedIncomeFragment target;

  public RedIncomeFragment_ViewBinding(RedIncomeFragment target, View source) {
    this.target = target;

    target.rvIncome = Utils.findRequiredViewAsType(source, R.id.recycleView_income, "field 'rvIncome'", RecyclerView.class);
    target.fresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'fresh'", SmartRefreshLayout.class);
    target.incomePll = Utils.findRequiredViewAsType(source, R.id.income_pll, "field 'incomePll'", ProgressLinearLayout.class);
    target.incomeEmptyLl = Utils.findRequiredViewAsType(source, R.id.income_empty_ll, "field 'incomeEmptyLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RedIncomeFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIncome = null;
    target.fresh = null;
    target.incomePll = null;
    target.incomeEmptyLl = null;
  }
}
