/*
 * Binds SplashActivity's two @BindView fields to views found by id under a root view, defaulting
 * to the window's decor view, and unbind sets them back to null.
 */
package com.tellenix.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity splashActivity;

  public SplashActivity_ViewBinding(SplashActivity splashActivity) {
    this(splashActivity, splashActivity.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity splashActivity, View view) {
    this.splashActivity = splashActivity;
    splashActivity.tvVerCode = Utils.findRequiredViewAsType(view, R.id.tv_ver_code, "field 'tvVerCode'", TextView.class);
    splashActivity.rlRoot = Utils.findRequiredViewAsType(view, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity splashActivity = this.splashActivity;
    // unbind may run only once; the activity reference is cleared first, so a second call throws.
    if (splashActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.splashActivity = null;
    splashActivity.tvVerCode = null;
    splashActivity.rlRoot = null;
  }
}
