/*
 * Connects OpenVipSuccessDialogFragment to its inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's fields, and attaches listeners on the skip text
 * and close icon that forward to onViewClicked. unbind reverses this once by nulling the fragment
 * fields and detaching the listeners; a second call throws IllegalStateException.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

/**
 * Keeps the target and the two clickable views so that unbind can later remove their listeners.
 */
public class OpenVipSuccessDialogFragment_ViewBinding implements Unbinder {
  private OpenVipSuccessDialogFragment target;

  private View skipVipCenterTvView;
  private View ivDialogCloseView;

  
  public OpenVipSuccessDialogFragment_ViewBinding(final OpenVipSuccessDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The findRequiredView variants throw when the layout lacks the id, with a message naming the
    // field, so every id used here must exist in the dialog layout.
    target.rightsListGv = Utils.findRequiredViewAsType(source, R.id.rights_list_gv, "field 'rightsListGv'", GridView.class);
    view = Utils.findRequiredView(source, R.id.skip_vip_center_tv, "field 'skipVipCenterTv' and method 'onViewClicked'");
    target.skipVipCenterTv = Utils.castView(view, R.id.skip_vip_center_tv, "field 'skipVipCenterTv'", TextView.class);
    skipVipCenterTvView = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vipCenterInfoFl = Utils.findRequiredViewAsType(source, R.id.vip_center_info_fl, "field 'vipCenterInfoFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'ivDialogClose' and method 'onViewClicked'");
    target.ivDialogClose = Utils.castView(view, R.id.iv_dialog_close, "field 'ivDialogClose'", ImageView.class);
    ivDialogCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OpenVipSuccessDialogFragment target = this.target;
    // Because target is nulled just below, a second call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightsListGv = null;
    target.skipVipCenterTv = null;
    target.vipCenterInfoFl = null;
    target.ivDialogClose = null;

    skipVipCenterTvView.setOnClickListener(null);
    skipVipCenterTvView = null;
    ivDialogCloseView.setOnClickListener(null);
    ivDialogCloseView = null;
  }
}
