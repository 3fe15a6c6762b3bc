/*
 * Checks the recharge record screen against canned replies from the order endpoints for phone and
 * oil. The screen is started through its own startAction with kind 1. The test waits for a phone
 * order row, then clicks the oil tab and waits for the oil order row. Both replies are registered
 * before setup, because the pages may ask for them as soon as they are created.
 */
package com.tellenix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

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
 * The recharge records: opened on the phone kind they list its orders by number; the oil tab
 * turns to the oil cards' orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class RechargeRecordActivityTest {

    /**
     * Holds the replies registered with reply and records each request the screen makes.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listsThePhoneOrdersAndTheOilTabTurnsToTheOilOrders() throws Exception {
        // Each reply is a single page, pages 1, with one order, so no further page is asked for;
        // only the number line of each row is checked.
        backend.reply("/v1_1_4/recharge/order/tel", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[{\"name\":\"话费100元\","
                + "\"orderSn\":\"T1001\",\"telMobile\":\"13800001111\",\"status\":\"completed\",\"rechargePrice\":10000}]}}");
        backend.reply("/v1_1_4/recharge/order/gas", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[{\"name\":\"油卡200元\","
                + "\"orderSn\":\"G2002\",\"gasCardNum\":\"100011\",\"status\":\"completed\",\"rechargePrice\":20000}]}}");
        RechargeRecordActivity activity = Robolectric.buildActivity(RechargeRecordActivity.class,
                Screens.startedBy(caller -> RechargeRecordActivity.startAction(caller, 1))).setup().get();
        View root = activity.getWindow().getDecorView();

        assertNotNull(Screens.await(() -> Screens.withText(root, "充值号码：13800001111")));
        // Kind 1 opens the pager on index 1, the phone list; the oil list sits at index 0.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_recharge)).getCurrentItem());

        // Clicking the oil tab turns the pager to index 0 at once, and the oil row then shows the
        // gasCardNum from the gas reply.
        Clicks.click(activity.findViewById(R.id.rl_oil));
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.vp_recharge)).getCurrentItem());
        assertNotNull(Screens.await(() -> Screens.withText(root, "充值账号：100011")));
    }
}
