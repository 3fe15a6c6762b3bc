/*
 * Binds LookBackActivity2's rl_video RecyclerView from the window's decor view at construction and
 * clears it on unbind, which may run only once: a second call throws IllegalStateException because
 * target is already null.
 */
package com.tellenix.app.activity.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class LookBackActivity2_ViewBinding implements Unbinder {
  private LookBackActivity2 target;

  public LookBackActivity2_ViewBinding(LookBackActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookBackActivity2_ViewBinding(LookBackActivity2 target, View source) {
    this.target = target;

    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LookBackActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlVideo = null;
  }
}
