/*
 * Checks that RetrofitClient's HTTP client keeps a cookie the backend sets: the second call must
 * send it back, and it must be written to the CookiePersistence shared preferences. Before each
 * test a local MockWebServer is started, the api.base.url property is pointed at it, and
 * RetrofitClient's private instances SparseArray is emptied by reflection, so getService is called
 * with that cache empty. tearDown clears the property and stops the server.
 */
package com.tellenix.app.util.netUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.SparseArray;

import com.tellenix.app.myapp.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The app's HTTP client keeps the backend's cookies through the PersistentCookieJar stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RetrofitClientCookieTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port on the loopback address.
        server.start(InetAddress.getLoopbackAddress(), 0);
        System.setProperty("api.base.url", server.url("/").toString());
        Field instances = RetrofitClient.class.getDeclaredField("instances");
        instances.setAccessible(true);
        ((SparseArray<?>) instances.get(null)).clear();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("api.base.url");
        server.shutdown();
    }

    @Test
    public void sendsTheSessionCookieBackAndKeepsItInPreferences() throws Exception {
        server.enqueue(new MockResponse().addHeader("Set-Cookie", "session=s-1; Max-Age=3600; Path=/").setBody("{\"code\":200}"));
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));

        RetrofitClient.getService(ApiType.API).getHotCityList().execute();
        RetrofitClient.getService(ApiType.API).getHotCityList().execute();

        // The first recorded request is discarded; only the second, sent after the Set-Cookie
        // response, is checked.
        server.takeRequest(5, TimeUnit.SECONDS);
        // The Cookie header carries only name=value, without the Max-Age and Path attributes of
        // Set-Cookie.
        assertEquals("session=s-1", server.takeRequest(5, TimeUnit.SECONDS).getHeader("Cookie"));
        Context context = RuntimeEnvironment.getApplication();
        // The whole preferences map is turned into text and searched for the value, so the test
        // does not depend on how the keys are named.
        assertTrue(context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE).getAll().toString().contains("s-1"));
    }
}
