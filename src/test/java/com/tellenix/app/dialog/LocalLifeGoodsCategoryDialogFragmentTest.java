/*
 * Tests the local goods panel's category picking and how it combines with the sort buttons. The
 * setup stubs the root category list with two entries, shows the panel on a plain
 * FragmentActivity, and records every (sort, category) pair the panel reports in changes.
 * pickCategory opens the child picker from the panel, gives its RecyclerView a layout pass and
 * taps one cell. The tests then press sort buttons and read back the recorded pairs by call order.
 * They also cover a panel restored after its screen is recreated, and a failed category answer.
 */
package com.tellenix.app.dialog;

import org.robolectric.shadows.ShadowDialog;
import android.app.Dialog;
import static org.junit.Assert.assertFalse;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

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

/** The sort and category panel of the all-local-goods list (AllLocalGoodsActivity opens it). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class LocalLifeGoodsCategoryDialogFragmentTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Each listener call appends one two-element array, in call order: index 0 is the sort string
     * and index 1 is the category id, or null once "all" is picked.
     */
    private final List<Object[]> changes = new ArrayList<>();
    private FragmentActivity host;
    private LocalLifeGoodsCategoryDialogFragment panel;

    @Before
    public void openThePanel() throws Exception {
        // With "all" at position 0 of the picker, positions 1 and 2 map to ids 12 and 13. A test
        // can re-register the path before the picker opens, so the request is answered from
        // whatever reply is current at that moment.
        backend.reply("/v1_1_4/local/goods/category/root/list", "{\"code\":200,\"data\":[{\"id\":12,\"name\":\"Food\"},{\"id\":13,\"name\":\"Fun\"}]}");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        panel = new LocalLifeGoodsCategoryDialogFragment(host);
        panel.setOnChangeCategoryListener((sort, category) -> changes.add(new Object[]{sort, category}));
        panel.show(host.getSupportFragmentManager(), "category");
        // Flushing the show transaction makes getView() non-null as soon as setup returns.
        host.getSupportFragmentManager().executePendingTransactions();
    }

    /** Opens the category picker from the panel and taps the cell at this position ("all" first). */
    private void pickCategory(int position) throws Exception {
        Clicks.click(panel.getView().findViewById(R.id.local_goods_all_type_tv));
        // The picker is added to the panel's child fragment manager, so that manager is flushed
        // and searched by tag, not the host's.
        panel.getChildFragmentManager().executePendingTransactions();
        LocalLifeChildCategoryDialogFragment picker = (LocalLifeChildCategoryDialogFragment)
                panel.getChildFragmentManager().findFragmentByTag("lifeChildCategoryDialogFragment");
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, picker.getDialog().getWindow().getAttributes().height);
        RecyclerView cells = picker.getView().findViewById(R.id.local_all_category_list_rv);
        // The adapter is only set after the category answer arrives, so this waits for it before
        // touching cells.
        Screens.idleUntil(() -> cells.getAdapter() != null);
        // Without a measure and layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null. The 1080x1920 size leaves room for
        // all three cells.
        cells.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cells.layout(0, 0, 1080, 1920);
        cells.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aSortAfterAPickedCategoryCarriesThatCategory() throws Exception {
        // Position 2 is id 13. The pick itself reports ("", 13), and the price sort that follows
        // reports ("price", 13).
        pickCategory(2);
        Clicks.click(panel.getView().findViewById(R.id.local_goods_price_first_tv));

        assertEquals("", changes.get(0)[0]);
        assertEquals(13, changes.get(0)[1]);
        assertEquals("price", changes.get(1)[0]);
        assertEquals(13, changes.get(1)[1]);
    }

    @Test
    public void pickingAllClearsTheCategory() throws Exception {
        pickCategory(1);
        // Picking id 12 and then "all" yields changes[0] with 12 and changes[1] with null. The
        // distance sort that follows becomes changes[2], which must still carry null.
        pickCategory(0);
        Clicks.click(panel.getView().findViewById(R.id.local_goods_distance_first_tv));

        assertNull(changes.get(1)[1]);
        assertEquals("distance", changes.get(2)[0]);
        assertNull(changes.get(2)[1]);
    }

    @Test
    public void thePanelShownWhenItsScreenIsRecreatedComesBackAndStillPicksACategory() throws Exception {
        // A separate activity is used so it can be recreated. The panel field is reassigned after
        // recreation, so pickCategory works on the restored instance.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        Screens.showDialog(controller.get(), new LocalLifeGoodsCategoryDialogFragment(controller.get()), "category");

        controller.recreate();
        panel = (LocalLifeGoodsCategoryDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("category");
        pickCategory(2);

        // Position 2 is the second category, so the panel's label must show its name.
        assertEquals("Fun", ((TextView) panel.getView().findViewById(R.id.local_goods_all_type_tv)).getText().toString());
    }

    @Test
    public void aFailedCategoryAnswerClosesTheLoadingDialog() throws Exception {
        // Overrides the setup reply before the click that opens the picker and triggers the
        // request.
        backend.reply("/v1_1_4/local/goods/category/root/list", "{\"code\":500,\"message\":\"busy\"}");
        Clicks.click(panel.getView().findViewById(R.id.local_goods_all_type_tv));
        panel.getChildFragmentManager().executePendingTransactions();
        DialogFragment picker = (DialogFragment) panel.getChildFragmentManager().findFragmentByTag("lifeChildCategoryDialogFragment");
        // The loading dialog is taken to be the shown dialog that is neither the picker's nor the
        // panel's. get() throws, and so fails the test, if there is no such dialog.
        Dialog loading = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d != picker.getDialog() && d != panel.getDialog()).findFirst().get();

        Screens.idleUntil(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
    }
}
