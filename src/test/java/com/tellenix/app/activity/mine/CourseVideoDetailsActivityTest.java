package com.tellenix.app.activity.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tellenix.app.R;
import com.tellenix.app.myapp.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The course video plays as soon as it is ready and stops playing when the screen pauses (ExoPlayer stand-in). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CourseVideoDetailsActivityTest {

    @Test
    public void playsWhenReadyUntilPaused() {
        ActivityController<CourseVideoDetailsActivity> controller = Robolectric.buildActivity(
                CourseVideoDetailsActivity.class, new Intent().putExtra("videoUrl", "course/1.mp4")).setup();
        PlayerView playerView = controller.get().findViewById(R.id.courseVideoJvp);

        assertTrue(playerView.getPlayer().getPlayWhenReady());
        controller.pause();
        assertFalse(playerView.getPlayer().getPlayWhenReady());
    }
}
