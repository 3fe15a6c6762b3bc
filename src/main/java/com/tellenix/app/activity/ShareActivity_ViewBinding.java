/*
 * Connects ShareActivity to its layout: it looks up each required view by id in the given root,
 * stores it in the matching activity field, and routes clicks on the five buttons to
 * onViewClicked. The five clickable views are also kept here so unbind can detach their listeners
 * and then drop every reference the activity holds.
 */
package com.tellenix.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the binding as cleared.
   */
  private ShareActivity target;

  /**
   * The click targets are kept apart from the activity fields because unbind must reach them after
   * those fields are nulled.
   */
  private View ivCloseView;

  private View rlShareWxView;

  private View rlShareWxCircleView;

  private View rlDownloadView;

  private View rlCopyConnectView;

  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, with a message naming the
    // field and method, so a layout without any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops a second click that arrives before the first has finished, so
    // a fast double tap does not share or save twice.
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
    // The remaining views are bound without click handlers; each is found and cast to its declared
    // type in one call.
    target.vpCard = Utils.findRequiredViewAsType(source, R.id.vp_card, "field 'vpCard'", ViewPager.class);
    target.mViewPagerContainer = Utils.findRequiredViewAsType(source, R.id.viewPagerContainer, "field 'mViewPagerContainer'", RelativeLayout.class);
    target.llDotsLoop = Utils.findRequiredViewAsType(source, R.id.ll_dots_loop, "field 'llDotsLoop'", LinearLayout.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind is rejected instead of failing later on the already-null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from using views after unbinding.
    target.ivClose = null;
    target.rlShareWx = null;
    target.rlShareWxCircle = null;
    target.rlDownload = null;
    target.rlCopyConnect = null;
    target.vpCard = null;
    target.mViewPagerContainer = null;
    target.llDotsLoop = null;
    target.iv3 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv4 = null;

    // Detaching the listeners breaks the link from each view back to the activity before the view
    // references are dropped.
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
