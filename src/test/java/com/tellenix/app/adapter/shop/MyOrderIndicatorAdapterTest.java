/*
 * Lays out a RecyclerView with two tab titles, the second marked as clicked before attaching the
 * adapter. It checks the bound title, the highlight colour and the underline visibility of both
 * rows, then taps the second row to see the item click listener report its position.
 */
package com.tellenix.app.adapter.shop;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The app's tab adapter binds its items through the BaseRecyclerViewAdapterHelper stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderIndicatorAdapterTest {

    @Test
    public void bindsTwoTabsHighlightsTheClickedOneAndReportsClicks() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The titles are wrapped in an ArrayList, so the adapter gets a list it can modify.
        MyOrderIndicatorAdapter adapter = new MyOrderIndicatorAdapter(new ArrayList<>(Arrays.asList("all", "unpaid")));
        // Set before the adapter is attached, so the first bind already highlights position 1.
        adapter.setClickPos(1);
        // A one-element array lets the lambda write the clicked position; -1 marks that no click
        // was reported yet.
        final int[] clicked = {-1};
        adapter.setOnItemClickListener((a, view, position) -> clicked[0] = position);
        recyclerView.setAdapter(adapter);
        // Measure and layout are what make RecyclerView create and bind its rows; 480 by 800 is
        // room enough for both tabs.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);

        assertEquals(2, recyclerView.getChildCount());
        View first = recyclerView.getChildAt(0);
        View second = recyclerView.getChildAt(1);
        TextView secondTitle = second.findViewById(R.id.tv_tittle);
        assertEquals("unpaid", secondTitle.getText().toString());
        // The clicked tab's title takes colour color_c83023 and its underline is VISIBLE, while
        // the other tab's underline is INVISIBLE rather than GONE.
        assertEquals(context.getColor(R.color.color_c83023), secondTitle.getCurrentTextColor());
        assertEquals(View.VISIBLE, second.findViewById(R.id.line).getVisibility());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.line).getVisibility());

        // Clicking the row view goes through the adapter's own click handling, which must pass
        // position 1 to the listener set above.
        second.performClick();
        assertEquals(1, clicked[0]);
    }
}
