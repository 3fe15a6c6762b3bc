/*
 * Runs the group-buy screens under Robolectric, with answers set per test through the Backend rule
 * and a token written before each test. Screens are built with Robolectric from the intent their
 * startAction produces. The tests then wait for data with Screens.await and the filled search, tap
 * rows through the adapter's click listener, and check started intents, recorded request paths,
 * toasts, tab colours and a local broadcast. The record screen test seeds a pending payment id in
 * SPUtils to check the status query made when that screen opens.
 */
package com.tellenix.app.activity.spellGroup;

import com.tellenix.app.testing.Clicks;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.activity.shop.Go2PayDetailActivity2;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The group-buy screens against the backend stand-in: the group-buy home with its daily picks and
 * recommended goods, my group orders by status, and the records that check a coupon payment on
 * return.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class SpellGroupScreensTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void token() {
        // Only the token is set; no test in this class stores the login flag.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-1");
    }

    /** The first list with this id under root that has rows, or null. */
    private static RecyclerView filled(View root, int id) {
        if (root.getId() == id && root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null
                && ((RecyclerView) root).getAdapter().getItemCount() > 0) {
            return (RecyclerView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = filled(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tapRow(RecyclerView list, int position) {
        // The cast throws ClassCastException for a list with another adapter, and the next line
        // throws NullPointerException when no item click listener is set.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Calls the item click listener directly instead of touching a row, so row layout and
        // visibility do not matter.
        adapter.getOnItemClickListener().onItemClick(adapter, list, position);
        // Idles the main looper so that a start posted by the listener is recorded before the test
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theGroupBuyHomeShowsTheDailyPicksAndARecommendedGoodsOpensItsDetail() throws Exception {
        String pick = "{\"activityId\":4,\"merchandiseId\":70,\"merchandiseName\":\"每日一拼\",\"skuId\":700,\"imgJson\":\"[]\",\"number\":2}";
        // The same pick is listed three times, and three picks are expected to give a page total
        // of /1.
        backend.reply("/v1_1_4/activity/pintuan/list", "{\"code\":200,\"data\":[" + pick + "," + pick + "," + pick + "]}");
        // The category list is answered empty, so only the pick and recommended-goods answers
        // carry data.
        backend.reply("/v1_1_4/activity/pintuan/category/list", "{\"code\":200,\"data\":[]}");
        backend.reply("/v1_1_4/activity/pintuan/merchandise/list", "{\"code\":200,\"data\":[{\"activityId\":5,"
                + "\"merchandiseId\":71,\"merchandiseName\":\"拼团好物\",\"imgJson\":\"[]\",\"skuId\":710,\"number\":3}]}");
        SpellGroupBuyActivity activity = Robolectric.buildActivity(SpellGroupBuyActivity.class,
                Screens.startedBy(SpellGroupBuyActivity.Companion::startAction)).setup().get();

        TextView pages = activity.findViewById(R.id.allPageNumTv);
        // await keeps waiting on null, so the lambda turns a non-matching page total into null.
        assertNotNull(Screens.await(() -> "/1".contentEquals(pages.getText()) ? true : null));
        RecyclerView goods = Screens.await(() -> filled(activity.getWindow().getDecorView(), R.id.spellGroupGoodsListRv));
        assertNotNull(goods);

        tapRow(goods, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void myGroupOrdersAskForTheOpenTabsStatusAndAnUnpaidOrderOpensThePayment() throws Exception {
        backend.reply("/v1_1_4/order/pintuan/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[{\"orderId\":88,"
                + "\"status\":\"unpaid\",\"statusCn\":\"待付款\",\"merchandiseName\":\"拼团好物\",\"price\":990}]}}");
        SpellGroupOrderListActivity activity = Robolectric.buildActivity(SpellGroupOrderListActivity.class,
                Screens.startedBy(c -> SpellGroupOrderListActivity.Companion.startAction(c, 1))).setup().get();

        RecyclerView orders = Screens.await(() -> filled(activity.getWindow().getDecorView(), R.id.spellGroupOrderListRv));
        assertNotNull(orders);
        // Opened with index 1, the order list must have sent a request with exactly this query.
        assertNotNull(backend.requested("/v1_1_4/order/pintuan/list?goodsType=pintuaning&orderType=sanxi"));

        // The only order is unpaid, and tapping it must open the payment detail screen.
        tapRow(orders, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Go2PayDetailActivity2.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void myGroupOrdersOpenedOnATabMarkThatTabsTitle() throws Exception {
        SpellGroupOrderListActivity activity = Robolectric.buildActivity(SpellGroupOrderListActivity.class,
                Screens.startedBy(c -> SpellGroupOrderListActivity.Companion.startAction(c, 2))).setup().get();
        MagicIndicator indicator = activity.findViewById(R.id.spellGroupOrderIndicator);
        // Opened with index 2, the third title in the navigator is the one expected to be marked.
        TextView title = (TextView) ((CommonNavigator) indicator.getNavigator()).getTitleContainer().getChildAt(2);

        // Marked here means the title's current text colour equals color_f64343.
        assertEquals(activity.getResources().getColor(R.color.color_f64343), title.getCurrentTextColor());
    }

    @Test
    public void aCouponPaymentLeftPendingIsCheckedOnReturnAndAPaidOneRefreshesTheOrders() throws Exception {
        List<Intent> refreshed = new ArrayList<>();
        // Registered before the record screen is built so that the refresh broadcast it sends on a
        // paid answer is caught.
        LocalBroadcastUtils.registerLocalReceiver(RuntimeEnvironment.getApplication(), "fresh_spell_group_order", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshed.add(intent);
            }
        });
        backend.reply("/v1_1_4/common/queryOrderPayStatus", "{\"code\":200,\"data\":{\"paySuccess\":true}}");
        // The pending payment id pay-1 is stored through SPUtils under refreshCouponPayResult;
        // SPUtils is a different class from the SpUtils used in setUp.
        SPUtils.getInstance().put("refreshCouponPayResult", "pay-1");
        Robolectric.buildActivity(SpellGroupRecordListActivity.class,
                Screens.startedBy(c -> SpellGroupRecordListActivity.startAction(c, 1))).setup();

        // Waits until the refresh broadcast has been received.
        assertNotNull(Screens.await(() -> refreshed.isEmpty() ? null : refreshed.get(0)));
        // The stored id goes out as paymentId on the status query.
        assertEquals("/v1_1_4/common/queryOrderPayStatus?paymentId=pay-1", backend.requested("/v1_1_4/common/queryOrderPayStatus"));
        // After the check, the stored id has been cleared to an empty string.
        assertTrue(SPUtils.getInstance().getString("refreshCouponPayResult").isEmpty());
    }

    @Test
    public void dailyPicksThatLeaveAPartPageCountItAsAPage() throws Exception {
        String pick = "{\"activityId\":4,\"merchandiseId\":70,\"merchandiseName\":\"每日一拼\",\"skuId\":700,\"imgJson\":\"[]\",\"number\":2}";
        // Two picks leave a part page, which still counts as one, so the total reads /1 just as
        // with three.
        backend.reply("/v1_1_4/activity/pintuan/list", "{\"code\":200,\"data\":[" + pick + "," + pick + "]}");
        SpellGroupBuyActivity activity = Robolectric.buildActivity(SpellGroupBuyActivity.class,
                Screens.startedBy(SpellGroupBuyActivity.Companion::startAction)).setup().get();

        TextView pages = activity.findViewById(R.id.allPageNumTv);
        assertNotNull(Screens.await(() -> "/1".contentEquals(pages.getText()) ? true : null));
    }

    @Test
    public void payingAGroupOrderTheServerGivesNoAnswerForShowsTheNetworkError() throws Exception {
        backend.reply("/v1_1_4/order/pintuan/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[{\"orderId\":88,"
                + "\"status\":\"unpaid\",\"statusCn\":\"待付款\",\"merchandiseName\":\"拼团好物\",\"price\":990}]}}");
        SpellGroupOrderListActivity activity = Robolectric.buildActivity(SpellGroupOrderListActivity.class,
                Screens.startedBy(c -> SpellGroupOrderListActivity.Companion.startAction(c, 1))).setup().get();
        RecyclerView orders = Screens.await(() -> filled(activity.getWindow().getDecorView(), R.id.spellGroupOrderListRv));

        // The stand-in has no answer for the pay path and replies 404.
        Clicks.click(Screens.row(orders, 0).findViewById(R.id.get_order_goods_tv));
        // Waits for both the pay request and a toast, so the toast read next is one shown after
        // the request went out.
        Screens.idleUntil(() -> backend.requested("/v1_1_4/order/delayed/pay") != null && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
    }
}
