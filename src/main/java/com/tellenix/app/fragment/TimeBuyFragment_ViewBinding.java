/*
 * Binds the fragment's rv_time_buy RecyclerView into its rvTimeBuy field. unbind clears both the
 * field and this binding's reference to the fragment.
 */
package com.tellenix.app.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class TimeBuyFragment_ViewBinding implements Unbinder {
  private TimeBuyFragment target;

  public TimeBuyFragment_ViewBinding(TimeBuyFragment target, View source) {
    this.target = target;

    target.rvTimeBuy = Utils.findRequiredViewAsType(source, R.id.rv_time_buy, "field 'rvTimeBuy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TimeBuyFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTimeBuy = null;
  }
}
