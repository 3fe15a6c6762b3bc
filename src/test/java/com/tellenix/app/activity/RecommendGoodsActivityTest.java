/*
 * Starts the hot goods screen with one good passed as a JSON string, waits until the list has laid
 * out a row, clicks it and checks the intent for the details screen. The list is reached through
 * the fragment in recommend_home_fl, because the RecyclerView belongs to that fragment's view and
 * not to the activity's own layout.
 */
package com.tellenix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The hot goods page shows the goods it is given; a 9.9 offer's good opens its details tagged so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h1200dp")
public class RecommendGoodsActivityTest {

    @Test
    public void aGoodOfTheNinePointNineOfferOpensItsDetailsTaggedSo() throws Exception {
        // For this good, which carries activityId 1, the details must be tagged 9.9; merchandiseId
        // 701 must come through as the goodsId extra.
        RecommendGoodsActivity activity = Robolectric.buildActivity(RecommendGoodsActivity.class,
                Screens.startedBy(caller -> RecommendGoodsActivity.startAction(caller,
                        "[{\"merchandiseId\":701,\"activityId\":1,\"skuId\":4,\"merchandiseName\":\"九块九杯\",\"price\":990,\"vipPrice\":890}]")))
                .setup().get();
        RecyclerView goods = activity.getSupportFragmentManager().findFragmentById(R.id.recommend_home_fl)
                .getView().findViewById(R.id.rv_recommend);

        // Rows are bound only after layout runs on the main looper, so the test idles until at
        // least one child exists before clicking the first.
        Screens.idleUntil(() -> goods.getChildCount() > 0);
        goods.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The id is read as a long; the default of -1 would show that the extra is missing.
        assertEquals(701L, opened.getLongExtra("goodsId", -1));
        assertEquals("9.9", opened.getStringExtra("tag"));
    }
}
