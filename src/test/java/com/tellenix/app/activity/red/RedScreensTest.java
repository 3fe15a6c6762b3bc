/*
 * Runs the red packet and bean screens under Robolectric. Each test starts logged in with a token
 * and a balance reply of 5000, registers the replies its path needs and opens a screen through
 * Screens.startedBy. It then checks views, started intents or the requests the Backend rule
 * recorded. The JSON constants SKU, ORDER and BEAN_ORDER are reused and varied by plain string
 * replacement; for example, flipping fromRedPackage to false reaches the bean branch. Amounts are
 * expected in hundredths, so 1000 shows as 10.00 and two of them as 20.00. Helpers open the order
 * screen with Glide paused and reach a pager tab and its adapter.
 */
package com.tellenix.app.activity.red;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellenix.app.R;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The red package mall against the backend stand-in, opened as its callers open it: the mall lists
 * the goods against the balance, a goods page leads through the SKU sheet to the checkout, and the
 * checkout's confirm dialog orders and opens the exchange result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class RedScreensTest {
    /**
     * One SKU, id 801, priced 1000 with stock 9. skuJson is a JSON string nested in the JSON,
     * hence the double escaping. Tests rewrite fields with String.replace, so each replaced
     * fragment must keep its exact spelling here.
     */
    private static final String SKU = "{\"id\":801,\"stock\":9,\"redPacketPrice\":1000,\"img\":\"a.png\","
            + "\"skuJson\":\"[{\\\"value\\\":\\\"红色\\\"}]\",\"fromRedPackage\":true,\"fromRedBean\":false}";

    /**
     * A red packet order R100 in status delivering for 2 items; its orderSn keys the detail and
     * receive paths the tests answer.
     */
    private static final String ORDER = "{\"orderSn\":\"R100\",\"goodsName\":\"红包好物\",\"status\":\"delivering\",\"statusCN\":\"已发货\","
            + "\"buyCounts\":2,\"goodsSkuJson\":\"[{\\\"颜色\\\":\\\"红色\\\"}]\",\"fromRedPackage\":true}";

    /**
     * A bean order shaped as an /order/list entry. Its goods sit in a nested array, and its status
     * fields are named statusEn and statusCn rather than ORDER's status and statusCN.
     */
    private static final String BEAN_ORDER = "{\"orderId\":9,\"orderSn\":\"B200\",\"statusEn\":\"to_receive\",\"statusCn\":\"待收货\","
            + "\"exchangeType\":\"integral\",\"goods\":[{\"title\":\"喜豆好物\",\"purchases\":1,\"skuId\":5,"
            + "\"skuAttrs\":\"[{\\\"颜色\\\":\\\"红色\\\"}]\"}]}";

    @Rule
    public Backend backend = new Backend();

    @Before
    public void logIn() throws Exception {
        // Marks the user as logged in, which the mall checks before opening balance details; one
        // test sets it back to false.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", true);
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-1");
        // Every test gets a balance of 5000, which the screens are expected to show as 50.00.
        backend.reply("/v1_1_4/red/packet/user/balance", "{\"code\":200,\"data\":5000}");
    }

    @After
    public void logOut() {
        // Puts the login flag back to false after each test.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", false);
    }

    private static TextView text(android.app.Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static MyRedPackageOrderActivity openOrders(int tab) {
        // Opens the red packet order screen on the given pager tab.
        return orders(tab, true).get();
    }

    /**
     * Creates and starts the screen, then pauses Glide before resume, so the picture loads of rows
     * built later are held rather than fetched. Only then does it resume and show the screen. The
     * red flag picks the red packet order list or the bean /order/list.
     */
    private static ActivityController<MyRedPackageOrderActivity> orders(int tab, boolean red) {
        ActivityController<MyRedPackageOrderActivity> screen = Robolectric.buildActivity(MyRedPackageOrderActivity.class,
                Screens.startedBy(c -> MyRedPackageOrderActivity.startAction(c, tab, red))).create().start();
        // The rows load their pictures from a fixed outside host; nothing is fetched here.
        Glide.with(screen.get()).pauseRequests();
        return screen.resume().visible();
    }

    /** The view of the order tab the pager shows at this index. */
    private static View orderTab(MyRedPackageOrderActivity activity, int tab) {
        // FragmentPagerAdapter tags the fragments it adds as android:switcher:<pager
        // id>:<position>. A tab the pager has not built yields a null fragment, and getView then
        // throws.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab).getView();
    }

    private static int shownOrders(View tab) {
        // Counts the rows in the tab's list adapter; tests wait on this to know a pull has been
        // applied.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) tab.findViewById(R.id.rv_my_order)).getAdapter()).getData().size();
    }

    @Test
    public void theMallShowsTheBalanceAndAGoodsItsBalanceCannotPayOffersATopUp() throws Exception {
        // Item 58 costs 80000, i.e. 800.00, more than the 50.00 balance. Item 57, at 10.00, is
        // within it.
        backend.reply("/v1_1_4/redPacket/goods/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":["
                + "{\"id\":57,\"name\":\"红包好物\",\"redPacketPrice\":\"1000\",\"imgJson\":\"[]\"},"
                + "{\"id\":58,\"name\":\"红包大件\",\"redPacketPrice\":\"80000\",\"imgJson\":\"[]\"}]}}");
        RedPackageMallActivity activity = Robolectric.buildActivity(RedPackageMallActivity.class,
                Screens.startedBy(RedPackageMallActivity::startAction)).setup().get();

        View big = Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "红包大件"));
        assertNotNull(big);
        assertEquals("50.00", text(activity, R.id.tv_red_money).getText().toString());

        // Walks up from the name's text view to the first ancestor holding a convert button, which
        // is the row of the 80000 goods.
        View row = (View) big.getParent();
        while (row.findViewById(R.id.tv_convert) == null) {
            row = (View) row.getParent();
        }
        Clicks.click(row.findViewById(R.id.tv_convert));
        // Converting goods the balance cannot cover is expected to open the top-up fragment tagged
        // get_red.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("get_red"));
    }

    @Test
    public void theCheckoutsConfirmDialogOrdersAndOpensTheExchangeResult() throws Exception {
        // One default address with id 5, which the order body below must carry.
        backend.reply("/v1_1_4/userAddress/myList", "{\"code\":200,\"data\":[{\"id\":5,\"name\":\"张三\","
                + "\"mobile\":\"13900001111\",\"fullAddress\":\"沈阳市和平区中山路1号\",\"defaultFlag\":true}]}");
        // The order path answers 200 with no data.
        backend.reply("/v1_1_4/redPacket/order/", "{\"code\":200}");
        RedConfirmOrderActivity activity = Robolectric.buildActivity(RedConfirmOrderActivity.class,
                Screens.startedBy(c -> RedConfirmOrderActivity.startAction(c, SKU, "红包好物", 2))).setup().get();
        assertNotNull(Screens.await(() -> "张三".contentEquals(text(activity, R.id.tv_name).getText()) ? true : null));
        // The SKU price of 1000 times the count of 2 is 2000 hundredths, shown as 20.00.
        assertEquals("20.00", text(activity, R.id.tv_price).getText().toString());

        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        // The agreement box was ticked just before this click, and the click opens the dialog read
        // next.
        Clicks.click(activity.findViewById(R.id.btn_confirm));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View confirm = Screens.withText(dialog.getWindow().getDecorView(), "确认");
        assertNotNull(confirm);
        Clicks.click(confirm);

        // The order answer arrives asynchronously, so this waits until a start intent has been
        // recorded.
        Intent next = Screens.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(RedExchangeActivity.class.getName(), next.getComponent().getClassName());
        String posted = backend.posted("v1_1_4/redPacket/order/");
        // The posted body carries the count from startAction (2), SKU's id (801) and the default
        // address id (5). The body itself is the failure message.
        assertTrue(posted, posted.contains("\"buyCount\":2") && posted.contains("\"goodsSkuId\":801") && posted.contains("\"userAddressId\":5"));
    }

    @Test
    public void theBalanceShowsWhatTheIncomeListReports() throws Exception {
        backend.reply("/v1_1_4/red/packet/info/income", "{\"code\":200,\"data\":{\"redPacketBalance\":\"1234\","
                + "\"infoList\":{\"pages\":1,\"list\":[{\"content\":\"签到奖励\",\"changed\":100,\"createTime\":\"2023-11-14T10:00:00Z\"}]}}}");
        backend.reply("/v1_1_4/red/packet/info/expenditure", "{\"code\":200,\"data\":{\"infoList\":{\"pages\":0,\"list\":[]}}}");
        RedBalanceActivity activity = Robolectric.buildActivity(RedBalanceActivity.class,
                Screens.startedBy(RedBalanceActivity::startAction)).setup().get();

        // The income reply's 1234 is expected as 12.34.
        assertNotNull(Screens.await(() -> "12.34".contentEquals(text(activity, R.id.tv_red_money).getText()) ? true : null));
        RecyclerView income = activity.findViewById(R.id.recycleView_income);
        // One row from the income reply; the expenditure reply is an empty list.
        assertEquals(1, income.getAdapter().getItemCount());
        assertEquals("红包余额(个)", text(activity, R.id.tv_yuan).getText().toString());
    }

    @Test
    public void theBeanBalanceShowsTheBeansFromTheIntegralFlow() throws Exception {
        // The bean flavour reads its balance, 5600, from the integral flow.
        backend.reply("/v1_1_4/integral/info", "{\"code\":200,\"data\":{\"integralBalance\":\"5600\",\"infoList\":{\"pages\":0,\"list\":[]}}}");
        RedBalanceActivity activity = Robolectric.buildActivity(RedBalanceActivity.class,
                Screens.startedBy(c -> RedBalanceActivity.startAction(c, true))).setup().get();

        // 5600 hundredths shows as 56.00.
        assertNotNull(Screens.await(() -> "56.00".contentEquals(text(activity, R.id.tv_red_money).getText()) ? true : null));
        assertEquals("喜豆余额", text(activity, R.id.tv_yuan).getText().toString());
        Screens.idleUntil(() -> backend.count("v1_1_4/integral/info") == 2);
        // The two bean tabs differ only in type, 1 and 0, each asking for page 1 with size 10.
        assertNotNull(backend.requested("/v1_1_4/integral/info?pageNum=1&pageSize=10&type=1"));
        assertNotNull(backend.requested("/v1_1_4/integral/info?pageNum=1&pageSize=10&type=0"));
        assertEquals(0, backend.count("v1_1_4/red/packet/info/income"));
    }

    @Test
    public void anOrderInTheListOpensItsDetail() throws Exception {
        backend.reply("/v1_1_4/redPacket/order/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[" + ORDER + "]}}");
        // Tab 0 of the red packet orders.
        MyRedPackageOrderActivity activity = openOrders(0);

        View name = Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "红包好物"));
        assertNotNull(name);
        View row = name;
        // Climbs until the parent is the RecyclerView, so row becomes the item view whose click
        // the list handles.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RedOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the whole order as a JSON string extra, so ORDER's orderSn
        // R100 appears in it.
        assertTrue(next.getStringExtra("redOrderBeanStr").contains("R100"));
    }

    @Test
    public void theOrderDetailShowsTheOrderAndSendsTheReceipt() throws Exception {
        // The detail reply prices each item at 1000 for 2 items and names one spec.
        backend.reply("/v1_1_4/redPacket/order/detail/R100", "{\"code\":200,\"data\":{\"orderSn\":\"R100\",\"goodsName\":\"红包好物\","
                + "\"goodsRedPacketPrice\":1000,\"buyCounts\":2,\"createTime\":\"1700000000000\",\"goodsSkuJson\":\"[{\\\"颜色\\\":\\\"红色\\\"}]\","
                + "\"status\":\"delivering\",\"statusCN\":\"已发货\",\"toUser\":\"张三\"}}");
        // The receive path answers 200, which the screen is expected to take as success.
        backend.reply("/v1_1_4/redPacket/order/receive/R100", "{\"code\":200}");
        RedOrderDetailActivity activity = Robolectric.buildActivity(RedOrderDetailActivity.class,
                Screens.startedBy(c -> RedOrderDetailActivity.startAction(c, ORDER))).setup().get();

        assertNotNull(Screens.await(() -> "张三".contentEquals(text(activity, R.id.tv_name).getText()) ? true : null));
        // 1000 × 2 = 2000 hundredths, shown as 20.00.
        assertEquals("20.00", text(activity, R.id.tv_red_pay_count).getText().toString());
        // Only the spec's value is shown, not its key.
        assertEquals("红色", text(activity, R.id.tv_sku).getText().toString());

        Clicks.click(activity.findViewById(R.id.btn_confirm));
        // The receive answer arrives asynchronously, so this waits for the screen to start
        // finishing.
        Screens.idleUntil(activity::isFinishing);
        // The receipt goes out as a PUT on the order's receive path.
        assertEquals("PUT", backend.last("v1_1_4/redPacket/order/receive/R100").method);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theExchangeResultShowsThePaymentAndLeadsToTheRedPackageOrders() {
        // Adds buyCount 2 by extending the stock field, so the result screen computes 1000 × 2 =
        // 2000, shown as 20.00.
        String bought = SKU.replace("\"stock\":9", "\"stock\":9,\"buyCount\":2");
        RedExchangeActivity activity = Robolectric.buildActivity(RedExchangeActivity.class,
                Screens.startedBy(c -> RedExchangeActivity.startAction(c, bought))).setup().get();
        assertEquals("红包支付：20.00", text(activity, R.id.red_package_pay_amount_tv).getText().toString());

        Clicks.click(activity.findViewById(R.id.tv_to_order));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyRedPackageOrderActivity.class.getName(), next.getComponent().getClassName());
        // The order screen is told it comes from the red packet side through this boolean extra.
        assertTrue(next.getBooleanExtra("isFromRedPackage", false));
    }

    @Test
    public void aShippedOrdersReceiptIsConfirmedFromTheList() throws Exception {
        backend.reply("/v1_1_4/redPacket/order/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[" + ORDER + "]}}");
        backend.reply("/v1_1_4/redPacket/order/receive/R100", "{\"code\":200}");
        // Tab 2 is the one whose list asks for status=delivering, as the recreation test counts;
        // ORDER is in that status.
        MyRedPackageOrderActivity activity = openOrders(2);
        View name = Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "红包好物"));
        View row = name;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }

        Clicks.click(row.findViewById(R.id.tv_confirm_order));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm dialog's question must be shown before the receipt is sent.
        assertNotNull(Screens.withText(dialog.getWindow().getDecorView(), "您确定要收货吗?"));
        Clicks.click(Screens.withText(dialog.getWindow().getDecorView(), "确认"));

        // Waits for the PUT, since it is sent only after the dialog's confirm click.
        assertNotNull(Screens.await(() -> backend.last("v1_1_4/redPacket/order/receive/R100")));
        assertEquals("PUT", backend.last("v1_1_4/redPacket/order/receive/R100").method);
    }

    @Test
    public void beanGoodsToAnAreaThatCannotBeServedAreNotOrdered() throws Exception {
        // This address has only a name, and its id 5 is what the fee check must send.
        backend.reply("/v1_1_4/userAddress/myList", "{\"code\":200,\"data\":[{\"id\":5,\"name\":\"张三\",\"defaultFlag\":true}]}");
        // The delivery fee check answers sendable false for this address.
        backend.reply("/v1_1_4/order/good/dvyfee", "{\"code\":200,\"data\":{\"dvyfee\":0,\"sendable\":false}}");
        // Flipping fromRedPackage to false sends the checkout down the bean path, which asks the
        // delivery fee endpoint first.
        String beanSku = SKU.replace("\"fromRedPackage\":true", "\"fromRedPackage\":false");
        RedConfirmOrderActivity activity = Robolectric.buildActivity(RedConfirmOrderActivity.class,
                Screens.startedBy(c -> RedConfirmOrderActivity.startAction(c, beanSku, "喜豆好物", 1))).setup().get();
        assertNotNull(Screens.await(() -> backend.last("v1_1_4/order/good/dvyfee")));
        // The fee check is expected to post the default address id.
        assertTrue(backend.posted("v1_1_4/order/good/dvyfee").contains("\"addressId\":5"));

        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        Clicks.click(activity.findViewById(R.id.btn_confirm));

        // A refused area ends at a toast, with no exchange request sent.
        assertEquals("暂不支持配送该地区", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.count("v1_1_4/integral/exchange/goods"));
    }

    @Test
    public void theMallSendsALoggedOutUserToLogInForTheBalanceDetails() throws Exception {
        // Overrides the login flag set in logIn for this test only.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", false);
        backend.reply("/v1_1_4/redPacket/goods/list", "{\"code\":200,\"data\":{\"pages\":0,\"list\":[]}}");
        RedPackageMallActivity activity = Robolectric.buildActivity(RedPackageMallActivity.class,
                Screens.startedBy(RedPackageMallActivity::startAction)).setup().get();
        // Waits for the goods list request so the screen's load has run before the click.
        Screens.await(() -> backend.last("v1_1_4/redPacket/goods/list"));

        Clicks.click(activity.findViewById(R.id.tv_red_package_details));

        // Balance details need a login, so a logged-out user is sent to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGoodsPageLeadsThroughTheSkuSheetToTheCheckout() throws Exception {
        // A goods detail whose SKU list holds SKU, with defaultSkuId 801 pointing at it.
        backend.reply("/v1_1_4/redPacket/goods/detail/57", "{\"code\":200,\"data\":{\"id\":57,\"name\":\"红包好物\","
                + "\"defaultSkuId\":801,\"imgJson\":\"[]\",\"redPacketGoodsDetailRes\":{\"detailMobileHtml\":\"\"},"
                + "\"redPacketGoodsSkuAppResList\":[" + SKU + "]}}");
        RedGoodsDetailActivity activity = Robolectric.buildActivity(RedGoodsDetailActivity.class,
                Screens.startedBy(c -> RedGoodsDetailActivity.startAction(c, 57, true))).setup().get();

        assertNotNull(Screens.await(() -> "红包好物".contentEquals(text(activity, R.id.id_tv_goods_name).getText()) ? true : null));
        // The exchange button label is expected once the red packet goods details have loaded.
        assertEquals("立即兑换", text(activity, R.id.tv_conversion).getText().toString());

        // The sheet loads the SKU's picture from a fixed outside host; nothing is fetched here.
        Glide.with(activity).pauseRequests();
        Clicks.click(activity.findViewById(R.id.tv_conversion));
        // The SKU sheet is added under the tag red.
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("red");
        Clicks.click(sheet.getDialog().findViewById(R.id.btn_confirm));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RedConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // The sheet starts at a count of 1 and passes the chosen SKU as a JSON string, hence 801
        // in the extra.
        assertEquals(1, next.getIntExtra("buyCount", 0));
        assertTrue(next.getStringExtra("skuAppResListBeanStr").contains("801"));
    }

    private static Dialog loading() {
        // Returns the last shown dialog that holds the loading text view. If no such dialog was
        // shown, get throws NoSuchElementException.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.id_tv_loading_dialog_text) != null).reduce((a, b) -> b).get();
    }

    @Test
    public void aSkuWithoutSpecsStillOpensTheCheckout() throws Exception {
        backend.reply("/v1_1_4/userAddress/myList", "{\"code\":200,\"data\":[{\"id\":5,\"name\":\"张三\",\"defaultFlag\":true}]}");
        // Empties the spec list inside skuJson; the search text must match SKU's escaped fragment
        // exactly.
        String plain = SKU.replace("[{\\\"value\\\":\\\"红色\\\"}]", "[]");
        RedConfirmOrderActivity activity = Robolectric.buildActivity(RedConfirmOrderActivity.class,
                Screens.startedBy(c -> RedConfirmOrderActivity.startAction(c, plain, "红包好物", 1))).setup().get();

        assertNotNull(Screens.await(() -> "张三".contentEquals(text(activity, R.id.tv_name).getText()) ? true : null));
        // With no specs, the spec line is expected to be empty.
        assertEquals("", text(activity, R.id.tv_select_sku).getText().toString());
    }

    @Test
    public void aRefusedAddressListLeavesTheCheckoutOpenWithoutTheSpinner() throws Exception {
        // No reply is registered for the address list, whose refusal this test checks.
        RedConfirmOrderActivity activity = Robolectric.buildActivity(RedConfirmOrderActivity.class,
                Screens.startedBy(c -> RedConfirmOrderActivity.startAction(c, SKU, "红包好物", 1))).setup().get();
        // The spinner is captured straight after setup, while the address request is still
        // outstanding.
        Dialog spinner = loading();

        // The condition needs both the request to have gone out and the spinner to be hidden.
        Screens.idleUntil(() -> backend.count("v1_1_4/userAddress/myList") == 1 && !spinner.isShowing());

        assertTrue(!spinner.isShowing());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void theSpecAndExchangeButtonsWaitForTheGoodsDetails() throws Exception {
        // No reply is registered for the goods detail.
        RedGoodsDetailActivity activity = Robolectric.buildActivity(RedGoodsDetailActivity.class,
                Screens.startedBy(c -> RedGoodsDetailActivity.startAction(c, 57, true))).setup().get();
        Screens.idleUntil(() -> backend.count("v1_1_4/redPacket/goods/detail/57") == 1);
        Screens.await(() -> null);

        // Neither this click nor the next may open the SKU sheet while the details are missing.
        Clicks.click(activity.findViewById(R.id.rl_choose_goods));
        Clicks.click(activity.findViewById(R.id.tv_conversion));

        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("red"));
    }

    @Test
    public void aBeanOrderWhoseDetailIsRefusedDropsTheSpinner() throws Exception {
        backend.reply("/v1_1_4/order/detail", "{\"code\":500,\"message\":\"fail\"}");
        // Turns ORDER into a bean order with orderId 9, so its details come from /order/detail
        // instead of the red packet path.
        String beanOrder = ORDER.replace("\"fromRedPackage\":true", "\"fromRedPackage\":false,\"orderId\":9");
        Robolectric.buildActivity(RedOrderDetailActivity.class,
                Screens.startedBy(c -> RedOrderDetailActivity.startAction(c, beanOrder))).setup();
        Dialog spinner = loading();

        Screens.idleUntil(() -> backend.count("v1_1_4/order/detail") == 1 && !spinner.isShowing());

        assertTrue(!spinner.isShowing());
    }

    @Test
    public void theMallShowsTheBalanceWhenTheGoodsListIsRefused() throws Exception {
        // No reply is registered for the goods list.
        RedPackageMallActivity activity = Robolectric.buildActivity(RedPackageMallActivity.class,
                Screens.startedBy(RedPackageMallActivity::startAction)).setup().get();

        Screens.idleUntil(() -> backend.count("v1_1_4/redPacket/goods/list") == 1);
        Screens.await(() -> null);

        // The balance from logIn's reply is still shown, so a failed list does not hide it.
        assertEquals("50.00", text(activity, R.id.tv_red_money).getText().toString());
    }

    @Test
    public void aPullAfterAFailedBalanceListsTheGoods() throws Exception {
        // An unparsable balance answer makes the balance request fail.
        backend.reply("/v1_1_4/red/packet/user/balance", "not json");
        backend.reply("/v1_1_4/redPacket/goods/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":["
                + "{\"id\":57,\"name\":\"红包好物\",\"redPacketPrice\":\"1000\",\"imgJson\":\"[]\"}]}}");
        RedPackageMallActivity activity = Robolectric.buildActivity(RedPackageMallActivity.class,
                Screens.startedBy(RedPackageMallActivity::startAction)).setup().get();
        Screens.idleUntil(() -> backend.count("v1_1_4/red/packet/user/balance") == 1);

        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) activity.findViewById(R.id.refresh_layout)).autoRefresh();

        // The pull started just above is expected to list the goods even though the balance
        // failed.
        assertNotNull(Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "红包好物")));
    }

    @Test
    public void anEmptyOrderTabShowsTheOrdersALaterPullBrings() throws Exception {
        // The first load finds no orders.
        backend.reply("/v1_1_4/redPacket/order/list", "{\"code\":200,\"data\":{\"pages\":0,\"list\":[]}}");
        View tab = orderTab(openOrders(0), 0);
        // Settling applies the empty answer before the reply is swapped for one holding ORDER,
        // which the next pull then receives.
        Backend.settle();
        backend.reply("/v1_1_4/redPacket/order/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[" + ORDER + "]}}");

        ((SmartRefreshLayout) tab.findViewById(R.id.fresh)).autoRefresh();
        // The tab counts as refreshed once its adapter holds the one order.
        Screens.idleUntil(() -> shownOrders(tab) == 1);

        assertEquals(1, shownOrders(tab));
        // The list view is visible again after the empty state.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rv_my_order).getVisibility());
    }

    @Test
    public void anEmptyBeanOrderTabShowsTheOrdersALaterPullBrings() throws Exception {
        // The bean version of the empty-then-filled case, on /order/list with BEAN_ORDER.
        backend.reply("/v1_1_4/order/list", "{\"code\":200,\"data\":{\"pages\":0,\"list\":[]}}");
        View tab = orderTab(orders(0, false).get(), 0);
        Backend.settle();
        backend.reply("/v1_1_4/order/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[" + BEAN_ORDER + "]}}");

        ((SmartRefreshLayout) tab.findViewById(R.id.fresh)).autoRefresh();
        Screens.idleUntil(() -> shownOrders(tab) == 1);

        assertEquals(1, shownOrders(tab));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rv_my_order).getVisibility());
    }

    @Test
    public void orderListsPulledAgainJustBeforeTheScreenClosesAreDroppedWhenTheyCome() throws Exception {
        // Runs the close-during-pull case for the red packet list first and the bean list second.
        for (boolean red : new boolean[] {true, false}) {
            backend.reply(red ? "/v1_1_4/redPacket/order/list" : "/v1_1_4/order/list", red
                    ? "{\"code\":200,\"data\":{\"pages\":1,\"list\":[" + ORDER + "]}}"
                    : "{\"code\":200,\"data\":{\"pages\":1,\"list\":[" + BEAN_ORDER + "]}}");
            ActivityController<MyRedPackageOrderActivity> screen = orders(0, red);
            View tab = orderTab(screen.get(), 0);
            // The first load must be applied before the pull, so the pull is the only answer still
            // outstanding.
            Screens.idleUntil(() -> shownOrders(tab) == 1);
            Backend.settle();

            ((SmartRefreshLayout) tab.findViewById(R.id.fresh)).autoRefresh();
            // Queued behind the pull, so the screen closes before its answer can be handled.
            new Handler(Looper.getMainLooper()).post(() -> screen.pause().stop().destroy());
            // Settling hands the pull's answer to a screen that is already destroyed.
            Backend.settle();

            // The test passes when that late answer raises nothing.
            assertTrue(screen.get().isDestroyed());
        }
    }

    @Test
    public void anOrderListAnsweredWithoutAListShowsTheEmptyPlaceholder() throws Exception {
        // The reply's data has no list field at all.
        backend.reply("/v1_1_4/redPacket/order/list", "{\"code\":200,\"data\":{\"pages\":0}}");
        View tab = orderTab(openOrders(0), 0);
        Backend.settle();

        // The empty placeholder is expected to show in place of the list.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_null).getVisibility());
    }

    @Test
    public void anOrderListTheServerRefusesLeavesTheOrdersOpen() throws Exception {
        // No reply is registered for the order list.
        MyRedPackageOrderActivity activity = openOrders(0);
        Backend.settle();

        // Two list requests are expected once the screen is open, and the refusals leave it open.
        assertEquals(2, backend.count("v1_1_4/redPacket/order/list"));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aBeanReceiptTheServerRefusesIsNotShownAsDone() throws Exception {
        backend.reply("/v1_1_4/order/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[" + BEAN_ORDER + "]}}");
        MyRedPackageOrderActivity activity = orders(0, false).get();
        View name = Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "喜豆好物"));

        // Screens.row finds the order's row, and its confirm button opens the dialog clicked next.
        Clicks.click(Screens.row(name).findViewById(R.id.tv_confirm_order));
        Clicks.click(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        // No reply is registered for the receipt path, so this waits only for the request to be
        // sent.
        Screens.idleUntil(() -> backend.count("v1_1_4/order/receipt") == 1);
        Backend.settle();

        // The success text confirm_get_goods must not be the latest toast, because the refused
        // receipt is not done.
        assertTrue(!activity.getString(R.string.confirm_get_goods).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theOrdersComeBackWhenTheScreenIsRecreated() throws Exception {
        backend.reply("/v1_1_4/redPacket/order/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[" + ORDER + "]}}");
        // Opens on tab 2, whose list asks for status=delivering.
        ActivityController<MyRedPackageOrderActivity> screen = orders(2, true);
        Screens.await(() -> Screens.withText(screen.get().getWindow().getDecorView(), "红包好物"));

        screen.recreate();
        // The recreated activity is a new instance, so Glide is paused for it again.
        Glide.with(screen.get()).pauseRequests();
        assertNotNull(Screens.await(() -> Screens.withText(screen.get().getWindow().getDecorView(), "红包好物")));
        // One delivering request before recreation and one after it; a tab that did not load again
        // would leave 1.
        assertEquals(2, backend.requests().stream().filter(r -> r.path.contains("status=delivering")).count());
    }
}
