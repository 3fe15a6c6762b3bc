package com.tellenix.app.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.tellenix.app.R;
import com.tellenix.app.bean.mine.CommissionTypeItem;
import com.tellenix.app.fragment.FragData;
import com.tellenix.app.testing.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One commission page of the commission screen: the summary and the orders of an order type. */
@RunWith(RobolectricTestRunner.class)
public class CommissionDetailsFragmentTest {
    @Rule
    public Backend backend = new Backend();

    private static final String PATH = "/v1_1_4/user/commissionOrder/self_order";
    private FragmentActivity host;

    private static String answer(double total, String orders) {
        return "{\"code\":200,\"data\":{\"totalConsumptions\":" + total + ",\"totalProfit\":250,\"settling\":100,"
                + "\"todayOrderCount\":2,\"settledOrderCount\":4,\"invalidOrderCount\":1,"
                + "\"orderList\":{\"pages\":1,\"list\":[" + orders + "]}}}";
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    @Before
    public void openTheMonthsOwnOrders() throws Exception {
        FragData.mainLooperCallbacks();
        backend.reply(PATH, answer(12345, "{\"createTime\":\"1700000000000\"},{\"createTime\":\"1700000000000\"}"));
        CommissionTypeItem month = new CommissionTypeItem();
        month.setStartTime("2024-05-01");
        month.setEndTime("2024-05-31");
        month.setCommissionTypeName("month");
        host = FragData.host(CommissionDetailsFragment.getNewInstance(month, "self_order"));
        RecyclerView orders = host.findViewById(R.id.commissionDetailsFragmentRv);
        FragData.idleUntil(() -> "123.45".equals(text(R.id.all_amount_tv)) && orders.getAdapter().getItemCount() == 2);
    }

    @Test
    public void showsTheSummaryAndOrdersOfTheRange() {
        assertEquals("123.45", text(R.id.all_amount_tv));
        assertEquals("今天+2", text(R.id.today_add_amount_tv));
        assertEquals("1", text(R.id.overdue_order_num_tv));
        assertEquals(2, ((RecyclerView) host.findViewById(R.id.commissionDetailsFragmentRv)).getAdapter().getItemCount());
        String asked = FragData.last(backend, PATH.substring(1)).path;
        assertTrue(asked, asked.contains("startTime=2024-05-01") && asked.contains("endTime=2024-05-31") && asked.contains("type=month"));
    }

    @Test
    public void aStatusTabReplacesTheOrdersButKeepsTheSummary() throws Exception {
        backend.reply(PATH, answer(99900, "{\"createTime\":\"1700000000000\"}"));
        TabLayout tabs = host.findViewById(R.id.commissionDetailsFragmentTabLayout);
        RecyclerView orders = host.findViewById(R.id.commissionDetailsFragmentRv);

        tabs.getTabAt(1).select();
        FragData.idleUntil(() -> orders.getAdapter().getItemCount() == 1);

        assertTrue(FragData.last(backend, PATH.substring(1)).path.contains("status=settling"));
        assertEquals(1, orders.getAdapter().getItemCount());
        assertEquals("123.45", text(R.id.all_amount_tv));
    }
}
