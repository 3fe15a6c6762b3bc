/*
 * Opens VipCenterActivity against a canned vipCenter reply, choosing the level, end time, login
 * flag and coupons for each test, then checks what the page shows and where its taps lead. Both
 * open overloads store the token and login flag first and wait until the nickname appears, so
 * every test starts from a loaded centre. The claim tests lay out the coupon list by hand before
 * tapping rows. They count centre requests to tell a reload from no reload.
 */
package com.tellenix.app.fragment;

import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.activity.mine.VipCenterActivity;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.StartExample;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The member centre (VipCenterActivity's page): what it offers a member and a non-member, from the server's word. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class VipRightsFragmentTest {
    @Rule
    public Backend backend = new Backend();

    private VipCenterActivity open(int vipLevel, long vipEndTime, boolean loggedIn) throws Exception {
        // The short form leaves couponList empty.
        return open(vipLevel, vipEndTime, loggedIn, "");
    }

    private VipCenterActivity open(int vipLevel, long vipEndTime, boolean loggedIn, String coupons) throws Exception {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", loggedIn);
        // The reply is built by concatenation, so coupons must be zero or more JSON objects joined
        // by commas; they are placed inside the couponList brackets.
        backend.reply("/v1_1_4/user/vipCenter", "{\"code\":200,\"data\":{\"nickname\":\"Ann\",\"vipLevel\":" + vipLevel
                + ",\"vipEndTime\":" + vipEndTime + ",\"incomeInfo\":{\"invitationCount\":1,\"invitationQuota\":3},"
                + "\"couponInfo\":{\"receiveTotalCount\":5,\"residualReceiveCount\":2,\"couponList\":[" + coupons + "]}}}");
        VipCenterActivity host = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        // The nickname from the reply is the sign that the first centre load has been applied.
        Screens.idleUntil(() -> "Ann".contentEquals(text(host, R.id.vip_user_name_tv)));
        return host;
    }

    private static CharSequence text(VipCenterActivity host, int id) {
        return ((TextView) host.findViewById(id)).getText();
    }

    @Test
    public void aNonMemberIsOfferedTheUpgrade() throws Exception {
        VipCenterActivity host = open(0, 0, true);
        assertEquals("升级>", text(host, R.id.vip_update_tv).toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.remain_number_ll).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.share_get_money_ll).getVisibility());
        // The 3 in (3/5) is receiveTotalCount 5 less residualReceiveCount 2.
        assertEquals("每月可领5张充值券（3/5）", text(host, R.id.discount_num_tv).toString());

        Clicks.click(host.findViewById(R.id.vip_update_tv));

        // getNextStartedActivity takes the intent that the upgrade tap started off the shadow's
        // queue.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(OpenVipActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isSuperVip", false));
    }

    @Test
    public void aLoggedOutUpgradeGoesToLogin() throws Exception {
        // With the login flag false, the same upgrade tap goes to login instead of
        // OpenVipActivity.
        VipCenterActivity host = open(0, 0, false);

        Clicks.click(host.findViewById(R.id.vip_update_tv));

        assertTrue(shadowOf(host).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void aTapOnAClaimableCouponClaimsItAndReloadsTheCentre() throws Exception {
        backend.reply("/v1_1_4/coupon/receive/7", "{\"code\":200,\"message\":\"ok\"}");
        // The 90L keeps the arithmetic in long: 90 days is 7,776,000,000 ms, which is past int's
        // range, so an int product would overflow.
        VipCenterActivity host = open(1, System.currentTimeMillis() + 90L * 24 * 3600 * 1000, true,
                "{\"id\":6,\"title\":\"used\"},{\"id\":7,\"title\":\"open\",\"receiving\":true}");
        RecyclerView coupons = host.findViewById(R.id.discount_list_rv);
        coupons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        coupons.layout(0, 0, 1080, 600);

        // Coupon 6 has no receiving flag, so its tap should send nothing. Coupon 7's tap should
        // post the claim and reload the centre, making two centre requests.
        coupons.findViewHolderForAdapterPosition(0).itemView.performClick();
        coupons.scrollBy(1080, 0);
        coupons.findViewHolderForAdapterPosition(1).itemView.performClick();
        Screens.idleUntil(() -> backend.count("v1_1_4/user/vipCenter") == 2);

        assertEquals(1, backend.requests().stream().filter(r -> r.path.startsWith("/v1_1_4/coupon/")).count());
        assertEquals("POST", backend.last("v1_1_4/coupon/receive/7").method);
        assertEquals(2, backend.count("v1_1_4/user/vipCenter"));
    }

    @Test
    public void aClaimWithAnExpiredLoginGoesToLogin() throws Exception {
        // The claim is answered with code 403, which the test expects to send the user to login.
        backend.reply("/v1_1_4/coupon/receive/7", "{\"code\":403,\"message\":\"expired\"}");
        VipCenterActivity host = open(1, System.currentTimeMillis() + 90L * 24 * 3600 * 1000, true,
                "{\"id\":7,\"title\":\"open\",\"receiving\":true}");
        RecyclerView coupons = host.findViewById(R.id.discount_list_rv);
        coupons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        coupons.layout(0, 0, 1080, 600);

        coupons.findViewHolderForAdapterPosition(0).itemView.performClick();
        // peekNextStartedActivity only looks, leaving the intent queued for getNextStartedActivity
        // to take below.
        Screens.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);

        assertTrue(shadowOf(host).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
        // There is still only one centre request: a refused claim does not reload the page.
        assertEquals(1, backend.count("v1_1_4/user/vipCenter"));
    }

    @Test
    public void aMemberWithTimeLeftSeesTheEndDateAndNoRenewal() throws Exception {
        VipCenterActivity host = open(1, System.currentTimeMillis() + 90L * 24 * 3600 * 1000, true);

        assertTrue(text(host, R.id.vip_expire_time_tv).toString().endsWith("会员到期"));
        // A member with time left has no upgrade button but does get the share-for-money row, the
        // reverse of aNonMemberIsOfferedTheUpgrade.
        assertEquals(View.GONE, host.findViewById(R.id.vip_update_tv).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.share_get_money_ll).getVisibility());
    }

    @Test
    public void withNoAnswerForTheSiftGoodsTheCentreStillReloadsOnTheRefreshBroadcast() throws Exception {
        VipCenterActivity host = open(1, System.currentTimeMillis() + 90L * 24 * 3600 * 1000, true);
        StartExample.runLooper();

        // Only the centre's reply is replaced and no reply is set for the sift goods, yet the
        // broadcast must still bring in Bob's centre.
        backend.reply("/v1_1_4/user/vipCenter", "{\"code\":200,\"data\":{\"nickname\":\"Bob\",\"vipLevel\":1,\"couponInfo\":{\"couponList\":[]}}}");
        LocalBroadcastUtils.sendLocalBroadcast(host, new Intent("fresh_tab_vip_one"));
        Screens.idleUntil(() -> "Bob".contentEquals(text(host, R.id.vip_user_name_tv)));

        assertEquals("Bob", text(host, R.id.vip_user_name_tv).toString());
    }
}
