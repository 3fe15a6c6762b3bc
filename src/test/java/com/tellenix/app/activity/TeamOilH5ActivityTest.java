package com.tellenix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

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

import java.time.Duration;

/**
 * The team oil page: it asks the backend for the user's oil login, opens the partner page with it,
 * and its progress bar follows the page's load progress and goes away when the page is loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h640dp")
public class TeamOilH5ActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void opensThePartnerPageWithTheOilLoginAndTheBarFollowsItsProgress() throws Exception {
        backend.reply("/v1_1_4/equity/get/login/youtuan",
                "{\"code\":200,\"data\":{\"authCode\":\"A7\",\"platformType\":\"92\"}}");
        TeamOilH5Activity activity = Robolectric.buildActivity(TeamOilH5Activity.class,
                Screens.startedBy(caller -> TeamOilH5Activity.startAction(caller, "http://127.0.0.1/oil"))).setup().get();
        WebView webView = activity.findViewById(R.id.webView);

        String url = Screens.await(() -> shadowOf(webView).getLastLoadedUrl());
        assertEquals("http://127.0.0.1/oil/?platformType=92&authCode=A7", url);
        View bar = activity.findViewById(R.id.progress);
        assertEquals(View.VISIBLE, bar.getVisibility());

        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        assertNotNull(chrome);
        chrome.onProgressChanged(webView, 40);
        assertEquals(0.4 * bar.getWidth(), drawnWidth(bar), 0.5);

        chrome.onProgressChanged(webView, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, bar.getVisibility());
    }

    private static float drawnWidth(View bar) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888));
        bar.draw(canvas);
        return shadowOf(canvas).getLastDrawnRect().right;
    }
}
