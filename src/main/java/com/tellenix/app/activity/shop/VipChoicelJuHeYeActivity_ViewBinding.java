/*
 * Links the activity's two @BindView fields to views in its layout, and sets them back to null on
 * unbind, following ButterKnife's Unbinder contract.
 */
package com.tellenix.app.activity.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VipChoicelJuHeYeActivity_ViewBinding implements Unbinder {
  private VipChoicelJuHeYeActivity target;

  public VipChoicelJuHeYeActivity_ViewBinding(VipChoicelJuHeYeActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up in the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public VipChoicelJuHeYeActivity_ViewBinding(VipChoicelJuHeYeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The
    // description string names the field in that error.
    target.rvMyOrder = Utils.findRequiredViewAsType(source, R.id.rv_grnera, "field 'rvMyOrder'", RecyclerView.class);
    target.fresh = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'fresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VipChoicelJuHeYeActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyOrder = null;
    target.fresh = null;
  }
}
