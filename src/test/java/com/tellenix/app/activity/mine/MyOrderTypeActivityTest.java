package com.tellenix.app.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.tellenix.app.R;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * My orders: with recharge off its first row reads 兑换 and opens my exchanges, whose first tab
 * lists the integral orders of the goods mall (none here: the empty view).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class MyOrderTypeActivityTest {

    @Rule
    public final Backend backend = new Backend();

    /** blankj's SPUtils keeps its preferences for the process, where MainActivity stores the server's flag. */
    @After
    public void forgetRechargeStatus() {
        SPUtils.getInstance().remove("rechargeStatus");
    }

    @Test
    public void theExchangeRowOpensMyExchangesOnTheirOrders() throws Exception {
        SPUtils.getInstance().put("rechargeStatus", false);
        backend.reply("/v1_1_4/order/list", "{\"code\":200,\"message\":\"success\",\"data\":{\"pages\":0,\"list\":[]}}");
        MyOrderTypeActivity orders = Robolectric.buildActivity(MyOrderTypeActivity.class,
                Screens.startedBy(MyOrderTypeActivity::startAction)).setup().get();
        assertEquals("兑换", ((TextView) orders.findViewById(R.id.tel_recharge_tv)).getText().toString());

        Clicks.click(orders.findViewById(R.id.tel_recharge_rl));
        Intent toExchanges = shadowOf(orders).getNextStartedActivity();
        assertEquals(ConversionAndGroupActivity.class.getName(), toExchanges.getComponent().getClassName());
        assertEquals(0, toExchanges.getIntExtra("position", -1));

        ConversionAndGroupActivity exchanges = Robolectric.buildActivity(ConversionAndGroupActivity.class, toExchanges).setup().get();
        assertEquals("我的兑换", ((TextView) exchanges.findViewById(R.id.title_text)).getText().toString());
        assertEquals(0, ((ViewPager) exchanges.findViewById(R.id.conversion_and_group_vp)).getCurrentItem());
        View allOrders = exchanges.getSupportFragmentManager().getFragments().get(0).getView();
        Screens.idleUntil(() -> allOrders.findViewById(R.id.rl_null).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, allOrders.findViewById(R.id.rl_null).getVisibility());
        assertTrue(backend.posted("v1_1_4/order/list").contains("\"orderType\":\"integral\""));
    }
}
