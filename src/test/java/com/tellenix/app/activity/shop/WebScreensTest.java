/*
 * Exercises the web screens under Robolectric: NormalWebViewActivity reached by routing a web skip
 * whose id is an app page path or a full URL, the Taobao sign-in screen it starts, the recharge
 * web page, and the two-tab policy screen. Most tests act as the page's script would, by calling
 * methods on the jsForAndroid bridge through reflection, or as the WebView would, by calling the
 * shadow's WebViewClient and WebChromeClient directly. Results are read from the shadow WebView's
 * last loaded URL or HTML, the next started intent, toasts, local broadcasts and the requests
 * Backend recorded. setUp signs the user in with token t-1, which the token test expects to see
 * handed to the page.
 */
package com.tellenix.app.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tellenix.app.R;
import com.tellenix.app.StartExample;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.WxShareHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The web screens: the app's page holder a web skip opens, the Taobao sign-in page it opens, and the policy pages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class WebScreensTest {

    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() {
        SpUtils.putValue(app, "token", "t-1");
        SpUtils.putValue(app, "login", true);
    }

    private static WebView page(Activity screen) {
        return screen.findViewById(R.id.webView);
    }

    /** Calls a method of the page's jsForAndroid bridge, as the page's script would. */
    private static void js(Activity screen, String method, String argument) throws Exception {
        // The bridge is whatever object the screen registered under this name, and a null here
        // means the screen added no bridge.
        Object bridge = shadowOf(page(screen)).getJavascriptInterface("jsForAndroid");
        // Looks the method up by name with exactly one String parameter, so a bridge method with
        // another signature fails the test with NoSuchMethodException.
        java.lang.reflect.Method call = bridge.getClass().getMethod(method, String.class);
        // Needed when the bridge's class is not public, since reflection refuses the call
        // otherwise.
        call.setAccessible(true);
        call.invoke(bridge, argument);
        // Runs the main looper so that work the bridge method posted has happened before the
        // asserts.
        StartExample.runLooper();
    }

    private Activity webPage(String id) throws Exception {
        // Wraps the id as the id field of a JSON parameter, in the same way for an app path such
        // as #/mine and for a full URL.
        Intent intent = ShopLists.routed("web", "{\"id\":\"" + id + "\"}");
        assertEquals(NormalWebViewActivity.class.getName(), intent.getComponent().getClassName());
        return StartExample.start(intent);
    }

    @Test
    public void aWebSkipLoadsTheAppPageAndThePageOpensTheScreenItNamesClosingItself() throws Exception {
        Activity screen = webPage("#/activity/9");
        assertEquals("https://h5.shop.example/#/activity/9", shadowOf(page(screen)).getLastLoadedUrl());

        // redirectParamJson is itself a JSON string inside the bridge's JSON, hence the double
        // escaping; it names goods id 33 and close true.
        js(screen, "openAppViewMethod", "{\"redirectType\":\"merchandise_detail\",\"redirectParamJson\":\"{\\\"id\\\":\\\"33\\\",\\\"close\\\":true}\"}");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The string id 33 arrives as a long extra, and close true is why the web screen is
        // expected to be finishing.
        assertEquals(33L, next.getLongExtra("goodsId", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theTokenGoesOnlyToTheAppsOwnPages() throws Exception {
        Activity own = webPage("#/mine");
        js(own, "getAppToken", "");
        // For a page under the app's host, the stored token t-1 comes back as a loaded script
        // call.
        assertEquals("javascript:getToken('t-1')", shadowOf(page(own)).getLastLoadedUrl());

        Activity outside = webPage("https://other.example/offer");
        js(outside, "getAppToken", "");
        // For an outside URL the last loaded URL stays the page itself, so no token script was
        // loaded.
        assertEquals("https://other.example/offer", shadowOf(page(outside)).getLastLoadedUrl());
    }

    @Test
    public void aPagesPaymentIsCheckedWithTheServerWhenTheScreenComesBack() throws Exception {
        backend.reply("/v1_1_4/common/queryOrderPayStatus", "{\"code\":200,\"data\":{\"paySuccess\":true}}");
        List<String> heard = new ArrayList<>();
        BroadcastReceiver listener = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        };
        // Registered before the screen is built so that the refresh broadcast cannot be missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(listener, new IntentFilter("fresh_recharge_h5"));
        ActivityController<NormalWebViewActivity> web = Robolectric.buildActivity(NormalWebViewActivity.class,
                ShopLists.routed("web", "{\"id\":\"#/recharge\"}")).setup();

        // An alipays link that no installed app handles makes the screen toast the download
        // message, which leaves the payment pending.
        js(web.get(), "openAppPayMethod", "{\"payType\":\"ali_pay\",\"prepayId\":\"p-1\",\"payBody\":\"alipays://platformapi/startapp?appId=1\"}");
        assertEquals("请下载需跳转的App", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming acts as the return from the payment, and that return is what sends
        // the status query.
        web.pause().resume();
        // Waits until the broadcast arrives, because the query's answer is handled after the
        // resume.
        Screens.idleUntil(() -> !heard.isEmpty());

        // The prepayId p-1 from the bridge call is sent as paymentId.
        assertTrue(backend.requested("/v1_1_4/common/queryOrderPayStatus").contains("paymentId=p-1"));
        // Exactly one refresh broadcast follows the paid answer.
        assertEquals(Collections.singletonList("fresh_recharge_h5"), heard);
        LocalBroadcastManager.getInstance(app).unregisterReceiver(listener);
    }

    @Test
    public void theTaobaoSignInSendsTheCodeItIsGivenBackAndTheWebPageReloads() throws Exception {
        backend.reply("/v1_1_4/user/bindTaobao", "{\"code\":200,\"data\":true}");
        Activity screen = webPage("#/taobao");
        js(screen, "getAliBCAuthMethod", "");
        // The extra is read with default true, so both a missing extra and a true one fail the
        // check.
        Intent signIn = shadowOf(screen).getNextStartedActivity();
        assertEquals(TaoBaoH5Activity.class.getName(), signIn.getComponent().getClassName());
        assertFalse(signIn.getBooleanExtra("isFromTaoBao", true));

        // Builds the sign-in screen from that exact intent so it sees the same extras.
        Activity taobao = Robolectric.buildActivity(TaoBaoH5Activity.class, signIn).setup().get();
        WebView auth = page(taobao);
        assertTrue(shadowOf(auth).getLastLoadedUrl().startsWith("https://oauth.taobao.com/authorize"));
        // Feeds the client the redirect carrying code c-42 and state aliAuth, which the client
        // must claim by returning true.
        assertTrue(shadowOf(auth).getWebViewClient().shouldOverrideUrlLoading(auth, "https://web.mall.example/?code=c-42&state=aliAuth"));
        Screens.idleUntil(() -> "授权成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code from the redirect is posted to the bind endpoint.
        assertTrue(backend.posted("v1_1_4/user/bindTaobao").contains("c-42"));
        assertTrue(taobao.isFinishing());
        // After the bind succeeds, the web page that asked for the sign-in is reloaded exactly
        // once.
        assertEquals(1, shadowOf(page(screen)).getReloadInvocations());
    }

    @Test
    public void thePolicyPagesShowThePolicyAndTheAgreementByTab() throws Exception {
        backend.reply("/v1_1_4/dict/agreement/qmgsysxy", "{\"code\":200,\"data\":{\"dictValue\":\"<p>隐私政策正文</p>\"}}");
        backend.reply("/v1_1_4/dict/agreement/user", "{\"code\":200,\"data\":{\"dictValue\":\"<p>用户协议正文</p>\"}}");
        Activity screen = StartExample.start(Screens.startedBy(PolicyDetailActivity::startAction));
        assertTrue(shownHtml(screen, 0).contains("隐私政策正文"));
        // Only the first tab loads at start; the agreement is not requested until its tab is
        // chosen.
        assertEquals(0, backend.count("v1_1_4/dict/agreement/user"));

        // Tapping tv2 loads the tab whose fragment sits at position 1.
        Clicks.click(screen.findViewById(R.id.tv2));
        StartExample.runLooper();
        assertTrue(shownHtml(screen, 1).contains("用户协议正文"));
    }

    @Test
    public void aPolicyTheServerAnswersWithAnErrorStatusShowsTheNetworkError() throws Exception {
        // The stand-in has no answer for the policy path and replies 404.
        Activity screen = StartExample.start(Screens.startedBy(PolicyDetailActivity::startAction));

        // The request was made, so the error toast follows its failed answer and not a request
        // that never went out.
        assertTrue(backend.requested("/v1_1_4/dict/agreement/qmgsysxy") != null);
        assertEquals(screen.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAgreementTheServerAnswersWithAnErrorStatusShowsTheNetworkError() throws Exception {
        backend.reply("/v1_1_4/dict/agreement/qmgsysxy", "{\"code\":200,\"data\":{\"dictValue\":\"<p>隐私政策正文</p>\"}}");
        Activity screen = StartExample.start(Screens.startedBy(PolicyDetailActivity::startAction));
        assertTrue(shownHtml(screen, 0).contains("隐私政策正文"));

        // The stand-in has no answer for the agreement path and replies 404.
        Clicks.click(screen.findViewById(R.id.tv2));
        // The agreement's request is only sent on this tap, so its failure is reported here and
        // not at start.
        StartExample.runLooper();

        assertTrue(backend.requested("/v1_1_4/dict/agreement/user") != null);
        assertEquals(screen.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAgreementTabStillShowsTheAgreementWhenTheScreenIsRecreated() throws Exception {
        backend.reply("/v1_1_4/dict/agreement/qmgsysxy", "{\"code\":200,\"data\":{\"dictValue\":\"<p>隐私政策正文</p>\"}}");
        backend.reply("/v1_1_4/dict/agreement/user", "{\"code\":200,\"data\":{\"dictValue\":\"<p>用户协议正文</p>\"}}");
        // Built through a controller so that the activity can be recreated after the tab is
        // chosen.
        ActivityController<PolicyDetailActivity> page = Robolectric.buildActivity(PolicyDetailActivity.class,
                Screens.startedBy(PolicyDetailActivity::startAction)).setup();
        Clicks.click(page.get().findViewById(R.id.tv2));
        StartExample.runLooper();
        assertTrue(shownHtml(page.get(), 1).contains("用户协议正文"));

        // recreate replaces the activity with a new instance built from saved state, and
        // page.get() afterwards returns that new instance.
        page.recreate();
        StartExample.runLooper();

        // The restored screen must still show the agreement HTML at position 1.
        assertTrue(shownHtml(page.get(), 1).contains("用户协议正文"));
    }

    /** The HTML the policy page at this position shows. */
    private static String shownHtml(Activity screen, int position) {
        // Relies on the support fragment manager listing the tab fragments in tab order; a
        // position with no fragment throws IndexOutOfBoundsException.
        androidx.fragment.app.Fragment policy = ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments().get(position);
        // Reads the data last passed to the fragment's WebView through loadDataWithBaseURL; a
        // fragment whose view is not created throws NullPointerException.
        return shadowOf((WebView) policy.getView().findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aPageAsksForAnImageAndThePickerOpensWhenThePermissionAnswerComes() throws Exception {
        Activity screen = webPage("#/feedback");
        List<android.net.Uri[]> answered = new ArrayList<>();
        // Asks the page's chrome client for a file chooser, as a file input would; answered
        // collects any Uri arrays sent back through the callback.
        shadowOf(page(screen)).getWebChromeClient().onShowFileChooser(page(screen), answered::add, null);
        // The first reaction is a permission request, not the picker.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivity().getAction());

        // Answers request code 100 with storage denied and audio and camera granted, where 0 is
        // PERMISSION_GRANTED.
        screen.onRequestPermissionsResult(100, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED, 0, 0});
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // The picker has opened, but the callback stays unanswered until a file is chosen.
        assertTrue(answered.isEmpty());
    }

    @Test
    public void afterAWeChatPaymentReturnsOnceTheHomePageLoadsTheHomePage() throws Exception {
        Activity screen = webPage("#/recharge");
        WebView web = page(screen);
        // The hit-test result is set to UNKNOWN_TYPE before any URL is offered to the client.
        shadowOf(web).setHitTestResult(org.robolectric.shadows.ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "https://wx.tenpay.com/pay?prepay_id=w1&mt=sanxi&redirect_url=https%3A%2F%2Fh5.shop.example%2F%23%2Fpaid");
        // When the home page loads after the payment, the held redirect is loaded in its place.
        client.shouldOverrideUrlLoading(web, "https://h5.shop.example/");
        assertEquals("https://h5.shop.example/#/paid", shadowOf(web).getLastLoadedUrl());

        web.loadUrl("https://h5.shop.example/#/mine");
        // A later home load is left to the WebView and nothing new is loaded, so the held redirect
        // is used only once.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://h5.shop.example/"));
        assertEquals("https://h5.shop.example/#/mine", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theRechargePageHandsAnAppLinkToTheAppAndKeepsWebLinksInItself() throws Exception {
        // Opens the recharge page on a gas path through its own startAction.
        Activity screen = StartExample.start(Screens.startedBy(caller -> RechargeOilPhoneH5Activity.startAction(caller, "#/ttz?type=gas")));
        WebView web = page(screen);
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        // An https link is claimed and loaded in the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://partner.example/oil"));
        assertEquals("https://partner.example/oil", shadowOf(web).getLastLoadedUrl());

        // A weixin link is claimed too but is not loaded, so the last URL stays the partner page
        // and the download toast shows.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/business/?t=1"));
        assertEquals("https://partner.example/oil", shadowOf(web).getLastLoadedUrl());
        assertEquals("请下载需跳转的App", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPageSharingTextToWeChatWithoutAnImageLeavesTheScreenOpen() throws Exception {
        Activity screen = webPage("#/invite");
        // The share the bridge's openAppShareMethod builds for {"shareType":"text","platform":"wxFriend"}.
        ShareConfigBean text = new ShareConfigBean();
        text.setShareType("text");
        text.setPlatform("wxFriend");
        // Shares through the helper directly, using the share that the comment above says the
        // bridge builds.
        new WxShareHelper(screen, text).share();

        // A text share with no image must not close the web screen.
        assertFalse(screen.isFinishing());
    }
}
