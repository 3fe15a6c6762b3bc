/*
 * Robolectric tests for the order input screen. Each test opens it with a json extra of community
 * and sku pairs and an empty activityRuleResBeanMap, then checks what the screen shows and what it
 * posts. Backend serves the shop/order responses, and individual tests replace the cart generate
 * or address list answer. Paying goes through two buttons: the screen's bt_pay opens a dialog, and
 * the dialog's own bt_pay creates the order.
 */
package com.tellenix.app.activity.shop;

import com.tellenix.app.testing.Clicks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/** Order input, opened with the intent ShoppingCarAdapter builds at checkout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp", shadows = ShadowRetrofitPlatform.class)
public class InputOrderActivityTest {

    /**
     * Application context used for SpUtils and for building the InputOrderActivity intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public Backend backend = new Backend();

    /**
     * Every test starts with the shop/order responses served and a logged-in token in SpUtils.
     */
    @Before
    public void setUp() throws Exception {
        backend.serve("shop/order");
        SpUtils.putValue(app, "token", "t-1");
        SpUtils.putValue(app, "login", true);
    }

    @Test
    public void showsAddressAndAmountsAndPayingCreatesTheOrder() throws Exception {
        // The goods list travels as a JSON string extra; the skuId is numeric here.
        Intent intent = new Intent(app, InputOrderActivity.class)
                .putExtra("json", "[{\"communityId\":7,\"skuId\":1001}]")
                .putExtra("activityRuleResBeanMap", new HashMap<>());
        Activity activity = StartExample.start(intent);
        String text = StartExample.screenText(activity);
        assertTrue(text.contains("辽宁省沈阳市和平区中山路1号"));
        assertTrue(text.contains("东北大米 5kg"));
        assertTrue(text.contains("¥119.80"));
        assertTrue(text.contains("¥127.80"));
        // The generate call is expected to carry addressId 5, the id of the address the address
        // list answered with.
        String generate = backend.posted("v1_1_4/shopping/cart/list:generate");
        assertTrue(generate, generate.contains("\"addressId\":5"));

        Clicks.click(activity.findViewById(R.id.bt_pay));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertNotNull(pay);
        // The pay dialog has its own bt_pay; clicking it sends the order create request.
        pay.findViewById(R.id.bt_pay).performClick();
        StartExample.runLooper();
        String order = backend.posted("v1_1_4/order/create");
        assertNotNull(order);
        // The order goes out with payType wx_pay and skuId 1001 as a string, although the intent
        // extra held the number 1001.
        assertTrue(order, order.contains("\"payType\":\"wx_pay\""));
        assertTrue(order, order.contains("\"skuId\":\"1001\""));
        // Once the order is created, the input screen is expected to finish.
        assertTrue(activity.isFinishing());
        StartExample.close();
    }

    @Test
    public void anEndedActivityIsExplainedAndClosesTheScreen() throws Exception {
        // A code 400 whose message names the ended activity; the goods carry activityId 3.
        backend.reply("/v1_1_4/shopping/cart/list:generate", "{\"code\":400,\"message\":\"activity:ended\"}");
        Activity activity = StartExample.start(new Intent(app, InputOrderActivity.class)
                .putExtra("json", "[{\"communityId\":7,\"skuId\":1001,\"activityId\":3}]")
                .putExtra("activityRuleResBeanMap", new HashMap<>()));

        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(StartExample.screenText(activity).contains("活动已经结束，请按非活动价购买"));
        // Confirming the explanation dialog closes the input screen.
        tip.findViewById(R.id.bt_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void goodsOfEveryCommunityAreListed() throws Exception {
        // The cart answer holds two communities, 7 and 8, each with one goods entry, and both must
        // be listed.
        backend.reply("/v1_1_4/shopping/cart/list:generate", "{\"code\":200,\"data\":{\"goodsAmount\":11980,\"communities\":["
                + "{\"communityId\":7,\"goods\":[{\"goodId\":\"101\",\"skuId\":\"1001\",\"title\":\"东北大米 5kg\",\"price\":5990,\"vipPrice\":4990,\"purchases\":1,\"skuAttrs\":\"袋装\"}]},"
                + "{\"communityId\":8,\"goods\":[{\"goodId\":\"102\",\"skuId\":\"1002\",\"title\":\"五常香米 2kg\",\"price\":5990,\"vipPrice\":4990,\"purchases\":1,\"skuAttrs\":\"袋装\"}]}]}}");
        Activity activity = StartExample.start(new Intent(app, InputOrderActivity.class)
                .putExtra("json", "[{\"communityId\":7,\"skuId\":1001},{\"communityId\":8,\"skuId\":1002}]")
                .putExtra("activityRuleResBeanMap", new HashMap<>()));
        String text = StartExample.screenText(activity);
        assertTrue(text, text.contains("东北大米 5kg") && text.contains("五常香米 2kg"));
    }

    @Test
    public void anAddressWithoutAreaCodeStillPays() throws Exception {
        // The default address comes back with an empty areaCode.
        backend.reply("/v1_1_4/userAddress/myList", "{\"code\":200,\"data\":[{\"id\":5,\"name\":\"张三\",\"mobile\":\"13900001111\","
                + "\"province\":\"辽宁省\",\"city\":\"沈阳市\",\"area\":\"和平区\",\"address\":\"中山路1号\",\"areaCode\":\"\",\"defaultFlag\":true}]}");
        Activity activity = StartExample.start(new Intent(app, InputOrderActivity.class)
                .putExtra("json", "[{\"communityId\":7,\"skuId\":1001}]")
                .putExtra("activityRuleResBeanMap", new HashMap<>()));
        // Even without an area code, pay must open the payment dialog rather than close the
        // screen.
        Clicks.click(activity.findViewById(R.id.bt_pay));
        assertTrue(!activity.isFinishing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.cb_pay_type_wx));
        StartExample.close();
    }

    @Test
    public void anAddressListWithoutABodyLeavesNoSpinner() throws Exception {
        // A null address list body must not leave the loading dialog up or close the screen.
        backend.reply("/v1_1_4/userAddress/myList", "null");
        Activity activity = StartExample.start(new Intent(app, InputOrderActivity.class)
                .putExtra("json", "[{\"communityId\":7,\"skuId\":1001}]")
                .putExtra("activityRuleResBeanMap", new HashMap<>()));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing() && !activity.isFinishing());
    }
}
