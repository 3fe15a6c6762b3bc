/*
 * Connects AggregationGoodsActivity's tab bar, pager and frame layout fields to views in its
 * layout, and clears them again in unbind.
 */
package com.tellenix.app.activity.shop;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tellenix.app.R;

public class AggregationGoodsActivity_ViewBinding implements Unbinder {
  private AggregationGoodsActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public AggregationGoodsActivity_ViewBinding(AggregationGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AggregationGoodsActivity_ViewBinding(AggregationGoodsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is of another type.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.vpBrandHotBuy = Utils.findRequiredViewAsType(source, R.id.vp_brand_hot_buy, "field 'vpBrandHotBuy'", ViewPager.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AggregationGoodsActivity target = this.target;
    // A second unbind throws; nulling the fields drops this binding's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.vpBrandHotBuy = null;
    target.frameLayout = null;
  }
}
