/*
 * Drives the business college screen under Robolectric, with a Backend that answers from the mine
 * fixtures and waits through Screens.await, because replies arrive after setup returns. The first
 * test builds the mine tab inside a host activity and follows the intent its strategies entry
 * starts. It then builds the college from that intent and checks the intent a video row starts.
 * The second test clicks the more-videos link with no login stored. The third swaps the index
 * reply, sends the refresh broadcast and waits for the changed lesson title.
 */
package com.tellenix.app.activity.mine;

import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tellenix.app.R;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.fragment.MineFragment;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The business college, opened from the mine tab: its beginner lessons and recommended videos
 * from the college home; a video opens its video course; the full video list needs a login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class BusinessCollegeActivityTest {

    /**
     * One rule instance per test: it answers requests from the mine fixtures, lets a test replace
     * a path's reply with reply, and is asked later what was requested.
     */
    @Rule
    public final Backend backend = new Backend("mine");

    @Test
    public void theMineTabOpensTheCollegeAndAVideoOpensItsCourse() throws Exception {
        // Stored before the tab is built, so the tab sees a logged-in user from its first layout.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", true);
        // AboutUsActivity serves only as a host with a fragment manager; committing now makes the
        // fragment's view available right away.
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // Runs the work the fragment posted while starting, so its views are bound before the
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        // Drains any activity started during setup, so the next call returns only the one the
        // strategies click starts.
        shadowOf(host).getNextStartedActivity();

        Clicks.click(mine.getView().findViewById(R.id.tv_strategies));
        Intent toCollege = shadowOf(host).getNextStartedActivity();
        assertEquals(BusinessCollegeActivity.class.getName(), toCollege.getComponent().getClassName());

        BusinessCollegeActivity college = Robolectric.buildActivity(BusinessCollegeActivity.class, toCollege).setup().get();
        // The recommended video title shows only after the college's requests are answered, so the
        // test polls for it instead of reading at once.
        View video = Screens.await(() -> Screens.withText(college.getWindow().getDecorView(), "直播带货入门"));
        assertNotNull(video);
        assertNotNull(Screens.withText(college.getWindow().getDecorView(), "新手第一课"));
        // Screens.row climbs from the title to its list row, whose click listener starts the
        // course screen.
        Screens.row(video).performClick();
        Intent toVideo = shadowOf(college).getNextStartedActivity();
        assertEquals(CourseVideoDetailsActivity.class.getName(), toVideo.getComponent().getClassName());
        // 43 is the id the fixture gives this video; the default -1 would mean the extra was
        // missing.
        assertEquals(43, toVideo.getIntExtra("detailsId", -1));
    }

    @Test
    public void allRecommendedVideosNeedALogin() throws Exception {
        // Unlike the first test, no login flag is stored here, which is what sends the link to
        // login.
        BusinessCollegeActivity college = Robolectric.buildActivity(BusinessCollegeActivity.class,
                Screens.startedBy(BusinessCollegeActivity.Companion::startAction)).setup().get();
        // Waiting for content ensures the page has loaded before the link is clicked.
        Screens.await(() -> Screens.withText(college.getWindow().getDecorView(), "直播带货入门"));

        college.findViewById(R.id.recommendMoreVideoTv).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(college).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefreshShowsTheNewBeginnerLessons() throws Exception {
        BusinessCollegeActivity college = Robolectric.buildActivity(BusinessCollegeActivity.class,
                Screens.startedBy(BusinessCollegeActivity.Companion::startAction)).setup().get();
        assertNotNull(Screens.await(() -> Screens.withText(college.getWindow().getDecorView(), "新手第一课")));
        // Reads the same index fixture the backend serves, so only the lesson title differs in the
        // new reply.
        String index = new String(Files.readAllBytes(Paths.get("src/test/resources/backend/mine/v1_1_4_markting_course_index.json")), StandardCharsets.UTF_8);
        // The new reply must be in place before the broadcast, because the reload it triggers asks
        // this path again.
        backend.reply("/v1_1_4/markting/course/index", index.replace("新手第一课", "新手第二课"));

        // The college listens for this local broadcast action and reloads; CourseScreensTest shows
        // the text course sends the same action when closed.
        LocalBroadcastUtils.sendLocalBroadcast(college, new Intent("refreshRecommendVideo"));

        // The new title can only come from the second index reply, so seeing it proves the page
        // reloaded.
        assertNotNull(Screens.await(() -> Screens.withText(college.getWindow().getDecorView(), "新手第二课")));
    }
}
