/*
 * Wires the invite-friend dialog layout to InviteFriendHelpDialogFragment through ButterKnife. The
 * constructor finds each required view by id and stores it in the fragment's field, including the
 * payment-success tip container that initData reads, and attaches debounced listeners to the
 * invite button and the close icon, which both route to onViewClicked. unbind clears the target,
 * nulls all five fields and detaches both listeners, and throws if called again.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class InviteFriendHelpDialogFragment_ViewBinding implements Unbinder {
    private InviteFriendHelpDialogFragment target;

    /**
     * Kept separately so unbind can remove listeners after the fragment's fields are nulled.
     */
    private View viewInviteFriendHelpBtn;
    private View viewCloseHelp;

    public InviteFriendHelpDialogFragment_ViewBinding(final InviteFriendHelpDialogFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type fails here, naming the field, instead of failing later
        // in initData.
        target.helpInviteNumTv = Utils.findRequiredViewAsType(source, R.id.help_invite_num_tv, "field 'helpInviteNumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.invite_friend_help_btn_tv, "field 'inviteFriendHelpBtnTv' and method 'onViewClicked'");
        target.inviteFriendHelpBtnTv = Utils.castView(view, R.id.invite_friend_help_btn_tv, "field 'inviteFriendHelpBtnTv'", TextView.class);
        viewInviteFriendHelpBtn = view;
        // Debouncing drops rapid repeat taps, so one tap fires a single share request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_help_iv, "field 'closeHelpIv' and method 'onViewClicked'");
        target.closeHelpIv = Utils.castView(view, R.id.close_help_iv, "field 'closeHelpIv'", ImageView.class);
        viewCloseHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.limitSpellGroupLl = Utils.findRequiredViewAsType(source, R.id.limit_spell_group_ll, "field 'limitSpellGroupLl'", LinearLayout.class);
        // This field must be bound before initData runs, because initData sets its visibility.
        target.paySuccessTipLl = Utils.findRequiredViewAsType(source, R.id.pay_success_tip_ll, "field 'paySuccessTipLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        InviteFriendHelpDialogFragment target = this.target;
        // A repeat unbind hits this check because the target is cleared right after it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.helpInviteNumTv = null;
        target.inviteFriendHelpBtnTv = null;
        target.closeHelpIv = null;
        target.limitSpellGroupLl = null;
        target.paySuccessTipLl = null;

        // Detaching the listeners releases the captured fragment from the views.
        viewInviteFriendHelpBtn.setOnClickListener(null);
        viewInviteFriendHelpBtn = null;
        viewCloseHelp.setOnClickListener(null);
        viewCloseHelp = null;
    }
}
