package com.kepler.jd.login;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener;

/**
 * Stand-in for JD Kepler's entry point (JD partner SDK, not served by any registry). Set-up
 * needs no server here: asyncInitSdk keeps the application and reports success on the main
 * thread.
 */
public class KeplerApiManager {

    private static Application application;
    private static final KeplerWebViewService webViewService = new KeplerWebViewService();

    public static void asyncInitSdk(Application app, String appKey, String appSecret,
                                    final Listener.AsyncInitListener listener) {
        application = app;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    public static KeplerWebViewService getWebViewService() {
        return webViewService;
    }
}
