/*
 * Connects MyRedPackageOrderActivity's three view fields to views in its layout and later clears
 * them. The one-argument constructor searches the window's decor view. The two-argument one looks
 * up each id under source and fails if a view is missing or has the wrong type. unbind nulls the
 * fields and may run only once.
 */
package com.tellenix.app.activity.red;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tellenix.app.R;

public class MyRedPackageOrderActivity_ViewBinding implements Unbinder {
  private MyRedPackageOrderActivity target;

  public MyRedPackageOrderActivity_ViewBinding(MyRedPackageOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyRedPackageOrderActivity_ViewBinding(MyRedPackageOrderActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llTittle = Utils.findRequiredViewAsType(source, R.id.ll_tittle, "field 'llTittle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyRedPackageOrderActivity target = this.target;
    // The first unbind clears target, so a second call ends here with an exception instead of
    // touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.llTittle = null;
  }
}
