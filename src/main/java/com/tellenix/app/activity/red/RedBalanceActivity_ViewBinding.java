/*
 * Connects RedBalanceActivity's four view fields to views in its layout and clears them again on
 * unbind. Without a source view, the lookup starts from the window's decor view. Each id must
 * resolve to a view of the declared type, or the lookup fails. Unbinding nulls every field and may
 * happen only once.
 */
package com.tellenix.app.activity.red;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tellenix.app.R;

public class RedBalanceActivity_ViewBinding implements Unbinder {
  private RedBalanceActivity target;

  public RedBalanceActivity_ViewBinding(RedBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedBalanceActivity_ViewBinding(RedBalanceActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvRedMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_money, "field 'tvRedMoney'", TextView.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
  }

  @Override
  public void unbind() {
    RedBalanceActivity target = this.target;
    // target is set to null on the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
    target.tvRedMoney = null;
    target.tvYuan = null;
  }
}
