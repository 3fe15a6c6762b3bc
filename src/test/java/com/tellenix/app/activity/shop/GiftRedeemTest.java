/*
 * Walks a gift package purchase from the BuyGiftPackageActivity order page to
 * UseRedeemCodeActivity and on to ConversionSuccessActivity, with replies from the "shop/redeem"
 * fixture. redeemPage checks the order page's address and package name, taps the redeem row, and
 * builds the redeem screen from the intent that tap started. The code screen checks a code through
 * order/voucher/verify, and the tests check whether an order/create post follows.
 */
package com.tellenix.app.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tellenix.app.R;
import com.tellenix.app.StartExample;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A gift package bought with a redeem code: the order page the package detail opens, the redeem
 * code page it leads to, and the conversion success page the paid order ends on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp", shadows = ShadowRetrofitPlatform.class)
public class GiftRedeemTest {

    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // The fixture is served here so a test can add another fixture or a reply on top, as the
        // last test does with "shop1/buy-goods".
        backend.serve("shop/redeem");
        SpUtils.putValue(app, "token", "t-1");
        SpUtils.putValue(app, "login", true);
    }

    private Activity redeemPage() throws Exception {
        Intent buy = Screens.startedBy(caller -> BuyGiftPackageActivity.startAction(caller, 1, 1, "[]", 901, 9, 5, "210102"));
        Activity order = StartExample.start(buy);
        String text = StartExample.screenText(order);
        assertTrue(text, text.contains("辽宁省沈阳市和平区中山路1号"));
        assertTrue(text, text.contains("会员礼包 A"));

        Clicks.click(order.findViewById(R.id.gift_card_conversion_rl));
        Intent redeem = shadowOf(order).getNextStartedActivity();
        assertEquals(UseRedeemCodeActivity.class.getName(), redeem.getComponent().getClassName());
        // Robolectric only records started intents, so the redeem screen is built and set up by
        // hand from the captured one.
        return Robolectric.buildActivity(UseRedeemCodeActivity.class, redeem).setup().get();
    }

    @Test
    public void aRedeemCodePaysThePackageAndTheSuccessPageLeadsToTheOrders() throws Exception {
        Activity code = redeemPage();
        ((EditText) code.findViewById(R.id.input_conversion_code_et)).setText("GIFT-1");
        Clicks.click(code.findViewById(R.id.now_conversion_bt));
        // Waits until the code screen has started a screen before the started intent is taken.
        Screens.await(() -> shadowOf(code).peekNextStartedActivity());
        Intent done = shadowOf(code).getNextStartedActivity();
        assertEquals(ConversionSuccessActivity.class.getName(), done.getComponent().getClassName());
        String posted = backend.posted("v1_1_4/order/create");
        // The typed code, together with the gpid 9 and sku 901 passed to startAction, must all
        // appear in the created order.
        assertTrue(posted, posted.contains("\"code\":\"GIFT-1\"") && posted.contains("\"gpid\":9") && posted.contains("\"skuId\":901"));

        Activity success = Robolectric.buildActivity(ConversionSuccessActivity.class, done).setup().get();
        success.findViewById(R.id.bt_show_order).performClick();
        Intent orders = shadowOf(success).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // The fallback -1 makes a missing currentPosition fail; 0 is the position the success page
        // asks for.
        assertEquals(0, orders.getIntExtra("currentPosition", -1));
    }

    @Test
    public void aRejectedCodeShowsTheServersMessageAndPlacesNoOrder() throws Exception {
        backend.reply("/v1_1_4/order/voucher/verify", "{\"code\":500,\"message\":\"兑换码无效\"}");
        Activity code = redeemPage();
        ((EditText) code.findViewById(R.id.input_conversion_code_et)).setText("BAD");
        Clicks.click(code.findViewById(R.id.now_conversion_bt));
        Screens.await(() -> ShadowToast.getTextOfLatestToast());
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
        // last gives null because no create request was made after the refusal.
        assertNull(backend.last("v1_1_4/order/create"));
    }

    @Test
    public void aPackageOfTwoCommunitiesOrdersEachOnlyItsOwnGoods() throws Exception {
        // Adds the two-community order replies on top of the redeem fixture.
        backend.serve("shop1/buy-goods");
        Activity order = StartExample.start(Screens.startedBy(caller -> BuyGiftPackageActivity.startAction(caller, 1, 1, "[]", 901, 9, 5, "210102")));
        Clicks.click(order.findViewById(R.id.bt_pay));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_pay).performClick();
        String posted = Screens.await(() -> backend.posted("v1_1_4/order/create"));
        JSONArray communities = JSONObject.parseObject(posted).getJSONArray("communities");
        // Only the one goods of the second community is posted under it.
        assertEquals(1, communities.getJSONObject(1).getJSONArray("orderingGoods").size());
        StartExample.close();
    }
}
