/*
 * Opens DouGoodsRecommendDetailsActivity on a two-video list with index 1. It checks that the page
 * on screen shows the second video's title and sales, and that buy the same opens
 * GoodsDetailActivity for that video's id. It also checks that a recreated activity shows the same
 * video again. resumedPage finds the shown page among the fragment manager's fragments, and
 * Screens.await waits until one is there.
 */
package com.tellenix.app.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tellenix.app.R;
import com.tellenix.app.activity.DouGoodsRecommendDetailsActivity;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** DouGoodsRecommendDetailsActivity's video pages: the tapped video's goods, and "buy the same" opening them. */
@RunWith(RobolectricTestRunner.class)
public class DouGoodsDetailsVideoFragmentTest {
    /**
     * Two videos with distinct ids, titles and sales, so a page showing the wrong one fails every
     * check.
     */
    private static final String VIDEOS = "[{\"id\":1,\"title\":\"one\",\"sales\":3,\"name\":\"A\",\"videoUrl\":\"http://localhost/1.mp4\",\"imgJson\":\"[]\"},"
            + "{\"id\":2,\"title\":\"two\",\"sales\":7,\"name\":\"B\",\"videoUrl\":\"http://localhost/2.mp4\",\"imgJson\":\"[]\"}]";

    @Test
    public void theTappedVideoShowsItsGoodsAndBuyTheSameOpensThem() throws Exception {
        DouGoodsRecommendDetailsActivity host = Robolectric.buildActivity(DouGoodsRecommendDetailsActivity.class,
                Screens.startedBy(caller -> DouGoodsRecommendDetailsActivity.startAction(caller, VIDEOS, "17", 1))).setup().get();
        Fragment page = Screens.await(() -> resumedPage(host));

        assertEquals("two", ((TextView) page.getView().findViewById(R.id.goods_content_tv)).getText().toString());
        assertEquals("已售7件", ((TextView) page.getView().findViewById(R.id.sale_num_tv)).getText().toString());

        Clicks.click(page.getView().findViewById(R.id.buy_same_tv));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The video at index 1 has id 2. The extra is compared through String.valueOf, so the
        // check does not depend on the extra's stored type.
        assertEquals("2", String.valueOf(next.getExtras().get("goodsId")));
    }

    @Test
    public void theTappedVideosGoodsComeBackWhenTheScreenIsRecreated() throws Exception {
        ActivityController<DouGoodsRecommendDetailsActivity> controller = Robolectric.buildActivity(DouGoodsRecommendDetailsActivity.class,
                Screens.startedBy(caller -> DouGoodsRecommendDetailsActivity.startAction(caller, VIDEOS, "17", 1))).setup();
        Screens.await(() -> resumedPage(controller.get()));

        // recreate tears the activity down and builds a new one, so the checks below hold only if
        // the chosen video survives the rebuild.
        controller.recreate();

        Fragment page = Screens.await(() -> resumedPage(controller.get()));
        assertEquals("two", ((TextView) page.getView().findViewById(R.id.goods_content_tv)).getText().toString());
        assertEquals("已售7件", ((TextView) page.getView().findViewById(R.id.sale_num_tv)).getText().toString());
    }

    /**
     * Several video pages may be attached at once; filtering on isResumed picks the one that
     * reached resumed, and null means none has yet.
     */
    private static Fragment resumedPage(DouGoodsRecommendDetailsActivity host) {
        return host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DouGoodsDetailsVideoFragment && f.isResumed()).findFirst().orElse(null);
    }
}
