/*
 * Binds the three view fields of ReductionInfoDialogFragment with ButterKnife and sends debounced
 * close-icon taps to onViewClicked. unbind sets the fields to null, detaches the listener, and
 * throws if it is called again.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class ReductionInfoDialogFragment_ViewBinding implements Unbinder {
	private ReductionInfoDialogFragment target;

	private View viewCloseDialogIv;

	public ReductionInfoDialogFragment_ViewBinding(final ReductionInfoDialogFragment target, View source) {
		this.target = target;

		View view;
		// The close icon is both a field and the click source, so one lookup serves both.
		view = Utils.findRequiredView(source, R.id.close_dialog_iv, "field 'closeDialogIv' and method 'onViewClicked'");
		target.closeDialogIv = Utils.castView(view, R.id.close_dialog_iv, "field 'closeDialogIv'", ImageView.class);
		viewCloseDialogIv = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.spellGroupInfoTv = Utils.findRequiredViewAsType(source, R.id.spell_group_info_tv, "field 'spellGroupInfoTv'", TextView.class);
		target.descriptionRl = Utils.findRequiredViewAsType(source, R.id.description_rl, "field 'descriptionRl'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		ReductionInfoDialogFragment target = this.target;
		// Setting target to null right after the check makes any second unbind throw.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.closeDialogIv = null;
		target.spellGroupInfoTv = null;
		target.descriptionRl = null;

		// Removing the listener drops its captured reference to the fragment.
		viewCloseDialogIv.setOnClickListener(null);
		viewCloseDialogIv = null;
	}
}
