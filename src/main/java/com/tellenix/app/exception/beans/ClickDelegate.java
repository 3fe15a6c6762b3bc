/*
 * Wraps a click listener so the onBeforeClick and onAfterClick hooks, empty here, run around it.
 */
package com.tellenix.app.exception.beans;

import android.view.View;

class ClickDelegate implements View.OnClickListener {

	private View.OnClickListener delegate;

	public ClickDelegate(View.OnClickListener listener) {
		delegate = listener;
	}

	@Override
	public void onClick(View v) {
		// An exception from a hook or the wrapped listener is printed and swallowed, and
		// onAfterClick is skipped once an earlier step throws.
		try {
			onBeforeClick(v);
			if (delegate != null) {
				delegate.onClick(v);
			}
			onAfterClick(v);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void onBeforeClick(View v) {
	}

	protected void onAfterClick(View v) {
	}
}
