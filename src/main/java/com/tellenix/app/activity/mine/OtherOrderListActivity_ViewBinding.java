/*
 * Binds the order-list screen's views. The constructor looks up each required view id in the
 * source view and assigns it to the matching activity field. Butter Knife's
 * `findRequiredViewAsType` throws when a view is missing or of the wrong type. `unbind` clears the
 * same fields exactly once.
 */
package com.tellenix.app.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tellenix.app.R;
import com.tellenix.app.view.progress.ProgressLinearLayout;

public class OtherOrderListActivity_ViewBinding implements Unbinder {
  private OtherOrderListActivity target;

  /**
   * The single-argument form binds against the window's decor view, so it only works after the
   * activity's content view has been set.
   */
  public OtherOrderListActivity_ViewBinding(OtherOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted description strings name the field in the exception message when a lookup fails.
   */
  public OtherOrderListActivity_ViewBinding(OtherOrderListActivity target, View source) {
    this.target = target;

    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.closeH5Iv = Utils.findRequiredViewAsType(source, R.id.close_h5_iv, "field 'closeH5Iv'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightIco2 = Utils.findRequiredViewAsType(source, R.id.title_rightIco2, "field 'titleRightIco2'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.llTittle = Utils.findRequiredViewAsType(source, R.id.ll_tittle, "field 'llTittle'", LinearLayout.class);
    target.otherTabLayout = Utils.findRequiredViewAsType(source, R.id.other_tab_layout, "field 'otherTabLayout'", TabLayout.class);
    target.otherOrderVp = Utils.findRequiredViewAsType(source, R.id.other_order_vp, "field 'otherOrderVp'", ViewPager.class);
    target.otherOrderPll = Utils.findRequiredViewAsType(source, R.id.other_order_pll, "field 'otherOrderPll'", ProgressLinearLayout.class);
  }

  @Override
  public void unbind() {
    OtherOrderListActivity target = this.target;
    // A second `unbind` throws instead of passing silently. `target` is nulled before the fields
    // so that the check holds on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views of a layout that is being
    // discarded.
    target.titleLeftIco = null;
    target.closeH5Iv = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightIco2 = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.llTittle = null;
    target.otherTabLayout = null;
    target.otherOrderVp = null;
    target.otherOrderPll = null;
  }
}
