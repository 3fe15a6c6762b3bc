/*
 * Drives the order confirmation screen through its public launcher, using replies from the
 * "shop1/buy-goods" fixture or replies a test sets, and checks what the screen shows and what it
 * posts to order/create. The order helper launches the screen for a given address id. The pay
 * helper taps the page's button and then the dialog's button. Tests that leave the screen running
 * end with StartExample.close.
 */
package com.tellenix.app.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The order confirmation page a goods detail opens, for goods of two communities. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp", shadows = ShadowRetrofitPlatform.class)
public class BuyGoodsActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public Backend backend = new Backend("shop1/buy-goods");

    @Before
    public void setUp() {
        // The token and login flag are stored before any screen starts, so each screen sees a
        // logged-in user.
        SpUtils.putValue(app, "token", "t-1");
        SpUtils.putValue(app, "login", true);
    }

    /**
     * Passes sku 901 and area code "210102" with the given address id; the first test reads 901
     * back as the skuId of the first community's first goods.
     */
    private static Activity order(int addrId) throws Exception {
        return StartExample.start(Screens.startedBy(caller ->
                BuyGoodsActivity.startAction(caller, 1, 1, "[]", 901, "", "", -1, addrId, "210102")));
    }

    /** Taps the page's pay button, then the pay dialog's. */
    private static void pay(Activity order) {
        Clicks.click(order.findViewById(R.id.bt_pay));
        // The page's button only opens the pay dialog; the order is posted only once the dialog's
        // own bt_pay is tapped, so both clicks are needed.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_pay).performClick();
    }

    @Test
    public void eachCommunitysGoodsAreShownAndOrderedUnderItsOwnCommunity() throws Exception {
        backend.reply("/v1_1_4/order/create", "{\"code\":200,\"data\":{\"orderSn\":\"SN9\"}}");
        Activity order = order(5);
        assertEquals(2, ((RecyclerView) order.findViewById(R.id.buy_goods_list_rv)).getAdapter().getItemCount());

        pay(order);
        // Waits until the create body has been recorded before parsing it.
        String posted = Screens.await(() -> backend.posted("v1_1_4/order/create"));
        JSONArray communities = JSONObject.parseObject(posted).getJSONArray("communities");
        assertEquals("901", communities.getJSONObject(0).getJSONArray("orderingGoods").getJSONObject(0).getString("skuId"));
        assertEquals(1, communities.getJSONObject(1).getJSONArray("orderingGoods").size());
        StartExample.close();
    }

    @Test
    public void anOrderTheServerRefusesLeavesThePageOpen() throws Exception {
        Activity order = order(5);
        pay(order);
        // No reply is set for create here, so the request gets the fixture's reply; runLooper
        // delivers it before the finishing check.
        Screens.await(() -> backend.requested("/v1_1_4/order/create"));
        StartExample.runLooper();
        assertFalse(order.isFinishing());
        StartExample.close();
    }

    @Test
    public void theBestCouponIsTakenOffTheShareReducedTotal() throws Exception {
        backend.reply("/v1_1_4/order/direct:generate", "{\"code\":200,\"data\":{\"goodsAmount\":10000,\"shareReduceAmount\":500,"
                + "\"waitUseList\":[{\"id\":3,\"type\":\"all\",\"couponType\":\"reduction\",\"reductionAmount\":1000}],"
                + "\"communities\":[{\"communityId\":1,\"goods\":[{\"goodId\":\"9\",\"skuId\":\"901\",\"purchases\":1,\"price\":10000,\"vipPrice\":10000,\"skuAttrs\":\"[]\"}]}]}}");
        Activity order = order(0);
        // Amounts are in hundredths: the 10000 goods amount, minus the 500 share reduction, minus
        // the 1000 reduction of the only coupon, gives 8500, shown as "85.00".
        assertEquals("85.00", ((TextView) order.findViewById(R.id.tv_order_money)).getText().toString());
    }
}
