package com.anythink.core.api;

import android.content.Context;

/**
 * Stand-in for the AnyThink (TopOn) ad SDK's entry point (ad SDK, not served by any registry).
 * Set-up needs no server here: init keeps the application context and the app id.
 */
public class ATSDK {

    private static Context appContext;
    private static String appId;

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appContext = context.getApplicationContext();
        ATSDK.appId = appId;
    }
}
