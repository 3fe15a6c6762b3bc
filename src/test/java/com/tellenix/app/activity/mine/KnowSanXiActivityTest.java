/*
 * Opens KnowSanXiActivity through the Intent that startByModelId builds, then waits for data. No
 * replies are registered in this file, so every answer comes from the rule as constructed. Model 3
 * must show category tabs in the indicator, plus a course list for category 31 whose row starts
 * CourseTextDetailsActivity with detailsId 42. Model 2 has a single category, so the screen puts a
 * DailyQuestionFragment into knowSanFl and hides the indicator and pager. The daily question tests
 * branch on the login flag in SpUtils: when it is set, a tapped question opens
 * DailyQuestionDetailsActivity; when it is unset, the tap opens LoginActivity.
 */
package com.tellenix.app.activity.mine;

import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tellenix.app.R;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.fragment.mine.DailyQuestionFragment;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.util.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A business college module (KnowSanXiActivity by modelId): its categories as tabs, each listing
 * its courses, or a single page when the module has one category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class KnowSanXiActivityTest {

    @Rule
    public final Backend backend = new Backend("mine");

    @Test
    public void moduleShowsItsCategoriesAsTabsAndACourseOpensItsDetails() throws Exception {
        KnowSanXiActivity activity = Robolectric.buildActivity(KnowSanXiActivity.class,
                Screens.startedBy(caller -> KnowSanXiActivity.Companion.startByModelId(caller, 3))).setup().get();

        View course = Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "三步学会分享"));
        assertNotNull(course);
        assertEquals("了解我们", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.knowSanIndicator).getVisibility());
        assertNotNull(Screens.withText(activity.findViewById(R.id.knowSanIndicator), "产品介绍"));
        // Given the path up to categoryId=31, the full recorded request is compared, which pins
        // the parameter order and the first page of ten.
        assertEquals("/v1_1_4/markting/course/list?categoryId=31&modelId=3&pageNum=1&pageSize=10",
                backend.requested("/v1_1_4/markting/course/list?categoryId=31"));

        // The text view sits inside the row layout; climbing parents until the next one up is the
        // RecyclerView reaches the item view that takes the click.
        View row = course;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseTextDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // 42 is the course id from the list answer, passed on as detailsId.
        assertEquals(42, opened.getIntExtra("detailsId", -1));
    }

    @Test
    public void aModuleWithOneCategoryShowsItsPageWithoutTabsForThatCategory() throws Exception {
        KnowSanXiActivity activity = Robolectric.buildActivity(KnowSanXiActivity.class,
                Screens.startedBy(caller -> KnowSanXiActivity.Companion.startByModelId(caller, 2))).setup().get();

        // Retries until the fragment is present, since the single-page choice can be made only
        // after the category list comes back.
        Fragment page = Screens.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.knowSanFl));
        assertTrue(page instanceof DailyQuestionFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.knowSanIndicator).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.knowSanContainerVp).getVisibility());
        // Even with no tabs, the lone category's course list is still requested, here for category
        // 21.
        assertNotNull(Screens.await(() -> backend.requested("/v1_1_4/markting/course/list?categoryId=21")));
    }

    @Test
    public void aDailyQuestionOpensItsAnswerForALoggedInUser() throws Exception {
        // Stores the login flag the screen checks before opening an answer; the logged-out test
        // below leaves it unset.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", true);
        KnowSanXiActivity activity = Robolectric.buildActivity(KnowSanXiActivity.class,
                Screens.startedBy(caller -> KnowSanXiActivity.Companion.startByModelId(caller, 2))).setup().get();
        View question = Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "Q.三步学会分享"));
        assertNotNull(question);

        Screens.row(question).performClick();
        Intent toAnswer = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyQuestionDetailsActivity.class.getName(), toAnswer.getComponent().getClassName());
        assertEquals(42, toAnswer.getIntExtra("detailsId", -1));

        DailyQuestionDetailsActivity answer = Robolectric.buildActivity(DailyQuestionDetailsActivity.class, toAnswer).setup().get();
        TextView time = answer.findViewById(R.id.questionTimeTv);
        Screens.idleUntil(() -> time.getText().toString().startsWith("发布于"));
        // The publish date and read count from the detail answer are joined into one line in this
        // format.
        assertEquals("发布于2023年11月15日/阅读量128", time.getText().toString());
        assertEquals("三步学会分享", ((TextView) answer.findViewById(R.id.questionDescribeTv)).getText().toString());
    }

    @Test
    public void aDailyQuestionAsksALoggedOutUserToLogIn() throws Exception {
        KnowSanXiActivity activity = Robolectric.buildActivity(KnowSanXiActivity.class,
                Screens.startedBy(caller -> KnowSanXiActivity.Companion.startByModelId(caller, 2))).setup().get();
        View question = Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "Q.三步学会分享"));

        Screens.row(question).performClick();

        // Without the login flag, the same tap starts LoginActivity instead of the answer screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
