/*
 * Exercises the college search screen through its input box and search icon. One test checks the
 * encoded query that is sent, the hidden empty view and the text-course intent a found row starts.
 * Another checks that an empty box only shows a toast and sends no request. The last makes a
 * second search's reply unparseable and checks that the earlier result no longer shows.
 */
package com.tellenix.app.activity.mine;

import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.tellenix.app.R;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.myapp.BaseApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The business college search: the typed words find courses, an html course opens as text; an
 * empty box asks for words and searches nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class BusinessCollegeSearchActivityTest {

    /**
     * Serves the mine fixtures and records each request, so tests can read back the query a search
     * sent.
     */
    @Rule
    public final Backend backend = new Backend("mine");

    /**
     * Starts the screen from the intent its own startAction builds, as the app does.
     */
    private BusinessCollegeSearchActivity open() {
        return Robolectric.buildActivity(BusinessCollegeSearchActivity.class,
                Screens.startedBy(BusinessCollegeSearchActivity.Companion::startAction)).setup().get();
    }

    @Test
    public void typedWordsFindCoursesAndAnHtmlCourseOpensAsText() throws Exception {
        BusinessCollegeSearchActivity activity = open();
        ((EditText) activity.findViewById(R.id.inputSearchEt)).setText("分享");
        // The click reads the box at that moment, so the text is set first.
        activity.findViewById(R.id.startSearchIv).performClick();

        // Results arrive asynchronously; the await returns the title view once a row is bound.
        View course = Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "三步学会分享"));
        assertNotNull(course);
        // The words go out as the name parameter, percent-encoded as UTF-8, with the first page of
        // ten rows.
        assertEquals("/v1_1_4/markting/course/search/list?name=%E5%88%86%E4%BA%AB&pageNum=1&pageSize=10",
                backend.requested("/v1_1_4/markting/course/search/list"));
        // With at least one result the empty view stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.searchEmptyRl).getVisibility());

        // Climbs from the title text to the child the RecyclerView holds, since that row view
        // carries the click listener.
        View row = course;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        // Clicking the row rather than the title reaches the row's own click handling.
        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseTextDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // 42 is the fixture course's id; -1 would mean the extra was missing.
        assertEquals(42, opened.getIntExtra("detailsId", -1));
    }

    @Test
    public void anEmptyBoxAsksForWordsAndSearchesNothing() throws Exception {
        BusinessCollegeSearchActivity activity = open();
        // No text is typed, so the box is empty when the icon is clicked.
        activity.findViewById(R.id.startSearchIv).performClick();
        // Lets pending work run before the checks, so a request or toast posted by the click would
        // already have happened.
        Screens.await(() -> null);

        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // A null from requested means no search request reached the backend.
        assertNull(backend.requested("/v1_1_4/markting/course/search/list"));
    }

    @Test
    public void aNewSearchThatFailsLeavesNoOldCourseToTap() throws Exception {
        BusinessCollegeSearchActivity activity = open();
        ((EditText) activity.findViewById(R.id.inputSearchEt)).setText("分享");
        activity.findViewById(R.id.startSearchIv).performClick();
        assertNotNull(Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "三步学会分享")));

        // A lone brace is not valid JSON, so the next search's reply cannot be parsed.
        backend.reply("/v1_1_4/markting/course/search/list", "{");
        ((EditText) activity.findViewById(R.id.inputSearchEt)).setText("直播");
        activity.findViewById(R.id.startSearchIv).performClick();
        // Waits for the old title to disappear rather than for new text, because a failed search
        // adds none.
        Screens.idleUntil(() -> Screens.withText(activity.getWindow().getDecorView(), "三步学会分享") == null);

        // Re-checked after idling ends, so the old course is gone and no stale row is left to tap.
        assertNull(Screens.withText(activity.getWindow().getDecorView(), "三步学会分享"));
    }
}
