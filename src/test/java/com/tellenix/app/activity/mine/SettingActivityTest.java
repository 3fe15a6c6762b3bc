/*
 * Robolectric tests that reach the settings screen as a user would. A login flag and token go into
 * shared preferences, the mine tab is hosted in an activity, and each activity it starts is read
 * off the shadow and then built from that captured intent. The Backend rule, built with "mine",
 * answers the app's requests and records them, so the tests check both what the screens show and
 * what was sent. Answers the tests don't set with reply() come from the rule itself, such as the
 * name 小希 in the second test.
 */
package com.tellenix.app.activity.mine;

import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.fragment.MineFragment;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Settings, opened from the mine tab's name: the account as the server has it, and logging out,
 * which forgets the login and goes back to the main screen; a nickname edited from it shows there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class SettingActivityTest {

    /**
     * JUnit makes a new test instance for each test, so canned replies and recorded requests never
     * carry over from one test to the next.
     */
    @Rule
    public final Backend backend = new Backend("mine");

    @Test
    public void showsTheAccountAndLoggingOutForgetsTheLogin() throws Exception {
        // Both the login flag and a token are stored before any screen is built, so the mine tab
        // starts logged in; the last assertion checks that logout clears this.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", true);
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
        // AboutUsActivity only hosts MineFragment here, so that the fragment's clicks start
        // activities through a shadowed activity the test can read.
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        // commitNow attaches the fragment synchronously, so getView() is not null on the following
        // lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // Runs the work the fragment posted while starting, so it can't overwrite the name set on
        // the next line.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) mine.getView().findViewById(R.id.tv_name)).setText("小希");
        // getNextStartedActivity pops from a queue; this drops whatever was started during setup,
        // so the next call returns the activity started by the tap.
        shadowOf(host).getNextStartedActivity();
        Clicks.click(mine.getView().findViewById(R.id.tv_name));
        Intent toSettings = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), toSettings.getComponent().getClassName());

        // Built from the captured intent, so settings gets exactly the extras the mine tab sent.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, toSettings).setup().get();
        // The account arrives asynchronously, so the test waits until some view in the settings
        // window shows the name.
        assertNotNull(Screens.await(() -> Screens.withText(settings.getWindow().getDecorView(), "小希")));
        assertEquals("设置密码", ((TextView) settings.findViewById(R.id.setting_password_tv)).getText().toString());

        Clicks.click(settings.findViewById(R.id.bt_logout));
        // Waits until the settings screen has started another activity after logout.
        Intent toMain = Screens.await(() -> shadowOf(settings).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The first recorded request whose path begins with the logout path must be a POST; get()
        // fails the test if no such request was sent.
        assertEquals("POST", backend.requests().stream().filter(r -> r.path.startsWith("/v1_1_4/login/logout")).findFirst().get().method);
        assertFalse(UserManager.getInstance().isLogin(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aNicknameEditedFromSettingsShowsThere() throws Exception {
        // Only a token is stored here, because settings is opened directly rather than from the
        // mine tab.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
        backend.reply("/v1_1_4/user/updateUserInfo", "{\"code\":200,\"message\":\"success\"}");
        // startedBy captures the intent that SettingActivity.startAction builds, so the screen
        // opens with the same extras as in the app.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, Screens.startedBy(SettingActivity::startAction)).setup().get();
        TextView shown = settings.findViewById(R.id.tv_user_name);
        // Waits for the rule's user info to fill in the name before going further.
        Screens.idleUntil(() -> "小希".contentEquals(shown.getText()));
        Clicks.click(settings.findViewById(R.id.rl_nick_name));
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        Clicks.click(info.findViewById(R.id.rl_nick_name));
        ChangeNickNameActivity edit = Robolectric.buildActivity(ChangeNickNameActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();

        // The next user info reply carries the new nickname. It is set before saving so that the
        // settings screen shows 希希 when it asks again.
        backend.reply("/v1_1_4/user/userInfo", "{\"code\":200,\"message\":\"success\",\"data\":{\"nickname\":\"希希\",\"mobile\":\"13912345678\"}}");
        ((EditText) edit.findViewById(R.id.et_nick_name)).setText("希希");
        // The title bar's right text acts as the save button.
        edit.findViewById(R.id.title_rightText).performClick();
        // shown belongs to the settings screen built earlier, so this waits for that screen itself
        // to redraw the edited name.
        Screens.idleUntil(() -> "希希".contentEquals(shown.getText()));

        assertEquals("希希", shown.getText().toString());
    }
}
