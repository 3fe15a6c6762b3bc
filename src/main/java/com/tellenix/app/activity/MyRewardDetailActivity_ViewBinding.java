/*
 * Binds the title RecyclerView and the pager of MyRewardDetailActivity by id under the given root,
 * failing if either is missing or of the wrong type. unbind nulls both fields and may be called
 * only once.
 */
package com.tellenix.app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class MyRewardDetailActivity_ViewBinding implements Unbinder {
  private MyRewardDetailActivity target;

  public MyRewardDetailActivity_ViewBinding(MyRewardDetailActivity target) {
    // The activity's decor view serves as the root, so binding needs the activity's content
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  public MyRewardDetailActivity_ViewBinding(MyRewardDetailActivity target, View source) {
    this.target = target;

    target.rlMyRewardTittle = Utils.findRequiredViewAsType(source, R.id.rl_my_reward_tittle, "field 'rlMyRewardTittle'", RecyclerView.class);
    target.vpMyRewardDetail = Utils.findRequiredViewAsType(source, R.id.vp_my_reward_detail, "field 'vpMyRewardDetail'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyRewardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMyRewardTittle = null;
    target.vpMyRewardDetail = null;
  }
}
