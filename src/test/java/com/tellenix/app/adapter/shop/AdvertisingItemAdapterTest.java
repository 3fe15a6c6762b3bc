/*
 * Binds one goods item through AdvertisingItemAdapter and reads the price label, changing the
 * login and membership flags in SpUtils between binds. Prices are in cents and come out as yuan
 * with two decimals and a ¥ sign. Which of the regular, member or activity price is shown depends
 * on those flags and on the item's activity fields.
 */
package com.tellenix.app.adapter.shop;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.home.ExtInfoBean;
import com.tellenix.app.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingItemAdapterTest {

    /**
     * The application context is shared by each helper call, so SpUtils values written in a test
     * stay visible to every later bind in that test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A new adapter and holder per call, bound at position 0 using that position's view type, so
     * each bind reads the SpUtils flags as they are at that moment.
     */
    private String shownPrice(ExtInfoBean item) {
        AdvertisingItemAdapter adapter = new AdvertisingItemAdapter(Collections.singletonList(item));
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return ((TextView) holder.getView(R.id.tv_item_goods_price)).getText().toString();
    }

    /**
     * Prices in cents: 2000 shows as ¥20.00 and the member price 1500 as ¥15.00.
     */
    private ExtInfoBean goods() {
        ExtInfoBean item = new ExtInfoBean();
        item.setPrice(2000);
        item.setVipPrice(1500);
        return item;
    }

    @Test
    public void aLoggedInNonMemberSeesTheRegularPriceAndAMemberTheVipPrice() {
        // Logged in with vip_level 0, the regular price 2000 is shown as ¥20.00.
        SpUtils.putValue(context, "login", true);
        SpUtils.putValue(context, "vip_level", 0);
        assertEquals("¥20.00", shownPrice(goods()));

        // Raising vip_level to 1 switches the same goods to its member price, 1500 cents, shown as
        // ¥15.00.
        SpUtils.putValue(context, "vip_level", 1);
        assertEquals("¥15.00", shownPrice(goods()));
    }

    @Test
    public void aPreferentialActivityPriceGivesWayToTheMemberPrice() {
        SpUtils.putValue(context, "login", true);
        SpUtils.putValue(context, "popularizeVip", true);
        ExtInfoBean item = goods();
        // An activity price of 990 cents shows as ¥9.90 while the item has no activity type.
        item.setActivityPrice(990);
        assertEquals("¥9.90", shownPrice(item));

        // Once the type is "preferential", the member price of 1500 cents (¥15.00) is shown
        // instead of the activity price.
        item.setActivityType("preferential");
        assertEquals("¥15.00", shownPrice(item));
    }
}
