package com.tellenix.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.activity.strategies.SourceMaterialActivity;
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

/** SourceMaterialActivity's two pages: the hot shares first, the materials when their tab is tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class SourceManagerFragmentTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void theHotSharesShowFirstAndTheMaterialsLoadWhenTheirTabIsTapped() throws Exception {
        backend.reply("/v1_1_4/markting/hotShare/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[{\"id\":1},{\"id\":2}]}}");
        backend.reply("/v1_1_4/markting/material/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[{\"id\":3}]}}");
        SourceMaterialActivity host = Robolectric.buildActivity(SourceMaterialActivity.class,
                Screens.startedBy(SourceMaterialActivity::startAction)).setup().get();
        Screens.idleUntil(() -> list(host, 0).getAdapter() != null);
        assertEquals(2, list(host, 0).getAdapter().getItemCount());
        assertEquals(0, backend.count("v1_1_4/markting/material/list"));

        Clicks.click(host.findViewById(R.id.rl_source_material));
        Screens.idleUntil(() -> list(host, 1).getAdapter() != null);

        assertEquals(1, list(host, 1).getAdapter().getItemCount());
        assertNotNull(backend.requested("/v1_1_4/markting/material/list?categoryId=1&pageNum=1&pageSize=10"));
    }

    private static RecyclerView list(SourceMaterialActivity host, int page) {
        Fragment fragment = host.getSupportFragmentManager().getFragments().get(page);
        return fragment.getView().findViewById(R.id.rv_my_order);
    }
}
