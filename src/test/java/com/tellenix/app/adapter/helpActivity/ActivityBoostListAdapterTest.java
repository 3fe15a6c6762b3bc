/*
 * Checks ActivityBoostListAdapter with one row holder bound first to a failed record that has no
 * reason and then to a successful record that has a completion time. The time view must then be
 * visible and carry the completion-time label. The adapter uses its own BootViewHolder type, which
 * the test takes directly from onCreateViewHolder.
 */
package com.tellenix.app.adapter.helpActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.bean.helpActivity.ActivityBoostListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** A boost record row reused for another record shows that record's time line. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBoostListAdapterTest {

    @Test
    public void aRowReusedAfterAFailureWithoutReasonShowsTheCompletionTime() {
        Context context = RuntimeEnvironment.getApplication();
        // No failure reason is set, so the first bind covers the failed case with nothing to show
        // as a reason.
        ActivityBoostListItem failed = new ActivityBoostListItem();
        failed.setStatus("fail");
        ActivityBoostListItem done = new ActivityBoostListItem();
        done.setStatus("success");
        done.setSuccessTime("1609502400000");
        ActivityBoostListAdapter adapter = new ActivityBoostListAdapter(context);
        adapter.setNewData(Arrays.asList(failed, done));
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));

        ActivityBoostListAdapter.BootViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);

        TextView time = holder.getView(R.id.finish_help_down_time_tv);
        assertEquals(View.VISIBLE, time.getVisibility());
        // The actual text is passed as the failure message, so a failing run reports what the row
        // displayed.
        assertTrue(time.getText().toString(), time.getText().toString().startsWith("完成时间："));
    }
}
