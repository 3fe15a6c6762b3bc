/*
 * Checks the recharge record tabs screen in two ways. The first test hosts the tabs fragment in a
 * bare FragmentActivity, clicks the third title in the indicator's CommonNavigator, and reads back
 * the ViewPager's page and the title colours. The second starts RechargeRecordActivity with type 1
 * and waits for the phone order the backend rule returns for the tel path. It then recreates the
 * activity and waits for the same row again, which shows the rebuilt tabs load their orders anew.
 */
package com.tellenix.app.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.tellenix.app.R;
import com.tellenix.app.activity.RechargeRecordActivity;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The recharge record tabs follow the pager and switch it through the MagicIndicator stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RechargeRecordTabsFragmentTest {

    /**
     * Answers requests on the paths given to reply with the bodies set there.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void clickingATitleTurnsThePagerAndColoursTheTitle() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RechargeRecordTabsFragment fragment = RechargeRecordTabsFragment.getNewInstance(0);
        // commitNow attaches the fragment and builds its view before returning, so getView() below
        // already holds the indicator and the pager.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        MagicIndicator indicator = fragment.getView().findViewById(R.id.recharge_tab_indicator);
        // The navigator is cast to CommonNavigator to reach its title container, whose children
        // are the tab titles in tab order.
        LinearLayout titles = ((CommonNavigator) indicator.getNavigator()).getTitleContainer();
        assertEquals(5, titles.getChildCount());
        titles.getChildAt(2).performClick();
        // The page change and the recolouring from the click run through the main looper, so the
        // looper is idled before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, ((ViewPager) fragment.getView().findViewById(R.id.recharge_tab_vp)).getCurrentItem());
        // Title 2 is now selected and shows color_333, while title 0 is no longer selected and
        // falls back to color_666.
        assertEquals(activity.getColor(R.color.color_333), ((TextView) titles.getChildAt(2)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.color_666), ((TextView) titles.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    @Config(shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
    public void thePhoneOrdersComeBackWhenTheRecordsScreenIsRecreated() throws Exception {
        backend.reply("/v1_1_4/recharge/order/tel", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[{\"name\":\"话费100元\","
                + "\"orderSn\":\"T1001\",\"telMobile\":\"13800001111\",\"status\":\"completed\",\"rechargePrice\":10000}]}}");
        // startAction(caller, 1) supplies the launching intent, and setup() then runs the activity
        // through create, start and resume.
        ActivityController<RechargeRecordActivity> screen = Robolectric.buildActivity(RechargeRecordActivity.class,
                Screens.startedBy(caller -> RechargeRecordActivity.startAction(caller, 1))).setup();
        Screens.await(() -> Screens.withText(screen.get().getWindow().getDecorView(), "充值号码：13800001111"));

        // recreate tears the activity down and builds a new one as a configuration change does.
        // screen.get() below is therefore the new instance, and its list has to load the order
        // again.
        screen.recreate();
        assertNotNull(Screens.await(() -> Screens.withText(screen.get().getWindow().getDecorView(), "充值号码：13800001111")));
    }
}
