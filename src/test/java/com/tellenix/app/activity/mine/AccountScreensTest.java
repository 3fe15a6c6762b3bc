/*
 * Opens the account screens from settings with intents their startAction methods build, answers
 * their calls by path through Backend and checks what each shows or sends. PolicyActivity must
 * take its title and WebView content from the agreement reply, or keep the given title when no
 * reply is set. AcountSafeActivity must ask for WeChat when it is not installed, and
 * ChangeNickNameActivity must post the new name and hand it back as its result. Tests wait for
 * replies with Screens.idleUntil.
 */
package com.tellenix.app.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.tellenix.app.R;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The settings' account screens: the agreement pages, account safety and the nickname editor,
 * opened with the extras their launchers give.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class AccountScreensTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void privacyPolicyShowsTheServersPageUnderItsName() throws Exception {
        // The "policy" type is fetched from the qmgsysxy path; remark becomes the title and
        // dictValue the page.
        backend.reply("/v1_1_4/dict/agreement/qmgsysxy",
                "{\"code\":200,\"message\":\"success\",\"data\":{\"dictValue\":\"<p>我们如何使用您的信息</p>\",\"remark\":\"隐私政策2024\"}}");
        PolicyActivity activity = Robolectric.buildActivity(PolicyActivity.class,
                Screens.startedBy(caller -> PolicyActivity.startAction(caller, "隐私政策", "policy"))).setup().get();
        TextView title = activity.findViewById(R.id.title_text);

        // The given title "隐私政策" is replaced only once the reply arrives, so the test waits for
        // the change.
        Screens.idleUntil(() -> "隐私政策2024".contentEquals(title.getText()));
        assertEquals("隐私政策2024", title.getText().toString());
        // The page HTML is loaded into the WebView through loadDataWithBaseURL.
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("我们如何使用您的信息"));
    }

    @Test
    public void accountSafetyAsksForWeChatWhenItIsNotInstalled() {
        AcountSafeActivity activity = Robolectric.buildActivity(AcountSafeActivity.class,
                Screens.startedBy(AcountSafeActivity::startAction)).setup().get();
        // No WeChat package is installed in the test environment, so the row offers authorisation.
        assertEquals("去授权", ((TextView) activity.findViewById(R.id.tv_wechat_login)).getText().toString());

        Clicks.click(activity.findViewById(R.id.rl_wechat));

        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewNicknameIsSavedAndHandedBack() throws Exception {
        backend.reply("/v1_1_4/user/updateUserInfo", "{\"code\":200,\"message\":\"success\"}");
        // The token is stored on the application before the screen is built.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
        Intent intent = Screens.startedBy(caller -> ChangeNickNameActivity.startAction(caller, "小希", 7));
        ChangeNickNameActivity activity = Robolectric.buildActivity(ChangeNickNameActivity.class, intent).setup().get();
        EditText name = activity.findViewById(R.id.et_nick_name);
        assertEquals("小希", name.getText().toString());

        name.setText("希希");
        // The title's right text saves the name.
        activity.findViewById(R.id.title_rightText).performClick();
        // The screen finishes only after the save reply, so waiting for it also waits for the
        // request.
        Screens.idleUntil(activity::isFinishing);

        assertTrue(backend.posted("v1_1_4/user/updateUserInfo").contains("\"nickname\":\"希希\""));
        // A saved name ends with result code 3 and the new name in the "name" extra.
        assertEquals(3, shadowOf(activity).getResultCode());
        assertEquals("希希", shadowOf(activity).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void anAgreementTheServerFailsKeepsTheGivenTitle() throws Exception {
        // The "rebateAgreement" type is fetched from rebate_agreement, a path given no reply here.
        PolicyActivity activity = Robolectric.buildActivity(PolicyActivity.class,
                Screens.startedBy(caller -> PolicyActivity.startAction(caller, "结算规则", "rebateAgreement"))).setup().get();
        // Waits for the request, then runs await's whole wait so any reply is handled before the
        // title is checked.
        Screens.idleUntil(() -> backend.count("v1_1_4/dict/agreement/rebate_agreement") == 1);
        Screens.await(() -> null);

        assertEquals("结算规则", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
    }
}
