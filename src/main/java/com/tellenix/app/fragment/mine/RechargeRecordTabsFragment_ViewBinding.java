/*
 * Binds the recharge tabs fragment's indicator and pager fields from a root view. Each lookup
 * fails, naming the quoted field, if the id is missing or the view has another type. unbind clears
 * both fields and throws on a second call.
 */
package com.tellenix.app.fragment.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RechargeRecordTabsFragment_ViewBinding implements Unbinder {
  private RechargeRecordTabsFragment target;

  public RechargeRecordTabsFragment_ViewBinding(RechargeRecordTabsFragment target,
      View source) {
    this.target = target;

    target.rechargeTabIndicator = Utils.findRequiredViewAsType(source, R.id.recharge_tab_indicator, "field 'rechargeTabIndicator'", MagicIndicator.class);
    target.rechargeTabVp = Utils.findRequiredViewAsType(source, R.id.recharge_tab_vp, "field 'rechargeTabVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RechargeRecordTabsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the guard above fail on any repeated unbind.
    this.target = null;

    target.rechargeTabIndicator = null;
    target.rechargeTabVp = null;
  }
}
