/*
 * Tests the group-buy record banner of LocalLifeGroupActivity and the per-page countdown of
 * LocalSpellRecordAdapter. The helper stores a token, grants location permission, supplies a
 * location fix and a canned record list, then opens the screen. shownPage waits for the banner to
 * get its adapter and returns the page in view. The tests check that a reload leaves no old
 * countdown that asks for another reload, that closing the screen stops a countdown, and that a
 * page rebound after its record ran out shows the next record's countdown.
 */
package com.tellenix.app.adapter.local;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.activity.local.LocalLifeGroupActivity;
import com.tellenix.app.bean.local.LocalSpellRecordItemBean;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowAMapLocationClient;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.PermissionConstants;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.StatusBarUtils;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The group-buy record banner on the group-buy area, one countdown per page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowRetrofitPlatform.class, ShadowAMapLocationClient.class})
public class LocalSpellRecordAdapterTest {
    @Rule
    public Backend backend = new Backend();

    /** Opens the group-buy area at a location fix, its record list holding one record with these seconds left. */
    private ActivityController<LocalLifeGroupActivity> groupBuyAreaWithARecordEndingIn(long seconds) throws Exception {
        // Token stored in the app's preferences before the screen opens.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
        // kept in a process-wide store: the first location request of the run sets it
        StatusBarUtils.AppPrefs.Companion.setLocationPrompted(RuntimeEnvironment.getApplication(), false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.LOCATION);
        // The shadowed location client answers with this fix.
        ShadowAMapLocationClient.fix = ShadowAMapLocationClient.at(30.25, 120.5);
        // remainSeconds sets how long the single record's countdown runs.
        backend.reply("/v1_1_4/activity/pintuan/record/list", "{\"code\":200,\"data\":[{\"remainSeconds\":" + seconds + "}]}");
        // The intent comes from the screen's own startAction entry point, with 9 passed as given,
        // so it carries whatever extras that entry point sets.
        Intent intent = Screens.startedBy(caller -> LocalLifeGroupActivity.startAction(caller, 9));
        return Robolectric.buildActivity(LocalLifeGroupActivity.class, intent).setup();
    }

    /** The banner page shown once the records have come in, laid out so its countdown runs. */
    private static View shownPage(LocalLifeGroupActivity activity) throws Exception {
        Banner<?, ?> banner = activity.findViewById(R.id.local_life_group_list_banner);
        Screens.idleUntil(() -> banner.getAdapter() != null);
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child, so the page in
        // view is that list's row at the current item.
        return Screens.row((RecyclerView) banner.getViewPager2().getChildAt(0), banner.getViewPager2().getCurrentItem());
    }

    @Test
    public void reloadedRecordsLeaveNoCountdownOfTheOldPagesToReloadThemAgain() throws Exception {
        // Four seconds is short enough for the old record's countdown to run out during the waits
        // that follow.
        LocalLifeGroupActivity activity = groupBuyAreaWithARecordEndingIn(4).get();
        shownPage(activity);
        // The reload answers with a record of 3600 seconds, which cannot run out during the test.
        backend.reply("/v1_1_4/activity/pintuan/record/list", "{\"code\":200,\"data\":[{\"remainSeconds\":3600}]}");

        LocalBroadcastUtils.sendLocalBroadcast(activity, new Intent("refreshLocalRecord"));
        // Waits for the second list request, so the reload has been made before counting starts.
        Screens.idleUntil(() -> backend.count("v1_1_4/activity/pintuan/record/list") >= 2);

        // Counted from here, as group-buy screens left open by other tests reload on the broadcast too.
        int[] reloadsAsked = {0};
        BroadcastReceiver counter = LocalBroadcastUtils.registerLocalReceiver(activity, "refreshLocalRecord", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reloadsAsked[0]++;
            }
        });
        // This wait is expected to end without its condition met. It lets the old four-second
        // countdown's time pass, and any refresh broadcast sent meanwhile is counted.
        Screens.idleUntil(() -> reloadsAsked[0] > 0);
        // Unregistered before the assertion, so the counter receives no broadcasts from later
        // tests.
        LocalBroadcastUtils.unregisterLocalReceiver(activity, counter);

        assertEquals(0, reloadsAsked[0]);
    }

    @Test
    public void aRecordsCountdownStopsWhenTheGroupBuyAreaCloses() throws Exception {
        ActivityController<LocalLifeGroupActivity> screen = groupBuyAreaWithARecordEndingIn(4);
        View countdown = shownPage(screen.get()).findViewById(R.id.localSpellDownTimeL);

        screen.destroy();
        // A countdown still running after destroy would hide the view when its four seconds ran
        // out, and this wait gives it that time.
        Screens.idleUntil(() -> countdown.getVisibility() == View.GONE);

        // A view that is still visible means the countdown stopped with the screen.
        assertEquals(View.VISIBLE, countdown.getVisibility());
    }

    @Test
    public void aPageShowingARecordThatRanOutShowsTheCountdownOfTheNextRecordItShows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LocalSpellRecordItemBean endingNow = new LocalSpellRecordItemBean();
        // With one second left, the countdown reaches zero within the wait below and hides the
        // view.
        endingNow.setRemainSeconds(1);
        LocalSpellRecordItemBean running = new LocalSpellRecordItemBean();
        running.setRemainSeconds(120);
        LocalSpellRecordAdapter adapter = new LocalSpellRecordAdapter(context, Arrays.asList(endingNow, running));
        // Holder for view type 0, created in a bare FrameLayout because no banner is involved.
        LocalSpellRecordAdapter.SpellViewHolder page = adapter.onCreateHolder(new FrameLayout(context), 0);
        View countdown = page.itemView.findViewById(R.id.localSpellDownTimeL);

        // The arguments are holder, record, position and item count, so this is position 0 of 2.
        adapter.onBindView(page, endingNow, 0, 2);
        Screens.idleUntil(() -> countdown.getVisibility() == View.GONE);
        assertEquals(View.GONE, countdown.getVisibility());
        // The same page is rebound to the running record at position 1; with 120 seconds left, its
        // countdown must show again.
        adapter.onBindView(page, running, 1, 2);

        assertEquals(View.VISIBLE, countdown.getVisibility());
    }
}
