/*
 * Hosts local fragments in TabHostActivity with a saved token and canned replies.
 * LocalLifeGoodsActivityFragment lists an activity's local goods by its activityId argument and
 * opens UpdateLocalDetailsActivity on a tap. After a refresh that returns no goods, a row view
 * kept from the old list opens nothing. XiDouConversionOrderListFragment shows two pages, and its
 * order list asks for integral orders.
 */
package com.tellenix.app.fragment.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tellenix.app.R;
import com.tellenix.app.activity.local.UpdateLocalDetailsActivity;
import com.tellenix.app.fragment.TabHostActivity;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Local pages other screens host: an activity's local goods and the bean-exchange orders. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class LocalPagesTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void loggedIn() {
        // The token makes the hosted pages run as for a logged-in user.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
    }

    @Test
    public void anActivitysLocalGoodsAreListedAndATapOpensTheGoods() throws Exception {
        backend.reply("/v1_1_4/activity/rushSales/local/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[{\"id\":40,\"imgJson\":\"[]\"},{\"id\":41,\"imgJson\":\"[]\"}]}}");
        LocalLifeGoodsActivityFragment page = new LocalLifeGoodsActivityFragment();
        Bundle args = new Bundle();
        // activityId 6 must reach the list request as a query parameter.
        args.putInt("activityId", 6);
        page.setArguments(args);
        TabHostActivity host = TabHostActivity.host(page);
        RecyclerView list = host.findViewById(R.id.other_recommend_rv);

        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 2);

        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(backend.requested("/v1_1_4/activity/rushSales/local/list").contains("activityId=6"));
        // measure(0, 0) passes UNSPECIFIED specs, and the layout with a real size is still needed
        // before holders exist.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Tapping the second row, the goods with id 41, opens the local goods detail screen.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(UpdateLocalDetailsActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void beanExchangeOrdersOpenOnTheLocalCouponsWhichListIntegralOrders() throws Exception {
        // One order with status to_use is returned, so the all-orders list should hold exactly one
        // row.
        backend.reply("/v1_1_4/local/order/list", "{\"code\":200,\"data\":{\"list\":[{\"orderId\":7,\"status\":\"to_use\"}]}}");
        TabHostActivity host = TabHostActivity.host(new XiDouConversionOrderListFragment());
        ViewPager pages = host.findViewById(R.id.localOrderVp);

        // The order list sits inside a pager page, so it is polled for until it exists and holds
        // the one order.
        RecyclerView list = Screens.await(() -> {
            RecyclerView rv = host.findViewById(R.id.local_order_all_list_rv);
            return rv != null && rv.getAdapter().getItemCount() == 1 ? rv : null;
        });

        assertNotNull(list);
        assertEquals(2, pages.getAdapter().getCount());
        // The bean-exchange orders are requested with orderType=integral.
        assertTrue(backend.requested("/v1_1_4/local/order/list").contains("orderType=integral"));
    }

    @Test
    public void aRefreshThatEmptiesAnActivitysGoodsLeavesNoOldRowToTap() throws Exception {
        backend.reply("/v1_1_4/activity/rushSales/local/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[{\"id\":40,\"imgJson\":\"[]\"},{\"id\":41,\"imgJson\":\"[]\"}]}}");
        // No activityId argument is given here, because this test is about what the list does on
        // an empty refresh.
        TabHostActivity host = TabHostActivity.host(new LocalLifeGoodsActivityFragment());
        RecyclerView list = host.findViewById(R.id.other_recommend_rv);
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // Keeps a bound row view from the two-item list, to click after its data is gone.
        View oldRow = Screens.row(list, 1);
        // pages 0 with an empty list makes the refresh clear the goods.
        backend.reply("/v1_1_4/activity/rushSales/local/list", "{\"code\":200,\"data\":{\"pages\":0,\"list\":[]}}");

        ((SmartRefreshLayout) host.findViewById(R.id.other_recommend_srl)).autoRefresh();
        // One item after emptying is the adapter's empty view, not a goods row.
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        oldRow.performClick();

        // A click on the old row starts no activity once its goods are gone.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
