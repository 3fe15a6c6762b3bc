/*
 * Robolectric tests for the order list screen. Each test opens it with a currentPosition extra
 * that picks the starting tab, then checks the status posted to order list, what the tab shows,
 * and how it reacts to empty answers, recreation and refresh broadcasts. Backend serves the
 * shop/orders responses unless a test replaces the order list answer, and the requests it records
 * let tests count and inspect the bodies posted. A tab's view is found by the tag
 * FragmentPagerAdapter gives it, built from the vp_my_order id and the tab's position.
 */
package com.tellenix.app.activity.shop;

import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.Clicks;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.StartExample;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The order list, opened on a tab as the mine screen and the pay results open it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp", shadows = ShadowRetrofitPlatform.class)
public class MyOrderActivityTest {

    /**
     * Application context used for SpUtils, intents and the local broadcast.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.serve("shop/orders");
        SpUtils.putValue(app, "token", "t-1");
        SpUtils.putValue(app, "login", true);
    }

    @Test
    public void theUnpaidTabAsksForUnpaidOrdersAndListsThem() throws Exception {
        // Tab 1 is the unpaid tab, so its order list request must post status unpaid.
        Activity activity = StartExample.start(new Intent(app, MyOrderActivity.class).putExtra("currentPosition", 1));
        String text = StartExample.screenText(activity);
        String asked = backend.posted("v1_1_4/order/list");
        assertTrue(asked, asked.contains("\"status\":\"unpaid\""));
        assertTrue(text.contains("星河自营"));
        assertTrue(text.contains("东北大米 5kg"));
        assertTrue(text.contains("待付款"));
    }

    @Test
    public void payingAnOrderTheServerGivesNoAnswerForShowsTheNetworkError() throws Exception {
        Activity activity = StartExample.start(new Intent(app, MyOrderActivity.class).putExtra("currentPosition", 1));
        // The stand-in has no answer for the pay path and replies 404.
        Clicks.click(Screens.withText(activity.getWindow().getDecorView(), "立即支付"));
        // Waits until both the pay request has been made and some toast has appeared, then expects
        // the network failure toast.
        Screens.idleUntil(() -> backend.requested("/v1_1_4/order/delayed/pay") != null && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTabTheServerAnswersWithoutAListShowsTheEmptyPlaceholder() throws Exception {
        // Only pages 0 and no list in the answer; the tab must show its rl_null placeholder.
        backend.reply("/v1_1_4/order/list", "{\"code\":200,\"message\":\"ok\",\"data\":{\"pages\":0}}");
        FragmentActivity activity = (FragmentActivity) StartExample.start(new Intent(app, MyOrderActivity.class).putExtra("currentPosition", 1));
        Backend.settle();

        // The fragment tag follows the android:switcher:<viewPagerId>:<position> form, here
        // position 1.
        View tab = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_my_order + ":1").getView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_null).getVisibility());
    }

    @Test
    public void scrollingTheOrdersAsAPullFindsNoneLeftShowsTheEmptyPlaceholder() throws Exception {
        StringBuilder orders = new StringBuilder();
        // Builds 30 comma-separated unpaid orders for the first answer, which reports 3 pages.
        for (int i = 1; i <= 30; i++) {
            orders.append(i > 1 ? "," : "").append("{\"orderId\":").append(i).append(",\"communityName\":\"星河自营\",\"statusEn\":\"unpaid\",\"statusCn\":\"待付款\",\"goods\":[]}");
        }
        backend.reply("/v1_1_4/order/list", "{\"code\":200,\"data\":{\"pages\":3,\"list\":[" + orders + "]}}");
        FragmentActivity activity = (FragmentActivity) StartExample.start(new Intent(app, MyOrderActivity.class).putExtra("currentPosition", 1));
        View tab = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_my_order + ":1").getView();
        RecyclerView list = tab.findViewById(R.id.rv_my_order);
        // Waits until the first page has been laid out before the empty answer is queued.
        Screens.idleUntil(() -> list.getChildCount() > 0);
        // The refresh will get pages 0 and an empty list.
        backend.reply("/v1_1_4/order/list", "{\"code\":200,\"data\":{\"pages\":0,\"list\":[]}}");

        ((SmartRefreshLayout) tab.findViewById(R.id.fresh)).autoRefresh();
        // One task at a time, so the list is scrolled right after the answer is handled, before it is laid out again.
        long end = System.currentTimeMillis() + 5000;
        // Runs main looper tasks one by one, with a 5 second limit, until the placeholder shows.
        while (tab.findViewById(R.id.rl_null).getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(5);
        }
        // A 3000px scroll right after the empty answer must leave no rows and keep the
        // placeholder.
        list.scrollBy(0, 3000);
        Screens.idleUntil(() -> list.getChildCount() == 0);

        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_null).getVisibility());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void theUnpaidTabStillAsksForUnpaidOrdersWhenTheScreenIsRecreated() throws Exception {
        // Built with ActivityController so the screen can be recreated.
        ActivityController<MyOrderActivity> page = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(app, MyOrderActivity.class).putExtra("currentPosition", 1)).setup();
        Screens.await(() -> Screens.withText(page.get().getWindow().getDecorView(), "东北大米 5kg"));

        page.recreate();
        assertNotNull(Screens.await(() -> Screens.withText(page.get().getWindow().getDecorView(), "东北大米 5kg")));
        // Recreation makes one more request, two in all, and that request still posts status
        // unpaid.
        assertEquals(2, backend.count("v1_1_4/order/list"));
        String asked = backend.posted("v1_1_4/order/list");
        assertTrue(asked, asked.contains("\"status\":\"unpaid\""));
    }

    @Test
    public void anUnpaidOrderRefreshKeepsTheAllTabAskingForAllOrders() throws Exception {
        StartExample.start(new Intent(app, MyOrderActivity.class).putExtra("currentPosition", 0));
        // Tab 0 posts an empty order object, which is what marks a request for all orders.
        assertTrue(backend.posted("v1_1_4/order/list").contains("\"order\":{}"));

        // as the unpaid order's detail sends it when the order is canceled
        LocalBroadcastUtils.sendLocalBroadcast(app, new Intent("fresh_unpaid_order"));

        // order lists other tests left open refresh too; this screen's all tab is the one that asks without a status
        assertNotNull(Screens.await(() -> backend.requests().stream().skip(1)
                .anyMatch(asked -> asked.body.contains("\"order\":{}")) ? true : null));
    }
}
