/*
 * Opens commission details from the intent its startAction builds and inspects the first
 * CommissionDetailsFragment as the share order page. One test reads the summary fields and the
 * order list, then selects the second tab and checks that the request carries status=settling. One
 * recreates the activity and counts the requests per order type. One switches tabs and destroys
 * the screen before the replies settle. Backend.settle lets outstanding replies finish before
 * counting.
 */
package com.tellenix.app.activity.mine;

import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.tellenix.app.R;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.fragment.mine.CommissionDetailsFragment;
import com.tellenix.app.myapp.BaseApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Commission details, opened as the mine tab opens it: the share order tab shows the commission
 * summary and the order rows; a status tab asks again with its status and replaces the rows.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen: the summary rows leave the order list room to lay out its rows.
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class CommissionDetailsActivityTest {

    /**
     * Answers from the mine fixtures and counts requests by path, which two tests rely on.
     */
    @Rule
    public final Backend backend = new Backend("mine");

    @Test
    public void shareOrdersShowTheSummaryAndRowsAndAStatusTabReplacesThem() throws Exception {
        CommissionDetailsActivity activity = Robolectric.buildActivity(CommissionDetailsActivity.class,
                Screens.startedBy(CommissionDetailsActivity.Companion::startAction)).setup().get();
        // Several CommissionDetailsFragment pages exist, since purchase orders are also requested;
        // the null check keeps the first, taken as share orders.
        Fragment shareOrders = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommissionDetailsFragment && shareOrders == null) {
                shareOrders = fragment;
            }
        }
        View page = shareOrders.getView();

        assertNotNull(Screens.await(() -> Screens.withText(page, "精选好物")));
        // The first load sends every filter empty and asks for page 1 of ten.
        assertEquals("/v1_1_4/user/commissionOrder/share_order?status=&startTime=&endTime=&type=&orderNumber=&pageNum=1&pageSize=10",
                backend.requested("/v1_1_4/user/commissionOrder/share_order"));
        // The summary values come from the share order reply; they are read only after the awaited
        // row text appears.
        assertEquals("88.00", ((TextView) page.findViewById(R.id.all_get_amount_tv)).getText().toString());
        assertEquals("今天+2", ((TextView) page.findViewById(R.id.today_add_amount_tv)).getText().toString());
        // The total-amount row stays hidden on this page while the earned and today values show.
        assertEquals(View.GONE, page.findViewById(R.id.all_amount_ll).getVisibility());
        assertNotNull(Screens.withText(page, "¥3.50"));
        RecyclerView rows = page.findViewById(R.id.commissionDetailsFragmentRv);
        // One order row from the fixture; it is checked again after the status tab loads.
        assertEquals(1, rows.getAdapter().getItemCount());

        ((TabLayout) page.findViewById(R.id.commissionDetailsFragmentTabLayout)).getTabAt(1).select();
        // Selecting tab index 1 sends a request with status=settling; the poll matches on that
        // prefix until such a request is recorded.
        assertNotNull(Screens.await(() -> backend.requested("/v1_1_4/user/commissionOrder/share_order?status=settling")));
        // Lets the settling reply bind before the rows are counted.
        Screens.await(() -> null);
        // The count stays 1 instead of growing with the new reply, so the rows were replaced, not
        // appended.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void theOrdersComeBackWhenTheScreenIsRecreated() throws Exception {
        ActivityController<CommissionDetailsActivity> screen = Robolectric.buildActivity(CommissionDetailsActivity.class,
                Screens.startedBy(CommissionDetailsActivity.Companion::startAction)).setup();
        Screens.await(() -> Screens.withText(screen.get().getWindow().getDecorView(), "精选好物"));

        // recreate destroys the activity and builds a new one from saved state; screen.get() then
        // returns the new instance, so the decor view is read again.
        screen.recreate();
        assertNotNull(Screens.await(() -> Screens.withText(screen.get().getWindow().getDecorView(), "精选好物")));
        // the restored pages ask for their own order types again, as the screen's new pages do
        Backend.settle();
        // Counted after settle, so requests the recreated screen sends late are included; purchase
        // orders are counted the same way, showing that page reloads too.
        assertEquals(3, backend.count("v1_1_4/user/commissionOrder/share_order"));
        assertEquals(3, backend.count("v1_1_4/user/commissionOrder/purchase_order"));
    }

    @Test
    public void ordersThatComeAfterTheUserLeftCrashNothing() throws Exception {
        ActivityController<CommissionDetailsActivity> screen = Robolectric.buildActivity(CommissionDetailsActivity.class,
                Screens.startedBy(CommissionDetailsActivity.Companion::startAction)).setup();
        // Takes the first CommissionDetailsFragment as the share order page, as the loop in the
        // first test does.
        View page = screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommissionDetailsFragment).findFirst().get().getView();
        Screens.await(() -> Screens.withText(page, "精选好物"));
        TabLayout tabs = page.findViewById(R.id.commissionDetailsFragmentTabLayout);

        // the user turns back to all orders and leaves before they come
        tabs.getTabAt(1).select();
        // Turning back to tab 0 sends another request right after the settling one, so two may be
        // in flight at once.
        tabs.getTabAt(0).select();
        // Takes the activity to destroyed while those requests may still be pending; their replies
        // then arrive with no live screen.
        screen.pause().stop().destroy();
        // Lets every pending reply arrive after destroy; the test passing shows that none of them
        // throws.
        Backend.settle();
        // The count of 3 confirms that the tab requests were really sent, so their late replies
        // were exercised.
        assertEquals(3, backend.count("v1_1_4/user/commissionOrder/share_order"));
    }
}
