/*
 * Connects CustomPermissionsDialogFragment to its layout when ButterKnife.bind runs in
 * onCreateView. It assigns the four view fields and registers no click handlers, because the
 * fragment wires its own in initData. unbind clears the fields.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class CustomPermissionsDialogFragment_ViewBinding implements Unbinder {
  private CustomPermissionsDialogFragment target;

  @UiThread
  public CustomPermissionsDialogFragment_ViewBinding(CustomPermissionsDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvItems1 = Utils.findRequiredViewAsType(source, R.id.tv_items_1, "field 'tvItems1'", TextView.class);
    target.btnOpen = Utils.findRequiredViewAsType(source, R.id.btn_open, "field 'btnOpen'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPermissionsDialogFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvItems1 = null;
    target.btnOpen = null;
    target.ivClose = null;
  }
}
