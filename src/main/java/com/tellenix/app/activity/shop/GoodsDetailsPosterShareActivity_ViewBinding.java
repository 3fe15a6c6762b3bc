/*
 * Wires the poster share activity's views to its fields and routes clicks on five of them to
 * onViewClicked. The constructor looks up each view in the source view and fails fast if one is
 * missing. It keeps its own references to the clickable views, so unbind can null the activity
 * fields and remove those listeners. unbind may run only once.
 */
package com.tellenix.app.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class GoodsDetailsPosterShareActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private GoodsDetailsPosterShareActivity target;

  private View ivCloseView;

  private View rlShareWxView;

  private View rlShareWxCircleView;

  private View rlDownloadView;

  private View rlCopyConnectView;

  /**
   * Binds against the activity's decor view, so the layout must already be set.
   */
  public GoodsDetailsPosterShareActivity_ViewBinding(GoodsDetailsPosterShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailsPosterShareActivity_ViewBinding(final GoodsDetailsPosterShareActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread runs,
    // which blocks quick double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_wx, "field 'rlShareWx' and method 'onViewClicked'");
    target.rlShareWx = Utils.castView(view, R.id.rl_share_wx, "field 'rlShareWx'", RelativeLayout.class);
    rlShareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_wx_circle, "field 'rlShareWxCircle' and method 'onViewClicked'");
    target.rlShareWxCircle = Utils.castView(view, R.id.rl_share_wx_circle, "field 'rlShareWxCircle'", RelativeLayout.class);
    rlShareWxCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_download, "field 'rlDownload' and method 'onViewClicked'");
    target.rlDownload = Utils.castView(view, R.id.rl_download, "field 'rlDownload'", RelativeLayout.class);
    rlDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_copy_connect, "field 'rlCopyConnect' and method 'onViewClicked'");
    target.rlCopyConnect = Utils.castView(view, R.id.rl_copy_connect, "field 'rlCopyConnect'", RelativeLayout.class);
    rlCopyConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers need only the lookup and the type check.
    target.vpCard = Utils.findRequiredViewAsType(source, R.id.vp_card, "field 'vpCard'", ViewPager.class);
    target.mViewPagerContainer = Utils.findRequiredViewAsType(source, R.id.viewPagerContainer, "field 'mViewPagerContainer'", RelativeLayout.class);
    target.llDotsLoop = Utils.findRequiredViewAsType(source, R.id.ll_dots_loop, "field 'llDotsLoop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodsDetailsPosterShareActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.rlShareWx = null;
    target.rlShareWxCircle = null;
    target.rlDownload = null;
    target.rlCopyConnect = null;
    target.vpCard = null;
    target.mViewPagerContainer = null;
    target.llDotsLoop = null;

    // The listeners are removed so the views stop holding a reference to the activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    rlShareWxView.setOnClickListener(null);
    rlShareWxView = null;
    rlShareWxCircleView.setOnClickListener(null);
    rlShareWxCircleView = null;
    rlDownloadView.setOnClickListener(null);
    rlDownloadView = null;
    rlCopyConnectView.setOnClickListener(null);
    rlCopyConnectView = null;
  }
}
