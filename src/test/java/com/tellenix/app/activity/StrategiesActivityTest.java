/*
 * Tests the business school screen and the strategies fragment against canned replies. The
 * activity test lists one article from the course reply and clicks it. The fragment tests host
 * StrategiesFragment in TabHostActivity with no login stored, then click the share icon or the
 * share and material tabs. Each tab click is checked by the pager's index and by the backend
 * receiving that tab's list request.
 */
package com.tellenix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.tellenix.app.R;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.strategies.BusinessSchoolDetailActivity;
import com.tellenix.app.fragment.StrategiesFragment;
import com.tellenix.app.fragment.TabHostActivity;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The business school: its articles are listed and an article opens its page; sharing the
 * strategies asks a logged-out user to log in first; the share and material tabs open their pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class StrategiesActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listsTheArticlesAndAnArticleOpensItsPage() throws Exception {
        // One page holding one html article; its id 77 is what the detail intent must carry.
        backend.reply("/v1_1_4/markting/course", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[{\"id\":77,\"type\":\"html\","
                + "\"title\":\"新手必读\",\"createTime\":\"2026-01-02 10:30:00\"}]}}");
        StrategiesActivity activity = Robolectric.buildActivity(StrategiesActivity.class,
                Screens.startedBy(caller -> StrategiesActivity.startAction(caller, 0))).setup().get();
        ListView list = activity.findViewById(R.id.lv_school);

        assertNotNull(Screens.await(() -> Screens.withText(list, "新手必读")));
        // performItemClick on row 0 fires the list's item listener as a tap would; the row exists
        // because the title was already found in the list.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusinessSchoolDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(77, opened.getIntExtra("id", -1));
    }

    @Test
    public void sharingAsksALoggedOutUserToLogIn() {
        // The fragment is hosted in a bare activity and no login is stored, so the share icon must
        // lead to the login screen.
        StrategiesFragment fragment = new StrategiesFragment();
        TabHostActivity host = TabHostActivity.host(fragment);

        Clicks.click(fragment.getView().findViewById(R.id.iv_share));
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theShareAndMaterialTabsOpenTheirPages() throws Exception {
        StrategiesFragment fragment = new StrategiesFragment();
        TabHostActivity.host(fragment);
        // The fragment is marked visible before the tabs are clicked, as a tab host does when it
        // shows it.
        fragment.setUserVisibleHint(true);
        ViewPager pager = fragment.getView().findViewById(R.id.vp_source_material);

        Clicks.click(fragment.getView().findViewById(R.id.rl_share));
        // The share tab is pager index 1 and its page asks for the hot share list; the material
        // tab below is index 2 and asks for the material list.
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(Screens.await(() -> backend.requested("/v1_1_4/markting/hotShare/list")));

        Clicks.click(fragment.getView().findViewById(R.id.rl_source_material));
        assertEquals(2, pager.getCurrentItem());
        assertNotNull(Screens.await(() -> backend.requested("/v1_1_4/markting/material/list")));
    }
}
