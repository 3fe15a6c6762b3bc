/*
 * Tests PersonalInfoActivity built from the Intent its startAction returns, with a token stored
 * first so the page acts as logged in. The avatar test hands the page two picked files in turn
 * through onActivityResult. After each upload is counted it calls Backend.settle and requires the
 * loading dialog from that pick to be closed. The gender tests pick a sex in the dialog and expect
 * the same network failure toast whether the save answer is unparsable or an error.
 */
package com.tellenix.app.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;

import com.tellenix.app.R;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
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

/** The personal info page, opened from settings: the avatar upload and the profile changes sent to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class PersonalInfoActivityTest {
    /**
     * The path fragment under which avatar uploads are counted; the reply registered for it adds a
     * leading slash.
     */
    private static final String UPLOAD = "v1_1_4/upload/uploadImg/test";

    @Rule
    public Backend backend = new Backend();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void loggedIn() {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
    }

    private PersonalInfoActivity open() {
        Intent intent = Screens.startedBy(caller -> PersonalInfoActivity.startAction(caller, "小希", null, null, null, 1));
        return Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
    }

    /** Hands the page a picked avatar, as the image picker's result does. */
    private void pickAvatar(PersonalInfoActivity activity, String name) throws Exception {
        File avatar = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(avatar.getPath());
        // -1 is Activity.RESULT_OK; request code 2 with the select_result list is the picker
        // result the page reads.
        activity.onActivityResult(2, -1, new Intent().putStringArrayListExtra("select_result", picked));
    }

    @Test
    public void anAvatarUploadThatIsRefusedOrFailsClosesTheLoadingDialog() throws Exception {
        PersonalInfoActivity activity = open();
        pickAvatar(activity, "refused.png");
        Dialog loading = ShadowDialog.getLatestDialog();
        // No reply is set for this first upload, so it gets the rule's default answer; the dialog
        // taken just before must be closed afterwards.
        Screens.idleUntil(() -> backend.count(UPLOAD) == 1);
        Backend.settle();

        assertFalse(loading.isShowing());

        // The second upload gets a body that cannot be parsed as JSON, which is the failure path
        // that also shows 网络连接失败.
        backend.reply("/" + UPLOAD, "not json");
        pickAvatar(activity, "failed.png");
        Dialog again = ShadowDialog.getLatestDialog();
        Screens.idleUntil(() -> backend.count(UPLOAD) == 2);
        Backend.settle();

        assertFalse(again.isShowing());
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGenderThatFailsToSaveSaysSo() throws Exception {
        // Registered before the page opens, so the save that follows the dialog pick fails to
        // parse.
        backend.reply("/v1_1_4/user/updateUserInfo", "not json");
        PersonalInfoActivity activity = open();
        Clicks.click(activity.findViewById(R.id.rl_sex));
        Clicks.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_women));
        Screens.idleUntil(() -> backend.count("v1_1_4/user/updateUserInfo") == 1);
        Backend.settle();

        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGenderTheServerAnswersWithAnErrorStatusSaysItFailed() throws Exception {
        // No reply is registered for the save here, so it gets the rule's default answer, and the
        // page must show the same toast as for a parse failure.
        PersonalInfoActivity activity = open();
        Clicks.click(activity.findViewById(R.id.rl_sex));
        Clicks.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_man));
        Screens.idleUntil(() -> backend.count("v1_1_4/user/updateUserInfo") == 1);
        Backend.settle();

        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
    }
}
