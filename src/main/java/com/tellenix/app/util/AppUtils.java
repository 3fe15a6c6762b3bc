/*
 * Checks whether a package is installed by delegating to DensityUtil.isAppInstalled.
 */
package com.tellenix.app.util;

import android.content.Context;

public class AppUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        return DensityUtil.isAppInstalled(context, packageName);
    }
}
