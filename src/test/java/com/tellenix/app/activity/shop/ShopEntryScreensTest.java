/*
 * Drives the shop entry screens under Robolectric against the Backend rule's answers, with each
 * test signed in through the token and login flags that setUp writes. A screen is reached in one
 * of two ways. Either the test captures the intent a SkipHandler or HomeSkipRouter starts and
 * launches it with StartExample, or it opens AllClassificationsActivity directly and taps into it.
 * The asserts check the started intent's class and extras, the request paths Backend recorded, and
 * the text on screen.
 */
package com.tellenix.app.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.tellenix.app.StartExample;
import com.tellenix.app.R;
import com.tellenix.app.fragment.TabHostActivity;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.HomeSkipRouter;
import com.tellenix.app.util.SkipHandler;
import com.tellenix.app.util.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Shop screens that a home entry or the category page opens: the epidemic assistant, a category's goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp", shadows = ShadowRetrofitPlatform.class)
public class ShopEntryScreensTest {

    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() {
        // Written before each test so every screen here opens for a signed-in user, which the
        // epidemic skip's needLogin true asks for.
        SpUtils.putValue(app, "token", "t-1");
        SpUtils.putValue(app, "login", true);
    }

    @Test
    public void theEpidemicEntryOpensTheAssistantWithTheNationalFigures() throws Exception {
        backend.serve("shop/epidemic");
        // startedBy hands a caller to the lambda and returns the intent it started, so the skip's
        // choice of screen is checked before the assistant is launched.
        Intent opened = Screens.startedBy(caller -> new SkipHandler(caller).skip("epidemic", "{\"needLogin\":true}"));
        assertEquals(EpidemicAssistantActivity.class.getName(), opened.getComponent().getClassName());
        Activity assistant = StartExample.start(opened);
        // A null here means the assistant never asked for the national figures that the next line
        // expects on screen.
        assertNotNull(backend.last("v1_1_4/epidemic/statistics/total"));
        assertNotNull(Screens.withText(assistant.getWindow().getDecorView(), "12345"));
    }

    @Test
    public void aCategoryTileOpensThatCategorysGoods() throws Exception {
        backend.serve("shop/entry-category");
        Activity all = StartExample.start(new Intent(app, AllClassificationsActivity.class));
        ListView sections = all.findViewById(R.id.lv_home);
        // The tiles sit in a GridView nested somewhere inside the first section row, so grid
        // searches for it.
        GridView tiles = grid(sections.getChildAt(0));
        tiles.performItemClick(tiles.getChildAt(0), 0, 0);
        Intent opened = shadowOf(all).getNextStartedActivity();
        // The tapped tile's category arrives as an int extra read with default 0, so a missing
        // extra fails here as well as a wrong id.
        assertEquals(31, opened.getIntExtra("merchandiseCategoryLv2Id", 0));

        Activity goods = StartExample.start(opened);
        // The goods screen sends the received id as merchandiseCategoryId, so 31 must appear in
        // its list request.
        assertTrue(backend.requested("/v1_1_4/merchandise/listByCategory").contains("merchandiseCategoryId=31"));
        String text = StartExample.screenText(goods);
        assertTrue(text, text.contains("有机小米 2kg"));
    }

    /**
     * Depth-first search that returns the first GridView in child order, the view itself included,
     * or null when the tree holds none.
     */
    private static GridView grid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = grid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void allCategoriesStaysOpenWhenTheServerRefusesTheList() throws Exception {
        // Nothing is served in this test, so the category request gets no usable list.
        Activity all = StartExample.start(new Intent(app, AllClassificationsActivity.class));
        // Waits until the category list has actually been requested, then runLooper lets the
        // answer be handled before the adapter is read.
        Screens.await(() -> backend.requested("/v1_1_4/merchandise/category/list/withChild"));
        StartExample.runLooper();
        // The screen must still be open with no adapter set on the section list.
        assertNull(((ListView) all.findViewById(R.id.lv_home)).getAdapter());
    }

    @Test
    public void aHomeEntryWithoutAnIdOpensNothing() throws Exception {
        TabHostActivity home = TabHostActivity.open();
        // Both routers get an empty parameter and an empty JSON object, neither with an id, so
        // none of the four calls may start a screen.
        new HomeSkipRouter(home).skip("my_team", "");
        new HomeSkipRouter(home).skip("preferential_activity", "{}");
        new SkipHandler(home).skip("my_team", "");
        new SkipHandler(home).skip("preferential_activity", "{}");
        // Runs posted work so that a start queued by any of the calls would show up in the next
        // assert.
        StartExample.runLooper();
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
