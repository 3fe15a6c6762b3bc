/*
 * Robolectric test of the local goods poster. It starts a local test server per test in a
 * temporary folder and points the app at it through the api.base.url system property. The test
 * builds the poster from the intent its startAction makes with a JSON goods string and two
 * numbers, then checks the shown text. It also checks the one request the screen sends for the
 * goods' code.
 */
package com.tellenix.app.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tellenix.app.activity.mine.AboutUsActivity;
import com.tellenix.app.util.SpUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendStandIn;

/**
 * The local goods poster opens with the intent UpdateLocalDetailsActivity builds (that screen
 * doesn't build yet, so AboutUsActivity launches in its place): it shows the goods as the details
 * screen serialized them and asks the backend for the goods' mini program code.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalGoodsSharePosterActivityTest {

    /**
     * Gives each test's server a fresh directory, which JUnit deletes after the test.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private BackendStandIn backend;

    @After
    public void tearDown() throws Exception {
        // System properties are process-wide; clearing this keeps the address from reaching later
        // tests in the same JVM.
        System.clearProperty("api.base.url");
        backend.stop();
    }

    @Test
    public void showsTheGoodsAndAsksForItsCodeWithTheBoostActivity() throws Exception {
        backend = new BackendStandIn(data.getRoot());
        // start() returns the base URL the app should use for this run.
        System.setProperty("api.base.url", backend.start());
        // The invitation code is read from preferences and appears in the request body checked at
        // the end.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "invitationCode", "AB12");
        String goods = "{\"id\":42,\"title\":\"双人套餐\",\"price\":59.9,\"originalPrice\":99.0,\"saleNum\":12,\"remark\":\"周末可用\"}";
        AboutUsActivity caller = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Of the two numbers, only the first, 5, is checked in the request body below.
        LocalGoodsSharePosterActivity.startAction(caller, goods, 5, 9);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull(intent);

        LocalGoodsSharePosterActivity activity = Robolectric.buildActivity(LocalGoodsSharePosterActivity.class, intent).setup().get();

        assertEquals("双人套餐", activity.commonShareGetNameTv.getText().toString());
        assertEquals("周末可用", activity.commonShareGetReasonTv.getText().toString());
        // saleNum 12 from the JSON is shown as 已售12.
        assertEquals("已售12", activity.commonShareGetSalesTv.getText().toString());
        // Idles the looper and sleeps 20 ms at a time, for up to 5 s, because the request can go
        // out after setup returns.
        long end = System.currentTimeMillis() + 5000;
        while (backend.requests().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, backend.requests().size());
        assertTrue(backend.requests().get(0).path.endsWith("code/get"));
        // The body must hold the goods id 42, the first number 5 and the code AB12, comma
        // separated in that order. The body is also the failure message.
        assertTrue(backend.requests().get(0).body, backend.requests().get(0).body.contains("42,5,AB12,"));
    }
}
