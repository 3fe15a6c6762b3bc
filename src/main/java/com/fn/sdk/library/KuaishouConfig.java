/*
 * Returns fixed values for one channel SDK: its sdk and channel ids, its package and version, and
 * the fully qualified names of its SDK and config builder classes.
 */
package com.fn.sdk.library;

public class KuaishouConfig {

    public static String getSdkId() {
        return "6";
    }

    public static String getChannelId() {
        return "6";
    }

    public static String getKsAdSdkClass() {
        return "com.kwad.sdk.api.KsAdSDK";
    }

    public static String getSdkConfigBuilderClass() {
        return "com.kwad.sdk.api.SdkConfig$Builder";
    }

    public static String getPackageName() {
        return "com.kwad.sdk";
    }

    public static String getSdkVersion() {
        return "3.3.15";
    }
}
