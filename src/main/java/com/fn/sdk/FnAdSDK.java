/*
 * Static entry point that keeps the SDK-wide config and personalization flag; initFnSDK stores the
 * given config, then runs its init().loader(context) chain.
 */
package com.fn.sdk;

import android.content.Context;

import com.fn.sdk.config.FnConfig;
import com.fn.sdk.library.AdError2;
import com.fn.sdk.library.AdLog;

public class FnAdSDK {

    private static final String TAG = "com.fn.sdk.FnAdSDK";

    public static FnConfig fnConfig;
    /**
     * 个性化状态
     */
    public static boolean state = true;

    private FnAdSDK() {}

    /**
     * @Description 初始化SDK
     */
    public static void initFnSDK(Context context, FnConfig config) {
        // A null config is only logged and returns early, so any previously stored fnConfig stays
        // in place.
        if (config == null) {
            AdError2 error = new AdError2(101, "init error config null");
            AdLog.error(error, true);
            return;
        }
        fnConfig = config;
        fnConfig.init().loader(context);
    }

    /**
     * @Description 设置个性化状态
     */
    public static void setPersonalizedState(boolean status) {
        state = status;
    }
}
