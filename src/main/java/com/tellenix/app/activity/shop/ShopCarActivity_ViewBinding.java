/*
 * Binds ShopCarActivity's shopCarFl field to the shop_car_fl view on creation and clears it on
 * unbind, which may run only once. The one-argument constructor searches from the window's decor
 * view.
 */
package com.tellenix.app.activity.shop;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class ShopCarActivity_ViewBinding implements Unbinder {
  private ShopCarActivity target;

  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopCarActivity_ViewBinding(ShopCarActivity target, View source) {
    this.target = target;

    target.shopCarFl = Utils.findRequiredViewAsType(source, R.id.shop_car_fl, "field 'shopCarFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ShopCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopCarFl = null;
  }
}
