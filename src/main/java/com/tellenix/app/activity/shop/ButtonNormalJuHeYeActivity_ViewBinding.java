/*
 * Finds the goods screen's RecyclerView and SmartRefreshLayout by id and stores them in the
 * activity's fields, throwing if either is missing. The one-argument constructor searches the
 * window decor view. unbind nulls both fields and may run only once, because a second call finds
 * target already null and throws IllegalStateException.
 */
package com.tellenix.app.activity.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ButtonNormalJuHeYeActivity_ViewBinding implements Unbinder {
  private ButtonNormalJuHeYeActivity target;

  public ButtonNormalJuHeYeActivity_ViewBinding(ButtonNormalJuHeYeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ButtonNormalJuHeYeActivity_ViewBinding(ButtonNormalJuHeYeActivity target, View source) {
    this.target = target;

    target.rvGrnera = Utils.findRequiredViewAsType(source, R.id.rv_grnera, "field 'rvGrnera'", RecyclerView.class);
    target.fresh = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'fresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ButtonNormalJuHeYeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGrnera = null;
    target.fresh = null;
  }
}
