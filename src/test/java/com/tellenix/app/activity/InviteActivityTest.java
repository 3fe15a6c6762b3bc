/*
 * Tests the invite pages. The invite WebView page loads the fixed invite URL. It passes the stored
 * token to the page through a javascript: URL only when the finished page is that invite URL. Its
 * JavaScript bridge opens InviteActivity on position 1. The list screen, started on position 1,
 * shows the served user's line and commission and never asks for the vip list.
 */
package com.tellenix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.tellenix.app.R;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Inviting: the invite page hands the token only to the app's own pages and opens the invite
 * lists from its links; the lists show the invited users of the chosen group.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class InviteActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void theInvitePageGetsTheTokenOnlyOnAppPagesAndOpensTheInviteLists() throws Exception {
        // The token is stored before the screen is built, so it is present when a page finishes
        // loading.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "tk9");
        InviteVipActivity activity = Robolectric.buildActivity(InviteVipActivity.class,
                Screens.startedBy(InviteVipActivity::startAction)).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        // The invite URL is the first and only page that setup loads.
        assertEquals("https://h5.mall.example/#/invite", shadowOf(webView).getLastLoadedUrl());

        // When a page on another address finishes, nothing new is loaded, so the last URL is still
        // the invite page.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://127.0.0.1/other");
        assertEquals("https://h5.mall.example/#/invite", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://h5.mall.example/#/invite");
        // When the invite page finishes, the client loads a javascript: URL that calls getToken
        // with the stored token.
        assertEquals("javascript:getToken('tk9')", shadowOf(webView).getLastLoadedUrl());

        // The bridge is looked up by its registered name, and reflection calls its method because
        // the test does not name the bridge's class.
        Object bridge = shadowOf(webView).getJavascriptInterface("jsForAndroid");
        bridge.getClass().getMethod("lookSucInvitInfo", String.class).invoke(bridge, "{}");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(InviteActivity.class.getName(), opened.getComponent().getClassName());
        // The link for successful invites opens the list on position 1.
        assertEquals(1, opened.getIntExtra("position", -1));
    }

    @Test
    public void theChosenGroupListsItsInvitedUsers() throws Exception {
        // Only the frozenVip list is answered, with one user whose changed amount is 5000.
        backend.reply("/v1_1_4/user/invite/inviteList/frozenVip", "{\"code\":200,\"data\":{\"pages\":1,\"list\":["
                + "{\"nickname\":\"小禾\",\"mobile\":\"136****0004\",\"relationStr\":\"直邀\",\"giftPrice\":39900,\"changed\":5000}]}}");
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class,
                Screens.startedBy(caller -> InviteActivity.startAction(caller, 1))).setup().get();
        View root = activity.getWindow().getDecorView();

        assertNotNull(Screens.await(() -> Screens.withText(root, "小禾")));
        // The relation and the masked phone number are joined with a bar into one text.
        assertNotNull(Screens.withText(root, "直邀|136****0004"));
        // The changed amount of 5000 is shown as +50, which is the served value divided by 100.
        assertNotNull(Screens.withText(root, "预估佣金+50"));
        // requested gives null here, which shows that position 1 asks only for the frozenVip list.
        assertNull(backend.requested("/v1_1_4/user/invite/inviteList/vip"));
    }
}
