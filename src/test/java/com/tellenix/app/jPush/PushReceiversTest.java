/*
 * Sends the notification-opened broadcast with the app's package as both its category and its
 * target package, and no explicit component, so the manifest decides which receiver gets it. The
 * first test has a LoginActivity up and expects MainActivity in a new task plus the recharge
 * center. The second finishes all activities first, builds MainActivity from the intent the
 * broadcast started, and then expects the redirect.
 */
package com.tellenix.app.jPush;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tellenix.app.MainActivity;
import com.tellenix.app.activity.RechargeCenterActivity;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/**
 * An opened notification, broadcast as JPush does and delivered through the manifest to SRPushReceiver,
 * brings up MainActivity in a new task and follows the notification's redirect from the screen on top.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class PushReceiversTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void anOpenedNotificationOpensTheHomeAndFollowsItsRedirect() {
        Application app = RuntimeEnvironment.getApplication();
        // A running screen to follow the redirect from.
        Robolectric.buildActivity(LoginActivity.class).setup();

        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"redirectType\":\"recharge_center\",\"redirectParamJson\":\"{}\"}"));
        // Delivery and the starts it causes run on the main looper, so the looper is idled before
        // the started intents are read.
        shadowOf(Looper.getMainLooper()).idle();

        // Drains the started activities into a map keyed by class name.
        Map<String, Intent> started = new HashMap<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.put(next.getComponent().getClassName(), next);
        }
        Intent home = started.get(MainActivity.class.getName());
        assertNotNull(home);
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(started.containsKey(RechargeCenterActivity.class.getName()));
    }

    @Test
    public void aNotificationOpenedWhileTheAppIsNotRunningFollowsItsRedirectOnceTheHomeIsUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Finishing every tracked activity leaves no screen up, as when the app is not running.
        ActivityStackManager.getInstance().finishAllActivities();

        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"redirectType\":\"recharge_center\",\"redirectParamJson\":\"{}\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // The next started intent is used to build and set up MainActivity, and the redirect is
        // expected to follow that setup.
        Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        Map<String, Intent> started = new HashMap<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.put(next.getComponent().getClassName(), next);
        }
        // The recharge center is among the starts that followed MainActivity's setup.
        assertTrue(started.containsKey(RechargeCenterActivity.class.getName()));
    }
}
