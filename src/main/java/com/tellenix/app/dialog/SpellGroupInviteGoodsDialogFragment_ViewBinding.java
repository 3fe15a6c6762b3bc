/*
 * Links SpellGroupInviteGoodsDialogFragment's annotated fields to views in its inflated layout by
 * resource id. The close icon and the invite button both go through debounced listeners to its
 * onViewClicked(View), which tells them apart by id. unbind nulls all seven fields and detaches
 * the two listeners, and a second call throws.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class SpellGroupInviteGoodsDialogFragment_ViewBinding implements Unbinder {
  private SpellGroupInviteGoodsDialogFragment target;

  /**
   * These views are held separately so that unbind can clear their listeners after the target's
   * fields are nulled.
   */
  private View ivDialogCloseView;

  private View spellInviteFriendRlView;

  public SpellGroupInviteGoodsDialogFragment_ViewBinding(
      final SpellGroupInviteGoodsDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and the method, if the id is
    // missing. castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'ivDialogClose' and method 'onViewClicked'");
    target.ivDialogClose = Utils.castView(view, R.id.iv_dialog_close, "field 'ivDialogClose'", ImageView.class);
    ivDialogCloseView = view;
    // The clicked view is passed through so that onViewClicked can check its id. Debouncing drops
    // a click that arrives while an earlier one is still being handled, so a double tap cannot
    // start two share requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers only need a lookup and a cast.
    target.inviteFriendNumTv = Utils.findRequiredViewAsType(source, R.id.invite_friend_num_tv, "field 'inviteFriendNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spell_invite_friend_rl, "field 'spellInviteFriendRl' and method 'onViewClicked'");
    target.spellInviteFriendRl = Utils.castView(view, R.id.spell_invite_friend_rl, "field 'spellInviteFriendRl'", RelativeLayout.class);
    spellInviteFriendRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spellGroupInviteLl = Utils.findRequiredViewAsType(source, R.id.spell_group_invite_ll, "field 'spellGroupInviteLl'", LinearLayout.class);
    target.inviteFriendSuccessTv = Utils.findRequiredViewAsType(source, R.id.invite_friend_success_tv, "field 'inviteFriendSuccessTv'", TextView.class);
    target.inviteFriendNumLl = Utils.findRequiredViewAsType(source, R.id.invite_friend_num_ll, "field 'inviteFriendNumLl'", LinearLayout.class);
    target.spellInviteFriendFontTv = Utils.findRequiredViewAsType(source, R.id.spell_invite_friend_font_tv, "field 'spellInviteFriendFontTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SpellGroupInviteGoodsDialogFragment target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDialogClose = null;
    target.inviteFriendNumTv = null;
    target.spellInviteFriendRl = null;
    target.spellGroupInviteLl = null;
    target.inviteFriendSuccessTv = null;
    target.inviteFriendNumLl = null;
    target.spellInviteFriendFontTv = null;

    // Detaching the listeners stops the views from holding the fragment through the anonymous
    // classes.
    ivDialogCloseView.setOnClickListener(null);
    ivDialogCloseView = null;
    spellInviteFriendRlView.setOnClickListener(null);
    spellInviteFriendRlView = null;
  }
}
