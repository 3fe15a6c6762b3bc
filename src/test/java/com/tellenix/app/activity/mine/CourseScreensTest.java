/*
 * Builds the text and video course screens from their own start methods with ids 42 and 43, served
 * from the mine fixtures. The text test checks the detail request, the tag and time lines, and the
 * html handed to the WebView. It then registers a local receiver and closes the screen to count
 * the refresh broadcast. The video test waits for the player, checks that it is the one the
 * PlayerView shows, and checks that pausing the activity stops playback.
 */
package com.tellenix.app.activity.mine;

import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tellenix.app.R;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.myapp.BaseApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The business college's course screens, opened as the college opens them: a text course shows
 * the article its detailsId names, a video course plays the video of its course.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class)
public class CourseScreensTest {

    @Rule
    public final Backend backend = new Backend("mine");

    /**
     * The close broadcast is what BusinessCollegeActivityTest sends by hand to trigger a reload.
     */
    @Test
    public void textCourseShowsItsArticleAndClosingAsksTheCollegeToRefresh() throws Exception {
        // 42 is the detailsId the screen puts into its detail request.
        CourseTextDetailsActivity activity = Robolectric.buildActivity(CourseTextDetailsActivity.class,
                Screens.startedBy(caller -> CourseTextDetailsActivity.Companion.start(caller, 42))).setup().get();

        // The title appears only after the detail reply is bound.
        assertNotNull(Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "三步学会分享")));
        // The id is appended to the detail path rather than sent as a query parameter.
        assertEquals("/v1_1_4/markting/course/detail/42", backend.requested("/v1_1_4/markting/course/detail/"));
        assertEquals("新手必看", ((TextView) activity.findViewById(R.id.courseTagTv)).getText().toString());
        // The time line joins the publish date and the read count from the detail reply.
        assertEquals("发布于2023年11月15日/阅读量128", ((TextView) activity.findViewById(R.id.courseTimeTv)).getText().toString());
        // The article reaches the WebView through loadDataWithBaseURL, so the shadow's last loaded
        // data holds its html.
        assertTrue(shadowOf((android.webkit.WebView) activity.findViewById(R.id.courseWeb)).getLastLoadDataWithBaseURL().data.contains("分享赚钱的三个步骤"));

        // Collects the action of each broadcast heard, so the count shows how many were sent.
        List<String> heard = new ArrayList<>();
        // Registered after loading, so only the broadcast sent on close is heard.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new IntentFilter("refreshRecommendVideo"));
        // The close button sends the refresh action as the screen closes.
        activity.findViewById(R.id.closeIv).performClick();
        // LocalBroadcastManager delivers through the main looper, so the looper is idled before
        // counting.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Exactly one refreshRecommendVideo broadcast per close.
        assertEquals(1, heard.size());
    }

    @Test
    public void videoCourseLoadsItsCourseAndPlaysUntilPaused() throws Exception {
        // The controller is kept so the test can pause the activity later.
        ActivityController<CourseVideoDetailsActivity> controller = Robolectric.buildActivity(CourseVideoDetailsActivity.class,
                Screens.startedBy(caller -> CourseVideoDetailsActivity.Companion.startByDetailsId(caller, 43))).setup();
        CourseVideoDetailsActivity activity = controller.get();

        // getPlayer is null until the course reply arrives, so awaiting it waits for the load.
        assertNotNull(Screens.await(() -> activity.getPlayer()));
        assertEquals("直播带货入门", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        // The same player instance must be attached to the layout's PlayerView.
        assertSame(activity.getPlayer(), ((PlayerView) activity.findViewById(R.id.courseVideoJvp)).getPlayer());
        // playWhenReady is true after the load, so playback starts without a tap.
        assertTrue(activity.getPlayer().getPlayWhenReady());

        // Pausing the activity must clear playWhenReady on the same player.
        controller.pause();
        assertFalse(activity.getPlayer().getPlayWhenReady());
    }
}
