/*
 * Robolectric tests that take the gift package list, a web page, through to the package detail
 * screen it opens. The setup registers the canned "shop/gift" replies and stores a token and login
 * flag, so every screen acts signed in. A shared helper starts the list, calls the page's script
 * bridge as the page would, checks the started intent and starts the detail from it. The tests
 * then check the buy button for a non-member and a member, and the picture counter on the detail.
 */
package com.tellenix.app.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.tellenix.app.R;
import com.tellenix.app.StartExample;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.view.CustomWebView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The gift package list (a web page) and the package detail its page opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp", shadows = ShadowRetrofitPlatform.class)
public class PackageListActivityTest {

    /**
     * Application context used for the SpUtils values and for building intents, so each screen
     * sees the same stored login state.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // Replies are registered before any screen starts, so the requests a screen sends while
        // being created already find them.
        backend.serve("shop/gift");
        SpUtils.putValue(app, "token", "t-1");
        SpUtils.putValue(app, "login", true);
    }

    /**
     * Reaches the detail the way a user does, not by starting it directly, so a break anywhere
     * between page, bridge and intent fails every test that uses it.
     */
    private Activity detailOpenedFromTheList() throws Exception {
        Activity list = StartExample.start(new Intent(app, PackageListActivity.class).putExtra("type", "http://127.0.0.1/gift"));
        CustomWebView page = list.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1/gift", shadowOf(page).getLastLoadedUrl());
        // The bridge is looked up under the name the page's script uses and called by reflection
        // with a JSON string; {"id":9} must turn into a detail intent whose giftId extra is 9.
        Object js = shadowOf(page).getJavascriptInterface("jsForAndroid");
        js.getClass().getMethod("openGiftDetail", String.class).invoke(js, "{\"id\":9}");
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PackageGoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing giftId extra fail instead of passing by chance.
        assertEquals(9, next.getIntExtra("giftId", 0));
        return StartExample.start(next);
    }

    @Test
    public void theListOpensThePackageItsPagePicks() throws Exception {
        Activity detail = detailOpenedFromTheList();
        String text = StartExample.screenText(detail);
        assertTrue(text.contains("会员礼包 A"));
        Button buy = detail.findViewById(R.id.btn_open_vip);
        assertEquals("购买成为399会员", buy.getText().toString());
        assertTrue(buy.isEnabled());
    }

    @Test
    public void aMemberCannotBuyAPackage() throws Exception {
        // The member level is stored before the detail opens, so it is already set when the detail
        // builds its buy button, which then shows the refusal text and is disabled.
        SpUtils.putValue(app, "vip_level", 1);
        Activity detail = detailOpenedFromTheList();
        Button buy = detail.findViewById(R.id.btn_open_vip);
        assertEquals("已是会员，无法购买礼包", buy.getText().toString());
        assertFalse(buy.isEnabled());
    }

    @Test
    public void thePackagesImageCounterFollowsTheImageSwipedBackTo() throws Exception {
        // The canned detail for gift 9 has one image; its image list is replaced by three, giving
        // the counter pages to move through.
        String detail = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                getClass().getResource("/backend/shop/gift/v1_1_4_giftMerchandise_detail_9.json").toURI())), "UTF-8");
        backend.reply("/v1_1_4/giftMerchandise/detail/9", detail.replace("[{\"url\":\"http://127.0.0.1/a.png\"}]",
                "[{\"url\":\"http://127.0.0.1/a.png\"},{\"url\":\"http://127.0.0.1/b.png\"},{\"url\":\"http://127.0.0.1/c.png\"}]"));
        org.robolectric.android.controller.ActivityController<PackageGoodsDetailActivity> page = org.robolectric.Robolectric.buildActivity(
                PackageGoodsDetailActivity.class, com.tellenix.app.testing.Screens.startedBy(caller -> PackageGoodsDetailActivity.startAction(caller, 9))).setup();
        android.widget.TextView counter = page.get().findViewById(R.id.loop_dec);
        // The counter is filled only after the detail reply arrives, so the test waits until it
        // reads "1/3".
        com.tellenix.app.testing.Screens.idleUntil(() -> "1/3".equals(counter.getText().toString()));
        androidx.viewpager.widget.ViewPager pictures = page.get().findViewById(R.id.vp_picture);
        // With smooth scrolling off the page changes at once, and the counter reads index plus one
        // over the count: item 1 gives "2/3", and going back to item 0 must give "1/3" again.
        pictures.setCurrentItem(1, false);
        assertEquals("2/3", counter.getText().toString());
        pictures.setCurrentItem(0, false);
        assertEquals("1/3", counter.getText().toString());
        page.destroy();
    }
}
