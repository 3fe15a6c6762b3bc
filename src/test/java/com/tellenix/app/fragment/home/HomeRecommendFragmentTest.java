/*
 * Builds the whole MainActivity and checks the recommended home page against canned index replies.
 * The cases are a flash-sale strip with one slot that has not started, a three-image marketing row
 * given only two images, and a banner whose colour cannot be parsed. The flash-sale test digs
 * through three levels of fragment managers to find the slot page's goods list, and it destroys
 * the activity at the end.
 */
package com.tellenix.app.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home tab's recommended page (HomeFragment's first page in MainActivity): its flash-sale strip. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class HomeRecommendFragmentTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void theFlashSaleStripPutsTheDaysTopThreeBeforeTheSlotsAndCountsDownToTheComingOne() throws Exception {
        // Empty second-level buttons and a single resource of type other leave the flash-sale
        // strip as the part under test.
        backend.reply("/v1_1_4/index/resource/sec/button", "{\"code\":200,\"data\":[]}");
        backend.reply("/v1_1_4/index/resource", "{\"code\":200,\"data\":[{\"type\":\"other\"}]}");
        // One slot, status to_start, with 61500 ms to go; its id 5 is the one the goods request
        // below asks for.
        backend.reply("/v1_1_4/activity/rush", "{\"code\":200,\"data\":[{\"id\":5,\"status\":\"to_start\",\"countDownTime\":61500,\"subTitle\":\"20:00\"}]}");
        StringBuilder goods = new StringBuilder();
        // Five goods with ids 1 to 5, so the three-row list below shows that the strip takes only
        // the first three.
        for (int i = 1; i <= 5; i++) {
            goods.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"imgJson\":\"[]\"}");
        }
        backend.reply("/v1_1_4/activity/rush/merchandise/5", "{\"code\":200,\"data\":{\"list\":[" + goods + "]}}");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // The pager exists only once the page is inflated, so each part of the condition guards
        // the next.
        Screens.idleUntil(() -> main.findViewById(R.id.limit_buy_goods_container_vp) != null
                && ((ViewPager) main.findViewById(R.id.limit_buy_goods_container_vp)).getAdapter() != null
                && backend.count("v1_1_4/activity/rush/merchandise/5") > 0);

        ViewPager slots = main.findViewById(R.id.limit_buy_goods_container_vp);
        // There are two pages, the TOP3 page and the one slot; current item 1 is the slot, after
        // TOP3.
        assertEquals(2, slots.getAdapter().getCount());
        assertEquals(1, slots.getCurrentItem());
        // The label text and the visible countdown row follow from the slot's to_start status.
        assertEquals("距开始", ((TextView) main.findViewById(R.id.home_limit_time_font_tv)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_limit_time_rl).getVisibility());
        assertNotNull(backend.requested("/v1_1_4/activity/rush/merchandise/5?pageNum=1&pageSize=10"));
        // the strip shows the slot's first three goods
        RecyclerView shown = Screens.await(() -> slotList(main));
        Screens.idleUntil(() -> shown.getAdapter() != null);
        assertEquals(3, shown.getAdapter().getItemCount());
        // the TOP3 page beside it asks for the day's must-buys
        assertEquals(1, backend.count("v1_1_4/activity/rush/merchandise/recommend"));
        // the strip's countdown runs on its own thread until the page goes
        screen.destroy();
    }

    /**
     * Walks the activity's fragments, their child fragments and those fragments' children, looking
     * for a SecondKillGoodsFragment with a view. Pages whose secondKillJson argument is empty are
     * passed over, leaving the page that holds a slot's JSON.
     */
    private static RecyclerView slotList(MainActivity main) {
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : home.getChildFragmentManager().getFragments()) {
                for (Fragment slot : page.getChildFragmentManager().getFragments()) {
                    if (slot instanceof SecondKillGoodsFragment && slot.getView() != null
                            && !slot.getArguments().getString("secondKillJson").isEmpty()) {
                        return slot.getView().findViewById(R.id.second_kill_goods_list_rv);
                    }
                }
            }
        }
        // Returns null when no slot page has its view yet, which Screens.await treats as not
        // ready.
        return null;
    }

    @Test
    public void aThreeImageMarketingRowWithTwoImagesShowsTheRowWithoutCrashing() throws Exception {
        backend.reply("/v1_1_4/index/resource/sec/button", "{\"code\":200,\"data\":[]}");
        // The test's name calls uiType 6 a three-image row. Only two list entries are given, and
        // one visible row is expected.
        backend.reply("/v1_1_4/index/resource", "{\"code\":200,\"data\":[{\"type\":\"marketing\",\"typeList\":"
                + "[{\"uiType\":\"6\",\"list\":[{\"imgUrl\":\"\"},{\"imgUrl\":\"\"}]}]}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idleUntil(() -> main.findViewById(R.id.discount_type_ll) != null
                && ((ViewGroup) main.findViewById(R.id.discount_type_ll)).getChildCount() > 0);

        assertEquals(1, ((ViewGroup) main.findViewById(R.id.discount_type_ll)).getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.discount_type_ll).getVisibility());
    }

    @Test
    public void aBannerColourTheAppCannotReadLeavesTheLoggedInHomeShowingTheBanner() throws Exception {
        // The user is logged in with a token, and userInfo is answered with an empty object, so
        // the logged-in home gets a user reply.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", true);
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
        backend.reply("/v1_1_4/user/userInfo", "{\"code\":200,\"data\":{}}");
        backend.reply("/v1_1_4/index/resource/sec/button", "{\"code\":200,\"data\":[]}");
        // backColour holds text that is not a colour, the case the banner must survive while still
        // showing.
        backend.reply("/v1_1_4/index/resource", "{\"code\":200,\"data\":[{\"type\":\"banner\",\"list\":"
                + "[{\"imgUrl\":\"\",\"backColour\":\"not a colour\"}]}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idleUntil(() -> main.findViewById(R.id.home_banner_fl) != null
                && main.findViewById(R.id.home_banner_fl).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, main.findViewById(R.id.home_banner_fl).getVisibility());
    }
}
