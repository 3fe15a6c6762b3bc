/*
 * Starts StrategiesActivity on its school page, with the Backend rule answering the course
 * endpoint, and checks the course list. One case feeds a video course and an HTML course, and
 * shows that only the HTML one starts BusinessSchoolDetailActivity, carrying its id. The other
 * reports two pages and checks that loading more asks for page 2 with the same empty category
 * filter and page size.
 */
package com.tellenix.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.tellenix.app.R;
import com.tellenix.app.activity.StrategiesActivity;
import com.tellenix.app.activity.strategies.BusinessSchoolDetailActivity;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The business school (StrategiesActivity's page): its courses, of which the articles open. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class BusinessSchoolFragmentTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void theSchoolListsItsCoursesAndOnlyAnArticleOpens() throws Exception {
        // Position 0 is the video course with id 3, and position 1 is the HTML course with id 4,
        // the id the detail screen must receive.
        backend.reply("/v1_1_4/markting/course", "{\"code\":200,\"data\":{\"pages\":1,\"list\":["
                + "{\"id\":3,\"type\":\"video\",\"title\":\"Clip\"},{\"id\":4,\"type\":\"html\",\"title\":\"Read\"}]}}");
        // The launch goes through startAction with 0, and the lv_school list asserted below lives
        // on the screen this opens.
        StrategiesActivity host = Robolectric.buildActivity(StrategiesActivity.class,
                Screens.startedBy(caller -> StrategiesActivity.startAction(caller, 0))).setup().get();
        ListView courses = host.findViewById(R.id.lv_school);
        // The adapter appears only after the course reply is handled, so the test waits for it
        // rather than reading it at once.
        Screens.idleUntil(() -> courses.getAdapter() != null);
        assertEquals(2, courses.getAdapter().getCount());
        // The first request carries an empty categoryName, pageNum 1 and pageSize 10. The second
        // case expects the same filter on page 2.
        assertNotNull(backend.requested("/v1_1_4/markting/course?categoryName=&pageNum=1&pageSize=10"));

        courses.performItemClick(courses.getAdapter().getView(0, null, courses), 0, 0);
        // Nothing is started for the video row. This is checked before the article tap, so the
        // next started activity can only come from the article.
        assertNull(shadowOf(host).getNextStartedActivity());
        courses.performItemClick(courses.getAdapter().getView(1, null, courses), 1, 1);

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(BusinessSchoolDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("id", 0));
    }

    @Test
    public void theNextPageOfTheSchoolIsAskedForWithTheFirstPagesFilter() throws Exception {
        backend.reply("/v1_1_4/markting/course", "{\"code\":200,\"data\":{\"pages\":2,\"list\":[{\"id\":3,\"type\":\"html\",\"title\":\"Read\"}]}}");
        StrategiesActivity host = Robolectric.buildActivity(StrategiesActivity.class,
                Screens.startedBy(caller -> StrategiesActivity.startAction(caller, 0))).setup().get();
        ListView courses = host.findViewById(R.id.lv_school);
        Screens.idleUntil(() -> courses.getAdapter() != null);

        ((SmartRefreshLayout) host.findViewById(R.id.fresh)).autoLoadMore();
        // A count of 2 means the first page load plus the load-more request.
        Screens.idleUntil(() -> backend.count("v1_1_4/markting/course") == 2);

        assertEquals("/v1_1_4/markting/course?categoryName=&pageNum=2&pageSize=10", backend.last("v1_1_4/markting/course").path);
    }
}
