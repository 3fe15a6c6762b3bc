/*
 * Wires a helper-finish dialog layout to HelpActivityFinishDialogFragment through ButterKnife. The
 * constructor looks up each required view in the inflated source by id, stores it in the
 * fragment's matching field, and attaches debounced click listeners to the invite button and the
 * close icon, which both call the fragment's onViewClicked. unbind undoes this once: it drops the
 * target, nulls the fragment's view fields and removes both listeners, so a second call throws.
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

public class HelpActivityFinishDialogFragment_ViewBinding implements Unbinder {
    private HelpActivityFinishDialogFragment target;

    /**
     * Kept so unbind can still reach the clickable views and remove their listeners after the
     * fragment's fields are nulled.
     */
    private View viewInviteFriendHelpBtn;
    private View viewCloseHelp;

    public HelpActivityFinishDialogFragment_ViewBinding(final HelpActivityFinishDialogFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups fail fast with the quoted field name when the id is missing from the
        // layout or has another view type.
        target.helpInviteNumTv = Utils.findRequiredViewAsType(source, R.id.help_invite_num_tv, "field 'helpInviteNumTv'", TextView.class);
        // The view is fetched once and reused both for the typed field and for the click listener
        // below.
        view = Utils.findRequiredView(source, R.id.invite_friend_help_btn_tv, "field 'inviteFriendHelpBtnTv' and method 'onViewClicked'");
        target.inviteFriendHelpBtnTv = Utils.castView(view, R.id.invite_friend_help_btn_tv, "field 'inviteFriendHelpBtnTv'", TextView.class);
        viewInviteFriendHelpBtn = view;
        // The debouncing listener suppresses rapid repeat clicks, so one tap triggers
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.helpFinishDownTimeTv = Utils.findRequiredViewAsType(source, R.id.help_finish_down_time_tv, "field 'helpFinishDownTimeTv'", TextView.class);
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
    }

    @Override
    public void unbind() {
        HelpActivityFinishDialogFragment target = this.target;
        // Guards against a second unbind; the target is cleared first so any repeat call reaches
        // this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.helpInviteNumTv = null;
        target.inviteFriendHelpBtnTv = null;
        target.helpFinishDownTimeTv = null;
        target.closeHelpIv = null;
        target.limitSpellGroupLl = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the target fragment.
        viewInviteFriendHelpBtn.setOnClickListener(null);
        viewInviteFriendHelpBtn = null;
        viewCloseHelp.setOnClickListener(null);
        viewCloseHelp = null;
    }
}
