/*
 * Robolectric tests that show each informational dialog fragment, read back the texts and window
 * attributes it applied, then press its button and check the result: the dialog closing, a dial
 * intent, clipboard text, a stored preference or a listener call. Most dialogs are shown on a bare
 * FragmentActivity through Screens.showDialog, and Screens.closed later checks the same tag.
 * Several tests recreate the host through an ActivityController and look the dialog up again by
 * its tag, so the restored fragment must keep its data and actions without the constructor. The
 * one network-backed dialog gets its canned reply from the Backend rule, with the Retrofit
 * platform shadowed for every test.
 */
package com.tellenix.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.bean.ActivityLimitBean;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.ScreenUtil;
import com.tellenix.app.util.StatusBarUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The dialogs that only tell something (rules, descriptions, tips) and the few plain actions they offer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class InfoDialogsTest {
    /**
     * Holds canned JSON replies keyed by request path; in this class only the XiDou rules test
     * registers one.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * A fresh resumed activity for each test; tests that recreate build their own controller,
     * because recreate() is only reachable through the controller that openHost discards.
     */
    private FragmentActivity host;

    @Before
    public void openHost() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // commit dialog transactions right away.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Tests call this only after showDialog has returned or the host has been recreated, because
     * before that the dialog has no view.
     */
    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void spellDescriptionShowsTheLimitsAndTheTargetBuyers() {
        // The bean comes from JSON, so the dialog reads it as live data would be read; typeCn and
        // orderLimit 3 are the values that make up the header asserted below.
        ActivityLimitBean limit = JsonUtils.fromJson("{\"type\":\"newcomer\",\"userRange\":\"new_comer\",\"buyer\":\"新用户\","
                + "\"typeCn\":\"新人团\",\"orderLimit\":3,\"purchaseLimit\":-1,\"rule\":\"每人一次\"}", ActivityLimitBean.class);
        SpellActivityDescriptionDialogFragment dialog = Screens.showDialog(host, new SpellActivityDescriptionDialogFragment(limit), "descriptionDialogFragment");

        // The whole string is compared, including the two spaces after the dot, so any change in
        // the format spacing fails here.
        assertEquals("新人团 ·  仅能参与3次", text(dialog, R.id.spell_group_info_tv));
        assertEquals("新用户", text(dialog, R.id.spell_group_aim_tv));
        // The target-buyer row is checked visible for this limit, next to the buyer text read
        // above.
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.spell_group_aim_ll).getVisibility());
        assertEquals("每人一次", text(dialog, R.id.supplement_description_tv));
        // The window height must follow the content; most tests below repeat this check for their
        // dialog.
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, dialog.getDialog().getWindow().getAttributes().height);

        // Tapping the confirm text is the dialog's only action, and it must remove the tag from
        // the host's fragment manager.
        Clicks.click(dialog.getView().findViewById(R.id.true_description_tv));
        assertTrue(Screens.closed(host, "descriptionDialogFragment"));
    }

    @Test
    public void spellDescriptionShownWhenTheHostIsRecreatedComesBackWithTheLimits() {
        ActivityLimitBean limit = JsonUtils.fromJson("{\"type\":\"newcomer\",\"userRange\":\"new_comer\",\"buyer\":\"新用户\","
                + "\"typeCn\":\"新人团\",\"orderLimit\":3,\"purchaseLimit\":-1,\"rule\":\"每人一次\"}", ActivityLimitBean.class);
        // A separate controller is built because recreate() has to be called on it.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        Screens.showDialog(controller.get(), new SpellActivityDescriptionDialogFragment(limit), "descriptionDialogFragment");

        // Recreation destroys the dialog and makes a new instance in the fragment manager, so the
        // limits can only come back from the fragment's saved state.
        controller.recreate();
        // The old reference points at the destroyed instance, so the dialog is found again by its
        // tag.
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("descriptionDialogFragment");

        assertEquals("新人团 ·  仅能参与3次", text(dialog, R.id.spell_group_info_tv));
        assertEquals("每人一次", text(dialog, R.id.supplement_description_tv));
    }

    @Test
    public void reductionInfoJoinsTheActivityRules() {
        // Only activityRuleList is set; every other limit field keeps its default.
        ActivityLimitBean limit = JsonUtils.fromJson("{\"activityRuleList\":[\"满100减10\",\"满200减30\"]}", ActivityLimitBean.class);
        ReductionInfoDialogFragment dialog = Screens.showDialog(host, new ReductionInfoDialogFragment(limit), "reductionInfoDialogFragment");

        // Two rules are expected joined by a single semicolon, with no spaces and no trailing
        // separator.
        assertEquals("满100减10;满200减30", text(dialog, R.id.spell_group_info_tv));
        Clicks.click(dialog.getView().findViewById(R.id.close_dialog_iv));
        assertTrue(Screens.closed(host, "reductionInfoDialogFragment"));
    }

    @Test
    public void localRuleStateListsTheServiceRules() {
        CommonBean rule = JsonUtils.fromJson("{\"key\":\"免预约\",\"value\":\"到店直接使用\"}", CommonBean.class);
        // One rule is passed as a one-element list, so the assertions read row 0 of the rule list.
        LocalRuleStateDialogFragment dialog = Screens.showDialog(host, new LocalRuleStateDialogFragment(host, Arrays.asList(rule)), "localRuleStateDialogFragment");

        View first = Screens.row(dialog.getView().findViewById(R.id.local_rule_list_rv), 0);
        // The key gets a dot and a space in front, like a bullet, while the value is shown
        // unchanged in a second view.
        assertEquals("· 免预约", ((TextView) first.findViewById(R.id.notice_info_title_tv)).getText().toString());
        assertEquals("到店直接使用", ((TextView) first.findViewById(R.id.set_meal_child_name_tv)).getText().toString());
        // A bottom sheet: gravity BOTTOM, with a height of half the screen height by integer
        // division, using the same ScreenUtil call as the dialog.
        assertEquals(Gravity.BOTTOM, dialog.getDialog().getWindow().getAttributes().gravity);
        assertEquals(ScreenUtil.getScreenHeight(host) / 2, dialog.getDialog().getWindow().getAttributes().height);
        Clicks.click(dialog.getView().findViewById(R.id.close_free_iv));
        assertTrue(Screens.closed(host, "localRuleStateDialogFragment"));
    }

    @Test
    public void localRuleStateShownWhenTheHostIsRecreatedComesBackWithTheRules() {
        CommonBean rule = JsonUtils.fromJson("{\"key\":\"免预约\",\"value\":\"到店直接使用\"}", CommonBean.class);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The context is the activity about to be recreated; the restored dialog must rebuild its
        // rows without it.
        Screens.showDialog(controller.get(), new LocalRuleStateDialogFragment(controller.get(), Arrays.asList(rule)), "localRuleStateDialogFragment");

        controller.recreate();
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("localRuleStateDialogFragment");

        // After recreation only the value view of row 0 is checked.
        View first = Screens.row(dialog.getView().findViewById(R.id.local_rule_list_rv), 0);
        assertEquals("到店直接使用", ((TextView) first.findViewById(R.id.set_meal_child_name_tv)).getText().toString());
    }

    @Test
    public void whatIsFreeOrderShowsTheRuleUntilConfirmed() {
        // The rule text is passed through the constructor and must appear exactly as given.
        WhatIsFreeOrderDialogFragment dialog = Screens.showDialog(host, new WhatIsFreeOrderDialogFragment("拼团成功后随机免单"), "whatIsFreeOrderDialog");

        assertEquals("拼团成功后随机免单", text(dialog, R.id.freeContentTv));
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, dialog.getDialog().getWindow().getAttributes().height);
        Clicks.click(dialog.getView().findViewById(R.id.confirmTv));
        assertTrue(Screens.closed(host, "whatIsFreeOrderDialog"));
    }

    @Test
    public void xiDouRulesLoadTheIntegralRulesAgreement() throws Exception {
        // The dictValue HTML is what the dialog must pass to its WebView.
        backend.reply("/v1_1_4/dict/agreement/integral_rules", "{\"code\":200,\"data\":{\"dictValue\":\"<p>喜豆规则</p>\"}}");
        XiDouConversionRuleDialogFragment dialog = Screens.showDialog(host, new XiDouConversionRuleDialogFragment(), " XiDouConversion");
        WebView page = dialog.getView().findViewById(R.id.webView);

        // The reply arrives asynchronously, so the looper is idled until the shadow WebView has
        // recorded a loadDataWithBaseURL call.
        Screens.idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        // Only the data argument is compared; base URL, MIME type and encoding are not checked.
        assertEquals("<p>喜豆规则</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, dialog.getDialog().getWindow().getAttributes().height);
    }

    @Test
    public void nineMoneyRulesLoadTheRulesPageAndClose() {
        // Built through the static getNewInstance rather than a constructor.
        NineMoneyRuleDialogFragment dialog = Screens.showDialog(host, NineMoneyRuleDialogFragment.getNewInstance(host), "nineMoneyRule");

        // Only the end of the loaded URL is checked, so the test does not depend on the URL's base
        // part.
        assertTrue(shadowOf((WebView) dialog.getView().findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/#/ttz/rules"));
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, dialog.getDialog().getWindow().getAttributes().height);
        Clicks.click(dialog.getView().findViewById(R.id.iv_dialog_close));
        assertTrue(Screens.closed(host, "nineMoneyRule"));
    }

    @Test
    public void theLimitSpellGroupTipIsNotShownAgainOnceTapped() {
        // a fresh install shows it
        assertTrue(StatusBarUtils.AppPrefs.Companion.isShowLimitSpellGroupTip(host));
        // The tip is shown with the host as context, which is also what the preference is read
        // through.
        LimitSpellGroupTipDialogFragment dialog = Screens.showDialog(host, new LimitSpellGroupTipDialogFragment(host), "limitSpellGroupTip");
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, dialog.getDialog().getWindow().getAttributes().height);

        // One tap on the tip body must both clear the preference and close the dialog; the two
        // assertions below check each effect.
        Clicks.click(dialog.getView().findViewById(R.id.limit_spell_group_ll));

        // Robolectric clears app data between tests, so clearing the flag here cannot affect other
        // tests.
        assertFalse(StatusBarUtils.AppPrefs.Companion.isShowLimitSpellGroupTip(host));
        assertTrue(Screens.closed(host, "limitSpellGroupTip"));
    }

    @Test
    public void attractInvestmentDialsTheHotline() {
        AttractInvestmentDialogFragment dialog = Screens.showDialog(host, new AttractInvestmentDialogFragment(host), "attractInvestment");
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, dialog.getDialog().getWindow().getAttributes().height);

        // ACTION_DIAL only opens the dialer with the number filled in, so the test needs no call
        // permission.
        Clicks.click(dialog.getView().findViewById(R.id.callPhoneTv));

        // getNextStartedActivity pops the oldest intent started from the host, and the dial intent
        // must be the first one.
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        // Dialing must also close the dialog.
        assertTrue(Screens.closed(host, "attractInvestment"));
    }

    @Test
    public void attractInvestmentShownWhenTheHostIsRecreatedStillDialsTheHotline() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The dialog gets the activity that is about to be replaced; after recreation the intent
        // must be started from the new activity.
        Screens.showDialog(controller.get(), new AttractInvestmentDialogFragment(controller.get()), "attractInvestment");

        controller.recreate();
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("attractInvestment");
        Clicks.click(dialog.getView().findViewById(R.id.callPhoneTv));

        // The intent is read from the new activity's shadow, the one the restored dialog runs in.
        assertEquals("tel:4000000000", shadowOf(controller.get()).getNextStartedActivity().getDataString());
        assertTrue(Screens.closed(controller.get(), "attractInvestment"));
    }

    @Test
    public void copyDownCopiesTheLinkAndCode() {
        // The link and the code go in through the constructor; only the code is checked on screen,
        // with a full-width colon label.
        CopyDownDialogFragment dialog = Screens.showDialog(host, new CopyDownDialogFragment(host, "https://pan.local/s/1", "abcd"), "copyDownDialog");
        assertEquals("提取码：abcd", text(dialog, R.id.get_code_tv));
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, dialog.getDialog().getWindow().getAttributes().height);

        // One tap copies both lines, link first and then the code, with their labels and a newline
        // between them.
        Clicks.click(dialog.getView().findViewById(R.id.copy_down_link_tv));

        // Robolectric's clipboard service keeps the primary clip, so the copied text can be read
        // back.
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("下载链接：https://pan.local/s/1\n提取码：abcd", clipboard.getText().toString());
        assertTrue(Screens.closed(host, "copyDownDialog"));
    }

    @Test
    public void copyDownShownWhenTheHostIsRecreatedStillCopiesTheLinkAndCode() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        Screens.showDialog(controller.get(), new CopyDownDialogFragment(controller.get(), "https://pan.local/s/1", "abcd"), "copyDownDialog");

        controller.recreate();
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("copyDownDialog");
        Clicks.click(dialog.getView().findViewById(R.id.copy_down_link_tv));

        // The clipboard is fetched from the new activity; what matters is that the restored dialog
        // wrote both lines.
        ClipboardManager clipboard = (ClipboardManager) controller.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("下载链接：https://pan.local/s/1\n提取码：abcd", clipboard.getText().toString());
    }

    @Test
    public void permissionExplanationReportsOpenAndCloses() {
        // The permission dialog is shown with show() directly instead of Screens.showDialog.
        CustomPermissionsDialogFragment dialog = new CustomPermissionsDialogFragment(host, "获取定位权限的说明", "用于查找附近门店");
        // The transaction stays pending until executePendingTransactions below, which leaves time
        // to set the listener before the view exists.
        dialog.show(host.getSupportFragmentManager(), "CustomPermissionsDialog");
        // A one-element array lets the anonymous listener write to a local it captures as
        // effectively final.
        boolean[] opened = {false};
        dialog.setOpenWatchPermissionListener(new CustomPermissionsDialogFragment.OnWatchPermissionListener() {
            @Override
            public void onOpenClicked() {
                opened[0] = true;
            }

            // The close callback is left empty because only the open path is tested.
            @Override
            public void onCloseClicked() {
            }
        });
        // Commits the pending show, so the dialog's view can now be read.
        host.getSupportFragmentManager().executePendingTransactions();
        assertEquals("用于查找附近门店", text(dialog, R.id.tv_items_1));
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, dialog.getDialog().getWindow().getAttributes().height);

        // Pressing open must call onOpenClicked and also close the dialog.
        Clicks.click(dialog.getView().findViewById(R.id.btn_open));

        assertTrue(opened[0]);
        assertTrue(Screens.closed(host, "CustomPermissionsDialog"));
    }
}
