package com.tellenix.app.adapter.local;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tellenix.app.R;
import com.tellenix.app.bean.local.LocalSpellRecordItemBean;
import com.tellenix.app.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The group-buy record banner on the group-buy area, one countdown per page. */
@RunWith(RobolectricTestRunner.class)
public class LocalSpellRecordAdapterTest {

    @Test
    public void aPageShowingARecordThatRanOutShowsTheCountdownOfTheNextRecordItShows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LocalSpellRecordItemBean endingNow = new LocalSpellRecordItemBean();
        endingNow.setRemainSeconds(1);
        LocalSpellRecordItemBean running = new LocalSpellRecordItemBean();
        running.setRemainSeconds(120);
        LocalSpellRecordAdapter adapter = new LocalSpellRecordAdapter(context, Arrays.asList(endingNow, running));
        LocalSpellRecordAdapter.SpellViewHolder page = adapter.onCreateHolder(new FrameLayout(context), 0);
        View countdown = page.itemView.findViewById(R.id.localSpellDownTimeL);

        adapter.onBindView(page, endingNow, 0, 2);
        Screens.idleUntil(() -> countdown.getVisibility() == View.GONE);
        assertEquals(View.GONE, countdown.getVisibility());
        adapter.onBindView(page, running, 1, 2);

        assertEquals(View.VISIBLE, countdown.getVisibility());
    }
}
