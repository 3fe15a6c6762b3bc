/*
 * Opens MyWalletActivity after logIn has put a user, the login flag, a token and the membership
 * flag into SpUtils, with Backend answering the wallet calls. Tests wait for the entries and
 * amounts from those answers, then check where an entry leads and that the review account sees no
 * first entry. Withdrawal is also checked: a non-member gets a membership dialog that leads to
 * OpenVipActivity without any bank card request, and a member without a card is sent to
 * AddBankCardActivity. The last test checks that a failed wallet answer dismisses the loading
 * dialog.
 */
package com.tellenix.app.activity.wallet;

import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tellenix.app.R;
import com.tellenix.app.activity.AddBankCardActivity;
import com.tellenix.app.activity.MyWalletActivity;
import com.tellenix.app.activity.mine.OrmosiaConversionAreaActivity;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.bean.UserInfoBean;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The wallet, opened as the mine tab opens it: its amounts, its entries (each goes where its
 * redirect says), the review account that doesn't see the first entry, and withdrawal kept for
 * members.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class MyWalletActivityTest {

    @Rule
    public final Backend backend = new Backend("mine");

    /**
     * The mobile number selects an ordinary or the review account, and member sets
     * "popularizeVip", which decides what withdrawal does.
     */
    private static void logIn(String mobile, boolean member) {
        UserInfoBean.DataBean user = new UserInfoBean.DataBean();
        user.setMobile(mobile);
        SpUtils.putObject(RuntimeEnvironment.getApplication(), "user_info_data_bean", user);
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", true);
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-1");
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "popularizeVip", member);
    }

    private static MyWalletActivity open() {
        return Robolectric.buildActivity(MyWalletActivity.class, Screens.startedBy(MyWalletActivity::startAction)).setup().get();
    }

    @Test
    public void showsTheAmountsAndAnEntryGoesWhereItsRedirectSays() throws Exception {
        logIn("13912345678", true);
        MyWalletActivity activity = open();

        // Waits for the entry list to arrive before anything on the screen is checked.
        View entry = Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "积分专区"));
        assertNotNull(entry);
        // The supplier gives true or null, so await keeps polling until the amount field shows the
        // amount from the answer.
        assertNotNull(Screens.await(() -> "1234.56".contentEquals(((TextView) activity.findViewById(R.id.hui_fu_amount_tv)).getText()) ? true : null));
        assertEquals(View.GONE, activity.findViewById(R.id.san_xi_wallet_ll).getVisibility());

        // Screens.row climbs to the list row, whose listener follows the entry's redirect.
        Screens.row(entry).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrmosiaConversionAreaActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theReviewAccountDoesNotSeeTheFirstEntry() throws Exception {
        // This mobile number is the one the screen treats as the review account.
        logIn("13800000000", true);
        MyWalletActivity activity = open();

        // Waits for a different entry first, so the absence check below runs after the list has
        // loaded rather than before.
        assertNotNull(Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "红包余额")));
        assertNull(Screens.withText(activity.getWindow().getDecorView(), "积分专区"));
    }

    @Test
    public void withdrawalAsksANonMemberToOpenMembershipFirst() throws Exception {
        logIn("13912345678", false);
        MyWalletActivity activity = open();
        Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "积分专区"));

        Clicks.click(activity.findViewById(R.id.hui_fu_get_money_tv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(Screens.withText(dialog.getWindow().getDecorView(), "余额提现为会员专享权益，请前往开通会员！"));
        // Confirming the dialog posts the navigation, so the looper is idled before the started
        // activity is read.
        Screens.withText(dialog.getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(OpenVipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A non-member must never reach the bank card request.
        assertNull(backend.requested("/v1_1_4/cash/banks"));
    }

    @Test
    public void aMemberWithoutACardIsSentToAddOne() throws Exception {
        logIn("13912345678", true);
        MyWalletActivity activity = open();
        Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "积分专区"));

        Clicks.click(activity.findViewById(R.id.hui_fu_get_money_tv));
        // The next activity starts only after the bank card answer arrives, so it is polled for
        // rather than read once.
        Intent next = Screens.await(() -> shadowOf(activity).getNextStartedActivity());

        assertEquals(AddBankCardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFailedWalletAnswerClosesTheLoadingDialog() throws Exception {
        logIn("13912345678", true);
        // The wallet answer is a server error with a message, set before the screen opens so its
        // first request fails.
        backend.reply("/v1_1_4/wallet", "{\"code\":500,\"message\":\"系统繁忙\"}");
        open();
        // Right after opening, the latest dialog is the loading one; the test waits until the
        // failure has dismissed it.
        Dialog loading = ShadowDialog.getLatestDialog();

        Screens.idleUntil(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
    }
}
