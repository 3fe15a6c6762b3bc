/*
 * Looks up the back arrow, background, logo, title bar, tab strip and pager by id, stores them in
 * the activity's fields, and sends back-arrow clicks to its onClick. unbind clears the fields and
 * removes the listener. Each lookup throws, naming the field, if the view is missing or has the
 * wrong type, so the layout must contain all six ids.
 */
package com.tellenix.app.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class BrandHotBuyActivity_ViewBinding implements Unbinder {
  private BrandHotBuyActivity target;

  private View ivBackView;

  public BrandHotBuyActivity_ViewBinding(BrandHotBuyActivity target) {
    // Searches the window's decor view, so the content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BrandHotBuyActivity_ViewBinding(final BrandHotBuyActivity target, View source) {
    this.target = target;

    View ivBackView = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(ivBackView, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so that unbind can remove the click listener.
    this.ivBackView = ivBackView;
    // The debounced listener ignores a repeat tap that arrives before the previous one has been
    // handled.
    ivBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.ivBrandLogo = Utils.findRequiredViewAsType(source, R.id.iv_brand_logo, "field 'ivBrandLogo'", ImageView.class);
    target.rlTittleBar = Utils.findRequiredViewAsType(source, R.id.rl_tittle_bar, "field 'rlTittleBar'", RelativeLayout.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RecyclerView.class);
    target.vpBrandHotBuy = Utils.findRequiredViewAsType(source, R.id.vp_brand_hot_buy, "field 'vpBrandHotBuy'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BrandHotBuyActivity target = this.target;
    // Stops a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.bg = null;
    target.ivBrandLogo = null;
    target.rlTittleBar = null;
    target.rlTab = null;
    target.vpBrandHotBuy = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
