/*
 * Carries one error report: a message, a payload object such as a throwable, a log level
 * defaulting to ERROR, and device and package details.
 */
package com.tellenix.app.exception.beans;

import android.content.pm.PackageInfo;

public class CrashReport {

	private String message = "";
	private Object data = null;
	private LogLevel level = LogLevel.ERROR;
	private DeviceInfo deviceInfo = null;
	private PackageInfo packageInfo = null;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public LogLevel getLevel() {
		return level;
	}

	public void setLevel(LogLevel level) {
		this.level = level;
	}

	/**
	 * Both info getters return a new empty object when the field is unset, so callers never get
	 * null, but changes made to that object are not stored.
	 */
	public PackageInfo getPackageInfo() {
		return packageInfo == null ? new PackageInfo() : packageInfo;
	}

	public DeviceInfo getDeviceInfo() {
		return deviceInfo == null ? new DeviceInfo() : deviceInfo;
	}

	public void setDeviceInfo(DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public void setPackageInfo(PackageInfo packageInfo) {
		this.packageInfo = packageInfo;
	}
}
