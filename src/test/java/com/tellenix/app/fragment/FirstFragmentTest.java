/*
 * Opens BrandHotBuyActivity for aggregate 12, whose reply lists categories 31 and 32, and tests
 * the FirstFragment that lists the goods of category 31 page by page. The cases cover loading the
 * next page and opening a tapped item, fetching the goods again when the activity is recreated,
 * and asking for the same page again after a failed load-more. first() and list() look up the
 * fragment and its RecyclerView afresh on each call, because recreation replaces both.
 */
package com.tellenix.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.BrandHotBuyActivity;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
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

/** BrandHotBuyActivity's first page (FirstFragment): the first category's goods, page by page, each opening its goods. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class FirstFragmentTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void theFirstCategoryListsItsGoodsLoadsTheNextPageAndOpensATappedOne() throws Exception {
        backend.reply("/v1_1_4/merchandiseAggregate/12", "{\"code\":200,\"data\":{\"list\":[{\"id\":31,\"title\":\"Top\"},{\"id\":32,\"title\":\"More\"}]}}");
        // pages 2 tells the list there is a further page. Each page holds two goods, so one
        // load-more takes the count from 2 to 4.
        backend.reply("/v1_1_4/merchandiseAggregate/merchandise/31", "{\"code\":200,\"data\":{\"pages\":2,\"list\":["
                + "{\"merchandiseId\":301,\"name\":\"a\"},{\"merchandiseId\":302,\"name\":\"b\"}]}}");
        BrandHotBuyActivity host = Robolectric.buildActivity(BrandHotBuyActivity.class,
                Screens.startedBy(caller -> BrandHotBuyActivity.startAction(caller, 12))).setup().get();
        // Right after setup the fragment may not have a view yet, so the wait checks first()
        // before reading the adapter.
        Screens.idleUntil(() -> first(host) != null && list(host).getAdapter().getItemCount() == 2);
        assertEquals(2, list(host).getAdapter().getItemCount());

        ((SmartRefreshLayout) first(host).getView().findViewById(R.id.fresh)).autoLoadMore();
        Screens.idleUntil(() -> list(host).getAdapter().getItemCount() == 4);
        // The load-more asked for page 2 of the first category, 31.
        assertNotNull(backend.requested("/v1_1_4/merchandiseAggregate/merchandise/31?pageNum=2"));
        assertEquals(4, list(host).getAdapter().getItemCount());

        RecyclerView goods = list(host);
        // RecyclerView creates view holders only during layout. Measuring and laying it out at
        // 1080 by 4000 gives position 1 a holder to click.
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 4000);
        goods.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // Position 1 is merchandise 302 from the first page. goodsId is read as an untyped extra
        // and turned into a string, so the check holds whether it was stored as a number or as
        // text.
        assertEquals("302", String.valueOf(next.getExtras().get("goodsId")));
    }

    @Test
    public void theFirstCategorysGoodsComeBackWhenTheScreenIsRecreated() throws Exception {
        backend.reply("/v1_1_4/merchandiseAggregate/12", "{\"code\":200,\"data\":{\"list\":[{\"id\":31,\"title\":\"Top\"},{\"id\":32,\"title\":\"More\"}]}}");
        backend.reply("/v1_1_4/merchandiseAggregate/merchandise/31", "{\"code\":200,\"data\":{\"pages\":1,\"list\":["
                + "{\"merchandiseId\":301,\"name\":\"a\"},{\"merchandiseId\":302,\"name\":\"b\"}]}}");
        ActivityController<BrandHotBuyActivity> page = Robolectric.buildActivity(BrandHotBuyActivity.class,
                Screens.startedBy(caller -> BrandHotBuyActivity.startAction(caller, 12))).setup();
        Screens.idleUntil(() -> first(page.get()) != null && list(page.get()).getAdapter().getItemCount() == 2);

        // Recreation builds a new activity and fragment. The count of 2 below shows the goods were
        // fetched again rather than only restored.
        page.recreate();
        Screens.idleUntil(() -> first(page.get()) != null && list(page.get()).getAdapter().getItemCount() == 2);

        assertEquals(2, list(page.get()).getAdapter().getItemCount());
        assertEquals(2, backend.count("v1_1_4/merchandiseAggregate/merchandise/31"));
    }

    @Test
    public void aPageThatFailsIsAskedForAgainOnTheNextLoadMore() throws Exception {
        // Three pages of one item each, so after page 1 there is still more to load.
        String page = "{\"code\":200,\"data\":{\"pages\":3,\"list\":[{\"merchandiseId\":301,\"name\":\"a\"}]}}";
        backend.reply("/v1_1_4/merchandiseAggregate/12", "{\"code\":200,\"data\":{\"list\":[{\"id\":31,\"title\":\"Top\"}]}}");
        backend.reply("/v1_1_4/merchandiseAggregate/merchandise/31", page);
        BrandHotBuyActivity host = Robolectric.buildActivity(BrandHotBuyActivity.class,
                Screens.startedBy(caller -> BrandHotBuyActivity.startAction(caller, 12))).setup().get();
        Screens.idleUntil(() -> first(host) != null && list(host).getAdapter().getItemCount() == 1);
        SmartRefreshLayout more = first(host).getView().findViewById(R.id.fresh);

        // A body that is not JSON makes the page-2 load fail.
        backend.reply("/v1_1_4/merchandiseAggregate/merchandise/31", "not json");
        // autoLoadMore returns false when no load starts, and the ternary maps that to null, so
        // await waits for a call that actually starts a load.
        Screens.await(() -> more.autoLoadMore() ? true : null);
        Screens.idleUntil(() -> backend.count("v1_1_4/merchandiseAggregate/merchandise/31") == 2);
        Backend.settle();
        // The good page is restored before the retry, so only the page number in the third request
        // is under test.
        backend.reply("/v1_1_4/merchandiseAggregate/merchandise/31", page);
        Screens.await(() -> more.autoLoadMore() ? true : null);
        Screens.idleUntil(() -> backend.count("v1_1_4/merchandiseAggregate/merchandise/31") == 3);

        String again = backend.last("v1_1_4/merchandiseAggregate/merchandise/31").path;
        // The third request must still ask for page 2, because the failed load must not advance
        // the page number. The trailing & rules out a match on pageNum=20, and the path is printed
        // as the assertion message.
        assertTrue(again, again.contains("pageNum=2&"));
    }

    /**
     * Returns the first FirstFragment that has a view, or null. The view check skips fragments not
     * yet created or already torn down.
     */
    private static Fragment first(BrandHotBuyActivity host) {
        return host.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FirstFragment && f.getView() != null)
                .findFirst().orElse(null);
    }

    private static RecyclerView list(BrandHotBuyActivity host) {
        // Dereferences first() directly, so callers check first() for null beforehand.
        return first(host).getView().findViewById(R.id.rv_my_order);
    }
}
