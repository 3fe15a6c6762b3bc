/*
 * Opens MarketingMaterialActivity through its companion startAction and checks the material pager
 * against two category endpoints. In the default mode it shows one page per hot category, here
 * two, and the first page requests its materials with categoryId 4 and pageNum 1. Tapping the
 * material mode button replaces these with that mode's single category, id 8, whose materials are
 * then requested.
 */
package com.tellenix.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import androidx.viewpager.widget.ViewPager;

import com.tellenix.app.R;
import com.tellenix.app.activity.strategies.MarketingMaterialActivity;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** MarketingMaterialActivity's MaterialFragment: a page per category of the chosen mode, each listing its materials. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class MaterialFragmentTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void theHotCategoriesOpenWithTheFirstsMaterialsAndTheMaterialModeLoadsItsOwnCategories() throws Exception {
        backend.reply("/v1_1_4/markting/category/hot", "{\"code\":200,\"data\":[{\"id\":4,\"name\":\"A\"},{\"id\":5,\"name\":\"B\"}]}");
        backend.reply("/v1_1_4/markting/category/material", "{\"code\":200,\"data\":[{\"id\":8,\"name\":\"C\"}]}");
        MarketingMaterialActivity host = Robolectric.buildActivity(MarketingMaterialActivity.class,
                Screens.startedBy(MarketingMaterialActivity.Companion::startAction)).setup().get();
        ViewPager pages = host.findViewById(R.id.material_container_vp);
        // The wait needs both the adapter and category 4's material request, because the page
        // requests follow the category load.
        Screens.idleUntil(() -> pages.getAdapter() != null && backend.requested("/v1_1_4/markting/material/list?categoryId=4") != null);
        assertEquals(2, pages.getAdapter().getCount());
        // The prefix match above accepts any request for category 4. This one checks that it asked
        // for the first page.
        assertNotNull(backend.requested("/v1_1_4/markting/material/list?categoryId=4&pageNum=1"));

        host.findViewById(R.id.material_rb).performClick();
        // The count must drop to 1, which shows the hot pages were replaced rather than added to.
        Screens.idleUntil(() -> pages.getAdapter().getCount() == 1 && backend.requested("/v1_1_4/markting/material/list?categoryId=8") != null);

        assertEquals(1, pages.getAdapter().getCount());
        assertNotNull(backend.requested("/v1_1_4/markting/material/list?categoryId=8&pageNum=1"));
    }
}
