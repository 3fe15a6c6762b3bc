/*
 * Binds the withdrawal record list fragment's list, refresh layout and progress layout fields from
 * a root view by id. Each lookup fails, naming the quoted field, if the view is missing or of
 * another type. unbind nulls all three fields, and because it clears target first, a second call
 * throws.
 */
package com.tellenix.app.fragment.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithdrawRecordListFragment_ViewBinding implements Unbinder {
  private WithdrawRecordListFragment target;

  public WithdrawRecordListFragment_ViewBinding(WithdrawRecordListFragment target,
      View source) {
    this.target = target;

    target.rvGrnera = Utils.findRequiredViewAsType(source, R.id.rv_grnera, "field 'rvGrnera'", RecyclerView.class);
    target.fresh = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'fresh'", SmartRefreshLayout.class);
    target.pbLinearLayout = Utils.findRequiredViewAsType(source, R.id.pb_linearLayout, "field 'pbLinearLayout'", ProgressLinearLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawRecordListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, the check above rejects any later unbind before it can touch the
    // fields.
    this.target = null;

    target.rvGrnera = null;
    target.fresh = null;
    target.pbLinearLayout = null;
  }
}
