/*
 * Attaches a debounced click listener to the tip dialog's layout area that calls
 * LimitSpellGroupTipDialogFragment.onViewClicked. No view fields are bound. unbind drops the
 * target and the listener once.
 */
package com.tellenix.app.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class LimitSpellGroupTipDialogFragment_ViewBinding implements Unbinder {
    private LimitSpellGroupTipDialogFragment target;

    private View viewLimitSpellGroup;

    public LimitSpellGroupTipDialogFragment_ViewBinding(final LimitSpellGroupTipDialogFragment target, View source) {
        this.target = target;

        View view;
        // Fails fast if the layout lacks this id, since the tip can only be closed through it.
        view = Utils.findRequiredView(source, R.id.limit_spell_group_ll, "method 'onViewClicked'");
        viewLimitSpellGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because the target is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewLimitSpellGroup.setOnClickListener(null);
        viewLimitSpellGroup = null;
    }
}
