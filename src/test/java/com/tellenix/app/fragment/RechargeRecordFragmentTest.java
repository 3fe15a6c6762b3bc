/*
 * Opens RechargeRecordActivity for kind 1 against a stubbed phone-recharge reply. Each test finds
 * the record's phone-number text, then walks up to the view with id fresh, a SmartRefreshLayout.
 * One test pulls to refresh twice and counts item decorations. One recreates the screen and checks
 * that every new order request carries a status. One makes a load-more reply unreadable and checks
 * the page is asked for again. One closes the screen while a refresh is still in flight. Each wait
 * is followed by Backend.settle before counts or paths are read.
 */
package com.tellenix.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellenix.app.R;
import com.tellenix.app.activity.RechargeRecordActivity;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A kind's recharge records, as the recharge record screen shows them under its status tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class RechargeRecordFragmentTest {

    /**
     * A new rule per test, since JUnit makes a new instance per test method.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * One completed phone record on a single page; the load-more test swaps the pages value with
     * String.replace.
     */
    private static final String TEL = "{\"code\":200,\"data\":{\"pages\":1,\"list\":[{\"name\":\"话费100元\","
            + "\"orderSn\":\"T1001\",\"telMobile\":\"13800001111\",\"status\":\"completed\",\"rechargePrice\":10000}]}}";

    @Test
    public void pullingTheRecordsAgainKeepsOneGapBetweenRows() throws Exception {
        backend.reply("/v1_1_4/recharge/order/tel", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[{\"name\":\"话费100元\","
                + "\"orderSn\":\"T1001\",\"telMobile\":\"13800001111\",\"status\":\"completed\",\"rechargePrice\":10000}]}}");
        RechargeRecordActivity activity = Robolectric.buildActivity(RechargeRecordActivity.class,
                Screens.startedBy(caller -> RechargeRecordActivity.startAction(caller, 1))).setup().get();
        // The phone-number text is the first sign that the reply was bound into a row.
        View number = Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "充值号码：13800001111"));
        assertNotNull(number);
        Backend.settle();
        // The cast expects the parent of what Screens.row returns to be the RecyclerView.
        RecyclerView list = (RecyclerView) Screens.row(number).getParent();
        View fresh = list;
        // Walks up to the view with id fresh, which the loop below treats as a SmartRefreshLayout.
        while (fresh.getId() != R.id.fresh) {
            fresh = (View) fresh.getParent();
        }

        // Two pulls, each waiting for exactly one new request, so every refresh has been answered
        // and bound before the decoration count is read.
        for (int pull = 1; pull <= 2; pull++) {
            int asked = backend.count("v1_1_4/recharge/order/tel");
            ((SmartRefreshLayout) fresh).autoRefresh();
            Screens.idleUntil(() -> backend.count("v1_1_4/recharge/order/tel") == asked + 1);
            Backend.settle();
        }

        // One decoration after two refreshes means a refresh does not add another gap on top of
        // the existing one.
        assertEquals(1, list.getItemDecorationCount());
    }

    @Test
    public void aRecreatedRecordsScreenAsksForEachPagesKindWithItsStatus() throws Exception {
        backend.reply("/v1_1_4/recharge/order/tel", TEL);
        ActivityController<RechargeRecordActivity> screen = Robolectric.buildActivity(RechargeRecordActivity.class,
                Screens.startedBy(caller -> RechargeRecordActivity.startAction(caller, 1))).setup();
        Screens.await(() -> Screens.withText(screen.get().getWindow().getDecorView(), "充值号码：13800001111"));
        Backend.settle();
        // Requests made before this point belong to the first screen and are left out below.
        int before = backend.requests().size();

        screen.recreate();
        // Seeing the number again means the recreated screen has loaded its list.
        Screens.await(() -> Screens.withText(screen.get().getWindow().getDecorView(), "充值号码：13800001111"));
        Backend.settle();

        List<String> asked = backend.requests().subList(before, backend.requests().size()).stream().map(p -> p.path)
                .filter(p -> p.startsWith("/v1_1_4/recharge/order/")).collect(Collectors.toList());
        // The emptiness check matters because allMatch is true on an empty list, so a screen that
        // asked nothing would otherwise pass.
        assertTrue(asked.toString(), !asked.isEmpty() && asked.stream().allMatch(p -> p.contains("status=")));
    }

    @Test
    public void aPhoneRecordsPageThatFailsIsAskedForAgainOnTheNextLoadMore() throws Exception {
        // Three pages, so load-more has a next page to ask for.
        String page = TEL.replace("\"pages\":1", "\"pages\":3");
        backend.reply("/v1_1_4/recharge/order/tel", page);
        RechargeRecordActivity activity = Robolectric.buildActivity(RechargeRecordActivity.class,
                Screens.startedBy(caller -> RechargeRecordActivity.startAction(caller, 1))).setup().get();
        View fresh = Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "充值号码：13800001111"));
        Backend.settle();
        while (fresh.getId() != R.id.fresh) {
            fresh = (View) fresh.getParent();
        }
        SmartRefreshLayout more = (SmartRefreshLayout) fresh;

        int asked = backend.count("v1_1_4/recharge/order/tel");
        backend.reply("/v1_1_4/recharge/order/tel", "not json");
        // A false from autoLoadMore, meaning no load began, becomes null so the await keeps
        // trying.
        Screens.await(() -> more.autoLoadMore() ? true : null);
        Screens.idleUntil(() -> backend.count("v1_1_4/recharge/order/tel") == asked + 1);
        Backend.settle();
        backend.reply("/v1_1_4/recharge/order/tel", page);
        Screens.await(() -> more.autoLoadMore() ? true : null);
        // Two requests past the count: the failed one and the retry.
        Screens.idleUntil(() -> backend.count("v1_1_4/recharge/order/tel") == asked + 2);

        String again = backend.last("v1_1_4/recharge/order/tel").path;
        // The retry still asks for page 2, so a failed page is not skipped.
        assertTrue(again, again.contains("pageNum=2&"));
    }

    @Test
    public void recordsPulledAgainJustBeforeTheScreenClosesAreDroppedWhenTheyCome() throws Exception {
        backend.reply("/v1_1_4/recharge/order/tel", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[{\"name\":\"话费100元\","
                + "\"orderSn\":\"T1001\",\"telMobile\":\"13800001111\",\"status\":\"completed\",\"rechargePrice\":10000}]}}");
        ActivityController<RechargeRecordActivity> screen = Robolectric.buildActivity(RechargeRecordActivity.class,
                Screens.startedBy(caller -> RechargeRecordActivity.startAction(caller, 1))).setup();
        View number = Screens.await(() -> Screens.withText(screen.get().getWindow().getDecorView(), "充值号码：13800001111"));
        Backend.settle();
        View fresh = number;
        while (fresh.getId() != R.id.fresh) {
            fresh = (View) fresh.getParent();
        }

        // Counted before the pull, so the wait below sees the refresh's own request.
        int asked = backend.count("v1_1_4/recharge/order/tel");
        ((SmartRefreshLayout) fresh).autoRefresh();
        // Queued behind the pull, so the screen closes before its answer can be handled.
        new Handler(Looper.getMainLooper()).post(() -> screen.pause().stop().destroy());
        // Only the outgoing request is awaited; its reply reaches a screen that is already
        // destroyed.
        Screens.idleUntil(() -> backend.count("v1_1_4/recharge/order/tel") > asked);
        Backend.settle();

        // The test passes only if handling that late reply did not throw; the assertion confirms
        // the posted destroy did run.
        assertTrue(screen.get().isDestroyed());
    }
}
