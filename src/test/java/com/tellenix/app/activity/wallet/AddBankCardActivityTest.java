/*
 * Walks AddBankCardActivity through its two pickers. The bank picker is started for result, built
 * from that intent, one of its rows is clicked, and its result code and intent are handed back to
 * the form with receiveResult. The form must then show the bank's name and open the branch picker
 * with the bank's code; with no bank chosen, tapping the branch field must only show a toast.
 */
package com.tellenix.app.activity.wallet;

import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tellenix.app.R;
import com.tellenix.app.activity.AddBankCardActivity;
import com.tellenix.app.activity.strategies.SelectAccountBankActivity;
import com.tellenix.app.activity.strategies.SelectAccountBranchBankActivity;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding a bank card: the bank comes from the bank picker and shows on the card form, and only
 * then can the branch picker open, for that bank's code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class AddBankCardActivityTest {

    @Rule
    public final Backend backend = new Backend("mine");

    @Test
    public void thePickedBankShowsAndOpensItsBranches() throws Exception {
        AddBankCardActivity form = Robolectric.buildActivity(AddBankCardActivity.class,
                Screens.startedBy(AddBankCardActivity::startAction)).setup().get();

        Clicks.click(form.findViewById(R.id.select_account_bank_tv));
        ShadowActivity.IntentForResult toBanks = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(SelectAccountBankActivity.class.getName(), toBanks.intent.getComponent().getClassName());
        SelectAccountBankActivity banks = Robolectric.buildActivity(SelectAccountBankActivity.class, toBanks.intent).setup().get();
        View bank = Screens.await(() -> Screens.withText(banks.getWindow().getDecorView(), "农业银行"));
        // Climbs from the matched text to the RecyclerView's item view, whose listener returns the
        // pick.
        while (!(bank.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            bank = (View) bank.getParent();
        }
        bank.performClick();
        // Robolectric does not pass a finished activity's result to its caller, so the test hands
        // the picker's code and intent to the form itself.
        shadowOf(form).receiveResult(toBanks.intent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("农业银行", ((TextView) form.findViewById(R.id.select_account_bank_tv)).getText().toString());

        // Runs the work the result posted to the main looper before the branch field is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        Clicks.click(form.findViewById(R.id.select_account_branch_bank_tv));
        ShadowActivity.IntentForResult toBranches = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(SelectAccountBranchBankActivity.class.getName(), toBranches.intent.getComponent().getClassName());
        // The branch picker gets the code of the bank picked above through its "bankCode" extra.
        assertEquals("ABC", toBranches.intent.getStringExtra("bankCode"));
    }

    @Test
    public void theBranchPickerWaitsForABank() throws Exception {
        AddBankCardActivity form = Robolectric.buildActivity(AddBankCardActivity.class,
                Screens.startedBy(AddBankCardActivity::startAction)).setup().get();

        Clicks.click(form.findViewById(R.id.select_account_branch_bank_tv));

        // Without a bank the form shows its hint toast and starts no activity, not even one
        // without a result.
        assertEquals("请先选择开户行", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
