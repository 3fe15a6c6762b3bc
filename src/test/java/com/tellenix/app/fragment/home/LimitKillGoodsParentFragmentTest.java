/*
 * Drives LimitBuyGoodsActivity against canned slot, pick and goods replies. Each test opens the
 * screen through open(), which keeps the controller so that @After can destroy it. Touch gestures
 * are built by drag() as one DOWN, a run of MOVEs and an UP on the refresh layout, and they check
 * both the sticky tabs' translation and a pull-to-refresh of the selected slot. rows() and goods()
 * are the helpers the waits and the canned lists rely on.
 */
package com.tellenix.app.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.tellenix.app.R;
import com.tellenix.app.activity.LimitBuyGoodsActivity;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The flash sale (LimitBuyGoodsActivity's LimitKillGoodsParentFragment): the time slots' tabs stick at the top
 * of the scroller that holds the day's picks and the slot's goods, and a pull refreshes the slot shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h640dp-mdpi")
public class LimitKillGoodsParentFragmentTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Set only by open(); every test must call open(), or closeTheScreen dereferences null.
     */
    private ActivityController<LimitBuyGoodsActivity> screen;

    private LimitBuyGoodsActivity open() {
        // setup() takes the activity through create, start and resume, so its first requests are
        // sent before this returns.
        screen = Robolectric.buildActivity(LimitBuyGoodsActivity.class, Screens.startedBy(LimitBuyGoodsActivity::startAction)).setup();
        return screen.get();
    }

    /** The running slot's countdown runs on its own thread until the page goes: it must not tick into later tests. */
    @After
    public void closeTheScreen() {
        screen.destroy();
    }

    @Test
    public void theSlotTabsStickAtTheTopOfTheScrolledGoodsAndAPullRefreshesTheShownSlot() throws Exception {
        // Slot 1 has ended and slot 2 is running, and the test expects the running slot to be the
        // one shown first.
        backend.reply("/v1_1_4/activity/rush", "{\"code\":200,\"data\":[{\"id\":1,\"status\":\"end\",\"subTitle\":\"10:00\"},"
                + "{\"id\":2,\"status\":\"starting\",\"countDownTime\":3661000,\"subTitle\":\"12:00\"}]}");
        // The three lists have different sizes (3 picks, 2 goods for slot 1, 12 for slot 2), so
        // waiting for 12 rows proves that slot 2's page is the one shown.
        backend.reply("/v1_1_4/activity/rush/merchandise/recommend", "{\"code\":200,\"data\":{\"list\":[" + goods(3) + "]}}");
        backend.reply("/v1_1_4/activity/rush/merchandise/1", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[" + goods(2) + "]}}");
        backend.reply("/v1_1_4/activity/rush/merchandise/2", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[" + goods(12) + "]}}");
        LimitBuyGoodsActivity host = open();
        ConsecutiveScrollerLayout scroller = host.findViewById(R.id.second_kill_goods_csl);
        View tabs = host.findViewById(R.id.limit_buy_goods_indicator);
        Screens.idleUntil(() -> rows(scroller, 12) && ((RecyclerView) host.findViewById(R.id.today_must_buy_rv)).getAdapter() != null);

        // the running slot is shown: its countdown, and its goods under the day's picks and the slot tabs
        assertEquals("距本场结束", ((TextView) host.findViewById(R.id.down_time_tip_tv)).getText().toString());
        // The scroller's children must keep this order (picks, tabs, pager) for the tabs to stick
        // between the picks and the goods.
        assertEquals(0, scroller.indexOfChild(host.findViewById(R.id.today_must_buy_rv)));
        assertEquals(1, scroller.indexOfChild(tabs));
        assertEquals(2, scroller.indexOfChild(host.findViewById(R.id.limit_buy_goods_container_vp)));
        // The scroller can move more than 100px past the tabs' top, which the upward drag below
        // needs.
        assertTrue(scroller.computeVerticalScrollRange() > scroller.getHeight() + tabs.getTop() + 100);

        View refresh = host.findViewById(R.id.second_kill_goods_list_srl);
        // The finger starts 20px above the bottom and moves up by the tabs' top plus 100px, so the
        // content scrolls beyond the tabs.
        int bottom = scroller.getHeight() - 20;
        drag(refresh, bottom, bottom - tabs.getTop() - 100);
        assertTrue(scroller.getScrollY() > tabs.getTop());
        // scrolled past, the tabs stay at the scroller's top
        assertEquals(scroller.getScrollY(), tabs.getTop() + tabs.getTranslationY(), 0.5f);

        // a long pull down scrolls back to the top and then refreshes the slot shown
        assertEquals(1, backend.count("v1_1_4/activity/rush/merchandise/2"));
        // A downward pull of bottom - 20 px first takes the scroll back to 0, and what remains of
        // the pull opens the refresh header.
        drag(refresh, 20, bottom);
        assertEquals(0, scroller.getScrollY());
        // The refresh asks again only for the shown slot's goods, so slot 2's count goes from 1 to
        // 2.
        Screens.idleUntil(() -> backend.count("v1_1_4/activity/rush/merchandise/2") == 2);
        assertEquals(2, backend.count("v1_1_4/activity/rush/merchandise/2"));
        // the header closes again, and the tabs' sticky offset that followed it with it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Once the header has closed, the tabs go back to no translation.
        assertEquals(0, tabs.getTranslationY(), 0f);
    }

    @Test
    public void tappingAnEndedSlotsTabShowsItHidesTheClockAndSaysTheSaleIsOver() throws Exception {
        // No goods replies are registered here, because this test only checks the tabs and the
        // countdown area.
        backend.reply("/v1_1_4/activity/rush", "{\"code\":200,\"data\":[{\"id\":1,\"status\":\"end\",\"subTitle\":\"10:00\"},"
                + "{\"id\":2,\"status\":\"starting\",\"countDownTime\":3661000,\"subTitle\":\"12:00\"}]}");
        LimitBuyGoodsActivity host = open();
        MagicIndicator tabs = host.findViewById(R.id.limit_buy_goods_indicator);
        // The navigator is set only once the slot list has arrived, so the titles below exist
        // after this wait.
        Screens.idleUntil(() -> tabs.getNavigator() != null);
        // The running slot is selected first, so the countdown is visible before the tap.
        assertEquals(View.VISIBLE, host.findViewById(R.id.count_down_ll).getVisibility());

        ((CommonNavigator) tabs.getNavigator()).getTitleContainer().getChildAt(0).performClick();

        assertEquals(0, ((ViewPager) host.findViewById(R.id.limit_buy_goods_container_vp)).getCurrentItem());
        assertEquals("本场抢购已结束", ((TextView) host.findViewById(R.id.down_time_tip_tv)).getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.count_down_ll).getVisibility());
    }

    @Test
    public void aSlotsGoodsOpenAtTheirSalePrice() throws Exception {
        // One running slot whose single good carries distinct ids (41, 6, 8), so each extra below
        // can be told apart.
        backend.reply("/v1_1_4/activity/rush", "{\"code\":200,\"data\":[{\"id\":2,\"status\":\"starting\",\"countDownTime\":3661000}]}");
        backend.reply("/v1_1_4/activity/rush/merchandise/2", "{\"code\":200,\"data\":{\"pages\":1,\"list\":["
                + "{\"id\":41,\"activityId\":6,\"skuId\":8,\"stock\":3,\"imgJson\":\"[]\"}]}}");
        LimitBuyGoodsActivity host = open();
        ConsecutiveScrollerLayout scroller = host.findViewById(R.id.second_kill_goods_csl);
        Screens.idleUntil(() -> rows(scroller, 1));
        RecyclerView goods = scroller.findViewById(R.id.second_kill_goods_list_rv);

        // Clicking the first row must start the detail screen for that good.
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // goodsId is read as a long and the other two as ints; a missing extra falls back to 0 and
        // fails the check.
        assertEquals(41L, next.getLongExtra("goodsId", 0));
        assertEquals(6, next.getIntExtra("activityId", 0));
        assertEquals(8, next.getIntExtra("skuId", 0));
    }

    /**
     * True only when the list exists, has an adapter and holds exactly count items, so it can be
     * polled while the page is still loading.
     */
    private static boolean rows(View root, int count) {
        RecyclerView list = root.findViewById(R.id.second_kill_goods_list_rv);
        return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
    }

    /**
     * Builds count comma-joined goods with ids 1..count, names g1.. and stock count - i; goods(2)
     * gives g1 with stock 1 and g2 with stock 0.
     */
    private static String goods(int count) {
        StringBuilder list = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            list.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"g").append(i).append("\",\"imgJson\":\"[]\",\"stock\":").append(count - i).append("}");
        }
        return list.toString();
    }

    /** A finger drag from fromY to toY (in the view's own coordinates), in small steps. */
    private static void drag(View view, int fromY, int toY) {
        // Every event shares this down time, so they form a single gesture.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // One move per 20px, with at least one; a 300px drag gives 15 moves, 10ms apart.
        int steps = Math.max(1, Math.abs(toY - fromY) / 20);
        for (int i = 1; i <= steps; i++) {
            // Integer steps along the line, with x fixed at 100; at i == steps the y is exactly
            // toY.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / steps, 0));
        }
        // The UP comes 10ms after the last move, at the end point.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + steps * 10 + 10, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
