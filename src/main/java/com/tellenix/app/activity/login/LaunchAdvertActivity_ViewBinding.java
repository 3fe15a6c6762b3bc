/*
 * Binds the splash screen's container, image and skip label to fields of a LaunchAdvertActivity
 * and sends taps on the image and the label to its onViewClicked. unbind clears the fields,
 * detaches both listeners and throws if it is called again.
 */
package com.tellenix.app.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class LaunchAdvertActivity_ViewBinding implements Unbinder {
  private LaunchAdvertActivity target;

  /**
   * Kept so unbind can detach the listeners after the target's fields are nulled.
   */
  private View viewLaunchIv;

  private View viewSkipActivityTv;

  public LaunchAdvertActivity_ViewBinding(LaunchAdvertActivity target) {
    // Searches from the window's decor view, so all three ids must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public LaunchAdvertActivity_ViewBinding(final LaunchAdvertActivity target, View source) {
    this.target = target;

    View view;
    target.adContainerRl = Utils.findRequiredViewAsType(source, R.id.ad_container_rl, "field 'adContainerRl'", RelativeLayout.class);
    // Throws, naming the field and method, if launch_iv is absent from the layout.
    view = Utils.findRequiredView(source, R.id.launch_iv, "field 'launchIv' and method 'onViewClicked'");
    target.launchIv = Utils.castView(view, R.id.launch_iv, "field 'launchIv'", ImageView.class);
    viewLaunchIv = view;
    // Debounced, so a quick burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_activity_tv, "field 'skipActivityTv' and method 'onViewClicked'");
    target.skipActivityTv = Utils.castView(view, R.id.skip_activity_tv, "field 'skipActivityTv'", TextView.class);
    viewSkipActivityTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared before the views, so a repeated call throws.
    LaunchAdvertActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.adContainerRl = null;
    target.launchIv = null;
    target.skipActivityTv = null;

    viewLaunchIv.setOnClickListener(null);
    viewLaunchIv = null;
    viewSkipActivityTv.setOnClickListener(null);
    viewSkipActivityTv = null;
  }
}
