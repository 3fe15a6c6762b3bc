/*
 * Walks the commission order search from its start intent to the results screen. The first test
 * types an order number and follows the intent the search button starts. It builds the results
 * from that intent and checks the request, then builds a second search screen from the same intent
 * to find the term in history. The second test starts the results directly with a team order type,
 * whose reply ends in the empty page.
 */
package com.tellenix.app.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.tellenix.app.R;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Searching the commission details of an order type: the term opens the results of that type and
 * is kept as history for the next search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class CommissionOrderSearchActivityTest {

    @Rule
    public final Backend backend = new Backend("mine");

    @Test
    public void aSearchShowsTheMatchingOrdersOfItsTypeAndIsKeptAsHistory() throws Exception {
        // The second argument picks the order type, which becomes the path segment of the results'
        // request, share_order here.
        Intent toSearch = Screens.startedBy(caller -> CommissionOrderSearchActivity.startAction(caller, "share_order"));
        CommissionOrderSearchActivity search = Robolectric.buildActivity(CommissionOrderSearchActivity.class, toSearch).setup().get();
        // A fresh search has no stored history, so the history block starts hidden.
        assertEquals(View.GONE, search.findViewById(R.id.rl_history).getVisibility());

        ((EditText) search.findViewById(R.id.et_search_content)).setText("NO123");
        // The search button reads the typed text and starts the results screen rather than loading
        // in place.
        Clicks.click(search.findViewById(R.id.home_search_tv));
        // The results are checked by building them from this captured intent, as the app would
        // start them.
        Intent toResult = shadowOf(search).getNextStartedActivity();
        assertEquals(CommissionOrderSearchResultActivity.class.getName(), toResult.getComponent().getClassName());

        CommissionOrderSearchResultActivity result = Robolectric.buildActivity(CommissionOrderSearchResultActivity.class, toResult).setup().get();
        assertNotNull(Screens.await(() -> Screens.withText(result.getWindow().getDecorView(), "精选好物")));
        // The typed term fills orderNumber, and the results ask for up to 100 rows on one page.
        assertEquals("/v1_1_4/user/commissionOrder/share_order?status=&startTime=&endTime=&type=&orderNumber=NO123&pageNum=1&pageSize=100",
                backend.requested("/v1_1_4/user/commissionOrder/share_order"));

        // Reusing the intent builds a new screen, which must read the term saved by the first
        // search.
        CommissionOrderSearchActivity again = Robolectric.buildActivity(CommissionOrderSearchActivity.class, toSearch).setup().get();
        // History becomes visible only because the first search stored a term, and the label lists
        // that term.
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_history).getVisibility());
        assertNotNull(Screens.withText(again.findViewById(R.id.label_history), "NO123"));
    }

    @Test
    public void aSearchTheServerRefusesShowsTheEmptyPage() throws Exception {
        // Started directly with a term and the team_order type, skipping the search screen.
        CommissionOrderSearchResultActivity result = Robolectric.buildActivity(CommissionOrderSearchResultActivity.class,
                Screens.startedBy(caller -> CommissionOrderSearchResultActivity.startAction(caller, "NO123", "team_order"))).setup().get();

        // The backend's reply for team orders is a refusal, and the results show the empty-page
        // text rather than staying blank.
        assertNotNull(Screens.await(() -> Screens.withText(result.getWindow().getDecorView(), "空空如也")));
    }
}
