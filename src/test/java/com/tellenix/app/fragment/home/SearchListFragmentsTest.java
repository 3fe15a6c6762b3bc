/*
 * Drives SearchResultActivity for the word "tea" against canned backend replies, checking which
 * search each tab's list fragment sends and what its list does with the answer. search() registers
 * a five-tab list, starts the screen through startAction and waits until the pager has an adapter.
 * Each test registers its search reply before calling it, so the first load already has an answer.
 * The tests cover the all-shelves tab's rows and its JD click-through, the endpoint and query
 * parameter each other tab uses, and the retry of a failed next page. They also check that a
 * recreated screen repeats the same page-1 query.
 */
package com.tellenix.app.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellenix.app.R;
import com.tellenix.app.activity.jingdong.JDGoodsDetailsActivity;
import com.tellenix.app.activity.shop.SearchResultActivity;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** SearchResultActivity's tabs: each list fragment searches its own shelf for the words typed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class SearchListFragmentsTest {
    @Rule
    public Backend backend = new Backend();

    private SearchResultActivity search() throws Exception {
        // Five tabs, with all first; the second test selects pages 1 to 4 to reach the other four.
        backend.reply("/v1_1_4/goodMerchandise/tabList", "{\"code\":200,\"data\":[{\"tab\":\"all\",\"tabName\":\"All\"},"
                + "{\"tab\":\"sanxi\",\"tabName\":\"Own\"},{\"tab\":\"jd\",\"tabName\":\"JD\"},"
                + "{\"tab\":\"pinduoduo\",\"tabName\":\"PDD\"},{\"tab\":\"taobao\",\"tabName\":\"TB\"}]}");
        SearchResultActivity host = Robolectric.buildActivity(SearchResultActivity.class,
                Screens.startedBy(caller -> SearchResultActivity.startAction(caller, "tea"))).setup().get();
        // The tab list arrives asynchronously, and waiting for the pager's adapter makes sure the
        // tab fragments exist before callers look them up.
        Screens.idleUntil(() -> ((ViewPager) host.findViewById(R.id.vp_brand_hot_buy)).getAdapter() != null);
        return host;
    }

    @Test
    public void theAllTabListsEveryShelfsHitsAndOpensAJdHitAtJd() throws Exception {
        // One JD hit and one own-shelf hit are returned; the JD entry's skuId is a string, and the
        // detail intent later carries it on as a string extra.
        backend.reply("/v1_1_4/goodMerchandise/all/search", "{\"code\":200,\"data\":{\"pages\":1,\"list\":["
                + "{\"type\":\"jd\",\"skuId\":\"55\",\"name\":\"a\",\"imgJson\":\"[]\"},{\"type\":\"sanxi\",\"id\":9,\"name\":\"b\",\"imgJson\":\"[]\"}]}}");
        SearchResultActivity host = search();
        // The fragment is found by type among the activity's fragments; findFirst().get() fails
        // the test if no all-shelves fragment was created.
        RecyclerView list = host.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SearchGoodsAllListFragment)
                .findFirst().get().getView().findViewById(R.id.rv_search_result);
        // Waiting for both rows proves the reply was parsed and bound, not only sent.
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // The first page is pageNum=1 with pageSize=10, and the all-shelves search names its query
        // parameter keywords.
        assertEquals("/v1_1_4/goodMerchandise/all/search?keywords=tea&pageNum=1&pageSize=10",
                backend.requested("/v1_1_4/goodMerchandise/all/search"));

        // An exact 1080x1920 layout makes the RecyclerView bind holders, so row 0 can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = shadowOf(host).getNextStartedActivity();
        // Row 0 is the jd-typed hit, so the click goes to JDGoodsDetailsActivity with skuId "55"
        // and skipType jd_home rather than to an own-shelf detail.
        assertEquals(JDGoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("55", next.getStringExtra("skuId"));
        assertEquals("jd_home", next.getStringExtra("skipType"));
    }

    @Test
    public void theOwnJdAndTaobaoTabsSearchTheirOwnShelves() throws Exception {
        // Only the own-shelf search gets a reply body; the assertions below look only at which
        // paths were requested.
        backend.reply("/v1_1_4/merchandise/search", "{\"code\":200,\"data\":{\"total\":1,\"pages\":1,\"list\":[{\"id\":9,\"name\":\"b\",\"imgJson\":\"[]\"}]}}");
        SearchResultActivity host = search();
        ViewPager tabs = host.findViewById(R.id.vp_brand_hot_buy);
        // Selecting each page without smooth scrolling and then idling the main looper lets that
        // page's fragment start and send its search before the next page is chosen.
        for (int i = 1; i < 5; i++) {
            tabs.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // At least six requests are expected: the tab list, two all-shelves searches (the all tab
        // and PDD), and one each for own, JD and Taobao.
        Screens.idleUntil(() -> backend.requests().size() >= 6);

        // The own shelf names its query parameter name, while the JD and Taobao shelves use
        // keywords.
        assertNotNull(backend.requested("/v1_1_4/merchandise/search?name=tea&pageNum=1"));
        assertNotNull(backend.requested("/v1_1_4/goodMerchandise/jd/search?keywords=tea&pageNum=1"));
        assertNotNull(backend.requested("/v1_1_4/taobao/search?keywords=tea&pageNum=1"));
        // PDD has no search of its own: its tab asks the all-shelves search
        assertEquals(2, backend.count("v1_1_4/goodMerchandise/all/search"));
    }

    @Test
    public void anAllTabPageThatFailsIsAskedForAgainOnTheNextPull() throws Exception {
        // pages is 3 and each reply holds one row, so after the first page the footer still allows
        // a next one.
        String page = "{\"code\":200,\"data\":{\"pages\":3,\"list\":[{\"type\":\"sanxi\",\"id\":9,\"name\":\"b\",\"imgJson\":\"[]\"}]}}";
        backend.reply("/v1_1_4/goodMerchandise/all/search", page);
        SearchResultActivity host = search();
        View all = host.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SearchGoodsAllListFragment)
                .findFirst().get().getView();
        RecyclerView list = all.findViewById(R.id.rv_search_result);
        SmartRefreshLayout more = all.findViewById(R.id.search_goods_all_srl);
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 1);

        // An unparseable body makes the request for the second page fail.
        backend.reply("/v1_1_4/goodMerchandise/all/search", "not json");
        // autoLoadMore returns false when it does not start a load, so it is retried until it
        // does.
        Screens.await(() -> more.autoLoadMore() ? true : null);
        // A second request proves the failing page was really asked for before the good reply is
        // restored.
        Screens.idleUntil(() -> backend.count("v1_1_4/goodMerchandise/all/search") == 2);
        // Lets the failed reply reach the fragment before the good body is put back, so the
        // failure is what that page saw.
        Backend.settle();
        backend.reply("/v1_1_4/goodMerchandise/all/search", page);
        Screens.await(() -> more.autoLoadMore() ? true : null);
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 2);

        // The retry asks for pageNum=2 rather than 3, so the failed page was not counted as
        // loaded.
        String again = backend.last("v1_1_4/goodMerchandise/all/search").path;
        assertTrue(again, again.contains("pageNum=2&"));
    }

    @Test
    public void theAllTabSearchesTheSameWordsWhenTheScreenIsRecreated() throws Exception {
        // A single all tab keeps the screen to one list fragment, before and after recreation.
        backend.reply("/v1_1_4/goodMerchandise/tabList", "{\"code\":200,\"data\":[{\"tab\":\"all\",\"tabName\":\"All\"}]}");
        backend.reply("/v1_1_4/goodMerchandise/all/search", "{\"code\":200,\"data\":{\"pages\":1,\"list\":["
                + "{\"type\":\"sanxi\",\"id\":9,\"name\":\"b\",\"imgJson\":\"[]\"}]}}");
        ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class,
                Screens.startedBy(caller -> SearchResultActivity.startAction(caller, "tea"))).setup();
        // Exactly one search before recreation makes the count of two below mean one search per
        // screen instance.
        Screens.idleUntil(() -> backend.count("v1_1_4/goodMerchandise/all/search") == 1);
        Backend.settle();

        // recreate destroys and rebuilds the activity, and its fragments are restored from saved
        // state.
        controller.recreate();

        // Restored fragments can exist before their views, so filtering on getView() != null waits
        // for the one actually shown.
        RecyclerView shown = Screens.await(() -> controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchGoodsAllListFragment && f.getView() != null).findFirst()
                .map(f -> (RecyclerView) f.getView().findViewById(R.id.rv_search_result)).orElse(null));
        Screens.idleUntil(() -> shown.getAdapter().getItemCount() == 1);
        // The second search repeats keywords=tea with pageNum=1, so the words survived recreation
        // and paging started over.
        assertEquals(2, backend.count("v1_1_4/goodMerchandise/all/search"));
        assertEquals("/v1_1_4/goodMerchandise/all/search?keywords=tea&pageNum=1&pageSize=10",
                backend.last("v1_1_4/goodMerchandise/all/search").path);
    }
}
