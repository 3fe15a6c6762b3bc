/*
 * Binds the tab strip and pager of WithDrawRecordActivity from its view tree and clears them
 * again. The one-argument constructor uses the window's decor view as the root. Each lookup throws
 * if the id is missing or the view is not of the expected type. unbind may run only once; a second
 * call throws IllegalStateException.
 */
package com.tellenix.app.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tellenix.app.R;

public class WithDrawRecordActivity_ViewBinding implements Unbinder {
  private WithDrawRecordActivity target;

  public WithDrawRecordActivity_ViewBinding(WithDrawRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawRecordActivity_ViewBinding(WithDrawRecordActivity target, View source) {
    this.target = target;

    target.withdrawTabLayout = Utils.findRequiredViewAsType(source, R.id.withdrawTabLayout, "field 'withdrawTabLayout'", TabLayout.class);
    target.withdrawTabVp = Utils.findRequiredViewAsType(source, R.id.withdrawTabVp, "field 'withdrawTabVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WithDrawRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdrawTabLayout = null;
    target.withdrawTabVp = null;
  }
}
