/*
 * Pairs a view, null by default, with a text string, empty by default.
 */
package com.tellenix.app.exception.beans;

import android.view.View;

public class ViewInfo {

	private String text = "";

	private View view = null;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}
}
