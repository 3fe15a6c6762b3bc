/*
 * Tests the pages that merchandise_aggregate and activity_aggregate skips open. ShopLists.routed
 * turns a skip type and its JSON into an intent whose target class varies with the aggregate
 * behind the id, and the screen is started or built from it. Tests tap rows or tabs with
 * ShopLists.tap, then check the extras of the goods intents, the backend's recorded requests with
 * their query strings, and what a recreated screen reloads. Others make the backend answer with an
 * error code, bad JSON or an expired token and check the loading dialog, a retry of the same page,
 * the toast or the jump to login. The last test checks that the daily-new banner's thread ends
 * when the page is destroyed.
 */
package com.tellenix.app.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.tellenix.app.R;
import com.tellenix.app.StartExample;
import com.tellenix.app.activity.login.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellenix.app.fragment.BestChoiceFragment;
import com.tellenix.app.fragment.TabHostActivity;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.HomeSkipRouter;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.UserManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The aggregate pages a home skip opens (merchandise_aggregate, activity_aggregate) and the goods lists they hold. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp", shadows = ShadowRetrofitPlatform.class)
public class AggregationScreensTest {

    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public Backend backend = new Backend("shop/aggregate");

    @Before
    public void setUp() {
        // Both a token and the login flag are set, so tests start logged in; the 403 test checks
        // that state is cleared.
        SpUtils.putValue(app, "token", "t-1");
        SpUtils.putValue(app, "login", true);
    }

    @Test
    public void merchandiseAggregateOpensOnTheAskedTabAndARowOpensItsGoods() throws Exception {
        // The routed intent's target class is checked before the screen is started from it.
        Intent intent = ShopLists.routed("merchandise_aggregate", "{\"id\":\"8\"}");
        assertEquals(AggregationGoodsActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = StartExample.start(intent);
        // The pager starts at index 1, the asked tab, not at 0.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_brand_hot_buy)).getCurrentItem());

        Intent detail = ShopLists.tap(screen, "蓝牙耳机");
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row's merchandise id 810 is passed as goodsId, a long.
        assertEquals(810L, detail.getLongExtra("goodsId", 0));
    }

    @Test
    public void theAskedTabsGoodsComeBackWhenTheScreenIsRecreated() throws Exception {
        ActivityController<AggregationGoodsActivity> page = Robolectric.buildActivity(AggregationGoodsActivity.class,
                ShopLists.routed("merchandise_aggregate", "{\"id\":\"8\"}")).setup();
        Screens.await(() -> Screens.withText(page.get().getWindow().getDecorView(), "蓝牙耳机"));

        // recreate replaces the activity, so page.get() is called inside each lambda to reach the
        // new instance.
        page.recreate();
        assertNotNull(Screens.await(() -> Screens.withText(page.get().getWindow().getDecorView(), "蓝牙耳机")));
        // The recreated page must not ask for goods under id 0; it has to keep the asked tab's id.
        assertNull(backend.requested("/v1_1_4/merchandiseAggregate/merchandise/0"));
    }

    @Test
    public void merchandiseAggregateWithoutTabsShowsItsOwnGoodsInOnePage() throws Exception {
        // An empty list in the aggregate answer means no tabs, and the goods come from the
        // aggregate's own merchandise path for 9.
        backend.reply("/v1_1_4/merchandiseAggregate/9", "{\"code\":200,\"data\":{\"id\":9,\"title\":\"单页聚合\",\"list\":[]}}");
        backend.reply("/v1_1_4/merchandiseAggregate/merchandise/9", "{\"code\":200,\"data\":{\"pages\":1,\"list\":["
                + "{\"id\":91,\"merchandiseId\":910,\"name\":\"单页好物\",\"price\":990,\"vipPrice\":890,\"imgJson\":\"[]\"}]}}");
        Activity screen = StartExample.start(ShopLists.routed("merchandise_aggregate", "{\"id\":\"9\"}"));
        // The tab strip is hidden when there are no tabs.
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.tablayout).getVisibility());

