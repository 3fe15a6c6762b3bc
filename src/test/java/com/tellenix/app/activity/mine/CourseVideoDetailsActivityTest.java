/*
 * Drives CourseVideoDetailsActivity under Robolectric in two ways. The first builds it from an
 * Intent that carries a videoUrl extra and reads the player's playWhenReady flag before and after
 * the pause lifecycle step. The second builds it from the Intent that startByDetailsId produces
 * and registers a course detail answer that holds only an id and a title. It then polls until the
 * title arrives, because that reply comes back asynchronously.
 */
package com.tellenix.app.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tellenix.app.R;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The course video plays as soon as it is ready and stops playing when the screen pauses (ExoPlayer stand-in); a course without a video still opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class)
public class CourseVideoDetailsActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void playsWhenReadyUntilPaused() {
        ActivityController<CourseVideoDetailsActivity> controller = Robolectric.buildActivity(
                CourseVideoDetailsActivity.class, new Intent().putExtra("videoUrl", "course/1.mp4")).setup();
        PlayerView playerView = controller.get().findViewById(R.id.courseVideoJvp);

        // setup() runs create, start and resume, so the player must already want to play here.
        // pause() then drives only onPause, and the flag has to drop at that step.
        assertTrue(playerView.getPlayer().getPlayWhenReady());
        controller.pause();
        assertFalse(playerView.getPlayer().getPlayWhenReady());
    }

    @Test
    public void aCourseWithoutAVideoShowsItsTitle() throws Exception {
        // This detail answer has no video field, so the test only shows that the screen still
        // opens and fills its title from id 44.
        backend.reply("/v1_1_4/markting/course/detail/44", "{\"code\":200,\"message\":\"success\",\"data\":{\"id\":44,\"title\":\"开店须知\"}}");
        CourseVideoDetailsActivity activity = Robolectric.buildActivity(CourseVideoDetailsActivity.class,
                Screens.startedBy(c -> CourseVideoDetailsActivity.Companion.startByDetailsId(c, 44))).setup().get();
        TextView title = activity.findViewById(R.id.title_text);

        Screens.idleUntil(() -> "开店须知".contentEquals(title.getText()));
        assertEquals("开店须知", title.getText().toString());
    }
}
