/*
 * Tests the recommended goods screens against answers from the Backend rule. The list screen gets
 * one category, which adds a tab after the picked tab. Its first tab shows the served goods, and
 * clicking the second good starts the details screen at position 1. Building the details screen
 * from that same intent shows its pager on item 1. A second test starts the details screen on
 * category 3 with two goods and moves to the last one, which must ask for page 2 of that category.
 */
package com.tellenix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.tellenix.app.R;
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

/**
 * The recommended goods community: a picked tab ahead of the categories lists the goods, and a
 * good opens the details pager on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class DouGoodsRecommendTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listsThePickedGoodsAndAGoodOpensTheDetailsOnIt() throws Exception {
        // One category ("3") is enough to give the pager a second tab, whose own request runs
        // alongside the first tab's request.
        backend.reply("/v1_1_4/video/recommend/category/list", "{\"code\":200,\"data\":[{\"id\":\"3\",\"name\":\"美食\"}]}");
        backend.reply("/v1_1_4/video/recommend/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":["
                + "{\"title\":\"好物一\",\"sales\":12,\"imgJson\":\"[]\",\"videoUrl\":\"http://127.0.0.1/1.mp4\"},"
                + "{\"title\":\"好物二\",\"sales\":30,\"imgJson\":\"[]\",\"videoUrl\":\"http://127.0.0.1/2.mp4\"}]}}");
        DouGoodsRecommendListActivity activity = Robolectric.buildActivity(DouGoodsRecommendListActivity.class,
                Screens.startedBy(DouGoodsRecommendListActivity::startAction)).setup().get();
        View root = activity.getWindow().getDecorView();

        // The test waits on the second good, so the click below proves that the position passed on
        // is its index, 1, and not the default 0.
        View good = Screens.await(() -> Screens.withText(root, "好物二"));
        assertNotNull(good);
        // the category's tab asks for its page at the same time, so the first tab's request is looked for among all
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("/v1_1_4/video/recommend/list?categoryId=&pageNum=1&pageSize=10")));
        // withText finds the text view. Climbing parents until the next parent is the RecyclerView
        // reaches the row view that the list lays out as an item.
        while (!(good.getParent() instanceof RecyclerView)) {
            good = (View) good.getParent();
        }
        good.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DouGoodsRecommendDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // With -1 as the default, a missing extra cannot pass as a real position.
        assertEquals(1, opened.getIntExtra("position", -1));

        // Building the details screen from the captured intent checks that its extras are read
        // back, so the pager must start on item 1.
        DouGoodsRecommendDetailsActivity details = Robolectric.buildActivity(DouGoodsRecommendDetailsActivity.class, opened).setup().get();
        assertEquals(1, ((ViewPager2) details.findViewById(R.id.dou_goods_recommend_vp)).getCurrentItem());
    }

    @Test
    public void reachingTheLastVideoLoadsTheNextPage() throws Exception {
        String goods = "[{\"title\":\"好物一\",\"imgJson\":\"[]\",\"videoUrl\":\"http://127.0.0.1/1.mp4\"},"
                + "{\"title\":\"好物二\",\"imgJson\":\"[]\",\"videoUrl\":\"http://127.0.0.1/2.mp4\"}]";
        // The test starts on item 0 of a two-item page in category 3.
        DouGoodsRecommendDetailsActivity details = Robolectric.buildActivity(DouGoodsRecommendDetailsActivity.class,
                Screens.startedBy(caller -> DouGoodsRecommendDetailsActivity.startAction(caller, goods, "3", 0))).setup().get();

        ((ViewPager2) details.findViewById(R.id.dou_goods_recommend_vp)).setCurrentItem(1, false);

        // Item 1 is the last of the two items, so showing it should request category 3 with
        // pageNum 2. The await keeps trying until a request for the path has been recorded.
        assertEquals("/v1_1_4/video/recommend/list?categoryId=3&pageNum=2&pageSize=10",
                Screens.await(() -> backend.requested("/v1_1_4/video/recommend/list")));
    }
}
