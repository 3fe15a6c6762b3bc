package com.tellenix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.tellenix.app.R;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        assertTrue(backend.requests().stream().anyMatch(r -> r.body.contains("\"query\":\"\"")));

        TabLayout tabs = activity.findViewById(R.id.withdrawTabLayout);
        tabs.getTabAt(3).select();
        Screens.idleUntil(() -> failedAsked());
        assertTrue(failedAsked());
    }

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
}
