/*
 * Opens the live push screen with the camera permissions held and waits for it to save a start
 * time in the app's preferences, which it does once streaming is ready; @After destroys the screen
 * so its polling stops.
 */
package com.tellenix.app.activity.live;

import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.PermissionConstants;
import com.tellenix.app.util.SpUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * With the camera permissions held, the live screen prepares the streaming manager; when it
 * reports READY the screen starts pushing and notes the start time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class)
public class livingActivityTest {
    @Rule
    public Backend backend = new Backend();

    private ActivityController<livingActivity> controller;

    /** The screen's onDestroy cancels the poll timer it starts in init, which would otherwise reach later tests' backends. */
    @After
    public void stopPolling() {
        // Null when the test failed before the screen was built.
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void readyStreamingStartsThePushAndRecordsItsStartTime() throws Exception {
        // Without these permissions the screen would not prepare the streaming manager, and no
        // start time would be written.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.CHAT_PERMISSIONS);
        // The push URL, stream name and room id are the extras the screen reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), livingActivity.class)
                .putExtra("url", "rtmp://localhost/live/room-7")
                .putExtra("streamName", "room-7")
                .putExtra("roomId", 7);

        controller = Robolectric.buildActivity(livingActivity.class, intent).setup();
        livingActivity activity = controller.get();

        // An empty string is the default for a missing "start_time", so the loop runs until the
        // screen writes a non-empty value.
        String startTime = "";
        // Polls for at most 5000 ms, running main-looper work and rereading the preference every
        // 20 ms.
        long end = System.currentTimeMillis() + 5000;
        while (startTime.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            startTime = SpUtils.getValue(activity, "start_time", "");
            Thread.sleep(20);
        }
        assertNotEquals("", startTime);
    }
}
