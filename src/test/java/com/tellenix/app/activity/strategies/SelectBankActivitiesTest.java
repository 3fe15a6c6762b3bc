/*
 * Drives the bank and branch pickers the way a card form would. Each test starts a picker through
 * its companion launcher from an AboutUsActivity caller, then builds the picker from the captured
 * intent while the Backend rule answers its requests. Screens.await and idleUntil poll until the
 * server's answers reach the screen, and row() climbs from a matched text to its list row so a
 * click reaches the adapter's listener. branchesWithLocationRefused and pickArea script the
 * permission refusal and the area dialog. The tests check request paths, result codes and the JSON
 * handed back, and that failed or empty answers clear the loading text or old rows.
 */
package com.tellenix.app.activity.strategies;

import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tellenix.app.R;
import com.tellenix.app.StartExample;
import com.tellenix.app.activity.mine.AboutUsActivity;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.bean.mine.BankInfoListItemBean;
import com.tellenix.app.myapp.BaseApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Adding a bank card picks the bank, then its branch, each on a screen that hands the choice back
 * as JSON: SelectAccountBankActivity with result 1385 under "bankInfoJson",
 * SelectAccountBranchBankActivity with result 1356 under "bankBranchInfoJson". Both open with the
 * launcher names AddBankCardActivity calls (which doesn't build yet; a built screen calls them).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class)
public class SelectBankActivitiesTest {

    /**
     * Records and answers this class's HTTP calls for the "mine" set; tests override an answer
     * with reply() and read back what was asked through requested() and last().
     */
    @Rule
    public final Backend backend = new Backend("mine");

    /**
     * Request codes handed to the launchers; the first test checks that the started intent carries
     * its code unchanged.
     */
    private static final int SELECT_BANK_INFO = 0x3183;
    private static final int SELECT_BRANCH_BANK_INFO = 0x3017;

    /**
     * Sets up an AboutUsActivity only to act as the caller, lets launch start the picker from it,
     * and returns what the shadow recorded as started for result. The assertNotNull makes a
     * launcher that starts nothing fail here rather than as a null inside the test.
     */
    private static ShadowActivity.IntentForResult launched(java.util.function.Consumer<AboutUsActivity> launch) {
        AboutUsActivity caller = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        launch.accept(caller);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull(started);
        return started;
    }

    /** The row (the list's direct child) holding the text. */
    static View row(View text) {
        // Climbs until the parent is the RecyclerView, so the returned view is the item view that
        // carries the adapter's click listener; text outside any RecyclerView makes the loop run
        // off the top of the hierarchy and fail with an exception.
        View row = text;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void pickedBankGoesBackToAddBankCardAsJson() throws Exception {
        ShadowActivity.IntentForResult started = launched(caller ->
                SelectAccountBankActivity.Companion.startActionForResult(caller, SELECT_BANK_INFO));
        assertEquals(SELECT_BANK_INFO, started.requestCode);

        // The picker is built from the exact intent the launcher produced, so any extras the
        // launcher added reach onCreate.
        SelectAccountBankActivity activity = Robolectric.buildActivity(SelectAccountBankActivity.class, started.intent).setup().get();
        // withText returns null until the list from the backend has been rendered, and await keeps
        // polling until it is non-null.
        View bank = Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "农业银行"));

        // The full bank list is requested with an empty bankName filter.
        assertEquals("/v1_1_4/bank?bankName=", backend.requested("/v1_1_4/bank"));
        assertNotNull("the bank list shows the banks the server sent", bank);
        // Clicks the row rather than the text view, because the listener sits on the row.
        row(bank).performClick();

        // Picking a row must both finish the picker and set its result before the caller sees it.
        assertTrue(activity.isFinishing());
        assertEquals(1385, shadowOf(activity).getResultCode());
        // The result extra is JSON, decoded here with Gson into the same bean type the list is
        // built from, so the bank code survives the round trip.
        BankInfoListItemBean picked = new Gson().fromJson(
                shadowOf(activity).getResultIntent().getStringExtra("bankInfoJson"), BankInfoListItemBean.class);
        assertEquals("ABC", picked.getBankCode());
    }

    /** The branch list of bank ABC, opened for a result, with the location permission refused. */
    private static SelectAccountBranchBankActivity branchesWithLocationRefused() {
        ShadowActivity.IntentForResult started = launched(caller ->
                SelectAccountBranchBankActivity.Companion.startActionForResult(caller, "ABC", SELECT_BRANCH_BANK_INFO));
        SelectAccountBranchBankActivity activity = Robolectric.buildActivity(SelectAccountBranchBankActivity.class, started.intent).setup().get();
        // Calls the permission callback directly with both location permissions denied, as the
        // system would after a refusal; the screen is then expected to list branches for a default
        // city instead of waiting for a position.
        activity.onRequestPermissionsResult(activity.REQUEST_CODE_PERMISSION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        return activity;
    }

    @Test
    public void refusedLocationStillListsTheBranchesOfTheDefaultCity() throws Exception {
        SelectAccountBranchBankActivity activity = branchesWithLocationRefused();
        View branch = Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "农业银行杭州西湖支行"));

        // With location refused, the branch query carries the default city's code, 330100.
        assertEquals("/v1_1_4/bank/ABC/branch?cityCode=330100", backend.requested("/v1_1_4/bank/ABC/branch"));
        assertNotNull(branch);
        row(branch).performClick();

        assertEquals(1356, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The branch comes back under "bankBranchInfoJson" and keeps its branch bank number.
        assertEquals("103331000011", new Gson().fromJson(result.getStringExtra("bankBranchInfoJson"), BankInfoListItemBean.class).getBranchBankNo());
    }

    @Test
    public void aBankListTheServerRefusesTakesTheSpinnerDown() throws Exception {
        // The bank list answer is set to a server error before the picker opens, so the very first
        // request fails.
        backend.reply("/v1_1_4/bank", "{\"code\":500}");
        ShadowActivity.IntentForResult started = launched(caller ->
                SelectAccountBankActivity.Companion.startActionForResult(caller, SELECT_BANK_INFO));
        SelectAccountBankActivity activity = Robolectric.buildActivity(SelectAccountBankActivity.class, started.intent).setup().get();
        // Waits until the request has been made, then runLooper drains the main-thread work so the
        // failure handler has run before the loading text is checked.
        Screens.await(() -> backend.requested("/v1_1_4/bank"));
        StartExample.runLooper();
        assertFalse(StartExample.screenText(activity).contains("加载中..."));
    }

    @Test
    public void aCityWithNoBranchesListsNoneOfTheDefaultCitys() throws Exception {
        SelectAccountBranchBankActivity activity = branchesWithLocationRefused();
        // The default city's branches must be on screen first, so the later check proves they were
        // removed rather than never shown.
        assertNotNull(Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "农业银行杭州西湖支行")));

        // The area picker loads its first level when opened, so the province answer is set before
        // the title's right text is clicked.
        backend.reply("/v1_1_4/area/children", "{\"code\":200,\"data\":[{\"code\":\"210000\",\"name\":\"辽宁省\"}]}");
        activity.findViewById(R.id.title_rightText).performClick();
        pickArea("辽宁省", "{\"code\":200,\"data\":[{\"code\":\"210100\",\"name\":\"沈阳市\",\"parentCode\":\"210000\"}]}");
        // The chosen city gets an empty branch list; the previous city's rows must not survive it.
        backend.reply("/v1_1_4/bank/ABC/branch", "{\"code\":200,\"data\":[]}");
        pickArea("沈阳市", null);
        // Waits for the branch request for the new city, then drains the looper so the empty reply
        // has been applied to the list.
        Screens.idleUntil(() -> backend.last("v1_1_4/bank/ABC/branch").path.contains("cityCode=210100"));
        StartExample.runLooper();
        assertNull(Screens.withText(activity.getWindow().getDecorView(), "农业银行杭州西湖支行"));
    }

    /** Taps the place in the open area picker once it is listed, the next level's answer set first. */
    private void pickArea(String place, String nextLevel) throws Exception {
        // Keeps the last showing dialog that holds the rl_address list, so the area dialog must
        // already be open when this runs.
        androidx.recyclerview.widget.RecyclerView places = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.rl_address) != null) {
                places = shown.findViewById(R.id.rl_address);
            }
        }
        // Copied into an effectively final local because the lambda below captures it.
        androidx.recyclerview.widget.RecyclerView list = places;
        Screens.await(() -> Screens.withText(list, place));
        // The next level's answer is queued before the tap, because the tap issues that request;
        // null leaves the current answer in place, as for the last level, whose branch reply the
        // test set itself.
        if (nextLevel != null) {
            backend.reply("/v1_1_4/area/children", nextLevel);
        }
        // Taps adapter position 0, so the place must be first in its list; every reply in these
        // tests holds a single entry.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void comingBackFromTheLocationSettingsWithGpsOffAsksAgainInsteadOfReopeningThem() throws Exception {
        // Both location permissions are granted, so the screen goes past the permission request;
        // its latest dialog's ok button must then open the system location settings.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowActivity.IntentForResult started = launched(caller ->
                SelectAccountBranchBankActivity.Companion.startActionForResult(caller, "ABC", SELECT_BRANCH_BANK_INFO));
        SelectAccountBranchBankActivity activity = Robolectric.buildActivity(SelectAccountBranchBankActivity.class, started.intent).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());

        // Returning cancelled from settings stands for coming back with location still off: the
        // screen must start nothing new and show its dialog again with the cancel button visible.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);

        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle).isShown());
    }
}
