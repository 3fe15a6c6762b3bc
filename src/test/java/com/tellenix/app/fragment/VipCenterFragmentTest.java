/*
 * Hosts VipCenterFragment in TabHostActivity with canned replies, waits for the first goods and
 * one centre load, then sends the page's refresh broadcast to fill the coupon wallet and taps both
 * coupons. The centre is fetched three times in all: once on opening, once for the broadcast and
 * once after the single claim. Only the coupon marked receiving is posted.
 */
package com.tellenix.app.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The older member centre page (no screen of the app holds it; hosted as a tab would hold it). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class VipCenterFragmentTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void aRefreshedCentreListsTheWalletsCouponsAndATapClaimsAnOpenOne() throws Exception {
        // The token is stored before the fragment is hosted, ahead of any request the page makes
        // when it is created.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
        backend.reply("/v1_1_4/activity/merchandise/4", "{\"code\":200,\"data\":{\"list\":[{\"merchandiseId\":1,\"name\":\"Tea\","
                + "\"price\":100,\"referencePrice\":300},{\"merchandiseId\":2,\"name\":\"Rice\",\"price\":50,\"referencePrice\":80}]}}");
        backend.reply("/v1_1_4/member/center", "{\"code\":200,\"data\":{\"nickname\":\"Ann\",\"vipLevel\":1,\"profitInfo\":{},"
                + "\"couponInfoList\":[{\"id\":6},{\"id\":7,\"receiving\":true}]}}");
        backend.reply("/v1_1_4/coupon/receive/7", "{\"code\":200,\"message\":\"ok\"}");
        TabHostActivity host = TabHostActivity.host(new VipCenterFragment());
        Screens.idleUntil(() -> "Tea".contentEquals(((TextView) host.findViewById(R.id.tv_goods_tittle)).getText())
                && backend.count("v1_1_4/member/center") == 1);
        // The 2.00 in the expected text is Tea's referencePrice 300 less its price 100, taken as
        // hundredths.
        assertEquals("会员购买立减2.00元", ((TextView) host.findViewById(R.id.tv_save_money)).getText().toString());

        // the wallet's coupons show once the picks are in: the page's refresh broadcast brings them
        LocalBroadcastUtils.sendLocalBroadcast(host, new Intent("fresh_tab_vip_one"));
        Screens.idleUntil(() -> wallet(host).getAdapter().getItemCount() == 2);
        assertEquals(2, wallet(host).getAdapter().getItemCount());

        RecyclerView coupons = wallet(host);
        // An exact 1080 by 600 measure and layout makes the list bind its rows, so
        // findViewHolderForAdapterPosition has holders to return.
        coupons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        coupons.layout(0, 0, 1080, 600);
        coupons.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Scrolling one full list width brings the second coupon into the laid-out range before
        // its holder is looked up.
        coupons.scrollBy(1080, 0);
        coupons.findViewHolderForAdapterPosition(1).itemView.performClick();
        Screens.idleUntil(() -> backend.count("v1_1_4/member/center") == 3);

        // One coupon request in total shows that the tap on coupon 6, which has no receiving flag,
        // sent nothing.
        assertEquals(1, backend.requests().stream().filter(r -> r.path.startsWith("/v1_1_4/coupon/")).count());
        assertEquals("POST", backend.last("v1_1_4/coupon/receive/7").method);
        assertEquals(3, backend.count("v1_1_4/member/center"));
    }

    private static RecyclerView wallet(TabHostActivity host) {
        return host.findViewById(R.id.recycleView_wallet);
    }
}
