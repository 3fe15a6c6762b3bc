/*
 * Checks DouGoodsPageAdapter and HomePageAdapter on a host activity that has already been paused
 * and stopped and has saved its state before the adapter is set. The helper builds the activity,
 * puts a bare ViewPager in it, takes it to that state, then sets the adapter. It then measures and
 * lays out the pager so the first page is created. Each test expects the page's fragment view to
 * be the pager's only child.
 */
package com.tellenix.app.adapter.home;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tellenix.app.R;
import com.tellenix.app.bean.home.HomeResourceChildItem;
import com.tellenix.app.bean.home.RecommendCategoryItemBean;
import com.tellenix.app.fragment.home.DouGoodsRecommendListFragment;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.function.Function;

/**
 * The pagers that add their own fragments: tabs that arrive (with the server's answer) while the
 * screen is put away still show their pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class PageAdaptersTest {
    /**
     * JUnit sets this rule up again around every test method.
     */
    @Rule
    public Backend backend = new Backend();

    /** The pager laid out on a screen that was stopped and had its state saved. */
    private static ViewPager pagerOfAPutAwayScreen(Function<FragmentActivity, PagerAdapter> adapter) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ViewPager pager = new ViewPager(controller.get());
        controller.get().setContentView(pager);
        // Once the state is saved, a plain FragmentTransaction.commit on this activity's fragment
        // manager throws. This order makes every page the adapter adds arrive after that point.
        controller.pause().stop().saveInstanceState(new Bundle());
        pager.setAdapter(adapter.apply(controller.get()));
        // ViewPager creates its pages through the adapter while measuring, so this pass is what
        // adds the fragment and its view.
        pager.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 360, 640);
        return pager;
    }

    @Test
    public void aGoodsCategoryArrivingWhileTheScreenIsPutAwayShowsItsPage() {
        DouGoodsRecommendListFragment category = new DouGoodsRecommendListFragment();
        // The fragment is given an empty argument bundle rather than none.
        category.setArguments(new Bundle());
        ViewPager pager = pagerOfAPutAwayScreen(host -> new DouGoodsPageAdapter(host.getSupportFragmentManager(),
                Collections.singletonList(category), Collections.singletonList(new RecommendCategoryItemBean())));

        assertEquals(1, pager.getChildCount());
        // The pager's child must be the very view the fragment created, not just any view.
        assertEquals(category.getView(), pager.getChildAt(0));
    }

    @Test
    public void aHomeTabArrivingWhileTheScreenIsPutAwayShowsItsPage() {
        // A plain Fragment with only a content layout, so its view comes from item_home_category
        // alone.
        Fragment tab = new Fragment(R.layout.item_home_category);
        ViewPager pager = pagerOfAPutAwayScreen(host -> new HomePageAdapter(host.getSupportFragmentManager(),
                Collections.singletonList(tab), Collections.singletonList(new HomeResourceChildItem())));

        assertEquals(1, pager.getChildCount());
        assertEquals(tab.getView(), pager.getChildAt(0));
    }
}
