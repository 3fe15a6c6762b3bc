/*
 * Connects LiveActivity's view fields to the views with matching ids and routes clicks on the
 * three tab containers and the back icon to LiveActivity.onClick. The constructor looks each view
 * up with Utils, which throws when an id is missing or has the wrong type. It keeps the four
 * clickable views so that unbind can detach their listeners. unbind clears every field on the
 * target, removes those listeners and may run only once.
 */
package com.tellenix.app.activity.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private LiveActivity target;

  /**
   * Kept only so unbind can remove its listener after the target's own field has been nulled.
   */
  private View rlLiveView;

  private View rlNoticeView;

  private View rlLookBackView;

  private View ivBackView;

  public LiveActivity_ViewBinding(LiveActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    // A clickable view is fetched once as a plain View, then cast for the field and reused for the
    // listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.rl_live, "field 'rlLive' and method 'onClick'");
    target.rlLive = Utils.castView(view, R.id.rl_live, "field 'rlLive'", RelativeLayout.class);
    rlLiveView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.rl_notice, "field 'rlNotice' and method 'onClick'");
    target.rlNotice = Utils.castView(view, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    rlNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    view = Utils.findRequiredView(source, R.id.rl_look_back, "field 'rlLookBack' and method 'onClick'");
    target.rlLookBack = Utils.castView(view, R.id.rl_look_back, "field 'rlLookBack'", RelativeLayout.class);
    rlLookBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener here; LiveActivity registers itself as the page-change listener in init.
    target.vpMyOrder = Utils.findRequiredViewAsType(source, R.id.vp_my_order, "field 'vpMyOrder'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveActivity target = this.target;
    // A second call fails here instead of dereferencing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.line1 = null;
    target.rlLive = null;
    target.tv2 = null;
    target.line2 = null;
    target.rlNotice = null;
    target.tv3 = null;
    target.line3 = null;
    target.rlLookBack = null;
    target.vpMyOrder = null;
    target.ivBack = null;

    // Removing the listeners stops these views from calling into the target after unbinding.
    rlLiveView.setOnClickListener(null);
    rlLiveView = null;
    rlNoticeView.setOnClickListener(null);
    rlNoticeView = null;
    rlLookBackView.setOnClickListener(null);
    rlLookBackView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
