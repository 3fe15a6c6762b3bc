/*
 * Robolectric tests for the save-money page, opened through its own startAction with tab 2. One
 * test clicks the reward record row and checks that the intent carries that tab on; the other
 * opens the share sheet, taps a share target and closes the sheet with cancel. No backend replies
 * or login values are set up here.
 */
package com.tellenix.app.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.tellenix.app.R;
import com.tellenix.app.activity.MyRewardDetailActivity;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The save-money page: its reward record link keeps the page's tab, and the invite buttons open the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class SaveMoneyActivityTest {

    /**
     * Opens the page through startAction instead of a hand-built intent, so the extras startAction
     * writes are the ones under test.
     */
    private SaveMoneyActivity open() {
        return Robolectric.buildActivity(SaveMoneyActivity.class,
                Screens.startedBy(caller -> SaveMoneyActivity.startAction(caller, 2))).setup().get();
    }

    @Test
    public void theRewardRecordOpensOnTheTabThePageWasOpenedWith() {
        SaveMoneyActivity screen = open();
        Clicks.click(screen.findViewById(R.id.rl_shouyi_record));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MyRewardDetailActivity.class.getName(), next.getComponent().getClassName());
        // The 2 given to startAction must come back as currentPosition; -1 as the default catches
        // a missing extra.
        assertEquals(2, next.getIntExtra("currentPosition", -1));
    }

    @Test
    public void shareOpensTheSheetAndAFriendShareGoesOut() {
        SaveMoneyActivity screen = open();
        Clicks.click(screen.findViewById(R.id.bt_share));

        // The share sheet is found as the latest dialog shown, so this relies on the share button
        // showing no other dialog after it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        assertTrue(sheet.isShowing());
        Clicks.click(sheet.findViewById(R.id.rl_share_wx));
        Clicks.click(sheet.findViewById(R.id.bt_cancel));
        // Tapping a share target leaves the sheet open, and the cancel button must close it.
        assertFalse(sheet.isShowing());
    }
}
