package com.tellenix.app.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.tellenix.app.R;
import com.tellenix.app.view.CustomWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The xm_platform screen opens with the intent its launcher builds. Its callers (SkipHandler,
 * HomeSkipRouter) don't build yet, so a screen that does (AboutUsActivity) stands in as the one
 * that launches.
 */
@RunWith(RobolectricTestRunner.class)
public class XiaoManActivityTest {

    @Test
    public void xmPlatformScreenLoadsTheRoutePageUnderItsName() {
        AboutUsActivity caller = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        XiaoManActivity.Companion.startAction(caller, "http://localhost/xm/index", "小满");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull(intent);

        XiaoManActivity activity = Robolectric.buildActivity(XiaoManActivity.class, intent).setup().get();

        assertEquals("小满", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        CustomWebView webView = activity.findViewById(R.id.xiaoManWebView);
        assertEquals("http://localhost/xm/index", shadowOf(webView).getLastLoadedUrl());
    }
}
