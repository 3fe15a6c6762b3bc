/*
 * Drives the login screens under Robolectric with a Backend rule that answers each Retrofit call
 * by path and records each request, and with ShadowRetrofitPlatform installed. setUp collects
 * every "login_san_ren" broadcast into loggedIn and gives default user status and user info
 * answers, which a test can replace by replying again to the same path. Each test types into views
 * or clicks through Clicks, then polls with Screens.await or Screens.idleUntil until the
 * asynchronous reply shows up as a toast, a stored token, a broadcast or the next started
 * activity. One test skips Backend and runs its own MockWebServer, clearing RetrofitClient's
 * cached clients so its address is used.
 */
package com.tellenix.app.activity.login;

import com.tellenix.app.testing.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.netUtil.RetrofitClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Login against the backend stand-in: the phone number goes from LoginActivity to GetCodeActivity once
 * the policy is ticked, the SMS code logs in, and PasswordLoginActivity logs in with a password. A
 * finished login stores the token and sends the local broadcast "login_san_ren".
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class LoginScreensTest {
    /**
     * A JUnit rule field, so each test method gets its own Backend with its own replies and
     * request log.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * A non-empty list is the tests' sign that a login finished; the instance is new for each test
     * method, so it starts empty every time.
     */
    private final List<Intent> loggedIn = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The receiver is registered on the application context before any activity is built, so a
        // broadcast sent by whichever login screen finishes first is not missed.
        Context app = RuntimeEnvironment.getApplication();
        LocalBroadcastUtils.registerLocalReceiver(app, "login_san_ren", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loggedIn.add(intent);
            }
        });
        // The default status reports both area code and invitation code as present; the area test
        // replaces it with both false, which changes the screen opened after the SMS login.
        backend.reply("/v1_1_4/user/status", "{\"code\":200,\"data\":{\"haveAreaCode\":true,\"haveInvCode\":true}}");
        backend.reply("/v1_1_4/user/userInfo", "{\"code\":200,\"data\":{\"vipLevel\":0}}");
    }

    @Test
    public void thePhoneNumberGoesOnOnlyOnceThePolicyIsTicked() {
        // Built without extras, as the policy checks below do not depend on how the screen was
        // started.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13812345678");

        // With the policy not yet ticked, the next button only shows the policy toast and starts
        // nothing.
        Clicks.click(activity.findViewById(R.id.bt_next_step));
        assertEquals("请先同意用户隐私协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Ticking the policy first is what lets the same next click go on to GetCodeActivity.
        Clicks.click(activity.findViewById(R.id.agree_policy_btn_tv));
        Clicks.click(activity.findViewById(R.id.bt_next_step));
        // getNextStartedActivity takes the intent off the shadow's queue, so each started activity
        // is seen once.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GetCodeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("13812345678", started.getStringExtra("phoneNum"));
    }

    @Test
    public void theLoginScreensShowNoErrorOrPlaceholderBeforeAnythingIsTyped() {
        // The intent comes from LoginActivity.startAction through Screens.startedBy, so the screen
        // gets the extras its own launcher puts in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, Screens.startedBy(LoginActivity::startAction)).setup().get();
        View screen = login.getWindow().getDecorView();
        // Screens.withText gives null when no view shows the word; passing the word as the message
        // names the text that did appear.
        for (String word : new String[]{"手机号错误", "agreement", "类型"}) {
            assertNull(word, Screens.withText(screen, word));
        }

        // The policy tick made here still holds at the next-step click further down, which is why
        // that click opens GetCodeActivity.
        Clicks.click(login.findViewById(R.id.agree_policy_btn_tv));
        Clicks.click(login.findViewById(R.id.pwd_login_tv));
        // The password screen is built from the very intent the login screen started.
        PasswordLoginActivity password = Robolectric.buildActivity(PasswordLoginActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertNull(Screens.withText(password.getWindow().getDecorView(), "密码错误"));

        ((EditText) login.findViewById(R.id.et_phone)).setText("13812345678");
        // The phone number is typed only now, after the password screen was checked, so this click
        // opens the code screen with it.
        Clicks.click(login.findViewById(R.id.bt_next_step));
        GetCodeActivity code = Robolectric.buildActivity(GetCodeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertNull(Screens.withText(code.getWindow().getDecorView(), "验证码错误"));
    }

    @Test
    public void theSmsCodeLogsIn() throws Exception {
        // Both the code request and the SMS login are answered as successes.
        backend.reply("/v1_1_4/login/sendSmsCode", "{\"code\":200}");
        backend.reply("/v1_1_4/login/sms", "{\"code\":200,\"data\":{\"token\":\"tk-sms\",\"wechatBinding\":true}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetCodeActivity.class)
                .putExtra("phoneNum", "13812345678").putExtra("isBoundPhone", false);
        // Building the screen is enough to send the code request; no click is needed.
        GetCodeActivity activity = Robolectric.buildActivity(GetCodeActivity.class, intent).setup().get();
        // Polls until Backend has logged a first request, which must be the code request and not
        // the login.
        assertNotNull(Screens.await(() -> backend.requests().isEmpty() ? null : backend.requests().get(0)));
        assertEquals("/v1_1_4/login/sendSmsCode", backend.requests().get(0).path);

        ((EditText) activity.findViewById(R.id.et_input_code)).getText().append("123456");

        // Appending six digits starts the login with no button press; the test then waits for the
        // login broadcast.
        assertNotNull(Screens.await(() -> loggedIn.isEmpty() ? null : loggedIn.get(0)));
        // The token from the SMS reply, "tk-sms", is what was stored under "token".
        assertEquals("tk-sms", SpUtils.getValue(activity, "token", ""));
        // The login request carries the typed code as a JSON string field.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("/v1_1_4/login/sms") && r.body.contains("\"code\":\"123456\"")));
    }

    @Test
    public void aCodeRequestRefusedWithAnErrorStatusShowsTheServersMessage() throws Exception {
        // The 400 HTTP status checks that the message in an error body still reaches the user.
        MockWebServer refusing = new MockWebServer();
        refusing.enqueue(new MockResponse().setResponseCode(400).setBody("{\"code\":400,\"message\":\"发送过于频繁\"}"));
        // Port 0 lets the system pick a free loopback port.
        refusing.start(InetAddress.getLoopbackAddress(), 0);
        // The base URL goes through the "api.base.url" system property, read by RetrofitClient
        // when it builds a client.
        System.setProperty("api.base.url", refusing.url("/").toString());
        // RetrofitClient keeps built clients in the static SparseArray "instances"; clearing it
        // forces a new client with the address set above instead of one built earlier.
        Field instances = RetrofitClient.class.getDeclaredField("instances");
        instances.setAccessible(true);
        ((SparseArray<?>) instances.get(null)).clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetCodeActivity.class)
                .putExtra("phoneNum", "13812345678").putExtra("isBoundPhone", false);

        // setup alone sends the code request to the refusing server.
        Robolectric.buildActivity(GetCodeActivity.class, intent).setup();

        // Each poll compares the latest toast and gives back the text only when it is the server's
        // message.
        assertEquals("发送过于频繁", Screens.await(() -> "发送过于频繁".equals(ShadowToast.getTextOfLatestToast()) ? "发送过于频繁" : null));
        refusing.shutdown();
    }

    @Test
    public void theSmsCodeOfAnAccountWithoutAreaOpensOnlyTheAreaChoice() throws Exception {
        backend.reply("/v1_1_4/login/sendSmsCode", "{\"code\":200}");
        backend.reply("/v1_1_4/login/sms", "{\"code\":200,\"data\":{\"token\":\"tk-sms\",\"wechatBinding\":true}}");
        // Status now reports neither area code nor invitation code.
        backend.reply("/v1_1_4/user/status", "{\"code\":200,\"data\":{\"haveAreaCode\":false,\"haveInvCode\":false}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetCodeActivity.class)
                .putExtra("phoneNum", "13812345678").putExtra("isBoundPhone", false);
        GetCodeActivity activity = Robolectric.buildActivity(GetCodeActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.et_input_code)).getText().append("123456");

        // Waits until the login opens a screen; because that intent is taken off the queue, the
        // check below proves no second screen was started after it.
        Intent next = Screens.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(SelectBindAreaActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void thePasswordLogsInAndOpensTheHome() throws Exception {
        // The password login is answered with token "tk-psw".
        backend.reply("/v1_1_4/login/psw", "{\"code\":200,\"data\":{\"token\":\"tk-psw\",\"wechatBinding\":true}}");
        PasswordLoginActivity activity = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.inputPhoneEt)).setText("13812345678");
        ((EditText) activity.findViewById(R.id.inputPasswordEt)).setText("secret1");

        // The login button sends phone and password; success is seen in the broadcast, the token
        // and the home screen.
        Clicks.click(activity.findViewById(R.id.pwdLoginTv));

        assertNotNull(Screens.await(() -> loggedIn.isEmpty() ? null : loggedIn.get(0)));
        assertEquals("tk-psw", SpUtils.getValue(activity, "token", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedPasswordShowsTheServersMessageAndLogsNothingIn() throws Exception {
        // The error is in the JSON code field, 500, with the message the toast must show.
        backend.reply("/v1_1_4/login/psw", "{\"code\":500,\"message\":\"密码错误\"}");
        PasswordLoginActivity activity = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.inputPhoneEt)).setText("13812345678");
        ((EditText) activity.findViewById(R.id.inputPasswordEt)).setText("wrong-1");

        Clicks.click(activity.findViewById(R.id.pwdLoginTv));

        assertEquals("密码错误", Screens.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()) ? "密码错误" : null));
        // A refused login sends no broadcast, leaves "token" at its empty default and opens no
        // screen.
        assertTrue(loggedIn.isEmpty());
        assertEquals("", SpUtils.getValue(activity, "token", ""));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theKeyboardsDoneKeyWaitsForThePolicyAndAMobileNumber() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.et_phone);
        // Five digits, which is not a valid mobile number.
        phone.setText("12345");

        // The keyboard's done key runs the same checks as the next button, the policy first, so
        // the policy toast wins over the bad number.
        phone.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请先同意用户隐私协议", ShadowToast.getTextOfLatestToast());
        Clicks.click(activity.findViewById(R.id.agree_policy_btn_tv));
        // With the policy ticked, the done key reaches the number check and shows its toast
        // instead.
        phone.onEditorAction(EditorInfo.IME_ACTION_DONE);

        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Neither press of done started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
