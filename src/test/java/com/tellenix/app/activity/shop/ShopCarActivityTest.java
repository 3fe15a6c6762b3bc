/*
 * Robolectric tests of the shop car screen, signed in, with replies from "shop/car". The first
 * test selects a whole shop, checks the checkout count and checks the goods JSON handed to order
 * input. The other two replace the cart reply with one whose first shop has no goods. They check
 * that a row tap and a delete still reach the right goods. Each test starts the screen after its
 * replies are set, since the cart is loaded on start.
 */
package com.tellenix.app.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.tellenix.app.R;
import com.tellenix.app.StartExample;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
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

/** The shop car screen, as HomeOrderFragment, SkipHandler and the goods pages open it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class ShopCarActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.serve("shop/car");
        SpUtils.putValue(app, "token", "t-1");
        SpUtils.putValue(app, "login", true);
    }

    @Test
    public void showsTheCartAndCheckoutOpensOrderInputWithTheSelectedGoods() throws Exception {
        Activity activity = StartExample.start(new Intent(app, ShopCarActivity.class));
        String text = StartExample.screenText(activity);
        assertTrue(text.contains("星河自营"));
        assertTrue(text.contains("东北大米 5kg"));
        assertTrue(text.contains("59.90"));

        // The group checkbox selects the shop's goods; the looper runs so the count on the pay
        // button is updated before it is read.
        activity.findViewById(R.id.cb_item_choose_group).performClick();
        StartExample.runLooper();
        Button pay = activity.findViewById(R.id.bt_pay);
        assertEquals("去结算(2)", pay.getText().toString());

        pay.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(InputOrderActivity.class.getName(), next.getComponent().getClassName());
        String json = next.getStringExtra("json");
        // The checkout JSON must carry sku 1001 and leave out sku 1002; the JSON itself is the
        // failure message, to show what was sent.
        assertTrue(json, json.contains("\"skuId\":1001"));
        assertFalse(json, json.contains("1002"));
    }

    /**
     * The first shop has no goods list at all and the second holds one goods, so any position
     * lookup that assumes every shop has goods lands on the wrong row or fails.
     */
    private static final String SHOP_WITHOUT_GOODS_FIRST = "{\"code\":200,\"data\":{\"communities\":["
            + "{\"communityId\":5,\"communityName\":\"空店\"},"
            + "{\"communityId\":7,\"communityName\":\"星河自营\",\"goods\":["
            + "{\"goodId\":101,\"skuId\":1001,\"title\":\"东北大米 5kg\",\"price\":5990,\"purchases\":1,\"inventory\":30,\"skuAttrs\":\"5kg\"}]}]}}";

    @Test
    public void aTapOnAGoodsRowOpensThatGoodsWhenAShopWithoutGoodsComesFirst() throws Exception {
        backend.reply("/v1_1_4/shopping/cart/get", SHOP_WITHOUT_GOODS_FIRST);
        Activity activity = StartExample.start(new Intent(app, ShopCarActivity.class));

        ((ExpandableListView) activity.findViewById(R.id.elv_listview)).performItemClick(null, 1, 0);

        // The click at flat position 1 must open goods 101, the only goods, even though the empty
        // shop comes before it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101L, next.getLongExtra("goodsId", 0));
    }

    @Test
    public void deletingTheChosenGoodsWhenAShopWithoutGoodsComesFirstAsksAndSendsThem() throws Exception {
        backend.reply("/v1_1_4/shopping/cart/get", SHOP_WITHOUT_GOODS_FIRST);
        Activity activity = StartExample.start(new Intent(app, ShopCarActivity.class));
        // Edit mode comes first, so the bottom button acts as delete instead of checkout.
        Clicks.click(activity.findViewById(R.id.tv_edit));
        activity.findViewById(R.id.cb_item_choose_group).performClick();
        StartExample.runLooper();

        activity.findViewById(R.id.bt_delete).performClick();
        // Delete asks first; nothing is sent until the dialog's OK is pressed, and the looper then
        // runs the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        StartExample.runLooper();

        // The posted delete body must name sku 1001, the goods chosen through the non-empty shop.
        String body = backend.posted("v1_1_4/shopping/cart/delete");
        assertNotNull(body);
        assertTrue(body, body.contains("\"skuId\":1001"));
    }
}
