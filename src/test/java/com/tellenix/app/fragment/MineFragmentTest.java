/*
 * Drives the real main screen into its mine tab, using a stubbed user-info reply and a saved
 * login, then checks what the tab shows. It finds the tab's fragment through the activity's
 * fragment manager and waits for the nickname to appear. It then collects the text of every
 * visible TextView and expects none of it to look like layout filler. It also expects the
 * member-only and WeChat-related views to be hidden. The @After step restores the login values so
 * later tests start logged out.
 */
package com.tellenix.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The mine tab as the main screen opens it, for a logged-in user who is no member and has a WeChat id. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class MineFragmentTest {
    /**
     * JUnit builds a new instance of this class for each test method, so each test gets its own
     * rule and its own replies.
     */
    @Rule
    public final Backend backend = new Backend();

    @After
    public void loggedOut() {
        // Runs after every test, even a failing one, so the stored login never carries into
        // another test.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", false);
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "");
    }

    @Test
    public void aUserWhoIsNoMemberSeesNoPlaceholderNorTheMembersViews() throws Exception {
        backend.reply("/v1_1_4/user/userInfo", "{\"code\":200,\"data\":{\"nickname\":\"小希\",\"wechatId\":\"wx-1\",\"invitationCode\":\"AB12\","
                + "\"vipLevel\":0,\"popularizeVip\":false}}");
        // Stored before the activity is built, so the screen starts in a logged-in state with
        // token t-9.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", true);
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Clicks.click(main.findViewById(R.id.rl_mine));
        View mine = null;
        // Scans every fragment the activity holds; if no MineFragment was added, mine stays null
        // and the tv_name lookup below throws a NullPointerException.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = fragment.getView();
            }
        }
        TextView name = mine.findViewById(R.id.tv_name);
        // The nickname only arrives with the stubbed reply, so waiting for it means the reply has
        // been applied before anything is checked.
        Screens.idleUntil(() -> "小希".contentEquals(name.getText()));

        List<String> placeholders = new ArrayList<>();
        shownTexts(mine, placeholders);
        // Keeps only texts containing one of the listed words or three lower-case letters in a
        // row; real data passes, e.g. "wx-1" has only two letters and "AB12" is upper case.
        placeholders.removeIf(text -> !text.matches(".*(金额|数量|类型|标题|错误|[a-z]{3,}).*"));
        // Comparing with an empty list rather than asserting emptiness makes a failure print the
        // leftover texts.
        assertEquals(new ArrayList<String>(), placeholders);
        assertFalse(mine.findViewById(R.id.mine_vip_logo_iv).isShown());
        assertFalse(mine.findViewById(R.id.wx_font_tip_tv).isShown());
        // the panels the code hides take their views with them
        assertFalse(mine.findViewById(R.id.now_bind_wx_tv).isShown());
        assertFalse(mine.findViewById(R.id.consumer_amount_tv).isShown());
        assertFalse(mine.findViewById(R.id.update_progress_cpv).isShown());
    }

    /**
     * Walks the tree depth first, adding texts in the order the layout nests its views.
     */
    private static void shownTexts(View view, List<String> texts) {
        // isShown also checks every ancestor, so returning here cuts off the whole subtree of a
        // hidden group.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
