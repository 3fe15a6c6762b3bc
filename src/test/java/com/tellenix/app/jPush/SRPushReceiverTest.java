/*
 * Checks that a broadcast for an opened notification, carrying JPush's extra JSON, makes the app
 * start MainActivity under Robolectric with BaseApplication as the application. The test sends the
 * broadcast and drains the main looper so the receiver runs. It then reads the next started
 * activity from the application's shadow.
 */
package com.tellenix.app.jPush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tellenix.app.MainActivity;
import com.tellenix.app.myapp.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.jpush.android.api.JPushInterface;

/**
 * A tapped push notification, broadcast under the JPush action the manifest registers
 * SRPushReceiver for, opens MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SRPushReceiverTest {

    @Test
    public void anOpenedNotificationStartsMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // The package limits the broadcast to this app's own receivers. The extra gives an empty
        // redirectType and an empty JSON object as its parameters, and the assertions below expect
        // MainActivity for that case.
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"redirectType\":\"\",\"redirectParamJson\":\"{}\"}");

        app.sendBroadcast(opened);
        // Under Robolectric, broadcast receivers run from the main looper, so no activity has
        // started until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity gives null when nothing started, which assertNotNull reports
        // before getComponent could fail on it.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
