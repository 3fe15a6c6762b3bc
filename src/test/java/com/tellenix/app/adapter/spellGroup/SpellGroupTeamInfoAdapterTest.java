/*
 * Binds one pager holder to a team ending in 1 second, then rebinds it to a team ending in 3
 * seconds, and follows the countdown text and the "refresh_spell_team_list" local broadcasts. The
 * first team's timer must stop counting into the reused page and must not broadcast. The second
 * team's timer must count down and broadcast twice when it ends.
 */
package com.tellenix.app.adapter.spellGroup;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tellenix.app.R;
import com.tellenix.app.bean.spellGroup.SpellGroupTeamInfoItem;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.util.LocalBroadcastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** The team banner on a group-buy goods page, one countdown per page. */
@RunWith(RobolectricTestRunner.class)
public class SpellGroupTeamInfoAdapterTest {

    @Test
    public void aPageReusedForAnotherTeamCountsDownOnlyThatTeam() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // One team has 1 second left and the other 3 seconds, so the first would end while the
        // second is still running.
        SpellGroupTeamInfoItem endingNow = team(1);
        SpellGroupTeamInfoItem running = team(3);
        // Both teams are in the adapter's list; the two strings after the list are not read by
        // this test.
        SpellGroupTeamInfoAdapter adapter = new SpellGroupTeamInfoAdapter(context, Arrays.asList(endingNow, running), "好物", "a.png");
        // A single holder, reused for both teams like a recycled pager page.
        SpellGroupTeamInfoAdapter.ItemHolder page = adapter.onCreateHolder(new FrameLayout(context), 0);
        TextView time = page.itemView.findViewById(R.id.xi_dou_spell_time_tv);
        // Counts every refresh broadcast; a one-element array lets the anonymous receiver change
        // it.
        int[] refreshes = {0};
        LocalBroadcastUtils.registerLocalReceiver(context, "refresh_spell_team_list", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshes[0]++;
            }
        });

        // Position 0 of 2; the page shows 00:00:01, the one second left for that team.
        adapter.onBindView(page, endingNow, 0, 2);
        Screens.idleUntil(() -> "00:00:01后结束".contentEquals(time.getText()));
        assertEquals("00:00:01后结束", time.getText().toString());
        // Rebinding the same page to the 3 second team before that first second runs out.
        adapter.onBindView(page, running, 1, 2);
        // The text jumps to 00:00:03, so the new bind replaced the first team's text.
        Screens.idleUntil(() -> "00:00:03后结束".contentEquals(time.getText()));

        // the team shown before ends meanwhile: its page no longer counts it, nor asks for the list again
        Screens.idleUntil(() -> "00:00:01后结束".contentEquals(time.getText()));
        assertEquals("00:00:01后结束", time.getText().toString());
        // No broadcast yet, though the 1 second team would have ended by now; its timer was
        // stopped by the rebind.
        assertEquals(0, refreshes[0]);
        // the team shown now still asks for the list at its end (at its last tick and at its finish)
        Screens.idleUntil(() -> refreshes[0] == 2);
        assertEquals(2, refreshes[0]);
    }

    /**
     * A team of 2 with 1 place left, one head image, and the given number of seconds before it
     * ends.
     */
    private static SpellGroupTeamInfoItem team(long seconds) {
        SpellGroupTeamInfoItem team = new SpellGroupTeamInfoItem();
        team.setHeadImg(Collections.singletonList("a.png"));
        team.setNumber(2);
        team.setRemainNumber(1);
        team.setSeconds(seconds);
        return team;
    }
}
