/*
 * Shows SelectCouponDialogFragment over a TabHostActivity with parsed coupons and reaches the list
 * of the first child page that has a view. One test listens for the "localGetCouponInfo" broadcast
 * while tapping rows and checks the JSON each broadcast carries. The other reads the amount shown
 * for a reduction coupon. Rows are reached only after the list is measured and laid out at a fixed
 * size, because a RecyclerView without a layout pass has no view holders.
 */
package com.tellenix.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.bean.WaitReceiveListBean;
import com.tellenix.app.dialog.SelectCouponDialogFragment;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupon picker's usable list (SelectCouponListFragment in SelectCouponDialogFragment, opened as
 * ConfirmLocalGoodOrderActivity opens it): one coupon at a time, told to the order screen by broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCouponListFragmentTest {

    @Test
    public void aTapPicksACouponAndASecondTapDropsItWhileANonMemberCantPickAMembersCoupon() throws Exception {
        TabHostActivity host = TabHostActivity.open();
        List<String> told = new ArrayList<>();
        // Keeps each broadcast's "couponItem" text in order, so the assertions can tell which tap
        // sent what.
        LocalBroadcastUtils.registerLocalReceiver(host, "localGetCouponInfo", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.add(intent.getStringExtra("couponItem"));
            }
        });
        // Coupon 1 is of type "vip" and coupon 2 of type "all"; both have started.
        List<WaitReceiveListBean> usable = JsonUtils.parseList("[{\"id\":1,\"type\":\"vip\",\"started\":true},"
                + "{\"id\":2,\"type\":\"all\",\"started\":true}]", WaitReceiveListBean.class);
        SelectCouponDialogFragment dialog = new SelectCouponDialogFragment(host, true, usable, new ArrayList<>());
        dialog.show(host.getSupportFragmentManager(), "getCouponDialogFragment");
        // Returns null, and so keeps waiting, until the dialog is added and one of its child
        // fragments has a view.
        RecyclerView list = Screens.await(() -> !dialog.isAdded() ? null : dialog.getChildFragmentManager().getFragments().stream().filter(f -> f.getView() != null)
                .findFirst().map(f -> (RecyclerView) f.getView().findViewById(R.id.select_coupon_list_rv)).orElse(null));

        // Coupon 1, the "vip" one: this tap is expected to send nothing.
        tap(list, 0);
        // Coupon 2: picked, and sent with selectCoupon true.
        tap(list, 1);
        // Coupon 2 again: dropped, and sent with selectCoupon false.
        tap(list, 1);

        // Two broadcasts for three taps confirms that the first tap sent nothing.
        assertEquals(2, told.size());
        assertTrue(told.get(0), told.get(0).contains("\"id\":2") && told.get(0).contains("\"selectCoupon\":true"));
        assertTrue(told.get(1), told.get(1).contains("\"selectCoupon\":false"));
    }

    private static void tap(RecyclerView list, int position) {
        // An exact 1080 by 1920 pass lays the rows out; findViewHolderForAdapterPosition returns
        // null for rows that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs whatever the click posted to the main looper, such as the broadcast, before the
        // next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aReductionCouponShowsItsCents() throws Exception {
        TabHostActivity host = TabHostActivity.open();
        // reductionAmount is 1050 cents.
        List<WaitReceiveListBean> usable = JsonUtils.parseList("[{\"id\":3,\"type\":\"all\",\"started\":true,"
                + "\"couponType\":\"reduction\",\"reductionAmount\":1050}]", WaitReceiveListBean.class);
        SelectCouponDialogFragment dialog = new SelectCouponDialogFragment(host, true, usable, new ArrayList<>());
        dialog.show(host.getSupportFragmentManager(), "getCouponDialogFragment");
        RecyclerView list = Screens.await(() -> !dialog.isAdded() ? null : dialog.getChildFragmentManager().getFragments().stream().filter(f -> f.getView() != null)
                .findFirst().map(f -> (RecyclerView) f.getView().findViewById(R.id.select_coupon_list_rv)).orElse(null));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        TextView amount = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coupon_amount_tv);
        // 1050 cents is 10.50 yuan, shown as "¥10.5" without the trailing zero.
        assertEquals("¥10.5", amount.getText().toString());
    }
}
