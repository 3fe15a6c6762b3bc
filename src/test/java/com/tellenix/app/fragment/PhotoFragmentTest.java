/*
 * Opens ShowBigPictureActivity on the second of three pictures. It checks the pager position and
 * the counter text, then checks that a tap on the shown picture finishes the activity.
 */
package com.tellenix.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tellenix.app.R;
import com.tellenix.app.activity.strategies.ShowBigPictureActivity;
import com.tellenix.app.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uk.co.senab.photoview.PhotoView;

/** ShowBigPictureActivity's pages: the tapped picture is shown first, and a tap on it closes the viewer. */
@RunWith(RobolectricTestRunner.class)
public class PhotoFragmentTest {

    @Test
    public void theViewerOpensAtTheTappedPictureAndATapOnItCloses() {
        // Position 1 is zero-based, so the viewer should open on "b.png".
        ShowBigPictureActivity host = Robolectric.buildActivity(ShowBigPictureActivity.class,
                Screens.startedBy(caller -> ShowBigPictureActivity.startAction(caller, 1, "[\"a.png\",\"b.png\",\"c.png\"]"))).setup().get();

        assertEquals(1, ((ViewPager) host.findViewById(R.id.photo_vp)).getCurrentItem());
        // The counter is one-based over the list: position 1 of 3 pictures reads "2/3".
        assertEquals("2/3", ((TextView) host.findViewById(R.id.tv_num)).getText().toString());
        // Looks the page up by its "url" argument, so the check does not depend on where the page
        // sits in the fragment list; get() throws if none matches.
        Fragment shown = host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "b.png".equals(f.getArguments().getString("url"))).findFirst().get();
        PhotoView photo = shown.getView().findViewById(R.id.photoview);

        // Calls the tap listener directly at the picture's centre instead of simulating a touch.
        photo.getOnPhotoTapListener().onPhotoTap(photo, 0.5f, 0.5f);

        assertTrue(host.isFinishing());
    }
}
