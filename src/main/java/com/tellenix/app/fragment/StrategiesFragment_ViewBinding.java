/*
 * Binds StrategiesFragment's fields to views found by id and routes clicks on the business, share
 * and source-material rows and the share icon to its onClick. Each clickable view is also kept in
 * a field of its own, so unbind can remove its listener. The listeners are
 * DebouncingOnClickListener instances, which drop repeated clicks that arrive in quick succession.
 */
package com.tellenix.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class StrategiesFragment_ViewBinding implements Unbinder {
  private StrategiesFragment target;

  private View rlBusinessView;

  private View rlShareView;

  private View rlSourceMaterialView;

  private View ivShareView;

  /**
   * Each lookup throws when the id is absent from the layout, and the message names the field, and
   * the method where there is one, that needed it.
   */
  public StrategiesFragment_ViewBinding(final StrategiesFragment target, View source) {
    this.target = target;

    View view;
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    // Found as a plain View first, so the same object can be cast for the field, kept for unbind
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.rl_business, "field 'rlBusiness' and method 'onClick'");
    target.rlBusiness = Utils.castView(view, R.id.rl_business, "field 'rlBusiness'", RelativeLayout.class);
    rlBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on, so onClick tells the rows apart by id.
        target.onClick(v);
      }
    });
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onClick'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    view = Utils.findRequiredView(source, R.id.rl_source_material, "field 'rlSourceMaterial' and method 'onClick'");
    target.rlSourceMaterial = Utils.castView(view, R.id.rl_source_material, "field 'rlSourceMaterial'", RelativeLayout.class);
    rlSourceMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up with its type at once, because this view has no click binding.
    target.vpSourceMaterial = Utils.findRequiredViewAsType(source, R.id.vp_source_material, "field 'vpSourceMaterial'", ViewPager.class);
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
  }

  /**
   * Clears the target first, so a second call throws; it then nulls every bound field.
   */
  @Override
  public void unbind() {
    StrategiesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line1 = null;
    target.rlBusiness = null;
    target.line2 = null;
    target.rlShare = null;
    target.line3 = null;
    target.rlSourceMaterial = null;
    target.vpSourceMaterial = null;
    target.viewStatus = null;
    target.ivShare = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.line4 = null;

    // Removing each listener drops its reference to the fragment, and the saved view fields are
    // cleared after that.
    rlBusinessView.setOnClickListener(null);
    rlBusinessView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    rlSourceMaterialView.setOnClickListener(null);
    rlSourceMaterialView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
