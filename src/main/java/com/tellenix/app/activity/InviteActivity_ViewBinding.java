/*
 * Connects InviteActivity's three tab labels and its pager to the activity's fields. Each label is
 * found under the root view, cast to TextView, and given a debouncing click listener that calls
 * onClick on the activity. The pager is only looked up and gets no listener. unbind clears every
 * field and label listener, and a second call throws.
 */
package com.tellenix.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View tvNormalUserView;
  private View tvWillBeVipView;
  private View tvVipView;

  public InviteActivity_ViewBinding(InviteActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is absent or the view is not
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tv_normal_user, "field 'tvNormalUser' and method 'onClick'");
    target.tvNormalUser = Utils.castView(view, R.id.tv_normal_user, "field 'tvNormalUser'", TextView.class);
    // Each label view is kept so that unbind can remove its listener.
    tvNormalUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_will_be_vip, "field 'tvWillBeVip' and method 'onClick'");
    target.tvWillBeVip = Utils.castView(view, R.id.tv_will_be_vip, "field 'tvWillBeVip'", TextView.class);
    tvWillBeVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onClick'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
    tvVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager is bound last, and is bound without a click handler.
    target.vpInvite = Utils.findRequiredViewAsType(source, R.id.vp_invite, "field 'vpInvite'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // Guards against unbinding twice; target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormalUser = null;
    target.tvWillBeVip = null;
    target.tvVip = null;
    target.vpInvite = null;

    // The listeners hold a reference to the activity, so they are detached along with the stored
    // views.
    tvNormalUserView.setOnClickListener(null);
    tvNormalUserView = null;
    tvWillBeVipView.setOnClickListener(null);
    tvWillBeVipView = null;
    tvVipView.setOnClickListener(null);
    tvVipView = null;
  }
}
