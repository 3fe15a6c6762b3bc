/*
 * Walks the order screens of the mine section: the recharge row of MyOrderTypeActivity, its CPS
 * platform tiles and its other-order tiles. Each of these starts a list screen, which the test
 * then builds from the started Intent and checks. The rechargeStatus value in blankj's
 * process-wide SPUtils decides the label of the first row, so tests that set it rely on the After
 * method to remove it. RebateOrderListActivity is also driven on its own: choosing the team tab
 * must reload from the team list and clear the own rows. A status picker that is open across
 * recreate must come back as a fragment under the tag cps_order.
 */
package com.tellenix.app.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.tellenix.app.R;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * My orders: with recharge off its first row reads 兑换 and opens my exchanges, whose first tab
 * lists the integral orders of the goods mall (none here: the empty view).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class MyOrderTypeActivityTest {

    @Rule
    public final Backend backend = new Backend();

    /** blankj's SPUtils keeps its preferences for the process, where MainActivity stores the server's flag. */
    @After
    public void forgetRechargeStatus() {
        SPUtils.getInstance().remove("rechargeStatus");
    }

    @Test
    public void theExchangeRowOpensMyExchangesOnTheirOrders() throws Exception {
        // With false, the first row reads 兑换 and, when tapped, opens the exchanges screen at
        // position 0.
        SPUtils.getInstance().put("rechargeStatus", false);
        // An empty page with pages 0, so the orders fragment ends up showing its empty view
        // rl_null.
        backend.reply("/v1_1_4/order/list", "{\"code\":200,\"message\":\"success\",\"data\":{\"pages\":0,\"list\":[]}}");
        MyOrderTypeActivity orders = Robolectric.buildActivity(MyOrderTypeActivity.class,
                Screens.startedBy(MyOrderTypeActivity::startAction)).setup().get();
        assertEquals("兑换", ((TextView) orders.findViewById(R.id.tel_recharge_tv)).getText().toString());

        Clicks.click(orders.findViewById(R.id.tel_recharge_rl));
        Intent toExchanges = shadowOf(orders).getNextStartedActivity();
        assertEquals(ConversionAndGroupActivity.class.getName(), toExchanges.getComponent().getClassName());
        assertEquals(0, toExchanges.getIntExtra("position", -1));

        ConversionAndGroupActivity exchanges = Robolectric.buildActivity(ConversionAndGroupActivity.class, toExchanges).setup().get();
        assertEquals("我的兑换", ((TextView) exchanges.findViewById(R.id.title_text)).getText().toString());
        // Position 0 from the Intent selects the first page, whose fragment is the first one the
        // fragment manager holds.
        assertEquals(0, ((ViewPager) exchanges.findViewById(R.id.conversion_and_group_vp)).getCurrentItem());
        View allOrders = exchanges.getSupportFragmentManager().getFragments().get(0).getView();
        Screens.idleUntil(() -> allOrders.findViewById(R.id.rl_null).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, allOrders.findViewById(R.id.rl_null).getVisibility());
        // The order list is posted with a JSON body, and the first tab asks for the integral order
        // type.
        assertTrue(backend.posted("v1_1_4/order/list").contains("\"orderType\":\"integral\""));
    }

    @Test
    public void aPlatformTileOpensItsRebateOrdersAndTheTeamTabItsTeamOrders() throws Exception {
        // One platform tab with key jd; tapping its tile passes that key on as the tab extra.
        backend.reply("/v1_1_4/cpsOrder/tabList", "{\"code\":200,\"message\":\"success\",\"data\":[{\"icon\":\"\",\"id\":1,\"tab\":\"jd\"}]}");
        backend.reply("/v1_1_4/cpsOrder/jd/list", "{\"code\":200,\"message\":\"success\",\"data\":{\"total\":1,\"pages\":1,\"list\":["
                + "{\"avatar\":\"\",\"goodsId\":88,\"orderSn\":\"JD-1\",\"statusCn\":\"已付款\",\"title\":\"京东好物\",\"payTime\":\"\",\"settlementTime\":\"\"}]}}");
        MyOrderTypeActivity orders = Robolectric.buildActivity(MyOrderTypeActivity.class,
                Screens.startedBy(MyOrderTypeActivity::startAction)).setup().get();
        RecyclerView platforms = orders.findViewById(R.id.cps_order_rv);
        // Tiles exist only after tabList answers, so the test waits for a first child before
        // clicking it.
        Screens.idleUntil(() -> platforms.getChildCount() > 0);

        // The started Intent is then used to build RebateOrderListActivity, so the tab extra
        // reaches it just as it would in the app.
        platforms.getChildAt(0).performClick();
        Intent toRebates = shadowOf(orders).getNextStartedActivity();
        assertEquals(RebateOrderListActivity.class.getName(), toRebates.getComponent().getClassName());
        assertEquals("jd", toRebates.getStringExtra("tab"));

        RebateOrderListActivity rebates = Robolectric.buildActivity(RebateOrderListActivity.class, toRebates).setup().get();
        assertNotNull(Screens.await(() -> Screens.withText(rebates.getWindow().getDecorView(), "京东好物")));
        // The heading counts the total field of the jd list answer, 1 here.
        assertEquals("共1笔收益订单", ((TextView) rebates.findViewById(R.id.all_order_amount_tv)).getText().toString());

        ((RadioButton) rebates.findViewById(R.id.my_team_order_rb)).setChecked(true);
        // Checking the team radio must send both the team list and the statistics requests and
        // show the team header block.
        assertNotNull(Screens.await(() -> backend.requested("/v1_1_4/cpsOrder/jd/teamList")));
        assertNotNull(Screens.await(() -> backend.requested("/v1_1_4/cpsOrder/jd/statistics")));
        assertEquals(View.VISIBLE, rebates.findViewById(R.id.my_team_order_top_info_rl).getVisibility());
    }

    @Test
    public void aServerTileOfOtherOrdersOpensThatCategorysOrders() throws Exception {
        SPUtils.getInstance().put("rechargeStatus", false);
        // One server category with id 5; with rechargeStatus false the grid reaches three tiles,
        // and this category sits at index 2, whose tap sends categoryId 5.
        backend.reply("/v1_1_4/equity/category/list", "{\"code\":200,\"message\":\"success\",\"data\":[{\"icon\":\"\",\"id\":5}]}");
        backend.reply("/v1_1_4/equity/list", "{\"code\":200,\"message\":\"success\",\"data\":{\"list\":["
                + "{\"categoryName\":\"视频会员\",\"equityRelationType\":\"iqiyi\",\"name\":\"爱奇艺\"}]}}");
        MyOrderTypeActivity orders = Robolectric.buildActivity(MyOrderTypeActivity.class,
                Screens.startedBy(MyOrderTypeActivity::startAction)).setup().get();
        RecyclerView tiles = orders.findViewById(R.id.other_order_rv);
        Screens.idleUntil(() -> tiles.getChildCount() == 3);

        tiles.getChildAt(2).performClick();
        Intent toCategory = shadowOf(orders).getNextStartedActivity();
        assertEquals(OtherOrderListActivity.class.getName(), toCategory.getComponent().getClassName());
        assertEquals(5, toCategory.getIntExtra("categoryId", -1));

        OtherOrderListActivity category = Robolectric.buildActivity(OtherOrderListActivity.class, toCategory).setup().get();
        TextView title = category.findViewById(R.id.title_text);
        // The title is the categoryName from the equity list with 订单 appended, so it is set only
        // once that list arrives.
        Screens.idleUntil(() -> "视频会员订单".contentEquals(title.getText()));
        assertEquals("视频会员订单", title.getText().toString());
        assertNotNull(Screens.withText(category.findViewById(R.id.other_tab_layout), "爱奇艺"));
        // The equity list is asked for page 1 with a page size of 100 and queryOrder true.
        assertEquals("/v1_1_4/equity/list?categoryId=5&queryOrder=true&pageNum=1&pageSize=100", backend.requested("/v1_1_4/equity/list"));
    }

    @Test
    public void anEmptyTeamTabClearsTheOwnOrders() throws Exception {
        // The own list has one row and the team list has none, so switching to the team tab must
        // replace the rows rather than keep the old one.
        backend.reply("/v1_1_4/cpsOrder/jd/list", "{\"code\":200,\"message\":\"success\",\"data\":{\"total\":1,\"pages\":1,\"list\":["
                + "{\"avatar\":\"\",\"goodsId\":88,\"orderSn\":\"JD-1\",\"statusCn\":\"已付款\",\"title\":\"京东好物\",\"payTime\":\"\",\"settlementTime\":\"\"}]}}");
        backend.reply("/v1_1_4/cpsOrder/jd/teamList", "{\"code\":200,\"message\":\"success\",\"data\":{\"total\":0,\"pages\":0,\"list\":[]}}");
        RebateOrderListActivity rebates = Robolectric.buildActivity(RebateOrderListActivity.class,
                Screens.startedBy(c -> RebateOrderListActivity.startAction(c, "jd"))).setup().get();
        assertNotNull(Screens.await(() -> Screens.withText(rebates.getWindow().getDecorView(), "京东好物")));

        ((RadioButton) rebates.findViewById(R.id.my_team_order_rb)).setChecked(true);
        Screens.idleUntil(() -> Screens.withText(rebates.getWindow().getDecorView(), "京东好物") == null);

        assertNull(Screens.withText(rebates.getWindow().getDecorView(), "京东好物"));
    }

    @Test
    public void theStatusPickerShownWhenTheRebateScreenIsRecreatedComesBackWithTheTabsStates() throws Exception {
        // An empty order list and one status entry; the picker fills to two rows, with the entry's
        // value in the second.
        backend.reply("/v1_1_4/cpsOrder/jd/list", "{\"code\":200,\"message\":\"success\",\"data\":{\"total\":0,\"pages\":0,\"list\":[]}}");
        backend.reply("/v1_1_4/cpsOrder/jd/statusList", "{\"code\":200,\"data\":[{\"key\":\"paid\",\"value\":\"已付款\"}]}");
        ActivityController<RebateOrderListActivity> controller = Robolectric.buildActivity(RebateOrderListActivity.class,
                Screens.startedBy(c -> RebateOrderListActivity.startAction(c, "jd"))).setup();
        TextView total = controller.get().findViewById(R.id.all_order_amount_tv);
        // Waits for the total line so the first load is finished before the picker opens.
        Screens.idleUntil(() -> "共0笔收益订单".contentEquals(total.getText()));
        Clicks.click(controller.get().findViewById(R.id.select_order_status_rl));

        // recreate destroys and rebuilds the activity; the fragment manager restores the
        // DialogFragment under its tag, so it is looked up by that tag and not through the screen.
        controller.recreate();
        DialogFragment picker = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("cps_order");
        RecyclerView rows = picker.getView().findViewById(R.id.cps_order_status_rv);
        Screens.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("已付款", ((TextView) Screens.row(rows, 1).findViewById(R.id.cps_order_status_tv)).getText().toString());

        // the screen's listener is not set again on the restored picker: a pick only closes it
        Screens.row(rows, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.closed(controller.get(), "cps_order"));
    }
}
