/*
 * Drives each coupon dialog on a real host activity through Screens.showDialog, taps its rows and
 * buttons, and checks the views, started intents, local broadcasts, toasts and the requests the
 * Backend rule recorded. Server replies are set per test before the screen opens. Several tests
 * recreate the host activity and look the dialog up again by its tag, to check the restored dialog
 * still shows its coupons and still works.
 */
package com.tellenix.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tellenix.app.R;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.mine.OrmosiaConversionAreaActivity;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.bean.GoodsDetailBean;
import com.tellenix.app.bean.WaitReceiveListBean;
import com.tellenix.app.bean.home.TimeGrantCouponItem;
import com.tellenix.app.fragment.TabHostActivity;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The coupon dialogs: claiming on a goods page, picking one for an order, exchanging with xi dou, the timed grant and the shortfall tip. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class)
public class CouponDialogsTest {
    /**
     * Replies set with reply or serve answer the app's requests; last, count, posted and requests
     * read back what the app sent.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Each string becomes one coupon bean, kept in the order given; with no arguments the list is
     * empty.
     */
    private static List<WaitReceiveListBean> coupons(String... json) {
        List<WaitReceiveListBean> list = new ArrayList<>();
        for (String one : json) {
            list.add(JsonUtils.fromJson(one, WaitReceiveListBean.class));
        }
        return list;
    }

    /**
     * Goods SKU 31 at 5000 cents, member price 4500.
     */
    private static GoodsDetailBean.DataBean.MerchandiseSkuListBean sku() {
        return JsonUtils.fromJson("{\"id\":31,\"price\":5000,\"vipPrice\":4500}", GoodsDetailBean.DataBean.MerchandiseSkuListBean.class);
    }

    @Test
    public void aMemberClaimsAnActivityCouponOnTheGoodsPageAndTheListIsFetchedAgain() throws Exception {
        // Answers the claim of coupon 9 with success, and the coupon list of goods 31 with coupon
        // 9 now listed as already claimed.
        backend.reply("/v1_1_4/coupon/v2/receive/9", "{\"code\":200,\"message\":\"ok\"}");
        backend.reply("/v1_1_4/merchandise/coupon/list/31", "{\"code\":200,\"data\":{\"waitReceiveList\":[],"
                + "\"waitUseList\":[{\"couponId\":9,\"typeStr\":\"已领取\"}]}}");
        TabHostActivity host = TabHostActivity.open();
        // Logged in with vip_level 1, so the tap claims instead of sending the user to log in or
        // to open membership.
        SpUtils.putValue(host, "login", true);
        SpUtils.putValue(host, "vip_level", 1);
        List<WaitReceiveListBean> list = coupons("{\"couponId\":9,\"couponActivityId\":5,\"type\":\"full\",\"typeStr\":\"满减券\",\"started\":true}");
        // Goods id 31 is what the refetch after the claim asks for.
        GoodsDetailsGetCouponDialogFragment dialog = Screens.showDialog(host, new GoodsDetailsGetCouponDialogFragment(host, 31, list, sku()), "getCouponDialogFragment");
        RecyclerView rows = dialog.getView().findViewById(R.id.coupon_list_rv);

        Screens.row(rows, 0).performClick();
        // Waits until the dialog has updated the same bean object it was given, not a copy.
        Screens.idleUntil(() -> "已领取".equals(list.get(0).getTypeStr()));

        // The request path carries the coupon's couponActivityId, 5, as activityId.
        assertEquals("/v1_1_4/coupon/v2/receive/9?activityId=5", backend.last("v1_1_4/coupon/v2/receive/9").path);
        // The list is fetched again exactly once after the claim.
        assertEquals(1, backend.count("v1_1_4/merchandise/coupon/list/31"));
        assertEquals("已领取", ((TextView) Screens.row(rows, 0).findViewById(R.id.coupon_type_name_tv)).getText().toString());
    }

