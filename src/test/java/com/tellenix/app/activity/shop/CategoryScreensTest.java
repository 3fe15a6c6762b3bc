/*
 * Opens the category screens through the skip routing in ShopLists, with replies from the
 * "shop/category" fixture, and checks their content, taps and paging. routed and handled each give
 * the intent a skip key resolves to, and StartExample.start launches it. tap yields the intent a
 * labelled item leads to; for the expand tile it yields null. A test that changes a reply does so
 * before the request that needs it: the screen asks on start and again on each sort, refresh or
 * load-more the test triggers. backend.count tracks how many requests a path has had.
 */
package com.tellenix.app.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellenix.app.R;
import com.tellenix.app.StartExample;
import com.tellenix.app.activity.homeSkip.MainCategoryActivity;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The category screens a skip opens: all categories, one category's home page, and the marketing categories. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp", shadows = ShadowRetrofitPlatform.class)
public class CategoryScreensTest {

    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public Backend backend = new Backend("shop/category");

    @Before
    public void setUp() {
        SpUtils.putValue(app, "token", "t-1");
        SpUtils.putValue(app, "login", true);
    }

    @Test
    public void allCategoriesListsEachSectionAndASubcategoryOpensItsGoods() throws Exception {
        // The skip key picks the target screen; its JSON params are empty here, and the next
        // assertion checks that the key maps to AllClassificationsActivity.
        Intent intent = ShopLists.routed("merchandise_category", "{}");
        assertEquals(AllClassificationsActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = StartExample.start(intent);
        String text = StartExample.screenText(screen);
        assertTrue(text.contains("女装"));
        assertTrue(text.contains("数码"));

        Intent goods = ShopLists.tap(screen, "半身裙");
        assertNotNull(goods);
        assertEquals(ButtonNormalJuHeYeActivity.class.getName(), goods.getComponent().getClassName());
        // 23 is the fixture's id for "半身裙" and is passed on as merchandiseCategoryLv2Id; the
        // fallback 0 makes a missing extra fail.
        assertEquals(23, goods.getIntExtra("merchandiseCategoryLv2Id", 0));

        Clicks.click(screen.findViewById(R.id.rl_search));
        // shadowOf records the intent the search bar starts without launching the screen.
        assertEquals(SearchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryHomeShowsItsSubcategoriesAndGoodsAndAGoodsTapOpensItsDetail() throws Exception {
        // The "id" param "12" travels into the goods query as parentCategoryId=12, which the
        // request check below confirms.
        Intent intent = ShopLists.handled("merchandise_home_category", "{\"id\":\"12\"}");
        assertEquals(MerchandiseHomeCategoryActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = StartExample.start(intent);
        assertTrue(StartExample.screenText(screen).contains("咖啡"));
        assertTrue(backend.requested("/v1_1_4/merchandise/listByCategory").contains("parentCategoryId=12"));

        Intent detail = ShopLists.tap(screen, "西湖龙井");
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A goods tap carries the goods id as a long goodsId extra, 1201 for this fixture item.
        assertEquals(1201L, detail.getLongExtra("goodsId", 0));

        Intent sub = ShopLists.tap(screen, "咖啡");
        assertEquals(ButtonNormalJuHeYeActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals(122, sub.getIntExtra("merchandiseCategoryLv2Id", 0));
    }

    @Test
    public void categoryHomeSendsALoggedOutGoodsTapToLogin() throws Exception {
        Activity screen = StartExample.start(ShopLists.handled("merchandise_home_category", "{\"id\":\"12\"}"));
        // The flag is cleared after the screen starts, so only the goods tap sees a logged-out
        // user, not the initial load.
        SpUtils.putValue(app, "login", false);

        Intent next = ShopLists.tap(screen, "西湖龙井");
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void marketingCategoriesOpenOnTheAskedCategoryAndAnEntryFollowsItsRedirect() throws Exception {
        // Id 7 picks the category the marketing screen opens on.
        Intent intent = ShopLists.routed("rights_categary", "{\"id\":\"7\"}");
        assertEquals(MainCategoryActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = StartExample.start(intent);
        String text = StartExample.screenText(screen);
        assertTrue(text.contains("影视"));

        Intent detail = ShopLists.tap(screen, "月卡");
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Entry "月卡" follows its redirect to the detail of goods 701 rather than to a list.
        assertEquals(701L, detail.getLongExtra("goodsId", 0));

        Clicks.click(screen.findViewById(R.id.rl_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingAnEmptyMarketingCategoryShowsTheEmptyPage() throws Exception {
        Activity screen = StartExample.start(ShopLists.routed("rights_categary", "{\"id\":\"7\"}"));
        ShopLists.tap(screen, "话费");
        // A tap on the empty category hides the refresh layout and shows the empty text; idleUntil
        // waits until the layout is gone.
        Screens.idleUntil(() -> screen.findViewById(R.id.fresh).getVisibility() == View.GONE);

        assertEquals(View.GONE, screen.findViewById(R.id.fresh).getVisibility());
        assertTrue(StartExample.screenText(screen).contains("空空如也"));
    }

    @Test
    public void categoryHomeSortsBySalesAndATapOnTheSameSortTurnsItsOrder() throws Exception {
        Activity screen = StartExample.start(ShopLists.handled("merchandise_home_category", "{\"id\":\"12\"}"));
        // The screen's own load is the first listByCategory request, so the first sort tap raises
        // the count to 2 and the second to 3.
        Clicks.click(screen.findViewById(R.id.all_sale_tv));
        Screens.idleUntil(() -> backend.count("v1_1_4/merchandise/listByCategory") == 2);
        // The first tap on sales sorts with sortFlag=true; tapping the same sort again flips it to
        // sortFlag=false.
        assertTrue(backend.last("v1_1_4/merchandise/listByCategory").path.contains("sortFlag=true&sortType=sales"));

        Clicks.click(screen.findViewById(R.id.all_sale_tv));
        Screens.idleUntil(() -> backend.count("v1_1_4/merchandise/listByCategory") == 3);
        assertTrue(backend.last("v1_1_4/merchandise/listByCategory").path.contains("sortFlag=false&sortType=sales"));
    }

    @Test
    public void categoryHomeShowsTenSubcategoriesUntilTheTenthExpandsThemAll() throws Exception {
        // Builds twelve categories with ids 301 to 312, named "类1" to "类12", which is two more
        // than the collapsed grid shows.
        StringBuilder many = new StringBuilder("{\"code\":200,\"data\":[");
        for (int i = 1; i <= 12; i++) {
            many.append(i > 1 ? "," : "").append("{\"id\":").append(300 + i).append(",\"name\":\"类").append(i).append("\"}");
        }
        backend.reply("/v1_1_4/merchandise/category/list/12", many.append("]}").toString());
        Activity screen = StartExample.start(ShopLists.handled("merchandise_home_category", "{\"id\":\"12\"}"));
        RecyclerView tiles = screen.findViewById(R.id.merchandise_top_rv);
        // Collapsed, the grid stops at ten tiles, so "类11" is not on screen.
        assertEquals(10, tiles.getAdapter().getItemCount());
        assertNull(Screens.withText(screen.getWindow().getDecorView(), "类11"));

        // Tapping the expand tile leads to no screen, so tap yields null, and the adapter then
        // holds every category.
        assertNull(ShopLists.tap(screen, "展开全部"));
        // the twelve and a collapse tile
        assertEquals(13, tiles.getAdapter().getItemCount());
        assertNotNull(Screens.withText(screen.getWindow().getDecorView(), "类12"));
    }

    @Test
    public void aMarketingCategoryWhoseEntriesFailToLoadStaysOpen() throws Exception {
        // The parent list is cut to one category, id 8, which the route asks for; its son list
        // gets no reply set here.
        backend.reply("/v1_1_4/marketing/category/parent/list", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":8,\"name\":\"游戏\"}]}");
        Activity screen = StartExample.start(ShopLists.routed("rights_categary", "{\"id\":\"8\"}"));
        Screens.idleUntil(() -> backend.count("v1_1_4/marketing/category/son/list/8") == 1);
        Screens.await(() -> null);

        // Whatever the son list brought, the left menu still holds the single parent category.
        assertEquals(1, ((ListView) screen.findViewById(R.id.lv_menu)).getAdapter().getCount());
    }

    @Test
    public void aSubcategorysLoadMoreThatFailedAsksForTheSamePageAgain() throws Exception {
        // pages is 3, so the screen allows load-more after this first page.
        backend.reply("/v1_1_4/merchandise/listByCategory", "{\"code\":200,\"data\":{\"categoryName\":\"饮品\",\"resPageInfo\":{\"pages\":3,\"list\":["
                + "{\"id\":1201,\"name\":\"西湖龙井\",\"price\":19900,\"vipPrice\":15900,\"imgJson\":\"[]\"}]}}}");
        Activity screen = StartExample.start(Screens.startedBy(caller -> ButtonNormalJuHeYeActivity.startAction(caller, 23)));
        SmartRefreshLayout fresh = screen.findViewById(R.id.fresh);
        // The next load-more meets this 500 reply and fails.
        backend.reply("/v1_1_4/merchandise/listByCategory", "{\"code\":500}");
        fresh.autoLoadMore();
        Screens.idleUntil(() -> backend.count("v1_1_4/merchandise/listByCategory") == 2);
        StartExample.runLooper();

        fresh.autoLoadMore();
        Screens.idleUntil(() -> backend.count("v1_1_4/merchandise/listByCategory") == 3);
        // The third request still asks for pageNum=2: a failed load must not advance the page
        // counter, or page 2 would be skipped.
        assertTrue(backend.last("v1_1_4/merchandise/listByCategory").path.contains("pageNum=2"));
    }

    @Test
    public void aSubcategoryRefreshedToNoGoodsShowsNoneOfTheOldOnes() throws Exception {
        Activity screen = StartExample.start(Screens.startedBy(caller -> ButtonNormalJuHeYeActivity.startAction(caller, 23)));
        assertNotNull(Screens.withText(screen.getWindow().getDecorView(), "西湖龙井"));
        // A refresh answered with pages 0 and an empty list must replace the earlier goods rather
        // than add to them.
        backend.reply("/v1_1_4/merchandise/listByCategory", "{\"code\":200,\"data\":{\"categoryName\":\"饮品\",\"resPageInfo\":{\"pages\":0,\"list\":[]}}}");
        ((SmartRefreshLayout) screen.findViewById(R.id.fresh)).autoRefresh();
        Screens.idleUntil(() -> backend.count("v1_1_4/merchandise/listByCategory") == 2);
        StartExample.runLooper();
        // runLooper delivers the refresh reply before the check that "西湖龙井" is gone.
        assertNull(Screens.withText(screen.getWindow().getDecorView(), "西湖龙井"));
    }
}
