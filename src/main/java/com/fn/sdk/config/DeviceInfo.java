/*
 * Collects app and device facts into string fields that start as "" and are filled by
 * loader(context); the getters return whatever the last loader call stored, so before it runs they
 * all return "". Package details come from the package manager, device details from Build and
 * system properties, and the IMEI only when READ_PHONE_STATE is granted. The MAC and the device id
 * come through the DeviceIdHelper instance, whose deviceId field getDeviceId reads later, because
 * that lookup may answer after loader has returned.
 */
package com.fn.sdk.config;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.fn.sdk.common.helper.deviceid.DeviceIdHelper;

/**
 * Device and app facts the backend requests carry as headers. Every value is a string, "" when
 * it can't be had.
 */
public class DeviceInfo {

    private final DeviceIdHelper deviceIdHelper = new DeviceIdHelper();
    private String appName = "";
    private String appPackage = "";
    private String appVersion = "";
    private String appVersionCode = "";
    private String brand = "";
    private String brandIdentifier = "";
    private String model = "";
    private String systemVersion = "";
    private String kernelVersion = "";
    private String sdkVersion = "";
    private String imei = "";
    private String mac = "";

    /**
     * Reads the facts and starts the device id lookup, whose answer may come later.
     */
    public void loader(Context context) {
        Context app = context.getApplicationContext();
        appPackage = app.getPackageName();
        PackageManager packageManager = app.getPackageManager();
        try {
            // Flags 0 ask for the plain PackageInfo. If the lookup throws, the three app fields
            // keep their earlier values ("" on a first call) and the device facts below are still
            // read.
            PackageInfo packageInfo = packageManager.getPackageInfo(appPackage, 0);
            appName = String.valueOf(packageInfo.applicationInfo.loadLabel(packageManager));
            // versionName is null when the manifest sets none; mapping it to "" keeps every field
            // a non-null string.
            appVersion = packageInfo.versionName == null ? "" : packageInfo.versionName;
            // The int code is turned into text, so 42 becomes "42".
            appVersionCode = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        brand = Build.BRAND;
        brandIdentifier = Build.MANUFACTURER;
        model = Build.MODEL;
        systemVersion = Build.VERSION.RELEASE;
        // The "" default covers a JVM with no os.version property.
        kernelVersion = System.getProperty("os.version", "");
        sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        // readImei gives "" in three cases: the permission is not granted, getDeviceId returns
        // null, or the call throws SecurityException.
        imei = readImei(app);
        mac = deviceIdHelper.getMacAddress2(app);
        // Started last; its answer lands in deviceIdHelper.deviceId, which getDeviceId reads,
        // possibly after loader has returned.
        deviceIdHelper.obtainDeviceId(app);
    }

    private static String readImei(Context context) {
        // The permission is checked before the call, so an app without it gets "" without reaching
        // the telephony service.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return deviceId == null ? "" : deviceId;
        } catch (SecurityException e) {
            // From Android 10 on, apps may not read it.
            return "";
        }
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public String getBrand() {
        return brand;
    }

    public String getBrandIdentifier() {
        return brandIdentifier;
    }

    public String getModel() {
        return model;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getKernelVersion() {
        return kernelVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getImei() {
        return imei;
    }

    public String getMac() {
        return mac;
    }

    /**
     * The OAID once the lookup has answered, else a generated id; "" before either.
     */
    public String getDeviceId() {
        // The field stays null until the lookup answers, and null is turned into "" here.
        return deviceIdHelper.deviceId == null ? "" : deviceIdHelper.deviceId;
    }
}
