/*
 * Checks a group-buy order page built from its status string and its SmartRefreshLayout. Each test
 * waits for a one-order first page, swaps the reply and starts a load-more or a refresh. It then
 * waits for the extra request and reads the result from the adapter, the latest toast and the
 * request path.
 */
package com.tellenix.app.fragment.spellGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellenix.app.R;
import com.tellenix.app.testing.Backend;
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
import org.robolectric.shadows.ShadowToast;

/** A page of my group-buy orders: the orders of its status, a page at a time. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class MySpellGroupOrderListFragmentTest {
    /**
     * Three pages of one order each, so load-more stays open after page 1.
     */
    private static final String PAGE = "{\"code\":200,\"data\":{\"pages\":3,\"list\":["
            + "{\"orderId\":81,\"status\":\"completed\",\"merchandiseName\":\"Kettle\"}]}}";

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void loggedIn() {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
    }

    @Test
    public void aPageThatFailsShowsTheNetworkErrorAndIsAskedForAgainOnTheNextLoadMore() throws Exception {
        backend.reply("/v1_1_4/order/pintuan/list", PAGE);
        // An empty status; the second test uses unpaid.
        MySpellGroupOrderListFragment page = new MySpellGroupOrderListFragment("");
        Screens.host(page);
        Screens.idleUntil(() -> orders(page).getData().size() == 1);

        // An unparseable body makes this load-more fail.
        backend.reply("/v1_1_4/order/pintuan/list", "not json");
        Screens.await(() -> refresh(page).autoLoadMore() ? true : null);
        Screens.idleUntil(() -> backend.count("v1_1_4/order/pintuan/list") == 2);
        Backend.settle();
        // The failure shows the app's network-error toast text.
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        backend.reply("/v1_1_4/order/pintuan/list", PAGE);
        Screens.await(() -> refresh(page).autoLoadMore() ? true : null);
        Screens.idleUntil(() -> backend.count("v1_1_4/order/pintuan/list") == 3);

        String again = backend.last("v1_1_4/order/pintuan/list").path;
        // The & after the 2 keeps a pageNum such as 20 from passing. Page 2 being asked for again
        // shows the failed load did not advance the page.
        assertTrue(again, again.contains("pageNum=2&"));
    }

    @Test
    public void aRefreshThatFindsNoOrdersLeftEmptiesTheList() throws Exception {
        backend.reply("/v1_1_4/order/pintuan/list", PAGE);
        MySpellGroupOrderListFragment page = new MySpellGroupOrderListFragment("unpaid");
        Screens.host(page);
        Screens.idleUntil(() -> orders(page).getData().size() == 1);

        // The refresh gets zero pages and an empty list.
        backend.reply("/v1_1_4/order/pintuan/list", "{\"code\":200,\"data\":{\"pages\":0,\"list\":[]}}");
        Screens.await(() -> refresh(page).autoRefresh() ? true : null);
        Screens.idleUntil(() -> backend.count("v1_1_4/order/pintuan/list") == 2);
        Backend.settle();

        // The refresh replaces the old order rather than keeping it, so the adapter ends empty.
        assertEquals(0, orders(page).getData().size());
    }

    private static BaseQuickAdapter<?, ?> orders(MySpellGroupOrderListFragment page) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) page.getView().findViewById(R.id.spellGroupOrderListRv)).getAdapter();
    }

    private static SmartRefreshLayout refresh(MySpellGroupOrderListFragment page) {
        return page.getView().findViewById(R.id.spellGroupOrderListSrl);
    }
}
