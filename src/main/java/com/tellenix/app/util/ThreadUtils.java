/*
 * Forwards the action to UiUtil.post, which decides when it runs.
 */
package com.tellenix.app.util;

public class ThreadUtils {

    public static void runOnUiThread(Runnable action) {
        UiUtil.post(action);
    }
}
