/*
 * Tests FunctionFeedbackActivity by handing it picked image paths through onActivityResult, with
 * request code 2 and the select_result extra, then pressing confirm with a mobile number filled
 * in. One case checks that the upload goes to the feedback upload path and that the compressed
 * copy in the cache's images folder is 640 pixels wide. Another checks the live character counter.
 * The last one accepts each image upload but refuses the feedback post, and requires the error
 * toast with no dialog left showing.
 */
package com.tellenix.app.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.EditText;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** A picked image is scaled down by the Compressor library before the feedback screen uploads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FunctionFeedbackActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void uploadsThePickedImageScaledDown() throws Exception {
        FunctionFeedbackActivity activity = Robolectric.buildActivity(FunctionFeedbackActivity.class).setup().get();
        File picked = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 2560 by 3264 bitmap is saved at full PNG quality so the compressed copy must
            // shrink. Only its width is checked, as 640.
            Bitmap.createBitmap(2560, 3264, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getAbsolutePath());
        // Request code 2 and the select_result string list are the result the screen reads from
        // its picker; no picker runs here.
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));

        ((EditText) activity.findViewById(R.id.et_mobile)).setText("13800138000");
        activity.findViewById(R.id.bt_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Polls up to 50 times at 100 ms, about five seconds in all, because idling the main
        // looper above cannot wait for the request to be recorded.
        for (int i = 0; i < 50 && backend.requests().isEmpty(); i++) {
            Thread.sleep(100); // the upload goes out on OkHttp's own thread
        }
        assertTrue(backend.requests().get(0).path.endsWith("v1_1_4/upload/uploadImg/feedback"));
        // Exactly one file is expected in the images folder, so a second compressed file would
        // fail the count.
        File[] compressed = new File(activity.getCacheDir(), "images").listFiles();
        assertEquals(1, compressed.length);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(compressed[0].getAbsolutePath(), bounds);
        assertEquals(640, bounds.outWidth);
    }

    @Test
    public void typingTheFeedbackCountsItsLength() {
        FunctionFeedbackActivity activity = Robolectric.buildActivity(FunctionFeedbackActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.et_feedback_content)).setText("闪退两次");

        // The counter shows typed length over 500; the four characters typed above give 4/500.
        assertEquals("4/500", ((EditText) activity.findViewById(R.id.et_content_count)).getText().toString());
    }

    @Test
    @Config(shadows = ShadowRetrofitPlatform.class)
    public void feedbackWithTwoImagesTheServerRefusesLeavesNoLoadingDialogOpen() throws Exception {
        // Each image upload succeeds and only the final feedback post is refused, so dialogs must
        // be closed on the error path that comes after two uploads.
        backend.reply("/v1_1_4/upload/uploadImg/feedback", "{\"code\":200,\"data\":\"https://img.example/f.png\"}");
        backend.reply("/v1_1_4/markting/feedback", "{\"code\":500,\"message\":\"系统繁忙\"}");
        FunctionFeedbackActivity activity = Robolectric.buildActivity(FunctionFeedbackActivity.class).setup().get();
        ArrayList<String> paths = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png"}) {
            File picked = new File(activity.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(picked)) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(picked.getAbsolutePath());
        }
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        ((EditText) activity.findViewById(R.id.et_mobile)).setText("13800138000");
        activity.findViewById(R.id.bt_confirm).performClick();

        Screens.idleUntil(() -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("系统繁忙", ShadowToast.getTextOfLatestToast());
        // Checks every dialog shown during the test, not just the latest, so none opened along the
        // way may stay up.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing());
        }
    }
}
