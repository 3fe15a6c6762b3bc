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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/**
 * An opened notification, broadcast as JPush does and delivered through the manifest to SRPushReceiver,
 * brings up MainActivity in a new task and follows the notification's redirect from the screen on top.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {

    @Test
    public void anOpenedNotificationOpensTheHomeAndFollowsItsRedirect() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LoginActivity.class).setup();

        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"redirectType\":\"recharge_center\",\"redirectParamJson\":\"{}\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        Map<String, Intent> started = new HashMap<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.put(next.getComponent().getClassName(), next);
        }
        Intent home = started.get(MainActivity.class.getName());
        assertNotNull(home);
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(started.containsKey(RechargeCenterActivity.class.getName()));
    }
}
