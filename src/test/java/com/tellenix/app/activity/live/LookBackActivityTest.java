package com.tellenix.app.activity.live;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The replay screen runs around the player stand-in: the video view hands itself to the screen's
 * control bar, and the player's "can't open" report leaves the screen open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LookBackActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void theReplayScreenStaysOpenAndATapOnTheVideoShowsTheControlBar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookBackActivity.class)
                .putExtra("roomId", 7)
                .putExtra("liveBroadcastMode", "H")
                .putExtra("url", "playback/room-7.m3u8");
        LookBackActivity activity = Robolectric.buildActivity(LookBackActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.mVideoView.performClick();

        PopupWindow bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(bar != null && bar.isShowing());
        assertFalse(activity.isFinishing());
    }
}
