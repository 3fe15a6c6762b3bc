/*
 * Butter Knife binding for ConnectionsFragment. It looks up the list, the refresh layout and the
 * three counter TextViews in the inflated view and assigns them to the fragment's fields. unbind
 * nulls all five.
 */
package com.tellenix.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConnectionsFragment_ViewBinding implements Unbinder {
  private ConnectionsFragment target;

  public ConnectionsFragment_ViewBinding(ConnectionsFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or has another view type, so the
    // layout must contain all five views.
    target.rvMyOrder = Utils.findRequiredViewAsType(source, R.id.rv_my_order, "field 'rvMyOrder'", RecyclerView.class);
    target.fresh = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'fresh'", SmartRefreshLayout.class);
    target.tvChildPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_child_people_count, "field 'tvChildPeopleCount'", TextView.class);
    target.tvGetReadyVip = Utils.findRequiredViewAsType(source, R.id.tv_get_ready_vip, "field 'tvGetReadyVip'", TextView.class);
    target.tvRegistePeople = Utils.findRequiredViewAsType(source, R.id.tv_registe_people, "field 'tvRegistePeople'", TextView.class);
  }

  @Override
  public void unbind() {
    ConnectionsFragment target = this.target;
    // target is cleared before the fields are, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyOrder = null;
    target.fresh = null;
    target.tvChildPeopleCount = null;
    target.tvGetReadyVip = null;
    target.tvRegistePeople = null;
  }
}
