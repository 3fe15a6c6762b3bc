/*
 * Connects RechargeRecordActivity's underlines, header rows, pager and labels to its layout, and
 * routes taps on the three header rows to its onClick. unbind undoes both. Underlines are fetched
 * as plain Views, and typed fields go through findRequiredViewAsType. The three clickable rows are
 * also stored here so their listeners can be removed after the target's fields are cleared.
 */
package com.tellenix.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class RechargeRecordActivity_ViewBinding implements Unbinder {
  private RechargeRecordActivity target;

  private View viewRlPhone;

  private View viewRlOil;

  private View viewRlElectric;

  public RechargeRecordActivity_ViewBinding(RechargeRecordActivity target) {
    // Searches from the decor view, so the activity's layout must be set before this runs, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeRecordActivity_ViewBinding(final RechargeRecordActivity target, View source) {
    this.target = target;

    View view;
    // The underlines are bound as plain View with no cast, so any view type with these ids
    // satisfies the binding.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    // Each header row is found, cast for its field, stored here and given a debounced listener
    // that calls the same onClick, which then switches on the view id.
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onClick'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    viewRlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.rl_oil, "field 'rlOil' and method 'onClick'");
    target.rlOil = Utils.castView(view, R.id.rl_oil, "field 'rlOil'", RelativeLayout.class);
    viewRlOil = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pager and the labels need an exact type match; a different view type under these ids
    // makes the constructor throw.
    target.vpRecharge = Utils.findRequiredViewAsType(source, R.id.vp_recharge, "field 'vpRecharge'", ViewPager.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    view = Utils.findRequiredView(source, R.id.rl_electric, "field 'rlElectric' and method 'onClick'");
    target.rlElectric = Utils.castView(view, R.id.rl_electric, "field 'rlElectric'", RelativeLayout.class);
    viewRlElectric = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeRecordActivity target = this.target;
    // unbind can succeed only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line1 = null;
    target.rlPhone = null;
    target.line2 = null;
    target.rlOil = null;
    target.vpRecharge = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.line3 = null;
    target.rlElectric = null;

    // The stored references are needed here because the target's row fields were nulled just
    // above.
    viewRlPhone.setOnClickListener(null);
    viewRlPhone = null;
    viewRlOil.setOnClickListener(null);
    viewRlOil = null;
    viewRlElectric.setOnClickListener(null);
    viewRlElectric = null;
  }
}
