/*
 * Opens MainActivity under Robolectric and checks which pager page and which selected-tab marker
 * end up on screen after tab clicks, a broadcast, a start extra and backend answers. The login
 * preference is written before each activity is built, because the order tab's behaviour depends
 * on it, and the After method sets it back to false. The Backend rule answers the app's network
 * calls and records them, and ShadowRetrofitPlatform delivers Retrofit callbacks on the main
 * looper. That is why tests idle that looper, or wait through Screens, before asserting.
 */
package com.tellenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** MainActivity's four tabs: the tab bar moves the pager, a finger on the pager doesn't, two tabs want a login. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class MainActivityTest {
    @Rule
    public final Backend backend = new Backend();

    @After
    public void loggedOut() {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", false);
    }

    private static MainActivity open(boolean loggedIn) {
        // Written before buildActivity, so the activity sees the flag from its first lifecycle
        // call.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", loggedIn);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void aSwipeLeavesTheTabWhileTheTabBarChangesIt() {
        MainActivity main = open(true);
        View pager = main.vp;
        // The pager gets an exact 1000 by 1600 size and layout first, so the drag in swipeLeft has
        // a laid-out width to cross.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 1600);

        swipeLeft(pager);
        // After an 800-pixel leftward drag the pager is still on page 0.
        assertEquals(0, main.vp.getCurrentItem());

        Clicks.click(main.findViewById(R.id.rl_mine));
        // rl_mine moves the pager to page 3, shows rl_mine_sel and hides rl_home_sel.
        assertEquals(3, main.vp.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_mine_sel).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_home_sel).getVisibility());
    }

    @Test
    public void theOrderTabSendsALoggedOutUserToLoginAndStaysHome() {
        MainActivity main = open(false);

        Clicks.click(main.findViewById(R.id.rl_car));

        assertEquals(0, main.vp.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_home_sel).getVisibility());
        // Logged out, the click starts an activity whose class name ends in LoginActivity, and the
        // pager stays on page 0.
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void theOrderTabOpensForALoggedInUser() {
        MainActivity main = open(true);

        Clicks.click(main.findViewById(R.id.rl_car));

        assertEquals(2, main.vp.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_car_sel).getVisibility());
    }

    @Test
    public void anotherScreensChangeposBroadcastSwitchesTheTab() {
        MainActivity main = open(true);

        // The test idles the main looper before checking, so the broadcast's handling runs before
        // the assertions.
        LocalBroadcastUtils.sendLocalBroadcast(main, new Intent("changepos").putExtra("skipPosition", 3));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, main.vp.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_mine_sel).getVisibility());
    }

    @Test
    public void aNewerVersionIsOfferedAndRefusingAMandatoryUpdateClosesTheApp() throws Exception {
        // The answer's version 99999 is taken as newer than the app's, so the update dialog
        // appears, and updateType mandatory_update makes cancelling it finish the activity.
        backend.reply("/v1_1_4/sys/version/isUpdate", "{\"code\":200,\"data\":{\"version\":\"99999\",\"content\":\"Faster\","
                + "\"downLoadUrl\":\"http://localhost/app.apk\",\"updateType\":\"mandatory_update\"}}");
        MainActivity main = open(false);
        // The update check answers asynchronously, so Screens.await waits until getLatestDialog
        // returns a dialog.
        Dialog offer = Screens.await(ShadowDialog::getLatestDialog);

        assertEquals("Faster", ((TextView) offer.findViewById(R.id.tv_tips_content)).getText().toString());
        // The body posted for the check includes "type":"Android".
        assertTrue(backend.posted("v1_1_4/sys/version/isUpdate").contains("\"type\":\"Android\""));
        offer.findViewById(R.id.bt_cancel).performClick();

        assertTrue(main.isFinishing());
    }

    @Test
    public void aRequestedTabIsTheOneOnScreen() {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", true);
        // The currentPosition extra 2 selects the order tab at start, with login set true
        // beforehand because that tab requires it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("currentPosition", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        assertEquals(2, main.vp.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_car_sel).getVisibility());
    }

    @Test
    public void aRechargeStatusWithoutDataLeavesTheScreenUp() throws Exception {
        backend.reply("/v1_1_4/common/rechargeModularStatus", "{\"code\":200,\"data\":null}");
        MainActivity main = open(false);
        Screens.idleUntil(() -> backend.count("v1_1_4/common/rechargeModularStatus") > 0);
        // Once the call is counted, its answer may still be on its way; the 300 ms of real time
        // and a further idle let a late callback run before the test checks that the pager stayed
        // on page 0.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, main.vp.getCurrentItem());
    }

    /**
     * Sends one DOWN at x=900, eight MOVEs 10 ms apart stepping x by -100 (the eighth lands on 900
     * - 8 * 100 = 100), and an UP at x=100 at 100 ms, all at y=500: an 800-pixel leftward drag at
     * about 8 pixels per millisecond.
     */
    private static void swipeLeft(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 900, 500, 0));
        for (int i = 1; i <= 8; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 900 - i * 100, 500, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 100, 500, 0));
    }
}
