/*
 * Tests the live list inside LiveActivity, the player it opens and the password dialog, with
 * replies registered before the activity starts. ROOMS gives two rooms in a fixed order: the open
 * room 25 sits at adapter position 0 and the password room 26 at position 1, and the tests click
 * by those positions. The helper waitFor keeps running the main looper until the replies from the
 * network threads have been delivered. liveList waits for both rows and then lays the list out, so
 * that the row views exist and can be clicked.
 */
package com.tellenix.app.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * The live list (LiveActivity's first LiveFragment page) against the backend stand-in: an open room
 * goes straight to LivePlayerActivity, which loads the room and polls the viewer count until the
 * stream ends; a room with
 * a password asks for it, and a refused password shows the server's message and opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class LiveScreensTest {
    /**
     * Each test registers its replies on this rule before building LiveActivity, which asks for
     * the room list as it starts.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Room 25 has no password, mode S and a pullUrl, and room 26 needs a password, uses mode H and
     * has no pullUrl, so only room 25 can go straight to the player.
     */
    private static final String ROOMS = "{\"code\":200,\"data\":{\"pages\":1,\"list\":["
            + "{\"id\":25,\"liveStatus\":true,\"needPwd\":false,\"liveBroadcastMode\":\"S\",\"roomType\":\"Live_broadcast\","
            + "\"streamName\":\"s25\",\"pullUrl\":\"rtmp://127.0.0.1/live/s25\",\"roomTitle\":\"Room 25\",\"nickName\":\"Host\"},"
            + "{\"id\":26,\"liveStatus\":true,\"needPwd\":true,\"liveBroadcastMode\":\"H\",\"roomType\":\"Live_broadcast\","
            + "\"streamName\":\"s26\",\"roomTitle\":\"Room 26\",\"nickName\":\"Host\"}]}}";

    /**
     * Loops for at most 5000 ms, running posted main-thread work and then sleeping 20 ms so
     * network threads can finish, which is about 250 rounds. On timeout it returns without
     * failing, and the caller's following assertion reports the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private RecyclerView liveList(LiveActivity activity) throws InterruptedException {
        // The first fragment in the activity's manager is taken as the list page.
        LiveFragment page = (LiveFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = page.getView().findViewById(R.id.rv_genaral);
        // Waits until both rooms from ROOMS are in the adapter.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // Measures and lays the list out at 1080x1920, because without a layout pass the
        // RecyclerView binds no view holders and findViewHolderForAdapterPosition would return
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void anOpenRoomPlaysInThePlayerWithItsDetailsAndViewerCount() throws Exception {
        backend.reply("/v1_1_4/qi/niu/live/broadcast/room/list", ROOMS);
        backend.reply("/v1_1_4/qi/niu/live/broadcast/room/details/25",
                "{\"code\":200,\"data\":{\"nickName\":\"Host Name\",\"online\":7,\"roomTitle\":\"Room 25\"}}");
        // The viewer-count poll reports liveStatus false, so the first poll ends the stream and
        // opens the finish screen.
        backend.reply("/v1_1_4/qi/niu/live/online/s25", "{\"code\":200,\"data\":{\"online\":12,\"liveStatus\":false}}");
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class).setup().get();

        // Position 0 is room 25, the room without a password.
        liveList(activity).findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), started.getComponent().getClassName());
        // The id, pull URL and mode are all expected to come from room 25's entry in ROOMS.
        assertEquals(25, started.getIntExtra("roomId", 0));
        assertEquals("rtmp://127.0.0.1/live/s25", started.getStringExtra("url"));
        assertEquals("S", started.getStringExtra("liveBroadcastMode"));

        // The controller is kept so that destroy can run at the end of the test.
        ActivityController<LivePlayerActivity> controller = Robolectric.buildActivity(LivePlayerActivity.class, started).setup();
        LivePlayerActivity player = controller.get();
        Intent[] finish = new Intent[1];
        // One wait covers both the details reply reaching the name view and the poll opening the
        // next screen, and the assignment stores the started intent as a side effect.
        waitFor(() -> "Host Name".contentEquals(player.tvUserName.getText())
                && (finish[0] = shadowOf(player).getNextStartedActivity()) != null);
        assertEquals("Host Name", player.tvUserName.getText().toString());
        // The poll says the stream has ended: the finish screen opens with the viewer count.
        assertEquals(LiveFinishActivity.class.getName(), finish[0].getComponent().getClassName());
        // 12 is the viewer count from the poll reply, not the 7 from the details reply.
        assertEquals(12, finish[0].getIntExtra("online", 0));
        // Destroying the player ends its viewer-count polling before the next test starts.
        controller.destroy();
    }

    @Test
    public void aRefusedRoomPasswordShowsTheServersMessageAndOpensNothing() throws Exception {
        backend.reply("/v1_1_4/qi/niu/live/broadcast/room/list", ROOMS);
        // Code 500 is the refusal, and its message is the text the toast must show.
        backend.reply("/v1_1_4/qi/niu/live/broadcast/room/details/26", "{\"code\":500,\"message\":\"密码错误\"}");
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class).setup().get();

        // Position 1 is room 26, so the click opens the password dialog instead of the player.
        liveList(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog pwdDialog = ShadowDialog.getLatestDialog();
        ((EditText) pwdDialog.findViewById(R.id.et_input_pwd)).setText("1234");
        // Confirming sends the details request with the entered password.
        pwdDialog.findViewById(R.id.bt_confirm).performClick();

        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // No screen has opened even though the details request went out, as the next check
        // confirms.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(backend.requests().stream()
                .filter(r -> r.path.startsWith("/v1_1_4/qi/niu/live/broadcast/room/details/26")).findFirst().orElse(null));
    }

    @Test
    public void aRefusedLiveListClosesTheLoadingDialog() throws Exception {
        // The list reply is a refusal, so no rooms reach the adapter.
        backend.reply("/v1_1_4/qi/niu/live/broadcast/room/list", "{\"code\":500,\"message\":\"busy\"}");
        Robolectric.buildActivity(LiveActivity.class).setup();
        // The loading dialog is captured right after setup, while the list request is still
        // pending.
        Dialog loading = ShadowDialog.getLatestDialog();

        waitFor(() -> backend.count("v1_1_4/qi/niu/live/broadcast/room/list") == 1 && !loading.isShowing());

        assertFalse(loading.isShowing());
    }
}
