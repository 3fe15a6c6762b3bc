/*
 * Drives a withdraw records tab against the backend rule. Each list test hosts the tab and waits
 * for the one-record first page. It then triggers load-more through the SmartRefreshLayout and
 * reads the recorded request body to check which pageNum was asked for. The last test starts
 * WithDrawRecordActivity, recreates it and counts requests by the query field of their bodies, one
 * count per tab status.
 */
package com.tellenix.app.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellenix.app.R;
import com.tellenix.app.activity.WithDrawRecordActivity;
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

/** A withdraw records tab: its first page, the pages a load-more adds below it, and the tabs of a re-created screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class WithdrawRecordListFragmentTest {
    /**
     * The page reports three pages, so after the first one a load-more still has pages to fetch;
     * each page holds one record.
     */
    private static final String PAGE = "{\"code\":200,\"data\":{\"pages\":3,\"list\":[{\"statusCn\":\"已到账\","
            + "\"withdrawAmount\":5000,\"withdrawTime\":\"2026-01-02 10:30\",\"withdrawTitle\":\"提现到银行卡\"}]}}";

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aLoadMoreAsksForTheNextPageAndAddsItsRecordsBelowTheFirst() throws Exception {
        backend.reply("/v1_1_4/cash/withdraw/history", PAGE);
        // The empty string is the status this tab queries; asked() matches it against the query
        // field of each body.
        WithdrawRecordListFragment tab = new WithdrawRecordListFragment("");
        Screens.host(tab);
        Screens.idleUntil(() -> records(tab).getData().size() == 1);

        // Pages 1 and 2 each add one record, so the adapter grows from 1 to 2.
        refresh(tab).autoLoadMore();
        Screens.idleUntil(() -> records(tab).getData().size() == 2);

        assertEquals(2, records(tab).getData().size());
        // The recorded body is JSON, so the next page shows up in it as pageNum 2.
        String asked = backend.posted("v1_1_4/cash/withdraw/history");
        assertTrue(asked, asked.contains("\"pageNum\":2"));
    }

    @Test
    public void aRecordsPageThatFailsIsAskedForAgainOnTheNextLoadMore() throws Exception {
        backend.reply("/v1_1_4/cash/withdraw/history", PAGE);
        WithdrawRecordListFragment tab = new WithdrawRecordListFragment("");
        Screens.host(tab);
        Screens.idleUntil(() -> records(tab).getData().size() == 1);

        // The second page's body will not parse, so that load-more fails and appends nothing.
        backend.reply("/v1_1_4/cash/withdraw/history", "not json");
        refresh(tab).autoLoadMore();
        Screens.idleUntil(() -> backend.count("v1_1_4/cash/withdraw/history") == 2);
        Backend.settle();
        backend.reply("/v1_1_4/cash/withdraw/history", PAGE);
        // The ternary turns a refused autoLoadMore into null, so the wait repeats until the layout
        // starts a new load-more.
        Screens.await(() -> refresh(tab).autoLoadMore() ? true : null);
        Screens.idleUntil(() -> backend.count("v1_1_4/cash/withdraw/history") == 3);

        String again = backend.posted("v1_1_4/cash/withdraw/history");
        // The failed page was not counted as loaded: the third request asks for page 2 again, not
        // page 3.
        assertTrue(again, again.contains("\"pageNum\":2"));
    }

    @Test
    public void theRecordsComeBackWhenTheScreenIsRecreated() throws Exception {
        backend.reply("/v1_1_4/cash/withdraw/history", PAGE);
        ActivityController<WithDrawRecordActivity> page = Robolectric.buildActivity(WithDrawRecordActivity.class,
                Screens.startedBy(WithDrawRecordActivity::startAction)).setup();
        Screens.await(() -> Screens.withText(page.get().getWindow().getDecorView(), "提现到银行卡"));

        page.recreate();
        // Waits for the second request of each status, one from the first screen and one from the
        // rebuilt one.
        Screens.idleUntil(() -> asked("") == 2 && asked("withdrawing") == 2);

        assertNotNull(Screens.await(() -> Screens.withText(page.get().getWindow().getDecorView(), "提现到银行卡")));
        // the shown tab and its neighbour each ask again for their own status
        assertEquals(2, asked(""));
        assertEquals(2, asked("withdrawing"));
    }

    /**
     * Counts every request recorded so far whose body has a query field equal to the given status.
     */
    private long asked(String cashStatus) {
        return backend.requests().stream().filter(r -> r.body.contains("\"query\":\"" + cashStatus + "\"")).count();
    }

    /**
     * The records list is the RecyclerView rv_grnera, and its adapter holds the rows loaded so
     * far.
     */
    private static BaseQuickAdapter<?, ?> records(WithdrawRecordListFragment tab) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) tab.getView().findViewById(R.id.rv_grnera)).getAdapter();
    }

    private static SmartRefreshLayout refresh(WithdrawRecordListFragment tab) {
        return tab.getView().findViewById(R.id.fresh);
    }
}
