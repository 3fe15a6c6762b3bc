/*
 * Follows the college's more-videos link as a logged-in user into the recommended course list,
 * whose reply the test sets inline with one video course and one html course. Each row is tapped
 * and checked for the screen it starts and the id it passes. The type field chooses the screen.
 */
package com.tellenix.app.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tellenix.app.R;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The college's full list of recommended courses, opened by a logged-in user: a video course opens
 * the video screen, an html one the text screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class CourseRecommendVideoActivityTest {

    @Rule
    public final Backend backend = new Backend("mine");

    @Test
    public void theCollegesMoreVideosListsTheCoursesAndEachOpensItsKindOfScreen() throws Exception {
        // Set before the college is built, so the list screen built later gets these two courses;
        // ids 43 and 42 are what the row intents must carry.
        backend.reply("/v1_1_4/markting/course/recommend/video", "{\"code\":200,\"message\":\"success\",\"data\":{\"pages\":1,\"list\":["
                + "{\"id\":43,\"type\":\"video\",\"title\":\"直播带货入门\",\"modelTitle\":\"商学院\",\"name\":\"直播\",\"hits\":5,\"coverImg\":\"\"},"
                + "{\"id\":42,\"type\":\"html\",\"title\":\"三步学会分享\",\"modelTitle\":\"商学院\",\"name\":\"新手必看\",\"hits\":7,\"coverImg\":\"\"}]}}");
        // With the login flag set the link opens the list; without it, BusinessCollegeActivityTest
        // shows it goes to login.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", true);
        BusinessCollegeActivity college = Robolectric.buildActivity(BusinessCollegeActivity.class,
                Screens.startedBy(BusinessCollegeActivity.Companion::startAction)).setup().get();
        // Clicked without waiting for the college's content, since only the started intent matters
        // here.
        college.findViewById(R.id.recommendMoreVideoTv).performClick();
        Intent toList = shadowOf(college).getNextStartedActivity();
        assertEquals(CourseRecommendVideoActivity.class.getName(), toList.getComponent().getClassName());

        // The list is built from the captured intent, as the app would start it.
        CourseRecommendVideoActivity list = Robolectric.buildActivity(CourseRecommendVideoActivity.class, toList).setup().get();
        View video = Screens.await(() -> Screens.withText(list.getWindow().getDecorView(), "直播带货入门"));
        assertNotNull(video);
        // Screens.row climbs from the title to the list row that holds the click listener.
        Screens.row(video).performClick();
        Intent toVideo = shadowOf(list).getNextStartedActivity();
        assertEquals(CourseVideoDetailsActivity.class.getName(), toVideo.getComponent().getClassName());
        // 43 matches the video course's id in the reply above.
        assertEquals(43, toVideo.getIntExtra("detailsId", -1));

        // The previous intent was already taken, so the next one is this html row's.
        Screens.row(Screens.withText(list.getWindow().getDecorView(), "三步学会分享")).performClick();
        Intent toText = shadowOf(list).getNextStartedActivity();
        assertEquals(CourseTextDetailsActivity.class.getName(), toText.getComponent().getClassName());
        assertEquals(42, toText.getIntExtra("detailsId", -1));
    }
}
