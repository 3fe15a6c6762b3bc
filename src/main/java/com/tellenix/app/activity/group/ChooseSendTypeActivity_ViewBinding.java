/*
 * Finds the three views of ChooseSendTypeActivity by id, stores them in the activity's fields, and
 * sends each one's clicks to the activity's onClick through a debouncing listener. It also keeps
 * its own reference to each view so unbind can later remove the listeners. unbind clears the
 * activity fields and those references. The binding can be cleared once; a second unbind throws
 * IllegalStateException.
 */
package com.tellenix.app.activity.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class ChooseSendTypeActivity_ViewBinding implements Unbinder {
  private ChooseSendTypeActivity target;

  private View rlSendPicTextView;

  private View rlSendVideoView;

  private View ivCloseView;

  public ChooseSendTypeActivity_ViewBinding(ChooseSendTypeActivity target) {
    // Searches the activity's whole window decor view, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseSendTypeActivity_ViewBinding(final ChooseSendTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The description string names the
    // field and method so that error points at the failing binding.
    view = Utils.findRequiredView(source, R.id.rl_send_pic_text, "field 'rlSendPicText' and method 'onClick'");
    target.rlSendPicText = Utils.castView(view, R.id.rl_send_pic_text, "field 'rlSendPicText'", RelativeLayout.class);
    rlSendPicTextView = view;
    // A debouncing listener drops rapid repeat clicks before they reach onClick. All three bound
    // views share the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_send_video, "field 'rlSendVideo' and method 'onClick'");
    target.rlSendVideo = Utils.castView(view, R.id.rl_send_video, "field 'rlSendVideo'", RelativeLayout.class);
    rlSendVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseSendTypeActivity target = this.target;
    // target is cleared first, so the null check makes a repeated unbind fail instead of touching
    // views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSendPicText = null;
    target.rlSendVideo = null;
    target.ivClose = null;

    // Listeners are detached before the view references are dropped, so the views stop calling
    // into the activity after unbind.
    rlSendPicTextView.setOnClickListener(null);
    rlSendPicTextView = null;
    rlSendVideoView.setOnClickListener(null);
    rlSendVideoView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
