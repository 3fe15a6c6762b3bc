/*
 * Links the fragment's list and refresh-layout fields to views found by id, and clears them on
 * unbind; the target is cleared first, so a second unbind throws IllegalStateException.
 */
package com.tellenix.app.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SourceManagerFragment_ViewBinding implements Unbinder {
  private SourceManagerFragment target;

  public SourceManagerFragment_ViewBinding(SourceManagerFragment target, View source) {
    this.target = target;

    target.generaRv = Utils.findRequiredViewAsType(source, R.id.rv_my_order, "field 'generaRv'", RecyclerView.class);
    target.fresh = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'fresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SourceManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.generaRv = null;
    target.fresh = null;
  }
}
