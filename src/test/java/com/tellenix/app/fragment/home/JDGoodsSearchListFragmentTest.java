/*
 * Checks that when SearchResultActivity is recreated, its JD tab runs its search again with the
 * same keyword. The Backend rule serves a tab list holding only the JD tab and a one-item search
 * page, and it records every request. The test opens the screen for "tea" and waits until the
 * first search has gone out. It then recreates the activity, waits for the rebuilt tab's list to
 * show its item, and checks that a second search was sent with the same query.
 */
package com.tellenix.app.fragment.home;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.SearchResultActivity;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** SearchResultActivity's JD tab, opened as the search opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class JDGoodsSearchListFragmentTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void theJdTabSearchesTheSameWordsWhenTheScreenIsRecreated() throws Exception {
        // With "jd" as the only tab, the screen's only page is the JD list.
        backend.reply("/v1_1_4/goodMerchandise/tabList", "{\"code\":200,\"data\":[{\"tab\":\"jd\",\"tabName\":\"JD\"}]}");
        backend.reply("/v1_1_4/goodMerchandise/jd/search", "{\"code\":200,\"data\":{\"pages\":1,\"list\":["
                + "{\"skuId\":\"55\",\"name\":\"绿茶\",\"imgJson\":\"[]\"}]}}");
        ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class,
                Screens.startedBy(caller -> SearchResultActivity.startAction(caller, "tea"))).setup();
        Screens.idleUntil(() -> backend.count("v1_1_4/goodMerchandise/jd/search") == 1);
        Backend.settle();

        // Recreating builds a new activity and new fragments, so the search below must come from
        // the rebuilt tab.
        controller.recreate();

        // controller.get() now returns the new activity, so this adapter belongs to the rebuilt
        // list.
        BaseQuickAdapter<?, ?> shown = (BaseQuickAdapter<?, ?>) ((RecyclerView) controller.get().findViewById(R.id.jd_goods_search_list_rv)).getAdapter();
        Screens.idleUntil(() -> shown.getData().size() == 1);
        assertEquals(1, shown.getData().size());
        // One search before the recreate and one after it; a rebuilt tab that skipped its load or
        // searched twice changes this count.
        assertEquals(2, backend.count("v1_1_4/goodMerchandise/jd/search"));
        assertEquals("/v1_1_4/goodMerchandise/jd/search?keywords=tea&pageNum=1&pageSize=10",
                backend.last("v1_1_4/goodMerchandise/jd/search").path);
    }
}
