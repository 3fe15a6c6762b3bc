/*
 * Butter Knife binding that finds the tv_item_date TextView in the source view and stores it in
 * GetReadyVipAdapter.tvItemDate. Because unbind nulls target, it clears that field once and throws
 * IllegalStateException on a second call.
 */
package com.tellenix.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class GetReadyVipAdapter_ViewBinding implements Unbinder {
  private GetReadyVipAdapter target;

  public GetReadyVipAdapter_ViewBinding(GetReadyVipAdapter target, View source) {
    this.target = target;

    target.tvItemDate = Utils.findRequiredViewAsType(source, R.id.tv_item_date, "field 'tvItemDate'", TextView.class);
  }

  @Override
  public void unbind() {
    GetReadyVipAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemDate = null;
  }
}
