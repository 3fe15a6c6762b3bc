/*
 * Robolectric tests of the local order screens: the tabbed order list, order details, refund
 * request, available stores, rush sale list, all local goods and order confirmation. Each test
 * sets canned replies by path on the Backend rule and opens a screen from the intent its
 * startAction builds via Screens.startedBy. It waits with the Screens helpers for the asynchronous
 * answer to be drawn, then checks views, toasts, dialogs, started intents or recorded requests.
 * The @Before step logs in and gives the location client a position at 30.25, 120.5, which the
 * details and store requests send as lat and lon. Some tests recreate or destroy a screen to check
 * state across teardown.
 */
package com.tellenix.app.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.bean.UserInfoBean;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowAMapLocationClient;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.PermissionConstants;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.StatusBarUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import android.os.Looper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.robolectric.android.controller.ActivityController;

/** The local order screens, from the order list through the details to the refund request. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowRetrofitPlatform.class, ShadowAMapLocationClient.class})
public class LocalOrderScreensTest {
    // A new rule for each test, so replies set by one test never answer another.
    @Rule
    public Backend backend = new Backend();

    /** A coupon order waiting to be used, paid by WeChat, with two refund steps. */
    private static final String ORDER = "{\"orderId\":71,\"orderNo\":\"LO-71\",\"status\":\"to_use\",\"orderType\":\"normal\","
            + "\"payType\":\"wx_pay\",\"payAmount\":2990,\"totalAmount\":3990,\"storeNum\":2,"
            + "\"goods\":{\"id\":12,\"title\":\"Tea for two\",\"price\":3990,\"discountInfoList\":[],\"noticeInfoList\":[],"
            + "\"refundRuleList\":[{\"key\":\"3\",\"value\":\"10\"},{\"key\":\"7\",\"value\":\"50\"}]},"
            + "\"store\":{\"name\":\"West Lake\",\"address\":\"1 Lake Rd\"},"
            + "\"codeInfo\":{\"status\":\"to_use\",\"qrCodeUrl\":\"\"}}";

    @Before
    public void loggedInAndLocated() {
        // The token marks the user as logged in for every test.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
        // kept in a process-wide store: the first location request of the run sets it
        StatusBarUtils.AppPrefs.Companion.setLocationPrompted(RuntimeEnvironment.getApplication(), false);
        // Granting location lets the screens ask the shadowed AMap client for the position set on
        // the next line.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.LOCATION);
        // Tests that need no location set this to null themselves.
        ShadowAMapLocationClient.fix = ShadowAMapLocationClient.at(30.25, 120.5);
    }

    // RecyclerView makes row holders only when laid out. measure(0, 0) uses an unspecified spec,
    // and the layout at 1080x1920 gives the rows room, so findViewHolderForAdapterPosition returns
    // them.
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void theOrderListHasSixStatusTabsAndATapOpensTheOrder() throws Exception {
        // Two orders, so the first tab's list must reach two items.
        backend.reply("/v1_1_4/local/order/list", "{\"code\":200,\"data\":{\"list\":[{\"orderId\":71,\"status\":\"to_use\"},{\"orderId\":72,\"status\":\"to_use\"}]}}");
        Intent intent = Screens.startedBy(LocalOrderListActivity.Companion::startAction);
        LocalOrderListActivity activity = Robolectric.buildActivity(LocalOrderListActivity.class, intent).setup().get();

        ViewPager pages = activity.findViewById(R.id.localOrderVp);
        RecyclerView list = Screens.await(() -> {
            RecyclerView rv = activity.findViewById(R.id.local_order_all_list_rv);
            // Returns null until the first tab's list exists and holds both orders, so await keeps
            // trying.
            return rv != null && rv.getAdapter().getItemCount() == 2 ? rv : null;
        });
        assertNotNull(list);
        assertEquals(6, pages.getAdapter().getCount());
        // the next tab asks for its own page at the same time, so the first tab's request is looked for among all
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.startsWith("/v1_1_4/local/order/list?orderType=normal&status=&")));

        // Tapping the second row opens details with that order's id as the string "72".
        laidOut(list).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalOrderDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("72", opened.getStringExtra("orderId"));
    }

    private LocalOrderDetailsActivity openDetails(String orderId) {
        Intent intent = Screens.startedBy(caller -> LocalOrderDetailsActivity.startAction(caller, orderId));
        return Robolectric.buildActivity(LocalOrderDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void theDetailsShowTheOrderNearTheFixAndItsRefundLeadsToTheRefundRequest() throws Exception {
        // ORDER is wrapped as data in a code 200 answer.
        backend.reply("/v1_1_4/local/order/71", "{\"code\":200,\"data\":" + ORDER + "}");
        LocalOrderDetailsActivity activity = openDetails("71");
        TextView orderNo = activity.findViewById(R.id.local_order_sn_tv);

        // Waits until the details have been drawn before checking them.
        Screens.idleUntil(() -> "LO-71".contentEquals(orderNo.getText()));

        assertEquals("LO-71", orderNo.getText().toString());
        assertEquals("Tea for two", ((TextView) activity.findViewById(R.id.local_order_goods_name_tv)).getText().toString());
        // payType wx_pay is shown as 微信.
        assertEquals("微信", ((TextView) activity.findViewById(R.id.local_order_pay_style_tv)).getText().toString());
        // requested gives the path with its query, which carries the position from the @Before
        // step.
        String asked = backend.requested("/v1_1_4/local/order/71");
        assertTrue(asked, asked.contains("lat=30.25") && asked.contains("lon=120.5"));

        View refund = activity.findViewById(R.id.order_apply_return_btn_tv);
        // A to_use order shows the refund button.
        assertEquals(View.VISIBLE, refund.getVisibility());
        Clicks.click(refund);
        // The refund tap first asks for confirmation; 确定 opens the refund screen with the whole
        // order as JSON.
        Dialog confirm = ShadowDialog.getLatestDialog();
        Clicks.click(Screens.withText(confirm.getWindow().getDecorView(), "确定"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(RefuseOrderDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("localOrderDetailsStr").contains("\"orderId\":71"));
    }

    @Test
    public void theRedemptionCardShownWhenTheDetailsAreRecreatedComesBackWithTheCode() throws Exception {
        // Inserts a redemption code and an end time at the start of codeInfo.
        backend.reply("/v1_1_4/local/order/71", "{\"code\":200,\"data\":" + ORDER.replace("\"codeInfo\":{", "\"codeInfo\":{\"code\":\"8866 1234\",\"endTime\":\"1767225600000\",") + "}");
        Intent intent = Screens.startedBy(caller -> LocalOrderDetailsActivity.startAction(caller, "71"));
        ActivityController<LocalOrderDetailsActivity> controller = Robolectric.buildActivity(LocalOrderDetailsActivity.class, intent).setup();
        TextView orderNo = controller.get().findViewById(R.id.local_order_sn_tv);
        Screens.idleUntil(() -> "LO-71".contentEquals(orderNo.getText()));
        // Shows the redemption card dialog fragment, tagged saveTwoToAlbumDialogF.
        Clicks.click(controller.get().findViewById(R.id.save_to_album_tv));

        // recreate destroys and rebuilds the activity; the fragment is then looked up in the new
        // one, so the card must come back filled in.
        controller.recreate();
        View card = ((DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("saveTwoToAlbumDialogF")).getView();

        assertEquals("8866 1234", ((TextView) card.findViewById(R.id.local_two_code_sn_tv)).getText().toString());
        assertEquals("West Lake", ((TextView) card.findViewById(R.id.shop_address_name_tv)).getText().toString());
    }

    @Test
    public void anUnpaidOrdersPayButtonAsksToPayAndShowsTheServersRefusal() throws Exception {
        // Turns ORDER into unpaid order 73 and swaps payType for an expireTime ten minutes ahead.
        backend.reply("/v1_1_4/local/order/73", "{\"code\":200,\"data\":" + ORDER.replace("\"status\":\"to_use\",\"orderType\"", "\"status\":\"unpaid\",\"orderType\"")
                .replace("\"orderId\":71", "\"orderId\":73").replace("\"payType\":\"wx_pay\"", "\"expireTime\":" + (System.currentTimeMillis() + 600_000L)) + "}");
        // The pay call is refused with code 500, and its message is what the test expects as a
        // toast.
        backend.reply("/v1_1_4/local/order/delayed/pay", "{\"code\":500,\"message\":\"订单已失效\",\"data\":{}}");
        ActivityController<LocalOrderDetailsActivity> screen = Robolectric.buildActivity(LocalOrderDetailsActivity.class,
                Screens.startedBy(caller -> LocalOrderDetailsActivity.startAction(caller, "73"))).setup();
        LocalOrderDetailsActivity activity = screen.get();
        TextView pay = activity.findViewById(R.id.order_pay_btn_tv);
        // Waits until the pay button is visible with a label starting 支付.
        Screens.idleUntil(() -> pay.getVisibility() == View.VISIBLE && pay.getText().toString().startsWith("支付"));
        // An unpaid order has no refund button.
        assertEquals(View.GONE, activity.findViewById(R.id.order_apply_return_btn_tv).getVisibility());

        Clicks.click(pay);
        // The server's refusal message reaches the user as a toast.
        Screens.idleUntil(() -> "订单已失效".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("订单已失效", ShadowToast.getTextOfLatestToast());
        // The posted pay body names order 73.
        assertTrue(backend.posted("v1_1_4/local/order/delayed/pay").contains("\"orderId\":73"));
        // its payment countdown runs on its own thread until the screen goes
        screen.destroy();
    }

    @Test
    public void anOrderTheServerNoLongerHasShowsTheGoneNote() throws Exception {
        // No reply is set for order 404; the screen is expected to answer with its gone note in a
        // dialog.
        LocalOrderDetailsActivity activity = openDetails("404");

        Dialog gone = Screens.await(ShadowDialog::getLatestDialog);

        assertNotNull(gone);
        assertNotNull(Screens.withText(gone.getWindow().getDecorView(), "下手太慢,商品被买走了...."));
    }

    private RefuseOrderDetailsActivity openRefund() {
        // The refund screen takes the order as a JSON string, as the details screen passes it.
        Intent intent = Screens.startedBy(caller -> RefuseOrderDetailsActivity.startAction(caller, ORDER));
        return Robolectric.buildActivity(RefuseOrderDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void theRefundRequestShowsTheRulesAndSendsTheChosenReason() throws Exception {
        // Two refund reasons, each a dictKey sent to the server and a dictValue shown to the user.
        backend.reply("/v1_1_4/dict/order/refundict", "{\"code\":200,\"data\":[{\"dictKey\":\"r1\",\"dictValue\":\"Plans changed\"},{\"dictKey\":\"r2\",\"dictValue\":\"Bought by mistake\"}]}");
        backend.reply("/v1_1_4/local/order/refund", "{\"code\":200}");
        RefuseOrderDetailsActivity activity = openRefund();
        // Built from refundRuleList: key 3 with value 10 reads as 90% within 3 days, and key 7
        // with value 50 as 50% from 3 to 7 days. Past the last key, refunds are refused.
        assertEquals("券码未过期：全额退款\n券码过期3天内：退实付金额的90%\n券码过期3-7天：退实付金额的50%\n券码过期7天以上：不受理退款",
                ((TextView) activity.findViewById(R.id.refuse_rule_tv)).getText().toString());

        Clicks.click(activity.findViewById(R.id.select_refuse_reason_rl));
        Dialog reasons = ShadowDialog.getLatestDialog();
        RecyclerView list = Screens.await(() -> {
            RecyclerView rv = reasons.findViewById(R.id.refuse_rule_list_rv);
            // Waits for the reasons to be set, then lays the list out so its rows exist.
            return rv.getAdapter() != null ? laidOut(rv) : null;
        });
        // Picks the second reason, then confirms it in the dialog.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Clicks.click(reasons.findViewById(R.id.true_refuse_reason_tv));
        assertEquals("Bought by mistake", ((TextView) activity.findViewById(R.id.select_refuse_reason_tv)).getText().toString());

        Clicks.click(activity.findViewById(R.id.order_pay_btn_tv));
        Clicks.click(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Waits for both the recorded post and the success toast, since the post is recorded
        // before the answer is shown.
        Screens.idleUntil(() -> backend.posted("v1_1_4/local/order/refund") != null && "申请退款成功".equals(ShadowToast.getTextOfLatestToast()));

        String posted = backend.posted("v1_1_4/local/order/refund");
        // The reason is sent as its key r2, not the text shown.
        assertTrue(posted, posted.contains("\"orderId\":71") && posted.contains("\"reason\":\"r2\""));
        assertEquals("申请退款成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noRefundIsSentWithoutAReason() {
        RefuseOrderDetailsActivity activity = openRefund();

        // With no reason chosen, submitting only shows a toast.
        Clicks.click(activity.findViewById(R.id.order_pay_btn_tv));

        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.count("v1_1_4/local/order/refund"));
    }

    @Test
    public void availableStoresListTheGoodsStoresAroundTheGivenPlace() throws Exception {
        // A working store with hours is expected to show as 营业中 | 9:00-21:00.
        backend.reply("/v1_1_4/local/goods/id/12/available/store", "{\"code\":200,\"data\":[{\"name\":\"West Lake\",\"working\":true,\"workTime\":\"9:00-21:00\"}]}");
        // The place is passed as JSON with latitude and longitude.
        Intent intent = Screens.startedBy(caller -> AvailableStoreActivity.startAction(caller, "12", "{\"latitude\":30.25,\"longitude\":120.5}"));
        AvailableStoreActivity activity = Robolectric.buildActivity(AvailableStoreActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.available_store_list_rv);

        // the empty view also counts as one item, so the stores themselves are waited for
        Screens.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        laidOut(list);

        assertNotNull(Screens.withText(list, "营业中 | 9:00-21:00"));
        String asked = backend.requested("/v1_1_4/local/goods/id/12/available/store");
        // The query carries the place given to startAction.
        assertTrue(asked, asked.contains("lat=30.25") && asked.contains("lon=120.5"));
    }

    @Test
    public void bestGoodsListTheRushSaleGoodsAndATapOpensTheGoods() throws Exception {
        backend.reply("/v1_1_4/activity/rushSales/merchandiseList", "{\"code\":200,\"data\":{\"pages\":1,\"list\":["
                + "{\"id\":5,\"name\":\"Dumplings\",\"imgJson\":\"[]\"},{\"id\":6,\"name\":\"Noodles\",\"imgJson\":\"[]\"}]}}");
        Intent intent = Screens.startedBy(LocalBestGoodsListActivity::startAction);
        LocalBestGoodsListActivity activity = Robolectric.buildActivity(LocalBestGoodsListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.local_best_goods_list_rv);

        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        laidOut(list);

        assertNotNull(Screens.withText(list, "Noodles"));
        // Tapping the second row opens the goods details screen.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void allLocalGoodsPulledBeforeAFixAsksForNothing() {
        // No location this time; the refresh below must not ask for goods.
        ShadowAMapLocationClient.fix = null;
        Intent intent = Screens.startedBy(AllLocalGoodsActivity::startAction);
        AllLocalGoodsActivity activity = Robolectric.buildActivity(AllLocalGoodsActivity.class, intent).setup().get();

        ((SmartRefreshLayout) activity.findViewById(R.id.all_local_goods_list_srl)).autoRefresh();
        // Runs the refresh the call above started.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, backend.count("v1_1_4/local/goods/list"));
    }

    @Test
    public void aChosenCouponStaysOffTheTotalWhenXiDouIsTicked() throws Exception {
        StatusBarUtils.AppPrefs.Companion.setUserInfoBean(RuntimeEnvironment.getApplication(), new UserInfoBean.DataBean());
        // Amounts are in cents: price 10000 shows as ¥100.00, and deductionAmount 800 is what
        // ticking XiDou takes off.
        backend.reply("/v1_1_4/local/order/confirm", "{\"code\":200,\"data\":{\"goodsId\":12,\"title\":\"Tea for two\",\"price\":10000,"
                + "\"deductionAmount\":800,\"canUseXidouFlag\":true,\"requireUserInfo\":\"\"}}");
        Intent intent = Screens.startedBy(caller -> ConfirmLocalGoodOrderActivity.startAction(caller, "12", 7, 5, -1, 0L, "normal"));
        ConfirmLocalGoodOrderActivity activity = Robolectric.buildActivity(ConfirmLocalGoodOrderActivity.class, intent).setup().get();
        TextView total = activity.findViewById(R.id.all_pay_amount_tv);
        Screens.idleUntil(() -> "¥100.00".contentEquals(total.getText()));

        // Sent as the coupon picker would send it: a chosen 500 reduction, so the total becomes
        // 95.00.
        LocalBroadcastUtils.sendLocalBroadcast(activity, new Intent("localGetCouponInfo").putExtra("couponItem",
                "{\"id\":3,\"selectCoupon\":true,\"couponType\":\"reduction\",\"reductionAmount\":500}"));
        Screens.idleUntil(() -> total.getText().toString().contains("95.00"));
        Clicks.click(activity.findViewById(R.id.select_xi_dou_tv));

        // 10000 − 500 − 800 = 8700, shown as ¥87.00, so the coupon stays applied after XiDou is
        // ticked.
        assertEquals("¥87.00", total.getText().toString());
    }

    @Test
    public void leavingAnUnpaidOrderBeforeItsDetailsArriveDoesNotCrash() throws Exception {
        // The same unpaid order 73 as in the pay test.
        backend.reply("/v1_1_4/local/order/73", "{\"code\":200,\"data\":" + ORDER.replace("\"status\":\"to_use\",\"orderType\"", "\"status\":\"unpaid\",\"orderType\"")
                .replace("\"orderId\":71", "\"orderId\":73").replace("\"payType\":\"wx_pay\"", "\"expireTime\":" + (System.currentTimeMillis() + 600_000L)) + "}");
        // no location: the details are asked for at once, and their answer waits on the main looper
        StatusBarUtils.AppPrefs.Companion.setLocationPrompted(RuntimeEnvironment.getApplication(), true);
        // With location denied, the details request goes out without waiting for a position.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PermissionConstants.LOCATION);
        Intent intent = Screens.startedBy(caller -> LocalOrderDetailsActivity.startAction(caller, "73"));
        // create only: the screen is not started or resumed before it is destroyed.
        ActivityController<LocalOrderDetailsActivity> controller = Robolectric.buildActivity(LocalOrderDetailsActivity.class, intent).create();
        // Sleeps without idling the looper until the request is recorded, so the answer stays
        // queued on the main looper.
        for (long end = System.currentTimeMillis() + 5000; backend.count("v1_1_4/local/order/73") == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        assertEquals(1, backend.count("v1_1_4/local/order/73"));

        // The screen goes before its queued answer is handled.
        controller.destroy();
        // The condition is never true, so this runs the main looper until the helper's time limit,
        // letting the queued answer land on the destroyed screen.
        Screens.idleUntil(() -> false);

        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void aBestGoodsPriceIsTheOriginalPriceForAVisitorNotSignedIn() throws Exception {
        backend.reply("/v1_1_4/activity/rushSales/merchandiseList", "{\"code\":200,\"data\":{\"pages\":1,\"list\":["
                + "{\"id\":5,\"name\":\"Dumplings\",\"imgJson\":\"[]\",\"price\":1990,\"originalPrice\":2990}]}}");
        Intent intent = Screens.startedBy(LocalBestGoodsListActivity::startAction);
        LocalBestGoodsListActivity activity = Robolectric.buildActivity(LocalBestGoodsListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.local_best_goods_list_rv);
        Screens.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);

        TextView price = Screens.row(list, 0).findViewById(R.id.local_best_goods_price_tv);

        assertEquals("¥29.90", price.getText().toString());
    }

    @Test
    public void aBestGoodsRowRefreshedWithOtherGoodsKeepsItsCountdownWhenTheEarlierGoodsRunsOut() throws Exception {
        // A one-goods page filled with a name and an end time in milliseconds.
        String goods = "{\"code\":200,\"data\":{\"pages\":1,\"list\":[{\"id\":5,\"name\":\"%s\",\"imgJson\":\"[]\",\"showTime\":true,\"endTime\":%d}]}}";
        // Dumplings runs out 5 s from now.
        backend.reply("/v1_1_4/activity/rushSales/merchandiseList", String.format(goods, "Dumplings", System.currentTimeMillis() + 5_000L));
        Intent intent = Screens.startedBy(LocalBestGoodsListActivity::startAction);
        LocalBestGoodsListActivity activity = Robolectric.buildActivity(LocalBestGoodsListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.local_best_goods_list_rv);
        Screens.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // Binds the first row, which starts its countdown for Dumplings.
        Screens.row(list, 0);

        // The refreshed page holds Noodles, ending an hour from now, in the same row.
        backend.reply("/v1_1_4/activity/rushSales/merchandiseList", String.format(goods, "Noodles", System.currentTimeMillis() + 3_600_000L));
        ((SmartRefreshLayout) activity.findViewById(R.id.local_best_goods_list_srl)).autoRefresh();
        Screens.idleUntil(() -> Screens.withText(Screens.row(list, 0), "Noodles") != null);
        View time = Screens.row(list, 0).findViewById(R.id.local_best_goods_down_time_tv);
        // The condition should never come true: waiting past Dumplings' end must not hide the row
        // now showing Noodles.
        Screens.idleUntil(() -> time.getVisibility() == View.GONE);

        assertEquals(View.VISIBLE, time.getVisibility());
    }

    @Test
    public void aNextPageOfOrdersTheServerFailsIsAskedForAgainOnTheNextLoadMore() throws Exception {
        // pages 3 tells the list that more pages follow.
        backend.reply("/v1_1_4/local/order/list", "{\"code\":200,\"pages\":3,\"data\":{\"list\":[{\"orderId\":71,\"status\":\"to_use\"}]}}");
        Intent intent = Screens.startedBy(LocalOrderListActivity.Companion::startAction);
        LocalOrderListActivity activity = Robolectric.buildActivity(LocalOrderListActivity.class, intent).setup().get();
        RecyclerView list = Screens.await(() -> {
            RecyclerView rv = activity.findViewById(R.id.local_order_all_list_rv);
            return rv != null && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 1 ? rv : null;
        });
        // The list's parent is the refresh layout that drives loading more.
        SmartRefreshLayout more = (SmartRefreshLayout) list.getParent();

        // The next page fails once.
        backend.reply("/v1_1_4/local/order/list", "{\"code\":500,\"message\":\"busy\"}");
        more.autoLoadMore();
        // Runs the failed load to the end of the helper's time limit.
        Screens.idleUntil(() -> false);
        backend.reply("/v1_1_4/local/order/list", "{\"code\":200,\"pages\":3,\"data\":{\"list\":[{\"orderId\":72,\"status\":\"to_use\"}]}}");
        more.autoLoadMore();
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 2);

        String asked = backend.last("v1_1_4/local/order/list").path;
        // The second load still asks for page 2, so the failed page wasn't counted.
        assertTrue(asked, asked.contains("status=&pageNum=2&"));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void theRefundReasonsShownWhenTheScreenIsRecreatedComeBack() throws Exception {
        backend.reply("/v1_1_4/dict/order/refundict", "{\"code\":200,\"data\":[{\"dictKey\":\"r1\",\"dictValue\":\"Plans changed\"}]}");
        Intent intent = Screens.startedBy(caller -> RefuseOrderDetailsActivity.startAction(caller, ORDER));
        ActivityController<RefuseOrderDetailsActivity> controller = Robolectric.buildActivity(RefuseOrderDetailsActivity.class, intent).setup();
        // Opens the reasons dialog, tagged refuseReasonListDialog.
        Clicks.click(controller.get().findViewById(R.id.select_refuse_reason_rl));

        controller.recreate();
        // After recreation, the dialog fragment is found by tag in the new activity.
        Dialog reasons = ((DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("refuseReasonListDialog")).getDialog();
        RecyclerView list = Screens.await(() -> {
            RecyclerView rv = reasons.findViewById(R.id.refuse_rule_list_rv);
            return rv.getAdapter() != null ? rv : null;
        });

        // The one reason from the reply is in the dialog's list after recreation.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
