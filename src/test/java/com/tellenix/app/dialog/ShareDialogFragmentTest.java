/*
 * Drives the share sheet inside a TabHostActivity host, building share data with the poster flag
 * on or off and checking what the sheet shows. With the poster on, tapping the poster entry must
 * start GoodsDetailsPosterShareActivity with the share URL and the type "nine", and must remove
 * the sheet. With the poster off, the entry is hidden and the dialog window's height is
 * wrap-content.
 */
package com.tellenix.app.dialog;

import com.tellenix.app.testing.Clicks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.tellenix.app.R;
import com.tellenix.app.activity.shop.GoodsDetailsPosterShareActivity;
import com.tellenix.app.bean.NineShareBean;
import com.tellenix.app.fragment.TabHostActivity;
import com.tellenix.app.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The share sheet the VIP screens open with the server's share data. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogFragmentTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * The poster flag is the only input that changes between cases. Download is always on, and the
     * share URL is built from the api.base.url system property. executePendingTransactions commits
     * the show at once, so getView() is non-null when this returns.
     */
    private ShareDialogFragment open(TabHostActivity host, boolean poster) {
        NineShareBean.DataBean share = new NineShareBean.DataBean();
        share.setShowPoster(poster);
        share.setShowDown(true);
        share.setShareUrl(System.getProperty("api.base.url") + "share/poster.png");
        ShareDialogFragment dialog = ShareDialogFragment.getNewInstance(host, share);
        dialog.show(host.getSupportFragmentManager(), "pay");
        host.getSupportFragmentManager().executePendingTransactions();
        return dialog;
    }

    @Test
    public void posterEntryOpensThePosterOfTheShareAndCloses() throws Exception {
        TabHostActivity host = TabHostActivity.open();
        ShareDialogFragment dialog = open(host, true);
        View sheet = dialog.getView();
        // Visible because open always calls setShowDown(true).
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.rl_download).getVisibility());

        Clicks.click(sheet.findViewById(R.id.rl_ewm));

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsDetailsPosterShareActivity.class.getName(), next.getComponent().getClassName());
        // The extra must equal the exact URL that open put into the share data.
        assertEquals(System.getProperty("api.base.url") + "share/poster.png", next.getStringExtra("shareUrl"));
        assertEquals("nine", next.getStringExtra("shareType"));
        // Looking up the tag used in open returns null only if the tap also dismissed the sheet.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("pay"));
    }

    @Test
    public void noPosterEntryWhenTheShareHasNone() {
        TabHostActivity host = TabHostActivity.open();
        ShareDialogFragment dialog = open(host, false);

        assertEquals(View.GONE, dialog.getView().findViewById(R.id.rl_ewm).getVisibility());
        // Without a poster the window keeps a wrap-content height rather than a fixed one.
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, dialog.getDialog().getWindow().getAttributes().height);
    }
}
