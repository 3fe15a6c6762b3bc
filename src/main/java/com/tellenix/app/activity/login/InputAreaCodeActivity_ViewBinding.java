/*
 * Binds the close, area and confirm views of the InputAreaCodeActivity layout to its fields, and
 * routes clicks on all three views to onViewClicked through a DebouncingOnClickListener. The
 * one-argument constructor searches the window's decor view. unbind() clears the fields and
 * listeners and may be called only once.
 */
package com.tellenix.app.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class InputAreaCodeActivity_ViewBinding implements Unbinder {
  private InputAreaCodeActivity target;

  private View ivCloseView;

  private View rlChooseAreaView;

  private View btConfirmView;

  public InputAreaCodeActivity_ViewBinding(InputAreaCodeActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public InputAreaCodeActivity_ViewBinding(final InputAreaCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent from the layout, so
    // the layout must contain all four ids.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvAreaNum is only bound; it gets no click listener.
    target.tvAreaNum = Utils.findRequiredViewAsType(source, R.id.tv_area_num, "field 'tvAreaNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_area, "field 'rlChooseArea' and method 'onViewClicked'");
    target.rlChooseArea = Utils.castView(view, R.id.rl_choose_area, "field 'rlChooseArea'", RelativeLayout.class);
    rlChooseAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InputAreaCodeActivity target = this.target;
    // The target is cleared first, so a second unbind() throws instead of clearing everything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvAreaNum = null;
    target.rlChooseArea = null;
    target.btConfirm = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // onViewClicked.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    rlChooseAreaView.setOnClickListener(null);
    rlChooseAreaView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
