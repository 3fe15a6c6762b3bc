/*
 * Checks that the exchange order list survives activity recreation, with the order list reply set
 * inline. The screen is started through startAction with 0 and waits for the goods title. It is
 * then recreated and waits for the title on the new instance.
 */
package com.tellenix.app.activity.mine;

import static org.junit.Assert.assertNotNull;

import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** 我的兑换, opened on its exchange orders as the order types page opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class ConversionAndGroupActivityTest {
    /**
     * No fixture set is named, so the order list reply the screen needs is given by the test.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void theExchangeOrdersComeBackWhenTheScreenIsRecreated() throws Exception {
        // One page holding one order; skuAttrs is a JSON array encoded as a string inside the
        // reply.
        backend.reply("/v1_1_4/order/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[{\"orderSn\":\"X1\",\"statusEn\":\"inship\","
                + "\"statusCn\":\"待发货\",\"exchangeType\":\"integral\",\"goods\":[{\"title\":\"保温杯\",\"purchases\":1,"
                + "\"skuAttrs\":\"[{\\\"颜色\\\":\\\"白\\\"}]\"}]}]}}");
        // The controller is kept rather than the activity, because recreate swaps the instance it
        // returns.
        ActivityController<ConversionAndGroupActivity> screen = Robolectric.buildActivity(ConversionAndGroupActivity.class,
                Screens.startedBy(caller -> ConversionAndGroupActivity.startAction(caller, 0))).setup();
        Screens.await(() -> Screens.withText(screen.get().getWindow().getDecorView(), "保温杯"));

        // recreate replaces the activity, and the await reads through screen.get() so it sees the
        // new instance's views.
        screen.recreate();
        assertNotNull(Screens.await(() -> Screens.withText(screen.get().getWindow().getDecorView(), "保温杯")));
    }
}
