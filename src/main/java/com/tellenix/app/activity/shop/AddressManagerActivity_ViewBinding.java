/*
 * Connects AddressManagerActivity's annotated fields to views in its layout, and wires the
 * add-address button to onViewClicked; unbind reverses both.
 */
package com.tellenix.app.activity.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddressManagerActivity_ViewBinding implements Unbinder {
  private AddressManagerActivity target;

  private View addAddrView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set when this
   * runs.
   */
  public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.rvAddrManager = Utils.findRequiredViewAsType(source, R.id.rv_addr_manager, "field 'rvAddrManager'", RecyclerView.class);
    target.fresh = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'fresh'", SmartRefreshLayout.class);
    target.pbLinearLayout = Utils.findRequiredViewAsType(source, R.id.pb_linearLayout, "field 'pbLinearLayout'", ProgressLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_add_addr, "method 'onViewClicked'");
    addAddrView = view;
    // Clicks go through a debouncing listener, which drops a repeat click that arrives before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddressManagerActivity target = this.target;
    // Calling unbind a second time throws. Clearing the fields and the click listener drops the
    // references back to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddrManager = null;
    target.fresh = null;
    target.pbLinearLayout = null;

    addAddrView.setOnClickListener(null);
    addAddrView = null;
  }
}
