/*
 * Covers the token screens against canned wallet replies. MySRActivity shows the holdings from
 * myTk and opens MyTKDetailActivity with a kind flag; MyTKDetailActivity lists that kind's records
 * and pages through them. The flag chooses the endpoint and the title: shop reads
 * myMallSecTkRecord under SR明细, and terrace reads myPriTkRecord. The last test makes page 2 fail
 * once and checks that the next pull up asks for page 2 again.
 */
package com.tellenix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The token pages: holdings and pools, and a kind's records. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class TokensTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void showsTheHoldingsAndOpensTheShopTokenRecords() throws Exception {
        backend.reply("/v1_1_4/wallet/myTk", "{\"code\":200,\"data\":{\"lastPriTkDividend\":5000,\"priTk\":12.5,"
                + "\"priTkPoolBalance\":100000,\"mallSecTk\":3,\"mallSecTkPoolBalance\":2500,\"lastMallSecTkDividend\":75}}");
        MySRActivity activity = Robolectric.buildActivity(MySRActivity.class,
                Screens.startedBy(MySRActivity::startAction)).setup().get();
        TextView terrace = activity.findViewById(R.id.tv_terrace_num);

        // The holdings arrive after the screen is built, so the test idles until priTk 12.5 shows
        // before reading the other fields.
        Screens.idleUntil(() -> "12.5".contentEquals(terrace.getText()));
        assertEquals("12.5", terrace.getText().toString());
        assertEquals("1000.00", ((TextView) activity.findViewById(R.id.tv_rate)).getText().toString());

        // The shop row must open the records screen with flag shop.
        Clicks.click(activity.findViewById(R.id.rl_shop));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyTKDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("shop", opened.getStringExtra("flag"));
    }

    @Test
    public void theShopTokenRecordsAreListed() throws Exception {
        // The amount 0.5 must be shown with a plus sign and eight decimals, as + 0.50000000.
        backend.reply("/v1_1_4/wallet/myMallSecTkRecord", "{\"code\":200,\"data\":{\"pages\":1,\"list\":["
                + "{\"amount\":\"0.5\",\"createTime\":\"2026-01-02 10:30:00\",\"description\":\"购物奖励\"}]}}");
        MyTKDetailActivity activity = Robolectric.buildActivity(MyTKDetailActivity.class,
                Screens.startedBy(caller -> MyTKDetailActivity.startAction(caller, "shop"))).setup().get();

        assertNotNull(Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "购物奖励")));
        assertNotNull(Screens.withText(activity.getWindow().getDecorView(), "+ 0.50000000"));
        assertEquals("SR明细", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() throws Exception {
        // pages 3 means page 2 exists, so pulling up asks for it.
        String page = "{\"code\":200,\"data\":{\"pages\":3,\"list\":[{\"amount\":\"1\",\"createTime\":\"2026-01-02 10:30:00\",\"description\":\"分红\"}]}}";
        backend.reply("/v1_1_4/wallet/myPriTkRecord", page);
        MyTKDetailActivity activity = Robolectric.buildActivity(MyTKDetailActivity.class,
                Screens.startedBy(caller -> MyTKDetailActivity.startAction(caller, "terrace"))).setup().get();
        SmartRefreshLayout fresh = activity.findViewById(R.id.fresh);
        Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "分红"));

        // An html body is not JSON, so page 2 fails; the test waits for the toast that failure
        // shows, then restores the normal reply.
        backend.reply("/v1_1_4/wallet/myPriTkRecord", "<html>");
        fresh.autoLoadMore();
        Screens.await(() -> ShadowToast.getTextOfLatestToast());
        backend.reply("/v1_1_4/wallet/myPriTkRecord", page);
        // autoLoadMore may refuse while the failed load is still finishing, so it is retried until
        // it returns true.
        Screens.await(() -> fresh.autoLoadMore() ? true : null);
        Screens.idleUntil(() -> backend.count("v1_1_4/wallet/myPriTkRecord") == 3);

        // The third request still asks for page 2, showing that the failed page was not counted as
        // loaded.
        assertEquals("/v1_1_4/wallet/myPriTkRecord?pageNum=2&pageSize=10", backend.last("v1_1_4/wallet/myPriTkRecord").path);
    }
}
