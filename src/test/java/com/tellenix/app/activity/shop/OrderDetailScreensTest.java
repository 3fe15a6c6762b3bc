/*
 * Robolectric tests for the order detail screens. Most tests reach a detail the way a user would:
 * they open the order list on tab 0, click a goods or logistics view found by id, check which
 * activity the started intent names, then build that activity from the intent. Each detail waits
 * for the order number SN88 to appear and checks the order detail request. The older screens are
 * started from their own startAction launchers through olderDetailText. Other tests replace the
 * order detail, cancel reasons or express answers to check empty bodies, unpicked reasons, amounts
 * in yuan and answers that arrive after the screen has closed.
 */
package com.tellenix.app.activity.shop;

import org.robolectric.shadows.ShadowDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;

import com.tellenix.app.R;
import com.tellenix.app.StartExample;
import com.tellenix.app.activity.mine.AboutUsActivity;
import com.tellenix.app.bean.QueryOrderBean;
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

import java.util.List;

/** The order detail screens, as a tap on an order's goods in the order list opens them by the order's status. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp", shadows = ShadowRetrofitPlatform.class)
public class OrderDetailScreensTest {

    /**
     * Application context used for SpUtils and the order list intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public Backend backend = new Backend();

    /**
     * Each test serves the shop/orderdetail responses and runs with a logged-in token.
     */
    @Before
    public void setUp() throws Exception {
        backend.serve("shop/orderdetail");
        SpUtils.putValue(app, "token", "t-1");
        SpUtils.putValue(app, "login", true);
    }

    /** Opens the order list, taps the goods of the order at this place and opens what the tap starts. */
    private String detailText(int order, Class<? extends Activity> expected) throws Exception {
        // Tab 0 lists orders of every status, so one list holds all four kinds the tests tap.
        Activity orders = StartExample.start(new Intent(app, MyOrderActivity.class).putExtra("currentPosition", 0));
        List<View> goods = new java.util.ArrayList<>();
        // Visible ll_goods views are collected in view-tree order, and the index picks the order
        // at that place.
        collect(orders.getWindow().getDecorView(), goods);
        goods.get(order).performClick();
        Intent opened = shadowOf(orders).getNextStartedActivity();
        assertEquals(expected.getName(), opened.getComponent().getClassName());

        // The opened intent is turned into a live activity with setup so its detail request really
        // goes out.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(expected, opened).setup();
        Activity detail = screen.get();
        Screens.await(() -> Screens.withText(detail.getWindow().getDecorView(), "SN88"));
        String asked = backend.requested("/v1_1_4/order/detail");
        // The order ids follow list order: index 0 is order 88, and index 1 is 89, and so on. The
        // community is 7 each time.
        assertTrue(asked, asked.contains("communityId=7") && asked.contains("orderId=" + (88 + order)));
        String text = StartExample.screenText(detail);
        // an unpaid order's payment countdown runs on its own thread until the screen goes
        screen.destroy();
        return text;
    }

    @Test
    public void anUnpaidOrderOpensItsPayDetailWithTheAmountDue() throws Exception {
        String text = detailText(0, Go2PayDetailActivity2.class);
        assertTrue(text, text.contains("辽宁省沈阳市和平区中山路1号"));
        assertTrue(text, text.contains("124.80"));
    }

    @Test
    public void anUnpaidOrderIsCanceledWithThePickedReason() throws Exception {
        // Opened straight from its launcher for community 7 and order 88, without going through
        // the list.
        ActivityController<Go2PayDetailActivity2> screen = Robolectric.buildActivity(Go2PayDetailActivity2.class,
                Screens.startedBy(caller -> Go2PayDetailActivity2.startAction(caller, 7, 88))).setup();
        Activity detail = screen.get();
        Screens.await(() -> Screens.withText(detail.getWindow().getDecorView(), "SN88"));
        Clicks.click(detail.findViewById(R.id.bt_cancel));
        android.app.Dialog reasons = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView list = reasons.findViewById(R.id.lv_resason);
        // The reasons load after the dialog opens, so the test waits for both rows before picking
        // one.
        Screens.idleUntil(() -> list.getChildCount() == 2);
        // Picks the second reason row's checkbox, whose reason text is then expected in the cancel
        // post.
        list.getChildAt(1).findViewById(R.id.cb_item).performClick();
        reasons.findViewById(R.id.bt_cancel).performClick();

        // The screen finishes once the cancel has been answered.
        Screens.idleUntil(detail::isFinishing);
        assertTrue(detail.isFinishing());
        String posted = backend.posted("v1_1_4/order/cancel");
        assertTrue(posted, posted.contains("\"orderId\":88") && posted.contains("\"reason\":\"地址填错了\""));
        // Destroyed so the payment countdown does not outlive the test.
        screen.destroy();
    }

    @Test
    public void aShippedOrderOpensTheDetailUnderItsStatus() throws Exception {
        // Index 1 is the shipped order, opened in OrderCompleteDetailActivity2 under its shipped
        // status.
        String text = detailText(1, OrderCompleteDetailActivity2.class);
        assertTrue(text, text.contains("卖家已发货"));
        assertTrue(text, text.contains("东北大米 5kg"));
    }

    @Test
    public void aCanceledOrderOpensTheClosedDetail() throws Exception {
        // Index 2 is the canceled order, opened in OrderCancleDetailActivity2.
        String text = detailText(2, OrderCancleDetailActivity2.class);
        assertTrue(text, text.contains("订单已取消"));
        assertTrue(text, text.contains("东北大米 5kg"));
    }

    @Test
    public void aRefundingOrderOpensTheRefundDetail() throws Exception {
        // Index 3 is the refunding order, opened in RefundingDetailActivity.
        String text = detailText(3, RefundingDetailActivity.class);
        assertTrue(text, text.contains("退款申请中"));
        assertTrue(text, text.contains("东北大米 5kg"));
    }

    @Test
    public void aShippedOrdersLogisticsShowTheParcelAndLeadToTheGoods() throws Exception {
        Activity orders = StartExample.start(new Intent(app, MyOrderActivity.class).putExtra("currentPosition", 0));
        List<View> logistics = new java.util.ArrayList<>();
        // Collects the visible logistics links instead of the goods rows.
        collect(orders.getWindow().getDecorView(), R.id.tv_logistics, logistics);
        logistics.get(0).performClick();
        Intent opened = shadowOf(orders).getNextStartedActivity();
        assertEquals(ExpressDetailActivity.class.getName(), opened.getComponent().getClassName());

        Activity express = Robolectric.buildActivity(ExpressDetailActivity.class, opened).setup().get();
        View parcel = Screens.await(() -> Screens.withText(express.getWindow().getDecorView(), "顺丰速运: SF123"));
        // The express path carries community 7, order number SN89 and the sku of the order's first
        // goods as the query.
        assertEquals("/v1_1_4/express/7/SN89?skuId=1001", backend.requested("/v1_1_4/express/"));
        assertTrue(StartExample.screenText(express).contains("已签收"));

        // The parcel row leads to the detail of goods 101.
        Clicks.click(express.findViewById(R.id.rl_express_detail));
        Intent goods = shadowOf(express).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(101L, goods.getLongExtra("goodsId", 0));
    }

    @Test
    public void theLogisticsComeBackWhenTheScreenIsRecreated() throws Exception {
        Activity orders = StartExample.start(new Intent(app, MyOrderActivity.class).putExtra("currentPosition", 0));
        List<View> logistics = new java.util.ArrayList<>();
        collect(orders.getWindow().getDecorView(), R.id.tv_logistics, logistics);
        logistics.get(0).performClick();
        ActivityController<ExpressDetailActivity> express = Robolectric.buildActivity(ExpressDetailActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup();
        Screens.await(() -> Screens.withText(express.get().getWindow().getDecorView(), "顺丰速运: SF123"));

        // Recreating the express screen asks again, so two express requests are expected.
        express.recreate();
        assertNotNull(Screens.await(() -> Screens.withText(express.get().getWindow().getDecorView(), "顺丰速运: SF123")));
        assertEquals(2, backend.count("v1_1_4/express/7/SN89"));
    }

    /** The older screens of the pairs above, which no list opens any more, from their own launchers. */
    private String olderDetailText(java.util.function.Consumer<AboutUsActivity> launch) throws Exception {
        // Screens.startedBy runs the launcher against a caller activity and returns the intent it
        // started.
        Intent opened = Screens.startedBy(launch);
        Activity detail = StartExample.start(opened);
        Screens.await(() -> Screens.withText(detail.getWindow().getDecorView(), "SN88"));
        // Only the order id is checked here, not the community.
        assertTrue(backend.requested("/v1_1_4/order/detail").contains("orderId=88"));
        return StartExample.screenText(detail);
    }

    @Test
    public void theOlderPayDetailShowsTheOrder() throws Exception {
        String text = olderDetailText(caller -> Go2PayDetailActivity.startAction(caller, 7, 88));
        assertTrue(text, text.contains("东北大米 5kg"));
    }

    @Test
    public void theOlderCancelDetailShowsTheOrderUnderItsStatus() throws Exception {
        String text = olderDetailText(caller -> OrderCancelDetailActivity.startAction(caller, 7, 88, "订单已取消"));
        assertTrue(text, text.contains("订单已取消") && text.contains("东北大米 5kg"));
    }

    @Test
    public void theOlderCompleteDetailShowsTheOrderUnderItsStatus() throws Exception {
        String text = olderDetailText(caller -> OrderCompleteDetailActivity.startAction(caller, 7, 88, "交易已完成", R.mipmap.icon_complete));
        assertTrue(text, text.contains("交易已完成") && text.contains("东北大米 5kg"));
    }

    @Test
    public void theCheckstandOrdersThePhoneRechargeItWasOpenedFor() throws Exception {
        // The recharge answer carries a prepay id, so the checkstand gets a successful order.
        backend.reply("/v1_1_4/recharge/tel", "{\"code\":200,\"data\":{\"prepayId\":\"pp-1\"}}");
        // Opened for recharge id 12, a phone number and the tel type.
        Activity checkstand = StartExample.start(Screens.startedBy(caller -> CheckstandActivity.startAction(caller, 12, "13900001111", "tel")));
        Clicks.click(checkstand.findViewById(R.id.btn_open_vip));
        // Waits until the recharge post has been recorded before its body is read.
        Screens.await(() -> backend.posted("v1_1_4/recharge/tel"));
        String posted = backend.posted("v1_1_4/recharge/tel");
        assertTrue(posted, posted.contains("\"phoneNo\":\"13900001111\"") && posted.contains("\"rechargeId\":12"));
    }

    /**
     * Collects the goods rows, ll_goods, of every order card.
     */
    private static void collect(View view, List<View> found) {
        collect(view, R.id.ll_goods, found);
    }

    /**
     * Walks the tree depth first, children in index order, adding each visible view with this id.
     * The visibility check is made on each view, so recursion still enters hidden groups.
     */
    private static void collect(View view, int id, List<View> found) {
        if (view.getVisibility() == View.VISIBLE && view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    @Test
    public void anUnpaidOrderDetailWithoutABodyLeavesNoSpinner() throws Exception {
        // A null detail body arrives as a successful call with nothing in it.
        backend.reply("/v1_1_4/order/detail", "null");
        Activity detail = Robolectric.buildActivity(Go2PayDetailActivity2.class,
                Screens.startedBy(caller -> Go2PayDetailActivity2.startAction(caller, 7, 88))).setup().get();
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Waits for the request to be made and the loading dialog to close, which is all this
        // screen should do with an empty body.
        Screens.idleUntil(() -> backend.requested("/v1_1_4/order/detail") != null && !loading.isShowing());
        assertTrue(!loading.isShowing() && !detail.isFinishing());
    }

    @Test
    public void cancelingAnUnpaidOrderWithNoReasonsListedSendsNothing() throws Exception {
        // An empty reason list, so the dialog has nothing to pick.
        backend.reply("/v1_1_4/dict/order/canceldict", "{\"code\":200,\"data\":[]}");
        ActivityController<Go2PayDetailActivity2> screen = Robolectric.buildActivity(Go2PayDetailActivity2.class,
                Screens.startedBy(caller -> Go2PayDetailActivity2.startAction(caller, 7, 88))).setup();
        Activity detail = screen.get();
        Screens.await(() -> Screens.withText(detail.getWindow().getDecorView(), "SN88"));
        Clicks.click(detail.findViewById(R.id.bt_cancel));
        android.app.Dialog reasons = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Screens.idleUntil(() -> backend.requested("/v1_1_4/dict/order/canceldict") != null);
        StartExample.runLooper();
        // Confirming with no reason picked must post no cancel and leave the detail open.
        reasons.findViewById(R.id.bt_cancel).performClick();
        StartExample.runLooper();
        assertEquals(null, backend.posted("v1_1_4/order/cancel"));
        assertTrue(!detail.isFinishing());
        screen.destroy();
    }

    @Test
    public void theOlderCancelDetailShowsTheCouponAndFreightInYuanAndAddsTheFreightToThePaidAmount() throws Exception {
        // Reads the served detail JSON and adds cashCouponAmount 1000 next to deliveryAmount 500.
        String detail = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                getClass().getResource("/backend/shop/orderdetail/v1_1_4_order_detail.json").toURI())), "UTF-8");
        backend.reply("/v1_1_4/order/detail", detail.replace("\"deliveryAmount\":500", "\"deliveryAmount\":500,\"cashCouponAmount\":1000"));
        Activity screen = StartExample.start(Screens.startedBy(caller -> OrderCancelDetailActivity.startAction(caller, 7, 88, "订单已取消")));
        Screens.await(() -> Screens.withText(screen.getWindow().getDecorView(), "SN88"));
        // Amounts are divided by 100 for display: 1000 shows as -¥10.00 for the coupon and 500 as
        // ¥5.00 for freight.
        assertEquals("-¥10.00", ((android.widget.TextView) screen.findViewById(R.id.tv_cash_num)).getText().toString());
        assertEquals("¥5.00", ((android.widget.TextView) screen.findViewById(R.id.tv_freight)).getText().toString());
        assertEquals("¥114.80", ((android.widget.TextView) screen.findViewById(R.id.tv_pay_count)).getText().toString());
    }

    @Test
    public void anOrderDetailWithoutABodyLeavesNoSpinnerOnAnyStatusScreen() throws Exception {
        backend.reply("/v1_1_4/order/detail", "null");
        // One launcher for each of the five status screens; each one must dismiss its loading
        // dialog on a null body.
        List<java.util.function.Consumer<AboutUsActivity>> launches = java.util.Arrays.asList(
                caller -> OrderCancelDetailActivity.startAction(caller, 7, 88, "订单已取消"),
                caller -> OrderCancleDetailActivity2.startAction(caller, 7, 88, "订单已取消"),
                caller -> OrderCompleteDetailActivity.startAction(caller, 7, 88, "交易已完成", R.mipmap.icon_complete),
                caller -> OrderCompleteDetailActivity2.startAction(caller, 7, 88, "卖家已发货", "normal", R.mipmap.icon_complete),
                caller -> RefundingDetailActivity.startAction(caller, 7, 88, "退款申请中"));
        // Every screen is opened and checked in turn while the same null reply stays in force.
        for (java.util.function.Consumer<AboutUsActivity> launch : launches) {
            Activity detail = StartExample.start(Screens.startedBy(launch));
            android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            Screens.idleUntil(() -> !loading.isShowing());
            assertTrue(detail.getClass().getSimpleName(), !loading.isShowing() && !detail.isFinishing());
        }
    }

    @Test
    public void submittingARefundBeforeItsReasonsHaveLoadedKeepsTheDetailOpen() throws Exception {
        // Reads the same served detail from the source tree and turns its status from unpaid to
        // inship, so the refund button shows.
        backend.reply("/v1_1_4/order/detail", new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                "src/test/resources/backend/shop/orderdetail/v1_1_4_order_detail.json")), "UTF-8").replace("\"status\":\"unpaid\"", "\"status\":\"inship\""));
        Activity detail = Robolectric.buildActivity(OrderCompleteDetailActivity2.class, Screens.startedBy(caller ->
                OrderCompleteDetailActivity2.startAction(caller, 7, 88, "等待卖家发货", "normal", R.mipmap.icon_clock))).setup().get();
        View refund = Screens.await(() -> Screens.withText(detail.getWindow().getDecorView(), "申请退款"));
        Clicks.click(refund);
        // No reason list is served, so the dialog's list stays empty.
        android.app.Dialog reasons = ShadowDialog.getLatestDialog();
        // Submitting with the reason list empty must post no refund and keep the screen open.
        reasons.findViewById(R.id.bt_cancel).performClick();
        StartExample.runLooper();
        assertEquals(null, backend.posted("v1_1_4/order/refund"));
        assertTrue(!detail.isFinishing());
    }

    @Test
    public void logisticsThatComeAfterTheScreenClosedAreDropped() throws Exception {
        // Two goods, so the express screen's banner has a second page that asks for its own
        // parcel.
        List<QueryOrderBean.DataBean.ListBean.GoodsBean> goods = JSON.parseArray("[{\"goodId\":101,\"skuId\":1001,\"title\":\"东北大米 5kg\","
                + "\"avatar\":\"rice.png\"},{\"goodId\":102,\"skuId\":1002,\"title\":\"五常大米\",\"avatar\":\"rice2.png\"}]", QueryOrderBean.DataBean.ListBean.GoodsBean.class);
        ActivityController<ExpressDetailActivity> express = Robolectric.buildActivity(ExpressDetailActivity.class,
                Screens.startedBy(caller -> ExpressDetailActivity.startAction(caller, "SN89", 7, goods, "more", "normal"))).setup();
        // Waits for the first goods' express request and settles its answer before the page is
        // turned.
        Screens.idleUntil(() -> backend.count("v1_1_4/express/7/SN89") == 1);
        Backend.settle();

        // the user turns to the second goods and closes the screen before its parcel comes
        ((ViewPager) express.get().findViewById(R.id.vp_banner)).setCurrentItem(1, false);
        // Destroying the screen is posted to the main looper, so it runs before the second answer
        // is delivered.
        new Handler(Looper.getMainLooper()).post(() -> express.pause().stop().destroy());
        Backend.settle();

        // The screen is destroyed, the second request was made, and handling its late answer must
        // not fail.
        assertTrue(express.get().isDestroyed());
        assertEquals(2, backend.count("v1_1_4/express/7/SN89"));
    }
}
