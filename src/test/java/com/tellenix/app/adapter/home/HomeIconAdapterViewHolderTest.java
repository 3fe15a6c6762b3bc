/*
 * Checks that HomeIconAdapterViewHolder works inside a TransformersLayout. Two items are loaded
 * with a creator that inflates item_home_icon and wraps each cell in that holder, and the layout
 * is then measured and laid out. The result must be two cells, and clicking a cell must report its
 * position to the layout's item-click listener.
 */
package com.tellenix.app.adapter.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.tellenix.app.R;
import com.tellenix.app.bean.home.HomeResourceChildItem;
import com.zaaach.transformerslayout.TransformersLayout;
import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home icon cells are made by the app's holder inside the TransformersLayout stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeIconAdapterViewHolderTest {

    @Test
    public void laysOutOneCellPerIconAndReportsTheClickedOne() {
        TransformersLayout<HomeResourceChildItem> layout = new TransformersLayout<>(RuntimeEnvironment.getApplication());
        // Collects each position passed to the click listener, in click order.
        List<Integer> clicked = new ArrayList<>();
        layout.addOnTransformersItemClickListener(clicked::add);
        layout.load(Arrays.asList(new HomeResourceChildItem(), new HomeResourceChildItem()),
                new TransformersHolderCreator<HomeResourceChildItem>() {
                    @Override
                    public Holder<HomeResourceChildItem> createHolder(View itemView) {
                        return new HomeIconAdapterViewHolder(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_home_icon;
                    }
                });
        // Width is fixed at 500 pixels and height is left open, so the layout sizes its own height
        // and is then laid out at that measured height.
        layout.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 500, layout.getMeasuredHeight());

        ViewGroup cells = (ViewGroup) layout.getChildAt(0);
        assertEquals(2, cells.getChildCount());
        // Each cell gets 100 of the 500-pixel width.
        assertEquals(100, cells.getChildAt(0).getWidth());
        cells.getChildAt(1).performClick();
        // Positions are zero-based, so clicking the second cell reports 1, and no other click was
        // made.
        assertEquals(Arrays.asList(1), clicked);
    }
}
