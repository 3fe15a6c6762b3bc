/*
 * Binds confirm-order shop cards into one holder made from ConfirmOrderAdapter, then rebinds that
 * holder to another shop, the way a recycled row is reused. Tests check the remark field writes to
 * the shop currently bound, and that a discount shown for one shop is hidden for the next. They
 * also check the member saving of a shop survives a later activity goods line in it. All amounts
 * are cents shown as ¥ with two decimals.
 */
package com.tellenix.app.adapter.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.BuyGoodsDataBean;
import com.tellenix.app.bean.BuyGoodsDataListBean;
import com.tellenix.app.bean.shopCar.ActivityRuleResBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The shop cards of the confirm-order page, one row holder bound to one shop and then to the next. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderAdapterTest {

    /**
     * One goods line per shop: price and member price both 1000 cents, quantity 1, so the shop
     * totals ¥10.00 and has no member saving unless a test changes vipPrice.
     */
    private static BuyGoodsDataBean shop(String skuId) {
        BuyGoodsDataListBean goods = new BuyGoodsDataListBean();
        goods.setSkuId(skuId);
        goods.setPrice(1000);
        goods.setVipPrice(1000);
        goods.setPurchases(1);
        BuyGoodsDataBean shop = new BuyGoodsDataBean();
        shop.setGoods(Collections.singletonList(goods));
        return shop;
    }

    /**
     * The holder is created for position 0's view type but not attached; tests bind it themselves,
     * so they can rebind the same holder in any order.
     */
    private static BaseViewHolder holder(ConfirmOrderAdapter adapter) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        return adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
    }

    @Test
    public void aRowReboundToAnotherShopWritesTheRemarkOnlyOnThatShopsGoods() {
        BuyGoodsDataBean first = shop("1");
        BuyGoodsDataBean second = shop("2");
        // A null rules map means no shop has a reduction rule.
        ConfirmOrderAdapter adapter = new ConfirmOrderAdapter(null);
        adapter.setNewData(Arrays.asList(first, second));
        BaseViewHolder holder = holder(adapter);
        // Binding position 0 then position 1 into the same holder leaves it showing the second
        // shop, with any listener from the first bind still in place unless the adapter replaced
        // it.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);

        ((EditText) holder.getView(R.id.goods_remark_et)).setText("ring twice");

        // The text typed after the rebind must reach only the second shop's goods; a watcher left
        // from the first bind would also have written into the first shop.
        assertEquals("ring twice", second.getGoods().get(0).getRemarks());
        assertNull(first.getGoods().get(0).getRemarks());
    }

    @Test
    public void aShopWithoutAReductionRuleHidesTheDiscountTheRowShowedBefore() {
        // A rule with a real reduction of 500 cents, shown as -¥5.00.
        ActivityRuleResBean rule = new ActivityRuleResBean();
        rule.setReductionInfoStr("满10减5,已减5");
        rule.setRealReductionAmount(500);
        Map<Integer, ActivityRuleResBean> rules = new HashMap<>();
        // The map has an entry only under key 1; in this test only the first shop shows the
        // discount.
        rules.put(1, rule);
        ConfirmOrderAdapter adapter = new ConfirmOrderAdapter(rules);
        adapter.setNewData(Arrays.asList(shop("1"), shop("2")));
        BaseViewHolder holder = holder(adapter);

        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.getView(R.id.discount_fee_ll).getVisibility());
        // Discount 500 cents gives -¥5.00, and the total drops from 1000 to 500 cents, shown as
        // ¥5.00.
        assertEquals("-¥5.00", ((TextView) holder.getView(R.id.discount_fee_tv)).getText().toString());
        assertEquals("¥5.00", ((TextView) holder.getView(R.id.goods_all_price_tv)).getText().toString());

        // The second shop has no rule, so the discount row must go back to GONE and the total back
        // to the full ¥10.00 rather than keep the first shop's values.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.getView(R.id.discount_fee_ll).getVisibility());
        assertEquals("¥10.00", ((TextView) holder.getView(R.id.goods_all_price_tv)).getText().toString());
    }

    @Test
    public void anActivityItemAfterAVipItemLeavesTheVipItemsSaving() {
        BuyGoodsDataBean shop = shop("1");
        // Member price 800 against a price of 1000 gives this line a member saving of 200 cents.
        shop.getGoods().get(0).setVipPrice(800);
        // Uses the helper only to get a fresh goods line, then marks it as a seckill activity item
        // with id "7".
        BuyGoodsDataListBean activityGoods = shop("2").getGoods().get(0);
        activityGoods.setActivityId("7");
        activityGoods.setActivityType("seckill");
        // The activity line comes after the member-priced line in the same shop.
        shop.setGoods(Arrays.asList(shop.getGoods().get(0), activityGoods));
        ConfirmOrderAdapter adapter = new ConfirmOrderAdapter(null);
        adapter.setNewData(Collections.singletonList(shop));
        BaseViewHolder holder = holder(adapter);

        adapter.onBindViewHolder(holder, 0);

        assertEquals(View.VISIBLE, holder.getView(R.id.open_vip_save_ll).getVisibility());
        // The saving is still 1000 - 800 = 200 cents, shown as ¥2.00, so handling the activity
        // line afterwards did not reset or overwrite it.
        assertEquals("会员可节省¥2.00", ((TextView) holder.getView(R.id.open_vip_save_price_tv)).getText().toString());
    }
}
