/*
 * Every name ends in showToast(CharSequence, int), which builds a toast on the context from
 * BaseApplication.getAppContext and shows it at once. Resource ids are turned into text with
 * getText and then passed on at Toast.LENGTH_SHORT, or at LENGTH_LONG through showLongToast.
 * Because the application context is used, a toast can be shown without an activity reference.
 * Toast.makeText needs a thread with a Looper, so calls from a plain background thread throw; post
 * to the main thread first. No state is kept between calls.
 */
package com.tellenix.app.util;

import android.widget.Toast;

import com.tellenix.app.myapp.BaseApplication;

/**
 * Toasts on the application context. The many names are one short toast (or a long one for the
 * Long names); an int argument is a string resource id.
 */
public class ToastUtil {

    /**
     * This is where every overload ends up. Each call makes and shows a new Toast, so quick
     * repeated calls queue one after another instead of replacing the toast on screen.
     */
    public static void showToast(CharSequence text, int duration) {
        Toast.makeText(BaseApplication.getAppContext(), text, duration).show();
    }

    public static void showToast(CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * getText keeps any styling in the string resource. An unknown id throws
     * Resources.NotFoundException.
     */
    public static void showToast(int resId) {
        showToast(BaseApplication.getAppContext().getText(resId));
    }

    /**
     * duration goes straight to Toast, so pass Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showToastDuration(String text, int duration) {
        showToast(text, duration);
    }

    public static void showLongToast(CharSequence text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    /**
     * Resolves the id the same way as showToast(int), but shows the text at LENGTH_LONG.
     */
    public static void showLongToast(int resId) {
        showLongToast(BaseApplication.getAppContext().getText(resId));
    }

    public static void showLong(CharSequence text) {
        showLongToast(text);
    }

    public static void showLong(int resId) {
        showLongToast(resId);
    }

    public static void show(CharSequence text) {
        showToast(text);
    }

    public static void show(int resId) {
        showToast(resId);
    }

    public static void showShort(CharSequence text) {
        showToast(text);
    }

    public static void showShort(int resId) {
        showToast(resId);
    }

    public static void showShortToast(CharSequence text) {
        showToast(text);
    }

    public static void showShortToast(int resId) {
        showToast(resId);
    }

    public static void showMessage(CharSequence text) {
        showToast(text);
    }

    public static void showMessage(int resId) {
        showToast(resId);
    }

    public static void showText(CharSequence text) {
        showToast(text);
    }

    public static void showText(int resId) {
        showToast(resId);
    }

    public static void showTip(CharSequence text) {
        showToast(text);
    }

    public static void showTip(int resId) {
        showToast(resId);
    }

    public static void showError(CharSequence text) {
        showToast(text);
    }

    public static void showError(int resId) {
        showToast(resId);
    }

    public static void showErrorToast(CharSequence text) {
        showToast(text);
    }

    public static void showErrorToast(int resId) {
        showToast(resId);
    }

    public static void showSuccess(CharSequence text) {
        showToast(text);
    }

    public static void showWarning(CharSequence text) {
        showToast(text);
    }

    public static void showToastRes(int resId) {
        showToast(resId);
    }

    public static void showRes(int resId) {
        showToast(resId);
    }

    public static void showResource(int resId) {
        showToast(resId);
    }

    public static void showResToast(int resId) {
        showToast(resId);
    }

    public static void showMessageRes(int resId) {
        showToast(resId);
    }

    public static void showTextRes(int resId) {
        showToast(resId);
    }

    public static void showTipRes(int resId) {
        showToast(resId);
    }
}
