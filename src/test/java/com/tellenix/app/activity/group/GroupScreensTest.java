/*
 * Drives the group screens: a fixed dynamic list, the picture choice that opens the post screen,
 * and the group-buy invite page. The invite page loads a group by order number from the Backend
 * rule. Tests for it mark the user logged in through SpUtils, and logOut clears that flag after
 * each test. When a group that is still forming reaches the end of its seconds, the page
 * broadcasts return_refresh_order_list and finishes; the counting helper observes this through a
 * local receiver.
 */
package com.tellenix.app.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tellenix.app.R;
import com.tellenix.app.activity.spellGroup.SpellGroupBuyActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The group screens: the dynamic list, choosing pictures to post, and the invite page of a group
 * buy against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class GroupScreensTest {
    @Rule
    public Backend backend = new Backend();

    @After
    public void logOut() {
        // Resets the saved login flag after every test, so the next test starts logged out.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", false);
    }

    @Test
    public void theGroupPageListsItsRows() {
        GroupActivity activity = Robolectric.buildActivity(GroupActivity.class, Screens.startedBy(GroupActivity::startAction)).setup().get();

        ListView rows = activity.findViewById(R.id.lv_dynamic);
        // No backend reply is registered here, yet the list holds 50 rows, with the asserted first
        // item at position 0.
        assertEquals(50, rows.getAdapter().getCount());
        assertEquals("数据0", rows.getAdapter().getItem(0));
    }

    @Test
    public void thePicturesChosenForAPostOpenTheSendScreen() {
        ChooseSendTypeActivity activity = Robolectric.buildActivity(ChooseSendTypeActivity.class,
                Screens.startedBy(ChooseSendTypeActivity::startAction)).setup().get();

        Clicks.click(activity.findViewById(R.id.rl_send_pic_text));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertNotNull(picker);
        // Feeds the picker's result back as if the user chose two files; the select_result key
        // carries their paths.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"))));

        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendActivity.class.getName(), send.getComponent().getClassName());
        // The paths are passed on unchanged and in order under urlList.
        assertEquals(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"), send.getStringArrayListExtra("urlList"));
        // Building SendActivity from that intent checks that it sets up with those extras without
        // throwing.
        Robolectric.buildActivity(SendActivity.class, send).setup();
    }

    @Test
    public void aFailedGroupSaysSoAndOffersANewGroupBuy() throws Exception {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", true);
        backend.reply("/v1_1_4/activity/pintuan/info", "{\"code\":200,\"data\":{\"id\":3,\"merchandiseName\":\"拼团好物\","
                + "\"status\":\"fail\",\"number\":2,\"remainNumber\":0,\"headImgList\":[{\"headImg\":\"a.png\"}]}}");
        SpellGroupInviteFriendsActivity activity = Robolectric.buildActivity(SpellGroupInviteFriendsActivity.class,
                Screens.startedBy(c -> SpellGroupInviteFriendsActivity.Companion.startAction(c, "SN9"))).setup().get();

        TextView name = activity.findViewById(R.id.spellGoodsNameTv);
        // The goods name is set only after the info reply is handled; the lambda returns null
        // until then, so the wait continues.
        assertNotNull(Screens.await(() -> "拼团好物".contentEquals(name.getText()) ? true : null));
        assertEquals("拼团失败", ((TextView) activity.findViewById(R.id.spellStatusTv)).getText().toString());
        // The order number given to startAction is sent as the orderSn query parameter.
        assertEquals("/v1_1_4/activity/pintuan/info?orderSn=SN9", backend.requested("/v1_1_4/activity/pintuan/info"));

        Clicks.click(activity.findViewById(R.id.goSpellHomeRl));
        assertEquals(SpellGroupBuyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGoodsRowDoesNothingBeforeTheGroupIsLoaded() throws Exception {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", true);
        SpellGroupInviteFriendsActivity activity = Robolectric.buildActivity(SpellGroupInviteFriendsActivity.class,
                Screens.startedBy(c -> SpellGroupInviteFriendsActivity.Companion.startAction(c, "SN9"))).setup().get();

        // No info reply is registered, so the group never loads and the tap must start nothing.
        Clicks.click(activity.findViewById(R.id.spellGoodsNameRl));

        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aGroupEndingWhileItsPageIsOpenRefreshesTheOrdersAndClosesThePage() throws Exception {
        // One second is left on a group still forming, so its end is reached shortly after setup.
        int[] refreshes = formingGroupWithOrderRefreshesCounted(1);
        SpellGroupInviteFriendsActivity activity = Robolectric.buildActivity(SpellGroupInviteFriendsActivity.class,
                Screens.startedBy(c -> SpellGroupInviteFriendsActivity.Companion.startAction(c, "SN9"))).setup().get();

        Screens.idleUntil(() -> activity.isFinishing() && refreshes[0] > 0);

        assertTrue(activity.isFinishing());
        // Exactly one refresh broadcast is counted for the group's end.
        assertEquals(1, refreshes[0]);
    }

    @Test
    public void aClosedInvitePageNoLongerCountsDownTheGroup() throws Exception {
        int[] refreshes = formingGroupWithOrderRefreshesCounted(2);
        ActivityController<SpellGroupInviteFriendsActivity> screen = Robolectric.buildActivity(SpellGroupInviteFriendsActivity.class,
                Screens.startedBy(c -> SpellGroupInviteFriendsActivity.Companion.startAction(c, "SN9"))).setup();
        TextView seconds = screen.get().findViewById(R.id.countDownSecondTv);
        // 02 in the seconds field shows the two-second countdown is running before the page is
        // torn down.
        assertNotNull(Screens.await(() -> "02".contentEquals(seconds.getText()) ? true : null));

        // Pauses, stops and destroys in lifecycle order, so the page is fully gone before the
        // group's end comes.
        screen.pause().stop().destroy();

        // the group's end, two seconds on, neither asks the order list to refresh nor closes the gone page
        Screens.idleUntil(() -> refreshes[0] > 0);
        assertEquals(0, refreshes[0]);
    }

    /** Serves a group still forming for these seconds to a logged-in user; counts the order list refreshes asked for. */
    private int[] formingGroupWithOrderRefreshesCounted(long seconds) throws Exception {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", true);
        backend.reply("/v1_1_4/activity/pintuan/info", "{\"code\":200,\"data\":{\"id\":3,\"merchandiseName\":\"拼团好物\","
                + "\"status\":\"pintuaning\",\"seconds\":" + seconds + ",\"number\":2,\"remainNumber\":0}}");
        // A one-element array lets the anonymous receiver increment the count, since captured
        // locals must be effectively final, and lets the caller read the count later.
        int[] refreshes = {0};
        // Registered on the application context, so it outlives the activity and counts the
        // broadcast whichever screen sends it.
        LocalBroadcastUtils.registerLocalReceiver(RuntimeEnvironment.getApplication(), "return_refresh_order_list", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshes[0]++;
            }
        });
        return refreshes;
    }
}
