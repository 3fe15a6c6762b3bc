/*
 * Converts between dp, sp and px by multiplying or dividing by the display density and rounding.
 * Several methods are only aliases that return another method's result unchanged. The file also
 * checks whether a package is installed and forwards runnables to UiUtil.
 */
package com.tellenix.app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp, sp and px conversions and the screen size. The forms without a Context use the system
 * display metrics.
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds positive values to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28. For a negative dp the cast truncates toward zero instead.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        // Same rounding as the form above, but it uses the context's display metrics.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dip2px, dipToPx, dp and dpToPx each delegate to dp2px(float) and return the same value.
     */
    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dipToPx(float dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int spToPx(Context context, int sp) {
        // applyDimension scales sp by the font scale in the display metrics, so the result follows
        // the text size setting. It is then rounded the same way as dp2px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int px2dp(int px) {
        // Divides by density and rounds: 28 px at density 2.75 gives 10.18 + 0.5, which casts to
        // 10.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A width in px given as dp, the form the sized image loaders take.
     */
    public static int toImageSize(int px) {
        // Returns exactly px2dp. calcItemWidth and getScaledSize below are further aliases of it.
        return px2dp(px);
    }

    public static int calcItemWidth(int px) {
        return px2dp(px);
    }

    public static int getScaledSize(int px) {
        return px2dp(px);
    }

    public static int getScreenWidth(Context context) {
        // Read from the context's current display metrics.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The side in px of a square as wide as the screen.
     */
    public static int getScreenSizePx(Context context) {
        // Returns the same value as getScreenWidth, and getImageSize below returns it too.
        return getScreenWidth(context);
    }

    public static int getImageSize(Context context) {
        return getScreenWidth(context);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 request no extra package data. Only whether the lookup throws
            // NameNotFoundException decides the result.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void runOnUiThread(Runnable action) {
        // Only forwards the action to UiUtil.post.
        UiUtil.post(action);
    }
}
