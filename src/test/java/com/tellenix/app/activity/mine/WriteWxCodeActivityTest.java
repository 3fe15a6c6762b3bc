/*
 * Robolectric test of the WeChat id flow. It hosts the mine tab with a logged-in user whose info
 * the Backend rule supplies without a WeChat id, taps the tab's bind prompt, then builds the
 * WeChat id screen from the captured intent. It saves an id, and checks the posted body and that
 * the tab's bind panel is hidden afterwards.
 */
package com.tellenix.app.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tellenix.app.R;
import com.tellenix.app.fragment.MineFragment;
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

/**
 * The mine tab asks a user without a WeChat id to bind one; the WeChat id screen saves it and the
 * tab drops its bind panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class WriteWxCodeActivityTest {

    @Rule
    public final Backend backend = new Backend("mine");

    @Test
    public void theMineTabsBindPanelOpensTheScreenWhichSavesTheId() throws Exception {
        // The reply is set up front because saving posts to updateUserInfo.
        backend.reply("/v1_1_4/user/updateUserInfo", "{\"code\":200,\"message\":\"success\"}");
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", true);
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        TextView name = mine.getView().findViewById(R.id.tv_name);
        // Waits for the user info to arrive, which also settles whether the bind panel is shown.
        Screens.idleUntil(() -> "小希".contentEquals(name.getText()));
        View bindPanel = mine.getView().findViewById(R.id.write_wx_rl);
        assertEquals(View.VISIBLE, bindPanel.getVisibility());
        // Drops any activity started during setup, so the next read returns the one started by the
        // bind tap.
        shadowOf(host).getNextStartedActivity();

        Clicks.click(mine.getView().findViewById(R.id.now_bind_wx_tv));
        Intent toWx = shadowOf(host).getNextStartedActivity();
        assertEquals(WriteWxCodeActivity.class.getName(), toWx.getComponent().getClassName());
        // A user without a WeChat id is sent an empty wechatId extra, not a missing one.
        assertEquals("", toWx.getStringExtra("wechatId"));

        WriteWxCodeActivity wx = Robolectric.buildActivity(WriteWxCodeActivity.class, toWx).setup().get();
        ((EditText) wx.findViewById(R.id.wxCodeEt)).setText(" wx-77 ");
        // The id was typed with spaces around it; the posted body checked below holds it trimmed
        // to wx-77.
        wx.findViewById(R.id.title_rightText).performClick();
        // The screen finishes only after saving, so this waits for the server's answer to be
        // handled.
        Screens.idleUntil(wx::isFinishing);

        assertTrue(backend.posted("v1_1_4/user/updateUserInfo").contains("\"wechatId\":\"wx-77\""));
        assertTrue(wx.isFinishing());
        // Lets the mine tab react once the WeChat screen is done. bindPanel is the view found
        // earlier, so the check is on that same tab.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bindPanel.getVisibility());
    }
}
