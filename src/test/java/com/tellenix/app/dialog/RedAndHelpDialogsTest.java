/*
 * Tests the red packet mall's SKU sheet and top-up tip, and the boost activity's finish, fail and
 * invite dialogs, all on a TabHostActivity host with Glide requests paused. redSheet builds two
 * SKUs and shows the sheet with a given balance and per-user limit. Red is id 61, price 1250,
 * stock 8; blue is id 62, price 900, stock 3. Tests step the quantity and check prices, stock
 * text, confirm state and the started order intent. Server-backed dialogs are checked through
 * backend counts, toasts, the clipboard, a local broadcast receiver and host finishing. Two tests
 * recreate or reuse hosts to check that restored dialogs keep their data.
 */
package com.tellenix.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.tellenix.app.R;
import com.tellenix.app.activity.red.RedConfirmOrderActivity;
import com.tellenix.app.bean.helpActivity.ActivityBoostingInfoBean;
import com.tellenix.app.bean.helpActivity.BootOrderDetailsBean;
import com.tellenix.app.bean.red.RedPacketGoodsSkuAppResListBean;
import com.tellenix.app.fragment.TabHostActivity;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The red packet mall's SKU sheet and top-up tip, and the boost (help) activity dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class RedAndHelpDialogsTest {
    @Rule
    public Backend backend = new Backend();

    private TabHostActivity host;

    @Before
    public void openHost() {
        host = TabHostActivity.open();
        // The sheets load their pictures from fixed outside hosts; nothing is fetched here.
        Glide.with(host).pauseRequests();
    }

    /**
     * Fails with a NullPointerException or a ClassCastException if the id is missing or is not a
     * TextView.
     */
    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    private RedBottomDialogFragment redSheet(String balance, int limit) {
        // Prices are in hundredths: 1250 shows as "12.50". Tests pass a limit of 0 wherever they
        // expect no per-user refusal, and 2 where they do.
        RedPacketGoodsSkuAppResListBean red = JsonUtils.fromJson("{\"id\":61,\"skuId\":61,\"redPacketPrice\":1250,\"stock\":8,"
                + "\"limitNum\":" + limit + ",\"img\":\"\",\"skuJson\":\"[{\\\"name\\\":\\\"颜色\\\",\\\"value\\\":\\\"红\\\"}]\"}", RedPacketGoodsSkuAppResListBean.class);
        RedPacketGoodsSkuAppResListBean blue = JsonUtils.fromJson("{\"id\":62,\"skuId\":62,\"redPacketPrice\":900,\"stock\":3,"
                + "\"limitNum\":0,\"img\":\"\",\"skuJson\":\"[{\\\"name\\\":\\\"颜色\\\",\\\"value\\\":\\\"蓝\\\"}]\"}", RedPacketGoodsSkuAppResListBean.class);
        // The sheet opens on the red SKU with both SKUs listed, goods id 700, the goods name and
        // the balance text. The same goods id must come back as realGoodsId on the ordered SKU.
        return Screens.showDialog(host, RedBottomDialogFragment.getnewInstance(host, true, false, red, Arrays.asList(red, blue), 700, "保温杯", balance), "red");
    }

    @Test
    public void theRedSkuSheetOrdersTheChosenQuantity() {
        RedBottomDialogFragment sheet = redSheet("40.00", 0);
        assertEquals("12.50", text(sheet, R.id.tv_alert_goods_price));
        assertEquals("库存：8件", text(sheet, R.id.tv_alert_goods_sku));

        // Two taps raise the quantity from its starting 1 to 3, which the intent's buyCount must
        // carry.
        Clicks.click(sheet.getView().findViewById(R.id.tv_add));
        Clicks.click(sheet.getView().findViewById(R.id.tv_add));
        Clicks.click(sheet.getView().findViewById(R.id.btn_confirm));

        Intent order = shadowOf(host).getNextStartedActivity();
        assertEquals(RedConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(3, order.getIntExtra("buyCount", 0));
        assertEquals("保温杯", order.getStringExtra("goodsName"));
        // The chosen SKU travels as a JSON string extra and is parsed back to check its id and
        // goods id.
        RedPacketGoodsSkuAppResListBean sku = JsonUtils.fromJson(order.getStringExtra("skuAppResListBeanStr"), RedPacketGoodsSkuAppResListBean.class);
        assertEquals(61, sku.getId());
        assertEquals(700, sku.getRealGoodsId());
        assertTrue(Screens.closed(host, "red"));
    }

    @Test
    public void aBalanceShortOfTheQuantityDisablesConfirm() {
        // With a balance of 30.00, quantity 1 costs 12.50 and stays enabled, and 2 costs 25.00.
        // After the second tap, 3 × 12.50 = 37.50 exceeds 30.00, so confirm turns off and shows
        // the shortage text.
        RedBottomDialogFragment sheet = redSheet("30.00", 0);
        TextView confirm = sheet.getView().findViewById(R.id.btn_confirm);
        assertTrue(confirm.isEnabled());

        Clicks.click(sheet.getView().findViewById(R.id.tv_add));
        Clicks.click(sheet.getView().findViewById(R.id.tv_add));

        assertFalse(confirm.isEnabled());
        assertEquals("红包余额不足", confirm.getText().toString());
    }

    @Test
    public void aQuantityOverThePerUserLimitIsRefused() {
        // With a limit of 2, two taps reach 3, and confirm is refused with a toast that names the
        // limit.
        RedBottomDialogFragment sheet = redSheet("40.00", 2);
        Clicks.click(sheet.getView().findViewById(R.id.tv_add));
        Clicks.click(sheet.getView().findViewById(R.id.tv_add));

        Clicks.click(sheet.getView().findViewById(R.id.btn_confirm));

        assertEquals("您当前可兑换数量为2件", ShadowToast.getTextOfLatestToast());
        // No order screen starts and the sheet stays open when the limit is exceeded.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertFalse(Screens.closed(host, "red"));
    }

    @Test
    public void theTopUpTipShowsTheServersTextAndCopiesTheAccount() throws Exception {
        backend.reply("/v1_1_4/redPacket/order/lackingRemind", "{\"code\":200,\"data\":{\"url\":\"code.png\",\"content\":\"加客服领红包\",\"wechatAccount\":\"helper01\"}}");
        GetRedBottomDialogFragment tip = Screens.showDialog(host, GetRedBottomDialogFragment.getnewInstance(host), "get_red");
        // The tip's text only arrives with the asynchronous reply, so this waits for it.
        Screens.idleUntil(() -> "加客服领红包".equals(text(tip, R.id.tv_tips_content)));
        assertEquals("加客服领红包", text(tip, R.id.tv_tips_content));
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, tip.getDialog().getWindow().getAttributes().height);

        Clicks.click(tip.getView().findViewById(R.id.btn_copy));

        // Copy puts the server's wechatAccount on the clipboard.
        assertEquals("helper01", ((ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void sharingAFinishedBoostStartsTheShortcutAndLeavesTheOrder() throws Exception {
        backend.reply("/v1_1_4/activity/boost/initiate/15/shortcut", "{\"code\":200,\"message\":\"ok\"}");
        List<Intent> refreshed = new ArrayList<>();
        // Counts refreshHelpList broadcasts so the test can check that exactly one is sent after
        // sharing.
        LocalBroadcastUtils.registerLocalReceiver(host, "refreshHelpList", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshed.add(intent);
            }
        });
        // The expiry is ten minutes after now (600000 ms), and shortcutNum 2 appears in the button
        // label.
        BootOrderDetailsBean order = JsonUtils.fromJson("{\"id\":15,\"shortcutNum\":2,\"shortcutExpireTime\":"
                + (System.currentTimeMillis() + 600_000) + "}", BootOrderDetailsBean.class);
        HelpActivityFinishDialogFragment dialog = Screens.showDialog(host, new HelpActivityFinishDialogFragment(host, order), "finishDialogFragment");
        assertEquals("分享好友（今日还剩2次）", text(dialog, R.id.invite_friend_help_btn_tv));
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, dialog.getDialog().getWindow().getAttributes().height);

        Clicks.click(dialog.getView().findViewById(R.id.invite_friend_help_btn_tv));
        // The host finishes only after the shortcut reply is handled, so waiting on isFinishing
        // also covers the request and the broadcast.
        Screens.idleUntil(host::isFinishing);

        assertEquals(1, backend.count("v1_1_4/activity/boost/initiate/15/shortcut"));
        assertEquals(1, refreshed.size());
        assertTrue(host.isFinishing());
    }

    @Test
    public void theFinishedBoostDialogShownWhenTheHostIsRecreatedComesBackWithItsShortcuts() {
        BootOrderDetailsBean order = JsonUtils.fromJson("{\"id\":15,\"shortcutFlag\":true,\"shortcutNum\":2,\"shortcutExpireTime\":"
                + (System.currentTimeMillis() + 600_000) + "}", BootOrderDetailsBean.class);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        Screens.showDialog(controller.get(), new HelpActivityFinishDialogFragment(controller.get(), order), "finishDialogFragment");

        // Recreation rebuilds the dialog from saved state. The label must still show the shortcut
        // count from the order passed to the first instance.
        controller.recreate();
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("finishDialogFragment");

        assertEquals("分享好友（今日还剩2次）", text(dialog, R.id.invite_friend_help_btn_tv));
    }

    @Test
    public void theFailedBoostTipCloses() {
        HelpActivityFailDialogFragment dialog = Screens.showDialog(host, new HelpActivityFailDialogFragment(host), "FailDialogFragment");
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, dialog.getDialog().getWindow().getAttributes().height);

        Clicks.click(dialog.getView().findViewById(R.id.invite_friend_help_btn_tv));

        assertTrue(Screens.closed(host, "FailDialogFragment"));
    }

    @Test
    public void invitingFriendsToHelpAsksForTheActivitysShare() throws Exception {
        ActivityBoostingInfoBean boost = JsonUtils.fromJson("{\"id\":3,\"number\":4,\"paySuccess\":true}", ActivityBoostingInfoBean.class);
        // The 7 passed here becomes part of the share path checked below. The boost's number 4
        // appears in the invite label.
        InviteFriendHelpDialogFragment dialog = Screens.showDialog(host, new InviteFriendHelpDialogFragment(host, 7, boost), "inviteFriendHelpDialogFragment");
        assertEquals("再邀4人 解锁优惠！", text(dialog, R.id.help_invite_num_tv));
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, dialog.getDialog().getWindow().getAttributes().height);

        Clicks.click(dialog.getView().findViewById(R.id.invite_friend_help_btn_tv));
        // The share request is asynchronous, so this waits until it has been counted.
        Screens.idleUntil(() -> backend.count("v1_1_4/activity/boost/7/share/activity") > 0);

        assertEquals(1, backend.count("v1_1_4/activity/boost/7/share/activity"));
        assertTrue(Screens.closed(host, "inviteFriendHelpDialogFragment"));
    }

    @Test
    public void pickingASkuWithAnEmptyQuantityKeepsTheSheetOpen() {
        RedBottomDialogFragment sheet = redSheet("40.00", 0);
        ((TextView) sheet.getView().findViewById(R.id.et_number)).setText("");

        Screens.withText(sheet.getView(), "蓝").performClick();

        // Switching to blue shows its price of 900 as "9.00" and leaves the sheet open.
        assertEquals("9.00", text(sheet, R.id.tv_alert_goods_price));
        assertFalse(Screens.closed(host, "red"));
    }

    @Test
    public void aPickedBeanSkuShowsItsRemainingQuantityAsStock() {
        // These SKUs use exchangePrice and remainNum, and the sheet is opened with the two flags
        // swapped. In this mode the stock label shows the picked SKU's remaining count: 1 for
        // blue, not its stock of 3.
        RedPacketGoodsSkuAppResListBean red = JsonUtils.fromJson("{\"id\":61,\"skuId\":61,\"exchangePrice\":1250,\"stock\":8,\"remainNum\":5,"
                + "\"img\":\"\",\"skuJson\":\"[{\\\"name\\\":\\\"颜色\\\",\\\"value\\\":\\\"红\\\"}]\"}", RedPacketGoodsSkuAppResListBean.class);
        RedPacketGoodsSkuAppResListBean blue = JsonUtils.fromJson("{\"id\":62,\"skuId\":62,\"exchangePrice\":900,\"stock\":3,\"remainNum\":1,"
                + "\"img\":\"\",\"skuJson\":\"[{\\\"name\\\":\\\"颜色\\\",\\\"value\\\":\\\"蓝\\\"}]\"}", RedPacketGoodsSkuAppResListBean.class);
        RedBottomDialogFragment sheet = Screens.showDialog(host, RedBottomDialogFragment.getnewInstance(host, false, true, red, Arrays.asList(red, blue), 700, "保温杯", "40.00"), "red");

        Screens.withText(sheet.getView(), "蓝").performClick();

        assertEquals("库存：1件", text(sheet, R.id.tv_alert_goods_sku));
    }
}
