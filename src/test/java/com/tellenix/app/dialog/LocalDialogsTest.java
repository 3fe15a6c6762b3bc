/*
 * Robolectric tests for local-life dialog fragments: some are shown on a bare activity, and others
 * are opened from real screens, the best-goods list and the exchange-order list, by tapping their
 * buttons. Server calls are answered by the Backend rule, whose recorded requests let tests check
 * query strings and call counts; tests idle the main looper until a reply has landed before
 * asserting. Picks made in a dialog are seen in three ways: a listener on the dialog that appends
 * to the shared reported list, a local broadcast caught by a registered receiver, and the text the
 * hosting screen shows afterwards. The order-status picker is also shown on a host that is then
 * recreated.
 */
package com.tellenix.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.activity.mine.ConversionAndGroupActivity;
import com.tellenix.app.activity.order.LocalBestGoodsListActivity;
import com.tellenix.app.bean.order.GoodsDetailsBean;
import com.tellenix.app.bean.order.LocalOrderDetailsBean;
import com.tellenix.app.fragment.local.XiDouConversionOrderListFragment;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The local-life dialogs: category and sort panel, set meal picker, redemption code card and the order status pickers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class LocalDialogsTest {
    /**
     * Gives canned replies by path and records each request; tests read that record with count,
     * requested and requests.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Listeners append entries here, so the order of picks and buy taps can be asserted as one
     * string; JUnit builds a new test instance, and so a new list, for each test.
     */
    private final List<String> reported = new ArrayList<>();
    private FragmentActivity host;

    @Before
    public void openHost() {
        // Bare resumed host for the tests that show a dialog directly, rather than opening it from
        // a screen.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Takes a root View, so the same helper works on dialog views, list rows and fragment views.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aSortAfterAPickedChildCategoryReloadsTheBestGoodsWithThatCategory() throws Exception {
        // Only the category request is stubbed; its two entries carry ids 21 and 22.
        backend.reply("/v1_1_4/merchandise/category/list/withChild", "{\"code\":200,\"data\":[{\"id\":21,\"name\":\"火锅\"},{\"id\":22,\"name\":\"烧烤\"}]}");
        // Screens.startedBy builds the launch intent through the screen's own startAction.
        LocalBestGoodsListActivity goods = Robolectric.buildActivity(LocalBestGoodsListActivity.class,
                Screens.startedBy(LocalBestGoodsListActivity::startAction)).setup().get();
        Clicks.click(goods.findViewById(R.id.show_all_select_iv));
        // Commits the panel that the tap showed, so it can be found by its tag.
        goods.getSupportFragmentManager().executePendingTransactions();
        LocalBestGoodsCategoryDialogFragment panel = (LocalBestGoodsCategoryDialogFragment)
                goods.getSupportFragmentManager().findFragmentByTag("categoryDialogFragment");

        Clicks.click(panel.getView().findViewById(R.id.local_goods_all_type_tv));
        // The child-category picker is shown on the panel's child fragment manager, so the
        // transactions are flushed there and not on the activity's.
        panel.getChildFragmentManager().executePendingTransactions();
        LocalBestGoodsSChildCategoryDialogFragment picker = (LocalBestGoodsSChildCategoryDialogFragment)
                panel.getChildFragmentManager().findFragmentByTag("childCategoryDialogFragment");
        RecyclerView cells = picker.getView().findViewById(R.id.local_all_category_list_rv);
        // The categories load asynchronously, and the adapter is only set once they arrive.
        Screens.idleUntil(() -> cells.getAdapter() != null);
        // Picking row 2 must reload with category 22, as the second recorded request below shows.
        Screens.row(cells, 2).performClick();
        // A count of 2 means one list load before the pick and one after it.
        Screens.idleUntil(() -> backend.count("v1_1_4/activity/rushSales/merchandiseList") == 2);
        // Sorting by price must start a third load that keeps the picked category.
        Clicks.click(panel.getView().findViewById(R.id.local_goods_price_first_tv));
        Screens.idleUntil(() -> backend.count("v1_1_4/activity/rushSales/merchandiseList") == 3);

        List<String> asked = new ArrayList<>();
        // Collects only the merchandise-list paths, in the order they were sent; index 0 is the
        // load before the pick and is not checked.
        backend.requests().stream().filter(r -> r.path.startsWith("/v1_1_4/activity/rushSales/merchandiseList")).forEach(r -> asked.add(r.path));
        // Both loads start from page 1 with page size 10; after the pick orderBy is empty, and
        // after the sort it becomes price with category 22 still set.
        assertEquals("/v1_1_4/activity/rushSales/merchandiseList?merchandiseCategoryId=22&pageNum=1&pageSize=10&orderBy=", asked.get(1));
        assertEquals("/v1_1_4/activity/rushSales/merchandiseList?merchandiseCategoryId=22&pageNum=1&pageSize=10&orderBy=price", asked.get(2));
        // The category list itself must have been requested with sortFlag=true.
        assertTrue(backend.requested("/v1_1_4/merchandise/category/list/withChild").contains("sortFlag=true"));
    }

    @Test
    public void aGroupBuySetMealShowsItsActivityPriceAndReportsPicksAndBuying() throws Exception {
        // The stubbed activityPrice of 1990 is expected to show as 19.9, that is divided by 100.
        backend.reply("/v1_1_4/activity/limit", "{\"code\":200,\"data\":{\"activityType\":\"pintuan\",\"activitySkuDto\":[{\"activityPrice\":1990}]}}");
        // A group-buy item with activity id 8 and two SKUs, 51 and 52, each with its own remark.
        GoodsDetailsBean goods = JsonUtils.fromJson("{\"spellGroup\":true,\"goodsActivityList\":[{\"activityType\":\"pintuan\",\"activityId\":8}],"
                + "\"skuList\":[{\"id\":51,\"name\":\"单人餐\",\"remark\":\"不含饮料\",\"originalPrice\":3000,\"payPrice\":2500},"
                + "{\"id\":52,\"name\":\"双人餐\",\"remark\":\"含饮料\",\"originalPrice\":6000,\"payPrice\":5000}]}", GoodsDetailsBean.class);
        // The last argument, 0, selects the first SKU, which is why the limit request below
        // carries skuId=51.
        SelectLocalSetMealDialogFragment dialog = Screens.showDialog(host, new SelectLocalSetMealDialogFragment(host, goods, 0), "selectSetMeal");
        // The listener is set after show, which is enough because its callbacks only fire on the
        // taps below.
        dialog.setOnSelectSetMealListener(new SelectLocalSetMealDialogFragment.OnSelectSetMealListener() {
            @Override
            public void onBuyNow() {
                reported.add("buy");
            }

            @Override
            public void onSetMealSelected(int position) {
                reported.add("meal " + position);
            }
        });
        TextView price = dialog.getView().findViewById(R.id.select_set_meal_vip_price_tv);
        // The activity price arrives asynchronously, so the test waits for its text before
        // asserting.
        Screens.idleUntil(() -> price.getText().toString().contains("19.9"));
        assertTrue(price.getText().toString().contains("19.9"));
        // The limit request carries goodsType=local, the selected SKU's id and the activity id
        // from goodsActivityList.
        assertEquals("/v1_1_4/activity/limit?goodsType=local&skuId=51&activityId=8", backend.requested("/v1_1_4/activity/limit"));
        assertEquals("不含饮料", text(dialog.getView(), R.id.remark_tv));

        RecyclerView meals = dialog.getView().findViewById(R.id.set_meal_list_rv);
        // Scrolling first makes sure row 1 has been laid out and bound before Screens.row reads
        // it.
        meals.scrollToPosition(1);
        Screens.row(meals, 1).performClick();
        Clicks.click(dialog.getView().findViewById(R.id.local_bottom_now_buy_tv));

        // Picking row 1 swaps the remark to the second SKU's.
        assertEquals("含饮料", text(dialog.getView(), R.id.remark_tv));
        // The pick is reported before the buy, matching the order of the taps.
        assertEquals("[meal 1, buy]", reported.toString());
    }

    @Test
    public void theRedemptionCardShowsTheOrdersCodeAndStore() {
        // An order with store, goods and code blocks; the empty qrCodeUrl means no QR image is
        // loaded for the card.
        LocalOrderDetailsBean order = JsonUtils.fromJson("{\"store\":{\"name\":\"西门店\",\"address\":\"西大街1号\",\"distance\":1200},"
                + "\"goods\":{\"brandName\":\"老张火锅\",\"title\":\"双人餐\",\"price\":5000,\"serviceInfoList\":[]},"
                + "\"codeInfo\":{\"code\":\"8866 1234\",\"endTime\":\"1767225600000\",\"qrCodeUrl\":\"\"}}", LocalOrderDetailsBean.class);
        SaveTwoToAlbumDialogFragment dialog = Screens.showDialog(host, new SaveTwoToAlbumDialogFragment(host, order), "saveTwoToAlbumDialogF");

        // The code, store name, brand name and store address each go to their own view on the
        // card.
        assertEquals("8866 1234", text(dialog.getView(), R.id.local_two_code_sn_tv));
        assertEquals("西门店", text(dialog.getView(), R.id.shop_address_name_tv));
        assertEquals("老张火锅", text(dialog.getView(), R.id.local_shop_name_tv));
        assertEquals("西大街1号", text(dialog.getView(), R.id.shop_address_name_details_tv));
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, dialog.getDialog().getWindow().getAttributes().height);

        // Saving to the gallery is not run here: MediaStore.insertImage needs ImageDecoder, which
        // Robolectric's default graphics can't run.
        Clicks.click(dialog.getView().findViewById(R.id.back_iv));

        // The back icon is the card's only action tested here, and it must close the card.
        assertTrue(Screens.closed(host, "saveTwoToAlbumDialogF"));
    }

    @Test
    public void theExchangeOrdersStatusPickerOffersShippingStatesForGoodsAndSendsThePick() throws Exception {
        // The order screen is started with type 1, and its list fragment is found among the
        // activity's fragments by its class.
        ConversionAndGroupActivity orders = Robolectric.buildActivity(ConversionAndGroupActivity.class,
                Screens.startedBy(caller -> ConversionAndGroupActivity.startAction(caller, 1))).setup().get();
        Fragment list = orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof XiDouConversionOrderListFragment).findFirst().get();
        List<Intent> sent = new ArrayList<>();
        // Catches every local broadcast with the action local_order_bean, which is how the picked
        // status reaches the rest of the screen.
        LocalBroadcastUtils.registerLocalReceiver(orders, "local_order_bean", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        });
        // The goods tab is chosen before opening the picker, because the states offered are
        // checked for goods orders.
        Screens.withText(list.getView(), "电商商品").performClick();
        Clicks.click(list.getView().findViewById(R.id.select_order_status_tv));
        // The picker is shown on the list fragment's child fragment manager, so that is the
        // manager flushed and searched.
        list.getChildFragmentManager().executePendingTransactions();
        LocalOrderStatusDialogFragment dialog = (LocalOrderStatusDialogFragment)
                list.getChildFragmentManager().findFragmentByTag("localOrderStatusDialogFragment");
        RecyclerView rows = dialog.getView().findViewById(R.id.cps_order_status_rv);
        // Four status rows are expected for goods orders.
        assertEquals(4, rows.getAdapter().getItemCount());
        // The picker fills the window width and wraps its height.
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialog.getDialog().getWindow().getAttributes().width);
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, dialog.getDialog().getWindow().getAttributes().height);

        Screens.row(rows, 2).performClick();
        // Idling lets posted work such as the broadcast delivery and the dismissal run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // Row 2's label moves onto the screen's status button, and the broadcast carries its key,
        // to_receive.
        assertEquals("待收货", text(list.getView(), R.id.select_order_status_tv));
        assertEquals("to_receive", sent.get(0).getStringExtra("localStatus"));
        // The picker was on a child manager, so it is checked gone there rather than through
        // Screens.closed, which searches an activity.
        assertNull(list.getChildFragmentManager().findFragmentByTag("localOrderStatusDialogFragment"));
    }

    @Test
    public void theOrderStatusPickerShownWhenTheHostIsRecreatedComesBackWithItsRows() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Built with type 1, the same value the order screen above passes.
        Screens.showDialog(controller.get(), new LocalOrderStatusDialogFragment(controller.get(), 1), "localOrderStatusDialogFragment");

        controller.recreate();
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("localOrderStatusDialogFragment");
        RecyclerView rows = dialog.getView().findViewById(R.id.cps_order_status_rv);
        // The restored picker must rebuild the same four rows without its original constructor
        // call.
        assertEquals(4, rows.getAdapter().getItemCount());

        // the screen's listener is not set again on the restored picker: a pick only closes it
        Screens.row(rows, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Even without the screen's listener, picking a row must close the picker.
        assertTrue(Screens.closed(controller.get(), "localOrderStatusDialogFragment"));
    }

    @Test
    public void theCpsStatusPickerListsTheTabsStatesAfterAll() throws Exception {
        // One status is stubbed; the picker adds an all row in front of it, giving two rows.
        backend.reply("/v1_1_4/cpsOrder/jd/statusList", "{\"code\":200,\"data\":[{\"key\":\"paid\",\"value\":\"已付款\"}]}");
        CPSOrderStatusDialogFragment dialog = new CPSOrderStatusDialogFragment(host, "jd");
        // Registered before showing, so a pick made at any time is reported.
        dialog.setStatusOnListener((key, value) -> reported.add(key + ":" + value));
        Screens.showDialog(host, dialog, "cpsStatus");
        RecyclerView rows = dialog.getView().findViewById(R.id.cps_order_status_rv);
        // Waits for the async reply to reach the adapter: the all row plus the one stubbed status.
        Screens.idleUntil(() -> rows.getAdapter().getItemCount() == 2);

        // Row 0 is the all row, the first of the tab's states.
        assertEquals("全部", text(Screens.row(rows, 0), R.id.cps_order_status_tv));
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, dialog.getDialog().getWindow().getAttributes().height);
        // Row 1 must report the stubbed key and value as a pair.
        Screens.row(rows, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[paid:已付款]", reported.toString());
        // The pick must also close the picker.
        assertTrue(Screens.closed(host, "cpsStatus"));
    }

    @Test
    public void aShareRewardSetMealShowsItsActivityPrice() throws Exception {
        // The same activity price, this time for the normal activity type.
        backend.reply("/v1_1_4/activity/limit", "{\"code\":200,\"data\":{\"activityType\":\"normal\",\"activitySkuDto\":[{\"activityPrice\":1990}]}}");
        // This item has no spellGroup flag, so the test shows the price path is not limited to
        // group buys.
        GoodsDetailsBean goods = JsonUtils.fromJson("{\"goodsActivityList\":[{\"activityType\":\"normal\",\"activityId\":9}],"
                + "\"skuList\":[{\"id\":51,\"name\":\"单人餐\",\"originalPrice\":3000,\"payPrice\":2500}]}", GoodsDetailsBean.class);
        SelectLocalSetMealDialogFragment dialog = Screens.showDialog(host, new SelectLocalSetMealDialogFragment(host, goods, 0), "selectSetMeal");
        TextView price = dialog.getView().findViewById(R.id.select_set_meal_vip_price_tv);

        // The price is filled asynchronously after the limit reply, as in the group-buy test.
        Screens.idleUntil(() -> price.getText().toString().contains("19.9"));
        assertTrue(price.getText().toString().contains("19.9"));
    }
}
