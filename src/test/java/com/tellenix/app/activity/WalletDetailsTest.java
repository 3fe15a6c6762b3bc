/*
 * Drives the wallet's balance and cash-coupon detail screens under Robolectric, with the Backend
 * rule serving canned JSON for each path. Each test registers its replies before building the
 * activity, because the lists are requested during setup. It then waits for a record's content to
 * appear in the view tree. Other cases cover a refused list dismissing the loading dialog and a
 * recreated screen fetching its list again.
 */
package com.tellenix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The wallet's detail pages: the balance's income and, on its tab, its expenses; the cash
 * coupons' total with their income.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class WalletDetailsTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Builds a one-page list reply (pageNum 1 of pages 1) that holds a single record whose content
     * is the given text, so a test can find that record by its text.
     */
    private static String record(String content) {
        return "{\"code\":200,\"data\":{\"pageNum\":1,\"pages\":1,\"list\":[{\"changed\":1990,\"content\":\"" + content
                + "\",\"createTime\":\"1767225600000\"}]}}";
    }

    @Test
    public void theBalanceShowsItsIncomeAndItsExpensesOnTheirTab() throws Exception {
        backend.reply("/v1_1_4/wallet/balanceRecordList/income", record("分享收益"));
        backend.reply("/v1_1_4/wallet/balanceRecordList/expense", record("提现支出"));
        // Screens.startedBy takes the intent that the screen's own startAction builds, so the
        // activity starts with the same extras its callers pass.
        MyWalletDetailActivity activity = Robolectric.buildActivity(MyWalletDetailActivity.class,
                Screens.startedBy(MyWalletDetailActivity::startAction)).setup().get();
        View root = activity.getWindow().getDecorView();
        assertNotNull(Screens.await(() -> Screens.withText(root, "分享收益")));

        // Tapping the rl_out row switches to the expense tab, which asks for the expense list
        // registered above; its record's text then shows up.
        Clicks.click(activity.findViewById(R.id.rl_out));
        assertNotNull(Screens.await(() -> Screens.withText(root, "提现支出")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.line2).getVisibility());
    }

    @Test
    public void theCashCouponsShowTheirTotalAndIncome() throws Exception {
        backend.reply("/v1_1_4/wallet/vouchersRecordList/income", record("邀请奖励"));
        // 12345 is passed as the total, and the assertion below expects it shown as 123.45, that
        // is 12345 / 100 with two decimals.
        MyCashNumDetailActivity activity = Robolectric.buildActivity(MyCashNumDetailActivity.class,
                Screens.startedBy(caller -> MyCashNumDetailActivity.startAction(caller, 12345L))).setup().get();

        assertNotNull(Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "邀请奖励")));
        assertEquals("123.45", ((TextView) activity.findViewById(R.id.tv_cash_num)).getText().toString());
    }

    @Test
    public void anIncomeListTheServerRefusesDropsTheSpinner() throws Exception {
        backend.reply("/v1_1_4/wallet/balanceRecordList/income", "{\"code\":500,\"message\":\"fail\"}");
        Robolectric.buildActivity(MyWalletDetailActivity.class, Screens.startedBy(MyWalletDetailActivity::startAction)).setup();
        // Right after setup the latest dialog is the loading one, recognised by its loading text
        // view; it is captured before the reply is handled.
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertNotNull(spinner.findViewById(R.id.id_tv_loading_dialog_text));

        // Waits until the single income request has been made and the dialog is gone, so a
        // code-500 reply must still dismiss it.
        Screens.idleUntil(() -> backend.count("v1_1_4/wallet/balanceRecordList/income") == 1 && !spinner.isShowing());

        assertFalse(spinner.isShowing());
    }

    @Test
    public void theIncomeComesBackWhenTheScreenIsRecreated() throws Exception {
        backend.reply("/v1_1_4/wallet/balanceRecordList/income", record("分享收益"));
        ActivityController<MyWalletDetailActivity> screen = Robolectric.buildActivity(MyWalletDetailActivity.class,
                Screens.startedBy(MyWalletDetailActivity::startAction)).setup();
        Screens.await(() -> Screens.withText(screen.get().getWindow().getDecorView(), "分享收益"));

        screen.recreate();
        assertNotNull(Screens.await(() -> Screens.withText(screen.get().getWindow().getDecorView(), "分享收益")));
        // Two income requests show that the list was fetched again on recreation rather than
        // restored from saved state.
        assertEquals(2, backend.count("v1_1_4/wallet/balanceRecordList/income"));
    }
}
