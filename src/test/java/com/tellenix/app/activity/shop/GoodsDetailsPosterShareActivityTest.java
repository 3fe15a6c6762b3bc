/*
 * Robolectric test that opens the goods poster share screen through its startAction launcher and
 * taps the rl_share_wx row at once, checking that tapping share with no poster loaded leaves the
 * activity running.
 */
package com.tellenix.app.activity.shop;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.tellenix.app.R;
import com.tellenix.app.StartExample;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The goods poster share screen the share sheet opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class GoodsDetailsPosterShareActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void sharingBeforeAnyPosterHasLoadedKeepsTheScreenOpen() throws Exception {
        Activity screen = StartExample.start(Screens.startedBy(caller ->
                GoodsDetailsPosterShareActivity.startAction(caller, "INV1", "goods/1", "nine")));
        // The tap comes straight after start, before any poster has been loaded, so this exercises
        // the share path with nothing to share yet.
        Clicks.click(screen.findViewById(R.id.rl_share_wx));
        assertFalse(screen.isFinishing());
    }
}
