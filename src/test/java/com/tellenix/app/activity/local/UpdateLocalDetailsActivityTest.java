/*
 * Robolectric tests for UpdateLocalDetailsActivity, driven through canned backend replies that the
 * Backend rule serves by request path. setUp registers a goods detail and an activity-limit reply
 * and marks the user logged in. openAndBuy opens the page with a goods id, refuses the permissions
 * it asks for, waits for the private activityLimitBean field to be filled and then taps buy. The
 * tests then check which activity was started or which dialog is shown. Two other tests cover
 * leaving the page while a limit request is still out, and recreating the page while the set-meal
 * picker is open.
 */
package com.tellenix.app.activity.local;

import com.tellenix.app.testing.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.activity.order.ConfirmLocalGoodOrderActivity;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * A local-life goods page whose activity is for members only (userRange "vip"), opened as its callers
 * open it with a goods id, location refused: a member's "buy" goes to the order confirmation, anyone
 * else is offered membership instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class UpdateLocalDetailsActivityTest {
    /**
     * Serves the replies registered by path and counts the requests made. A test that registers a
     * path again changes what the page gets, as the set-meal test does.
     */
    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // Goods 88 has one sku (id 7) and one activity (id 5, type normal); these are the skuId
        // and activityId the member test expects in the order intent.
        backend.reply("/v1_1_4/local/goods/id/88/detail", "{\"code\":200,\"data\":{\"id\":88,\"title\":\"Hot pot for two\",\"detail\":\"<p>Two people</p>\","
                + "\"images\":[{\"url\":\"https://img.example/1.png\"}],\"store\":{\"name\":\"Shop\"},"
                + "\"skuList\":[{\"id\":7,\"name\":\"Set A\",\"price\":9900,\"originalPrice\":12900,\"stock\":5}],"
                + "\"goodsActivityList\":[{\"activityType\":\"normal\",\"activityId\":5}]}}");
        // userRange "vip" is what makes the buy tap depend on membership; activityStock 3 is the
        // remaining stock the page can show.
        backend.reply("/v1_1_4/activity/limit", "{\"code\":200,\"data\":{\"activityStatus\":\"starting\",\"activityType\":\"normal\","
                + "\"userRange\":\"vip\",\"activitySkuDto\":[{\"activityPrice\":8900,\"activityStock\":3,\"shareReduceAmount\":0,\"skuId\":7}]}}");
        // Every test starts logged in; only the vip_level preference differs between the two buy
        // tests.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", true);
    }

    /**
     * setup() runs create, start and resume, so the page's start requests are already queued when
     * this returns. The buy tap is only made once the limits have been stored.
     */
    private UpdateLocalDetailsActivity openAndBuy() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateLocalDetailsActivity.class).putExtra("goodsId", "88");
        UpdateLocalDetailsActivity activity = Robolectric.buildActivity(UpdateLocalDetailsActivity.class, intent).setup().get();
        refuseWhatItAsks(activity);
        // the activity's limits (who may buy) have come in before the tap
        java.lang.reflect.Field limit = UpdateLocalDetailsActivity.class.getDeclaredField("activityLimitBean");
        limit.setAccessible(true);
        assertNotNull(Screens.await(() -> {
            try {
                return limit.get(activity);
            } catch (IllegalAccessException e) {
                // Rethrown unchecked so the lambda needs no checked exception; after setAccessible
                // this path is not expected to run.
                throw new AssertionError(e);
            }
        }));

        Clicks.click(activity.findViewById(R.id.local_bottom_now_buy_tv));
        return activity;
    }

    /** Lets the page's start requests run, then refuses the permissions it asked for, as a user may. */
    private static void refuseWhatItAsks(UpdateLocalDetailsActivity page) {
        // Runs the queued main-looper work first, so the start-time permission request exists
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The helper assumes the page asked for permissions at start; otherwise asked is null and
        // the next line throws.
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        // One result per requested permission, in the same order, each set to denied.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Answers with the page's own request code, just as the system would after a refusal.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
    }

    @Test
    public void aMemberBuysThroughTheOrderConfirmation() throws Exception {
        // A vip_level of 1 counts as a member here; the non-member test never sets it.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "vip_level", 1);

        UpdateLocalDetailsActivity activity = openAndBuy();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmLocalGoodOrderActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("88", started.getStringExtra("goodsId"));
        // 7 comes from skuList and 5 from goodsActivityList in the detail reply.
        assertEquals(7, started.getIntExtra("skuId", 0));
        assertEquals(5, started.getIntExtra("activityId", 0));
    }

    @Test
    public void aNonMemberIsOfferedMembershipInsteadOfTheOrder() throws Exception {
        UpdateLocalDetailsActivity activity = openAndBuy();

        // Drains every queued start until null; none of them may be the order confirmation,
        // whatever else was started.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertFalse(next.getComponent() != null && next.getComponent().getClassName().equals(ConfirmLocalGoodOrderActivity.class.getName()));
        }
        // The membership offer is the latest dialog shown; its message view is compared with the
        // exact prompt text.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("该商品活动仅限会员购买，是否开通会员？", ((TextView) offer.findViewById(R.id.txt_msg)).getText().toString());
    }

    @Test
    public void leavingBeforeTheActivityLimitsComeBackDoesNotCrash() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateLocalDetailsActivity.class).putExtra("goodsId", "88");
        ActivityController<UpdateLocalDetailsActivity> page = Robolectric.buildActivity(UpdateLocalDetailsActivity.class, intent).setup();
        refuseWhatItAsks(page.get());
        // the page and the goods part have asked for their limits, and the goods part's have come in
        Screens.idleUntil(() -> backend.count("v1_1_4/activity/limit") >= 2
                && Screens.withText(page.get().getWindow().getDecorView(), "仅剩3份") != null);
        // The request count after both parts have their limits, used as the base for the lifecycle
        // step below.
        int asks = backend.count("v1_1_4/activity/limit");

        // back on the page, which asks for the limits again, and gone before they come back
        page.pause().resume();
        page.pause().stop().destroy();
        // Waits until the new request is counted. The sleep and the idle then let its late reply
        // be handled on the main looper, after the page is gone; a crash there fails the test.
        Screens.idleUntil(() -> backend.count("v1_1_4/activity/limit") > asks);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one more request: the resume asked once and the destroyed page asked no further.
        assertEquals(asks + 1, backend.count("v1_1_4/activity/limit"));
    }

    @Test
    public void theSetMealPickerShownWhenTheScreenIsRecreatedComesBackWithTheSetMeals() throws Exception {
        // Replaces the setUp detail with a sku that has a remark and a pintuan activity, id 6.
        backend.reply("/v1_1_4/local/goods/id/88/detail", "{\"code\":200,\"data\":{\"id\":88,\"title\":\"Hot pot for two\",\"detail\":\"<p>Two people</p>\","
                + "\"images\":[{\"url\":\"https://img.example/1.png\"}],\"store\":{\"name\":\"Shop\"},"
                + "\"skuList\":[{\"id\":7,\"name\":\"Set A\",\"remark\":\"No drinks\",\"price\":9900,\"originalPrice\":12900,\"stock\":5}],"
                + "\"goodsActivityList\":[{\"activityType\":\"pintuan\",\"activityId\":6}]}}");
        // userRange "user" keeps membership from gating this purchase.
        backend.reply("/v1_1_4/activity/limit", "{\"code\":200,\"data\":{\"activityStatus\":\"starting\",\"activityType\":\"pintuan\","
                + "\"userRange\":\"user\",\"activitySkuDto\":[{\"activityPrice\":7900,\"activityStock\":3,\"skuId\":7}]}}");
        backend.reply("/v1_1_4/activity/pintuan/pintuan/list", "{\"code\":200,\"data\":[]}");
        // One joinable team (id 31) gives the team list a row to tap.
        backend.reply("/v1_1_4/activity/pintuan/merchandise/info", "{\"code\":200,\"data\":[{\"id\":31,\"nickname\":\"Li\",\"remainNumber\":1,\"seconds\":600}]}");
        // isSpellGroup opens the page in group-buy mode, which shows the team list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateLocalDetailsActivity.class).putExtra("goodsId", "88").putExtra("isSpellGroup", true);
        ActivityController<UpdateLocalDetailsActivity> page = Robolectric.buildActivity(UpdateLocalDetailsActivity.class, intent).setup();
        refuseWhatItAsks(page.get());
        // Polls until the team list exists and has its adapter, since the teams arrive from the
        // backend after start.
        RecyclerView teams = Screens.await(() -> {
            RecyclerView rv = page.get().findViewById(R.id.join_spell_group_list_rv);
            return rv != null && rv.getAdapter() != null ? rv : null;
        });
        // Tapping the first team opens the set-meal picker; executePendingTransactions commits its
        // fragment so it is part of the saved state.
        Screens.row(teams, 0).performClick();
        page.get().getSupportFragmentManager().executePendingTransactions();

        // recreate() rebuilds the activity, and the picker is found again by its tag. The
        // assertions show the restored picker still shows the remark and the one set meal from
        // skuList.
        page.recreate();
        DialogFragment picker = (DialogFragment) page.get().getSupportFragmentManager().findFragmentByTag("setMealDialogFragment");

        assertEquals("No drinks", ((TextView) picker.getView().findViewById(R.id.remark_tv)).getText().toString());
        assertEquals(1, ((RecyclerView) picker.getView().findViewById(R.id.set_meal_list_rv)).getAdapter().getItemCount());
    }
}
