/*
 * Checks that CouponWalletAdapter shows a coupon's expiry in the row's date view as "yyyy-MM-dd
 * HH:mm:ss" text; the expiry is given as epoch milliseconds in a string. The default time zone is
 * set to UTC around each test, so the expected text does not depend on the machine's zone.
 */
package com.tellenix.app.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.CouponWalletDataListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CouponWalletAdapterTest {
    /**
     * Holds the default zone from before the test so it can be put back afterwards, letting later
     * tests in the same JVM see their usual zone.
     */
    private TimeZone saved;

    @Before
    public void utc() {
        saved = TimeZone.getDefault();
        // Must run before the adapter formats any time, because the formatted text follows the
        // default zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void showsTheExpiryMillisAsDateAndTime() {
        Context context = RuntimeEnvironment.getApplication();
        CouponWalletDataListBean coupon = new CouponWalletDataListBean();
        coupon.setExpirationTime("1609502400000");
        coupon.setReduceAmount(1050);
        CouponWalletAdapter adapter = new CouponWalletAdapter();
        adapter.setNewData(Collections.singletonList(coupon));
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));

        // Creating and binding the holder by hand runs the adapter's bind step for position 0
        // without a layout pass.
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);

        assertEquals("2021-01-01 12:00:00", ((TextView) holder.getView(R.id.tv_date)).getText().toString());
    }
}
