/*
 * Opens OtherOrderListActivity for category 7 and platform "tx", with stubbed equity-list and
 * recharge-record replies, and reaches the current page's list through the fragment manager. One
 * test checks the page count, the selected page and the first records request. Another recreates
 * the screen and checks that every new records request keeps category 7. A third makes a load-more
 * reply unreadable and checks that the next load-more asks for the same page again. shownList is
 * how each test reaches the list of whichever page is current.
 */
package com.tellenix.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellenix.app.R;
import com.tellenix.app.activity.mine.OtherOrderListActivity;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** OtherOrderListActivity's pages: an "all" page, then one per platform; the caller's platform opens with its orders. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class OtherOrderListFragmentTest {
    /**
     * A new rule per test, since JUnit makes a new instance of the class for each test method.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void theCallersPlatformPageListsItsRechargeOrders() throws Exception {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
        // Two entries in one category, with platforms "ax" and "tx"; together with the "all" page
        // that makes three pages.
        backend.reply("/v1_1_4/equity/list", "{\"code\":200,\"data\":{\"list\":[{\"categoryName\":\"Video\",\"name\":\"A\","
                + "\"equityRelationType\":\"ax\"},{\"categoryName\":\"Video\",\"name\":\"T\",\"equityRelationType\":\"tx\"}]}}");
        // pages is 1, so the list has nothing more to load after these two records.
        backend.reply("/v1_1_4/equity/recharge/record", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[{\"id\":1},{\"id\":2}]}}");
        OtherOrderListActivity host = Robolectric.buildActivity(OtherOrderListActivity.class,
                Screens.startedBy(caller -> OtherOrderListActivity.startAction(caller, 7, "tx"))).setup().get();
        ViewPager pages = host.findViewById(R.id.other_order_vp);
        // Checks for null before using the adapter, because the pager and its pages fill in only
        // after the equity list arrives.
        Screens.idleUntil(() -> pages.getAdapter() != null && shownList(host, pages) != null
                && shownList(host, pages).getAdapter().getItemCount() == 2);

        assertEquals(3, pages.getAdapter().getCount());
        // Index 0 is the "all" page and 1 is "ax", so 2 means the screen opened on "tx", the
        // platform passed to startAction.
        assertEquals(2, pages.getCurrentItem());
        assertEquals(2, shownList(host, pages).getAdapter().getItemCount());
        // The first records request is expected to carry the category, the platform and page 1.
        assertNotNull(backend.requested("/v1_1_4/equity/recharge/record?equityCategoryId=7&supportPlatform=tx&pageNum=1"));
    }

    @Test
    public void aRecreatedPlatformPageAsksForItsOwnCategorysOrdersAgain() throws Exception {
        backend.reply("/v1_1_4/equity/list", "{\"code\":200,\"data\":{\"list\":[{\"categoryName\":\"Video\",\"name\":\"A\","
                + "\"equityRelationType\":\"ax\"},{\"categoryName\":\"Video\",\"name\":\"T\",\"equityRelationType\":\"tx\"}]}}");
        backend.reply("/v1_1_4/equity/recharge/record", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[{\"id\":1},{\"id\":2}]}}");
        ActivityController<OtherOrderListActivity> screen = Robolectric.buildActivity(OtherOrderListActivity.class,
                Screens.startedBy(caller -> OtherOrderListActivity.startAction(caller, 7, "tx"))).setup();
        // Waits for the first records request and lets the backend finish, so the count taken next
        // covers only the first screen's traffic.
        Screens.idleUntil(() -> backend.count("v1_1_4/equity/recharge/record") > 0);
        Backend.settle();
        int before = backend.requests().size();

        screen.recreate();
        // Waits for at least two new requests, so the recreated screen's calls are in before the
        // list is read.
        Screens.idleUntil(() -> backend.requests().size() > before + 1);
        Backend.settle();

        // Only requests made after recreation, narrowed to records calls.
        List<String> asked = backend.requests().subList(before, backend.requests().size()).stream().map(p -> p.path)
                .filter(p -> p.startsWith("/v1_1_4/equity/recharge/record")).collect(Collectors.toList());
        // The "&" after 7 keeps another id from passing: "equityCategoryId=70&" does not contain
        // "equityCategoryId=7&".
        assertTrue(asked.toString(), asked.contains("/v1_1_4/equity/recharge/record?equityCategoryId=7&supportPlatform=tx&pageNum=1&pageSize=10")
                && asked.stream().allMatch(p -> p.contains("equityCategoryId=7&")));
    }

    @Test
    public void aRecordsPageThatFailsIsAskedForAgainOnTheNextLoadMore() throws Exception {
        // pages is 3, so after page 1 there is still more to load.
        String page = "{\"code\":200,\"data\":{\"pages\":3,\"list\":[{\"id\":1},{\"id\":2}]}}";
        // Only one platform here, so the pager holds the "all" page and "tx".
        backend.reply("/v1_1_4/equity/list", "{\"code\":200,\"data\":{\"list\":[{\"categoryName\":\"Video\",\"name\":\"T\",\"equityRelationType\":\"tx\"}]}}");
        backend.reply("/v1_1_4/equity/recharge/record", page);
        OtherOrderListActivity host = Robolectric.buildActivity(OtherOrderListActivity.class,
                Screens.startedBy(caller -> OtherOrderListActivity.startAction(caller, 7, "tx"))).setup().get();
        ViewPager pages = host.findViewById(R.id.other_order_vp);
        Screens.idleUntil(() -> pages.getAdapter() != null && shownList(host, pages) != null
                && shownList(host, pages).getAdapter().getItemCount() == 2);
        Backend.settle();
        View srl = shownList(host, pages);
        // Climbs from the list through its parents until it reaches the SmartRefreshLayout that
        // wraps it.
        while (!(srl instanceof SmartRefreshLayout)) {
            srl = (View) srl.getParent();
        }
        SmartRefreshLayout more = (SmartRefreshLayout) srl;

        int asked = backend.count("v1_1_4/equity/recharge/record");
        // The next records reply cannot be parsed, so the load-more that follows fails.
        backend.reply("/v1_1_4/equity/recharge/record", "not json");
        // autoLoadMore returns false when it does not start; mapping false to null makes the await
        // try again until a load actually begins.
        Screens.await(() -> more.autoLoadMore() ? true : null);
        // Exactly one more request: the failed load-more and nothing else.
        Screens.idleUntil(() -> backend.count("v1_1_4/equity/recharge/record") == asked + 1);
        Backend.settle();
        backend.reply("/v1_1_4/equity/recharge/record", page);
        Screens.await(() -> more.autoLoadMore() ? true : null);
        // Two rows from page 1 plus two from the retried page make four.
        Screens.idleUntil(() -> shownList(host, pages).getAdapter().getItemCount() == 4);

        String again = backend.last("v1_1_4/equity/recharge/record").path;
        // Asking for page 2 again, not 3, shows the failed attempt did not advance the page
        // number; the "&" keeps "pageNum=20" from matching.
        assertTrue(again, again.contains("pageNum=2&"));
    }

    private static RecyclerView shownList(OtherOrderListActivity host, ViewPager pages) {
        // Takes the first OtherOrderListFragment that has a view and whose user-visible hint is
        // set, relying on that hint marking the current page; returns null while none qualifies.
        return host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OtherOrderListFragment && f.getView() != null && f.getUserVisibleHint())
                .map(f -> (RecyclerView) f.getView().findViewById(R.id.other_order_list_rv)).findFirst().orElse(null);
    }
}
