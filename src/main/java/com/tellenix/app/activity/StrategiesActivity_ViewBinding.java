/*
 * Binds StrategiesActivity's eight @BindView fields to views found by id under a root view, and
 * unbind sets all of them back to null. Utils.findRequiredViewAsType fails with an exception when
 * an id is absent or the view has a different class, so the inflated layout must hold every id
 * with the matching widget type.
 */
package com.tellenix.app.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class StrategiesActivity_ViewBinding implements Unbinder {
  private StrategiesActivity strategiesActivity;

  public StrategiesActivity_ViewBinding(StrategiesActivity strategiesActivity) {
    // Uses the window's decor view as root, so it must run after the content view is set.
    this(strategiesActivity, strategiesActivity.getWindow().getDecorView());
  }

  public StrategiesActivity_ViewBinding(StrategiesActivity strategiesActivity, View view) {
    this.strategiesActivity = strategiesActivity;
    strategiesActivity.titleLeftIco = Utils.findRequiredViewAsType(view, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    strategiesActivity.titleText = Utils.findRequiredViewAsType(view, R.id.title_text, "field 'titleText'", TextView.class);
    strategiesActivity.titleRightIco = Utils.findRequiredViewAsType(view, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    strategiesActivity.titleRightIco2 = Utils.findRequiredViewAsType(view, R.id.title_rightIco2, "field 'titleRightIco2'", ImageView.class);
    strategiesActivity.titleRightText = Utils.findRequiredViewAsType(view, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    strategiesActivity.titleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    strategiesActivity.llTittle = Utils.findRequiredViewAsType(view, R.id.ll_tittle, "field 'llTittle'", LinearLayout.class);
    strategiesActivity.frameLayout = Utils.findRequiredViewAsType(view, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    StrategiesActivity strategiesActivity = this.strategiesActivity;
    // unbind may run only once; the activity reference is cleared first, so a second call throws.
    if (strategiesActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.strategiesActivity = null;
    strategiesActivity.titleLeftIco = null;
    strategiesActivity.titleText = null;
    strategiesActivity.titleRightIco = null;
    strategiesActivity.titleRightIco2 = null;
    strategiesActivity.titleRightText = null;
    strategiesActivity.titleBar = null;
    strategiesActivity.llTittle = null;
    strategiesActivity.frameLayout = null;
  }
}
