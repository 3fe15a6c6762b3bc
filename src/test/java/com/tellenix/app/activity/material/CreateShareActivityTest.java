/*
 * Opens CreateShareActivity with an item handed over as JSON through startAction, and checks its
 * image strip, share text, copy button and main-image marker. A "material" item lists plain URLs
 * as a JSON string in imgJson; a "hot" item lists objects with a url in imgJsons. The last test
 * taps image rows in order, and row() scrolls and lays the list out so the row's view holder
 * exists.
 */
package com.tellenix.app.activity.material;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The share editor a material's share tap opens (HotShareAdapter hands it the item as JSON). */
@RunWith(RobolectricTestRunner.class)
public class CreateShareActivityTest {

    @Test
    public void aMaterialsImagesAndTextAreShownAndTheTextIsCopied() {
        // imgJson is a JSON array held inside a string, so it is escaped twice: once for Java and
        // once within the outer JSON; its two URLs give two rows.
        String item = "{\"id\":4,\"type\":\"image\",\"showType\":\"material\",\"imgJson\":\"[\\\"a.png\\\",\\\"b.png\\\"]\","
                + "\"content\":\"Plain\",\"shareContent\":\"Fresh tea, 20% off\"}";
        Intent intent = Screens.startedBy(caller -> CreateShareActivity.startAction(caller, item));
        CreateShareActivity activity = Robolectric.buildActivity(CreateShareActivity.class, intent).setup().get();

        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.share_img_list_rv)).getAdapter().getItemCount());
        // The text shown is shareContent, not content.
        assertEquals("Fresh tea, 20% off", ((TextView) activity.findViewById(R.id.share_font_tv)).getText().toString());

        Clicks.click(activity.findViewById(R.id.copy_font_tv));

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the shown share text on the clipboard and toasts.
        assertEquals("Fresh tea, 20% off", clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMaterialWithoutImagesStillShowsItsText() {
        // An empty image array must not keep the text from showing.
        String item = "{\"id\":5,\"type\":\"image\",\"showType\":\"material\",\"imgJson\":\"[]\",\"content\":\"Plain\",\"shareContent\":\"Tea time\"}";
        Intent intent = Screens.startedBy(caller -> CreateShareActivity.startAction(caller, item));
        CreateShareActivity activity = Robolectric.buildActivity(CreateShareActivity.class, intent).setup().get();

        assertEquals("Tea time", ((TextView) activity.findViewById(R.id.share_font_tv)).getText().toString());
    }

    @Test
    public void unselectingTheMainImageWithNoSelectedImageAfterItMakesAnEarlierSelectedOneMain() {
        // Three image objects; the taps below change which of the first two is marked main.
        String item = "{\"id\":6,\"type\":\"image\",\"showType\":\"hot\",\"imgJsons\":\"[{\\\"url\\\":\\\"a.png\\\"},"
                + "{\\\"url\\\":\\\"b.png\\\"},{\\\"url\\\":\\\"c.png\\\"}]\",\"shareContent\":\"Tea time\"}";
        Intent intent = Screens.startedBy(caller -> CreateShareActivity.startAction(caller, item));
        CreateShareActivity activity = Robolectric.buildActivity(CreateShareActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.share_img_list_rv);

        Clicks.click(row(list, 1)); // b selected too
        Clicks.click(row(list, 0)); // a unselected, b becomes the main image
        Clicks.click(row(list, 0)); // a selected again, b stays main
        Clicks.click(row(list, 1)); // b unselected: nothing selected after it

        // After b is unselected, a, selected earlier, is marked main again.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.main_img_tv).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.main_img_tv).getVisibility());
    }

    /** The row at this position, scrolled to: each image of the strip is as wide as the screen. */
    private static View row(RecyclerView list, int position) {
        // Each image is as wide as the screen, so the row must be scrolled to before it can be
        // laid out.
        list.scrollToPosition(position);
        // Measuring and laying out at a fixed 1080 by 1920 forces the pass that binds the row;
        // without it findViewHolderForAdapterPosition can give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
