/*
 * Pairs an optional string map of extras, null until set, with an integer code defaulting to 0.
 */
package com.tellenix.app.exception.beans;

import java.util.HashMap;

public class ExtraInfo {

	private HashMap<String, String> extras = null;

	private int code = 0;

	public HashMap<String, String> getExtras() {
		return extras;
	}

	public void setExtras(HashMap<String, String> extras) {
		this.extras = extras;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
