/*
 * Drives the recharge center by storing login and membership flags in shared preferences, building
 * the screen, clicking its views and reading the intent each click started. Each test stores its
 * flags before setup, because the screen reads them while it is created. The tap helper pairs one
 * click with one read of the next started activity.
 */
package com.tellenix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tellenix.app.R;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.activity.shop.RechargeOilPhoneH5Activity;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The recharge center: a logged-in user reaches the phone top-up page, and the banner offers
 * membership only to a user without it; recharging asks a logged-out user to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeCenterActivityTest {

    /**
     * Clicks the view and returns the next intent the activity started, or null when the click
     * started none; reading it consumes it, so a later tap sees only its own intent.
     */
    private static Intent tap(RechargeCenterActivity activity, int id) {
        Clicks.click(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aLoggedInUserTopsUpThePhoneAndIsOfferedMembership() {
        // The flag must be stored before the activity is built, since the screen reads it during
        // setup.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", true);
        RechargeCenterActivity activity = Robolectric.buildActivity(RechargeCenterActivity.class).setup().get();

        Intent phone = tap(activity, R.id.rl_tel_recharge);
        assertEquals(RechargeOilPhoneH5Activity.class.getName(), phone.getComponent().getClassName());
        // The phone kind is passed to the top-up page as this route fragment in the type extra.
        assertEquals("#/ttz?type=tel", phone.getStringExtra("type"));
        assertEquals(OpenVipActivity.class.getName(), tap(activity, R.id.iv_icon).getComponent().getClassName());
    }

    @Test
    public void aMembersBannerOpensNothingAndALoggedOutUserMustLogIn() {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "vip_level", 2);
        RechargeCenterActivity activity = Robolectric.buildActivity(RechargeCenterActivity.class).setup().get();

        // No login flag is stored in this test, so with vip_level 2 the banner starts nothing, and
        // recharging oil leads to the login screen.
        assertNull(tap(activity, R.id.iv_icon));
        assertEquals(LoginActivity.class.getName(), tap(activity, R.id.rl_oil_recharge).getComponent().getClassName());
    }
}
