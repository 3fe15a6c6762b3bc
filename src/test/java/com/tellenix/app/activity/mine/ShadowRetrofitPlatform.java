package com.tellenix.app.activity.mine;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * On a device Retrofit hands every Callback to the main thread; on the JVM it finds no Android
 * platform ("Dalvik" VM) and calls back on OkHttp's threads, where the screens' views can't be
 * touched. This shadow gives Retrofit the device's main-thread executor.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    @Implementation
    protected Executor defaultCallbackExecutor() {
        Handler main = new Handler(Looper.getMainLooper());
        return main::post;
    }
}
