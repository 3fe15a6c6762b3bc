package com.tellenix.app.activity;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screen colours its status bar through the StatusBarUtil stand-in and shows the adapter's empty view. */
@RunWith(RobolectricTestRunner.class)
public class OnRoadActivityTest {

    @Test
    public void opensWithAWhiteStatusBarAndTheEmptyView() {
        OnRoadActivity activity = Robolectric.buildActivity(OnRoadActivity.class).setup().visible().get();

        assertEquals(activity.getColor(R.color.color_fff), activity.getWindow().getStatusBarColor());
        RecyclerView list = activity.findViewById(R.id.rv_search_result);
        // No data yet: the only row is the empty view.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
