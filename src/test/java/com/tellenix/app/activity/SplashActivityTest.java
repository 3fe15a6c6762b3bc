package com.tellenix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fn.sdk.FnAdSDK;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.util.StatusBarUtils;
import com.tellenix.app.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * After consent the splash sets up the outside SDKs (customer service, streaming, JD Kepler, the
 * ad SDK), whose stand-ins answer as unconnected or empty services, and goes on to the next
 * screen. The ad SDK waits while the app-market check (HomeFragment stores it) hasn't cleared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SplashActivityTest {

    @Before
    public void agreed() {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "isAgree", true);
        FnAdSDK.fnConfig = null;
    }

    @After
    public void marketCheckUnset() {
        // the flag lives in SPUtils' process-wide instance, which outlives the test
        StatusBarUtils.AppPrefs.Companion.setAppMarkCheck(RuntimeEnvironment.getApplication(), true);
        FnAdSDK.fnConfig = null;
    }

    @Test
    public void afterConsentTheSdkSetUpRunsThroughAndTheGuideOpens() {
        StatusBarUtils.AppPrefs.Companion.setAppMarkCheck(RuntimeEnvironment.getApplication(), false);

        SplashActivity activity = start();

        assertNotNull(FnAdSDK.fnConfig);
        assertEquals("YOUR_FN_APP_ID", FnAdSDK.fnConfig.getAppId());
        assertFalse((Boolean) SpUtils.getValue(activity, "isInitThreeSDK", true));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(GuideActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void whileTheMarketCheckHasNotClearedTheAdSdkStaysOff() {
        SplashActivity activity = start();

        assertNull(FnAdSDK.fnConfig);
        assertFalse((Boolean) SpUtils.getValue(activity, "isInitThreeSDK", true));
    }

    private static SplashActivity start() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }
}
