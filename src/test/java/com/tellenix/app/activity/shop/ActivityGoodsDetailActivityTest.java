/*
 * Tests ActivityGoodsDetailActivity after reaching it as a user does: openFromCategory starts the
 * category list for 9, taps the goods 限量保温杯, checks the extras of the intent the tap starts,
 * builds the detail screen from that intent and waits for its detail request. Each test logs the
 * user in through preferences first. Several replace the detail answer with their own JSON before
 * opening, so stock, delivery area and SKU lists differ per test. The rest tap the buy or cart
 * button, pick a SKU in the sheet dialog and check the order intent, the cart post or which rows
 * are visible.
 */
package com.tellenix.app.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tellenix.app.R;
import com.tellenix.app.StartExample;
import com.tellenix.app.activity.login.LoginActivity;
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

/** The detail page of goods inside a sales activity, as a category list's activity goods opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp", shadows = ShadowRetrofitPlatform.class)
public class ActivityGoodsDetailActivityTest {

    /**
     * The application context lets preferences be set before any activity exists.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Tests that need a different answer for a path call reply before opening the page.
     */
    @Rule
    public Backend backend = new Backend("shop/activity-goods");

    @Before
    public void setUp() {
        // Both a token and the login flag are set; buyingNeedsALogin clears only the flag.
        SpUtils.putValue(app, "token", "t-1");
        SpUtils.putValue(app, "login", true);
    }

    /** Opens the category list, taps its activity goods and opens the page that tap starts. */
    private Activity openFromCategory() throws Exception {
        // The category list for 9 is the one that holds the activity goods 限量保温杯.
        Activity list = StartExample.start(Screens.startedBy(caller -> ButtonNormalJuHeYeActivity.startAction(caller, 9)));
        Intent opened = ShopLists.tap(list, "限量保温杯");
        assertEquals(ActivityGoodsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The tap must carry goods id 7001 as a long, SKU 70012 and the vip_surprise_choose tag;
        // the detail path and the later skuId checks rely on these values.
        assertEquals(7001L, opened.getLongExtra("goodsId", 0));
        assertEquals(70012, opened.getIntExtra("skuId", 0));
        assertEquals(app.getString(R.string.vip_surprise_choose), opened.getStringExtra("tag"));
        // The detail screen is built from the very intent the tap produced, so it reads exactly
        // those extras.
        Activity detail = Robolectric.buildActivity(ActivityGoodsDetailActivity.class, opened).setup().get();
        // Waits until the detail request for goods 7001 has been sent.
        Screens.await(() -> backend.requested("/v1_1_4/merchandise/detail/7001"));
        // Running the looper lets the answer's callbacks reach the views before the caller reads
        // them.
        StartExample.runLooper();
        return detail;
    }

    @Test
    public void anActivityGoodsTapOpensItsNameAndPrice() throws Exception {
        Activity detail = openFromCategory();
        // The name and price come from the detail answer, since the tap's intent carries only ids
        // and a tag.
        assertEquals("限量保温杯", ((TextView) detail.findViewById(R.id.id_tv_goods_name)).getText().toString());
        assertEquals("88.00", ((TextView) detail.findViewById(R.id.tv_goods_price)).getText().toString());
    }

    @Test
    public void buyingNeedsALogin() throws Exception {
        // Clearing only the login flag, with the token still set, is enough to send the buy tap to
        // LoginActivity.
        SpUtils.putValue(app, "login", false);
        Activity detail = openFromCategory();
        Clicks.click(detail.findViewById(R.id.tv_buy));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theBuySheetsSkuPickGoesToTheOrder() throws Exception {
        Activity detail = openFromCategory();
        Clicks.click(detail.findViewById(R.id.tv_buy));
        // The buy sheet is the latest dialog shown, and its decor view is searched for the option
        // text.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.withText(root, "黑色").performClick();
        // Picking 黑色 also updates the page's own specification line, which ends with a space after
        // the value.
        assertEquals("黑色 ", ((TextView) detail.findViewById(R.id.tv_goods_specification)).getText().toString());

        root.findViewById(R.id.bt_confirm).performClick();
        // peek leaves the intent queued, so getNextStartedActivity can still take it on the next
        // line.
        Screens.await(() -> shadowOf(detail).peekNextStartedActivity());
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(BuyGoodsActivity.class.getName(), order.getComponent().getClassName());
        // The order intent carries the picked SKU, its attributes as a JSON array of name and
        // value pairs, and address id 5.
        assertEquals(70012, order.getIntExtra("skuId", -1));
        assertEquals("[{\"name\":\"颜色\",\"value\":\"黑色\"}]", order.getStringExtra("skuAttrs"));
        assertEquals(5, order.getIntExtra("addrId", -1));
    }

    @Test
    public void theCartSheetsSkuPickGoesToTheCart() throws Exception {
        // The cart add is given a success answer here, unlike the refused-add test below, which
        // sets none for this path.
        backend.reply("/v1_1_4/shopping/cart/add", "{\"code\":200,\"data\":true}");
        Activity detail = openFromCategory();
        Clicks.click(detail.findViewById(R.id.tv_add_car));
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.withText(root, "黑色").performClick();
        root.findViewById(R.id.bt_confirm).performClick();
        // posted yields the body of the add request, which must carry skuId 70012 from the 黑色
        // pick.
        String posted = Screens.await(() -> backend.posted("v1_1_4/shopping/cart/add"));
        assertTrue(posted, posted.contains("\"skuId\":70012"));
    }

    @Test
    public void anAddressOutsideTheDeliveryAreaSaysSoAndBuyingStillOpensTheSkuSheet() throws Exception {
        // unsendDest is a JSON string nested inside the answer, hence the escaped quotes; it forms
        // a tree of codes 210000, 210100 and 210102 through childList.
        backend.reply("/v1_1_4/merchandise/detail/7001", "{\"code\":200,\"data\":{\"id\":7001,\"name\":\"限量保温杯\","
                + "\"lowestPriceSkuId\":70011,\"deliveryRes\":{\"address\":\"浙江省,杭州市\",\"unsendDest\":"
                + "\"[{\\\"code\\\":\\\"210000\\\",\\\"childList\\\":[{\\\"code\\\":\\\"210100\\\",\\\"childList\\\":[{\\\"code\\\":\\\"210102\\\"}]}]}]\"},"
                + "\"merchandiseImgList\":[{\"url\":\"\"}],\"detailMobileHtml\":\"\","
                + "\"merchandiseSkuList\":[{\"id\":70011,\"price\":12900,\"vipPrice\":8800,\"stock\":6,\"skuValueList\":[]}]}}");
        Activity detail = openFromCategory();
        // Waits until some dialog has been shown, which this answer is expected to bring up on
        // opening.
        Screens.await(() -> ShadowDialog.getLatestDialog());
        // The no-goods row carries the delivery message while the in-stock row is hidden.
        assertEquals("该地区暂不支持配送", ((TextView) detail.findViewById(R.id.tv_no_goods)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_have_goods).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Even outside the delivery area the buy tap still shows a sheet whose confirm button is
        // on screen.
        Clicks.click(detail.findViewById(R.id.tv_buy));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).isShown());
    }

    @Test
    public void aSoldOutSkuShowsTheNoStockRow() throws Exception {
        // A single SKU with stock 0 leaves nothing to buy.
        backend.reply("/v1_1_4/merchandise/detail/7001", "{\"code\":200,\"data\":{\"id\":7001,\"name\":\"限量保温杯\","
                + "\"lowestPriceSkuId\":70011,\"deliveryRes\":{\"address\":\"浙江省,杭州市\"},\"merchandiseImgList\":[{\"url\":\"\"}],\"detailMobileHtml\":\"\","
                + "\"merchandiseSkuList\":[{\"id\":70011,\"price\":12900,\"vipPrice\":8800,\"stock\":0,\"skuValueList\":[]}]}}");
        Activity detail = openFromCategory();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_no_goods).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_have_goods).getVisibility());
        // The SKU chooser row stops taking clicks when no SKU has stock.
        assertFalse(detail.findViewById(R.id.rl_choose_goods).isClickable());
    }

    @Test
    public void aCartAddTheServerRefusesLeavesTheBadgeAsItWas() throws Exception {
        Activity detail = openFromCategory();
        Clicks.click(detail.findViewById(R.id.tv_add_car));
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.withText(root, "黑色").performClick();
        root.findViewById(R.id.bt_confirm).performClick();
        Screens.await(() -> backend.requested("/v1_1_4/shopping/cart/add"));
        // The badge is read only after the add request was sent and the looper ran, so the answer
        // has been handled by then.
        StartExample.runLooper();
        assertEquals(View.GONE, detail.findViewById(R.id.tv_shop_car_num).getVisibility());
    }

    @Test
    public void anInStockSkuAmongSoldOutOnesKeepsTheGoodsBuyable() throws Exception {
        // Only the middle SKU 70012 has stock, while lowestPriceSkuId points at the sold-out
        // 70011, so the page must stay buyable even though the preselected SKU has none.
        backend.reply("/v1_1_4/merchandise/detail/7001", "{\"code\":200,\"data\":{\"id\":7001,\"name\":\"限量保温杯\","
                + "\"lowestPriceSkuId\":70011,\"deliveryRes\":{\"address\":\"浙江省,杭州市\"},\"merchandiseImgList\":[{\"url\":\"\"}],\"detailMobileHtml\":\"\","
                + "\"merchandiseSkuList\":[{\"id\":70011,\"price\":12900,\"vipPrice\":8800,\"stock\":0,\"skuValueList\":[]},"
                + "{\"id\":70012,\"price\":13900,\"vipPrice\":9800,\"stock\":2,\"skuValueList\":[]},"
                + "{\"id\":70013,\"price\":14900,\"vipPrice\":9900,\"stock\":0,\"skuValueList\":[]}]}}");
        Activity detail = openFromCategory();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_have_goods).getVisibility());
        assertTrue(detail.findViewById(R.id.rl_choose_goods).isClickable());
    }

    @Test
    public void theBuySheetOrdersThePreselectedSkusOptionsOnly() throws Exception {
        // lowestPriceSkuId 70012 names the black SKU, and confirm is tapped without picking an
        // option, so the order must use that preselected SKU with only its own attribute.
        backend.reply("/v1_1_4/merchandise/detail/7001", "{\"code\":200,\"data\":{\"id\":7001,\"name\":\"限量保温杯\","
                + "\"lowestPriceSkuId\":70012,\"deliveryRes\":{\"address\":\"浙江省,杭州市\"},\"merchandiseImgList\":[{\"url\":\"\"}],\"detailMobileHtml\":\"\","
                + "\"merchandiseSkuList\":[{\"id\":70011,\"price\":12900,\"vipPrice\":8800,\"stock\":6,\"skuValueList\":[{\"name\":\"颜色\",\"value\":\"白色\"}]},"
                + "{\"id\":70012,\"price\":13900,\"vipPrice\":9800,\"stock\":2,\"skuValueList\":[{\"name\":\"颜色\",\"value\":\"黑色\"}]}]}}");
        Activity detail = openFromCategory();
        Clicks.click(detail.findViewById(R.id.tv_buy));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        // await hands back the peeked intent itself, so the order intent is read without taking it
        // off the queue.
        Intent order = Screens.await(() -> shadowOf(detail).peekNextStartedActivity());
        assertEquals(70012, order.getIntExtra("skuId", -1));
        assertEquals("[{\"name\":\"颜色\",\"value\":\"黑色\"}]", order.getStringExtra("skuAttrs"));
    }
}
