/*
 * Covers the splash screen's consent dialogs and its delayed move to the next screen. The start
 * helper builds the activity and runs the main looper for one second, long enough for the dialog
 * or the delayed step. Tests then click a consent button, press back, or finish the screen early.
 * FnAdSDK.fnConfig is a static field the screen sets when it sets up the ad SDK, so it is cleared
 * before and after each test so that no test sees another's setup.
 */
package com.tellenix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;

import com.fn.sdk.FnAdSDK;
import com.tellenix.app.R;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * A new user's consent sets up the outside SDKs (customer service, streaming, JD Kepler, the ad
 * SDK), whose stand-ins answer as unconnected or empty services, and goes on to the next screen;
 * a later launch, with the consent stored, sets them up again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SplashActivityTest {

    @Before
    @After
    public void adSdkOff() {
        FnAdSDK.fnConfig = null;
    }

    @Test
    public void consentSetsUpTheAdSdkAndOpensTheGuideAndALaterLaunchSetsItUpAgain() {
        SplashActivity activity = start();
        // Agreeing on a first launch sets up the SDKs and stores consent; idling one second lets
        // the delayed step start the next screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_agree).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNotNull(FnAdSDK.fnConfig);
        // The ad SDK must be configured with exactly this app id string.
        assertEquals("YOUR_FN_APP_ID", FnAdSDK.fnConfig.getAppId());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        // A first launch goes to the guide screen, and the splash finishes itself.
        assertEquals(GuideActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Clearing the field before the second start shows that the later launch sets the SDK up
        // again without any click, since consent is now stored.
        FnAdSDK.fnConfig = null;
        start();
        assertNotNull(FnAdSDK.fnConfig);
    }

    /**
     * Builds and sets up a splash, then advances the main looper one second so timed posts have
     * run, and returns the activity.
     */
    private static SplashActivity start() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void backOnTheConsentDialogsKeepsThemUp() {
        SplashActivity activity = start();
        Dialog consent = ShadowDialog.getLatestDialog();
        // Back must not close the consent dialog; disagreeing opens a second dialog, which also
        // ignores back, and the screen stays open.
        consent.onBackPressed();
        assertTrue(consent.isShowing());

        consent.findViewById(R.id.bt_disagree).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.onBackPressed();
        assertTrue(again.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leavingDuringTheDelayOpensNothing() {
        // Consent is stored first, so no dialog appears and the screen goes straight into its
        // delay.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "isAgree", true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The screen is finished and destroyed before the looper moves on, so when the delay ends,
        // nothing may be started.
        splash.get().finish();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
