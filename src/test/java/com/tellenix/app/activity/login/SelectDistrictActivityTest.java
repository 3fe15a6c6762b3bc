/*
 * Checks two things on SelectDistrictActivity. The settings prompt from checkShouldShowPermission
 * must show only its message and two buttons, and its positive button must open this app's details
 * settings and close the dialog. The district list loads from the area/third reply, and a search
 * whose reply is an empty list must leave no district row. Backend answers by path; the search
 * test waits with Screens.idleUntil for both the second request and the row's removal.
 */
package com.tellenix.app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tellenix.app.R;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The settings prompt is built through DialogBuilder's builder()/setMsg/setPositiveButton names. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class SelectDistrictActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void settingsPromptShowsTheMessageAndItsPositiveButtonOpensTheAppDetails() {
        SelectDistrictActivity activity = Robolectric.buildActivity(SelectDistrictActivity.class).setup().get();
        activity.checkShouldShowPermission();
        // Idling runs anything posted to the main looper, so the dialog is showing before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView msg = dialog.findViewById(R.id.txt_msg);
        assertEquals(View.VISIBLE, msg.getVisibility());
        assertEquals("定位服务未开启，\n 请在系统设置中开启定位服务！", msg.getText().toString());
        // The title view stays hidden, as the prompt sets only a message.
        assertEquals(View.GONE, dialog.findViewById(R.id.txt_title).getVisibility());
        TextView ok = dialog.findViewById(R.id.btn_ok);
        assertEquals(View.VISIBLE, ok.getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_cancle).getVisibility());
        assertEquals("前往设置", ok.getText().toString());

        // The positive button both starts the settings screen and dismisses the dialog.
        ok.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The data URI names this app's own package, so the settings screen opens on its details.
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), started.getData());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aSearchWithoutMatchesEmptiesTheList() throws Exception {
        // The first load gets one district.
        backend.reply("/v1_1_4/area/third", "{\"code\":200,\"data\":[{\"areaList\":[{\"name\":\"和平区\",\"code\":\"210102\"}]}]}");
        SelectDistrictActivity activity = Robolectric.buildActivity(SelectDistrictActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Waits until the row is drawn before changing anything.
        assertNotNull(Screens.await(() -> Screens.withText(screen, "和平区")));

        // The reply is replaced before typing, so the search's request gets the empty list.
        backend.reply("/v1_1_4/area/third", "{\"code\":200,\"data\":[]}");
        ((EditText) activity.findViewById(R.id.search_city_et)).setText("无此地");

        // Both conditions are needed: the second request is sent before its reply empties the
        // list.
        Screens.idleUntil(() -> backend.count("v1_1_4/area/third") == 2 && Screens.withText(screen, "和平区") == null);
        assertNull(Screens.withText(screen, "和平区"));
    }
}
