package cn.jpush.android.helper;

import android.util.Log;

/**
 * Stand-in for JPush's log helper (push service, not served by any registry): writes to the
 * Android log.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
