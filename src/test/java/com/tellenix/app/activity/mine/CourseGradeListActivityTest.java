package com.tellenix.app.activity.mine;

import static org.junit.Assert.assertNotNull;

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
import org.robolectric.annotation.Config;

/** A course module's grades (CourseGradeListActivity by modelId): one tab per category, each listing its own courses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class CourseGradeListActivityTest {

    @Rule
    public final Backend backend = new Backend("mine");

    @Test
    public void eachTabListsTheCoursesOfItsOwnCategory() throws Exception {
        CourseGradeListActivity activity = Robolectric.buildActivity(CourseGradeListActivity.class,
                Screens.startedBy(caller -> CourseGradeListActivity.Companion.startAction(caller, 3))).setup().get();

        assertNotNull(Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "三步学会分享")));
        assertNotNull(Screens.withText(activity.findViewById(R.id.courseGradeIndicator), "产品介绍"));
        // the pager loads both tabs, in either order; each asks for its own category
        assertNotNull(Screens.await(() -> backend.requested("/v1_1_4/markting/course/list?categoryId=32&modelId=3&pageNum=1&pageSize=10")));
        assertNotNull(backend.requested("/v1_1_4/markting/course/list?categoryId=31&modelId=3&pageNum=1&pageSize=10"));
    }
}
