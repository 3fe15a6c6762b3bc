/*
 * Checks DouGoodsRecommendListFragment in its two uses. Made by SkipFragmentFactory as the
 * video_recommend home tab, a load more appends page 2 after the entry card and page 1. Made
 * directly with a categoryId argument, a refresh replaces the list. Both use the same two-goods
 * page from a three-page result, so more pages remain for a load more.
 */
package com.tellenix.app.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellenix.app.R;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SkipFragmentFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The recommended goods list, as a home tab (entry card first, no pull-to-refresh) and as a
 * category page of the goods community.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class DouGoodsRecommendListFragmentTest {
    private static final String PAGE = "{\"code\":200,\"data\":{\"pages\":3,\"list\":["
            + "{\"id\":1,\"title\":\"a\",\"sales\":3},{\"id\":2,\"title\":\"b\",\"sales\":4}]}}";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void aLoadMoreOnTheHomeTabAddsTheNextPageBelowTheFirst() throws Exception {
        backend.reply("/v1_1_4/video/recommend/list", PAGE);
        Fragment tab = new SkipFragmentFactory().createFragment("video_recommend", "{\"id\":\"17\"}");
        Screens.host(tab);
        Screens.idleUntil(() -> list(tab).getAdapter().getItemCount() == 3);

        refresh(tab).autoLoadMore();
        Screens.idleUntil(() -> backend.count("v1_1_4/video/recommend/list") == 2);
        Backend.settle();

        // the entry card, the first page's two goods, then the second page's two
        assertEquals(5, list(tab).getAdapter().getItemCount());
        // The trailing & keeps pageNum=2 from also matching a longer number such as 20.
        assertTrue(backend.last("v1_1_4/video/recommend/list").path.contains("pageNum=2&"));
    }

    @Test
    public void aRefreshedCategoryPageListsOnlyItsGoods() throws Exception {
        backend.reply("/v1_1_4/video/recommend/list", PAGE);
        // Built directly with a categoryId argument, the page has no entry card, so page 1 is two
        // rows.
        DouGoodsRecommendListFragment category = new DouGoodsRecommendListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("categoryId", "3");
        category.setArguments(arguments);
        Screens.host(category);
        Screens.idleUntil(() -> list(category).getAdapter().getItemCount() == 2);

        // autoRefresh returns false when the layout does not start a refresh. The false becomes
        // null, the same not-yet answer the other await lambdas give, so await keeps asking until
        // a refresh starts.
        Screens.await(() -> refresh(category).autoRefresh() ? true : null);
        Screens.idleUntil(() -> backend.count("v1_1_4/video/recommend/list") == 2);
        Backend.settle();

        // The count is still 2 after the second request: the refresh replaced page 1 rather than
        // adding to it.
        assertEquals(2, list(category).getAdapter().getItemCount());
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.duo_goods_recommend_list_rv);
    }

    private static SmartRefreshLayout refresh(Fragment page) {
        return page.getView().findViewById(R.id.duo_goods_recommend_srl);
    }
}
