/*
 * Tests the aggregate list screen and the share screen for one goods item passed as JSON, together
 * with the poster screen the share screen opens for a result. loggedIn saves a token and an
 * invitation code before each test; the code enters the share text when ticked. The image tests
 * read the share list adapter's VipEquityBean items to check which images are ticked and which is
 * main. Answers from the image screens come back through receiveResult, with SELECT_IMG_CODE as
 * the result code and mainIndex naming the chosen position.
 */
package com.tellenix.app.activity.jingdong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** The CPS aggregate list and the share screens the goods details open, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class JDShareScreensTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * imgJson is itself a JSON string inside the goods JSON, hence the escaped quotes; it lists
     * two images, a.png and b.png.
     */
    private static final String GOODS = "{\"id\":9,\"skuId\":\"sku-9\",\"type\":\"jd\",\"name\":\"Rice cooker\",\"price\":199.0,\"coupon\":20.0,"
            + "\"commission\":12.5,\"orderCount\":30,\"imgJson\":\"[{\\\"url\\\":\\\"a.png\\\"},{\\\"url\\\":\\\"b.png\\\"}]\"}";

    @Before
    public void loggedIn() {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "invitationCode", "INV7");
    }

    @Test
    public void theAggregateListShowsTheJdAggregatesGoodsUnderItsNameAndATapOpensTheGoods() throws Exception {
        // The reply holds two items, and only the first has an aggregateName; that name replaces
        // the Kitchen title passed at start.
        backend.reply("/v1_1_4/goodMerchandise/jd/aggregate/detail/8", "{\"code\":200,\"data\":{\"total\":1,\"list\":["
                + "{\"skuId\":\"s1\",\"type\":\"jd\",\"aggregateName\":\"Kitchen week\",\"imgJson\":\"[]\"},{\"skuId\":\"s2\",\"type\":\"jd\",\"imgJson\":\"[]\"}]}}");
        Intent intent = Screens.startedBy(caller -> JDAggregateListActivity.startAction(caller, "8", "jd_aggregate", "Kitchen"));
        JDAggregateListActivity activity = Robolectric.buildActivity(JDAggregateListActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.title_text);

        // The adapter fills only after the reply is handled, so the wait returns null until it
        // holds both items.
        RecyclerView list = Screens.await(() -> {
            RecyclerView rv = activity.findViewById(R.id.recommend_goods_rv);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2 ? rv : null;
        });

        assertNotNull(list);
        assertEquals("Kitchen week", title.getText().toString());
        // An explicit measure and layout give the RecyclerView a size, so it creates view holders
        // for its rows before one is looked up by position.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Tapping the second row opens the goods details screen for that item.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(JDGoodsDetailsActivity.class.getName(), opened.getComponent().getClassName());
    }

    private JDShareGoodsActivity openShare() {
        return openShare(GOODS);
    }

    /**
     * Starts the share screen through its own startAction with the given goods JSON.
     */
    private JDShareGoodsActivity openShare(String goods) {
        Intent intent = Screens.startedBy(caller -> JDShareGoodsActivity.startAction(caller, goods));
        return Robolectric.buildActivity(JDShareGoodsActivity.class, intent).setup().get();
    }

    /** Ticks the second image in the list and picks it as the main one on the image screen. */
    private static void tickTheSecondImageAndChooseItAsMain(JDShareGoodsActivity share, RecyclerView images) {
        // Scrolling first makes sure row 1 is laid out before Screens.row looks it up; the tap
        // then ticks that image.
        images.scrollToPosition(1);
        Screens.row(images, 1).performClick();
        Clicks.click(share.findViewById(R.id.change_main_img_tv));
        // Taking the pending result request gives the intent that the answer below must be matched
        // against.
        ShadowActivity.IntentForResult forResult = shadowOf(share).getNextStartedActivityForResult();
        // Answers as the image screen would, naming index 1 as the main image.
        shadowOf(share).receiveResult(forResult.intent, JDShareGoodsActivity.SELECT_IMG_CODE, new Intent().putExtra("mainIndex", 1));
    }

    @Test
    public void theShareTextTakesTheInviteCodeWhenTickedAndIsCopied() {
        JDShareGoodsActivity activity = openShare();
        TextView text = activity.findViewById(R.id.share_font_tv);
        // The share text starts with the goods name on its own line; the message argument shows
        // the actual text if the check fails.
        assertTrue(text.getText().toString(), text.getText().toString().startsWith("Rice cooker\n")
                && text.getText().toString().contains("【京东参考价】"));

        ((CheckBox) activity.findViewById(R.id.invite_code_cb)).setChecked(true);
        Clicks.click(activity.findViewById(R.id.copy_text_rl));

        // The invite code line with the saved INV7 appears after the box is ticked.
        assertTrue(text.getText().toString().contains("【邀请码】INV7"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the whole displayed text, invite code included, on the clipboard.
        assertEquals(text.getText().toString(), clipboard.getText().toString());
    }

    @Test
    public void theNextPosterChosenOnThePosterScreenBecomesTheMainShareImage() {
        JDShareGoodsActivity share = openShare();
        Clicks.click(share.findViewById(R.id.change_main_img_tv));
        ShadowActivity.IntentForResult forResult = shadowOf(share).getNextStartedActivityForResult();
        assertEquals(JDChangePosterActivity.class.getName(), forResult.intent.getComponent().getClassName());

        // Builds the poster screen from the very intent the share screen sent, so it reads the
        // same goods.
        JDChangePosterActivity poster = Robolectric.buildActivity(JDChangePosterActivity.class, forResult.intent).setup().get();
        assertEquals("Rice cooker", ((TextView) poster.findViewById(R.id.share_goods_name_tv)).getText().toString());
        // Turning right once moves from the first poster to the next; selecting it sets the result
        // that the share screen then receives.
        Clicks.click(poster.findViewById(R.id.turn_right_img_iv));
        Clicks.click(poster.findViewById(R.id.select_img_iv));
        assertEquals(JDShareGoodsActivity.SELECT_IMG_CODE, shadowOf(poster).getResultCode());
        // Hands the poster screen's own result code and intent back, so the share screen handles
        // exactly what the poster screen produced.
        shadowOf(share).receiveResult(forResult.intent, shadowOf(poster).getResultCode(), shadowOf(poster).getResultIntent());

        RecyclerView images = share.findViewById(R.id.share_img_list_rv);
        VipEquityBean second = (VipEquityBean) ((BaseQuickAdapter<?, ?>) images.getAdapter()).getData().get(1);
        assertTrue(second.isMainImg() && second.isSelected());
    }

    @Test
    public void aTickedImageChosenAsTheMainOneBecomesTheMainShareImage() {
        JDShareGoodsActivity share = openShare();
        RecyclerView images = share.findViewById(R.id.share_img_list_rv);
        tickTheSecondImageAndChooseItAsMain(share, images);

        VipEquityBean second = (VipEquityBean) ((BaseQuickAdapter<?, ?>) images.getAdapter()).getData().get(1);
        assertTrue(second.isSelected() && second.isMainImg());
    }

    @Test
    public void untickingTheMainImageWithNoTickedImageAfterItMakesTheFirstTickedOneMain() {
        // Adds a third image, c.png, after b.png in the nested imgJson.
        String goods = GOODS.replace("{\\\"url\\\":\\\"b.png\\\"}", "{\\\"url\\\":\\\"b.png\\\"},{\\\"url\\\":\\\"c.png\\\"}");
        JDShareGoodsActivity share = openShare(goods);
        RecyclerView images = share.findViewById(R.id.share_img_list_rv);
        tickTheSecondImageAndChooseItAsMain(share, images);

        // A second tap on row 1 unticks the main image; c.png was never ticked, so no ticked image
        // follows it.
        Screens.row(images, 1).performClick();

        List<?> data = ((BaseQuickAdapter<?, ?>) images.getAdapter()).getData();
        assertEquals(3, data.size());
        VipEquityBean first = (VipEquityBean) data.get(0);
        // The main mark falls back to index 0, the first ticked image.
        assertTrue(first.isSelected() && first.isMainImg());
    }
}
