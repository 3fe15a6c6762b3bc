/*
 * Hosts the local tab's fragments one at a time through Screens.host, with a saved token and
 * canned replies. HomeLocalLifeFragment takes a location fix and is checked for showing the
 * group-buy area from the index reply and a sort pager whose first page asks for goods near that
 * fix. LocalBestGoodsFragment is checked for making one page per rush-sales category and hiding
 * its banner when the banner list is empty. BestGoodsListFragment and
 * ChoiceGoodsRecommendListFragment are checked for paging on after a failed load-more or a failed
 * refresh.
 */
package com.tellenix.app.fragment.local;

import com.tellenix.app.testing.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The local tab's two pages (HomeLocalBestGoodsFragment's children) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class LocalLifeFragmentsTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void loggedIn() {
        // Each test starts with a token stored under "token", so the fragments run as for a
        // logged-in user.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
    }

    @Test
    public void localLifeShowsTheGroupBuyAreaAndGoodsNearTheFix() throws Exception {
        // The index reply carries one pintuan entry whose title and subTitle are expected in the
        // group-buy area.
        backend.reply("/v1_1_4/index", "{\"code\":200,\"data\":{\"pintuan\":[{\"title\":\"Group buy\",\"subTitle\":\"Together\",\"extInfoList\":[]}]}}");
        backend.reply("/v1_1_4/local/goods/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[{\"id\":1},{\"id\":2}]}}");
        // A hand-built fix whose latitude, longitude and city code must appear on the goods
        // request.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.25);
        fix.setLongitude(120.5);
        fix.setCityCode("0571");
        FragmentActivity host = Screens.host(new HomeLocalLifeFragment(fix));
        ViewPager sorts = host.findViewById(R.id.home_container_vp);

        // Three conditions are polled together: a goods list request went out, one request used
        // the sort key sort, and the title from the index reply is bound.
        Screens.idleUntil(() -> backend.count("v1_1_4/local/goods/list") > 0
                && backend.requests().stream().anyMatch(p -> p.path.contains("sortType=sort"))
                && "Group buy".contentEquals(((TextView) host.findViewById(R.id.spell_title_tv)).getText()));

        assertEquals("Together", ((TextView) host.findViewById(R.id.spell_subtitle_tv)).getText().toString());
        // hot, nearest, price, ending soon
        assertEquals(4, sorts.getAdapter().getCount());
        // the first page, hot sellers, asks for goods around the fix
        String asked = backend.requests().stream().map(p -> p.path).filter(p -> p.contains("sortType=sort")).findFirst().orElse("");
        // 30.25, 120.5 and 0571 appear on that request as lat, lon and cityCode.
        assertTrue(asked, asked.contains("lat=30.25") && asked.contains("lon=120.5") && asked.contains("cityCode=0571"));
    }

    @Test
    public void bestGoodsHasAPagePerCategoryAndHidesAnEmptyBanner() throws Exception {
        // Two categories, ids 31 and 32, are expected to give two pages.
        backend.reply("/v1_1_4/activity/rushSales/nameList", "{\"code\":200,\"data\":{\"list\":[{\"id\":31,\"title\":\"Food\"},{\"id\":32,\"title\":\"Fun\"}]}}");
        // An empty banner list is what should leave the banner view gone.
        backend.reply("/v1_1_4/common/resource/position/merchandise_better_banner", "{\"code\":200,\"data\":[]}");
        backend.reply("/v1_1_4/activity/rushSales/merchandiseList", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[{\"id\":5,\"imgJson\":\"[]\"}]}}");
        FragmentActivity host = Screens.host(new LocalBestGoodsFragment());
        ViewPager pages = host.findViewById(R.id.local_best_goods_vp);

        Screens.idleUntil(() -> pages.getAdapter() != null && backend.count("v1_1_4/activity/rushSales/merchandiseList") > 0
                && host.findViewById(R.id.local_best_goods_banner).getVisibility() == View.GONE);

        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(View.GONE, host.findViewById(R.id.local_best_goods_banner).getVisibility());
        // The first page asks for category 31, the first id in the list.
        assertTrue(backend.requests().stream().anyMatch(p -> p.path.contains("merchandiseList?merchandiseCategoryId=31&")));
    }

    @Test
    public void aFailedLoadMoreOfBestGoodsIsAskedForAgain() throws Exception {
        // pages 3 keeps load-more open after the first page.
        backend.reply("/v1_1_4/activity/rushSales/merchandiseList", "{\"code\":200,\"data\":{\"pages\":3,\"list\":[{\"id\":5,\"imgJson\":\"[]\"}]}}");
        FragmentActivity host = Screens.host(new BestGoodsListFragment(31));
        SmartRefreshLayout footer = host.findViewById(R.id.local_goods_recommend_srl);
        RecyclerView list = host.findViewById(R.id.local_goods_recommend_rv);
        Screens.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // The next load-more gets an unparseable body.
        backend.reply("/v1_1_4/activity/rushSales/merchandiseList", "not json");

        footer.autoLoadMore();
        // The net_error toast marks the failed second page as handled before the good body is
        // restored.
        Screens.idleUntil(() -> host.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));
        backend.reply("/v1_1_4/activity/rushSales/merchandiseList", "{\"code\":200,\"data\":{\"pages\":3,\"list\":[{\"id\":6,\"imgJson\":\"[]\"}]}}");
        footer.autoLoadMore();
        // Three requests are expected: page 1, the failed page 2, and its retry.
        Screens.idleUntil(() -> backend.count("v1_1_4/activity/rushSales/merchandiseList") == 3);

        // The retry still asks for pageNum=2, so the failure did not move the page counter.
        assertTrue(backend.last("v1_1_4/activity/rushSales/merchandiseList").path, backend.last("v1_1_4/activity/rushSales/merchandiseList").path.contains("pageNum=2&"));
    }

    @Test
    public void aFailedRefreshOfTheNearbyGoodsClosesTheHeader() throws Exception {
        backend.reply("/v1_1_4/local/goods/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[{\"id\":1}]}}");
        AMapLocation fix = new AMapLocation("gps");
        fix.setCityCode("0571");
        // Only a city code is set on this fix, and the sort key sort picks the hot-seller list.
        FragmentActivity host = Screens.host(ChoiceGoodsRecommendListFragment.getNewInstance(fix, "sort"));
        SmartRefreshLayout header = host.findViewById(R.id.choice_goods_recommend_list_srl);
        // the first page is shown (its reply handled, not only sent) before the user pulls again
        RecyclerView list = host.findViewById(R.id.choice_goods_recommend_list_rv);
        Screens.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // Code 500 makes the next refresh fail.
        backend.reply("/v1_1_4/local/goods/list", "{\"code\":500,\"message\":\"busy\"}");

        header.autoRefresh();
        // a pull starts again only once the failed refresh has closed the header
        Screens.idleUntil(() -> backend.count("v1_1_4/local/goods/list") == 2 && header.autoRefresh());
        // A third request proves that the pull started after the failure really reached the
        // backend.
        Screens.idleUntil(() -> backend.count("v1_1_4/local/goods/list") == 3);

        assertEquals(3, backend.count("v1_1_4/local/goods/list"));
    }
}
