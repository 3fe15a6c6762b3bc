/*
 * Tests the bean exchange screen XiDouAreaActivity against the shop/xidou answers, which the
 * Backend rule is built with so every test gets them. The first test routes a free_group_home skip
 * and checks the stored user's balance and the goods list on screen. It then taps a goods to check
 * the ids passed on. The second test replaces the list answer with a single item and checks that
 * loading more asks for nothing further.
 */
package com.tellenix.app.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.tellenix.app.StartExample;
import com.tellenix.app.R;
import com.tellenix.app.bean.UserInfoBean;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The bean exchange area a free_group_home skip opens: the user's beans, the exchange goods, and a goods tap. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp", shadows = ShadowRetrofitPlatform.class)
public class XiDouAreaActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public Backend backend = new Backend("shop/xidou");

    @Test
    public void showsTheUsersBeansAndTheExchangeGoodsAndAGoodsOpensInItsActivity() throws Exception {
        UserInfoBean.DataBean user = new UserInfoBean.DataBean();
        user.setIntegralBalance(1200);
        // The balance comes from the stored user object, so it is saved before the screen is
        // routed and opened.
        SpUtils.putObject(app, "user_info_data_bean", user);
        SpUtils.putValue(app, "token", "t-1");
        SpUtils.putValue(app, "login", true);

        Intent intent = ShopLists.routed("free_group_home", "{}");
        assertEquals(XiDouAreaActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = StartExample.start(intent);
        String text = StartExample.screenText(screen);
        // A stored balance of 1200 is expected to read as 12 in the balance text.
        assertTrue(text, text.contains("我的喜豆12个"));
        assertTrue(text, text.contains("可得5个喜豆"));

        Intent detail = ShopLists.tap(screen, "喜豆保温杯");
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped goods' merchandise, activity and sku ids travel as goodsId (long) and
        // activityId and skuId (ints), each read with default 0.
        assertEquals(600L, detail.getLongExtra("goodsId", 0));
        assertEquals(6, detail.getIntExtra("activityId", 0));
        assertEquals(61, detail.getIntExtra("skuId", 0));
    }

    @Test
    public void aSinglePageOfGoodsAsksForNoFurtherPage() throws Exception {
        SpUtils.putValue(app, "token", "t-1");
        // The answer holds one item under a total of 3.
        backend.reply("/v1_1_4/activity/xituan/list/2", "{\"code\":200,\"data\":{\"total\":3,\"list\":["
                + "{\"activityId\":6,\"skuId\":61,\"merchandiseId\":600,\"merchandiseName\":\"喜豆保温杯\",\"imgJson\":\"[]\"}]}}");
        Activity screen = StartExample.start(new Intent(app, XiDouAreaActivity.class));
        assertTrue(StartExample.screenText(screen).contains("喜豆保温杯"));

        ((SmartRefreshLayout) screen.findViewById(R.id.xi_dou_conversion_list_srl)).autoLoadMore();
        StartExample.runLooper();
        assertEquals("没有更多数据了...", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.count("v1_1_4/activity/xituan/list/2"));
    }
}
