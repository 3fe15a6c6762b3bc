/*
 * Covers two dialogs that screens open on their own. The first test stubs a voucher list with six
 * rights and starts OpenVipActivity. It then sends the local "show_pay_success" broadcast, waits
 * for the "open_vip" welcome dialog and checks its rights grid. Its skip button must store
 * popularizeVip, start MainActivity and finish the screen. The second test starts
 * CreateShareActivity with one goods item and stores an invitation code. It then opens the code
 * image dialog, checks its labels and the code request's posted body, and saves to close it.
 */
package com.tellenix.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.activity.material.CreateShareActivity;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Dialogs their screens open themselves: the membership welcome after paying, and the code image picker of a share. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class MemberAndShareDialogsTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void aPaidMembershipWelcomesWithTheRightsAndGoesToTheMemberTab() throws Exception {
        StringBuilder rights = new StringBuilder();
        // Builds six JSON objects joined by commas. Only i > 1 gets a leading comma, so the array
        // text stays valid.
        for (int i = 1; i <= 6; i++) {
            rights.append(i > 1 ? "," : "").append("{\"name\":\"权益").append(i).append("\",\"icon\":\"\"}");
        }
        // The voucher list is empty and only the six rights matter here.
        backend.reply("/v1_1_4/user/vip/voucherList", "{\"code\":200,\"data\":{\"vipLevel\":-1,\"rechargeVoucherList\":[],"
                + "\"vipEquityList\":[" + rights + "]}}");
        OpenVipActivity activity = Robolectric.buildActivity(OpenVipActivity.class).setup().get();

        LocalBroadcastUtils.sendLocalBroadcast(activity, new Intent("show_pay_success"));
        // The dialog is added while the broadcast is handled, so every lookup passed to
        // Screens.await flushes pending fragment transactions before searching by tag.
        OpenVipSuccessDialogFragment dialog = Screens.await(() -> {
            activity.getSupportFragmentManager().executePendingTransactions();
            return (OpenVipSuccessDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("open_vip");
        });
        assertNotNull(dialog);
        GridView grid = dialog.getView().findViewById(R.id.rights_list_gv);
        Screens.idleUntil(() -> grid.getAdapter() != null);
        // One grid entry per stubbed right: 6.
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, dialog.getDialog().getWindow().getAttributes().height);

        Clicks.click(dialog.getView().findViewById(R.id.skip_vip_center_tv));

        // The default false makes this fail unless the skip click wrote true.
        assertTrue(SpUtils.getValue(activity, "popularizeVip", false));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCodeImageDialogAsksForTheGoodsCodeAndHandsTheImagesBack() throws Exception {
        // Every image URL below, including the code image the server returns, is built on the
        // api.base.url system property.
        String images = System.getProperty("api.base.url");
        backend.reply("/v1_1_4/code/get", "{\"code\":200,\"data\":\"" + images + "code.png\"}");
        // imgJsons is itself a JSON array inside a string, so its quotes are escaped twice. a.png
        // is marked as the main image.
        String item = "{\"id\":88,\"name\":\"保温杯\",\"sales\":12,\"price\":5000,\"vipPrice\":4500,\"showType\":\"hot\",\"type\":\"image\","
                + "\"imgJsons\":\"[{\\\"url\\\":\\\"" + images + "a.png\\\",\\\"mainImg\\\":true},{\\\"url\\\":\\\"" + images + "b.png\\\"}]\"}";
        CreateShareActivity activity = Robolectric.buildActivity(CreateShareActivity.class,
                Screens.startedBy(caller -> CreateShareActivity.startAction(caller, item))).setup().get();
        // Stored after setup but before the dialog opens, so the code request made by the dialog
        // can carry INV9.
        SpUtils.putValue(activity, "invitationCode", "INV9");

        Clicks.click(activity.findViewById(R.id.change_code_img_tv));
        activity.getSupportFragmentManager().executePendingTransactions();
        ChangeTwoCodeImgDialogFragment dialog = (ChangeTwoCodeImgDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("change_two_code");
        assertEquals("保温杯", ((TextView) dialog.getView().findViewById(R.id.share_goods_name_tv)).getText().toString());
        assertEquals("已售12件", ((TextView) dialog.getView().findViewById(R.id.sale_count_tv)).getText().toString());
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, dialog.getDialog().getWindow().getAttributes().height);
        // The code request is sent asynchronously, so this waits until the backend has counted at
        // least one.
        Screens.idleUntil(() -> backend.count("v1_1_4/code/get") > 0);
        // The posted body must hold the goods id 88, then 0, then the invitation code, as
        // comma-joined text.
        assertTrue(backend.posted("v1_1_4/code/get").contains("88,0,INV9,"));

        Clicks.click(dialog.getView().findViewById(R.id.save_two_code_tv));

        // Saving hands the images back and dismisses the dialog, so its tag is gone from the
        // fragment manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("change_two_code"));
    }
}
