/*
 * Connects LiveFinishActivity's view fields to views by id and sends clicks on iv_back,
 * tv_more_look_back and bt_confirm to its onClick. Each lookup throws when an id is missing or has
 * the wrong type, so the layout must define all nine ids. The three clickable views are also kept
 * in this object. unbind, allowed once, nulls the target's fields and removes those three
 * listeners.
 */
package com.tellenix.app.activity.live;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CircleImageView;

public class LiveFinishActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as cleared.
   */
  private LiveFinishActivity target;

  /**
   * Kept so unbind can detach the listener independently of the target's field.
   */
  private View ivBackView;

  private View tvMoreLookBackView;

  private View btConfirmView;

  public LiveFinishActivity_ViewBinding(LiveFinishActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LiveFinishActivity_ViewBinding(final LiveFinishActivity target, View source) {
    this.target = target;

    View view;
    target.ivLiveBg = Utils.findRequiredViewAsType(source, R.id.iv_live_bg, "field 'ivLiveBg'", ImageView.class);
    // Fetched once as View, then cast for the field and reused to attach the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced: further clicks are ignored until a re-enable posted to the main thread runs, so a
    // quick double tap finishes only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_look_back, "field 'tvMoreLookBack' and method 'onClick'");
    target.tvMoreLookBack = Utils.castView(view, R.id.tv_more_look_back, "field 'tvMoreLookBack'", TextView.class);
    tvMoreLookBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound to iv_image although the field is named ivUserIcon; the lookup is by id only.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvLookCount = Utils.findRequiredViewAsType(source, R.id.tv_look_count, "field 'tvLookCount'", TextView.class);
    target.tvTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_time_count, "field 'tvTimeCount'", TextView.class);
    target.tvShareCount = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tvShareCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveFinishActivity target = this.target;
    // Calling unbind twice throws here rather than touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLiveBg = null;
    target.ivBack = null;
    target.tvMoreLookBack = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvLookCount = null;
    target.tvTimeCount = null;
    target.tvShareCount = null;
    target.btConfirm = null;

    // Detaching the listeners stops these views from calling into the target after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvMoreLookBackView.setOnClickListener(null);
    tvMoreLookBackView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
