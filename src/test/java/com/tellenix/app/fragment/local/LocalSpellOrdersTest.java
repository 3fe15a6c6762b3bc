/*
 * Starts SpellGroupRecordListActivity through its startAction with tab 0 or tab 1, or hosts
 * LocalSpellGroupOrderFragment alone. Every test runs with a token, the location permission and a
 * stubbed location fix, against a canned group-buy order list. Tab 1 yields a four-page status
 * pager whose all-orders page requests local orders with an empty orderType and opens
 * LocalOrderDetailsActivity on a tap. Tab 0 yields six status pages listing group-buy orders.
 * Other tests check that a failed next page is asked for again as page 2, and that the free-order
 * rule dialog, found by tag through the fragment tree, comes back with its text after recreation.
 */
package com.tellenix.app.fragment.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellenix.app.R;
import com.tellenix.app.activity.order.LocalOrderDetailsActivity;
import com.tellenix.app.activity.spellGroup.SpellGroupRecordListActivity;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowAMapLocationClient;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.PermissionConstants;
import com.tellenix.app.util.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The group-buy records' two tabs: goods orders (SpellGroupGoodsOrderListFragment) and coupon
 * orders (LocalSpellOrderListFragment, opened by the group-buy area's records link), which builds
 * its status pages once located; each page lists local group-buy orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowRetrofitPlatform.class, ShadowAMapLocationClient.class})
