/*
 * Checks that LocalOtherGoodsRecommendAdapter puts each tag of a goods item into the row's
 * LabelsView as one TextView, in list order. The adapter is attached to a RecyclerView, and a real
 * measure and layout pass creates and binds the row instead of the adapter's holder methods being
 * called by hand.
 */
package com.tellenix.app.adapter.local;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;
import com.tellenix.app.R;
import com.tellenix.app.bean.order.SearchLocalGoodsItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** The app's recommendation row shows the goods' tags as labels through the LabelsView stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LocalOtherGoodsRecommendAdapterTest {

    @Test
    public void showsEachTagAsALabel() {
        Context context = RuntimeEnvironment.getApplication();
        SearchLocalGoodsItemBean item = new SearchLocalGoodsItemBean();
        item.setTitle("goods");
        item.setTagList(Arrays.asList("free parking", "wifi"));
        LocalOtherGoodsRecommendAdapter adapter = new LocalOtherGoodsRecommendAdapter();
        adapter.setNewData(Collections.singletonList(item));
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The fixed 480 by 1600 size leaves room for the single row, so layout places it as child
        // 0.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 1600);

        LabelsView labels = recyclerView.getChildAt(0).findViewById(R.id.goods_hot_characteristic_lv);
        // Two tags must give exactly two label children, each holding its tag's text.
        assertEquals(2, labels.getChildCount());
        assertEquals("free parking", ((TextView) labels.getChildAt(0)).getText().toString());
        assertEquals("wifi", ((TextView) labels.getChildAt(1)).getText().toString());
    }
}
