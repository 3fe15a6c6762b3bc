/*
 * Binds the express-timeline row holder's five view fields to views found by id in a row layout,
 * and clears them again on unbind. A second unbind call throws because target is already null by
 * then.
 */
package com.tellenix.app.adapter.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class NewestExpressListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewestExpressListAdapter.ViewHolder target;

  public NewestExpressListAdapter$ViewHolder_ViewBinding(NewestExpressListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView fails with an error naming the field when the id is absent from source, so
    // the row layout must contain all five ids.
    target.lineUp = Utils.findRequiredView(source, R.id.line_up, "field 'lineUp'");
    target.dot = Utils.findRequiredView(source, R.id.dot, "field 'dot'");
    target.lineDown = Utils.findRequiredView(source, R.id.line_down, "field 'lineDown'");
    target.tvExpressAddr = Utils.findRequiredViewAsType(source, R.id.tv_express_addr, "field 'tvExpressAddr'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    NewestExpressListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineUp = null;
    target.dot = null;
    target.lineDown = null;
    target.tvExpressAddr = null;
    target.tvTime = null;
  }
}
