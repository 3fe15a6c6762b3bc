/*
 * Tests the team screens. Where a test serves no answer of its own, the answers come from the
 * Backend rule built with "team". The tests cover the team screen's member, referrer and counts,
 * and the counts page for direct and indirect members, including after a recreate. They also cover
 * an expired login leading to LoginActivity with the login state cleared, a failed load-more that
 * asks for the same page again, and a failed team answer that closes the loading dialog.
 */
package com.tellenix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellenix.app.R;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.fragment.ConnectionsFragment;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The team pages: my team's figures, my referrer and my direct members (an expired login goes to
 * log in); the counts page lists the direct members with their counts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h2000dp")
public class MyTeamActivityTest {

    @Rule
    public final Backend backend = new Backend("team");

    /**
     * Reads a TextView's current text. The cast fails if the id belongs to a view of another kind.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTeamItsReferrerAndMembersAndOpensTheCounts() throws Exception {
        MyTeamActivity activity = Robolectric.buildActivity(MyTeamActivity.class,
                Screens.startedBy(caller -> MyTeamActivity.startAction(caller, "lead_wx"))).setup().get();
        View root = activity.getWindow().getDecorView();

        // The member and the referrer arrive asynchronously, so each is waited for on its own.
        assertNotNull(Screens.await(() -> Screens.withText(root, "好友甲")));
        assertNotNull(Screens.await(() -> Screens.withText(root, "领路人")));
        // the two counts come by requests of their own
        Screens.idleUntil(() -> "共15人".equals(text(activity, R.id.tv_people_count)) && "昨日+ 4".equals(text(activity, R.id.tv_yestoday_add_people_num)));
        // The direct member count is read only after the two other counts have settled.
        assertEquals("12", text(activity, R.id.tv_zhitui));
        assertEquals("共15人", text(activity, R.id.tv_people_count));
        assertEquals("昨日+ 4", text(activity, R.id.tv_yestoday_add_people_num));

        Clicks.click(activity.findViewById(R.id.rl_zhitui));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConnectionsActivity.class.getName(), opened.getComponent().getClassName());
        // Direct members are position 0 of the counts page.
        assertEquals(0, opened.getIntExtra("position", -1));
    }

    @Test
    public void anExpiredLoginSendsTheUserToLogIn() throws Exception {
        // The login flag is stored as true first, so the test can see that it has been cleared.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", true);
        // A 403 answer to the team request is expected to end the login.
        backend.reply("/v1_1_4/user/myTeam", "{\"code\":403,\"message\":\"登录已过期\"}");
        MyTeamActivity activity = Robolectric.buildActivity(MyTeamActivity.class,
                Screens.startedBy(caller -> MyTeamActivity.startAction(caller, ""))).setup().get();

        // The test waits until some activity start has been recorded, and that start must be
        // LoginActivity.
        Intent login = Screens.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The stored flag set at the start no longer counts as logged in.
        assertFalse(UserManager.getInstance().isLogin(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void theCountsPageListsTheDirectMembersWithTheirCounts() throws Exception {
        // Position 0 is expected to ask for the child list, as the request asserted below shows.
        ConnectionsActivity activity = Robolectric.buildActivity(ConnectionsActivity.class,
                Screens.startedBy(caller -> ConnectionsActivity.startAction(caller, 0))).setup().get();
        View root = activity.getWindow().getDecorView();

        // The counts come with a request of their own: wait for them as well as for the list.
        assertNotNull(Screens.await(() -> Screens.withText(root, "好友甲") == null ? null : Screens.withText(root, "7")));
        // The count 15 is checked without waiting, because it comes with the same answer as 7,
        // which has already appeared.
        assertNotNull(Screens.withText(root, "15"));
        // The first page is asked for with ten items.
        assertEquals("/v1_1_4/user/myTeamUserList/child?pageNum=1&pageSize=10",
                backend.requested("/v1_1_4/user/myTeamUserList/child"));
    }

    @Test
    public void theSecondCountsPageListsTheIndirectMembersAgainWhenRecreated() throws Exception {
        // The controller is kept so that the same screen can be recreated later.
        ActivityController<ConnectionsActivity> screen = Robolectric.buildActivity(ConnectionsActivity.class,
                Screens.startedBy(caller -> ConnectionsActivity.startAction(caller, 1))).setup();
        Screens.await(() -> Screens.withText(screen.get().getWindow().getDecorView(), "好友乙"));

        // recreate destroys and rebuilds the activity, and screen.get() then returns the new
        // instance. The rebuilt position-1 page must show the indirect member again.
        screen.recreate();
        assertNotNull(Screens.await(() -> Screens.withText(screen.get().getWindow().getDecorView(), "好友乙")));
    }

    @Test
    public void aMembersPageThatFailsIsAskedForAgainOnTheNextLoadMore() throws Exception {
        // With three pages reported, more remain after the first, so load-more may run.
        String page = "{\"code\":200,\"data\":{\"pages\":3,\"list\":[{\"nickname\":\"好友甲\",\"mobile\":\"138****0002\"}]}}";
        backend.reply("/v1_1_4/user/myTeamUserList/child", page);
        ConnectionsActivity activity = Robolectric.buildActivity(ConnectionsActivity.class,
                Screens.startedBy(caller -> ConnectionsActivity.startAction(caller, 0))).setup().get();
        Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "好友甲"));
        // Of all the fragments, the visible ConnectionsFragment owns the refresh layout that
        // load-more goes through.
        SmartRefreshLayout more = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConnectionsFragment && f.getUserVisibleHint()).findFirst().get().getView().findViewById(R.id.fresh);

        // A body that is not JSON makes the request for the next page fail.
        backend.reply("/v1_1_4/user/myTeamUserList/child", "not json");
        // autoLoadMore returns false when it cannot start, and the await keeps trying while the
        // lambda gives null.
        Screens.await(() -> more.autoLoadMore() ? true : null);
        // The second request is the failed one for page 2.
        Screens.idleUntil(() -> backend.count("v1_1_4/user/myTeamUserList/child") == 2);
        Backend.settle();
        // The good answer is served again before the retry.
        backend.reply("/v1_1_4/user/myTeamUserList/child", page);
        Screens.await(() -> more.autoLoadMore() ? true : null);
        Screens.idleUntil(() -> backend.count("v1_1_4/user/myTeamUserList/child") == 3);

        // The third request must ask for page 2 again, because the failed page did not advance the
        // page number. The trailing & keeps a value such as pageNum=20 from matching.
        String again = backend.last("v1_1_4/user/myTeamUserList/child").path;
        assertTrue(again, again.contains("pageNum=2&"));
    }

    @Test
    public void aFailedTeamAnswerClosesTheLoadingDialog() throws Exception {
        // A 500 answer is served to the team request.
        backend.reply("/v1_1_4/user/myTeam", "{\"code\":500,\"message\":\"系统繁忙\"}");
        Robolectric.buildActivity(MyTeamActivity.class,
                Screens.startedBy(caller -> MyTeamActivity.startAction(caller, ""))).setup();
        // Right after setup, the latest dialog is taken to be the loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();

        // The test waits until the failed answer has dismissed the loading dialog.
        Screens.idleUntil(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
    }
}
