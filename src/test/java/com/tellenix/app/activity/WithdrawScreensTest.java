/*
 * Exercises the withdrawal screens against the Backend rule. The record list's status tabs differ
 * only in the query sent in the request body. The real-name page hands off to bank card binding.
 * The cash-out test walks two dialogs in order, a confirmation and then a verification code entry,
 * before the withdraw request carrying the typed amount is posted.
 */
package com.tellenix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.tellenix.app.R;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Withdrawing: the records list all withdrawals and, on their tab, the failed ones; the real-name
 * page leads on to binding a bank card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class WithdrawScreensTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void theRecordsListTheWithdrawalsAndTheFailedTabAsksForTheFailedOnes() throws Exception {
        backend.reply("/v1_1_4/cash/withdraw/history", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[{\"statusCn\":\"已到账\","
                + "\"withdrawAmount\":5000,\"withdrawTime\":\"2026-01-02 10:30\",\"withdrawTitle\":\"提现到银行卡\"}]}}");
        WithDrawRecordActivity activity = Robolectric.buildActivity(WithDrawRecordActivity.class,
                Screens.startedBy(WithDrawRecordActivity::startAction)).setup().get();

        assertNotNull(Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "提现到银行卡")));
        // The first load asks with an empty query, the one used for the list of all withdrawals.
        assertTrue(backend.requests().stream().anyMatch(r -> r.body.contains("\"query\":\"\"")));

        TabLayout tabs = activity.findViewById(R.id.withdrawTabLayout);
        // Tab index 3 is the failed tab; selecting it reloads the list with the query failed.
        tabs.getTabAt(3).select();
        Screens.idleUntil(() -> failedAsked());
        assertTrue(failedAsked());
    }

    /**
     * Scans every recorded request body, so it stays true once any failed-list request has been
     * made.
     */
    private boolean failedAsked() {
        return backend.requests().stream().anyMatch(r -> r.body.contains("\"query\":\"failed\""));
    }

    @Test
    public void theRealNamePageLeadsOnToBindingACard() {
        RealNmeAuthenticationActivity activity = Robolectric.buildActivity(RealNmeAuthenticationActivity.class,
                Screens.startedBy(RealNmeAuthenticationActivity::startAction)).setup().get();

        Clicks.click(activity.findViewById(R.id.bt_bound_card));
        assertEquals(AddBankCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theTypedAmountIsSentToTheCent() throws Exception {
        // Both flags are saved before the screen is built, so it reads them during setup.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "vip_level", 1);
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "popularizeVip", true);
        backend.reply("/v1_1_4/cash/canWithdraw", "{\"code\":200,\"data\":{\"canWithdraw\":true}}");
        backend.reply("/v1_1_4/cash/withdraw/code", "{\"code\":200,\"data\":{\"mt\":\"m1\",\"phone\":\"139\"}}");
        backend.reply("/v1_1_4/cash/withdraw", "{\"code\":200}");
        // The start extra is JSON with a balance of 100000, more than the 1680 sent below.
        CashOutActivity activity = Robolectric.buildActivity(CashOutActivity.class, Screens.startedBy(caller ->
                CashOutActivity.startAction(caller, "{\"balance\":100000,\"divideWayType\":\"user\"}"))).setup().get();

        ((EditText) activity.findViewById(R.id.et_cash_num)).setText("16.80");
        Clicks.click(activity.findViewById(R.id.bt_cash_out));
        // Confirms the dialog that the cash-out tap opens; the verification code dialog follows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The latest dialog may not exist yet or may still be the confirmation one, so the lookup
        // returns null until a dialog holding verificationCodeView appears.
        View code = Screens.await(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest == null ? null : latest.findViewById(R.id.verificationCodeView);
        });
        ((EditText) ((ViewGroup) code).getChildAt(1)).setText("123456");

        // Typing six digits into the code view's second child, an EditText, is what sends the
        // withdrawal.
        assertNotNull(Screens.await(() -> backend.posted("v1_1_4/cash/withdraw")));
        // The typed 16.80 must arrive as amount 1680, that is 16.80 × 100 in whole cents; the
        // posted body is the failure message, so a mismatch shows what was sent.
        assertTrue(backend.posted("v1_1_4/cash/withdraw"), backend.posted("v1_1_4/cash/withdraw").contains("\"amount\":1680"));
    }
}
