/*
 * Checks that DataCacheUtils fills a TransformersLayout with all nine course models of a business
 * college page. It also checks that tapping one starts KnowSanXiActivity with that model's id. The
 * models are parsed from JSON with Gson, the layout is measured on a 1080×1920 screen so its list
 * binds rows, and then the third row is clicked.
 */
package com.tellenix.app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tellenix.app.activity.mine.KnowSanXiActivity;
import com.tellenix.app.bean.BusinessCollegeHomeBean;
import com.tellenix.app.fragment.TabHostActivity;
import com.zaaach.transformerslayout.TransformersLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The business college's paged course models (BusinessCollegeActivity hands them over past eight). */
@RunWith(RobolectricTestRunner.class)
public class DataCacheUtilsTest {

    @Test
    public void aTappedModelOpensItsCourseList() {
        StringBuilder models = new StringBuilder();
        // This builds nine models with ids 101 to 109, titles m1 to m9 and empty image URLs, which
        // is one more than eight.
        for (int i = 1; i <= 9; i++) {
            models.append(i > 1 ? "," : "").append("{\"id\":").append(100 + i).append(",\"title\":\"m").append(i).append("\",\"imgUrl\":\"\"}");
        }
        BusinessCollegeHomeBean college = new Gson().fromJson("{\"modelList\":[" + models + "]}", BusinessCollegeHomeBean.class);
        TabHostActivity host = TabHostActivity.open();
        TransformersLayout<?> layout = new TransformersLayout<>(host);
        host.setContentView(layout);

        new DataCacheUtils(host, layout, college).load();
        // RecyclerView creates view holders only during layout; without measure and layout,
        // findViewHolderForAdapterPosition would return null.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 1920);
        // This relies on the layout's list being its first child.
        RecyclerView cells = (RecyclerView) layout.getChildAt(0);
        assertEquals(9, cells.getAdapter().getItemCount());
        // Position 2 is the third model, whose id is 100 + 3 = 103, the value the extra must
        // carry.
        cells.findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(KnowSanXiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(103, next.getIntExtra("modelId", 0));
    }
}
