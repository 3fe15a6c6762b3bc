/*
 * Checks that goods rows reused for another good show the new good's state. One test binds
 * LimitKillGoodsAdapter rows to a sold-out flash good and then rebinds one of them to a good in
 * stock. The other binds a SelfGoodsSearchAdapter row to a regular good with a member saving and
 * then to an activity-priced good. Holders are created directly from each adapter and bound by
 * position, in the way RecyclerView reuses rows.
 */
package com.tellenix.app.adapter.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.bean.home.SecondKillGoodsItemBean;
import com.tellenix.app.enums.SecondKillStatus;
import com.tellenix.app.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** A goods row scrolled off and reused for another good shows that good, not what the row showed before. */
@RunWith(RobolectricTestRunner.class)
public class RecycledGoodsRowsTest {

    /**
     * Each call inflates a new row for the adapter's first view type into a RecyclerView that has
     * a layout manager.
     */
    private static BaseViewHolder holder(Context context, BaseQuickAdapter<?, BaseViewHolder> adapter) {
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        return adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
    }

    /**
     * The name carries the stock, so the two goods differ in text as well as in stock; no images
     * are listed.
     */
    private static SecondKillGoodsItemBean flashGood(int stock) {
        SecondKillGoodsItemBean good = new SecondKillGoodsItemBean();
        good.setName("g" + stock);
        good.setStock(stock);
        good.setImgJson("[]");
        return good;
    }

    @Test
    public void aSoldOutFlashRowReusedForAGoodInStockCanBeBoughtAgain() {
        Context context = RuntimeEnvironment.getApplication();
        LimitKillGoodsAdapter adapter = new LimitKillGoodsAdapter(SecondKillStatus.Starting.getValue(), false);
        adapter.setNewData(Arrays.asList(flashGood(0), flashGood(3)));
        // Two rows come from the same layout, and backgrounds inflated from one resource can share
        // drawable state. Binding both to the sold-out good and then rebinding one shows whether
        // the other keeps its dimming.
        BaseViewHolder soldOut = holder(context, adapter);
        BaseViewHolder reused = holder(context, adapter);
        adapter.onBindViewHolder(soldOut, 0);
        adapter.onBindViewHolder(reused, 0);

        adapter.onBindViewHolder(reused, 1);

        assertTrue(reused.getView(R.id.now_buy_tv).isEnabled());
        // An alpha of 255 is a fully opaque background, the in-stock look; the sold-out row must
        // stay below 100.
        assertEquals(255, reused.getView(R.id.limit_buy_ll).getBackground().getAlpha());
        // the sold-out row beside it stays dimmed
        assertFalse(soldOut.getView(R.id.now_buy_tv).isEnabled());
        assertTrue(soldOut.getView(R.id.limit_buy_ll).getBackground().getAlpha() < 100);
    }

    @Test
    public void aSearchRowReusedForAnActivityGoodDropsTheMembersSaving() {
        Context context = RuntimeEnvironment.getApplication();
        SpUtils.putValue(context, "login", true);
        GoodsListBean.DataBean.ListBean regular = new GoodsListBean.DataBean.ListBean();
        // 1999 minus 1799 leaves 200 hundredths, shown as "¥2.00" after the member-saving label.
        regular.setPrice(1999);
        regular.setVipPrice(1799);
        regular.setImgJson("[]");
        GoodsListBean.DataBean.ListBean onSale = new GoodsListBean.DataBean.ListBean();
        // Only the activity price is set, with no regular or VIP price.
        onSale.setActivityPrice(990);
        onSale.setImgJson("[]");
        SelfGoodsSearchAdapter adapter = new SelfGoodsSearchAdapter();
        adapter.setNewData(Arrays.asList(regular, onSale));
        BaseViewHolder row = holder(context, adapter);
        adapter.onBindViewHolder(row, 0);
        assertEquals("会员省 ¥2.00", ((TextView) row.getView(R.id.common_original_price_tv)).getText().toString());

        adapter.onBindViewHolder(row, 1);

        // Empty text means nothing of the regular good's saving is left in the reused row.
        assertEquals("", ((TextView) row.getView(R.id.common_original_price_tv)).getText().toString());
    }
}
