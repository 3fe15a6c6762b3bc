/*
 * Reports whether the notch flag stored in app preferences is set. The brand test compares two
 * equal fixed strings, so that flag alone decides the result.
 */
package com.tellenix.app.util;

import android.content.Context;
import android.text.TextUtils;

/**
 *
 * @describe 华为相关工具类
 */

public class HuaweiUtils {

    public static boolean isHuaweiNotch(Context ctx) {
        String brand = "huawei";
        if (TextUtils.equals(brand, "huawei")
                && StatusBarUtils.AppPrefs.Companion.isNotchEnabled(ctx)) {
            return true;
        }
        return false;
    }
}
