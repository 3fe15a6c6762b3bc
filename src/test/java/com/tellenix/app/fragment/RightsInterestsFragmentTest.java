/*
 * Opens RightsInterestsActivity or VipInfoActivity with a saved login and vip level and, where
 * needed, a stubbed vipCenter reply. The introduction tests read bound text, the coupon row count
 * and the rights grid, including a reload set off by the "fresh_tab_vip_one" broadcast. A
 * logged-out run must send no vipCenter request. The VipInfoActivity tests find the child
 * fragments tagged "un_vip" and "vip" inside the fragment in frame_layout and check which one is
 * shown: first on open, then after the "fresh_vip_info" broadcast with the level raised to 1.
 */
package com.tellenix.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.activity.mine.RightsInterestsActivity;
import com.tellenix.app.activity.rights.VipInfoActivity;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The membership introduction (RightsInterestsActivity) and the page that picks it or the member centre (VipInfoActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class RightsInterestsFragmentTest {
    /**
     * A new rule per test, since JUnit makes a new instance per test method.
     */
    @Rule
    public Backend backend = new Backend();

    @After
    public void reset() {
        // Runs after each test, so a login or a raised level does not carry into the next test.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", false);
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "vip_level", 0);
    }

    /**
     * Called before building an activity, and again before a broadcast the screen is expected to
     * react to with the new values.
     */
    private static void login(boolean in, int vipLevel) {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", in);
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "vip_level", vipLevel);
    }

    @Test
    public void theIntroductionShowsTheOfferAndFoldsTheMonthsCouponsTwoARow() throws Exception {
        login(true, 0);
        StringBuilder coupons = new StringBuilder();
        // Builds five coupons with ids 1 to 5 and type labels t1 to t5, each reducing by 5.
        for (int i = 1; i <= 5; i++) {
            coupons.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"rechargeTypeStr\":\"t").append(i).append("\",\"reduceAmount\":5}");
        }
        backend.reply("/v1_1_4/user/vipCenter", "{\"code\":200,\"data\":{\"nickname\":\"Ann\",\"vipVoucher\":{\"desc\":\"Save\","
                + "\"price\":\"99\",\"unit\":\"月\",\"label\":\"\"},\"couponInfo\":{\"receiveTotalCount\":5,\"couponList\":[" + coupons + "]}}}");
        Activity host = Robolectric.buildActivity(RightsInterestsActivity.class, Screens.startedBy(RightsInterestsActivity::startAction)).setup().get();
        RecyclerView rows = host.findViewById(R.id.every_month_coupon_rv);
        // A set adapter is taken as the sign that the reply has been handled.
        Screens.idleUntil(() -> rows.getAdapter() != null);

        assertEquals("Ann", text(host, R.id.vip_name_tv));
        assertEquals("Save", text(host, R.id.san_ren_discount_font_tv));
        assertEquals(View.GONE, host.findViewById(R.id.red_discount_font_tv).getVisibility());
        // The 5 in this text matches receiveTotalCount in the reply.
        assertEquals("每月可领5张充值抵扣券", text(host, R.id.every_month_coupon_tv));
        // c1+c2, c3+c4, c5
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void aLoggedOutIntroductionAsksNothing() throws Exception {
        login(false, 0);
        Robolectric.buildActivity(RightsInterestsActivity.class, Screens.startedBy(RightsInterestsActivity::startAction)).setup();
        // The condition never holds, so this idles for the whole wait and gives any request time
        // to go out before the count is read.
        Screens.idleUntil(() -> false);

        // Zero vipCenter requests means a logged-out user never reaches the server from this
        // screen.
        assertEquals(0, backend.count("v1_1_4/user/vipCenter"));
    }

    @Test
    public void theVipInfoPageTurnsToTheMemberCentreWhenTheUserBecomesAMember() throws Exception {
        login(true, 0);
        VipInfoActivity host = Robolectric.buildActivity(VipInfoActivity.class, Screens.startedBy(VipInfoActivity::startAction)).setup().get();
        // Waits for at least two vipCenter requests before the first check.
        Screens.idleUntil(() -> backend.count("v1_1_4/user/vipCenter") >= 2);
        assertTrue(shown(host, "un_vip"));

        // Raised to level 1 before the broadcast, so the page sees the new level when it reacts.
        login(true, 1);
        LocalBroadcastUtils.sendLocalBroadcast(host, new Intent("fresh_vip_info"));
        // Delivers the broadcast and runs whatever it posts before the pages are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shown(host, "vip"));
        assertFalse(shown(host, "un_vip"));
    }

    private static boolean shown(VipInfoActivity host, String tag) {
        // The fragment in frame_layout holds both pages in its own child fragment manager.
        Fragment nine = host.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        Fragment page = nine.getChildFragmentManager().findFragmentByTag(tag);
        // Shown means added and not hidden; findFragmentByTag returns null for a missing tag, so a
        // wrong tag fails here.
        return page.isAdded() && !page.isHidden();
    }

    private static String text(Activity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    @Test
    public void theVipInfoPageOpensWithOnlyTheIntroductionShown() throws Exception {
        login(true, 0);
        // Checked right after setup, without idling, so the result reflects what the page shows on
        // open.
        VipInfoActivity host = Robolectric.buildActivity(VipInfoActivity.class, Screens.startedBy(VipInfoActivity::startAction)).setup().get();

        assertTrue(shown(host, "un_vip"));
        assertFalse(shown(host, "vip"));
    }

    @Test
    public void aReloadShowsTheRightsTheServerNowGives() throws Exception {
        login(true, 0);
        // %s takes the rights list, so one template serves both replies.
        String centre = "{\"code\":200,\"data\":{\"nickname\":\"Ann\",\"couponInfo\":{\"couponList\":[]},\"vipEquityList\":[%s]}}";
        backend.reply("/v1_1_4/user/vipCenter", String.format(centre, "{\"name\":\"r1\"},{\"name\":\"r2\"}"));
        Activity host = Robolectric.buildActivity(RightsInterestsActivity.class, Screens.startedBy(RightsInterestsActivity::startAction)).setup().get();
        GridView rights = host.findViewById(R.id.rights_list_gv);
        Screens.idleUntil(() -> rights.getAdapter() != null);
        // With two rights, the grid shows exactly those two.
        assertEquals(2, rights.getAdapter().getCount());

        backend.reply("/v1_1_4/user/vipCenter", String.format(centre, "{\"name\":\"r1\"},{\"name\":\"r2\"},{\"name\":\"r3\"},{\"name\":\"r4\"},{\"name\":\"r5\"}"));
        // Stubbed with five rights before the broadcast, so the reload receives them.
        LocalBroadcastUtils.sendLocalBroadcast(host, new Intent("fresh_tab_vip_one"));
        // Waits for the second request and the grid's new count together.
        Screens.idleUntil(() -> backend.count("v1_1_4/user/vipCenter") == 2 && rights.getAdapter().getCount() == 4);

        // the first three and the cell that opens the membership page
        assertEquals(4, rights.getAdapter().getCount());
    }
}
