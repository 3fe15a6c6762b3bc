/*
 * Checks the business-school course lists, a course's detail, the big-picture viewer and the
 * material posting screen against canned backend answers. Each test opens a screen from the intent
 * its startAction builds, captured by Screens.startedBy, after @Before has stored a token.
 * courses() waits for the two-entry COURSES reply to reach the ListView; the list tests then check
 * the category each screen asks for, and one test makes a later page fail to check that the same
 * page is requested again. openSend and pick drive SendSourceMaterialActivity, setting its text
 * and feeding picker results back through receiveResult.
 */
package com.tellenix.app.activity.strategies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tellenix.app.R;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The business-school and material screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class StrategyScreensTest {
    /**
     * Records every request, so tests can check paths, posted bodies and counts, including that
     * none was made.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * One page holding two courses, ids 31 and 32; tests rely on the count of 2 and on position 1
     * being id 32, and one test swaps the page count to 3 so more can be loaded.
     */
    private static final String COURSES = "{\"code\":200,\"data\":{\"pages\":1,\"list\":["
            + "{\"id\":31,\"type\":\"html\",\"title\":\"Open a shop\",\"createTime\":\"2026-01-02 10:00:00\"},"
            + "{\"id\":32,\"type\":\"html\",\"title\":\"Share goods\",\"createTime\":\"2026-01-03 10:00:00\"}]}}";

    @Before
    public void loggedIn() {
        // Puts a token in SpUtils before every test, so the screens are opened in a logged-in
        // state.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
    }

    private static ListView courses(android.app.Activity activity) throws InterruptedException {
        ListView list = activity.findViewById(R.id.lv_course_table);
        // The assertion repeats the wait's condition with a null guard, so if the wait ends
        // without the list the failure is a count mismatch rather than a NullPointerException.
        Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter() == null ? 0 : list.getAdapter().getCount());
        return list;
    }

    @Test
    public void saveAndEarnListsItsCoursesAndATapOpensTheCourse() throws Exception {
        backend.reply("/v1_1_4/markting/course", COURSES);
        Intent intent = Screens.startedBy(GetAndSaveMoneyActivity::startAction);
        GetAndSaveMoneyActivity activity = Robolectric.buildActivity(GetAndSaveMoneyActivity.class, intent).setup().get();

        ListView list = courses(activity);
        assertTrue(backend.requested("/v1_1_4/markting/course").contains("categoryName=save_earn_money"));

        // Position 1 is the second course, id 32; the view argument is null, so the item listener
        // must not rely on it.
        list.performItemClick(null, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusinessSchoolDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(32, opened.getIntExtra("id", 0));
    }

    @Test
    public void newUserStudyListsTheNewUserCourses() throws Exception {
        backend.reply("/v1_1_4/markting/course", COURSES);
        Intent intent = Screens.startedBy(NewUserStudyActivity::startAction);
        NewUserStudyActivity activity = Robolectric.buildActivity(NewUserStudyActivity.class, intent).setup().get();

        courses(activity);
        assertTrue(backend.requested("/v1_1_4/markting/course").contains("categoryName=new_user_learn"));
    }

    @Test
    public void questionsListTheUsualQuestions() throws Exception {
        backend.reply("/v1_1_4/markting/course", COURSES);
        Intent intent = Screens.startedBy(QuestionActivity::startAction);
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();

        courses(activity);
        assertTrue(backend.requested("/v1_1_4/markting/course").contains("categoryName=usual_question"));
    }

    @Test
    public void aCourseShowsItsTitleAndDate() throws Exception {
        backend.reply("/v1_1_4/markting/course/32", "{\"code\":200,\"data\":{\"title\":\"Share goods\",\"createTime\":\"2026-01-03 10:00:00\",\"contentHtml\":\"<p>Hi</p>\"}}");
        Intent intent = Screens.startedBy(caller -> BusinessSchoolDetailActivity.startAction(caller, 32));
        BusinessSchoolDetailActivity activity = Robolectric.buildActivity(BusinessSchoolDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_tittle);

        // The title is filled only after the detail request answers, so the test waits for it
        // before reading.
        Screens.idleUntil(() -> "Share goods".contentEquals(title.getText()));

        assertEquals("Share goods", title.getText().toString());
        // The course's full createTime is shown trimmed to its date part.
        assertEquals("2026-01-03", ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void bigPicturesOpenAtTheTappedImageAndCountThePage() {
        // Opens at index 1 of a three-image JSON array; the counter shows position plus one over
        // the count, so index 1 reads 2/3 and index 2 reads 3/3.
        Intent intent = Screens.startedBy(caller -> ShowBigPictureActivity.startAction(caller, 1, "[\"a.png\",\"b.png\",\"c.png\"]"));
        ShowBigPictureActivity activity = Robolectric.buildActivity(ShowBigPictureActivity.class, intent).setup().get();
        ViewPager pages = activity.findViewById(R.id.photo_vp);

        assertEquals(1, pages.getCurrentItem());
        assertEquals("2/3", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
        pages.setCurrentItem(2);
        assertEquals("3/3", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void sourceMaterialHasTwoPagesAndItsSendIconOpensTheSendScreen() {
        Intent intent = Screens.startedBy(SourceMaterialActivity::startAction);
        SourceMaterialActivity activity = Robolectric.buildActivity(SourceMaterialActivity.class, intent).setup().get();

        // The material screen's pager holds exactly two pages.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_source_manager)).getAdapter().getCount());
        activity.findViewById(R.id.title_rightIco).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendSourceMaterialActivity.class.getName(), opened.getComponent().getClassName());
    }

    /**
     * Opens the send screen with its content field already filled, so each test only has to choose
     * or skip the place.
     */
    private SendSourceMaterialActivity openSend(String content) {
        Intent intent = Screens.startedBy(SendSourceMaterialActivity::startAction);
        SendSourceMaterialActivity activity = Robolectric.buildActivity(SendSourceMaterialActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText(content);
        return activity;
    }

    @Test
    public void aTextPostedToTheMaterialListIsPublished() throws Exception {
        backend.reply("/v1_1_4/markting/material", "{\"code\":200}");
        SendSourceMaterialActivity activity = openSend("New tea in store");

        // Picks the material list as the place in the dialog that tv_send_to opens; only then may
        // the title's right text publish.
        Clicks.click(activity.findViewById(R.id.tv_send_to));
        Clicks.click(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "素材列表"));
        activity.findViewById(R.id.title_rightText).performClick();
        // Publishing is asynchronous, so the test waits for the success toast before checking the
        // posted body.
        Screens.idleUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.posted("v1_1_4/markting/material").contains("\"content\":\"New tea in store\""));
    }

    @Test
    public void nothingIsPublishedBeforeAPlaceIsChosen() {
        SendSourceMaterialActivity activity = openSend("New tea in store");

        // With no place chosen, sending must stop at a toast, and the backend must record no
        // request at all.
        activity.findViewById(R.id.title_rightText).performClick();

        assertEquals("请选择发布位置", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.requests().size());
    }

    @Test
    public void aSaveAndEarnPageThatFailedIsAskedForAgain() throws Exception {
        // Three pages make the refresh layout allow loading more; the first page loads normally,
        // then the answer turns into a server error.
        backend.reply("/v1_1_4/markting/course", COURSES.replace("\"pages\":1", "\"pages\":3"));
        Intent intent = Screens.startedBy(GetAndSaveMoneyActivity::startAction);
        GetAndSaveMoneyActivity activity = Robolectric.buildActivity(GetAndSaveMoneyActivity.class, intent).setup().get();
        courses(activity);
        com.scwang.smartrefresh.layout.SmartRefreshLayout fresh = activity.findViewById(R.id.fresh);

        backend.reply("/v1_1_4/markting/course", "{\"code\":500}");
        fresh.autoLoadMore();
        // autoLoadMore sends the second request, which fails; runLooper lets the failure handling
        // finish before loading is tried again.
        Screens.idleUntil(() -> backend.count("v1_1_4/markting/course") == 2);
        com.tellenix.app.StartExample.runLooper();
        // await polls until its supplier is non-null, so a false from autoLoadMore maps to null
        // and the call is retried until the layout accepts it.
        Screens.await(() -> fresh.autoLoadMore() ? true : null);
        Screens.idleUntil(() -> backend.count("v1_1_4/markting/course") == 3);
        // The third request must ask for page 2 again, so a failed page is not counted as loaded.
        assertTrue(backend.last("v1_1_4/markting/course").path.contains("pageNum=2"));
    }

    @Test
    public void anImageUnpickedInThePickerLeavesTheGrid() {
        SendSourceMaterialActivity activity = openSend("");
        android.widget.GridView grid = activity.findViewById(R.id.noScrollgridview);
        // First picks two images, then returns a selection holding only the first one; the grid's
        // last cell is the add cell, so a count of 2 means one image plus that cell.
        pick(activity, grid, "/sdcard/a.jpg", "/sdcard/b.jpg");
        pick(activity, grid, "/sdcard/a.jpg");

        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("/sdcard/a.jpg", grid.getAdapter().getItem(0));
    }

    /** Taps the add cell and hands back what the picker has selected. */
    private static void pick(SendSourceMaterialActivity activity, android.widget.GridView grid, String... paths) {
        // The last cell is the add cell whose click starts the picker; the result's
        // "select_result" list is the whole current selection, which replaces what the grid held.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new java.util.ArrayList<>(java.util.Arrays.asList(paths))));
    }
}
