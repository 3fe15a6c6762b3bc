/*
 * Checks the coupon wallet screen against answers from the Backend rule. The first test opens the
 * wallet on tab 1 and waits for the served coupon to appear. It then checks the query sent and
 * clicks the row, expecting MainActivity to open on position 1. The second test serves an empty
 * first page and expects the empty view to show while the refresh layout is hidden.
 */
package com.tellenix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The coupon wallet: opened on the life-experience tab it lists those coupons, and a coupon
 * without a link of its own leads to the local-life tab of the home screen; an empty tab says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class CouponWalletActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listsTheLifeCouponsAndACouponLeadsToTheLocalLifeTab() throws Exception {
        // One coupon on one page, which gives the list exactly one row to click.
        backend.reply("/v1_1_4/coupon/v2/myWallet", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[{\"title\":\"到店满减券\","
                + "\"couponType\":\"reduction\",\"reduceAmount\":1500,\"amount\":0,\"typeStr\":\"通用\",\"started\":true}]}}");
        // Tab 1 is the one whose request carries type=local_life, as the query asserted below
        // shows.
        CouponWalletActivity activity = Robolectric.buildActivity(CouponWalletActivity.class,
                Screens.startedBy(caller -> CouponWalletActivity.startAction(caller, 1))).setup().get();
        RecyclerView list = activity.findViewById(R.id.right_coupon_rv);

        View coupon = Screens.await(() -> Screens.withText(list, "到店满减券"));
        assertNotNull(coupon);
        // The first page is asked for with a page size of ten.
        assertEquals("/v1_1_4/coupon/v2/myWallet?type=local_life&pageNum=1&pageSize=10",
                backend.requested("/v1_1_4/coupon/v2/myWallet"));

        // Child 0 is the only row, since the answer held a single coupon.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // With -1 as the default, a missing extra cannot pass as position 1.
        assertEquals(1, opened.getIntExtra("currentPosition", -1));
    }

    @Test
    public void anEmptyTabShowsTheEmptyView() throws Exception {
        backend.reply("/v1_1_4/coupon/v2/myWallet", "{\"code\":200,\"data\":{\"pages\":0,\"list\":[]}}");
        // This is the overload that takes only the caller, so the screen opens on its default tab.
        CouponWalletActivity activity = Robolectric.buildActivity(CouponWalletActivity.class,
                Screens.startedBy(CouponWalletActivity::startAction)).setup().get();

        // The answer arrives asynchronously, so the test waits for the empty view before
        // asserting. Showing it goes together with hiding the refresh layout, so both are checked.
        Screens.idleUntil(() -> activity.findViewById(R.id.common_empty_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.common_empty_ll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.right_coupon_refresh_layout).getVisibility());
    }
}
