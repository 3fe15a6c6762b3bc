/*
 * Connects ShareDialogFragment to its inflated layout. The constructor looks up each bound id in
 * source, casts it to the field's declared type and assigns it to the fragment's package-private
 * fields. Four rows and the cancel button get click listeners, and all of them forward to
 * onViewClicked, which branches on the view id. The clickable views are also kept here so that
 * unbind can detach their listeners after clearing the fragment's fields; unbind can run only
 * once.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; while it is non-null, the bindings are still active.
   */
  private ShareDialogFragment target;

  /**
   * Held only so that unbind can remove this listener after the fragment's own field has been
   * cleared.
   */
  private View viewShareWx;

  private View viewShareWxCircle;

  private View viewEwm;

  private View viewCancel;

  private View viewDownload;

  public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls fail with the quoted description if an id is missing, so every bound
    // view must exist in the layout.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_share_wx, "field 'rlShareWx' and method 'onViewClicked'");
    target.rlShareWx = Utils.castView(view, R.id.rl_share_wx, "field 'rlShareWx'", RelativeLayout.class);
    viewShareWx = view;
    // DebouncingOnClickListener suppresses a second click that arrives before the first has been
    // handled, so a quick double tap starts only one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_share_wx_circle, "field 'rlShareWxCircle' and method 'onViewClicked'");
    target.rlShareWxCircle = Utils.castView(view, R.id.rl_share_wx_circle, "field 'rlShareWxCircle'", RelativeLayout.class);
    viewShareWxCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_ewm, "field 'rlEwm' and method 'onViewClicked'");
    target.rlEwm = Utils.castView(view, R.id.rl_ewm, "field 'rlEwm'", RelativeLayout.class);
    viewEwm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    // rl_copy_connect is only found and cast, with no listener, matching its absence from the
    // @OnClick list.
    target.rlCopyConnect = Utils.findRequiredViewAsType(source, R.id.rl_copy_connect, "field 'rlCopyConnect'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lLayoutBg = Utils.findRequiredViewAsType(source, R.id.lLayout_bg, "field 'lLayoutBg'", RelativeLayout.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_download, "field 'rlDownload' and method 'onViewClicked'");
    target.rlDownload = Utils.castView(view, R.id.rl_download, "field 'rlDownload'", RelativeLayout.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialogFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.rlShareWx = null;
    target.iv4 = null;
    target.rlShareWxCircle = null;
    target.iv2 = null;
    target.rlEwm = null;
    target.iv3 = null;
    target.rlCopyConnect = null;
    target.btCancel = null;
    target.lLayoutBg = null;
    target.iv5 = null;
    target.rlDownload = null;

    // Each anonymous listener captures target, so detaching the listeners stops the views from
    // holding the fragment.
    viewShareWx.setOnClickListener(null);
    viewShareWx = null;
    viewShareWxCircle.setOnClickListener(null);
    viewShareWxCircle = null;
    viewEwm.setOnClickListener(null);
    viewEwm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
  }
}
