/*
 * Tests the flash-sale page. A must-buy answer with one good is served, and clicking that good's
 * row must start GoodsDetailActivity with both the good's id and its offer id.
 */
package com.tellenix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The flash-sale page: today's must-buy goods open their details within their offer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class LimitBuyGoodsActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aMustBuyGoodOpensItsDetailsWithinItsOffer() throws Exception {
        // One must-buy good, id 601, belonging to offer 8.
        backend.reply("/v1_1_4/activity/rush/merchandise/recommend", "{\"code\":200,\"data\":{\"list\":[{\"id\":601,"
                + "\"activityId\":8,\"skuId\":3,\"name\":\"秒杀锅\",\"imgJson\":\"[]\",\"activityPrice\":9.9}]}}");
        LimitBuyGoodsActivity activity = Robolectric.buildActivity(LimitBuyGoodsActivity.class,
                Screens.startedBy(LimitBuyGoodsActivity::startAction)).setup().get();
        RecyclerView mustBuy = activity.findViewById(R.id.today_must_buy_rv);

        // The answer arrives asynchronously, so the test waits until a row has been laid out
        // before clicking it.
        Screens.idleUntil(() -> mustBuy.getChildCount() > 0);
        mustBuy.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Both ids travel with the intent. Each uses a -1 default so that a missing extra fails.
        assertEquals(601L, opened.getLongExtra("goodsId", -1));
        assertEquals(8, opened.getIntExtra("activityId", -1));
    }
}
