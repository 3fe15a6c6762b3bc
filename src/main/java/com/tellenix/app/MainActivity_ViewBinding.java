/*
 * Binds MainActivity's view fields to views in a layout and wires its click handling. The
 * constructor looks up each id under the source view and casts it to the field's type. For the
 * four tab layouts that take clicks, it keeps the view and attaches a debouncing listener that
 * forwards to onViewClicked. unbind reverses this by nulling every bound field and removing each
 * click listener, and can succeed only once.
 */
package com.tellenix.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks the binding as already released.
   */
  private MainActivity target;

  /**
   * Kept, like the three fields below, so unbind can remove its click listener.
   */
  private View viewRlHomeNormal;

  private View viewRlCar;

  private View viewRlMine;

  private View viewRlStrategiesNormal;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so a layout mismatch shows up at bind time.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.rlHomeSel = Utils.findRequiredViewAsType(source, R.id.rl_home_sel, "field 'rlHomeSel'", RelativeLayout.class);
    // Clickable views are found untyped, cast, and kept, because the same view also gets the click
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_home_normal, "field 'rlHomeNor' and method 'onViewClicked'");
    target.rlHomeNor = Utils.castView(view, R.id.rl_home_normal, "field 'rlHomeNor'", RelativeLayout.class);
    viewRlHomeNormal = view;
    // Ignores extra clicks that arrive in quick succession, then passes the clicked view to
    // onViewClicked, whose id picks the tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCarIcon = Utils.findRequiredViewAsType(source, R.id.iv_car_icon, "field 'ivCarIcon'", ImageView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_car, "field 'rlCar' and method 'onViewClicked'");
    target.rlCar = Utils.castView(view, R.id.rl_car, "field 'rlCar'", RelativeLayout.class);
    viewRlCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMineIcon = Utils.findRequiredViewAsType(source, R.id.iv_mine_icon, "field 'ivMineIcon'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine, "field 'rlMine' and method 'onViewClicked'");
    target.rlMine = Utils.castView(view, R.id.rl_mine, "field 'rlMine'", RelativeLayout.class);
    viewRlMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.rlStrategiesSel = Utils.findRequiredViewAsType(source, R.id.rl_strategies_sel, "field 'rlStrategiesSel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_strategies_normal, "field 'rlStrategiesNormal' and method 'onViewClicked'");
    target.rlStrategiesNormal = Utils.castView(view, R.id.rl_strategies_normal, "field 'rlStrategiesNormal'", RelativeLayout.class);
    viewRlStrategiesNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCarSel = Utils.findRequiredViewAsType(source, R.id.rl_car_sel, "field 'rlCarSel'", RelativeLayout.class);
    target.rlMineSel = Utils.findRequiredViewAsType(source, R.id.rl_mine_sel, "field 'rlMineSel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tvHome = null;
    target.rlHomeSel = null;
    target.rlHomeNor = null;
    target.ivCarIcon = null;
    target.tvCar = null;
    target.rlCar = null;
    target.ivMineIcon = null;
    target.tvMine = null;
    target.rlMine = null;
    target.llParent = null;
    target.rlStrategiesSel = null;
    target.rlStrategiesNormal = null;
    target.rlCarSel = null;
    target.rlMineSel = null;

    // Removing the listeners stops these views from holding a reference back to the activity.
    viewRlHomeNormal.setOnClickListener(null);
    viewRlHomeNormal = null;
    viewRlCar.setOnClickListener(null);
    viewRlCar = null;
    viewRlMine.setOnClickListener(null);
    viewRlMine = null;
    viewRlStrategiesNormal.setOnClickListener(null);
    viewRlStrategiesNormal = null;
  }
}
