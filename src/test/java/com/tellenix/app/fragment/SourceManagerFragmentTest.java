/*
 * Opens SourceMaterialActivity with stubbed hot-share and material replies and reads each page's
 * list by its index in the activity's fragment list. The tests check four things. Only the hot
 * shares load at first, and the materials load on their tab. The "sendSuccess" broadcast reloads
 * the hot shares from page 1 after a load-more. A failed load-more asks for the same page again.
 * The materials tab still loads after the screen is recreated.
 */
package com.tellenix.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.activity.strategies.SourceMaterialActivity;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

/** SourceMaterialActivity's two pages: the hot shares first, the materials when their tab is tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class SourceManagerFragmentTest {
    /**
     * A new rule per test, since JUnit makes a new instance per test method.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void theHotSharesShowFirstAndTheMaterialsLoadWhenTheirTabIsTapped() throws Exception {
        // Two hot shares on a single page.
        backend.reply("/v1_1_4/markting/hotShare/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[{\"id\":1},{\"id\":2}]}}");
        backend.reply("/v1_1_4/markting/material/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[{\"id\":3}]}}");
        SourceMaterialActivity host = Robolectric.buildActivity(SourceMaterialActivity.class,
                Screens.startedBy(SourceMaterialActivity::startAction)).setup().get();
        Screens.idleUntil(() -> list(host, 0).getAdapter() != null);
        assertEquals(2, list(host, 0).getAdapter().getItemCount());
        // No material request yet, because that page loads only when its tab is tapped.
        assertEquals(0, backend.count("v1_1_4/markting/material/list"));

        Clicks.click(host.findViewById(R.id.rl_source_material));
        Screens.idleUntil(() -> list(host, 1).getAdapter() != null);

        assertEquals(1, list(host, 1).getAdapter().getItemCount());
        // The materials request is expected with categoryId=1 and the first page of ten.
        assertNotNull(backend.requested("/v1_1_4/markting/material/list?categoryId=1&pageNum=1&pageSize=10"));
    }

    @Test
    public void aSentMaterialReloadsTheHotSharesFromTheFirstPageAfterALoadMore() throws Exception {
        // pages is 3, so a load-more can fetch page 2.
        backend.reply("/v1_1_4/markting/hotShare/list", "{\"code\":200,\"data\":{\"pages\":3,\"list\":[{\"id\":1},{\"id\":2}]}}");
        SourceMaterialActivity host = Robolectric.buildActivity(SourceMaterialActivity.class,
                Screens.startedBy(SourceMaterialActivity::startAction)).setup().get();
        Screens.idleUntil(() -> list(host, 0).getAdapter() != null);
        // Index 0 is the hot-share page, whose refresh layout carries the id fresh.
        SmartRefreshLayout more = host.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.fresh);
        more.autoLoadMore();
        // Two rows from page 1 plus two from page 2.
        Screens.idleUntil(() -> list(host, 0).getAdapter().getItemCount() == 4);

        LocalBroadcastUtils.sendLocalBroadcast(host, new Intent("sendSuccess"));
        Backend.settle();

        // the pages of earlier tests' screens may hear the broadcast too: every reload is looked at
        List<String> reloads = backend.requests().stream().map(r -> r.path)
                .filter(path -> path.startsWith("/v1_1_4/markting/hotShare/list")).skip(2).collect(Collectors.toList());
        // Without this check, allMatch would also pass when no reload happened at all.
        assertFalse(reloads.isEmpty());
        // The "&" keeps "pageNum=10" and similar values from counting as page 1.
        assertTrue(reloads.toString(), reloads.stream().allMatch(path -> path.contains("pageNum=1&")));
    }

    @Test
    public void aHotSharesPageThatFailsIsAskedForAgainOnTheNextLoadMore() throws Exception {
        String page = "{\"code\":200,\"data\":{\"pages\":3,\"list\":[{\"id\":1},{\"id\":2}]}}";
        backend.reply("/v1_1_4/markting/hotShare/list", page);
        SourceMaterialActivity host = Robolectric.buildActivity(SourceMaterialActivity.class,
                Screens.startedBy(SourceMaterialActivity::startAction)).setup().get();
        Screens.idleUntil(() -> list(host, 0).getAdapter() != null);
        SmartRefreshLayout more = host.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.fresh);

        // An unreadable reply for the load-more below.
        backend.reply("/v1_1_4/markting/hotShare/list", "not json");
        more.autoLoadMore();
        // Count 2: the first load plus the failed load-more.
        Screens.idleUntil(() -> backend.count("v1_1_4/markting/hotShare/list") == 2);
        Backend.settle();
        backend.reply("/v1_1_4/markting/hotShare/list", page);
        // A false from autoLoadMore becomes null, so the await retries until a load starts.
        Screens.await(() -> more.autoLoadMore() ? true : null);
        // Count 3 adds the retry.
        Screens.idleUntil(() -> backend.count("v1_1_4/markting/hotShare/list") == 3);

        String again = backend.last("v1_1_4/markting/hotShare/list").path;
        // Page 2 again, so the failure did not move the page number on.
        assertTrue(again, again.contains("pageNum=2&"));
    }

    @Test
    public void theMaterialsTabComesBackWhenTheScreenIsRecreated() throws Exception {
        backend.reply("/v1_1_4/markting/hotShare/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[{\"id\":1},{\"id\":2}]}}");
        backend.reply("/v1_1_4/markting/material/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[{\"id\":3}]}}");
        ActivityController<SourceMaterialActivity> page = Robolectric.buildActivity(SourceMaterialActivity.class,
                Screens.startedBy(SourceMaterialActivity::startAction)).setup();
        Screens.idleUntil(() -> list(page.get(), 0).getAdapter() != null);

        // Recreated before the tab is tapped, so the click reaches the new activity's views.
        page.recreate();
        Clicks.click(page.get().findViewById(R.id.rl_source_material));
        Screens.idleUntil(() -> list(page.get(), 1).getAdapter() != null);

        // One row from the materials reply shows the tab still works after recreation.
        assertEquals(1, list(page.get(), 1).getAdapter().getItemCount());
    }

    private static RecyclerView list(SourceMaterialActivity host, int page) {
        // Relies on the fragment list holding the pages in tab order: 0 for hot shares, 1 for
        // materials.
        Fragment fragment = host.getSupportFragmentManager().getFragments().get(page);
        return fragment.getView().findViewById(R.id.rv_my_order);
    }
}
