/*
 * Exercises the group-buy invite card in a bare FragmentActivity, with the Backend rule recording
 * requests and ShadowRetrofitPlatform installed. Each case builds share info through group(),
 * where only the remaining-places count changes. With places left, the invite tap must ask the
 * pintuan share endpoint for the group's pid and close the card. With none left, the tap only
 * closes the card and sends no request. A further case checks that the card survives recreation of
 * its host with its count intact.
 */
package com.tellenix.app.dialog;

import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.tellenix.app.R;
import com.tellenix.app.bean.spellGroup.SpellGroupShareInfoBean;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The group-buy invite card that LocalLifeGoodsPaySuccessActivity shows after paying for a group-buy item. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class SpellGroupInviteGoodsDialogFragmentTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * A fixed fixture. The 77 in the second position is what the share request later carries as
     * pid=77, and remain feeds the invite text: 2 gives the line asserted with a 2 in it.
     */
    private static SpellGroupShareInfoBean group(int remain) {
        return new SpellGroupShareInfoBean(new ArrayList<>(), 77, "[]", "SN1", "local", true, 5L, "Tea", 3, 100L,
                remain, 0, 0L, 0L, "ing", 90L);
    }

    /**
     * Shows the card under "invite" and commits at once, so its view exists for the assertions.
     */
    private static SpellGroupInviteGoodsDialogFragment show(FragmentActivity host, SpellGroupShareInfoBean group) {
        SpellGroupInviteGoodsDialogFragment card = new SpellGroupInviteGoodsDialogFragment(host, group);
        card.show(host.getSupportFragmentManager(), "invite");
        host.getSupportFragmentManager().executePendingTransactions();
        return card;
    }

    @Test
    public void anOpenGroupAsksForItsShareWhenTheUserInvites() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SpellGroupInviteGoodsDialogFragment card = show(host, group(2));
        assertEquals("再邀2人 拼团成功！", ((TextView) card.getView().findViewById(R.id.invite_friend_num_tv)).getText().toString());

        Clicks.click(card.getView().findViewById(R.id.spell_invite_friend_rl));
        // Waits until the backend has counted a share request, so the assertions never run before
        // the click's request arrives.
        Screens.idleUntil(() -> backend.count("v1_1_4/activity/pintuan/share/pintuan") > 0);

        // The pid in the query must be the group id passed to group().
        assertTrue(backend.last("v1_1_4/activity/pintuan/share/pintuan").path.contains("pid=77"));
        assertNull(host.getSupportFragmentManager().findFragmentByTag("invite"));
    }

    @Test
    public void theCardShownWhenTheHostIsRecreatedComesBackWithTheRemainingPlaces() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        Screens.showDialog(controller.get(), new SpellGroupInviteGoodsDialogFragment(controller.get(), group(2)), "spellGroupInviteGoodsDialog");

        // recreate() replaces the activity. The card must then be found again by tag in the new
        // activity's fragment manager, because the old reference belongs to the destroyed one.
        controller.recreate();
        DialogFragment card = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("spellGroupInviteGoodsDialog");

        // The rebuilt card still shows 2, the count it was first given.
        assertEquals("再邀2人 拼团成功！", ((TextView) card.getView().findViewById(R.id.invite_friend_num_tv)).getText().toString());
    }

    @Test
    public void aFullGroupOnlyClosesTheCard() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SpellGroupInviteGoodsDialogFragment card = show(host, group(0));
        // With remain 0 the button carries a different label from the invite shown for an open
        // group.
        assertEquals("我知道了", ((TextView) card.getView().findViewById(R.id.spell_invite_friend_font_tv)).getText().toString());
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, card.getDialog().getWindow().getAttributes().height);

        Clicks.click(card.getView().findViewById(R.id.spell_invite_friend_rl));
        Screens.idleUntil(() -> host.getSupportFragmentManager().findFragmentByTag("invite") == null);

        assertNull(host.getSupportFragmentManager().findFragmentByTag("invite"));
        // An empty request log shows that the full-group tap made no network call at all.
        assertTrue(backend.requests().isEmpty());
    }
}
