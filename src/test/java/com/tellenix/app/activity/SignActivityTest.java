/*
 * Exercises the sign-in screen against canned replies. Starting it posts the day's sign-in, and
 * the id in that reply leads to a query of signIn/result/<id>, whose prize is shown in a dialog.
 * The tests check the days text and the prize, that the result query waits on the main looper and
 * is never sent once the screen is destroyed, and how the screen reacts when the sign-in or the
 * result is answered with an error. Paths with no registered reply are left to the Backend rule.
 */
package com.tellenix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.tellenix.app.R;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Signing in: the day's sign-in is posted, its prize shown, and the run of signed days. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class SignActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void signsInShowsThePrizeAndTheDaysSigned() throws Exception {
        // The id 5 in this reply is what the result path below ends with, and signNum 3 becomes
        // the days text.
        backend.reply("/v1_1_4/signIn", "{\"code\":200,\"data\":{\"id\":5,\"exp\":120,\"rate\":0.4,\"signNum\":3,\"vipLevelStr\":\"白银会员\"}}");
        backend.reply("/v1_1_4/signIn/result/5", "{\"code\":200,\"data\":{\"id\":5,\"prizeContent\":\"10积分\"}}");
        SignActivity activity = Robolectric.buildActivity(SignActivity.class,
                Screens.startedBy(SignActivity::startAction)).setup().get();
        TextView days = activity.findViewById(R.id.tv_sign_days);

        // Waits until the days text has been replaced by the run text starting with 已经, which
        // shows the reply has been applied.
        Screens.await(() -> days.getText().toString().startsWith("已经") ? days : null);
        assertEquals("已经连续签到3天", days.getText().toString());
        // The first recorded request is the sign-in, and it must be sent as a POST.
        assertEquals("POST", backend.requests().get(0).method);
        TextView prize = null;
        // More than one dialog may have been shown, so the loop keeps the last one holding the
        // reward view instead of taking the latest dialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.tv_reward_num) != null) {
                prize = dialog.findViewById(R.id.tv_reward_num);
            }
        }
        assertNotNull(prize);
        assertEquals("10积分", prize.getText().toString());
    }

    @Test
    public void theSignInReplyDoesNotHoldTheScreenAndAClosedScreenAsksForNoResult() throws Exception {
        backend.reply("/v1_1_4/signIn", "{\"code\":200,\"data\":{\"id\":5}}");
        ActivityController<SignActivity> screen = Robolectric.buildActivity(SignActivity.class,
                Screens.startedBy(SignActivity::startAction)).setup();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // the reply leaves the result query waiting on the main looper, a second ahead
        Screens.idleUntil(() -> backend.last("v1_1_4/signIn/result/5") != null
                || main.getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis() + 500);

        // Right after the reply, the result query must not have gone out yet, because it is still
        // waiting on the main looper.
        assertNull(backend.last("v1_1_4/signIn/result/5"));
        // The screen is destroyed before the delay runs out; the looper is then run past the
        // delay, and background threads get 200 ms, yet no result query may appear.
        screen.destroy();
        main.idleFor(Duration.ofSeconds(2));
        Thread.sleep(200);
        assertNull(backend.last("v1_1_4/signIn/result/5"));
    }

    @Test
    public void aSignInAnsweredWithAnErrorStatusLeavesTheScreenOpen() throws Exception {
        SignActivity activity = Robolectric.buildActivity(SignActivity.class,
                Screens.startedBy(SignActivity::startAction)).setup().get();

        // Only the sign-in request is awaited here; after the pause and the idle let its answer be
        // handled, the screen must still be open and no second request may have been made.
        assertNotNull(Screens.await(() -> backend.last("v1_1_4/signIn")));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals(1, backend.requests().size());
    }

    @Test
    public void aSignInResultAnsweredWithAnErrorStatusLeavesNoSpinnerAndSaysSo() throws Exception {
        backend.reply("/v1_1_4/signIn", "{\"code\":200,\"data\":{\"id\":5}}");
        Robolectric.buildActivity(SignActivity.class, Screens.startedBy(SignActivity::startAction)).setup();

        assertNotNull(Screens.await(() -> backend.last("v1_1_4/signIn/result/5")));
        // Settling before the checks lets the handling of the failed result finish first.
        Backend.settle();
        // Any loading dialog, found by its text view, must be hidden; other dialogs are ignored.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.findViewById(R.id.id_tv_loading_dialog_text) != null && dialog.isShowing());
        }
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
    }
}