    @Test
    public void aMembersOnlyCouponSendsANonMemberToOpenMembership() {
        TabHostActivity host = TabHostActivity.open();
        // Logged in but vip_level is not written, so the user counts as a non-member for a "vip"
        // coupon.
        SpUtils.putValue(host, "login", true);
        GoodsDetailsGetCouponDialogFragment dialog = Screens.showDialog(host, new GoodsDetailsGetCouponDialogFragment(host, 31,
                coupons("{\"couponId\":9,\"type\":\"vip\",\"typeStr\":\"会员券\"}"), sku()), "getCouponDialogFragment");
        TextView prompt = dialog.getView().findViewById(R.id.know_vip_details_tv);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertTrue(prompt.getText().toString().startsWith("开通会员，本单预计可省"));
        // The dialog's window height is WRAP_CONTENT, not full screen.
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, dialog.getDialog().getWindow().getAttributes().height);

        Screens.row(dialog.getView().findViewById(R.id.coupon_list_rv), 0).performClick();

        assertEquals(OpenVipActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Neither the claim nor any other request is sent.
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void aVisitorTappingACouponIsSentToLogIn() {
        // No login flag is written, so the tap counts as coming from a visitor.
        TabHostActivity host = TabHostActivity.open();
        GoodsDetailsGetCouponDialogFragment dialog = Screens.showDialog(host, new GoodsDetailsGetCouponDialogFragment(host, 31,
                coupons("{\"couponId\":9,\"type\":\"full\"}"), sku()), "getCouponDialogFragment");

        Screens.row(dialog.getView().findViewById(R.id.coupon_list_rv), 0).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void theClaimDialogShownWhenTheGoodsPageIsRecreatedComesBackWithItsCouponsAndPrices() {
        // Built as a controller so the same activity can be recreated later.
        ActivityController<TabHostActivity> controller = Robolectric.buildActivity(TabHostActivity.class).setup();
        Screens.showDialog(controller.get(), new GoodsDetailsGetCouponDialogFragment(controller.get(), 31,
                coupons("{\"couponId\":9,\"type\":\"full\",\"title\":\"满100减10\"}"), sku()), "getCouponDialogFragment");

        // Recreate destroys the activity and builds a new one from saved state; the dialog is
        // restored by the fragment manager, not shown again by the test.
        controller.recreate();
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("getCouponDialogFragment");

        View first = Screens.row(dialog.getView().findViewById(R.id.coupon_list_rv), 0);
        assertEquals("满100减10", ((TextView) first.findViewById(R.id.coupon_name_tv)).getText().toString());
        // The restored dialog shows its vip_coupon_top_ll block as it does when first shown.
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.vip_coupon_top_ll).getVisibility());
    }

