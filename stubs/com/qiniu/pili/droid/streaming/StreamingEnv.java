package com.qiniu.pili.droid.streaming;

import android.content.Context;

/**
 * Stand-in for Qiniu PLDroidMediaStreaming's StreamingEnv (live-push SDK, not served by any registry). It
 * only keeps the application context; there is no native encoder to load.
 */
public class StreamingEnv {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
