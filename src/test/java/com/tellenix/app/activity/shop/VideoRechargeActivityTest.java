/*
 * Checks the video recharge screen opened for one platform type, with its cards listed from the
 * shop/video answers and a signed-in user set up before each test. tapTheFirstCardFor opens the
 * screen, types an account and taps the first card. The tests differ in whether vip_level is
 * stored first: with it the pay dialog shows, and without it a member-only toast appears and the
 * buy-membership button leads to OpenVipActivity. The last test drives the lifecycle through an
 * ActivityController to check that the chosen type's cards survive a stop and restart.
 */
package com.tellenix.app.activity.shop;

import com.tellenix.app.testing.Clicks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.StartExample;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.util.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Video membership recharge, as the recharge centre opens it for one platform. Its prices are for members. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp", shadows = ShadowRetrofitPlatform.class)
public class VideoRechargeActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.serve("shop/video");
        SpUtils.putValue(app, "token", "t-1");
        SpUtils.putValue(app, "login", true);
    }

    /**
     * Checks that the first card's name is on screen before touching anything, so a failed load
     * shows up there and not as a null child at cards.getChildAt(0); runLooper at the end lets the
     * tap's posted work finish before the caller asserts.
     */
    private Activity tapTheFirstCardFor(String account) throws Exception {
        Activity activity = StartExample.start(new Intent(app, VideoRechargeActivity.class).putExtra("type", "iqiyi"));
        assertTrue(StartExample.screenText(activity).contains("月卡"));
        ((EditText) activity.findViewById(R.id.et_acount)).setText(account);
        RecyclerView cards = activity.findViewById(R.id.rv_recharge_money);
        cards.getChildAt(0).performClick();
        StartExample.runLooper();
        return activity;
    }

    @Test
    public void aMemberGetsThePayDialogForACard() throws Exception {
        // A stored vip_level of 1 makes the user a member for the card check; the non-member test
        // stores none.
        SpUtils.putValue(app, "vip_level", 1);
        tapTheFirstCardFor("13900001111");
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        StartExample.close();
    }

    @Test
    public void aNonMemberIsToldTheCardsAreForMembersAndOfferedMembership() throws Exception {
        Activity activity = tapTheFirstCardFor("13900001111");
        // For a non-member no dialog may open at all, and the toast is the only answer to the tap.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("对不起,此优惠仅限会员", ShadowToast.getTextOfLatestToast());

        Clicks.click(activity.findViewById(R.id.bt_buy_vip));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenVipActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theTappedTypeStillShowsItsCardsAfterTheScreenComesBack() throws Exception {
        // Replaces this type's list with two cards under two different types, so choosing the
        // second type row should leave only the second card on screen.
        backend.reply("/v1_1_4/equity/video/list/iqiyi", "{\"code\":200,\"data\":["
                + "{\"id\":41,\"name\":\"月卡\",\"typeStr\":\"黄金会员\",\"payPrice\":1500},"
                + "{\"id\":42,\"name\":\"年卡\",\"typeStr\":\"钻石会员\",\"payPrice\":9900}]}");
        ActivityController<VideoRechargeActivity> screen = Robolectric.buildActivity(VideoRechargeActivity.class,
                new Intent(app, VideoRechargeActivity.class).putExtra("type", "iqiyi")).setup();
        StartExample.runLooper();
        Activity activity = screen.get();
        RecyclerView types = activity.findViewById(R.id.rv_recharge_type);
        // Scrolls first so that row 1 is laid out and Screens.row can return it.
        types.scrollToPosition(1);
        Screens.row(types, 1).performClick();
        StartExample.runLooper();
        assertTrue(StartExample.screenText(activity).contains("年卡"));

        // Stops and restarts the same activity instance, after which the text must still hold only
        // the second type's card and not the first's.
        screen.pause().stop().restart().start().resume();
        StartExample.runLooper();
        String text = StartExample.screenText(activity);
        assertTrue(text, text.contains("年卡") && !text.contains("月卡"));
    }
}
