/*
 * Binds the label and pager of ConnectionsActivity by id and routes taps on the label to the
 * activity's onClick. The label view is kept in childVipView so unbind can detach its listener
 * after the fields are nulled. A second unbind throws, because target is cleared first.
 */
package com.tellenix.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class ConnectionsActivity_ViewBinding implements Unbinder {
  private ConnectionsActivity target;

  private View childVipView;

  public ConnectionsActivity_ViewBinding(ConnectionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConnectionsActivity_ViewBinding(final ConnectionsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_child_vip, "field 'tvChildVip' and method 'onClick'");
    target.tvChildVip = Utils.castView(view, R.id.tv_child_vip, "field 'tvChildVip'", TextView.class);
    childVipView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the first
    // one, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpConnections = Utils.findRequiredViewAsType(source, R.id.vp_connections, "field 'vpConnections'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ConnectionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChildVip = null;
    target.vpConnections = null;

    // Removing the listener drops the anonymous listener's reference back to the target activity.
    childVipView.setOnClickListener(null);
    childVipView = null;
  }
}
