/*
 * Robolectric tests for the goods list screens. Each test runs logged in and opens a list either
 * with ShopLists.routed, which builds the intent for a route name and its JSON argument, or with a
 * screen's own startAction launcher. It then reads the screen text, or taps a row with
 * ShopLists.tap and checks the intent that row starts. The Backend rule answers from the
 * shop/lists responses unless a test replaces a path with reply, and it records every request so
 * tests can check paths, query parameters and counts. Screens.idleUntil and Screens.await hold the
 * test until an asynchronous answer has had its effect.
 */
package com.tellenix.app.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellenix.app.R;
import com.tellenix.app.fragment.ButtonJuHeYeFragment;
import com.tellenix.app.StartExample;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The goods list screens opened by a skip, the member centre or their own launchers, against the stand-in's lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp", shadows = ShadowRetrofitPlatform.class)
public class GoodsListScreensTest {

    /**
     * Application context shared by SpUtils and the intents built below.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public Backend backend = new Backend("shop/lists");

    /**
     * Runs before every test, so each screen opens as a logged-in user with token t-1.
     */
    @Before
    public void setUp() {
        SpUtils.putValue(app, "token", "t-1");
        SpUtils.putValue(app, "login", true);
    }

    @Test
    public void merchandiseListShowsATabPerCategoryAndARowOpensItsGoodsOrItsActivity() throws Exception {
        // The route's argument carries id 15, but the goods request is expected to carry category
        // 151, not the routed id.
        Intent intent = ShopLists.routed("merchandise_list", "{\"id\":\"15\"}");
        assertEquals(ButtonJuHeYeActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = StartExample.start(intent);
        String text = StartExample.screenText(screen);
        assertTrue(text.contains("面膜"));
        assertTrue(text.contains("口红"));
        assertTrue(backend.requested("/v1_1_4/merchandise/listByCategory").contains("merchandiseCategoryId=151"));

        // A plain row opens GoodsDetailActivity with only a goodsId; the next row opens
        // ActivityGoodsDetailActivity, which also needs a skuId.
        Intent plain = ShopLists.tap(screen, "补水面膜");
        assertEquals(GoodsDetailActivity.class.getName(), plain.getComponent().getClassName());
        assertEquals(1511L, plain.getLongExtra("goodsId", 0));

        Intent rush = ShopLists.tap(screen, "秒杀面膜");
        assertEquals(ActivityGoodsDetailActivity.class.getName(), rush.getComponent().getClassName());
        assertEquals(77, rush.getIntExtra("skuId", 0));
        assertEquals(1512L, rush.getLongExtra("goodsId", 0));

        // Clicks.click fires the search bar, and the started intent is read from the activity's
        // shadow.
        Clicks.click(screen.findViewById(R.id.rl_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCategorysGoodsAnsweredWithoutABodyLeaveTheTabsOpen() throws Exception {
        // The literal body null parses to no object, so the screen gets a successful call with
        // nothing in it.
        backend.reply("/v1_1_4/merchandise/listByCategory", "null");
        Activity screen = StartExample.start(ShopLists.routed("merchandise_list", "{\"id\":\"15\"}"));
        // Waiting for exactly one request and then settling makes sure the empty answer has been
        // handled before the assertions run.
        Screens.idleUntil(() -> backend.count("v1_1_4/merchandise/listByCategory") == 1);
        Backend.settle();

        assertFalse(screen.isFinishing());
        // The second tab's name still appearing shows the tab bar survived the empty goods answer.
        assertTrue(StartExample.screenText(screen).contains("口红"));
    }

    @Test
    public void theFirstCategorysGoodsAreAskedForAgainWhenTheScreenIsRecreated() throws Exception {
        // ActivityController is used here instead of StartExample so the same screen can be
        // recreated later.
        ActivityController<ButtonJuHeYeActivity> page = Robolectric.buildActivity(ButtonJuHeYeActivity.class,
                ShopLists.routed("merchandise_list", "{\"id\":\"15\"}")).setup();
        Screens.await(() -> Screens.withText(page.get().getWindow().getDecorView(), "补水面膜"));

        // Recreation is expected to send one more listByCategory request, bringing the count to
        // two.
        page.recreate();
        Screens.idleUntil(() -> backend.count("v1_1_4/merchandise/listByCategory") == 2);

        // The repeated request must still name category 151, the category the first load asked
        // for.
        String asked = backend.last("v1_1_4/merchandise/listByCategory").path;
        assertTrue(asked, asked.contains("merchandiseCategoryId=151"));
    }

    @Test
    public void aCategoryPageThatFailsIsAskedForAgainOnTheNextLoadMore() throws Exception {
        // One served page, reporting three pages in total, so load more is allowed to ask for page
        // two.
        String page = "{\"code\":200,\"data\":{\"resPageInfo\":{\"pages\":3,\"list\":[{\"id\":1511,\"name\":\"补水面膜\",\"price\":5900,\"vipPrice\":4900,\"skuId\":15,\"imgJson\":\"[]\"}]}}}";
        backend.reply("/v1_1_4/merchandise/listByCategory", page);
        ButtonJuHeYeActivity screen = Robolectric.buildActivity(ButtonJuHeYeActivity.class,
                ShopLists.routed("merchandise_list", "{\"id\":\"15\"}")).setup().get();
        Screens.await(() -> Screens.withText(screen.getWindow().getDecorView(), "补水面膜"));
        // The refresh layout is taken from the ButtonJuHeYeFragment whose user-visible hint is
        // set, which is the fragment of the shown tab.
        SmartRefreshLayout more = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ButtonJuHeYeFragment && f.getUserVisibleHint()).findFirst().get().getView().findViewById(R.id.fresh);

        // The second request gets a body that is not JSON, so loading page two fails.
        backend.reply("/v1_1_4/merchandise/listByCategory", "not json");
        // autoLoadMore returns false when it cannot start a load, so await keeps calling it until
        // one begins.
        Screens.await(() -> more.autoLoadMore() ? true : null);
        Screens.idleUntil(() -> backend.count("v1_1_4/merchandise/listByCategory") == 2);
        Backend.settle();
        backend.reply("/v1_1_4/merchandise/listByCategory", page);
        Screens.await(() -> more.autoLoadMore() ? true : null);
        Screens.idleUntil(() -> backend.count("v1_1_4/merchandise/listByCategory") == 3);

        String again = backend.last("v1_1_4/merchandise/listByCategory").path;
        // The third request must ask for page two again, so a failed page does not advance the
        // page number. The trailing & keeps a page such as 20 from matching.
        assertTrue(again, again.contains("pageNum=2&"));
    }

    @Test
    public void memberChoiceListShowsTheActivitysGoodsAndARowOpensItsDetail() throws Exception {
        Activity screen = StartExample.start(Screens.startedBy(caller ->
                NormalJuHeYeActivity.startAction(caller, 4, app.getString(R.string.vip_surprise_choose))));
        assertTrue(StartExample.screenText(screen).contains("惊喜钜惠"));

        // This row opens the goods under its merchandiseId 4100, not under the row's own id.
        Intent detail = ShopLists.tap(screen, "会员甄选礼盒");
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4100L, detail.getLongExtra("goodsId", 0));
    }

    @Test
    public void memberChoiceListLoadsTheNextPageOnlyWhileThereIsOne() throws Exception {
        // The reply reports two pages with one item on each answer, so a second page exists but a
        // third does not.
        backend.reply("/v1_1_4/activity/merchandise/4", "{\"code\":200,\"data\":{\"pages\":2,\"list\":["
                + "{\"id\":41,\"merchandiseId\":4100,\"name\":\"会员甄选礼盒\",\"price\":29900,\"vipPrice\":19900}]}}");
        Activity screen = StartExample.start(Screens.startedBy(caller -> NormalJuHeYeActivity.startAction(caller, 4, "惊喜钜惠")));
        SmartRefreshLayout fresh = screen.findViewById(R.id.fresh);
        RecyclerView list = screen.findViewById(R.id.rv_grnera);

        // The first load more adds page two: the adapter goes from one to two items and the
        // request carries pageNum=2.
        fresh.autoLoadMore();
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(backend.last("v1_1_4/activity/merchandise/4").path.contains("pageNum=2"));

        // On the second load more the page count has been reached, so only the no-more-data toast
        // appears and the request count stays at two.
        fresh.autoLoadMore();
        StartExample.runLooper();
        assertEquals("没有更多数据了...", ShadowToast.getTextOfLatestToast());
        assertEquals(2, backend.count("v1_1_4/activity/merchandise/4"));
    }

    @Test
    public void vipChoiceListOpensTheActivityGoodsOfARow() throws Exception {
        // VipChoicelJuHeYeActivity is opened for activity 9 with the title shown on screen.
        Activity screen = StartExample.start(Screens.startedBy(caller -> VipChoicelJuHeYeActivity.startAction(caller, 9, "会员专享")));
        assertTrue(StartExample.screenText(screen).contains("会员专享"));

        // A row here opens ActivityGoodsDetailActivity with both skuId 92 and goodsId 9100.
        Intent detail = ShopLists.tap(screen, "会员专享保温杯");
        assertEquals(ActivityGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(92, detail.getIntExtra("skuId", 0));
        assertEquals(9100L, detail.getLongExtra("goodsId", 0));
    }

    @Test
    public void brandHotBuyShowsTheFirstBrandsGoodsAndABrandTabShowsThatBrands() throws Exception {
        // Opened for brand hot buy 8; the first brand's goods are shown without any tab being
        // tapped.
        Activity screen = StartExample.start(Screens.startedBy(caller -> BrandHotBuyActivity.startAction(caller, 8)));
        Intent detail = ShopLists.tap(screen, "精华液");
        assertNotNull(detail);
        assertEquals(510L, detail.getLongExtra("goodsId", 0));

        // Tapping the second brand's tab pages the ViewPager to item 1 and hides the bg view, and
        // that brand's goods then become tappable.
        ShopLists.tap(screen, "数码");
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_brand_hot_buy)).getCurrentItem());
        assertEquals(View.GONE, screen.findViewById(R.id.bg).getVisibility());
        assertEquals(810L, ShopLists.tap(screen, "蓝牙耳机").getLongExtra("goodsId", 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h240dp")
    public void ninePointNineShowsItsBandsAndATabMovesTheListToItsBand() throws Exception {
        Activity screen = StartExample.start(Screens.startedBy(NinePointNineActivity::startAction));
        assertTrue(StartExample.screenText(screen).contains("9.9包邮好物"));

        TabLayout tabs = screen.findViewById(R.id.tablayout);
        // Selecting a tab should scroll the ExpandableListView; running the looper lets the posted
        // scroll take effect.
        tabs.getTabAt(1).select();
        StartExample.runLooper();
        // the second band's header: two rows of the first band and its header come before it
        assertEquals(3, ((ExpandableListView) screen.findViewById(R.id.elv_listview)).getFirstVisiblePosition());
        assertTrue(StartExample.screenText(screen).contains("19.9包邮好物"));
    }

    @Test
    @Config(qualifiers = "w360dp-h160dp")
    public void ninePointNinesThirdTabMovesTheListToTheThirdBand() throws Exception {
        Activity screen = StartExample.start(Screens.startedBy(NinePointNineActivity::startAction));
        ((TabLayout) screen.findViewById(R.id.tablayout)).getTabAt(2).select();
        StartExample.runLooper();
        // three rows of the first band, two of the second, then the third band's header
        assertEquals(5, ((ExpandableListView) screen.findViewById(R.id.elv_listview)).getFirstVisiblePosition());
    }

    @Test
    public void memberChoiceListRefusedByTheServerLeavesNoSpinner() throws Exception {
        // A code 500 answer is a refusal in the response body, not a failed call.
        backend.reply("/v1_1_4/activity/merchandise/4", "{\"code\":500,\"message\":\"busy\"}");
        Activity screen = StartExample.start(Screens.startedBy(caller -> NormalJuHeYeActivity.startAction(caller, 4, "惊喜钜惠")));
        // The loading dialog must be dismissed after the refusal, and the screen must stay open.
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing() && !screen.isFinishing());
    }

    @Test
    public void aVipChoiceListTheServerRefusesTakesTheSpinnerDown() throws Exception {
        backend.reply("/v1_1_4/activity/merchandise/9", "{\"code\":500}");
        Activity screen = StartExample.start(Screens.startedBy(caller -> VipChoicelJuHeYeActivity.startAction(caller, 9, "会员专享")));
        // Waiting for the request and then running the looper lets the refusal be handled before
        // the text is read.
        Screens.idleUntil(() -> backend.count("v1_1_4/activity/merchandise/9") == 1);
        StartExample.runLooper();
        // The loading text must be gone once the refusal has been handled.
        assertFalse(StartExample.screenText(screen).contains("加载中..."));
    }
}
