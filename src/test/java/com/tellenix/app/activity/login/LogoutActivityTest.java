/*
 * Checks LogoutActivity's logout button against Backend replies. A 403 code in the logout reply
 * must open LoginActivity and clear the stored login flag; with no reply set for the logout path
 * the screen must start nothing. The first test polls by hand, idling the main looper and checking
 * for a started activity every 20 ms for up to five seconds.
 */
package com.tellenix.app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;



/**
 * A 403 from the backend sends a logged-in user to LoginActivity through LoginHelper, and the
 * saved login is dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class)
public class LogoutActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void aRejectedTokenOpensLoginAndLogsOut() throws Exception {
        // The 403 is in the JSON code field, with a message.
        backend.reply("/v1_1_4/login/logout", "{\"code\":403,\"message\":\"token invalid\"}");
        LogoutActivity activity = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        // The login flag and token are stored after the screen is built, so only the click's
        // handling can clear them.
        SpUtils.putValue(activity, "login", true);
        SpUtils.putValue(activity, "token", "expired-token");

        activity.btLogout.performClick();

        Intent started = null;
        // Idling runs callbacks posted to the main looper, and the short sleep gives the network
        // thread time to deliver; the loop gives up after 5000 ms and leaves started null.
        long end = System.currentTimeMillis() + 5000;
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull(started);
        assertEquals("com.tellenix.app.activity.login.LoginActivity", started.getComponent().getClassName());
        // The default true means this passes only if false was actually stored.
        assertFalse(SpUtils.getValue(activity, "login", true));
        assertEquals("/v1_1_4/login/logout", backend.requests().get(0).path);
    }

    @Test
    public void aLogoutTheServerRefusesLeavesTheScreenAsItIs() throws Exception {
        LogoutActivity activity = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        SpUtils.putValue(activity, "token", "tk-1");

        activity.btLogout.performClick();

        // First waits until the request has reached Backend; then await with a supplier that never
        // yields a value runs its whole wait, leaving time for any late reply before the check.
        Screens.idleUntil(() -> !backend.requests().isEmpty());
        Screens.await(() -> null);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
