package com.tellenix.app.activity.mine;

import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.R;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.myapp.BaseApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The ormosia (xi dou) conversion area: the user's ormosia and red packet balances, the coupons
 * to convert (three shown until "view all" opens the rest) and the exchange goods of the first
 * category of the red packet group.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class)
public class OrmosiaConversionAreaActivityTest {

    @Rule
    public final Backend backend = new Backend("mine");

    @Test
    public void showsBalancesThreeCouponsUntilViewAllAndTheFirstCategorysGoods() throws Exception {
        OrmosiaConversionAreaActivity activity = Robolectric.buildActivity(OrmosiaConversionAreaActivity.class,
                Screens.startedBy(OrmosiaConversionAreaActivity.Companion::startAction)).setup().get();

        assertNotNull(Screens.await(() -> Screens.withText(activity.getWindow().getDecorView(), "红包兑好礼")));
        // The balances, the coupons and the goods come back on their own calls, in any order.
        Screens.idleUntil(() -> "1250.00".equals(((TextView) activity.findViewById(R.id.mineOrmosiaTv)).getText().toString())
                && ((RecyclerView) activity.findViewById(R.id.myOrmosiaRv)).getAdapter().getItemCount() == 3
                && backend.requests().stream().anyMatch(p -> p.path.startsWith("/v1_1_4/integral/goods/list")));
        assertEquals("1250.00", ((TextView) activity.findViewById(R.id.mineOrmosiaTv)).getText().toString());
        assertEquals("19.99", ((TextView) activity.findViewById(R.id.mineWalletTv)).getText().toString());
        RecyclerView coupons = activity.findViewById(R.id.myOrmosiaRv);
        TextView viewAll = activity.findViewById(R.id.lookAllCouponTv);
        assertEquals(3, coupons.getAdapter().getItemCount());
        assertEquals("查看全部（5）", viewAll.getText().toString());
        // The pager may load the next category too, in either order: the first category's list is asked for.
        assertTrue(backend.requests().stream().anyMatch(
                p -> p.path.equals("/v1_1_4/integral/goods/list?id=-1&groupId=7&pageNum=1&pageSize=10")));

        viewAll.performClick();
        assertEquals(5, coupons.getAdapter().getItemCount());
        assertEquals("收起", viewAll.getText().toString());
        viewAll.performClick();
        assertEquals(3, coupons.getAdapter().getItemCount());
    }

    @Test
    public void anExpiredLoginOpensTheLoginScreen() throws Exception {
        backend.reply("/v1_1_4/user/userInfo", "{\"code\":403,\"message\":\"token expired\"}");
        OrmosiaConversionAreaActivity activity = Robolectric.buildActivity(OrmosiaConversionAreaActivity.class,
                Screens.startedBy(OrmosiaConversionAreaActivity.Companion::startAction)).setup().get();

        Intent toLogin = Screens.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
    }
}
