/*
 * Robolectric tests of the cart's recommended goods list, opened through its companion start
 * method and signed in. Each test sets the recommend reply before opening, since the first page
 * loads on start. The tests cover a tap that opens the goods detail, the empty page for an empty
 * list, and a failed load-more, after which the next load-more must ask for the same page.
 */
package com.tellenix.app.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.tellenix.app.StartExample;
import com.tellenix.app.R;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The cart's "guess you like" list, as the cart's more link opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp", shadows = ShadowRetrofitPlatform.class)
public class ShopCartGoodsRecommendListActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() {
        SpUtils.putValue(app, "token", "t-1");
        SpUtils.putValue(app, "login", true);
    }

    private Activity open() throws Exception {
        // Opens the screen through its companion start method, so the intent is the one real
        // callers build.
        return StartExample.start(Screens.startedBy(caller -> ShopCartGoodsRecommendListActivity.Companion.start(caller)));
    }

    @Test
    public void listsTheRecommendedGoodsAndATapOpensItsDetail() throws Exception {
        backend.reply("/v1_1_4/shopping/cart/recommend", "{\"code\":200,\"data\":{\"pages\":1,\"list\":["
                + "{\"id\":701,\"name\":\"抽纸 24包\",\"price\":3990,\"vipPrice\":2990,\"imgJson\":\"[]\"}]}}");
        Activity screen = open();

        // The shared list helper taps the row showing that name and returns the intent it started.
        Intent detail = ShopLists.tap(screen, "抽纸 24包");
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(701L, detail.getLongExtra("goodsId", 0));
    }

    @Test
    public void anEmptyListShowsTheEmptyPage() throws Exception {
        // With zero pages and an empty list the screen must show its empty page.
        backend.reply("/v1_1_4/shopping/cart/recommend", "{\"code\":200,\"data\":{\"pages\":0,\"list\":[]}}");
        assertTrue(StartExample.screenText(open()).contains("空空如也"));
    }

    @Test
    public void aLoadMoreThatFailedAsksForTheSamePageAgain() throws Exception {
        // Three pages make the list allow loading more after the first.
        backend.reply("/v1_1_4/shopping/cart/recommend", "{\"code\":200,\"data\":{\"pages\":3,\"list\":["
                + "{\"id\":701,\"name\":\"抽纸 24包\",\"price\":3990,\"vipPrice\":2990,\"imgJson\":\"[]\"}]}}");
        Activity screen = open();
        SmartRefreshLayout fresh = screen.findViewById(R.id.shopCartRecommendListSrl);
        // From here on the reply cannot be parsed, so the next load-more fails.
        backend.reply("/v1_1_4/shopping/cart/recommend", "not json");
        fresh.autoLoadMore();
        // Waits until the second request has gone out; the looper then runs so the failure is
        // handled before the retry.
        Screens.idleUntil(() -> backend.count("v1_1_4/shopping/cart/recommend") == 2);
        StartExample.runLooper();

        fresh.autoLoadMore();
        Screens.idleUntil(() -> backend.count("v1_1_4/shopping/cart/recommend") == 3);
        // The retry must ask for pageNum=2 again, so a failed load must not move the page counter
        // on.
        assertTrue(backend.last("v1_1_4/shopping/cart/recommend").path.contains("pageNum=2"));
    }
}
