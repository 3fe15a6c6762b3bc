/*
 * Checks CPSOrderAdapter with one row holder bound first to an order that carries pay and
 * settlement times and then to an order with neither. Both time views must be cleared rather than
 * keep the first order's times.
 */
package com.tellenix.app.adapter.jingDong;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.JingDong.CPSOrderListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** An order row reused for an unpaid, unsettled order shows no pay or settlement time. */
@RunWith(RobolectricTestRunner.class)
public class CPSOrderAdapterTest {

    @Test
    public void aRowReusedForAnOrderWithoutTimesShowsNoneOfThePreviousOrdersTimes() {
        Context context = RuntimeEnvironment.getApplication();
        // Both times are epoch milliseconds given as strings; only their presence matters here.
        CPSOrderListItem paid = new CPSOrderListItem();
        paid.setOrderSn("A1");
        paid.setPayTime("1609502400000");
        paid.setSettlementTime("1609588800000");
        // Only the order number is set; pay and settlement times stay unset.
        CPSOrderListItem fresh = new CPSOrderListItem();
        fresh.setOrderSn("A2");
        CPSOrderAdapter adapter = new CPSOrderAdapter();
        adapter.setNewData(Arrays.asList(paid, fresh));
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));

        // The same holder is bound at position 0 and then at position 1, as RecyclerView does when
        // a row scrolls off and is reused.
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);

        assertEquals("", ((TextView) holder.getView(R.id.cps_order_pay_time_tv)).getText().toString());
        assertEquals("", ((TextView) holder.getView(R.id.cps_order_get_time_tv)).getText().toString());
    }
}
