/*
 * Drives the live-room creation, notice and replay screens through Robolectric, with each test
 * registering the Backend replies it needs before it opens a screen. The @Before step stores a
 * login token and grants the camera permissions, and one test takes the permissions away again.
 * Creating a room runs as one chain: pickCover writes a real PNG and returns it as the picker's
 * result, the upload answer sets the cover, the start button opens a confirmation dialog, and
 * confirming posts the room and opens the live screen. The other tests check title validation, how
 * the notice formats its start time, how many pages the replay pager has and how tall they are,
 * the orientation toggle without the camera, and that a failed upload clears the loading dialog.
 */
package com.tellenix.app.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.bean.LiveListBean;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.PermissionConstants;
import com.tellenix.app.util.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Opening a live room and a live notice, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class LiveRoomScreensTest {
    /**
     * Answers the screens' requests with the bodies given to reply and records what was asked,
     * which count and posted read back.
     */
    @Rule
    public Backend backend = new Backend();
    /**
     * Holds the cover PNG that pickCover writes, and JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Runs before every test, so every screen here opens as a logged-in user with the chat
     * permissions held.
     */
    @Before
    public void loggedInWithTheCamera() {
        // Stores the token under the "token" key in the app's preferences, where the screens look
        // for a logged-in user.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.CHAT_PERMISSIONS);
    }

    /**
     * Builds the intent through the screen's own startAction, as a caller would, then setup runs
     * the activity through create, start and resume.
     */
    private CreateLiveRoomActivity openCreateRoom() {
        Intent intent = Screens.startedBy(CreateLiveRoomActivity::startAction);
        return Robolectric.buildActivity(CreateLiveRoomActivity.class, intent).setup().get();
    }

    @Test
    public void aRoomWithTitleAndUploadedCoverIsCreatedAndTheLiveScreenOpens() throws Exception {
        // The replies are registered before the screen opens because the upload starts as soon as
        // pickCover hands over the image.
        backend.reply("/v1_1_4/upload/uploadImg/test", "{\"code\":200,\"data\":\"https://img.example/cover.png\"}");
        backend.reply("/v1_1_4/qi/niu/live/room/add", "{\"code\":200,\"data\":{\"id\":7,\"pushUrl\":\"rtmp://127.0.0.1/live/s7\","
                + "\"streamName\":\"s7\",\"roomTitle\":\"Evening sale\"}}");
        // The add reply supplies the push URL and stream name that the live screen is opened with.
        CreateLiveRoomActivity activity = openCreateRoom();
        pickCover(activity);
        // the upload shows the loading dialog until its answer has set the cover
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog is captured straight after pickCover, before the confirm dialog
        // replaces it as the latest, and the wait needs one upload request and that dialog closed.
        Screens.idleUntil(() -> backend.count("v1_1_4/upload/uploadImg/test") == 1 && !loading.isShowing());

        ((EditText) activity.findViewById(R.id.et_live_tittle)).setText("Evening sale");
        // With a title and a cover set, the start button opens a confirmation dialog rather than a
        // toast.
        Clicks.click(activity.findViewById(R.id.bt_start_live));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm button is found by its label inside the dialog's own window.
        Clicks.click(Screens.withText(confirm.getWindow().getDecorView(), "确认无误"));
        // A one-element array lets the lambda store the started intent, because a lambda can only
        // capture effectively final locals.
        Intent[] opened = new Intent[1];
        Screens.idleUntil(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertEquals(livingActivity.class.getName(), opened[0].getComponent().getClassName());
        String posted = backend.posted("v1_1_4/qi/niu/live/room/add");
        // The posted body is passed as the failure message, so a failed check prints what was
        // sent, with the uploaded cover URL and the typed title.
        assertTrue(posted, posted.contains("\"imageUrl\":\"https://img.example/cover.png\"") && posted.contains("\"roomTitle\":\"Evening sale\""));
    }

    @Test
    public void aRoomWithoutATitleIsNotCreated() {
        CreateLiveRoomActivity activity = openCreateRoom();

        // No title and no cover are set, so the click should stop at validation.
        Clicks.click(activity.findViewById(R.id.bt_start_live));

        assertEquals("请填写直播间名称", ShadowToast.getTextOfLatestToast());
        // No confirmation dialog may open, and null here relies on Robolectric clearing the dialog
        // record between tests.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNoticeShowsTheRoomsTitleAndStartTime() throws Exception {
        backend.reply("/v1_1_4/qi/niu/live/waitingStart/details/5", "{\"code\":200,\"data\":{\"roomTitle\":\"Tomorrow's sale\",\"startTime\":\"2026-12-18 20:00:00\"}}");
        // Room id 5 and the status string go into the intent, and the id reaches the details path
        // requested.
        Intent intent = Screens.startedBy(caller -> LiveNoticeActivity.startAction(caller, 5, "waiting_start"));
        LiveNoticeActivity activity = Robolectric.buildActivity(LiveNoticeActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_live_tittle);

        Screens.idleUntil(() -> "Tomorrow's sale".contentEquals(title.getText()));

        assertEquals("Tomorrow's sale", title.getText().toString());
        // The reply's start time has seconds, and the screen is expected to drop them and add its
        // label: "20:00:00" shows as "20:00".
        assertEquals("开播时间:2026-12-18 20:00", ((TextView) activity.findViewById(R.id.tv_live_start_time)).getText().toString());
    }

    @Test
    public void theReplayPagerHoldsAPagePerRecordedVideo() {
        // Two empty beans are enough, because only the page count is checked and the fields'
        // content is not.
        ArrayList<LiveListBean.DataBean.ListBean> videos = new ArrayList<>();
        videos.add(new LiveListBean.DataBean.ListBean());
        videos.add(new LiveListBean.DataBean.ListBean());
        // The last argument, 1, is the page to start on, and it does not change the count.
        Intent intent = Screens.startedBy(caller -> LookBackActivity2.startAction(caller, videos, 1));
        LookBackActivity2 activity = Robolectric.buildActivity(LookBackActivity2.class, intent).setup().get();

        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rl_video)).getAdapter().getItemCount());
    }

    @Test
    public void withoutTheCameraTheHostStillPicksLandscape() {
        // Takes back the permissions that @Before granted, so the toggle runs without the camera.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PermissionConstants.CHAT_PERMISSIONS);
        CreateLiveRoomActivity activity = openCreateRoom();

        Clicks.click(activity.findViewById(R.id.rl_change_orientation));

        // A single tap switches the label from its initial orientation to the landscape text.
        assertEquals("横屏直播", ((TextView) activity.findViewById(R.id.tv_orientation)).getText().toString());
    }

    @Test
    public void aFailedCoverUploadClosesTheLoadingDialog() throws Exception {
        // No upload reply is registered in this test, so the upload request is expected to fail.
        CreateLiveRoomActivity activity = openCreateRoom();
        pickCover(activity);
        Dialog loading = ShadowDialog.getLatestDialog();

        Screens.idleUntil(() -> backend.count("v1_1_4/upload/uploadImg/test") == 1 && !loading.isShowing());

        assertFalse(loading.isShowing());
    }

    /** Hands the screen a picked cover image, as the image picker's result does. */
    private void pickCover(CreateLiveRoomActivity activity) throws Exception {
        // A real 40x40 PNG is written because the screen uploads an actual file, and PNG is
        // lossless, so the quality of 100 has no effect.
        File cover = folder.newFile("cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(cover.getPath());
        // Request code 2 and result code -1, which is Activity.RESULT_OK, with the path list under
        // "select_result" stand in for the picker's answer, since no picker app runs under
        // Robolectric.
        activity.onActivityResult(2, -1, new Intent().putStringArrayListExtra("select_result", picked));
    }

    @Test
    public void aReplayPageFillsTheWholeList() {
        ArrayList<LiveListBean.DataBean.ListBean> videos = new ArrayList<>();
        videos.add(new LiveListBean.DataBean.ListBean());
        videos.add(new LiveListBean.DataBean.ListBean());
        // Starts at page 0 so that row 0 is the page being measured.
        Intent intent = Screens.startedBy(caller -> LookBackActivity2.startAction(caller, videos, 0));
        LookBackActivity2 activity = Robolectric.buildActivity(LookBackActivity2.class, intent).setup().get();

        // One replay row is expected to be 1920 pixels high, so a single page fills the list.
        assertEquals(1920, Screens.row((RecyclerView) activity.findViewById(R.id.rl_video), 0).getHeight());
    }
}
