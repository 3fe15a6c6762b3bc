/*
 * Tests local-life screens: the invite-friends page and its dialog, help records, for-you and
 * same-shop recommendations, the group-buy area and a help order that fails to load. Each test
 * registers replies before starting a screen, waits on counts or text, and then checks both what
 * is shown and the queries sent. Invite pages run a countdown on their own thread, so each test
 * destroys its pages when it finishes. openGroupBuyAreaAt resets the shared preference flags,
 * grants location, sets a fix and registers the area's replies before opening it.
 */
package com.tellenix.app.activity.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellenix.app.R;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowAMapLocationClient;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.PermissionConstants;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.StatusBarUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The local-life screens the goods details and the help orders open, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowRetrofitPlatform.class, ShadowAMapLocationClient.class})
public class LocalScreensTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void loggedIn() {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
    }

    // Returns -1 while the adapter is unset, so waits can compare the count before the list is
    // filled.
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Answers the help order's share info (three invites to go, an hour left) and opens invite friends for it. */
    private Intent inviteFriendsWithShareInfo() throws Exception {
        // The reply gives activity 12 and three invites still needed, and the expire time is now
        // plus 3,600,000 ms, an hour ahead, so the countdown has time left.
        backend.reply("/v1_1_4/activity/boost/share/info", "{\"code\":200,\"data\":{\"activityId\":12,\"id\":5,\"goodsId\":77,"
                + "\"goodsName\":\"Hot pot for two\",\"number\":3,\"originalPrice\":5000,\"price\":3500,"
                + "\"expireTime\":" + (System.currentTimeMillis() + 3_600_000L) + "}}");
        // The order number SN-1 in the JSON argument is expected to be sent as orderNo=SN-1.
        return Screens.startedBy(caller -> InviteFriendHelpActivity.startAction(caller, "{\"orderSn\":\"SN-1\",\"url\":\"\"}"));
    }

    @Test
    public void inviteFriendsShowsTheHelpOrdersShareInfoAndItsInviteAsksForTheShare() throws Exception {
        Intent intent = inviteFriendsWithShareInfo();
        // The controller is kept so that the page can be destroyed at the end of the test.
        ActivityController<InviteFriendHelpActivity> screen = Robolectric.buildActivity(InviteFriendHelpActivity.class, intent).setup();
        InviteFriendHelpActivity activity = screen.get();

        TextView goodsName = activity.findViewById(R.id.goods_name_tv);
        Screens.idleUntil(() -> "Hot pot for two".contentEquals(goodsName.getText()));

        assertEquals("Hot pot for two", goodsName.getText().toString());
        // The 3 in the text comes from "number":3 in the share-info reply.
        assertEquals("邀请3位好友助力，解锁优惠套餐！", ((TextView) activity.findViewById(R.id.need_invite_num_tv)).getText().toString());
        assertTrue(backend.requested("/v1_1_4/activity/boost/share/info").contains("orderNo=SN-1"));

        // The invite asks for the share of activity 12, the activityId from the share info.
        Clicks.click(activity.findViewById(R.id.now_invite_friend_tv));
        Screens.idleUntil(() -> backend.count("v1_1_4/activity/boost/12/share/activity") == 1);
        assertEquals(1, backend.count("v1_1_4/activity/boost/12/share/activity"));
        // the page's countdown to the help order's end runs on its own thread until the page goes
        screen.destroy();
    }

    @Test
    public void theInviteDialogShownWhenTheScreenIsRecreatedComesBackWithTheInvitesLeft() throws Exception {
        Intent intent = inviteFriendsWithShareInfo();
        ActivityController<InviteFriendHelpActivity> controller = Robolectric.buildActivity(InviteFriendHelpActivity.class, intent).setup();
        // The page adds the invite dialog fragment once the share info arrives.
        Screens.idleUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag("inviteFriendHelpDialogFragment") != null);

        // On recreate the fragment manager restores the dialog, and the page asks for its share
        // info again, which must not add a second dialog with the same tag.
        controller.recreate();
        TextView goodsName = controller.get().findViewById(R.id.goods_name_tv);
        Screens.idleUntil(() -> "Hot pot for two".contentEquals(goodsName.getText()));
        DialogFragment invite = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("inviteFriendHelpDialogFragment");
        // the page asks for its share info again, and the restored dialog is not shown a second time
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> "inviteFriendHelpDialogFragment".equals(f.getTag())).count());

        // The restored dialog shows the same three invites left.
        assertEquals("再邀3人 解锁优惠！", ((TextView) invite.getView().findViewById(R.id.help_invite_num_tv)).getText().toString());
        // The dialog's own invite button sends the same share request as the page's button.
        Clicks.click(invite.getView().findViewById(R.id.invite_friend_help_btn_tv));
        Screens.idleUntil(() -> backend.count("v1_1_4/activity/boost/12/share/activity") == 1);
        assertEquals(1, backend.count("v1_1_4/activity/boost/12/share/activity"));
        controller.destroy();
    }

    @Test
    public void shareInfoThatComesAfterTheUserLeftCrashesNothingAndTheInviteShowsOnReturn() throws Exception {
        Intent intent = inviteFriendsWithShareInfo();
        // one page is closed and one sent to the background before their replies come
        Robolectric.buildActivity(InviteFriendHelpActivity.class, intent).create().start().resume().pause().stop().destroy();
        // This page is stopped but not destroyed, so the share info reaches it while it is in the
        // background.
        ActivityController<InviteFriendHelpActivity> away = Robolectric.buildActivity(InviteFriendHelpActivity.class, intent).create().start().resume().pause().stop();
        TextView goodsName = away.get().findViewById(R.id.goods_name_tv);
        // Two share-info requests, one from each page, and the stopped page still fills its goods
        // name.
        Screens.idleUntil(() -> backend.count("v1_1_4/activity/boost/share/info") == 2 && "Hot pot for two".contentEquals(goodsName.getText()));

        // Bringing the page back to the foreground lets the invite dialog show, which was held
        // back while the page was stopped.
        away.restart().resume();
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        DialogFragment invite = (DialogFragment) away.get().getSupportFragmentManager().findFragmentByTag("inviteFriendHelpDialogFragment");
        // The fragment found by the tag is the one whose dialog is showing.
        assertTrue(invite.getDialog().isShowing());
        away.destroy();
    }

    @Test
    public void helpRecordsHaveFourTabsAndTheFirstListsAllRecords() throws Exception {
        // Two records, both with status "success".
        backend.reply("/v1_1_4/activity/boost/initiate/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":["
                + "{\"id\":1,\"goodsName\":\"A\",\"status\":\"success\",\"successTime\":\"2026-01-02 10:00:00\"},"
                + "{\"id\":2,\"goodsName\":\"B\",\"status\":\"success\",\"successTime\":\"2026-01-02 10:00:00\"}]}}");
        Intent intent = Screens.startedBy(LocalHelpRecordListActivity::startAction);
        LocalHelpRecordListActivity activity = Robolectric.buildActivity(LocalHelpRecordListActivity.class, intent).setup().get();

        ViewPager pages = activity.findViewById(R.id.help_record_vp);
        // The list lives inside the first tab's fragment, so the test waits until that view
        // exists.
        RecyclerView list = Screens.await(() -> (RecyclerView) activity.findViewById(R.id.local_help_rv));
        Screens.idleUntil(() -> count(list) == 2);

        // The pager has four tabs, and the first one lists all records.
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals(2, count(list));
        // The first tab sends an empty status, so the query holds "status=&".
        assertTrue(backend.requested("/v1_1_4/activity/boost/initiate/list").contains("status=&"));

        // a help order's change elsewhere asks the open lists to reload
        int asked = backend.count("v1_1_4/activity/boost/initiate/list");
        // The refreshHelpList broadcast should make the open lists request their data again.
        LocalBroadcastUtils.sendLocalBroadcast(activity, new Intent("refreshHelpList"));
        Screens.idleUntil(() -> backend.count("v1_1_4/activity/boost/initiate/list") > asked);
        assertTrue(backend.count("v1_1_4/activity/boost/initiate/list") > asked);
    }

    @Test
    public void forYouListsGoodsRelatedToTheGoodsNearTheFix() throws Exception {
        // One page of two goods related to goods 12.
        backend.reply("/v1_1_4/local/goods/id/12/relation", "{\"code\":200,\"pages\":1,\"data\":[{\"id\":40,\"price\":100,\"originalPrice\":200},{\"id\":41,\"price\":100,\"originalPrice\":200}]}");
        // The location is passed as JSON text, and its latitude and longitude must come back as
        // lat and lon in the request.
        Intent intent = Screens.startedBy(caller -> LocalForYouRecommendListActivity.startAction(caller, "12", "{\"latitude\":30.25,\"longitude\":120.5}"));
        LocalForYouRecommendListActivity activity = Robolectric.buildActivity(LocalForYouRecommendListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.other_more_recommend_rv);

        Screens.idleUntil(() -> count(list) == 2);

        assertEquals(2, count(list));
        String asked = backend.requested("/v1_1_4/local/goods/id/12/relation");
        assertTrue(asked, asked.contains("lat=30.25") && asked.contains("lon=120.5"));
    }

    @Test
    public void forYouLoadMoreAsksForTheNextPageAndAgainForOneThatFailed() throws Exception {
        // Four pages of one item each, so load-more has pages left to ask for.
        String page = "{\"code\":200,\"pages\":4,\"data\":[{\"id\":40,\"price\":100,\"originalPrice\":200}]}";
        backend.reply("/v1_1_4/local/goods/id/12/relation", page);
        // An empty location string is passed, and this test does not check location parameters.
        Intent intent = Screens.startedBy(caller -> LocalForYouRecommendListActivity.startAction(caller, "12", ""));
        LocalForYouRecommendListActivity activity = Robolectric.buildActivity(LocalForYouRecommendListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.other_more_recommend_rv);
        SmartRefreshLayout more = activity.findViewById(R.id.other_more_recommend_srl);
        Screens.idleUntil(() -> count(list) == 1);

        // Loading more after page 1 asks for page 2 and adds its item, giving two rows.
        more.autoLoadMore();
        Screens.idleUntil(() -> count(list) == 2);
        assertTrue(backend.last("v1_1_4/local/goods/id/12/relation").path.contains("pageNum=2&"));

        // From now on the reply cannot be parsed, so the next load fails.
        backend.reply("/v1_1_4/local/goods/id/12/relation", "not json");
        // Keeps calling autoLoadMore until it reports that it started a load.
        Screens.await(() -> more.autoLoadMore() ? true : null);
        // The third request, for page 3, gets the unparsable reply.
        Screens.idleUntil(() -> backend.count("v1_1_4/local/goods/id/12/relation") == 3);
        Backend.settle();
        // The valid page is served again before the retry.
        backend.reply("/v1_1_4/local/goods/id/12/relation", page);
        Screens.await(() -> more.autoLoadMore() ? true : null);
        // Requests one to four ask for pages 1, 2, 3 and then 3 again, because the failed page
        // must not advance the page number.
        Screens.idleUntil(() -> backend.count("v1_1_4/local/goods/id/12/relation") == 4);

        String again = backend.last("v1_1_4/local/goods/id/12/relation").path;
        assertTrue(again, again.contains("pageNum=3&"));
    }

    @Test
    public void sameShopListsTheShopsOtherGoods() throws Exception {
        // A single item for the same store as goods 12.
        backend.reply("/v1_1_4/local/goods/id/12/by/sameStore", "{\"code\":200,\"pages\":1,\"data\":[{\"id\":40,\"price\":100,\"originalPrice\":200}]}");
        Intent intent = Screens.startedBy(caller -> LocalSameShopRecommendListActivity.startAction(caller, "12", ""));
        LocalSameShopRecommendListActivity activity = Robolectric.buildActivity(LocalSameShopRecommendListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.local_same_recommend_rv);

        Screens.idleUntil(() -> count(list) == 1);

        assertEquals(1, count(list));
        assertNotNull(backend.requested("/v1_1_4/local/goods/id/12/by/sameStore"));
    }

    private LocalLifeGroupActivity openGroupBuyAreaAt(double latitude, double longitude) throws Exception {
        // Clears the limit tip flag so this run starts from the same state as a fresh install.
        StatusBarUtils.AppPrefs.Companion.setLimitTipShown(RuntimeEnvironment.getApplication(), false);
        // kept in a process-wide store: the first location request of the run sets it
        StatusBarUtils.AppPrefs.Companion.setLocationPrompted(RuntimeEnvironment.getApplication(), false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.LOCATION);
        // Replaces the static fix that the location client shadow reports.
        ShadowAMapLocationClient.fix = ShadowAMapLocationClient.at(latitude, longitude);
        // Two goods, so the list count can be checked.
        backend.reply("/v1_1_4/activity/pintuan/goodsList/9", "{\"code\":200,\"data\":{\"pages\":1,\"list\":[{\"goodsId\":3,\"goodsType\":\"local\"},{\"goodsId\":4}]}}");
        // An empty record list, which is expected to show the no-group text.
        backend.reply("/v1_1_4/activity/pintuan/record/list", "{\"code\":200,\"data\":[]}");
        Intent intent = Screens.startedBy(caller -> LocalLifeGroupActivity.startAction(caller, 9));
        return Robolectric.buildActivity(LocalLifeGroupActivity.class, intent).setup().get();
    }

    @Test
    public void groupBuyAreaShowsTheBeanBalanceAndTheCategorysGoodsNearTheFix() throws Exception {
        // The balance is requested only for a logged-in user, so the login flag is set here.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", true);
        // The balance of 1250 is expected to show as "12.50", read as hundredths.
        backend.reply("/v1_1_4/user/userInfo", "{\"code\":200,\"data\":{\"integralBalance\":1250}}");
        LocalLifeGroupActivity activity = openGroupBuyAreaAt(30.25, 120.5);
        TextView balance = activity.findViewById(R.id.xi_dou_num_tv);
        RecyclerView goods = activity.findViewById(R.id.local_life_goods_conversion_list_ev);

        // The balance, the goods and the empty-record text each come from a separate request, so
        // one wait covers all three.
        Screens.idleUntil(() -> "12.50".contentEquals(balance.getText()) && count(goods) == 2
                && activity.findViewById(R.id.no_group_list_tv).getVisibility() == View.VISIBLE);

        assertEquals("12.50", balance.getText().toString());
        assertEquals(2, count(goods));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_group_list_tv).getVisibility());
        String asked = backend.requested("/v1_1_4/activity/pintuan/goodsList/9");
        // The first load sorts ascending and carries the fix's coordinates.
        assertTrue(asked, asked.contains("sort=asc") && asked.contains("lat=30.25") && asked.contains("lon=120.5"));
    }

    @Test
    public void theGroupBuyPriceSortTapsReloadTheGoodsDescendingThenAscending() throws Exception {
        LocalLifeGroupActivity activity = openGroupBuyAreaAt(30.25, 120.5);
        // The first load is waited for, so the count rises by exactly one for each tap.
        Screens.idleUntil(() -> backend.count("v1_1_4/activity/pintuan/goodsList/9") == 1);

        Clicks.click(activity.findViewById(R.id.local_life_goods_price_sort_tv));
        Screens.idleUntil(() -> backend.count("v1_1_4/activity/pintuan/goodsList/9") == 2);
        // The first tap reloads sorted descending.
        assertTrue(backend.last("v1_1_4/activity/pintuan/goodsList/9").path.contains("sort=desc"));
        Clicks.click(activity.findViewById(R.id.local_life_goods_price_sort_tv));
        Screens.idleUntil(() -> backend.count("v1_1_4/activity/pintuan/goodsList/9") == 3);

        // The second tap switches the sort back to ascending, which makes a third request.
        assertTrue(backend.last("v1_1_4/activity/pintuan/goodsList/9").path.contains("sort=asc"));
    }

    @Test
    public void aHelpOrderThatFailsToLoadClosesTheLoadingDialogAndItsServiceIconStillWorks() throws Exception {
        // No reply is registered for the details of help order 5, so the load is expected to fail.
        Intent intent = Screens.startedBy(caller -> HelpOrderDetailsActivity.startAction(caller, 5));
        HelpOrderDetailsActivity help = Robolectric.buildActivity(HelpOrderDetailsActivity.class, intent).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();

        // The wait needs the details request to have been sent and the loading dialog to have
        // closed.
        Screens.idleUntil(() -> backend.count("v1_1_4/activity/boost/initiate/5/detail") == 1 && !loading.isShowing());
        assertFalse(loading.isShowing());

        // The test has no assertion after this click, so it passes as long as tapping the service
        // icon throws nothing.
        Clicks.click(help.findViewById(R.id.title_rightIco));
    }
}
