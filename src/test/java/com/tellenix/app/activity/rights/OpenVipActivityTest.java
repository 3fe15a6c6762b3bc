/*
 * Drives OpenVipActivity against a backend stub that answers fixed JSON per path and records each
 * request. The first test loads one voucher, opens the pay dialog from the pay button, picks the
 * Alipay option and pays. It then pauses and resumes the screen so it asks for the order's status,
 * which the stub reports unpaid, and checks the toast, the status query and the popularizeVip
 * preference. The second test starts the screen in its super-VIP mode and checks which voucher
 * list is requested and where its button leads.
 */
package com.tellenix.app.activity.rights;

import com.tellenix.app.testing.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.tellenix.app.R;
import com.tellenix.app.activity.shop.PackageListActivity;
import com.tellenix.app.dialog.PayDialogFragment;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying membership on OpenVipActivity through PayDialogFragment: the chosen voucher is ordered, and
 * back on the screen the order's status is asked of the backend. While the backend says unpaid the
 * screen reports it and nothing marks the user as a member.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class OpenVipActivityTest {
    /**
     * Tests set answers with reply before the screen asks for them, and later search the recorded
     * requests by path and body.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void anOrderTheBackendCallsUnpaidGrantsNoMembership() throws Exception {
        // The single voucher's price 9900 later reads as 99.00 on the button and in the dialog,
        // the price in hundredths shown with two decimals.
        backend.reply("/v1_1_4/user/vip/voucherList", "{\"code\":200,\"data\":{\"nickname\":\"Ann\",\"vipLevel\":-1,"
                + "\"rechargeVoucherList\":[{\"id\":3,\"name\":\"年卡\",\"price\":9900,\"remark\":\"一年\"}]}}");
        // The order answer carries prepayId pay-77, which comes back as the paymentId of the
        // status query, and an Alipay scheme body that no app on the test device handles.
        backend.reply("/v1_1_4/popularize/recharge/openVip",
                "{\"code\":200,\"data\":{\"prepayId\":\"pay-77\",\"payBody\":\"alipays://platformapi/startapp?appId=1\"}}");
        // paySuccess false is the unpaid answer the status query gets after the screen resumes.
        backend.reply("/v1_1_4/common/queryOrderPayStatus", "{\"code\":200,\"data\":{\"paySuccess\":false}}");
        ActivityController<OpenVipActivity> controller = Robolectric.buildActivity(OpenVipActivity.class).setup();
        OpenVipActivity activity = controller.get();
        // The token is stored after setup, before any of the pay flow's requests are sent.
        SpUtils.putValue(activity, "token", "tk-1");
        TextView pay = activity.findViewById(R.id.skip_pay_or_select_tv);
        // The lambda yields the text only once the button shows it, so this passes only after the
        // voucher list has loaded and been rendered.
        assertEquals("立即支付99.00", Screens.await(() -> "立即支付99.00".contentEquals(pay.getText()) ? "立即支付99.00" : null));

        Clicks.click(pay);
        // The lookup by the tag pay requires the click to have shown the dialog through the
        // activity's support fragment manager under that tag.
        PayDialogFragment dialog = (PayDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pay");
        assertNotNull(dialog);
        assertEquals("99.00", ((TextView) dialog.getDialog().findViewById(R.id.tv_money)).getText().toString());
        // This picks the Alipay option, which the order request body is later checked for as
        // ali_pay.
        dialog.getDialog().findViewById(R.id.cb_pay_type_zfb).performClick();
        Clicks.click(dialog.getDialog().findViewById(R.id.bt_pay));
        // No Alipay app here: the order stays open and the screen is shown again.
        assertNotNull(Screens.await(() -> "请下载需跳转的App".equals(ShadowToast.getTextOfLatestToast()) ? "" : null));
        // The order request must name ali_pay in its body, tying it to the option picked in the
        // dialog.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("/v1_1_4/popularize/recharge/openVip") && r.body.contains("ali_pay")));
        // Pausing and resuming brings the screen back to the foreground, which is when it asks the
        // backend for the order's status.
        controller.pause().resume();

        // With paySuccess false the latest toast reads 取消支付.
        assertEquals("取消支付", Screens.await(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()) ? "取消支付" : null));
        // The query must carry pay-77 from the order answer as paymentId.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("/v1_1_4/common/queryOrderPayStatus?paymentId=pay-77")));
        // Read with default false, the membership flag stays false because the backend never
        // reported the order paid.
        assertFalse(SpUtils.getValue(activity, "popularizeVip", false));
    }

    @Test
    public void theSuperVipUpgradeShowsTheSuperVipOfferAndLeadsToThePackages() throws Exception {
        // Only the svip voucher list is stubbed here; the ordinary list is checked below to have
        // had no request.
        backend.reply("/v1_1_4/user/svip/voucherList", "{\"code\":200,\"data\":{\"nickname\":\"Ann\",\"vipLevel\":-1,"
                + "\"rechargeVoucherList\":[{\"id\":4,\"name\":\"超级会员\",\"desc\":\"全部权益\",\"price\":19900}]}}");
        // startAction with true gives the intent for the super-VIP mode, and the screen is built
        // from it.
        OpenVipActivity activity = Robolectric.buildActivity(OpenVipActivity.class,
                Screens.startedBy(c -> OpenVipActivity.startAction(c, true))).setup().get();
        TextView button = activity.findViewById(R.id.skip_pay_or_select_tv);

        // In this mode the button reads 前往挑选 instead of a pay amount.
        assertEquals("前往挑选", Screens.await(() -> "前往挑选".contentEquals(button.getText()) ? "前往挑选" : null));
        assertEquals("超级会员", ((TextView) activity.findViewById(R.id.s_vip_title_tv)).getText().toString());
        // Zero requests to the ordinary list shows the mode picks which list is loaded rather than
        // loading both.
        assertEquals(0, backend.count("v1_1_4/user/vip/voucherList"));
        Clicks.click(button);
        // The click starts PackageListActivity instead of opening the pay dialog.
        assertEquals(PackageListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
