/*
 * Sets up a logged-in user with the location permission and a fixed AMap fix, then checks that the
 * local tab, the group-buy area and the help invite use that fix. @Before writes the login, the
 * location-prompt flag and the fix into shared stores, and @After resets them so later tests start
 * clean. The invite test swaps the application's WeChat API for a proxy that records the request
 * sent to WeChat, and the saved API is put back afterwards.
 */
package com.tellenix.app.activity.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowAMapLocationClient;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.PermissionConstants;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.StatusBarUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A logged-in user with the location permission granted and a fix in Hangzhou: the local screens locate, the help page invites. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowRetrofitPlatform.class, ShadowAMapLocationClient.class})
public class LocalLifeLocatedTest {
    // The rule is built with the argument "locallife18", unlike the other test classes here.
    @Rule
    public Backend backend = new Backend("locallife18");

    // The application's own WeChat API, saved here so that @After can restore it after the invite
    // test replaces it with a proxy.
    private IWXAPI wxApi;

    @Before
    public void loggedInWithAFix() {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
        // The login flag is set as well as the token, and @After sets it back to false.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", true);
        // kept in a process-wide store: the first location request of the run sets it
        StatusBarUtils.AppPrefs.Companion.setLocationPrompted(RuntimeEnvironment.getApplication(), false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.LOCATION);
        // Every coordinate and code on this fix reappears in the query strings the tests check:
        // 30.27, 120.15 and the city code 0571.
        AMapLocation fix = ShadowAMapLocationClient.at(30.27, 120.15);
        fix.setCity("杭州市");
        fix.setCityCode("0571");
        fix.setAdCode("330106");
        // A static field, so the fix applies to every location client created during the test.
        ShadowAMapLocationClient.fix = fix;
        wxApi = BaseApplication.mWxApi;
    }

    // Static and preference state outlives a single test, so each value changed in @Before or in
    // the invite test is reset here.
    @After
    public void reset() {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", false);
        StatusBarUtils.AppPrefs.Companion.setLocationPrompted(RuntimeEnvironment.getApplication(), false);
        // Clears the saved location so that the next test has to locate again.
        StatusBarUtils.AppPrefs.Companion.saveLocation(RuntimeEnvironment.getApplication(), "");
        BaseApplication.mWxApi = wxApi;
    }

    // Returns -1 while the list or its adapter is missing, so a wait on the count does not throw
    // before the page is built.
    private static int count(RecyclerView list) {
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    // Building MainActivity and tapping the tab starts location, and the city label shows the
    // fix's city once it arrives.
    private static MainActivity openLocalTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Clicks.click(main.findViewById(R.id.rl_strategies_normal));
        TextView city = main.findViewById(R.id.home_local_location_tv);
        Screens.idleUntil(() -> "杭州市".contentEquals(city.getText()));
        return main;
    }

    @Test
    public void theLocalTabAsksForTheGoodsNearTheFixAndShowsThem() throws Exception {
        MainActivity main = openLocalTab();

        Screens.idleUntil(() -> count(main.findViewById(R.id.choice_goods_recommend_list_rv)) == 2);

        assertEquals(2, count(main.findViewById(R.id.choice_goods_recommend_list_rv)));
        // The goods request is expected to carry the fix's latitude, longitude and city code.
        String asked = backend.requested("/v1_1_4/local/goods/list");
        assertTrue(asked, asked.contains("lat=30.27") && asked.contains("lon=120.15") && asked.contains("cityCode=0571"));
    }

    @Test
    public void theGroupBuyAreaOpenedAfterTheTabLocatesAgainAndShowsItsGoods() throws Exception {
        // The tab is opened first so that it has located, and the group-buy screen then locates
        // again itself.
        openLocalTab();
        Intent intent = Screens.startedBy(caller -> LocalLifeGroupActivity.startAction(caller, 9));
        LocalLifeGroupActivity group = Robolectric.buildActivity(LocalLifeGroupActivity.class, intent).setup().get();
        RecyclerView goods = group.findViewById(R.id.local_life_goods_conversion_list_ev);

        Screens.idleUntil(() -> count(goods) == 2);

        assertEquals(2, count(goods));
        // 9 is the area id passed to startAction, and it ends the goods path.
        assertTrue(backend.requested("/v1_1_4/activity/pintuan/goodsList/9").contains("lat=30.27"));
    }

    @Test
    public void theHelpPagesInviteSharesTheMiniProgramWithTheServedCover() throws Exception {
        // a 1x1 BMP: no byte above 0x7f, so it passes the stand-in's text answers unchanged
        backend.reply("/cover.bmp", new String(new byte[]{'B', 'M', 58, 0, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0,
                40, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 24, 0, 0, 0, 0, 0, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0x7f, 0}, StandardCharsets.US_ASCII));
        // The cover URL is the API base URL from the system property plus "cover.bmp", so the
        // image download reaches the Backend and is counted at the check further down.
        backend.reply("/v1_1_4/activity/boost/12/share/activity", "{\"code\":200,\"data\":{\"title\":\"Help me\",\"imgUrl\":\""
                + System.getProperty("api.base.url") + "cover.bmp\"}}");
        // the WeChat SDK's API as the app holds it, keeping what is sent to WeChat
        List<BaseReq> sent = new ArrayList<>();
        // The proxy records each sendReq request and answers true through sent.add, and every
        // other call is answered false.
        BaseApplication.mWxApi = (IWXAPI) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> "sendReq".equals(method.getName()) && sent.add((BaseReq) args[0]));
        // Help order 5, whose id must appear in the mini-program path.
        Intent intent = Screens.startedBy(caller -> HelpOrderDetailsActivity.startAction(caller, 5));
        HelpOrderDetailsActivity help = Robolectric.buildActivity(HelpOrderDetailsActivity.class, intent).setup().get();
        TextView invite = help.findViewById(R.id.invite_friend_help_tv);
        // The invite text is set only after the help order's details have loaded.
        Screens.idleUntil(() -> "邀请2人，解锁优惠！".contentEquals(invite.getText()));

        // The tap fetches the share info for activity 12, downloads its cover and then sends the
        // request to WeChat.
        Clicks.click(help.findViewById(R.id.invite_friend_help_rl));
        // Waits until the proxy has recorded a request and returns the first one.
        SendMessageToWX.Req req = (SendMessageToWX.Req) Screens.await(() -> sent.isEmpty() ? null : sent.get(0));

        assertNotNull("no request reached WeChat", req);
        // The cover is fetched exactly once for the share.
        assertEquals(1, backend.count("cover.bmp"));
        assertEquals("Help me", req.message.title);
        // The path starts with the inviteFriends page and id=5, and the rest of the query string
        // is not checked.
        assertTrue(((WXMiniProgramObject) req.message.mediaObject).path.startsWith("/subpackages/local/boost/inviteFriends/index?id=5&"));
    }
}
