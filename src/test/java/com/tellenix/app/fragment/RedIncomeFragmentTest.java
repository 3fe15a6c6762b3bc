/*
 * Adds RedIncomeFragment, built with true, to a bare FragmentActivity, stubs the integral endpoint
 * and polls until the fragment's listener reports a balance. It then checks the reported value,
 * plus the first request's method, path and type parameter.
 */
package com.tellenix.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.netUtil.ApiPaths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.BackendStandIn;

/**
 * The xi dou income list asks getIntegralIncomeList, which is the integral flow endpoint that
 * ApiPaths names, and hands the balance (cents) on in yuan.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RedIncomeFragmentTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void xiDouIncomeReachesTheIntegralPathAndReportsTheBalance() throws Exception {
        // The balance 1234 is in cents and should be reported as "12.34", i.e. divided by 100.
        backend.reply("/" + ApiPaths.INTEGRAL_INFO,
                "{\"code\":200,\"data\":{\"integralBalance\":\"1234\",\"infoList\":{\"pages\":1,\"list\":[]}}}");
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-7");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RedIncomeFragment fragment = RedIncomeFragment.getNewInstance(true);
        final String[] balance = new String[1];
        fragment.setOnListener(s -> balance[0] = s);

        // commitNow runs the transaction at once instead of posting it, so the fragment is
        // attached before polling starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Polls for up to five seconds. Each pass idles the main looper so posted callbacks run,
        // then sleeps 20 ms to give background threads time. If no balance arrives, the assertion
        // below fails on null.
        long end = System.currentTimeMillis() + 5000;
        while (balance[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("12.34", balance[0]);
        // The first recorded request, expected to be the integral list call.
        BackendStandIn.Posted request = backend.requests().get(0);
        assertEquals("GET", request.method);
        // The "?" after the path means the call carries a query string.
        assertTrue(request.path, request.path.startsWith("/" + ApiPaths.INTEGRAL_INFO + "?"));
        // The fragment built with true is expected to ask with type=1.
        assertTrue(request.path, request.path.contains("type=1"));
    }
}
