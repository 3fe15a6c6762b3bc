/*
 * Checks the lists opened from the team page: shopping rewards with paging, members to be, and
 * rewards waiting for settlement. The rows these tests wait for are not registered here, so they
 * come from the replies the Backend rule holds under the name team. Paging is driven by calling
 * autoLoadMore on the page's SmartRefreshLayout and then checking the count and path of the
 * requests the backend received. Pages ask for ten rows at a time.
 */
package com.tellenix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The lists the team page opens: rewards by kind (pulling up fetches the next page), the
 * members-to-be and the rewards waiting for settlement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class TeamListsTest {

    @Rule
    public final Backend backend = new Backend("team");

    @Test
    public void theShoppingRewardsAreListedAndPullingUpFetchesTheNextPage() throws Exception {
        // Kind 0 opens the shopping rewards, whose requests go to the shopping_cut path.
        MyRewardDetailActivity activity = Robolectric.buildActivity(MyRewardDetailActivity.class,
                Screens.startedBy(caller -> MyRewardDetailActivity.startAction(caller, 0))).setup().get();
        View root = activity.getWindow().getDecorView();

        View row = Screens.await(() -> Screens.withText(root, "购物好友"));
        assertNotNull(row);
        // Walks up from the found row to the enclosing SmartRefreshLayout, so the test does not
        // need this page's layout id; the loop assumes such a parent exists.
        View page = row;
        while (!(page instanceof SmartRefreshLayout)) {
            page = (View) page.getParent();
        }
        ((SmartRefreshLayout) page).autoLoadMore();
        // The first request fetched page 1; pulling up must make a second request, for pageNum 2
        // with pageSize 10.
        Screens.idleUntil(() -> backend.count("v1_1_4/user/childUserContributionBalanceRecordList/shopping_cut") == 2);
        assertEquals("/v1_1_4/user/childUserContributionBalanceRecordList/shopping_cut?pageNum=2&pageSize=10",
                backend.last("v1_1_4/user/childUserContributionBalanceRecordList/shopping_cut").path);
    }

    @Test
    public void theMembersToBeAreListed() throws Exception {
        GetReadyVipActivity activity = Robolectric.buildActivity(GetReadyVipActivity.class,
                Screens.startedBy(GetReadyVipActivity::startAction)).setup().get();

        assertNotNull(Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "预备甲")));
        assertNotNull(Screens.withText(activity.getWindow().getDecorView(), "399商城礼包"));
    }

    @Test
    public void theRewardsWaitingForSettlementAreListed() throws Exception {
        WaitForSettlementActivity activity = Robolectric.buildActivity(WaitForSettlementActivity.class,
                Screens.startedBy(WaitForSettlementActivity::startAction)).setup().get();

        assertNotNull(Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "待结好友")));
        assertNotNull(Screens.withText(activity.getWindow().getDecorView(), "礼包佣金"));
    }

    @Test
    public void pullingUpAfterTheLastPageOfMembersToBeFetchesNoMore() throws Exception {
        GetReadyVipActivity activity = Robolectric.buildActivity(GetReadyVipActivity.class,
                Screens.startedBy(GetReadyVipActivity::startAction)).setup().get();
        assertNotNull(Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "预备甲")));

        ((SmartRefreshLayout) activity.findViewById(R.id.fresh)).autoLoadMore();
        // Idling runs the load-more handling, which after the last page must show the no-more-data
        // toast checked below.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("没有更多数据了...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSettlementPageThatFailedIsAskedForAgain() throws Exception {
        String path = "v1_1_4/user/childUserContributionUnsettledList";
        // The first page is answered normally with one row, so the screen shows it before page 2
        // is asked for.
        backend.reply("/" + path, "{\"code\":200,\"data\":{\"total\":3,\"list\":[{\"nickname\":\"待结好友\"}]}}");
        WaitForSettlementActivity activity = Robolectric.buildActivity(WaitForSettlementActivity.class,
                Screens.startedBy(WaitForSettlementActivity::startAction)).setup().get();
        SmartRefreshLayout fresh = activity.findViewById(com.tellenix.app.R.id.fresh);
        Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "待结好友"));

        // From here page 2 is answered with code 500. After settling, the pull up is retried until
        // it starts, and that third request must ask for page 2 again, not page 3.
        backend.reply("/" + path, "{\"code\":500,\"message\":\"系统繁忙\"}");
        fresh.autoLoadMore();
        Screens.idleUntil(() -> backend.count(path) == 2);
        Backend.settle();
        // autoLoadMore returns false while the layout cannot start a load, so the await keeps
        // calling it until it returns true.
        Screens.await(() -> fresh.autoLoadMore() ? true : null);
        Screens.idleUntil(() -> backend.count(path) == 3);

        assertEquals("/" + path + "?pageNum=2&pageSize=10", backend.last(path).path);
    }
}
