package com.tellenix.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;

import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.netUtil.ApiPaths;
import com.tellenix.app.util.netUtil.RetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The xi dou income list asks getIntegralIncomeList, which is the integral flow endpoint that
 * ApiPaths names, and hands the balance (cents) on in yuan.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RedIncomeFragmentTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start(InetAddress.getLoopbackAddress(), 0);
        System.setProperty("api.base.url", server.url("/").toString());
        // RetrofitClient keeps one client per ApiType for the process; start from none so this
        // one is built on the address above.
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
    public void xiDouIncomeReachesTheIntegralPathAndReportsTheBalance() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"code\":200,\"data\":{\"integralBalance\":\"1234\",\"infoList\":{\"pages\":1,\"list\":[]}}}"));
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-7");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RedIncomeFragment fragment = RedIncomeFragment.getNewInstance(true);
        final String[] balance = new String[1];
        fragment.setOnListener(s -> balance[0] = s);

        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        HttpUrl url = request.getRequestUrl();
        assertEquals("/" + ApiPaths.INTEGRAL_INFO, url.encodedPath());
        assertEquals("1", url.queryParameter("type"));
        assertEquals("1", url.queryParameter("pageNum"));
        assertEquals("t-7", request.getHeader("token"));
        long end = System.currentTimeMillis() + 5000;
        while (balance[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("12.34", balance[0]);
    }
}
