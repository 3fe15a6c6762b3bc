/*
 * Checks the member screens under Robolectric. The first is the members' goods list against a
 * canned merchandise reply. The others are three web screens whose WebViewClient callbacks and
 * jsForAndroid bridge are driven by hand through ShadowWebView. ShadowWebView records loadUrl
 * calls, so getLastLoadedUrl shows both page loads and the javascript: calls the screens make to
 * hand a page the stored level or token. An unchanged value means nothing was loaded. The sign
 * page tests pin that links, token handoff and bridge calls work for localhost pages and not for
 * example.org ones.
 */
package com.tellenix.app.activity.rights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.activity.mine.SignH5Activity;
import com.tellenix.app.activity.mine.VipEquityActivity;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;

import java.lang.reflect.Method;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * The member screens the rights tab opens: the members' goods list, and the web pages that are
 * handed the member's level or token once loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class MemberScreensTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void membersGoodsListTheActivitysGoodsAndOneOpensItsDetails() throws Exception {
        // One goods with id 501, whose prices are in hundredths like the other replies.
        backend.reply("/v1_1_4/activity/merchandise/2", "{\"code\":200,\"message\":\"success\",\"data\":{\"pages\":1,\"list\":["
                + "{\"merchandiseId\":501,\"name\":\"会员坚果礼盒\",\"originalPrice\":9900,\"vipPrice\":6900,\"activityPrice\":0}]}}");
        VipSiftActivity activity = Robolectric.buildActivity(VipSiftActivity.class,
                Screens.startedBy(VipSiftActivity::startAction)).setup().get();

        View goods = Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "会员坚果礼盒"));
        assertNotNull(goods);
        // The first load asks for page 1, size 10 and secTagId 0.
        assertEquals("/v1_1_4/activity/merchandise/2?pageNum=1&pageSize=10&secTagId=0", backend.requested("/v1_1_4/activity/merchandise/2"));

        // Screens.row finds the row around the name, and its click opens the goods detail.
        Screens.row(goods).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The id is read as a long extra, so the -1 default would come back if it were put as
        // another type.
        assertEquals(501L, opened.getLongExtra("goodsId", -1));
    }

    @Test
    public void memberEquityPageIsToldTheMembersLevel() {
        // The stored level is what the page is expected to receive.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "vip_level", 2);
        VipEquityActivity activity = Robolectric.buildActivity(VipEquityActivity.class,
                Screens.startedBy(VipEquityActivity::startAction)).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(web);
        assertEquals("会员权益", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());

        // Robolectric does not finish loading pages, so the client's onPageFinished is called by
        // hand.
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());

        // After the page finishes, the screen loads a javascript: URL passing the level as a
        // quoted string.
        assertEquals("javascript:getUserVipLevel('2')", page.getLastLoadedUrl());
    }

    @Test
    public void signPageOpensItsUrlAndIsHandedTheToken() {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
        SignH5Activity activity = Robolectric.buildActivity(SignH5Activity.class,
                Screens.startedBy(caller -> SignH5Activity.startAction(caller, "http://localhost/sign/index"))).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(web);
        // startAction's URL is loaded as given.
        assertEquals("http://localhost/sign/index", page.getLastLoadedUrl());

        page.getWebViewClient().onPageFinished(web, "http://localhost/sign/index");

        // The finished page is handed the stored token through a javascript: call.
        assertEquals("javascript:getToken('t-9')", page.getLastLoadedUrl());
    }

    @Test
    public void signPageFollowsLinksOnItsOwnSiteOnly() {
        WebView web = signPage();
        ShadowWebView page = shadowOf(web);

        page.getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/sign/rules");
        // A link on localhost is loaded in the same view.
        assertEquals("http://localhost/sign/rules", page.getLastLoadedUrl());
        page.getWebViewClient().shouldOverrideUrlLoading(web, "http://example.org/news");
        // A link to another host leaves the last load unchanged.
        assertEquals("http://localhost/sign/rules", page.getLastLoadedUrl());
    }

    @Test
    public void aPageOfAnotherSiteIsNotHandedTheTokenWhenLoaded() {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
        WebView web = signPage();
        ShadowWebView page = shadowOf(web);

        page.getWebViewClient().onPageFinished(web, "http://example.org/news");

        // The last load is still the starting URL, so no getToken call was made for the other
        // site.
        assertEquals("http://localhost/sign/index", page.getLastLoadedUrl());
    }

    @Test
    public void theSignPagesBridgeServesOnlyPagesOfItsOwnSite() throws Exception {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
        WebView web = signPage();
        ShadowWebView page = shadowOf(web);

        // Starting a page of another host makes it the current page before the bridge is called.
        page.getWebViewClient().onPageStarted(web, "http://example.org/news", null);
        js(web, "getAppToken", "");
        js(web, "openAppViewMethod", "{\"redirectType\":\"merchandise_detail\",\"redirectParamJson\":\"{\\\"id\\\":\\\"33\\\"}\"}");
        // Neither bridge call loads anything or starts a screen while the other host is current.
        assertEquals("http://localhost/sign/index", page.getLastLoadedUrl());
        assertNull(shadowOf((Activity) web.getContext()).getNextStartedActivity());

        page.getWebViewClient().onPageStarted(web, "http://localhost/sign/index", null);
        js(web, "getAppToken", "");
        // Once a localhost page has started, the same bridge call hands over the token.
        assertEquals("javascript:getToken('t-9')", page.getLastLoadedUrl());
    }

    private static WebView signPage() {
        // Opens the sign screen on its localhost start URL and returns its WebView.
        return Robolectric.buildActivity(SignH5Activity.class,
                Screens.startedBy(caller -> SignH5Activity.startAction(caller, "http://localhost/sign/index"))).setup().get().findViewById(R.id.webView);
    }

    /** Calls a method of the page's jsForAndroid bridge, as the page's script would. */
    private static void js(WebView web, String method, String argument) throws Exception {
        // The bridge object is the one the screen registered under jsForAndroid.
        Object bridge = shadowOf(web).getJavascriptInterface("jsForAndroid");
        // getMethod finds only public methods that take a single String argument.
        Method call = bridge.getClass().getMethod(method, String.class);
        call.setAccessible(true);
        call.invoke(bridge, argument);
        // Runs whatever the bridge call posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rightsPageLoadsItsPathOnTheMallAndItsHomeLinkReturnsToTheApp() {
        RightsH5Activity activity = Robolectric.buildActivity(RightsH5Activity.class,
                Screens.startedBy(caller -> RightsH5Activity.startAction(caller, "权益", "/equity/list"))).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(web);
        // The path given to startAction is appended to the mall's host.
        assertEquals("https://e.mall.example/equity/list", page.getLastLoadedUrl());

        // Following the mall's home link leaves the web page for the app's main screen.
        page.getWebViewClient().shouldOverrideUrlLoading(web, "https://e.mall.example/extern/home/home_page");

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The rights screen finishes after starting MainActivity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMembersGoodsListTheServerRefusesDropsTheSpinner() throws Exception {
        // The goods list answers with code 500.
        backend.reply("/v1_1_4/activity/merchandise/2", "{\"code\":500,\"message\":\"busy\"}");
        Robolectric.buildActivity(VipSiftActivity.class, Screens.startedBy(VipSiftActivity::startAction)).setup();
        // The loading dialog is captured straight after setup, while the list request is
        // outstanding.
        Dialog spinner = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.id_tv_loading_dialog_text) != null).findFirst().get();

        // The condition needs both the request to have gone out and the spinner to be hidden.
        Screens.idleUntil(() -> backend.count("v1_1_4/activity/merchandise/2") == 1 && !spinner.isShowing());

        assertTrue(!spinner.isShowing());
    }
}
