/*
 * Tests the address screens against a backend serving the shop/address answers, with the user
 * logged in through preferences. manager builds AddressManagerActivity from a given intent and
 * waits for the row 辽宁省沈阳市和平区中山路1号, and row takes the first holder of its list. Tests then pick
 * that row and read the returned result, or follow the add or edit button into AddAddressActivity
 * or UpdateAddressActivity and check the body they post. pickArea walks the area picker one level
 * at a time, and loading checks whether a loading dialog still shows after a failed request.
 */
package com.tellenix.app.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.StartExample;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The address list as the order pages and the settings open it, and the add and edit pages it leads to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp", shadows = ShadowRetrofitPlatform.class)
public class AddressScreensTest {

    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // The answer set is loaded before each test; individual tests add reply calls for paths
        // whose answer must differ.
        backend.serve("shop/address");
        SpUtils.putValue(app, "token", "t-1");
        SpUtils.putValue(app, "login", true);
    }

    private Activity manager(Intent opened) throws Exception {
        Activity list = Robolectric.buildActivity(AddressManagerActivity.class, opened).setup().get();
        // Waiting for the first row's address makes sure the list has loaded, since
        // findViewHolderForAdapterPosition gives null for a position that is not laid out yet.
        Screens.await(() -> Screens.withText(list.getWindow().getDecorView(), "辽宁省沈阳市和平区中山路1号"));
        return list;
    }

    private static RecyclerView.ViewHolder row(Activity list) {
        // Position 0 is the address every test here uses, with id 5, area 210102 and the name 张三.
        return ((RecyclerView) list.findViewById(R.id.rv_addr_manager)).findViewHolderForAdapterPosition(0);
    }

    @Test
    public void aPickedAddressGoesBackToTheOrderPage() throws Exception {
        // startAction with 1 opens the list for picking, where a tap on a row finishes the screen
        // with a result.
        Activity list = manager(Screens.startedBy(caller -> AddressManagerActivity.startAction(caller, 1)));
        row(list).itemView.performClick();
        assertTrue(list.isFinishing());
        // The result carries result code 1, the row's id and its area code as a string.
        assertEquals(1, shadowOf(list).getResultCode());
        Intent picked = shadowOf(list).getResultIntent();
        assertEquals(5, picked.getIntExtra("addrId", 0));
        assertEquals("210102", picked.getStringExtra("areaCode"));
    }

    @Test
    public void aNewAddressWithItsPickedAreaIsSavedAndTheListReloads() throws Exception {
        // startAction with true opens the list for managing through its add and edit buttons.
        Activity list = manager(Screens.startedBy(caller -> AddressManagerActivity.startAction(caller, true)));
        Clicks.click(list.findViewById(R.id.bt_add_addr));
        Intent opened = shadowOf(list).getNextStartedActivity();
        Activity add = Robolectric.buildActivity(AddAddressActivity.class, opened).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800002222");
        ((EditText) add.findViewById(R.id.et_add_detail)).setText("人民路2号");

        // The top-level answer is set before the picker opens, since opening it is what asks for
        // the first level.
        backend.reply("/v1_1_4/area/children", "{\"code\":200,\"data\":[{\"code\":\"210000\",\"name\":\"辽宁省\"}]}");
        Clicks.click(add.findViewById(R.id.rl_choose_addr));
        // Each call sets the next level's answer before its tap, so the codes run 210000, 210100,
        // 210102; the last pick passes null because no further level is answered.
        pickArea("辽宁省", "{\"code\":200,\"data\":[{\"code\":\"210100\",\"name\":\"沈阳市\"}]}");
        pickArea("沈阳市", "{\"code\":200,\"data\":[{\"code\":\"210102\",\"name\":\"和平区\"}]}");
        pickArea("和平区", null);
        // The three picked names show joined with no separator.
        assertEquals("辽宁省沈阳市和平区", ((TextView) add.findViewById(R.id.tv_addr)).getText().toString());

        // The list answer is replaced before saving so the reloaded list can show the new address
        // the wait below looks for.
        backend.reply("/v1_1_4/userAddress/myList", "{\"code\":200,\"data\":[{\"id\":6,\"name\":\"李四\",\"fullAddress\":\"辽宁省沈阳市和平区人民路2号\"}]}");
        Clicks.click(add.findViewById(R.id.btn_save));
        assertNotNull(Screens.await(() -> Screens.withText(list.getWindow().getDecorView(), "辽宁省沈阳市和平区人民路2号")));
        String posted = backend.posted("v1_1_4/userAddress/insert");
        // The insert body carries the last picked area code, the name and only the detail line as
        // address, not the full joined text.
        assertTrue(posted, posted.contains("\"areaCode\":\"210102\"") && posted.contains("\"name\":\"李四\"") && posted.contains("\"address\":\"人民路2号\""));
    }

    @Test
    public void anEditedAddressIsSavedUnderItsId() throws Exception {
        Activity list = manager(Screens.startedBy(caller -> AddressManagerActivity.startAction(caller, true)));
        // The edit icon is clicked inside the row's item view, not the row itself.
        row(list).itemView.findViewById(R.id.iv_edit).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        Activity edit = Robolectric.buildActivity(UpdateAddressActivity.class, opened).setup().get();
        // The edit page is filled from the row's data: its area names and the name 张三.
        assertEquals("辽宁省沈阳市和平区", ((TextView) edit.findViewById(R.id.tv_addr)).getText().toString());
        EditText name = edit.findViewById(R.id.et_name);
        assertEquals("张三", name.getText().toString());

        name.setText("张三丰");
        Clicks.click(edit.findViewById(R.id.btn_save));
        Screens.await(() -> backend.posted("v1_1_4/userAddress/update"));
        String posted = backend.posted("v1_1_4/userAddress/update");
        // The update body keeps id 5 and area 210102 from the row while carrying the changed name.
        assertTrue(posted, posted.contains("\"id\":5") && posted.contains("\"name\":\"张三丰\"") && posted.contains("\"areaCode\":\"210102\""));
    }

    /** Taps the place in the open area picker once it is listed, the next level's answer set first. */
    private void pickArea(String place, String nextLevel) throws Exception {
        // Of all dialogs shown so far, the last one still showing that holds rl_address becomes
        // the picker used.
        RecyclerView places = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.rl_address) != null) {
                places = shown.findViewById(R.id.rl_address);
            }
        }
        // Copied into an effectively final local so the lambda below can capture it.
        RecyclerView list = places;
        Screens.await(() -> Screens.withText(list, place));
        // The answer is set before the tap so it is in place for whatever the tap asks for next.
        if (nextLevel != null) {
            backend.reply("/v1_1_4/area/children", nextLevel);
        }
        // Position 0 is tapped, so each answered level lists the wanted place first.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void anAreaListTheServerRefusesTakesTheSpinnerDown() throws Exception {
        // No reply is set here for the area path, unlike in the add test.
        Activity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        Clicks.click(add.findViewById(R.id.rl_choose_addr));
        Screens.await(() -> backend.requested("/v1_1_4/area/children"));
        Screens.idleUntil(() -> !loading());
        // The assertion checks that the spinner is really gone rather than relying on the wait
        // above.
        assertFalse(loading());
    }

    private static boolean loading() {
        // isShowing filters out dialogs that were shown and later closed, and
        // id_tv_loading_dialog_text marks the loading dialog.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.id_tv_loading_dialog_text) != null) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void anEditThatFailedToSaveKeepsTheScreenOpen() throws Exception {
        Activity list = manager(Screens.startedBy(caller -> AddressManagerActivity.startAction(caller, true)));
        row(list).itemView.findViewById(R.id.iv_edit).performClick();
        Activity edit = Robolectric.buildActivity(UpdateAddressActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // A body that is not JSON makes the update's answer unreadable after the request has been
        // sent.
        backend.reply("/v1_1_4/userAddress/update", "not json");

        Clicks.click(edit.findViewById(R.id.btn_save));
        Screens.await(() -> backend.requested("/v1_1_4/userAddress/update"));
        Screens.idleUntil(() -> !loading());
        assertFalse(loading());
        // A failed save must close the spinner but leave the edit screen open.
        assertFalse(edit.isFinishing());
    }
}