    @Test
    public void picksACouponForTheOrderFromTheUsableTab() throws Exception {
        TabHostActivity host = TabHostActivity.open();
        List<Intent> picked = new ArrayList<>();
        // Registered before the dialog is shown so no pick broadcast is missed.
        LocalBroadcastUtils.registerLocalReceiver(host, "getCouponInfo", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                picked.add(intent);
            }
        });
        // The first list holds the usable coupons, the second those that can be claimed; the tab
        // titles count them, 1 and 2.
        SelectCouponDialogFragment dialog = Screens.showDialog(host, new SelectCouponDialogFragment(host,
                coupons("{\"couponId\":4,\"type\":\"full\",\"started\":true,\"typeStr\":\"满减券\"}"),
                coupons("{\"couponId\":5,\"started\":true}", "{\"couponId\":6,\"started\":true}")), "getCouponDialogFragment");
        assertNotNull(Screens.withText(dialog.getView(), "可用券（1）"));
        assertNotNull(Screens.withText(dialog.getView(), "可领券（2）"));
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, dialog.getDialog().getWindow().getAttributes().height);

        // The pager builds its pages after the dialog is shown, so this polls until the usable
        // tab's list exists and has an adapter.
        RecyclerView usable = Screens.await(() -> {
            RecyclerView list = dialog.getView().findViewById(R.id.select_coupon_list_rv);
            return list != null && list.getAdapter() != null ? list : null;
        });
        Screens.row(usable, 0).performClick();
        Screens.idleUntil(() -> !picked.isEmpty());

        // The picked coupon is sent as JSON in the "couponItem" extra and comes back marked as
        // selected.
        WaitReceiveListBean bean = JsonUtils.fromJson(picked.get(0).getStringExtra("couponItem"), WaitReceiveListBean.class);
        assertEquals(Integer.valueOf(4), bean.getCouponId());
        assertTrue(bean.isSelectCoupon());
    }

    @Test
    public void aCouponClaimedInTheReceivableTabJoinsTheUsableOnes() throws Exception {
        // The claim answers with data 123, which becomes the id of the new usable coupon.
        backend.reply("/v1_1_4/coupon/v2/receive/5", "{\"code\":200,\"data\":123}");
        TabHostActivity host = TabHostActivity.open();
        List<WaitReceiveListBean> usable = coupons("{\"couponId\":4,\"started\":true}");
        SelectCouponDialogFragment dialog = Screens.showDialog(host, new SelectCouponDialogFragment(host, usable,
                coupons("{\"couponId\":5,\"started\":true,\"type\":\"full\"}")), "getCouponDialogFragment");
        ViewPager pages = dialog.getView().findViewById(R.id.select_coupon_container_vp);
        // Moves to the claimable tab without animation, and idling lets the pager attach that
        // page's fragment.
        pages.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The claimable page fragment is found under the tag "koltab_1".
        View receivable = dialog.getChildFragmentManager().findFragmentByTag("koltab_1").getView();

        // Taps the claim button inside the row, not the row itself.
        Clicks.click(Screens.row(receivable.findViewById(R.id.select_coupon_list_rv), 0).findViewById(R.id.now_get_coupon_tv));
        // Waits until the claimed coupon has been appended to the same usable list passed to the
        // dialog.
        Screens.idleUntil(() -> usable.size() == 2);

        assertEquals(1, backend.count("v1_1_4/coupon/v2/receive/5"));
        assertEquals(Integer.valueOf(123), usable.get(1).getId());
        // The usable tab title now counts 2.
        assertNotNull(Screens.withText(dialog.getView(), "可用券（2）"));
    }

    @Test
    public void theOrderCouponPickerShownWhenTheOrderPageIsRecreatedComesBackWithItsTabsAndStillPicksForTheLocalOrder() throws Exception {
        ActivityController<TabHostActivity> controller = Robolectric.buildActivity(TabHostActivity.class).setup();
        // This form takes a true flag before the lists; after recreate its picks come on
        // "localGetCouponInfo".
        Screens.showDialog(controller.get(), new SelectCouponDialogFragment(controller.get(), true,
                coupons("{\"couponId\":4,\"type\":\"full\",\"started\":true}"),
                coupons("{\"couponId\":5,\"started\":true}", "{\"couponId\":6,\"started\":true}")), "getCouponDialogFragment");
        // Waits until the usable tab is laid out before recreating, so there is page state to
        // restore.
        usableList(controller.get());

        controller.recreate();
        List<Intent> picked = new ArrayList<>();
        // Registered on the recreated activity, after recreate, since the old one is gone.
        LocalBroadcastUtils.registerLocalReceiver(controller.get(), "localGetCouponInfo", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                picked.add(intent);
            }
        });
        View dialog = ((DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("getCouponDialogFragment")).getView();
        assertNotNull(Screens.withText(dialog, "可用券（1）"));
        assertNotNull(Screens.withText(dialog, "可领券（2）"));

        Screens.row(usableList(controller.get()), 0).performClick();
        Screens.idleUntil(() -> !picked.isEmpty());
        // The restored picker still broadcasts coupon 4, the one usable coupon, on the local
        // action.
        assertEquals(Integer.valueOf(4), JsonUtils.fromJson(picked.get(0).getStringExtra("couponItem"), WaitReceiveListBean.class).getCouponId());
    }

    /** The usable tab's list of the order coupon picker shown in the host, once the pager has laid it out. */
    private static RecyclerView usableList(FragmentActivity host) throws InterruptedException {
        // Looks the dialog up by tag on each poll, so it keeps working across a recreate that
        // replaces the fragment.
        return Screens.await(() -> {
            RecyclerView list = ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("getCouponDialogFragment")).getView().findViewById(R.id.select_coupon_list_rv);
            return list != null && list.getAdapter() != null ? list : null;
        });
    }

    @Test
    public void aRefusedExchangeShowsTheServersMessageAndStaysOpen() throws Exception {
        // The server answers the exchange with code 500 and its own message.
        backend.reply("/v1_1_4/integral/exchange/coupon", "{\"code\":500,\"message\":\"喜豆不足\"}");
        TabHostActivity host = TabHostActivity.open();
        // The coupon is handed over as a JSON string: id 3 at an exchange price of 300.
        ConversionCouponDialogFragment dialog = Screens.showDialog(host, new ConversionCouponDialogFragment(host,
                "{\"id\":3,\"exchangePrice\":300,\"exchangeType\":\"integral\",\"goodsImg\":\"\"}"), "ConversionCouponDialog");

        // go_open_vip_bt is the exchange dialog's confirm button.
        Clicks.click(dialog.getView().findViewById(R.id.go_open_vip_bt));
        Screens.idleUntil(() -> "喜豆不足".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("喜豆不足", ShadowToast.getTextOfLatestToast());
        // After the refusal the dialog is still in the fragment manager.
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("ConversionCouponDialog"));
    }

    /** Opens the exchange area and, once its coupons are listed, taps the first one, which opens its exchange dialog. */
    private static ActivityController<OrmosiaConversionAreaActivity> openTheExchangeDialog() throws Exception {
        // The exchange area is started from the intent its companion's startAction produces.
        ActivityController<OrmosiaConversionAreaActivity> controller = Robolectric.buildActivity(OrmosiaConversionAreaActivity.class,
                Screens.startedBy(OrmosiaConversionAreaActivity.Companion::startAction)).setup();
        RecyclerView coupons = controller.get().findViewById(R.id.myOrmosiaRv);
        // Waits until the coupon list loaded from the backend has rows to tap.
        Screens.idleUntil(() -> coupons.getAdapter() != null && coupons.getAdapter().getItemCount() > 0);
        // Taps the row at index 1.
        Screens.row(coupons, 1).performClick();
        // Runs the pending show transaction now, so callers find the dialog by tag at once.
        controller.get().getSupportFragmentManager().executePendingTransactions();
        return controller;
    }

    @Test
    public void exchangingACouponWithXiDouPostsItsIdAndReloadsTheCoupons() throws Exception {
        // Serves the "mine" replies, which the exchange area's coupon list loads from.
        backend.serve("mine");
        backend.reply("/v1_1_4/integral/exchange/coupon", "{\"code\":200,\"message\":\"ok\"}");
        OrmosiaConversionAreaActivity activity = openTheExchangeDialog().get();
        ConversionCouponDialogFragment dialog = (ConversionCouponDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ConversionCouponDialog");
        // The cost line comes from the coupon that was served and tapped.
        assertEquals("本次兑换将消耗¥2.00喜豆", ((TextView) dialog.getView().findViewById(R.id.use_xidou_num_tv)).getText().toString());
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, dialog.getDialog().getWindow().getAttributes().height);
        Clicks.click(dialog.getView().findViewById(R.id.go_open_vip_bt));
        // One list request came with the screen and a second one follows a successful exchange.
        Screens.idleUntil(() -> backend.count("v1_1_4/integral/coupon/list") == 2);

        // Only the coupon id is posted.
        assertEquals("{\"id\":2}", backend.posted("v1_1_4/integral/exchange/coupon"));
        assertEquals(2, backend.count("v1_1_4/integral/coupon/list"));
        // After success the dialog is dismissed.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ConversionCouponDialog"));
    }

    @Test
    public void anExchangeTheServerAnswersWithAnErrorStatusShowsTheNetworkErrorAndStaysOpen() throws Exception {
        // Unlike the test above, this test sets up no reply for the exchange request, so the
        // server answers it with an error status.
        backend.serve("mine");
        OrmosiaConversionAreaActivity activity = openTheExchangeDialog().get();
        ConversionCouponDialogFragment dialog = (ConversionCouponDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ConversionCouponDialog");
        Clicks.click(dialog.getView().findViewById(R.id.go_open_vip_bt));
        Screens.idleUntil(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));

        // An error status gives the generic network message, not a server message.
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ConversionCouponDialog"));
    }

    @Test
    public void theExchangeDialogShownWhenTheScreenIsRecreatedComesBackWithTheCoupon() throws Exception {
        backend.serve("mine");
        ActivityController<OrmosiaConversionAreaActivity> controller = openTheExchangeDialog();
        DialogFragment shown = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("ConversionCouponDialog");
        // The cost text is captured before recreating, to compare with the restored dialog.
        String cost = ((TextView) shown.getView().findViewById(R.id.use_xidou_num_tv)).getText().toString();

        controller.recreate();
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("ConversionCouponDialog");

        assertEquals(cost, ((TextView) dialog.getView().findViewById(R.id.use_xidou_num_tv)).getText().toString());
    }

    @Test
    public void theTimedGrantListsTheCouponsUntilTapped() {
        TabHostActivity host = TabHostActivity.open();
        // A grant with amount and discount both 0, listed under its title.
        TimeGrantCouponItem item = JsonUtils.fromJson("{\"title\":\"午间红包\",\"amount\":0,\"discountPercent\":0,\"statusStr\":\"今日有效\"}", TimeGrantCouponItem.class);
        TimingGrantCouponDialogFragment dialog = Screens.showDialog(host, new TimingGrantCouponDialogFragment(host, Arrays.asList(item)), "couponDialogFragment");

        View first = Screens.row(dialog.getView().findViewById(R.id.timing_coupon_list_rv), 0);
        assertEquals("午间红包", ((TextView) first.findViewById(R.id.timing_coupon_name_tv)).getText().toString());
        // Tapping the list area dismisses the dialog.
        Clicks.click(dialog.getView().findViewById(R.id.timing_coupon_list_ll));
        assertNull(host.getSupportFragmentManager().findFragmentByTag("couponDialogFragment"));
    }

    @Test
    public void theTimedGrantShownWhenTheHomeScreenIsRecreatedComesBackWithTheCoupons() {
        ActivityController<TabHostActivity> controller = Robolectric.buildActivity(TabHostActivity.class).setup();
        TimeGrantCouponItem item = JsonUtils.fromJson("{\"title\":\"午间红包\",\"amount\":0,\"discountPercent\":0,\"statusStr\":\"今日有效\"}", TimeGrantCouponItem.class);
        Screens.showDialog(controller.get(), new TimingGrantCouponDialogFragment(controller.get(), Arrays.asList(item)), "couponDialogFragment");

        controller.recreate();
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("couponDialogFragment");

        View first = Screens.row(dialog.getView().findViewById(R.id.timing_coupon_list_rv), 0);
        assertEquals("午间红包", ((TextView) first.findViewById(R.id.timing_coupon_name_tv)).getText().toString());
    }

    @Test
    public void theShortfallTipOffersANonMemberMembership() {
        TabHostActivity host = TabHostActivity.open();
        // Balance 3000 cents against 5000 needed: ¥30.00 left and 5000 - 3000 = 2000 cents,
        // ¥20.00, short.
        LackCouponTipDialogFragment dialog = Screens.showDialog(host, new LackCouponTipDialogFragment(host, false, true, null, 5000, 3000), "lackCoupon");
        assertEquals("现金券余额 ¥30.00，还差 ¥20.00", ((TextView) dialog.getView().findViewById(R.id.coupon_left_amount_tv)).getText().toString());
        assertEquals("开通会员", ((TextView) dialog.getView().findViewById(R.id.go_open_vip_bt)).getText().toString());

        // The "开通会员" button both starts OpenVipActivity and dismisses the tip.
        Clicks.click(dialog.getView().findViewById(R.id.go_open_vip_bt));

        assertEquals(OpenVipActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("lackCoupon"));
    }

    @Test
    public void theShortfallTipShowsTheShortfallAsTheMissingAmount() {
        TabHostActivity host = TabHostActivity.open();
        // Same amounts as above: 5000 needed with 3000 left.
        LackCouponTipDialogFragment dialog = Screens.showDialog(host, new LackCouponTipDialogFragment(host, false, true, null, 5000, 3000), "lackCoupon");

        // The shortfall of 2000 cents appears alone as ¥20.00 in its own label.
        assertEquals("¥20.00", ((TextView) dialog.getView().findViewById(R.id.lack_coupon_amount_tv)).getText().toString());
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, dialog.getDialog().getWindow().getAttributes().height);
    }
}
