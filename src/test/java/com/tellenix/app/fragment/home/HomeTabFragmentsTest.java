/*
 * Builds each home tab through SkipFragmentFactory from a redirect type and param JSON, then hosts
 * it with Screens.host or TabHostActivity.host. It answers the tab's requests with canned replies
 * and checks rows, request queries and the screens that taps open. The jd_home test instead starts
 * JingDongAllianceActivity with a skipType extra. Every test starts with a stored token, list rows
 * are tapped only after the list is measured and laid out by hand, and each started screen is read
 * from the Robolectric shadow's queue. Paging tests compare request paths, so the query order and
 * the & after pageNum matter.
 */
package com.tellenix.app.fragment.home;

import com.tellenix.app.testing.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tellenix.app.R;
import com.tellenix.app.activity.jingdong.JingDongAllianceActivity;
import com.tellenix.app.activity.shop.ButtonNormalJuHeYeActivity;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.fragment.TabHostActivity;
import com.tellenix.app.fragment.cps.CPSAggregateListFragment;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SkipFragmentFactory;
import com.tellenix.app.util.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import server.BackendStandIn;

/** The home tabs that SkipFragmentFactory makes from the server's redirect types, each against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class HomeTabFragmentsTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Only the token is set, not the login flag. A tap that needs login still goes to
     * LoginActivity, as in the gift list test, while the web tab can hand over t-9.
     */
    @Before
    public void loggedIn() {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
    }

    /**
     * A new factory is made for each tab: redirectType picks the fragment and paramJson carries
     * its id.
     */
    private static Fragment tab(String redirectType, String paramJson) {
        return new SkipFragmentFactory().createFragment(redirectType, paramJson);
    }

    /**
     * findViewById casts by return type, so the caller's variable decides the view class.
     */
    private static RecyclerView list(Activity host, int id) {
        return host.findViewById(id);
    }

    @Test
    public void videoRecommendTabListsTheCategorysVideosAfterItsEntryCard() throws Exception {
        backend.reply("/v1_1_4/video/recommend/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":["
                + "{\"id\":1,\"title\":\"a\",\"sales\":3},{\"id\":2,\"title\":\"b\",\"sales\":4}]}}");
        RecyclerView list = list(Screens.host(tab("video_recommend", "{\"id\":\"17\"}")), R.id.duo_goods_recommend_list_rv);

        Screens.idleUntil(() -> list.getAdapter().getItemCount() > 0);

        // the entry card that opens the full list, then the two videos
        assertEquals(3, list.getAdapter().getItemCount());
        // The param id 17 becomes the categoryId query parameter.
        assertTrue(backend.last("v1_1_4/video/recommend/list").path.contains("categoryId=17"));
    }

    @Test
    public void jdHomeShowsItsShortcutGridAndRecommendedGoods() throws Exception {
        backend.reply("/v1_1_4/goodMerchandise/jd/index", "{\"code\":200,\"data\":{\"shortcutList\":[{\"uiType\":\"1\","
                + "\"typeList\":[{\"imgUrl\":\"a.png\",\"redirectType\":\"web\"},{\"imgUrl\":\"b.png\"}]}]}}");
        backend.reply("/v1_1_4/goodMerchandise/jd/recommendList", "{\"code\":200,\"total\":1,\"data\":{\"list\":["
                + "{\"skuId\":\"11\",\"name\":\"x\"},{\"skuId\":\"12\",\"name\":\"y\"}]}}");
        // The activity is built from an intent carrying the skipType extra rather than from a
        // factory tab, so the whole activity with its jd_home page is under test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JingDongAllianceActivity.class).putExtra("skipType", "jd_home");
        Activity host = Robolectric.buildActivity(JingDongAllianceActivity.class, intent).setup().get();
        RecyclerView goods = list(host, R.id.recommend_goods_rv);
        LinearLayout grids = host.findViewById(R.id.discount_type_ll);

        // Both the goods and the shortcut grid must arrive; they come from two separate requests.
        Screens.idleUntil(() -> goods.getAdapter().getItemCount() == 2 && grids.getChildCount() > 0);

        assertEquals(2, goods.getAdapter().getItemCount());
        // One shortcut entry of uiType 1, holding two images, gives one grid child.
        assertEquals(1, grids.getChildCount());
        assertTrue(backend.last("v1_1_4/goodMerchandise/jd/recommendList").path.contains("pageNum=1"));
    }

    @Test
    public void jdAggregateListsTheEliteGoodsAndNamesTheTitle() throws Exception {
        backend.reply("/v1_1_4/goodMerchandise/jd/aggregate/detail/5", "{\"code\":200,\"total\":1,\"data\":{\"list\":["
                + "{\"skuId\":\"11\",\"aggregateName\":\"Picks\"}]}}");
        CPSAggregateListFragment tab = (CPSAggregateListFragment) tab("jd_aggregate", "{\"id\":\"5\"}");
        // A one-element array lets the listener lambda store the title, since a lambda cannot
        // assign a local.
        String[] title = new String[1];
        tab.setTitleBackListener(t -> title[0] = t);
        RecyclerView list = list(Screens.host(tab), R.id.recommend_goods_rv);

        Screens.idleUntil(() -> list.getAdapter().getItemCount() > 0);

        assertEquals(1, list.getAdapter().getItemCount());
        // The title comes from the first goods' aggregateName.
        assertEquals("Picks", title[0]);
    }

    @Test
    public void merchandiseAggregateOpensTheTappedGoods() throws Exception {
        backend.reply("/v1_1_4/merchandiseAggregate/merchandise/9", "{\"code\":200,\"data\":{\"pages\":1,\"list\":["
                + "{\"merchandiseId\":301,\"imgJson\":\"[]\"},{\"merchandiseId\":302,\"imgJson\":\"[]\"}]}}");
        TabHostActivity host = TabHostActivity.host(tab("merchandise_aggregate", "{\"id\":\"9\"}"));
        RecyclerView list = list(host, R.id.for_you_recommend_rv);
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // measure(0, 0) passes unspecified specs; the layout then gives the list a 1080 by 1920
        // frame so row 1 has a holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 is the second goods, merchandiseId 302, compared as text whatever the extra's
        // type.
        assertEquals("302", String.valueOf(next.getExtras().get("goodsId")));
    }

    @Test
    public void activityAggregateListsTheActivitysGoods() throws Exception {
        backend.reply("/v1_1_4/activity/merchandise/44", "{\"code\":200,\"data\":{\"pages\":1,\"list\":["
                + "{\"merchandiseId\":1,\"name\":\"a\"},{\"merchandiseId\":2,\"name\":\"b\"},{\"merchandiseId\":3,\"name\":\"c\"}]}}");
        RecyclerView list = list(Screens.host(tab("activity_aggregate", "{\"id\":\"44\",\"name\":\"Sale\"}")), R.id.rv_grnera);

        Screens.idleUntil(() -> list.getAdapter().getItemCount() > 0);

        // All three goods of the single page are shown.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void expiredLoginOnAnAggregateSendsTheUserToLogin() throws Exception {
        // Code 403 from the aggregate request is the expired-login answer that this test expects
        // to lead to login.
        backend.reply("/v1_1_4/merchandiseAggregate/merchandise/9", "{\"code\":403,\"message\":\"expired\"}");
        FragmentActivity host = Screens.host(tab("merchandise_aggregate", "{\"id\":\"9\"}"));

        // peek waits without taking the intent, so getNextStartedActivity below still finds it.
        Screens.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);

        Intent next = shadowOf(host).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void giftListLoadsItsPageAndSendsALoggedOutTapToLogin() throws Exception {
        FragmentActivity host = TabHostActivity.host(tab("gift_list", "{\"id\":\"#/gifts\"}"));
        WebView web = host.findViewById(R.id.webView);

        // The loaded address is a fixed base with the param id appended, hash part included.
        assertEquals("https://h5.mall.example/#/gifts", shadowOf(web).getLastLoadedUrl());
        // The bridge the page registered under jsForAndroid is called through reflection, as the
        // page's script would call it. setAccessible lets the call through whatever the access of
        // the declaring class.
        Object bridge = shadowOf(web).getJavascriptInterface("jsForAndroid");
        Method open = bridge.getClass().getDeclaredMethod("openGiftDetail", String.class);
        open.setAccessible(true);
        open.invoke(bridge, "{\"id\":12}");

        assertTrue(shadowOf(host).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void webTabGivesTheTokenOnlyToTheAppsOwnPages() throws Exception {
        FragmentActivity host = TabHostActivity.host(tab("web", "{\"id\":\"act/spring\"}"));
        WebView web = host.findViewById(R.id.webView);
        assertEquals("https://h5.shop.example/act/spring", shadowOf(web).getLastLoadedUrl());

        // A finished page from another host leaves the last load unchanged, so no token script is
        // sent to it.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://elsewhere.example/page");
        assertEquals("https://h5.shop.example/act/spring", shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebViewClient().onPageFinished(web, "https://h5.shop.example/act/spring");
        // For the app's own page, the client loads a getToken call carrying the stored t-9.
        assertEquals("javascript:getToken('t-9')", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void merchandiseCategoryShowsTenChildrenAndExpandsAndFoldsTheRest() throws Exception {
        StringBuilder children = new StringBuilder();
        // Twelve children, with ids and names 1 to 12, two more than the ten rows first shown.
        for (int i = 1; i <= 12; i++) {
            children.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"c").append(i).append("\"}");
        }
        backend.reply("/v1_1_4/merchandise/category/list/8", "{\"code\":200,\"data\":[" + children + "]}");
        backend.reply("/v1_1_4/merchandise/listByCategory", "{\"code\":200,\"data\":{\"resPageInfo\":{\"pages\":1,\"list\":[{\"id\":5,\"imgJson\":\"[]\"}]}}}");
        TabHostActivity host = TabHostActivity.host(tab("merchandise_home_category", "{\"id\":\"8\"}"));
        RecyclerView top = list(host, R.id.merchandise_top_rv);
        RecyclerView goods = list(host, R.id.merchandise_best_recommend_rv);
        Screens.idleUntil(() -> top.getAdapter().getItemCount() == 10 && goods.getAdapter().getItemCount() == 1);
        assertEquals(10, top.getAdapter().getItemCount());
        // The goods request carries the param id 8 as parentCategoryId.
        assertTrue(backend.last("v1_1_4/merchandise/listByCategory").path.contains("parentCategoryId=8"));

        // Row 9, the tenth of the ten shown, expands the list.
        tapItem(top, 9);
        // all twelve, then the fold entry
        assertEquals(13, top.getAdapter().getItemCount());
        // Row 12 is then the fold entry, which puts the list back to ten rows.
        tapItem(top, 12);
        assertEquals(10, top.getAdapter().getItemCount());
        // Row 2 is the third child, id 3, which becomes merchandiseCategoryLv2Id.
        tapItem(top, 2);
        Intent next = shadowOf(host).getNextStartedActivity();
        // the third child's list, through ClassificationsListActivity
        assertEquals(ButtonNormalJuHeYeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("merchandiseCategoryLv2Id", 0));
    }

    @Test
    public void takeoutTabListsItsMerchandiseWithoutTheTravelGrid() throws Exception {
        backend.reply("/v1_1_4/epidemic/merchandise/takeout", "{\"code\":200,\"data\":[{\"imgUrl\":\"a.png\"},{\"imgUrl\":\"b.png\"}]}");
        FragmentActivity host = Screens.host(tab("takeout", ""));
        RecyclerView list = list(host, R.id.epidemic_trip_list_rv);

        Screens.idleUntil(() -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getItemCount());
        // The takeout type hides the top grid and lists both items below.
        assertEquals(View.GONE, host.findViewById(R.id.epidemic_top_gird_rv).getVisibility());
    }

    @Test
    public void travelTabPutsTheFirstFourInTheGridAndTheRestBelow() throws Exception {
        // Six empty items: four fill the grid and two go below.
        backend.reply("/v1_1_4/epidemic/merchandise/yq_travel", "{\"code\":200,\"data\":[{},{},{},{},{},{}]}");
        FragmentActivity host = Screens.host(tab("yq_travel", ""));
        RecyclerView grid = list(host, R.id.epidemic_top_gird_rv);
        RecyclerView below = list(host, R.id.epidemic_trip_list_rv);

        Screens.idleUntil(() -> grid.getAdapter() != null);

        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(2, below.getAdapter().getItemCount());
    }

    @Test
    public void epidemicAssistantShowsTotalsTheProvinceAndItsTabs() throws Exception {
        // modifyTime is in seconds, hence currentTimeMillis divided by 1000.
        backend.reply("/v1_1_4/epidemic/statistics/total", "{\"code\":200,\"data\":{\"confirmedCount\":120,"
                + "\"confirmedIncr\":5,\"deadIncr\":-2,\"modifyTime\":" + (System.currentTimeMillis() / 1000) + "}}");
        backend.reply("/v1_1_4/epidemic/statistics/location", "{\"code\":200,\"data\":{\"province\":{\"provinceName\":\"P\","
                + "\"currentConfirmedCount\":\"7\"}}}");
        backend.reply("/v1_1_4/epidemic/tab", "{\"code\":200,\"data\":[{\"title\":\"Trip\",\"redirectType\":\"yq_travel\"},"
                + "{\"title\":\"Takeout\",\"redirectType\":\"takeout\"}]}");
        FragmentActivity host = Screens.host(tab("epidemic", ""));
        ViewPager pages = host.findViewById(R.id.epidemic_assistant_container_vp);

        // Waits for both the tabs' adapter and the province name, which come from different
        // requests.
        Screens.idleUntil(() -> pages.getAdapter() != null && "P".contentEquals(((TextView) host.findViewById(R.id.show_province_tv)).getText()));

        assertEquals("120", text(host, R.id.all_have_num_tv));
        // Increments are checked by their ending only: 5 shows with a plus sign, and -2 keeps its
        // minus.
        assertTrue(text(host, R.id.all_add_have_num_tv).endsWith("+5"));
        assertTrue(text(host, R.id.yesterday_add_dead_num_tv).endsWith("-2"));
        assertEquals("7", text(host, R.id.province_add_num_tv));
        // The location reply holds only a province, so the city row is gone.
        assertEquals(View.GONE, host.findViewById(R.id.show_city_tv).getVisibility());
        // Two epidemic tabs in the reply give two pager pages.
        assertEquals(2, pages.getAdapter().getCount());
        assertTrue(backend.last("v1_1_4/epidemic/statistics/location").path.contains("areaCode=330110"));
    }

    private static String text(Activity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /**
     * An exact 1080 by 4000 frame is tall enough for the expanded category list's rows to get
     * holders. A missing holder fails with the position named rather than with a null pointer.
     */
    private static void tapItem(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        holder.itemView.performClick();
    }

    @Test
    public void aWeChatPayPageWithoutARedirectLoadsAsItIs() throws Exception {
        FragmentActivity host = TabHostActivity.host(tab("web", "{\"id\":\"act/spring\"}"));
        WebView web = host.findViewById(R.id.webView);
        // A pay page address with no redirect parameter in its query.
        String pay = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=wx1&package=2";

        // Returns true: the client takes the load over and, with nothing to add, loads the address
        // unchanged.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pay));

        assertEquals(pay, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aNewSortOfTheCategorysGoodsStartsAgainAtTheFirstPage() throws Exception {
        // pages 3 lets the load more ask for page 2 before the sort is changed.
        backend.reply("/v1_1_4/merchandise/listByCategory", "{\"code\":200,\"data\":{\"resPageInfo\":{\"pages\":3,\"list\":[{\"id\":5,\"imgJson\":\"[]\"}]}}}");
        TabHostActivity host = TabHostActivity.host(tab("merchandise_home_category", "{\"id\":\"8\"}"));
        RecyclerView goods = list(host, R.id.merchandise_best_recommend_rv);
        Screens.idleUntil(() -> goods.getAdapter().getItemCount() == 1);

        ((SmartRefreshLayout) host.findViewById(R.id.merchandise_best_recommend_srl)).autoLoadMore();
        Screens.idleUntil(() -> backend.count("v1_1_4/merchandise/listByCategory") == 2);
        // Tapping all_sale_tv sorts by sales, which must start again at page 1 rather than go on
        // to page 3.
        Clicks.click(host.findViewById(R.id.all_sale_tv));
        Screens.idleUntil(() -> backend.count("v1_1_4/merchandise/listByCategory") == 3);

        String sorted = backend.last("v1_1_4/merchandise/listByCategory").path;
        // The path is the assertion message, so a failure shows the query that was sent.
        assertTrue(sorted, sorted.contains("sales") && sorted.contains("pageNum=1&"));
    }

    @Test
    public void anActivityAggregateTheServerRefusesClosesTheLoadingDialog() throws Exception {
        backend.reply("/v1_1_4/activity/merchandise/44", "{\"code\":500,\"message\":\"系统繁忙\"}");
        Screens.host(tab("activity_aggregate", "{\"id\":\"44\",\"name\":\"Sale\"}"));
        // The latest dialog right after hosting is taken as the loading dialog shown for the first
        // request.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // Code 500 must still close the dialog once the refusal is handled.
        Screens.idleUntil(() -> !loading.isShowing());

        assertFalse(loading.isShowing());
    }

    @Test
    public void aMerchandiseAggregatePageThatFailsIsAskedForAgainOnTheNextLoadMore() throws Exception {
        // pages 3 keeps load more open after page 1.
        String page = "{\"code\":200,\"data\":{\"pages\":3,\"list\":[{\"merchandiseId\":301,\"imgJson\":\"[]\"}]}}";
        backend.reply("/v1_1_4/merchandiseAggregate/merchandise/9", page);
        TabHostActivity host = TabHostActivity.host(tab("merchandise_aggregate", "{\"id\":\"9\"}"));
        RecyclerView list = list(host, R.id.for_you_recommend_rv);
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        SmartRefreshLayout refresh = host.findViewById(R.id.for_you_recommend_srl);

        // A body that is not JSON makes the page 2 load fail.
        backend.reply("/v1_1_4/merchandiseAggregate/merchandise/9", "not json");
        refresh.autoLoadMore();
        Screens.idleUntil(() -> backend.count("v1_1_4/merchandiseAggregate/merchandise/9") == 2);
        Backend.settle();
        backend.reply("/v1_1_4/merchandiseAggregate/merchandise/9", page);
        refresh.autoLoadMore();
        Screens.idleUntil(() -> backend.count("v1_1_4/merchandiseAggregate/merchandise/9") == 3);

        String again = backend.last("v1_1_4/merchandiseAggregate/merchandise/9").path;
        // The failed page 2 did not advance the page counter, so the next load more asks for page
        // 2 again.
        assertTrue(again, again.contains("pageNum=2&"));
    }
}
