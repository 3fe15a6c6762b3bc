package com.tellenix.app.testing;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * On a device Retrofit hands every Callback to the main thread; on the JVM it finds no Android
 * platform (no "Dalvik" VM) and calls back on OkHttp's threads, where a screen's views can't be
 * touched. With this shadow in a test's @Config, Retrofit posts its callbacks to the main looper,
 * as on a device.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    /**
     * A call still open when its test ended fails later, and its callback can run in the next
     * test's set-up, before that test's application is there: such a callback is dropped.
     */
    @Implementation
    protected Executor defaultCallbackExecutor() {
        Handler main = new Handler(Looper.getMainLooper());
        return command -> main.post(() -> {
            if (RuntimeEnvironment.getApplication() != null) {
                command.run();
            }
        });
    }
}