public class LocalSpellOrdersTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void loggedInAndLocated() {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
        // Granting the permission and setting a stub fix at 30.25, 120.5 lets the coupon tab's
        // location lookup succeed without a device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.LOCATION);
        ShadowAMapLocationClient.fix = ShadowAMapLocationClient.at(30.25, 120.5);
    }

    @Test
    public void theCouponTabListsLocalGroupBuyOrdersAndATapOpensTheOrder() throws Exception {
        // Two completed orders, 71 and 72, are returned, and the second one's name is later looked
        // for in the list.
        backend.reply("/v1_1_4/order/pintuan/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":["
                + "{\"orderId\":71,\"status\":\"completed\",\"merchandiseName\":\"Tea set\"},"
                + "{\"orderId\":72,\"status\":\"completed\",\"merchandiseName\":\"Hot pot\"}]}}");
        // Tab index 1 opens the coupon-orders tab.
        Intent intent = Screens.startedBy(caller -> SpellGroupRecordListActivity.startAction(caller, 1));
        SpellGroupRecordListActivity activity = Robolectric.buildActivity(SpellGroupRecordListActivity.class, intent).setup().get();

        // The status pages appear only after the location is known, so the pager and its adapter
        // are polled for.
        ViewPager pages = Screens.await(() -> {
            ViewPager pager = activity.findViewById(R.id.local_order_vp);
            return pager != null && pager.getAdapter() != null ? pager : null;
        });
        assertNotNull(pages);
        // The coupon side has four status pages.
        assertEquals(4, pages.getAdapter().getCount());
        // Searching inside the pager finds the all-orders list once both orders are bound.
        RecyclerView list = Screens.await(() -> {
            RecyclerView rv = pages.findViewById(R.id.local_order_all_list_rv);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2 ? rv : null;
        });
        assertNotNull(list);
        // The pager loads the neighbouring status tab too, in either order: look for the all-orders request.
        boolean asked = backend.requests().stream().anyMatch(p -> p.path.startsWith("/v1_1_4/order/pintuan/list")
                && p.path.contains("goodsType=local") && p.path.contains("orderType=&"));
        // asked holds only if some request was the all-orders one, with goodsType=local and an
        // empty orderType.
        assertTrue(asked);
        // The list is laid out so that rows exist for the text lookup and the click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // "Hot pot" is the name of the second order, which shows that order rows are bound, not
        // only counted.
        assertNotNull(Screens.withText(list, "Hot pot"));

        // Tapping order 72 opens its local order detail.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalOrderDetailsActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aCouponOrdersPageThatFailsIsAskedForAgainOnTheNextLoadMore() throws Exception {
        String page = "{\"code\":200,\"data\":{\"pages\":3,\"list\":["
                + "{\"orderId\":71,\"status\":\"completed\",\"merchandiseName\":\"Tea set\"}]}}";
        backend.reply("/v1_1_4/order/pintuan/list", page);
        // The page is built directly, with an empty first argument and a null second one, and
        // hosted alone without the activity or the location step.
        LocalSpellGroupOrderFragment orders = new LocalSpellGroupOrderFragment("", null);
        Screens.host(orders);
        SmartRefreshLayout more = orders.getView().findViewById(R.id.local_order_all_list_srl);
        RecyclerView list = orders.getView().findViewById(R.id.local_order_all_list_rv);
        Screens.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);

        backend.reply("/v1_1_4/order/pintuan/list", "not json");
        // Retried until autoLoadMore reports that it started a load.
        Screens.await(() -> more.autoLoadMore() ? true : null);
        Screens.idleUntil(() -> backend.count("v1_1_4/order/pintuan/list") == 2);
        // Lets the failed reply land before the good body is put back.
        Backend.settle();
        backend.reply("/v1_1_4/order/pintuan/list", page);
        Screens.await(() -> more.autoLoadMore() ? true : null);
        // Three requests are expected: page 1, the failed page 2, and its retry.
        Screens.idleUntil(() -> backend.count("v1_1_4/order/pintuan/list") == 3);

        String again = backend.last("v1_1_4/order/pintuan/list").path;
        // pageNum=2 again shows that the failed page was not counted as loaded.
        assertTrue(again, again.contains("pageNum=2&"));
    }

    /** The fragment under this tag, looked for in the screen's fragments and in theirs. */
    private static Fragment find(FragmentManager fragments, String tag) {
        // Checks this manager by tag first, then searches each fragment's child manager depth
        // first; once found is set, the ternary stops further recursion, and null comes back if no
        // manager holds the tag.
        Fragment found = fragments.findFragmentByTag(tag);
        for (Fragment f : fragments.getFragments()) {
            found = found != null ? found : find(f.getChildFragmentManager(), tag);
        }
        return found;
    }

    @Test
    public void theFreeOrderRuleShownWhenTheScreenIsRecreatedComesBack() throws Exception {
        // An order with free true and a freeRule text is expected to show a question link whose
        // dialog displays that text.
        backend.reply("/v1_1_4/order/pintuan/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":["
                + "{\"orderId\":71,\"status\":\"completed\",\"merchandiseName\":\"Tea set\",\"free\":true,\"freeRule\":\"拼团成功后随机免单\"}]}}");
        Intent intent = Screens.startedBy(caller -> SpellGroupRecordListActivity.startAction(caller, 1));
        ActivityController<SpellGroupRecordListActivity> controller = Robolectric.buildActivity(SpellGroupRecordListActivity.class, intent).setup();
        RecyclerView list = Screens.await(() -> {
            // The order row sits in a nested pager page, so the list is looked up from the
            // activity and polled for.
            RecyclerView rv = controller.get().findViewById(R.id.local_order_all_list_rv);
            // the empty view also counts as one item, so the order itself is waited for
            return rv != null && rv.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 1 ? rv : null;
        });
        // The question link on the first row is expected to open the rule dialog under the tag
        // whatIsFreeOrderDialog.
        Screens.row(list, 0).findViewById(R.id.spell_order_question_tv).performClick();
        // Idling runs the pending fragment transaction, so the dialog is in a manager before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(controller.get().getSupportFragmentManager(), "whatIsFreeOrderDialog"));

        // After recreation the dialog fragment is rebuilt from saved state, and the assertion
        // below checks its text, not only its presence.
        controller.recreate();
        // Looked up again in the new activity's tree; the cast fails if the tag now names a
        // fragment that is not a DialogFragment.
        DialogFragment rule = (DialogFragment) find(controller.get().getSupportFragmentManager(), "whatIsFreeOrderDialog");

        assertEquals("拼团成功后随机免单", ((TextView) rule.getView().findViewById(R.id.freeContentTv)).getText().toString());
    }

    @Test
    public void theGoodsTabHasSixStatusPagesAndTheFirstListsTheGroupBuyOrders() throws Exception {
        backend.reply("/v1_1_4/order/pintuan/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":["
                + "{\"orderId\":81,\"status\":\"completed\",\"merchandiseName\":\"Kettle\"}]}}");
        // Tab index 0 opens the goods-orders tab.
        Intent intent = Screens.startedBy(caller -> SpellGroupRecordListActivity.startAction(caller, 0));
        SpellGroupRecordListActivity activity = Robolectric.buildActivity(SpellGroupRecordListActivity.class, intent).setup().get();

        // Read at once, unlike the coupon tab's pager; only its list needs waiting for.
        ViewPager pages = activity.findViewById(R.id.spell_group_order_container_vp);
        RecyclerView list = Screens.await(() -> {
            RecyclerView rv = activity.findViewById(R.id.spellGroupOrderListRv);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1 ? rv : null;
        });

        assertNotNull(list);
        // The goods side has six status pages, against four on the coupon side.
        assertEquals(6, pages.getAdapter().getCount());
    }
}
