/*
 * Drives RedBalanceActivity under Robolectric against canned Backend replies, with a token stored
 * before each test. The bean flavour (startAction with true) sends one integral request per tab,
 * so a count of 2 marks a finished first load and 4 a second one. The red flavour instead reads
 * the income and expenditure paths. Each test registers its replies, opens the screen through
 * Screens.startedBy and waits on request counts. It then calls Backend.settle before asserting or
 * moving the activity through its lifecycle.
 */
package com.tellenix.app.activity.red;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tellenix.app.R;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The balance screen's income and expense tabs, opened as the callers open it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class)
public class RedBalanceActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void logIn() {
        // Each test starts with a token under the "token" key in shared preferences.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-1");
    }

    @Test
    public void theBeanListsComeBackWhenTheScreenIsRecreated() throws Exception {
        // Only the integral path is answered, with one entry. Any request to the red packet income
        // or expense paths would therefore show in the count checked at the end.
        backend.reply("/v1_1_4/integral/info", "{\"code\":200,\"data\":{\"integralBalance\":\"5600\",\"infoList\":{\"pages\":1,"
                + "\"list\":[{\"content\":\"签到奖励\",\"changed\":100,\"createTime\":\"2023-11-14T10:00:00Z\"}]}}}");
        ActivityController<RedBalanceActivity> controller = Robolectric.buildActivity(RedBalanceActivity.class,
                Screens.startedBy(c -> RedBalanceActivity.startAction(c, true))).setup();
        // Both bean tabs request the integral flow once on opening, so a count of 2 means both
        // first loads have gone out.
        Screens.idleUntil(() -> backend.count("v1_1_4/integral/info") == 2);
        assertNotNull(Screens.await(() -> Screens.withText(controller.get().getWindow().getDecorView(), "签到奖励")));
        // Settling first means no first-load answer is still pending when the activity is torn
        // down by the recreation.
        Backend.settle();

        controller.recreate();

        // Recreation rebuilds the tabs, which load again: 2 requests before plus 2 after gives the
        // 4 waited for here.
        Screens.idleUntil(() -> backend.count("v1_1_4/integral/info") == 4);
        assertNotNull(Screens.await(() -> Screens.withText(controller.get().getWindow().getDecorView(), "签到奖励")));
        assertEquals(4, backend.count("v1_1_4/integral/info"));
        // The bean flavour never touches the red packet lists, even after recreation.
        assertEquals(0, backend.count("v1_1_4/red/packet/info/income") + backend.count("v1_1_4/red/packet/info/expenditure"));
    }

    @Test
    public void anExpenseListAnsweredWithAnErrorStatusLeavesTheScreenOpen() throws Exception {
        // Only the income path gets a reply; no reply is registered for the expenditure path,
        // whose failure this test is about.
        backend.reply("/v1_1_4/red/packet/info/income", "{\"code\":200,\"data\":{\"redPacketBalance\":\"1234\","
                + "\"infoList\":{\"pages\":1,\"list\":[{\"content\":\"签到奖励\",\"changed\":100,\"createTime\":\"2023-11-14T10:00:00Z\"}]}}}");
        RedBalanceActivity activity = Robolectric.buildActivity(RedBalanceActivity.class,
                Screens.startedBy(RedBalanceActivity::startAction)).setup().get();

        Screens.idleUntil(() -> backend.count("v1_1_4/red/packet/info/expenditure") == 1);
        Backend.settle();

        assertFalse(activity.isFinishing());
        // The income reply's balance of 1234 is shown in hundredths as 12.34, so the failed
        // expense list has not kept the income answer from being applied.
        assertEquals("12.34", ((TextView) activity.findViewById(R.id.tv_red_money)).getText().toString());
    }

    @Test
    public void listsPulledAgainJustBeforeTheScreenClosesAreDroppedWhenTheyCome() throws Exception {
        backend.reply("/v1_1_4/integral/info", "{\"code\":200,\"data\":{\"integralBalance\":\"5600\",\"infoList\":{\"pages\":1,"
                + "\"list\":[{\"content\":\"签到奖励\",\"changed\":100,\"createTime\":\"2023-11-14T10:00:00Z\"}]}}}");
        ActivityController<RedBalanceActivity> controller = Robolectric.buildActivity(RedBalanceActivity.class,
                Screens.startedBy(c -> RedBalanceActivity.startAction(c, true))).setup();
        Screens.idleUntil(() -> backend.count("v1_1_4/integral/info") == 2);
        Backend.settle();

        // Every tab's refresh layout pulls again, and each pull sends one more integral request.
        for (Fragment tab : controller.get().getSupportFragmentManager().getFragments()) {
            ((SmartRefreshLayout) tab.getView().findViewById(R.id.refresh_layout)).autoRefresh();
        }
        // Queued behind both pulls, so the screen closes before either answer can be handled.
        new Handler(Looper.getMainLooper()).post(() -> controller.pause().stop().destroy());
        // 4 = 2 first loads + 2 pulls, so both pulls reached the backend around the time the
        // screen went away.
        Screens.idleUntil(() -> backend.count("v1_1_4/integral/info") == 4);
        Backend.settle();

        assertEquals(4, backend.count("v1_1_4/integral/info"));
        // Nothing is asserted about the lists. The test passes when answers handled after destroy
        // raise nothing and the activity stays destroyed.
        assertTrue(controller.get().isDestroyed());
    }
}
