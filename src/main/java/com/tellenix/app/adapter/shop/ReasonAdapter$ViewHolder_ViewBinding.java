/*
 * Binds the reason row holder's check box and reason text by id in the row layout, and clears both
 * on unbind. A missing id or a wrong view class makes the lookup fail, and unbinding twice throws.
 */
package com.tellenix.app.adapter.shop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class ReasonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReasonAdapter.ViewHolder target;

  public ReasonAdapter$ViewHolder_ViewBinding(ReasonAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cbItem = Utils.findRequiredViewAsType(source, R.id.cb_item, "field 'cbItem'", CheckBox.class);
    target.tvItemReason = Utils.findRequiredViewAsType(source, R.id.tv_item_reason, "field 'tvItemReason'", TextView.class);
  }

  @Override
  public void unbind() {
    ReasonAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbItem = null;
    target.tvItemReason = null;
  }
}
