/*
 * Fills the view fields of HomeFragment from an inflated layout and clears them again. The
 * constructor finds each id under the given root, casts the view to the field's type and writes it
 * straight into the fragment. Four of these views also get a debounced click listener that
 * forwards to the fragment's single onClick. Those four are kept in this object so that unbind,
 * after nulling the fragment's fields, can still remove their listeners; unbind may run only once
 * per binding.
 */
package com.tellenix.app.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private HomeFragment target;

  /**
   * Kept apart from the fragment's own field, which unbind nulls first, so the listener on this
   * view can still be removed. The three fields below work the same way.
   */
  private View ivRedMallView;

  private View ivSearchView;

  private View rlSearchView;

  private View homeCategoryTvView;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view has another class.
    // The quoted text only names the field in that error.
    target.ivAllClass = Utils.findRequiredViewAsType(source, R.id.iv_all_class, "field 'ivAllClass'", ImageView.class);
    View view;
    // The view is both a field and a click target, so it is looked up once, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_red_mall, "field 'ivRedMall' and method 'onClick'");
    target.ivRedMall = Utils.castView(view, R.id.iv_red_mall, "field 'ivRedMall'", ImageView.class);
    ivRedMallView = view;
    // All four listeners call the same target.onClick, so that method gets the clicked view and
    // must tell the views apart. The debouncing wrapper drops a repeat click that arrives before
    // the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onClick'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlSearchLayout = Utils.findRequiredViewAsType(source, R.id.rl_search_layout, "field 'rlSearchLayout'", RelativeLayout.class);
    target.homeIndicator = Utils.findRequiredViewAsType(source, R.id.home_indicator, "field 'homeIndicator'", MagicIndicator.class);
    target.homeContainerVp = Utils.findRequiredViewAsType(source, R.id.home_container_vp, "field 'homeContainerVp'", NoScrollViewPager.class);
    // Bound as a plain View with no cast, so any view class under this id is accepted.
    target.homeTopBgView = Utils.findRequiredView(source, R.id.home_top_bg_view, "field 'homeTopBgView'");
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.homeContainerLl = Utils.findRequiredViewAsType(source, R.id.home_container_ll, "field 'homeContainerLl'", LinearLayout.class);
    target.activityFloatIv = Utils.findRequiredViewAsType(source, R.id.activity_float_iv, "field 'activityFloatIv'", ImageView.class);
    target.homeTopBgIv = Utils.findRequiredViewAsType(source, R.id.home_top_bg_iv, "field 'homeTopBgIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_category_tv, "field 'homeCategoryTv' and method 'onClick'");
    target.homeCategoryTv = Utils.castView(view, R.id.home_category_tv, "field 'homeCategoryTv'", TextView.class);
    homeCategoryTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.homeIndicatorFl = Utils.findRequiredViewAsType(source, R.id.home_indicator_fl, "field 'homeIndicatorFl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAllClass = null;
    target.ivRedMall = null;
    target.ivSearch = null;
    target.tvSearch = null;
    target.rlSearch = null;
    target.rlSearchLayout = null;
    target.homeIndicator = null;
    target.homeContainerVp = null;
    target.homeTopBgView = null;
    target.viewStatus = null;
    target.homeContainerLl = null;
    target.activityFloatIv = null;
    target.homeTopBgIv = null;
    target.homeCategoryTv = null;
    target.homeIndicatorFl = null;

    // Each anonymous listener holds the fragment, so a view that kept its listener would keep the
    // fragment reachable after unbind.
    ivRedMallView.setOnClickListener(null);
    ivRedMallView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    homeCategoryTvView.setOnClickListener(null);
    homeCategoryTvView = null;
  }
}
