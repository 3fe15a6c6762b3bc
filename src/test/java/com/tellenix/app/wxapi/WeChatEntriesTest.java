/*
 * Drives WXPayEntryActivity and WXEntryActivity with intents shaped like WeChat's replies and
 * checks what each screen does with a payment or login result. fromWeChat packs a BaseResp into
 * the extras together with the message fields and checksum the SDK reads. listen collects local
 * broadcasts, and the Backend rule answers HTTP paths with canned JSON and records the requests it
 * gets. ShadowRetrofitPlatform is installed as a shadow for every test. The login tests wait for
 * their outcome through Screens.await rather than asserting right after setup.
 */
package com.tellenix.app.wxapi;

import com.tellenix.app.testing.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.shop.MyOrderActivity;
import com.tellenix.app.activity.shop.PaySuccessActivity;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The WeChat callback screens, started with the intent the WeChat app sends back (a response bundle
 * with the SDK's message checksum): a paid goods order refreshes the orders and opens the pay-success
 * screen, a cancelled one opens the unpaid orders, a granted login logs in, and a refused login check
 * opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class WeChatEntriesTest {
    /**
     * A JUnit rule, so it is set up and torn down around each test; replies must be registered
     * before the screen under test is built.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * resp.toBundle writes the response's fields into the bundle, and the extras added below make
     * the intent look as if it came from the WeChat app.
     */
    private static Intent fromWeChat(Class<?> entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=test";
        int sdkVersion = 0x27000D00;
        // The checksum is computed from the same content, SDK version and package that the extras
        // carry, so changing one of those values without the others makes the checksum disagree
        // with the extras.
        return new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
    }

    /**
     * The receiver is registered through LocalBroadcastUtils and is not unregistered here; the
     * returned list fills in as broadcasts with the action arrive.
     */
    private static List<String> listen(String action) {
        List<String> heard = new ArrayList<>();
        LocalBroadcastUtils.registerLocalReceiver(RuntimeEnvironment.getApplication(), action, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        });
        return heard;
    }

    /**
     * extData carries the order kind the pay screen reads back, passed on as the "type" extra in
     * the paid case; prepayId is fixed because no test checks it.
     */
    private static PayResp pay(int errCode, String extData) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = extData;
        resp.prepayId = "wx-prepay-1";
        return resp;
    }

    /** WeChat's answer to a login the user granted, with its one-time code. */
    private static SendAuth.Resp grantedLogin() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-1";
        resp.state = "diandi_wx_login";
        return resp;
    }

    @Test
    public void aPaidGoodsOrderRefreshesTheOrdersAndShowsPaySuccess() {
        // Registered before the entry screen is built, so a broadcast sent during setup is still
        // heard.
        List<String> heard = listen("fresh_order");

        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                fromWeChat(WXPayEntryActivity.class, pay(BaseResp.ErrCode.ERR_OK, "goods"))).setup().get();

        // Exactly one fresh_order broadcast: a second one would also fail the test.
        assertEquals(1, heard.size());
        Intent started = shadowOf(entry).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("goods", started.getStringExtra("type"));
        // The entry screen finishes itself after starting the next screen.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aCancelledGoodsPaymentOpensTheUnpaidOrders() {
        List<String> heard = listen("fresh_order");

        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                fromWeChat(WXPayEntryActivity.class, pay(BaseResp.ErrCode.ERR_USER_CANCEL, "goods"))).setup().get();

        // A cancelled payment sends no fresh_order broadcast.
        assertTrue(heard.isEmpty());
        Intent started = shadowOf(entry).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), started.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of passing as 0.
        assertEquals(1, started.getIntExtra("currentPosition", -1));
    }

    @Test
    public void aGrantedWeChatLoginLogsIn() throws Exception {
        // Two replies: the code exchange that returns the token, then the status check that must
        // succeed before login completes.
        backend.reply("/v1_1_4/oauth2/app/wx", "{\"code\":200,\"data\":{\"token\":\"tk-wx\"}}");
        backend.reply("/v1_1_4/user/status", "{\"code\":200,\"data\":{\"haveAreaCode\":true,\"haveInvCode\":true}}");
        List<String> heard = listen("login_san_ren");
        Robolectric.buildActivity(LoginActivity.class).setup();

        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, grantedLogin())).setup();

        // The supplier stays null until login_san_ren is heard, so a non-null result means the
        // login broadcast was sent.
        assertNotNull(Screens.await(() -> heard.isEmpty() ? null : heard.get(0)));
        assertEquals("tk-wx", SpUtils.getValue(RuntimeEnvironment.getApplication(), "token", ""));
        // The first recorded request is the code exchange, and its body must carry the code from
        // the WeChat response.
        assertTrue(backend.requests().get(0).body.contains("wx-code-1"));
    }

    @Test
    public void aRefusedLoginCheckOpensTheLoginScreen() throws Exception {
        backend.reply("/v1_1_4/oauth2/app/wx", "{\"code\":200,\"data\":{\"token\":\"tk-wx\"}}");
        // The status check answers code 500, so the login is refused even though the exchange
        // returned a token.
        backend.reply("/v1_1_4/user/status", "{\"code\":500,\"message\":\"账号异常\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, grantedLogin())).setup().get();

        assertNotNull(Screens.await(() -> entry.isFinishing() ? entry : null));
        // The login screen is recorded as started from the LoginActivity built before the
        // callback, not from the entry screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The default "" comes back, so the token from the exchange reply was not kept.
        assertEquals("", SpUtils.getValue(RuntimeEnvironment.getApplication(), "token", ""));
    }

    @Test
    public void aFailedPaymentClosesTheCallbackScreen() {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                fromWeChat(WXPayEntryActivity.class, pay(BaseResp.ErrCode.ERR_COMM, "goods"))).setup().get();

        // ERR_COMM is neither success nor cancel; the screen only has to close.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aFailedWeChatLoginClosesTheCallbackScreen() throws Exception {

        // No reply is registered on the backend in this test, yet the callback screen must still
        // finish.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, grantedLogin())).setup().get();

        assertNotNull(Screens.await(() -> entry.isFinishing() ? entry : null));
    }
}
