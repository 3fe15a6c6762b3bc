package com.tellenix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.tellenix.app.R;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The plain web pages: an app page by its path under the H5 site, rich text given as HTML, and a
 * partner page whose links to other apps leave for them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WebPagesTest {

    @Test
    public void anAppPathOpensUnderTheH5SiteAndAPageTitleThatIsAnAddressIsNotShown() {
        CommonH5Activity activity = Robolectric.buildActivity(CommonH5Activity.class,
                Screens.startedBy(caller -> CommonH5Activity.startAction(caller, "活动规则", "#activityRules"))).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        TextView title = activity.findViewById(R.id.title_text);

        assertEquals("https://h5.app.example/#activityRules", shadowOf(webView).getLastLoadedUrl());
        assertEquals("活动规则", title.getText().toString());
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "https://h5.app.example/#activityRules");
        assertEquals("活动规则", title.getText().toString());
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "规则说明");
        assertEquals("规则说明", title.getText().toString());
    }

    @Test
    public void richTextIsShownWithItsImagesFittedToTheWidth() {
        CommonHtmlActivity activity = Robolectric.buildActivity(CommonHtmlActivity.class,
                Screens.startedBy(caller -> CommonHtmlActivity.startAction(caller, "用户协议", "<p>协议</p><img src=\"a.png\">"))).setup().get();
        WebView webView = activity.findViewById(R.id.webView);

        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertEquals("<p>协议</p><img height=\"auto\"; width=\"100%\" src=\"a.png\">",
                shadowOf(webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aLinkToAnotherAppLeavesThePartnerPage() {
        ActivityController<MeiTuanH5Activity> controller = Robolectric.buildActivity(MeiTuanH5Activity.class,
                Screens.startedBy(caller -> MeiTuanH5Activity.startAction(caller, "waimai")));
        MeiTuanH5Activity activity = controller.setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("https://h5.mall.example/waimai", shadowOf(webView).getLastLoadedUrl());

        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "otherapp://open/food"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("otherapp://open/food", opened.getDataString());
        assertTrue(activity.isFinishing());
    }
}
