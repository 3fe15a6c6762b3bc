/*
 * Binds the conversion order list fragment's tab layout and pager fields from a root view, failing
 * with the quoted description if either id is missing or of another type. unbind nulls both fields
 * and throws if it is called again.
 */
package com.tellenix.app.fragment.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tellenix.app.R;

public class ConversionOrderListFragment_ViewBinding implements Unbinder {
  private ConversionOrderListFragment target;

  public ConversionOrderListFragment_ViewBinding(ConversionOrderListFragment target,
      View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ConversionOrderListFragment target = this.target;
    // target is nulled just below, so any unbind after the first one fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
  }
}
