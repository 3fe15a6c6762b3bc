/*
 * Exercises the pages of the order tab, each hosted alone with the backend rule answering its list
 * path and a login token stored before every test. BestGoodsOrderFragment shows three orders, a
 * more link and the recommendations handed to it, or an empty note whose button broadcasts a tab
 * change. LocalOrderListFragment and RechargeOrderFragment are checked for the requests they send,
 * the rows they bind, the rebinding of a row, recreation, a pay-status check on start and a failed
 * repayment. Broadcasts are caught by local receivers registered before the page starts.
 */
package com.tellenix.app.fragment.order;

import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.MyOrderActivity;
import com.tellenix.app.adapter.order.LocalOrderListAdapter;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.bean.order.LocalOrderItemBean;
import com.tellenix.app.fragment.TabHostActivity;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The order tab's pages (HomeOrderFragment's children), each against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class OrderTabFragmentsTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void loggedIn() {
        // A stored token makes every page act as logged in.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
    }

    /** The recommendations HomeOrderFragment hands each page. */
    private static ArrayList<GoodsListBean.DataBean.ListBean> recommended(int n) {
        // Builds n recommendation beans with only an empty image-list JSON array set on each; the
        // tests read them back from order_list_rv.
        ArrayList<GoodsListBean.DataBean.ListBean> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            GoodsListBean.DataBean.ListBean bean = new GoodsListBean.DataBean.ListBean();
            bean.setImgJson("[]");
            list.add(bean);
        }
        return list;
    }

    private static List<Intent> broadcasts(String action) {
        List<Intent> got = new ArrayList<>();
        // The receiver is registered at once and fills the returned list as intents arrive, so
        // this must be called before the page can send the action.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter(action));
        return got;
    }

    private static int count(FragmentActivity host, int id) {
        // Reads the item count of the adapter on the RecyclerView with this id in the host.
        return ((RecyclerView) host.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void bestGoodsPageShowsThreeOrdersAndTheMoreLinkAboveTheRecommendations() throws Exception {
        // Four orders come back, one more than the page lists.
        backend.reply("/v1_1_4/order/list", "{\"code\":200,\"data\":{\"list\":[{\"orderId\":1,\"goods\":[]},{\"orderId\":2,\"goods\":[]},{\"orderId\":3,\"goods\":[]},{\"orderId\":4,\"goods\":[]}]}}");
        FragmentActivity host = Screens.host(new BestGoodsOrderFragment(recommended(2)));

        Screens.idleUntil(() -> count(host, R.id.best_goods_list_rv) > 0);

        // The page lists three of the four orders and shows the more link beside them.
        assertEquals(3, count(host, R.id.best_goods_list_rv));
        assertEquals(View.VISIBLE, host.findViewById(R.id.look_more_order_tv).getVisibility());
        assertEquals(2, count(host, R.id.order_list_rv));
        // pageSize 4 in the body is one more than the three orders shown.
        assertTrue(backend.last("v1_1_4/order/list").body.contains("\"pageSize\":4"));
    }

    @Test
    public void noBestGoodsOrdersShowsTheEmptyNoteWhoseButtonAsksForTheHomeTab() throws Exception {
        backend.reply("/v1_1_4/order/list", "{\"code\":200,\"data\":{\"list\":[]}}");
        // Registered before hosting so the tab change sent by the button is not missed.
        List<Intent> changes = broadcasts("changepos");
        FragmentActivity host = Screens.host(new BestGoodsOrderFragment(recommended(0)));
        Screens.idleUntil(() -> host.findViewById(R.id.empty_best_goods_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, host.findViewById(R.id.empty_best_goods_ll).getVisibility());

        Clicks.click(host.findViewById(R.id.order_go_home_tv));
        Screens.idleUntil(() -> !changes.isEmpty());

        // The button asks for tab 0; the default of -1 comes back only when the intent has no
        // skipPosition.
        assertEquals(0, changes.get(0).getIntExtra("skipPosition", -1));
    }

    @Test
    public void localPageListsNormalOrdersAndStaysOnTheTab() throws Exception {
        backend.reply("/v1_1_4/local/order/list", "{\"code\":200,\"data\":{\"list\":[{\"orderId\":7},{\"orderId\":8}]}}");
        // With type 1 the local page asks for normal orders, ten to a page, and the list path is
        // answered with two rows.
        FragmentActivity host = TabHostActivity.host(new LocalOrderListFragment(1, null, recommended(1)));

        Screens.idleUntil(() -> count(host, R.id.local_order_list_rv) == 2);

        assertEquals(2, count(host, R.id.local_order_list_rv));
        String asked = backend.last("v1_1_4/local/order/list").path;
        // Here the query travels in the request path, unlike the JSON body the order list sends.
        assertTrue(asked, asked.contains("orderType=normal") && asked.contains("pageSize=10"));
        // opening the page starts no other screen
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void phoneBillPageShowsTheRechargedNumbers() throws Exception {
        backend.reply("/v1_1_4/recharge/order/tel", "{\"code\":200,\"data\":{\"list\":[{\"telMobile\":\"13800001111\",\"status\":\"unpaid\"}]}}");
        FragmentActivity host = TabHostActivity.host(new RechargeOrderFragment(1, recommended(0)));
        RecyclerView list = host.findViewById(R.id.local_order_list_rv);
        Screens.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // Without a measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        TextView number = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recharge_order_sn_tv);
        assertEquals("充值号码：13800001111", number.getText().toString());
        // Binding the rows starts no other screen.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void thePhoneBillPageComesBackWithItsNumbersAndGoodsWhenTheScreenIsRecreated() throws Exception {
        backend.reply("/v1_1_4/recharge/order/tel", "{\"code\":200,\"data\":{\"list\":[{\"telMobile\":\"13800001111\",\"status\":\"unpaid\"}]}}");
        ActivityController<TabHostActivity> controller = Robolectric.buildActivity(TabHostActivity.class).setup();
        // The page is added to TabHostActivity's epidemic_assistant_fl container with two
        // recommendations, which are looked for again after recreate.
        controller.get().getSupportFragmentManager().beginTransaction().add(R.id.epidemic_assistant_fl, new RechargeOrderFragment(1, recommended(2))).commitNow();
        Screens.idleUntil(() -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) controller.get().findViewById(R.id.local_order_list_rv)).getAdapter()).getData().size() == 1);

        controller.recreate();
        // The list is looked up again after recreate because the old activity's views went with
        // it.
        RecyclerView list = controller.get().findViewById(R.id.local_order_list_rv);
        Screens.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);

        TextView number = Screens.row(list, 0).findViewById(R.id.recharge_order_sn_tv);
        assertEquals("充值号码：13800001111", number.getText().toString());
        // Both recommendations are still there after the rebuild.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) ((RecyclerView) controller.get().findViewById(R.id.order_list_rv)).getAdapter()).getData().size());
    }

    @Test
    public void aPaidRechargeFoundOnResumeRefreshesTheRecords() throws Exception {
        // Type 0 lists gas orders; the list is empty, so only the pay-status check matters here.
        backend.reply("/v1_1_4/recharge/order/gas", "{\"code\":200,\"data\":{\"list\":[]}}");
        backend.reply("/v1_1_4/common/queryOrderPayStatus", "{\"code\":200,\"data\":{\"paySuccess\":true}}");
        // A stored pay id makes the page check that payment's status when it starts.
        SPUtils.getInstance().put("rechargePayResult", "pay-42");
        List<Intent> refreshes = broadcasts("freshRechargeRecord");

        Screens.host(new RechargeOrderFragment(0, recommended(0)));
        Screens.idleUntil(() -> !refreshes.isEmpty());

        assertEquals(1, refreshes.size());
        assertTrue(backend.last("v1_1_4/common/queryOrderPayStatus").path.contains("pay-42"));
        // After the check succeeds, the page sends one refresh broadcast and clears the stored id
        // to an empty string.
        assertEquals("", SPUtils.getInstance().getString("rechargePayResult"));
    }

    @Test
    public void aRechargeOrderWithAnEmptyImageListStillShowsItsRow() throws Exception {
        // The row carries an empty image-list array.
        backend.reply("/v1_1_4/recharge/order/tel", "{\"code\":200,\"data\":{\"list\":[{\"telMobile\":\"13800001111\",\"status\":\"unpaid\",\"imgJson\":\"[]\"}]}}");
        FragmentActivity host = TabHostActivity.host(new RechargeOrderFragment(1, recommended(0)));
        RecyclerView list = host.findViewById(R.id.local_order_list_rv);
        Screens.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);

        TextView number = Screens.row(list, 0).findViewById(R.id.recharge_order_sn_tv);

        assertEquals("充值号码：13800001111", number.getText().toString());
    }

    @Test
    public void payingAnUnpaidRechargeTheServerFailsShowsTheNetworkError() throws Exception {
        // Only the tel list has a reply set; the pay click below sends latePay with no reply set,
        // and the page shows that as the network error.
        backend.reply("/v1_1_4/recharge/order/tel", "{\"code\":200,\"data\":{\"list\":[{\"telMobile\":\"13800001111\",\"orderSn\":\"T-5\",\"status\":\"unpaid\"}]}}");
        FragmentActivity host = TabHostActivity.host(new RechargeOrderFragment(1, recommended(0)));
        RecyclerView list = host.findViewById(R.id.local_order_list_rv);
        Screens.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);

        Clicks.click(Screens.row(list, 0).findViewById(R.id.recharge_order_pay_btn_tv));
        // The toast appears only after the failed call returns, so the wait polls for any toast
        // text.
        Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertTrue(backend.requested("/v1_1_4/popularize/recharge/tel/latePay") != null);
        assertEquals(host.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLocalOrderRowBoundAgainForAnUnpaidOrderShowsItsPayButtonAndNotTheOldButtons() throws Exception {
        // A paid, used order binds the row with its order-details button visible. This is checked
        // first so the rebind below has old state to clear.
        backend.reply("/v1_1_4/local/order/list", "{\"code\":200,\"data\":{\"list\":[{\"orderId\":7,\"status\":\"paid\",\"codeStatus\":\"used\"}]}}");
        FragmentActivity host = TabHostActivity.host(new LocalOrderListFragment(1, null, recommended(1)));
        RecyclerView list = host.findViewById(R.id.local_order_list_rv);
        Screens.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        assertEquals(View.VISIBLE, Screens.row(list, 0).findViewById(R.id.skip_order_details_tv).getVisibility());

        LocalOrderItemBean unpaid = new LocalOrderItemBean();
        unpaid.setOrderId(8);
        unpaid.setStatus("unpaid");
        // The expiry is 600,000 ms (ten minutes) in the future. The setNewData call below replaces
        // the list and rebinds row 0 in place of the paid order.
        unpaid.setExpireTime(System.currentTimeMillis() + 600_000L);
        ((LocalOrderListAdapter) list.getAdapter()).setNewData(new ArrayList<>(Collections.singletonList(unpaid)));
        View row = Screens.row(list, 0);

        TextView pay = row.findViewById(R.id.local_order_pay_btn_tv);
        assertEquals(View.VISIBLE, pay.getVisibility());
        assertEquals("去支付", pay.getText().toString());
        // Buttons shown for the paid order must be hidden again when the row is rebound for the
        // unpaid one.
        assertEquals(View.GONE, row.findViewById(R.id.skip_order_details_tv).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.local_help_record_btn_tv).getVisibility());
    }

    @Test
    public void tappingMoreOrdersOpensTheOrderListOnce() throws Exception {
        // Four orders again, so the more link appears.
        backend.reply("/v1_1_4/order/list", "{\"code\":200,\"data\":{\"list\":[{\"orderId\":1,\"goods\":[]},{\"orderId\":2,\"goods\":[]},{\"orderId\":3,\"goods\":[]},{\"orderId\":4,\"goods\":[]}]}}");
        FragmentActivity host = TabHostActivity.host(new BestGoodsOrderFragment(recommended(0)));
        View more = host.findViewById(R.id.look_more_order_tv);
        Screens.idleUntil(() -> more.getVisibility() == View.VISIBLE);

        Clicks.click(more);

        assertEquals(MyOrderActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // A second read finds no further start, so one tap starts MyOrderActivity exactly once.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
