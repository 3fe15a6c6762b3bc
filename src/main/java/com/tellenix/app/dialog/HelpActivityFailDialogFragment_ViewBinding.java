/*
 * Sends clicks on the invite button and the close icon of the failure dialog to onViewClicked. No
 * fields are assigned because the dialog declares no bound views; only the two click targets are
 * kept so unbind can detach them.
 */
package com.tellenix.app.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class HelpActivityFailDialogFragment_ViewBinding implements Unbinder {
  private HelpActivityFailDialogFragment target;

  private View inviteFriendHelpBtnTvView;

  private View closeHelpIvView;

  public HelpActivityFailDialogFragment_ViewBinding(
      final HelpActivityFailDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.invite_friend_help_btn_tv, "method 'onViewClicked'");
    inviteFriendHelpBtnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_help_iv, "method 'onViewClicked'");
    closeHelpIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HelpActivityFailDialogFragment target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;



    // Removing the listeners stops the views from calling the dialog after unbinding.
    inviteFriendHelpBtnTvView.setOnClickListener(null);
    inviteFriendHelpBtnTvView = null;
    closeHelpIvView.setOnClickListener(null);
    closeHelpIvView = null;
  }
}
