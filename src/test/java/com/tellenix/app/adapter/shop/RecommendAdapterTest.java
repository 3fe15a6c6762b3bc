/*
 * Binds one item through RecommendAdapter into a holder made from a bare RecyclerView and reads
 * two labels to check cent prices shown as yuan.
 */
package com.tellenix.app.adapter.shop;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.home.ExtInfoListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RecommendAdapterTest {

    @Test
    public void showsCentPricesAsYuanWithTwoDecimals() {
        Context context = RuntimeEnvironment.getApplication();
        ExtInfoListBean item = new ExtInfoListBean();
        // Price 2000 and member price 750 cents: the saving is 2000 - 750 = 1250 cents, shown as
        // 省¥12.50, and the member price 750 is shown as 7.50 with no currency sign.
        item.setPrice(2000);
        item.setVipPrice(750);
        RecommendAdapter adapter = new RecommendAdapter(context);
        adapter.setNewData(Collections.singletonList(item));
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));

        // The holder is created for position 0's view type and bound directly, without laying out
        // the parent.
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);

        assertEquals("省¥12.50", ((TextView) holder.getView(R.id.tv_item_save_num)).getText().toString());
        assertEquals("7.50", ((TextView) holder.getView(R.id.tv_item_goods_price)).getText().toString());
    }
}
