/*
 * Connects the activity's annotated view fields to views in its layout, and clears them again
 * later. The one-argument constructor searches the window's decor view. The two-argument one looks
 * up each id in the given root and casts the view to the field's type. unbind sets every field to
 * null and can run only once.
 */
package com.tellenix.app.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EveryDayNewActivity_ViewBinding implements Unbinder {
  private EveryDayNewActivity target;

  public EveryDayNewActivity_ViewBinding(EveryDayNewActivity target) {
    // Uses the whole window content as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public EveryDayNewActivity_ViewBinding(EveryDayNewActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout must hold all eleven ids.
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.tvTittle2 = Utils.findRequiredViewAsType(source, R.id.tv_tittle2, "field 'tvTittle2'", TextView.class);
    target.llDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'llDot'", LinearLayout.class);
    target.rlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RecyclerView.class);
    target.llTittle = Utils.findRequiredViewAsType(source, R.id.ll_tittle, "field 'llTittle'", LinearLayout.class);
    target.rlHasBanner = Utils.findRequiredViewAsType(source, R.id.rl_has_banner, "field 'rlHasBanner'", RelativeLayout.class);
    target.rlGoods2 = Utils.findRequiredViewAsType(source, R.id.rl_goods2, "field 'rlGoods2'", RecyclerView.class);
    target.llNoBanner = Utils.findRequiredViewAsType(source, R.id.ll_no_banner, "field 'llNoBanner'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.fresh = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'fresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EveryDayNewActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null; the banner rotation's null check on vpBanner
    // covers that case.
    target.vpBanner = null;
    target.tvTittle = null;
    target.tvTittle2 = null;
    target.llDot = null;
    target.rlGoods = null;
    target.llTittle = null;
    target.rlHasBanner = null;
    target.rlGoods2 = null;
    target.llNoBanner = null;
    target.ivBack = null;
    target.fresh = null;
  }
}
