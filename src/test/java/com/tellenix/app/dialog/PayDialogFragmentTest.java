/*
 * Tests the pay sheet opened for a membership voucher. The setup stores a token and phone number,
 * builds voucher 5 priced 9900, and shows the sheet. A listener copies each prepay callback into
 * prepared. Each test stubs, or leaves unstubbed, the open-VIP order endpoint, then pays. It
 * checks the posted body, the toast, whether the sheet stays, and that popularizeVip remains
 * unset. The activity is destroyed after each test.
 */
package com.tellenix.app.dialog;

import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.tellenix.app.R;
import com.tellenix.app.bean.NineMoneyBean;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The pay sheet OpenVipActivity opens for a membership voucher: it asks the server for an order and grants nothing itself. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class PayDialogFragmentTest {
    /**
     * Registered with its leading slash for backend.reply. substring(1) drops the slash for the
     * last and count lookups.
     */
    private static final String OPEN_VIP = "/v1_1_4/popularize/recharge/openVip";

    @Rule
    public Backend backend = new Backend();

    private ActivityController<FragmentActivity> screen;
    private FragmentActivity host;
    private PayDialogFragment sheet;
    /**
     * Index 0 holds the prepay id and index 1 the operation type. Both stay null until
     * onPrepayReady runs.
     */
    private final String[] prepared = new String[2];

    @Before
    public void openTheSheetForAVoucher() {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
        // The order body is expected to carry this phone number.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "phone", "13900000000");
        NineMoneyBean voucher = new Gson().fromJson("{\"id\":5,\"price\":9900}", NineMoneyBean.class);
        screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = screen.get();
        sheet = PayDialogFragment.getNewInstance(host, voucher, 1);
        sheet.setOnPayStyleListener(new PayDialogFragment.OnPayStyleListener() {
            @Override
            public void onPayTypeSelected(String payStyle) {
            }

            @Override
            public void onPrepayReady(String prepayId, String operationType) {
                prepared[0] = prepayId;
                prepared[1] = operationType;
            }
        });
        sheet.show(host.getSupportFragmentManager(), "pay");
        host.getSupportFragmentManager().executePendingTransactions();
    }

    /** The sheet's 30-minute countdown runs on its own thread until the sheet's view goes: it must not tick into later tests. */
    @After
    public void closeTheHost() {
        screen.destroy();
    }

    @Test
    public void alipayOrdersTheVoucherAndLeavesTheUserUnpaid() throws Exception {
        backend.reply(OPEN_VIP, "{\"code\":200,\"data\":{\"prepayId\":\"p-1\",\"payBody\":\"alipays://platformapi/startapp?appId=1\"}}");
        // The price 9900 divided by 100 is shown with two decimals as "99.00".
        assertEquals("99.00", ((TextView) sheet.getView().findViewById(R.id.tv_money)).getText().toString());

        // Picks Alipay. Without this click the order goes out as wx_pay, as the refused-order test
        // shows.
        sheet.getView().findViewById(R.id.cb_pay_type_zfb).performClick();
        Clicks.click(sheet.getView().findViewById(R.id.bt_pay));
        // The order call is asynchronous, so this waits for the prepay callback to fill prepared.
        Screens.idleUntil(() -> prepared[0] != null);

        String body = backend.last(OPEN_VIP.substring(1)).body;
        // The body is the assertion message, so a failure prints what was actually sent.
        assertTrue(body, body.contains("\"payType\":\"ali_pay\"") && body.contains("\"voucherId\":5") && body.contains("13900000000"));
        assertEquals("nineNineVIP", prepared[1]);
        // no Alipay app here: the user is told, and no membership is set on the device's word
        assertEquals("请下载需跳转的App", ShadowToast.getTextOfLatestToast());
        assertFalse(SpUtils.getValue(RuntimeEnvironment.getApplication(), "popularizeVip", false));
        // The sheet is dismissed once the order is placed, even though no payment app could be
        // opened.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("pay"));
    }

    @Test
    public void aRefusedOrderShowsTheServersMessageAndKeepsTheSheet() throws Exception {
        backend.reply(OPEN_VIP, "{\"code\":500,\"message\":\"voucher sold out\"}");

        Clicks.click(sheet.getView().findViewById(R.id.bt_pay));
        // Waits until the server's message itself is toasted, not just any toast.
        Screens.idleUntil(() -> "voucher sold out".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("voucher sold out", ShadowToast.getTextOfLatestToast());
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("pay"));
        // With no payment type clicked, the order is sent as wx_pay.
        assertTrue(backend.last(OPEN_VIP.substring(1)).body.contains("\"payType\":\"wx_pay\""));
    }

    @Test
    public void anAmountSheetShowsItsAmountAfterAVoucherSheet() {
        // Dismissing the voucher sheet first makes sure the amount sheet is drawn fresh after it.
        sheet.dismiss();
        PayDialogFragment amountSheet = Screens.showDialog(host, new PayDialogFragment(host, 1234, 4), "amountPay");

        // An amount of 1234 shows as 12.34. contains allows for text around the figure.
        assertTrue(((TextView) amountSheet.getView().findViewById(R.id.tv_money)).getText().toString().contains("12.34"));
    }

    @Test
    public void anOrderAnswerWithoutBodyShowsTheNetworkError() throws Exception {
        // No reply is registered for the order path in this test. The answer the backend gives
        // must surface as the net_error string while the sheet stays open.
        Clicks.click(sheet.getView().findViewById(R.id.bt_pay));
        // Waits both for the request to be recorded and for a toast to appear before reading it.
        Screens.idleUntil(() -> backend.count(OPEN_VIP.substring(1)) > 0 && ShadowToast.getTextOfLatestToast() != null);

        assertEquals(host.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("pay"));
    }
}
