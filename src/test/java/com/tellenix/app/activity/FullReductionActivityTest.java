/*
 * Tests the full-reduction offer screen for offer 9 against two answers from the Backend rule. One
 * answer gives the offer's state and the other its goods. With the offer ended, the status text
 * must say so, and clicking the single good must start GoodsDetailActivity with that good's id.
 */
package com.tellenix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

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

/** A full-reduction offer: its state and its goods, a good opening its details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class FullReductionActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void anEndedOfferSaysSoAndAGoodOpensItsDetails() throws Exception {
        // An ended status with endTime 0 drives the status text that is checked below.
        backend.reply("/v1_1_4/activity/detail/9", "{\"code\":200,\"data\":{\"status\":\"ended\",\"endTime\":0}}");
        // The goods answer for offer 9 holds one good, with id 501.
        backend.reply("/v1_1_4/activity/preferential/9", "{\"code\":200,\"data\":{\"total\":1,\"list\":[{\"id\":501,"
                + "\"name\":\"满减毛巾\",\"imgJson\":\"[]\",\"price\":1990,\"vipPrice\":1590}]}}");
        // The offer id passed to startAction, 9, ends both request paths served above.
        FullReductionActivity activity = Robolectric.buildActivity(FullReductionActivity.class,
                Screens.startedBy(caller -> FullReductionActivity.startAction(caller, 9))).setup().get();
        RecyclerView goods = activity.findViewById(R.id.fullReductionRv);

        // The test waits until the good has been shown before it reads the status text.
        assertNotNull(Screens.await(() -> Screens.withText(goods, "满减毛巾")));
        assertEquals("满减活动已结束，前往首页查看更多商品", ((TextView) activity.findViewById(R.id.secondKillStatusTv)).getText().toString());

        // Child 0 is the only good.
        goods.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // 501 is the id served above, read back as a long. The -1 default makes a missing extra
        // fail.
        assertEquals(501L, opened.getLongExtra("goodsId", -1));
    }
}
