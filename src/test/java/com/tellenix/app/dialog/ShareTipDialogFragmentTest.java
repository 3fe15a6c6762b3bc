/*
 * Shows the share-tip dialog for the "shareFriend" type with a 4 by 4 bitmap. It checks that both
 * type labels carry the expected text, that the window is wrap-content, and that the cancel view
 * removes the fragment.
 */
package com.tellenix.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTipDialogFragmentTest {
    @Test
    public void bindsItsViewsAndTheCancelClickClosesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareTipDialogFragment fragment = new ShareTipDialogFragment();
        // getNewInstance is called on an instance that already exists and its return value is
        // dropped, so the fragment shown is the one constructed above.
        fragment.getNewInstance(activity, "shareFriend", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        fragment.show(activity.getSupportFragmentManager(), "share_type");
        activity.getSupportFragmentManager().executePendingTransactions();

        assertEquals("分享到好友", fragment.shareTypeTv.getText().toString());
        assertEquals("分享到好友", fragment.openShareTv.getText().toString());
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, fragment.getDialog().getWindow().getAttributes().height);

        fragment.cancelShareTv.performClick();
        // Idling the main looper runs whatever the click queued, before the tag lookup checks that
        // the fragment is gone.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("share_type"));
    }
}
