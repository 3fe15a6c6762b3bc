/*
 * Connects RedExpendFragment to its layout. The constructor finds the list, the refresh layout,
 * the progress layout and the empty-state layout in the inflated view and stores them in the
 * fragment's fields. findRequiredViewAsType fails at once if an id is missing or has the wrong
 * type. unbind sets all four fields and the target to null, so a late network reply finds rvIncome
 * null and is dropped by getData.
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

public class RedExpendFragment_ViewBinding implements Unbinder {
  private RedExpendFragment target;

  public RedExpendFragment_ViewBinding(RedExpendFragment target, View source) {
    this.target = target;

    target.rvIncome = Utils.findRequiredViewAsType(source, R.id.recycleView_income, "field 'rvIncome'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.incomePll = Utils.findRequiredViewAsType(source, R.id.income_pll, "field 'incomePll'", ProgressLinearLayout.class);
    target.incomeEmptyLl = Utils.findRequiredViewAsType(source, R.id.income_empty_ll, "field 'incomeEmptyLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RedExpendFragment target = this.target;
    // A cleared target means unbind already ran, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIncome = null;
    target.refreshLayout = null;
    target.incomePll = null;
    target.incomeEmptyLl = null;
  }
}
