/*
 * Connects GoodsDetailsSharePosterActivity's @BindView fields and its onViewClicked handler to the
 * inflated layout. The constructor looks up each id under the source view. Five clickable views
 * get a DebouncingOnClickListener that forwards the click to onViewClicked, and those same five
 * views are kept in fields of this binder so unbind can detach them. unbind clears the target's
 * twelve view fields, removes the five listeners and drops the saved views, and a second call
 * throws IllegalStateException.
 */
package com.tellenix.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public class GoodsDetailsSharePosterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binder as already used.
   */
  private GoodsDetailsSharePosterActivity target;

  /**
   * This field and the four like it below are kept only so unbind can remove the click listeners
   * from those views.
   */
  private View ivCloseView;

  private View rlDownloadView;

  private View rlShareWxView;

  private View rlShareWxCircleView;

  private View rlCopyConnectView;

  public GoodsDetailsSharePosterActivity_ViewBinding(GoodsDetailsSharePosterActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailsSharePosterActivity_ViewBinding(GoodsDetailsSharePosterActivity target,
      View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click listener; the description names both, so
    // a missing view reports the field and the method together.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // Repeated rapid clicks are debounced before onViewClicked receives the view, and the handler
    // then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler are looked up and type-checked in one call.
    target.sharePosterBanner = Utils.findRequiredViewAsType(source, R.id.share_poster_banner, "field 'sharePosterBanner'", Banner.class);
    target.viewPagerContainer = Utils.findRequiredViewAsType(source, R.id.viewPagerContainer, "field 'viewPagerContainer'", LinearLayout.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_download, "field 'rlDownload' and method 'onViewClicked'");
    target.rlDownload = Utils.castView(view, R.id.rl_download, "field 'rlDownload'", RelativeLayout.class);
    rlDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_share_wx, "field 'rlShareWx' and method 'onViewClicked'");
    target.rlShareWx = Utils.castView(view, R.id.rl_share_wx, "field 'rlShareWx'", RelativeLayout.class);
    rlShareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_share_wx_circle, "field 'rlShareWxCircle' and method 'onViewClicked'");
    target.rlShareWxCircle = Utils.castView(view, R.id.rl_share_wx_circle, "field 'rlShareWxCircle'", RelativeLayout.class);
    rlShareWxCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_copy_connect, "field 'rlCopyConnect' and method 'onViewClicked'");
    target.rlCopyConnect = Utils.castView(view, R.id.rl_copy_connect, "field 'rlCopyConnect'", RelativeLayout.class);
    rlCopyConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Type-checked as RectangleIndicator, which the activity passes to Banner.setIndicator.
    target.sharePosterIndicator = Utils.findRequiredViewAsType(source, R.id.share_poster_indicator, "field 'sharePosterIndicator'", RectangleIndicator.class);
  }

  @Override
  public void unbind() {
    GoodsDetailsSharePosterActivity target = this.target;
    // Throws on a second call, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.sharePosterBanner = null;
    target.viewPagerContainer = null;
    target.iv3 = null;
    target.rlDownload = null;
    target.iv1 = null;
    target.rlShareWx = null;
    target.iv2 = null;
    target.rlShareWxCircle = null;
    target.iv4 = null;
    target.rlCopyConnect = null;
    target.sharePosterIndicator = null;

    // Removing each listener drops the anonymous class that holds a reference to the activity, and
    // the saved view is then released.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    rlDownloadView.setOnClickListener(null);
    rlDownloadView = null;
    rlShareWxView.setOnClickListener(null);
    rlShareWxView = null;
    rlShareWxCircleView.setOnClickListener(null);
    rlShareWxCircleView = null;
    rlCopyConnectView.setOnClickListener(null);
    rlCopyConnectView = null;
  }
}
