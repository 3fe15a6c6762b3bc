package com.fn.sdk.library;

/**
 * Root packages of channel SDKs whose classes are looked up by name.
 */
public class ChannelPackage {

    /**
     * JD ads
     */
    public static String getPackageName() {
        return "com.jd.ad.sdk";
    }

    /**
     * The ad dialog
     */
    public static String getDialogPackage() {
        return "pro.dxys.ad";
    }
}
