/*
 * Starts RecommendGoodsActivity through its own startAction with a JSON list of two goods. It
 * checks that the hosted fragment's grid binds both entries. It then checks that tapping the first
 * entry, the only one carrying activityId and skuId, starts GoodsDetailActivity with that entry's
 * merchandiseId, skuId and the "9.9" tag.
 */
package com.tellenix.app.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.activity.RecommendGoodsActivity;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** RecommendGoodsActivity's grid: the goods its caller passed, a 9.9 deal opening as one. */
@RunWith(RobolectricTestRunner.class)
public class RecommendGoodsFragmentTest {

    @Test
    public void theGridShowsThePassedGoodsAndOpensANineNineDealAsOne() {
        // The intent comes from the real startAction call, so the test follows whatever extra keys
        // that method writes; only the first JSON entry has activityId 1 and skuId 9.
        RecommendGoodsActivity host = Robolectric.buildActivity(RecommendGoodsActivity.class, Screens.startedBy(caller ->
                RecommendGoodsActivity.startAction(caller, "[{\"merchandiseId\":5,\"activityId\":1,\"skuId\":9},{\"merchandiseId\":6}]"))).setup().get();
        RecyclerView grid = host.getSupportFragmentManager().findFragmentById(R.id.recommend_home_fl).getView().findViewById(R.id.rv_recommend);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Without an exact measure and a layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition(0) would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // goodsId is the first entry's merchandiseId, 5, read back as a long, while skuId 9 is
        // read as an int.
        assertEquals(5L, next.getLongExtra("goodsId", 0));
        assertEquals(9, next.getIntExtra("skuId", 0));
        assertEquals("9.9", next.getStringExtra("tag"));
    }
}
