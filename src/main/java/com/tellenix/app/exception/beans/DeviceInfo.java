/*
 * Plain holder for the environment of a crash report: app name and version, device model,
 * manufacturer, OS version, network type, and process and thread names. Every string starts empty
 * and versionCode starts at 0, so getters return non-null values unless a setter stores null.
 * Nothing here reads the system; whoever builds the report fills the fields.
 */
package com.tellenix.app.exception.beans;

public class DeviceInfo {

	private String appName = "";

	private String appVersion = "";

	private String deviceModel = "";

	private String osVersion = "";

	private String manufacturer = "";

	private String networkType = "";

	private int versionCode = 0;
	private String processName = "";
	private String threadName = "";
	private String reserved = "";

	// 应用名
	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	// 版本名
	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	// 设备型号
	public String getDeviceModel() {
		return deviceModel;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	// 系统版本
	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	// 厂商
	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	// 网络类型
	public String getNetworkType() {
		return networkType;
	}

	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	// 版本号
	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	// 进程名
	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	// 线程名
	public String getThreadName() {
		return threadName;
	}

	public void setThreadName(String threadName) {
		this.threadName = threadName;
	}
}
