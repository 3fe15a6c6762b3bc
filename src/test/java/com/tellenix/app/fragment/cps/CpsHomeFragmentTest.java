/*
 * Opens JingDongAllianceActivity through its startAction with the tb_home and jd_home skip types.
 * It checks the tb_home price sort's request queries and the price texts of the first jd_home
 * goods row. Screens.startedBy supplies the intent from startAction as the one the activity is
 * built with.
 */
package com.tellenix.app.fragment.cps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.tellenix.app.R;
import com.tellenix.app.activity.jingdong.JingDongAllianceActivity;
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
 * JingDongAllianceActivity's CpsHomeFragment: for Taobao the price sort asks Taobao's list in its own parameter order;
 * the JD tab's goods show their prices with one "¥".
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class CpsHomeFragmentTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void taobaosPriceSortAsksForTheCheapestFirstThenTheDearest() throws Exception {
        JingDongAllianceActivity host = Robolectric.buildActivity(JingDongAllianceActivity.class,
                Screens.startedBy(caller -> JingDongAllianceActivity.startAction(caller, "tb_home"))).setup().get();
        // The first list request marks the page as loaded; the sort taps come after it, so their
        // requests can be told apart by query.
        Screens.idleUntil(() -> backend.requested("/v1_1_4/taobao/list/") != null);

        // The first tap on price_change_rb sorts ascending and the second descending. Each wait
        // matches the query prefix, then the full query is checked, so sortField, sort and pageNum
        // must come in that order with the page reset to 1.
        host.findViewById(R.id.price_change_rb).performClick();
        Screens.idleUntil(() -> backend.requested("/v1_1_4/taobao/list/?sortField=lowestPrice&sort=asc") != null);
        assertNotNull(backend.requested("/v1_1_4/taobao/list/?sortField=lowestPrice&sort=asc&pageNum=1"));

        host.findViewById(R.id.price_change_rb).performClick();
        Screens.idleUntil(() -> backend.requested("/v1_1_4/taobao/list/?sortField=lowestPrice&sort=desc") != null);
        assertNotNull(backend.requested("/v1_1_4/taobao/list/?sortField=lowestPrice&sort=desc&pageNum=1"));
    }

    @Test
    public void theJdTabsGoodsShowTheirPricesWithOneYen() throws Exception {
        backend.serve("jd");
        JingDongAllianceActivity host = Robolectric.buildActivity(JingDongAllianceActivity.class,
                Screens.startedBy(caller -> JingDongAllianceActivity.startAction(caller, "jd_home"))).setup().get();
        RecyclerView list = host.findViewById(R.id.recommend_goods_rv);
        // The adapter is a BaseQuickAdapter, whose getData list stays empty until the goods reply
        // is applied.
        Screens.idleUntil(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());

        View row = Screens.row(list, 0);
        // Each price has exactly one ¥: a second currency sign added to an already signed price
        // would fail these exact matches.
        assertEquals("¥139.00", ((TextView) row.findViewById(R.id.discount_price_tv)).getText().toString());
        assertEquals("京东参考价¥149.00", ((TextView) row.findViewById(R.id.tao_bao_price_tv)).getText().toString());
    }
}
