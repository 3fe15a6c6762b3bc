package com.tellenix.app.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tellenix.app.StartExample;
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
        SpUtils.putObject(app, "user_info_data_bean", user);
        SpUtils.putValue(app, "token", "t-1");
        SpUtils.putValue(app, "login", true);

        Intent intent = ShopLists.routed("free_group_home", "{}");
        assertEquals(XiDouAreaActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = StartExample.start(intent);
        String text = StartExample.screenText(screen);
        assertTrue(text, text.contains("我的喜豆12个"));
        assertTrue(text, text.contains("可得5个喜豆"));

        Intent detail = ShopLists.tap(screen, "喜豆保温杯");
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(600L, detail.getLongExtra("goodsId", 0));
        assertEquals(6, detail.getIntExtra("activityId", 0));
        assertEquals(61, detail.getIntExtra("skuId", 0));
    }
}
