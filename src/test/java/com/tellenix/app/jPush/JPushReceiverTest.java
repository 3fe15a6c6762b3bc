/*
 * Delivers JPush broadcasts straight to JPushReceiver by component and collects every activity the
 * app starts as a result. This is done for an opened notification and for an action-button click,
 * both carrying the same recharge_center redirect.
 */
package com.tellenix.app.jPush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.tellenix.app.MainActivity;
import com.tellenix.app.activity.RechargeCenterActivity;
import com.tellenix.app.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/**
 * JPushReceiver, the app's JPush callback receiver: a notification opened or one of its action buttons
 * tapped, delivered to it as the push stand-in turns a broadcast into the callback, brings up
 * MainActivity in a new task and follows the push's redirect from the screen on top.
 */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {
    /**
     * The redirect target and an empty parameter object, inside the JSON the push carries as its
     * extras.
     */
    private static final String REDIRECT = "{\"redirectType\":\"recharge_center\",\"redirectParamJson\":\"{}\"}";

    private static Map<String, Intent> deliver(String action) {
        Application app = RuntimeEnvironment.getApplication();
        // A LoginActivity is set up first so there is a screen on top to follow the redirect from.
        Robolectric.buildActivity(LoginActivity.class).setup();
        // Sent with an explicit component, so only JPushReceiver receives it.
        app.sendBroadcast(new Intent(action).setComponent(new ComponentName(app, JPushReceiver.class))
                .putExtra(JPushInterface.EXTRA_EXTRA, REDIRECT));
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Intent> started = new HashMap<>();
        // Drains every started activity into a map keyed by class name; a later start of the same
        // class replaces an earlier one.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.put(next.getComponent().getClassName(), next);
        }
        return started;
    }

    @Test
    public void anOpenedNotificationOpensTheHomeAndFollowsItsRedirect() {
        Map<String, Intent> started = deliver(JPushInterface.ACTION_NOTIFICATION_OPENED);

        Intent home = started.get(MainActivity.class.getName());
        assertNotNull(home);
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(started.containsKey(RechargeCenterActivity.class.getName()));
    }

    @Test
    public void anActionButtonHandsThePushExtrasToTheHomeAndFollowsTheRedirect() {
        Map<String, Intent> started = deliver("cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION");

        // The extras string reaches MainActivity unchanged.
        assertEquals(REDIRECT, started.get(MainActivity.class.getName()).getStringExtra(JPushInterface.EXTRA_EXTRA));
        assertTrue(started.containsKey(RechargeCenterActivity.class.getName()));
    }
}
