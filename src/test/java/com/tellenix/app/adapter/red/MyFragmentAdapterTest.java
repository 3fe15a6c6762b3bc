/*
 * Opens the exchange-and-group screen through its own startAction with tab index 1, then reads its
 * TabLayout, ViewPager and fragment manager to check the two page titles, the selected page and
 * which page fragment is resumed.
 */
package com.tellenix.app.adapter.red;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tellenix.app.R;
import com.tellenix.app.activity.mine.ConversionAndGroupActivity;
import com.tellenix.app.fragment.local.XiDouConversionOrderListFragment;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The pages of 我的兑换, opened on its second tab as the local order confirmation opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class MyFragmentAdapterTest {
    /**
     * Active for the test, so the screen's network calls at startup are answered by the test
     * backend.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void thePagesCarryTheirTitlesAndTheAskedTabIsShown() {
        // Screens.startedBy runs startAction against a caller and hands back the intent it
        // started, so the activity is built from exactly the extras startAction puts in.
        ConversionAndGroupActivity activity = Robolectric.buildActivity(ConversionAndGroupActivity.class,
                Screens.startedBy(caller -> ConversionAndGroupActivity.startAction(caller, 1))).setup().get();
        ViewPager pager = activity.findViewById(R.id.conversion_and_group_vp);
        TabLayout tabs = activity.findViewById(R.id.conversion_and_group_tl);

        assertEquals(2, tabs.getTabCount());
        assertEquals("兑换订单", tabs.getTabAt(0).getText().toString());
        assertEquals("惠圈热购", tabs.getTabAt(1).getText().toString());
        // Index 1 comes from the argument given to startAction, not the pager's default of 0.
        assertEquals(1, pager.getCurrentItem());
        // Of all fragments held by the support manager, the first one in the resumed state must be
        // XiDouConversionOrderListFragment; pager pages that are off screen are not resumed, so
        // they are not picked.
        assertEquals(XiDouConversionOrderListFragment.class, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.isResumed()).findFirst().get().getClass());
    }
}
