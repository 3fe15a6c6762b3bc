/*
 * Tests the local tab of SearchResultActivity with the location permission granted and the shadow
 * location client fixed in Hangzhou before each test. openLocalTab() registers a tab list holding
 * only the local tab and opens the search for "tea". It returns the fragment once its view exists
 * and the first goods search has been counted. The tests feed unparseable, error-code or one-item
 * pages through the Backend rule, drive the SmartRefreshLayout's refresh and load-more, and check
 * the loading dialogs, the paging and the keyword kept after a recreate.
 */
package com.tellenix.app.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.SearchResultActivity;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowAMapLocationClient;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.PermissionConstants;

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

/** The search result's local tab, located in Hangzhou: the local goods found near the fix, a page at a time. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowRetrofitPlatform.class, ShadowAMapLocationClient.class})
public class LocalBestGoodsSearchListFragmentTest {
    // Request counts and lookups use this path without its leading slash.
    private static final String SEARCH = "/v1_1_4/local/goods/search";
    // One item per page with pages 3, so after page 1 there are still pages left to load.
    private static final String PAGE = "{\"code\":200,\"data\":{\"total\":3,\"pages\":3,\"list\":[{\"id\":40,\"name\":\"tea\",\"imgJson\":\"[]\"}]}}";

    @Rule
    public Backend backend = new Backend();

    @Before
    public void locatedInHangzhou() {
        // Both the permission and the fix are set before any screen opens, so the tab can locate
        // before it searches.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.LOCATION);
        ShadowAMapLocationClient.fix = ShadowAMapLocationClient.at(30.27, 120.15);
    }

    /** Opens the search result for "tea" with the local tab only and returns that tab once it has asked for its goods. */
    private LocalBestGoodsSearchListFragment openLocalTab() throws Exception {
        backend.reply("/v1_1_4/goodMerchandise/tabList", "{\"code\":200,\"data\":[{\"tab\":\"local\",\"tabName\":\"Local\"}]}");
        SearchResultActivity host = Robolectric.buildActivity(SearchResultActivity.class,
                Screens.startedBy(caller -> SearchResultActivity.startAction(caller, "tea"))).setup().get();
        // Polls until the local fragment has a view, with null meaning not there yet.
        LocalBestGoodsSearchListFragment local = Screens.await(() -> host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LocalBestGoodsSearchListFragment && f.getView() != null)
                .map(f -> (LocalBestGoodsSearchListFragment) f).findFirst().orElse(null));
        Screens.idleUntil(() -> backend.count(SEARCH.substring(1)) == 1);
        return local;
    }

    @Test
    public void aSearchThatFailsOrIsRefusedClosesTheLoadingDialog() throws Exception {
        // An unparseable body takes the request down its failure path.
        backend.reply(SEARCH, "not json");
        LocalBestGoodsSearchListFragment local = openLocalTab();
        // Taken right after opening, this is the dialog shown for the first search.
        Dialog loading = ShadowDialog.getLatestDialog();
        Backend.settle();

        assertFalse(loading.isShowing());
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());

        // A well-formed reply with code 500 covers the refused case.
        backend.reply(SEARCH, "{\"code\":500,\"message\":\"busy\"}");
        ((SmartRefreshLayout) local.getView().findViewById(R.id.search_goods_all_srl)).autoRefresh();
        // Waits for a dialog other than the first one, which is the one shown for the refresh.
        Dialog refreshing = Screens.await(() -> ShadowDialog.getLatestDialog() != loading ? ShadowDialog.getLatestDialog() : null);
        Backend.settle();

        assertFalse(refreshing.isShowing());
    }

    @Test
    public void aNextPageThatFailsIsAskedForAgainOnTheNextPull() throws Exception {
        backend.reply(SEARCH, PAGE);
        LocalBestGoodsSearchListFragment local = openLocalTab();
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) ((RecyclerView) local.getView().findViewById(R.id.rv_search_result)).getAdapter();
        SmartRefreshLayout more = local.getView().findViewById(R.id.search_goods_all_srl);
        Screens.idleUntil(() -> goods.getData().size() == 1);

        // Page 2's first request gets an unparseable body.
        backend.reply(SEARCH, "not json");
        // autoLoadMore() returns false when it cannot start; the lambda maps that to null, so the
        // wait repeats until a load-more begins.
        Screens.await(() -> more.autoLoadMore() ? true : null);
        // The second request is the failed page 2.
        Screens.idleUntil(() -> backend.count(SEARCH.substring(1)) == 2);
        Backend.settle();
        backend.reply(SEARCH, PAGE);
        Screens.await(() -> more.autoLoadMore() ? true : null);
        // The retried page adds one item, giving 2.
        Screens.idleUntil(() -> goods.getData().size() == 2);

        String again = backend.last(SEARCH.substring(1)).path;
        // The third request asks for page 2 again, so the failed page did not move the page number
        // on.
        assertTrue(again, again.contains("pageNum=2&"));
    }

    @Test
    public void theLocalTabSearchesTheSameWordsWhenTheScreenIsRecreated() throws Exception {
        backend.reply("/v1_1_4/goodMerchandise/tabList", "{\"code\":200,\"data\":[{\"tab\":\"local\",\"tabName\":\"Local\"}]}");
        backend.reply(SEARCH, PAGE);
        ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class,
                Screens.startedBy(caller -> SearchResultActivity.startAction(caller, "tea"))).setup();
        Screens.idleUntil(() -> backend.count(SEARCH.substring(1)) == 1);
        Backend.settle();

        // Recreating replaces the activity and its fragments, so the list is looked up again on
        // the new activity.
        controller.recreate();

        BaseQuickAdapter<?, ?> shown = Screens.await(() -> controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LocalBestGoodsSearchListFragment && f.getView() != null).findFirst()
                .map(f -> (BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(R.id.rv_search_result)).getAdapter()).orElse(null));
        Screens.idleUntil(() -> shown.getData().size() == 1);
        // One search from the first activity and one from the rebuilt tab.
        assertEquals(2, backend.count(SEARCH.substring(1)));
        String again = backend.last(SEARCH.substring(1)).path;
        // The rebuilt tab still searches for "tea".
        assertTrue(again, again.contains("keywords=tea&"));
    }
}