        // goodsId comes from merchandiseId 910, not from the row id 91.
        assertEquals(910L, ShopLists.tap(screen, "单页好物").getLongExtra("goodsId", 0));
    }

    @Test
    public void activityWithoutTemplateOpensTheNormalPageAndARowOpensTheGoodsInItsActivity() throws Exception {
        Intent intent = ShopLists.routed("activity_aggregate", "{\"id\":\"4\"}");
        assertEquals(NormalActivityJuHeYeActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = StartExample.start(intent);
        // The screen text must show the activity's title 年货节.
        assertTrue(StartExample.screenText(screen).contains("年货节"));

        Intent detail = ShopLists.tap(screen, "坚果礼盒");
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4010L, detail.getLongExtra("goodsId", 0));
        // Besides goods id 4010, the tap passes activity id 4, SKU 41 and the title 年货节 as tag.
        assertEquals(4, detail.getIntExtra("activityId", 0));
        assertEquals(41, detail.getIntExtra("skuId", 0));
        assertEquals("年货节", detail.getStringExtra("tag"));
    }

    @Test
    public void ninetyNineRegionOpensBestChoiceWithATabPerTagAndARowOpensItsGoodsAndATabItsTagsGoods() throws Exception {
        Intent intent = ShopLists.routed("activity_aggregate", "{\"id\":\"3\"}");
        assertEquals(BestChoiceActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = StartExample.start(intent);
        String text = StartExample.screenText(screen);
        assertTrue(text.contains("居家"));
        assertTrue(text.contains("零食"));
        // The first page is requested for the first tag, secTagId 31, as soon as the screen
        // starts.
        assertTrue(backend.requested("/v1_1_4/activity/merchandise/3").contains("secTagId=31"));

        Intent detail = ShopLists.tap(screen, "收纳盒");
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3010L, detail.getLongExtra("goodsId", 0));
        // The tag passed with these goods is the tab's name 居家, not the activity's title.
        assertEquals("居家", detail.getStringExtra("tag"));

        // Tapping a tab's text switches the pager to tag 32, whose first page is asked with
        // pageNum 1 and pageSize 10.
        ShopLists.tap(screen, "零食");
        // The full query string is awaited, so a request for tag 32 with other paging would not
        // count.
        Screens.idleUntil(() -> backend.requested("/v1_1_4/activity/merchandise/3?pageNum=1&pageSize=10&secTagId=32") != null);
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_goods)).getCurrentItem());
        assertNotNull(backend.requested("/v1_1_4/activity/merchandise/3?pageNum=1&pageSize=10&secTagId=32"));
    }

    @Test
    public void theNinetyNineRegionsFirstTagComesBackWhenTheScreenIsRecreated() throws Exception {
        ActivityController<BestChoiceActivity> page = Robolectric.buildActivity(BestChoiceActivity.class,
                ShopLists.routed("activity_aggregate", "{\"id\":\"3\"}")).setup();
        Screens.await(() -> Screens.withText(page.get().getWindow().getDecorView(), "收纳盒"));

        page.recreate();
        assertNotNull(Screens.await(() -> Screens.withText(page.get().getWindow().getDecorView(), "收纳盒")));
        // Exactly two requests across both instances, the last again for tag 31: the recreated
        // page reloads its first tag once and loads nothing more.
        assertEquals(2, backend.count("v1_1_4/activity/merchandise/3"));
        assertTrue(backend.last("v1_1_4/activity/merchandise/3").path.contains("secTagId=31"));
    }

    @Test
    public void aFirstPageOfTheNinetyNineRegionTheServerRefusesClosesTheLoadingDialog() throws Exception {
        // Code 500 with a message is a readable answer that the page must treat as a failure.
        backend.reply("/v1_1_4/activity/merchandise/3", "{\"code\":500,\"message\":\"系统繁忙\"}");
        Robolectric.buildActivity(BestChoiceActivity.class, ShopLists.routed("activity_aggregate", "{\"id\":\"3\"}")).setup();
        Screens.idleUntil(() -> backend.count("v1_1_4/activity/merchandise/3") == 1);
        // The dialog is captured once the one request has been sent, and checked only after
        // Backend.settle.
        Dialog loading = ShadowDialog.getLatestDialog();
        Backend.settle();

        assertFalse(loading.isShowing());
    }

    @Test
    public void aNinetyNineRegionPageThatFailsIsAskedForAgainOnTheNextLoadMore() throws Exception {
        // The answer reports 3 pages, leaving room to load pages 2 and 3.
        String page = "{\"code\":200,\"data\":{\"pages\":3,\"list\":[{\"id\":301,\"merchandiseId\":3010,\"name\":\"收纳盒\",\"price\":990,\"vipPrice\":890}]}}";
        backend.reply("/v1_1_4/activity/merchandise/3", page);
        BestChoiceActivity screen = Robolectric.buildActivity(BestChoiceActivity.class,
                ShopLists.routed("activity_aggregate", "{\"id\":\"3\"}")).setup().get();
        Screens.await(() -> Screens.withText(screen.getWindow().getDecorView(), "收纳盒"));
        // The fragment whose user-visible hint is set is the current tag's, and its refresh layout
        // drives load-more.
        SmartRefreshLayout more = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BestChoiceFragment && f.getUserVisibleHint()).findFirst().get().getView().findViewById(R.id.fresh);

        // The second page request gets bad JSON and fails.
        backend.reply("/v1_1_4/activity/merchandise/3", "not json");
        // autoLoadMore returns false when it cannot start, so the lambda maps false to null and
        // await sees no value until a load-more begins.
        Screens.await(() -> more.autoLoadMore() ? true : null);
        Screens.idleUntil(() -> backend.count("v1_1_4/activity/merchandise/3") == 2);
        Backend.settle();
        // The good answer is restored before the next load-more so the retry can succeed.
        backend.reply("/v1_1_4/activity/merchandise/3", page);
        Screens.await(() -> more.autoLoadMore() ? true : null);
        Screens.idleUntil(() -> backend.count("v1_1_4/activity/merchandise/3") == 3);

        String again = backend.last("v1_1_4/activity/merchandise/3").path;
        // Traced: request 1 asked pageNum=1, request 2 asked pageNum=2 and failed, so request 3
        // must ask pageNum=2 again; the trailing & keeps pageNum=20 from matching.
        assertTrue(again, again.contains("pageNum=2&"));
    }

    @Test
    public void everydayUpdateOpensTheDailyNewPageOnTheActivitysGoods() throws Exception {
        Intent intent = ShopLists.routed("activity_aggregate", "{\"id\":\"5\"}");
        assertEquals(EveryDayNewActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = StartExample.start(intent);

        Intent detail = ShopLists.tap(screen, "新品茶具");
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5010L, detail.getLongExtra("goodsId", 0));
        // The tag here is the every_new_goods string, not a tab name or an activity title.
        assertEquals(app.getString(R.string.every_new_goods), detail.getStringExtra("tag"));
    }

    @Test
    public void merchandiseAggregateTwoOpensTheDailyNewPageOnTheAggregatesGoods() throws Exception {
        // Aggregate 2 is answered with an empty banner and routes to the daily-new page, which
        // then loads the aggregate's goods rather than an activity's.
        backend.reply("/v1_1_4/merchandiseAggregate/2", "{\"code\":200,\"data\":{\"id\":2,\"banner\":\"\"}}");
        Intent intent = ShopLists.routed("merchandise_aggregate", "{\"id\":\"2\"}");
        assertEquals(EveryDayNewActivity.class.getName(), intent.getComponent().getClassName());
        StartExample.start(intent);
        assertNotNull(backend.requested("/v1_1_4/merchandiseAggregate/merchandise/2"));
    }

    @Test
    public void anActivityFailureShowsTheServersMessage() throws Exception {
        backend.reply("/v1_1_4/activity/detail/6", "{\"code\":500,\"message\":\"活动已结束\"}");
        TabHostActivity home = TabHostActivity.open();
        // The skip is sent from the home screen; the failed activity detail request must show the
        // server's message as a toast and start no screen.
        new HomeSkipRouter(home).skip("activity_aggregate", "{\"id\":\"6\"}");
        Screens.idleUntil(() -> "活动已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void anExpiredTokenOnTheActivitysGoodsSendsTheUserToLogin() throws Exception {
        // A 403 on the goods request must end the start on LoginActivity and clear the login
        // state.
        backend.reply("/v1_1_4/activity/merchandise/4", "{\"code\":403,\"message\":\"token expired\"}");
        Activity shown = StartExample.start(ShopLists.routed("activity_aggregate", "{\"id\":\"4\"}"));
        assertEquals(LoginActivity.class.getName(), shown.getClass().getName());
        assertFalse(UserManager.getInstance().isLogin(app));
    }

    @Test
    public void theDailyNewBannerStopsTurningOnceThePageIsClosed() throws Exception {
        // Threads already alive before the page starts are recorded so only new ones are counted.
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        org.robolectric.android.controller.ActivityController<EveryDayNewActivity> page = org.robolectric.Robolectric.buildActivity(EveryDayNewActivity.class,
                Screens.startedBy(caller -> EveryDayNewActivity.startAction(caller, 5, "[{\"url\":\"https://img.example/b.png\"}]", true))).setup();
        java.util.List<Thread> turning = new java.util.ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only threads whose class is nested in EveryDayNewActivity, with a name of the form
            // Outer$..., count as the banner's.
            if (!before.contains(thread) && thread.getClass().getName().startsWith(EveryDayNewActivity.class.getName() + "$")) {
                turning.add(thread);
            }
        }
        // Exactly one such thread starts with the page.
        assertEquals(1, turning.size());
        page.pause().stop().destroy();
        // join waits at most 4000 ms; a thread still alive after that was not stopped by destroy.
        turning.get(0).join(4000);
        assertFalse(turning.get(0).isAlive());
    }
}
