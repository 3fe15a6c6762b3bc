/*
 * Opens the goods detail screen, either from a pay-success recommendation or through its
 * startAction launcher, and drives its buy, cart, share, address and promotion features against
 * the "shop/paid" and "shop/goods" fixtures. detailFromItsLauncher builds the screen for goods 55
 * and waits for its detail text before tests tap it. Screens started by taps are only recorded, so
 * each test reads the started intent and either builds the next screen from it or checks its
 * extras. Sheets opened from the screen are found with ShadowDialog.getLatestDialog and tapped
 * inside their decor view.
 */
package com.tellenix.app.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.StartExample;
import com.tellenix.app.activity.GoodsDetailsSharePosterActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The goods detail screen, as the pay success screen's recommendations open it, and its buy sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp", shadows = ShadowRetrofitPlatform.class)
public class GoodsDetailActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // serve returns the backend, so the two fixtures chain; the first test needs both, since
        // it passes from the pay success screen into goods detail.
        backend.serve("shop/paid").serve("shop/goods");
        SpUtils.putValue(app, "token", "t-1");
        SpUtils.putValue(app, "login", true);
    }

    @Test
    public void aRecommendationOpensTheGoodsWithItsNameAndPrice() throws Exception {
        Activity paid = StartExample.start(new Intent(app, PaySuccessActivity.class));
        RecyclerView list = paid.findViewById(R.id.best_recommend_rv);
        // The first recommendation opens goods 55, whose detail request is checked below.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(paid).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), opened.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(GoodsDetailActivity.class, opened).setup().get();
        // runLooper delivers the detail reply, so the name and VIP price are set before they are
        // read.
        StartExample.runLooper();
        assertTrue(backend.requested("/v1_1_4/merchandise/detail/55") != null);
        assertEquals("有机小米 2kg", ((TextView) detail.findViewById(R.id.id_tv_goods_name)).getText().toString());
        assertEquals("39.90", ((TextView) detail.findViewById(R.id.tv_vip_price)).getText().toString());
    }

    private Activity detailFromItsLauncher() throws Exception {
        Intent opened = Screens.startedBy(caller -> GoodsDetailActivity.startAction(caller, 55L));
        Activity detail = Robolectric.buildActivity(GoodsDetailActivity.class, opened).setup().get();
        // "当季新米" appears only once the detail reply has been drawn, so waiting for it means
        // waiting for the load.
        Screens.await(() -> Screens.withText(detail.getWindow().getDecorView(), "当季新米"));
        StartExample.runLooper();
        return detail;
    }

    @Test
    public void theBuySheetsSkuPickGoesToTheOrder() throws Exception {
        Activity detail = detailFromItsLauncher();
        Clicks.click(detail.findViewById(R.id.tv_buy));
        Dialog sheet = ShadowDialog.getLatestDialog();
        View root = sheet.getWindow().getDecorView();
        Screens.withText(root, "5kg").performClick();
        // Picking "5kg" in the sheet updates both the screen's spec line, which ends in a space,
        // and the sheet's price.
        assertEquals("5kg ", ((TextView) detail.findViewById(R.id.tv_goods_specification)).getText().toString());
        assertEquals("¥69.90", ((TextView) root.findViewById(R.id.tv_alert_goods_price)).getText().toString());

        root.findViewById(R.id.bt_confirm).performClick();
        Screens.await(() -> shadowOf(detail).peekNextStartedActivity());
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(BuyGoodsActivity.class.getName(), order.getComponent().getClassName());
        // The sku picked in the sheet, 552, and address id 5 are handed to the order screen; the
        // -1 fallbacks make missing extras fail.
        assertEquals(552, order.getIntExtra("skuId", -1));
        assertEquals(5, order.getIntExtra("addrId", -1));
    }

    @Test
    public void theCartSheetAddsThePickedSkuAndCountsIt() throws Exception {
        backend.reply("/v1_1_4/shopping/cart/add", "{\"code\":200,\"message\":\"ok\",\"data\":{}}");
        Activity detail = detailFromItsLauncher();
        Clicks.click(detail.findViewById(R.id.tv_add_car));
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.withText(root, "5kg").performClick();
        root.findViewById(R.id.bt_confirm).performClick();

        TextView badge = detail.findViewById(R.id.tv_shop_car_num);
        // The badge changes only after the cart add reply, so the test idles until it reads "1".
        Screens.idleUntil(() -> "1".contentEquals(badge.getText()));
        assertEquals("1", badge.getText().toString());
        String posted = backend.posted("v1_1_4/shopping/cart/add");
        // One unit of sku 552 is posted, with the picked "5kg" spec in the body.
        assertTrue(posted, posted.contains("\"skuId\":552") && posted.contains("\"purchases\":1") && posted.contains("5kg"));
    }

    @Test
    public void aCountOverTheStockInTheCartSheetOnlySaysSoAndAddsNothing() throws Exception {
        Activity detail = detailFromItsLauncher();
        Clicks.click(detail.findViewById(R.id.tv_add_car));
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // After picking 5kg the count is set to 4, more than that sku's stock in the fixture, so
        // confirm must stop with the stock toast.
        Screens.withText(root, "5kg").performClick();
        ((TextView) root.findViewById(R.id.et_number)).setText("4");
        root.findViewById(R.id.bt_confirm).performClick();
        StartExample.runLooper();

        assertEquals("商品数量超出库存，请修改数量", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast("添加成功！ 购物车查看～"));
        // Zero cart add requests shows that the stock check runs before any post, not after a
        // server refusal.
        assertEquals(0, backend.count("v1_1_4/shopping/cart/add"));
    }

    @Test
    public void theShareSheetsPosterGetsTheGoodsAtTheirVipPrice() throws Exception {
        Activity detail = detailFromItsLauncher();
        Clicks.click(detail.findViewById(R.id.iv_share));
        // rl_ewm in the share sheet opens the poster screen, which gets the goods as a JSON extra.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_ewm).performClick();
        Intent poster = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodsDetailsSharePosterActivity.class.getName(), poster.getComponent().getClassName());
        String goods = poster.getStringExtra("goodsDetailsJson");
        // realPrice 2990 in the extra is the price the poster is given for the goods.
        assertTrue(goods, goods.contains("有机小米 2kg") && goods.contains("\"realPrice\":2990"));
    }

    @Test
    public void anAddressPickedInTheListIsShownAndPricedForFreight() throws Exception {
        Activity detail = detailFromItsLauncher();
        Clicks.click(detail.findViewById(R.id.change_address_tv));
        Intent pick = shadowOf(detail).getNextStartedActivity();
        // The address list is built from the intent the change tap recorded.
        Activity list = Robolectric.buildActivity(AddressManagerActivity.class, pick).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_addr_manager);
        Screens.idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Feeding the list's result code and intent back to the detail screen plays the return
        // from the address list.
        shadowOf(detail).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("辽宁省大连市中山区人民路2号", ((TextView) detail.findViewById(R.id.tv_location_selected)).getText().toString());
        // a screen left by an earlier test may ask for its freight too: the picked address's request is looked for
        Screens.idleUntil(() -> backend.requests().stream().anyMatch(p -> p.path.endsWith("v1_1_4/order/good/dvyfee")
                && p.body.contains("\"addressId\":6") && p.body.contains("\"goodId\":55")));
        // Address 6 is the row picked from the list, and its freight request must name goods 55.
        assertTrue(backend.requests().stream().anyMatch(p -> p.path.endsWith("v1_1_4/order/good/dvyfee")
                && p.body.contains("\"addressId\":6") && p.body.contains("\"goodId\":55")));
    }

    @Test
    public void anActivitySkuShowsItsLimitAndReductionRules() throws Exception {
        backend.reply("/v1_1_4/activity/limit", "{\"code\":200,\"message\":\"ok\",\"data\":{\"activityStatus\":\"starting\","
                + "\"activityType\":\"promotion\",\"orderLimit\":-1,\"purchaseLimit\":2,\"activityRuleList\":[\"满100减10\"]}}");
        // Launches goods 55 in activity 3 with sku 552, which the limit request must carry as
        // activityId=3 and skuId=552.
        Intent opened = Screens.startedBy(caller -> GoodsDetailActivity.startAction(caller, 55L, 3, 552, ""));
        Activity detail = Robolectric.buildActivity(GoodsDetailActivity.class, opened).setup().get();
        TextView limit = detail.findViewById(R.id.limit_buy_num_tv);
        // The reply's purchaseLimit of 2 becomes the "当前限购2件" line, which appears only after the
        // limit reply is handled.
        Screens.idleUntil(() -> "当前限购2件".contentEquals(limit.getText()));
        assertEquals("当前限购2件", limit.getText().toString());
        String asked = backend.requested("/v1_1_4/activity/limit");
        assertTrue(asked, asked.contains("activityId=3") && asked.contains("skuId=552"));

        Clicks.click(detail.findViewById(R.id.reduction_discount_ll));
        // The reduction row opens the rules in a dialog fragment tagged
        // "reductionInfoDialogFragment".
        assertNotNull(((androidx.fragment.app.FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("reductionInfoDialogFragment"));
        assertTrue(StartExample.screenText(detail).contains("满100减10"));
    }

    @Test
    public void theReductionRulesShownWhenTheScreenIsRecreatedComeBack() throws Exception {
        backend.reply("/v1_1_4/activity/limit", "{\"code\":200,\"message\":\"ok\",\"data\":{\"activityStatus\":\"starting\","
                + "\"activityType\":\"promotion\",\"orderLimit\":-1,\"purchaseLimit\":2,\"activityRuleList\":[\"满100减10\",\"满200减30\"]}}");
        Intent opened = Screens.startedBy(caller -> GoodsDetailActivity.startAction(caller, 55L, 3, 552, ""));
        ActivityController<GoodsDetailActivity> controller = Robolectric.buildActivity(GoodsDetailActivity.class, opened).setup();
        TextView limit = controller.get().findViewById(R.id.limit_buy_num_tv);
        Screens.idleUntil(() -> "当前限购2件".contentEquals(limit.getText()));
        Clicks.click(controller.get().findViewById(R.id.reduction_discount_ll));

        // recreate tears the screen down and builds it anew, so the fragment found afterwards is
        // the one the fragment manager restored.
        controller.recreate();
        DialogFragment rules = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("reductionInfoDialogFragment");

        // The reply's two rules come back joined by ";" into one line.
        assertEquals("满100减10;满200减30", ((TextView) rules.getView().findViewById(R.id.spell_group_info_tv)).getText().toString());
    }

    @Test
    public void buyingNeedsALogin() throws Exception {
        // Login is cleared before the screen starts.
        SpUtils.putValue(app, "login", false);
        Activity detail = detailFromItsLauncher();
        Clicks.click(detail.findViewById(R.id.tv_buy));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // No shown dialog holds the sku list, so the buy sheet never opened while logged out.
            assertNull(shown.findViewById(R.id.scroll_sku_list));
        }
    }
}
