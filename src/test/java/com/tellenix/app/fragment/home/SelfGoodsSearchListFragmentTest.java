/*
 * Opens SearchResultActivity for "tea" with only the own-shelf tab and drives
 * SelfGoodsSearchListFragment against canned replies for the merchandise search. openOwnTab
 * registers the one-tab list, starts the screen and waits until that fragment has a view. The
 * tests check three things. The loading dialog closes after an unparseable reply and after a
 * refused one with code 500. A failed next page is asked for again as page 2. A recreated screen
 * repeats the page-1 search with the same words.
 */
package com.tellenix.app.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellenix.app.R;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The search result's own-shelf tab: the goods found for the words typed, a page at a time. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class SelfGoodsSearchListFragmentTest {
    private static final String SEARCH = "/v1_1_4/merchandise/search";
    /**
     * total and pages are 3 with one item per reply, so load-more stays possible after each of the
     * first two pages.
     */
    private static final String PAGE = "{\"code\":200,\"data\":{\"total\":3,\"pages\":3,\"list\":[{\"id\":9,\"name\":\"b\",\"imgJson\":\"[]\"}]}}";

    @Rule
    public Backend backend = new Backend();

    /** Opens the search result for "tea" with the own-shelf tab only and returns that tab. */
    private SelfGoodsSearchListFragment openOwnTab() throws Exception {
        backend.reply("/v1_1_4/goodMerchandise/tabList", "{\"code\":200,\"data\":[{\"tab\":\"sanxi\",\"tabName\":\"Own\"}]}");
        SearchResultActivity host = Robolectric.buildActivity(SearchResultActivity.class,
                Screens.startedBy(caller -> SearchResultActivity.startAction(caller, "tea"))).setup().get();
        // The fragment is created once the tab list reply is handled, so it is polled for, and
        // requiring a view skips one that is not yet attached.
        return Screens.await(() -> host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SelfGoodsSearchListFragment && f.getView() != null)
                .map(f -> (SelfGoodsSearchListFragment) f).findFirst().orElse(null));
    }

    @Test
    public void aSearchThatFailsOrIsRefusedClosesTheLoadingDialog() throws Exception {
        backend.reply(SEARCH, "not json");
        SelfGoodsSearchListFragment own = openOwnTab();
        // Read before the reply is settled, so this is the dialog shown while the first search is
        // pending.
        Dialog loading = ShadowDialog.getLatestDialog();
        Backend.settle();

        assertFalse(loading.isShowing());
        // A body that is not JSON produces this fixed toast text rather than any message taken
        // from the reply.
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());

        // Code 500 is a parsed reply that the search refuses, and its dialog must close as well.
        backend.reply(SEARCH, "{\"code\":500,\"message\":\"busy\"}");
        ((SmartRefreshLayout) own.getView().findViewById(R.id.search_goods_all_srl)).autoRefresh();
        // The refresh opens a new dialog, and waiting until the latest dialog differs from the
        // first one picks out that second dialog.
        Dialog refreshing = Screens.await(() -> ShadowDialog.getLatestDialog() != loading ? ShadowDialog.getLatestDialog() : null);
        Backend.settle();

        assertFalse(refreshing.isShowing());
    }

    @Test
    public void aNextPageThatFailsIsAskedForAgainOnTheNextPull() throws Exception {
        backend.reply(SEARCH, PAGE);
        SelfGoodsSearchListFragment own = openOwnTab();
        // getData counts the goods only, unlike getItemCount, which can include header, footer or
        // empty views.
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) ((RecyclerView) own.getView().findViewById(R.id.rv_search_result)).getAdapter();
        SmartRefreshLayout more = own.getView().findViewById(R.id.search_goods_all_srl);
        Screens.idleUntil(() -> goods.getData().size() == 1);

        backend.reply(SEARCH, "not json");
        Screens.await(() -> more.autoLoadMore() ? true : null);
        // SEARCH.substring(1) drops the leading slash, which is the form given to count and last
        // here.
        Screens.idleUntil(() -> backend.count(SEARCH.substring(1)) == 2);
        Backend.settle();
        backend.reply(SEARCH, PAGE);
        Screens.await(() -> more.autoLoadMore() ? true : null);
        Screens.idleUntil(() -> goods.getData().size() == 2);

        // The retry asks for page 2 again rather than page 3, because the failed page did not
        // advance the page counter.
        String again = backend.last(SEARCH.substring(1)).path;
        assertTrue(again, again.contains("pageNum=2&"));
    }

    @Test
    public void theOwnTabSearchesTheSameWordsWhenTheScreenIsRecreated() throws Exception {
        backend.reply("/v1_1_4/goodMerchandise/tabList", "{\"code\":200,\"data\":[{\"tab\":\"sanxi\",\"tabName\":\"Own\"}]}");
        // One reply body serves both the first screen and the recreated one, so the second search
        // gets the same single item.
        backend.reply(SEARCH, PAGE);
        ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class,
                Screens.startedBy(caller -> SearchResultActivity.startAction(caller, "tea"))).setup();
        Screens.idleUntil(() -> backend.count(SEARCH.substring(1)) == 1);
        Backend.settle();

        controller.recreate();

        BaseQuickAdapter<?, ?> shown = Screens.await(() -> controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SelfGoodsSearchListFragment && f.getView() != null).findFirst()
                .map(f -> (BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(R.id.rv_search_result)).getAdapter()).orElse(null));
        Screens.idleUntil(() -> shown.getData().size() == 1);
        assertEquals(2, backend.count(SEARCH.substring(1)));
        // The own-shelf search sends the words as name, followed by pageNum=1 and pageSize=10.
        assertEquals(SEARCH + "?name=tea&pageNum=1&pageSize=10", backend.last(SEARCH.substring(1)).path);
    }
}
