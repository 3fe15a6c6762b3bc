/*
 * Robolectric test that opens the pay success screen signed in, with replies from "shop/paid". It
 * checks that the screen shows the extra draws and a recommended product, then clicks the show
 * order button and checks the intent it starts.
 */
package com.tellenix.app.activity.shop;

import com.tellenix.app.testing.Clicks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tellenix.app.R;
import com.tellenix.app.StartExample;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Pay success, as the pay callbacks and the order screens open it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp", shadows = ShadowRetrofitPlatform.class)
public class PaySuccessActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // Registered before the screen starts, because the draw count and the recommendations come
        // from requests sent while the screen is created.
        backend.serve("shop/paid");
        SpUtils.putValue(app, "token", "t-1");
        SpUtils.putValue(app, "login", true);
    }

    @Test
    public void showsTheExtraDrawsAndRecommendationsAndLeadsToTheOrders() throws Exception {
        Activity activity = StartExample.start(new Intent(app, PaySuccessActivity.class));
        String text = StartExample.screenText(activity);
        assertTrue(text.contains("您已额外获得2次"));
        assertTrue(text.contains("有机小米 2kg"));

        // Clicks go through the shared click helper, and the intent it causes is read back from
        // the activity's shadow.
        Clicks.click(activity.findViewById(R.id.bt_show_order));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        // The orders screen must open on tab 0; the -1 default tells a missing extra apart from
        // tab 0.
        assertEquals(0, next.getIntExtra("currentPosition", -1));
    }
}
