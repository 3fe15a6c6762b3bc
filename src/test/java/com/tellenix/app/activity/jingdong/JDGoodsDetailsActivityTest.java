/*
 * Checks the goods detail screen opened with a skuId and skipType, which loads its goods from the
 * Backend rule. Tests build the screen through open() or by hand, then tap the self-save label.
 * With a login and the package held in JD installed, the tap requests the promotion link and
 * starts that app; without a login it opens LoginActivity. A sku with no reply checks that the
 * loading dialog still closes and the service button can be tapped.
 */
package com.tellenix.app.activity.jingdong;

import com.tellenix.app.testing.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.tellenix.app.R;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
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
import org.robolectric.shadows.ShadowPackageManager;

/**
 * A JD goods page (as HomeSkipRouter opens it, skipType jd_home) shows the goods from the backend; with
 * the JD app on the device, "self save" fetches the promotion link and, after the skip dialog's
 * countdown, opens the JD app through the Kepler stand-in. Buying needs a login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class JDGoodsDetailsActivityTest {
    @Rule
    public Backend backend = new Backend();

    private static final String JD = "com.jingdong.app.mall";

    /**
     * Registers the detail reply before building the screen, which requests it during setup, and
     * returns only once the goods name is shown, so callers act on a loaded page.
     */
    private JDGoodsDetailsActivity open() throws Exception {
        backend.reply("/v1_1_4/goodMerchandise/jd/detail/100012", "{\"code\":200,\"data\":{\"name\":\"JD Kettle\",\"type\":\"jd\","
                + "\"price\":5990,\"coupon\":1500,\"commission\":300,\"skuId\":\"100012\",\"orderCount\":8,\"imgJson\":\"[]\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JDGoodsDetailsActivity.class)
                .putExtra("skuId", "100012").putExtra("skipType", "jd_home");
        JDGoodsDetailsActivity activity = Robolectric.buildActivity(JDGoodsDetailsActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.jd_goods_name_tv);
        assertNotNull(Screens.await(() -> "JD Kettle".contentEquals(name.getText()) ? name : null));
        return activity;
    }

    @Test
    public void selfSaveOpensTheJdAppWithThePromotionLink() throws Exception {
        // Installs a package with a launcher activity, so the package manager reports the app and
        // can resolve its main entry point.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo jdApp = new PackageInfo();
        jdApp.packageName = JD;
        pm.installPackage(jdApp);
        ComponentName jdMain = new ComponentName(JD, JD + ".MainActivity");
        pm.addActivityIfNotPresent(jdMain);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(jdMain, launcher);
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", true);
        backend.reply("/v1_1_4/goodMerchandise/jd/promotionLink/100012", "{\"code\":200,\"data\":{\"shortURL\":\"https://u.jd.example/abc\"}}");
        JDGoodsDetailsActivity activity = open();
        // The label shows the coupon of 1500 divided by 100, written with two decimals as 15.00.
        assertEquals("自买省¥15.00", ((TextView) activity.findViewById(R.id.self_save_money_tv)).getText().toString());

        Clicks.click(activity.findViewById(R.id.self_save_money_tv));

        // Other intents may be started first, so each next started intent is checked until one
        // targets the installed package.
        Intent jdLaunch = Screens.await(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && JD.equals(next.getComponent().getPackageName()) ? next : null;
        });
        assertNotNull(jdLaunch);
        // startsWith allows a query string after the sku in the recorded path.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.startsWith("/v1_1_4/goodMerchandise/jd/promotionLink/100012")));
    }

    @Test
    public void buyingWithoutALoginOpensLogin() throws Exception {
        JDGoodsDetailsActivity activity = open();

        Clicks.click(activity.findViewById(R.id.self_save_money_tv));

        // With no saved login flag, the tap goes to login instead of the purchase.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void goodsTheBackendCannotFindLetTheSpinnerGoAndTheServiceButtonIsSafe() throws Exception {
        // No reply is registered for this sku, so the detail request gets no goods data.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JDGoodsDetailsActivity.class)
                .putExtra("skuId", "404404").putExtra("skipType", "jd_home");
        JDGoodsDetailsActivity activity = Robolectric.buildActivity(JDGoodsDetailsActivity.class, intent).setup().get();
        Dialog spinner = ShadowDialog.getLatestDialog();

        Screens.idleUntil(() -> !spinner.isShowing());
        assertFalse(spinner.isShowing());
        // Passes if the tap does not throw, even though no goods were loaded.
        Clicks.click(activity.findViewById(R.id.tv_service));
    }
}
