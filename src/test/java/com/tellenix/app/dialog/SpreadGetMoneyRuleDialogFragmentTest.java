/*
 * Points the app's Retrofit clients at a local MockWebServer through the api.base.url system
 * property. It then shows the promotion rule dialog and checks three things: the dialog fetches
 * the agreement text, loads its HTML body into its WebView, and sizes its window to four fifths of
 * the screen height. Setup and teardown both clear RetrofitClient's cached clients, so no client
 * built on another base URL carries into or out of this test.
 */
package com.tellenix.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;

import com.tellenix.app.myapp.SubBaseApplication;
import com.tellenix.app.util.ScreenUtil;
import com.tellenix.app.util.netUtil.RetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The application is named here until the manifest names it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SubBaseApplication.class)
public class SpreadGetMoneyRuleDialogFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheAppAtTheServer() throws Exception {
        server.start();
        // Set before any request is made, so the clients rebuilt after forgetClients take the mock
        // server's URL.
        System.setProperty("api.base.url", server.url("/").toString());
        forgetClients();
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the property and the cache again leaves the next test to build fresh clients on
        // whatever URL it sets.
        System.clearProperty("api.base.url");
        forgetClients();
        server.shutdown();
    }

    /** RetrofitClient keeps its clients for the life of the process, each built on the base URL of its day. */
    private static void forgetClients() throws Exception {
        // Reflection reaches the private static instances field. get(null) works because the field
        // is static, and clear() empties the SparseArray in place.
        Field instances = RetrofitClient.class.getDeclaredField("instances");
        instances.setAccessible(true);
        ((SparseArray<?>) instances.get(null)).clear();
    }

    @Test
    public void theAgreementBodyReachesTheDialogsWebView() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"message\":\"ok\",\"data\":{\"dictValue\":\"<p>rules</p>\"}}"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SpreadGetMoneyRuleDialogFragment fragment = new SpreadGetMoneyRuleDialogFragment(activity);
        fragment.show(activity.getSupportFragmentManager(), "rule");
        activity.getSupportFragmentManager().executePendingTransactions();

        // takeRequest waits up to 5 seconds, so a dialog that never asks fails here rather than
        // hanging.
        assertEquals("/v1_1_4/dict/agreement/promotion_earn", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        ShadowWebView web = shadowOf(fragment.webView);
        // Polls up to 250 times at 20 ms, about five seconds. Each round idles the main looper so
        // the response callback can load the WebView.
        for (int i = 0; i < 250 && web.getLastLoadDataWithBaseURL() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("<p>rules</p>", web.getLastLoadDataWithBaseURL().data);
        // For a screen 2000 px tall the window must be 2000 * 4 / 5 = 1600 px.
        assertEquals(ScreenUtil.getScreenHeight(activity) * 4 / 5, fragment.getDialog().getWindow().getAttributes().height);
    }
}
