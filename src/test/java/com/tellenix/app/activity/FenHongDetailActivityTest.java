/*
 * Checks that a pull-down gesture on the dividend record list sends a second request, and that
 * this request is for page 1. The activity is built visible so the refresh layout is laid out and
 * can take touch events. The first request comes from setup and the second from the pull.
 */
package com.tellenix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellenix.app.R;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Pulling the reward list down past the header runs the screen's refresh listener (SmartRefreshLayout stand-in). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FenHongDetailActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void pullingDownReloadsTheFirstPage() throws Exception {
        // Three pages are reported but the list is empty, so the screen opens with no rows.
        backend.reply("/v1_1_4/wallet/myPriTkDividendRecord", "{\"code\":200,\"data\":{\"pages\":3,\"list\":[]}}");
        Intent intent = new Intent().putExtra("flag", "terrace");
        FenHongDetailActivity activity = Robolectric.buildActivity(FenHongDetailActivity.class, intent).setup().visible().get();
        SmartRefreshLayout fresh = activity.findViewById(R.id.fresh);

        long t = SystemClock.uptimeMillis();
        // This sends eleven events, at y 100, 150 and so on up to 600. The first is ACTION_DOWN
        // and the rest are ACTION_MOVE, making a 500-pixel drag downward at x 50, all with one
        // timestamp.
        for (int y = 100; y <= 600; y += 50) {
            fresh.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 100 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        fresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 600, 0));
        // Idling the main looper runs the tasks that the gesture queued on the main thread before
        // the test waits on the network.
        shadowOf(Looper.getMainLooper()).idle();

        // The loop polls up to 50 times at 100 ms, about five seconds in all, and stops once two
        // requests are seen.
        for (int i = 0; i < 50 && backend.requests().size() < 2; i++) {
            Thread.sleep(100); // the requests go out on OkHttp's own thread
        }
        assertEquals(2, backend.requests().size());
        // Index 1 is the request made by the pull, after the one sent during setup.
        assertTrue(backend.requests().get(1).path.contains("pageNum=1"));
    }
}
