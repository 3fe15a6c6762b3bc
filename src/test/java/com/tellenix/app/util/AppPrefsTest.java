package com.tellenix.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tellenix.app.util.StatusBarUtils.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the login and "mine" screens store comes back through the forms the other screens use:
 * AppPrefs.Companion, AppPrefs.companion, AppPrefs.INSTANCE and StatusBarUtils.ApiParams.
 */
@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

    @Test
    public void keepsAndReturnsTheUsersValues() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(FormatUtils.hasMembership(context));

        // GetCodeActivity and MineFragment store these after a login.
        SpUtils.putValue(context, "token", "t-42");
        SpUtils.putValue(context, "invitationCode", "INV7");
        SpUtils.putValue(context, "vip_level", 2);

        assertEquals("t-42", StatusBarUtils.ApiParams.instance.getToken(context));
        assertEquals("t-42", AppPrefs.companion.getRequestParam(context));
        assertEquals("INV7", AppPrefs.Companion.getInviteCode(context));
        assertEquals(2, AppPrefs.INSTANCE.getWithdrawTimes(context));
        assertTrue(FormatUtils.hasMembership(context));

        // PermissionRequester saves the fix, HelpOrderDetailsActivity reads it back.
        AppPrefs.Companion.saveLocation(context, "{\"latitude\":30.25}");
        assertEquals("{\"latitude\":30.25}", AppPrefs.companion.getLocationJson(context));
    }
}
