/*
 * Asks GoodsChoiceAdapter for the cell at position 0 from a list whose first goods has a null
 * picture list and whose second has an empty one. The second goods, with no pictures, must still
 * be bound and show its name.
 */
package com.tellenix.app.adapter.strategies;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tellenix.app.R;
import com.tellenix.app.bean.GoodsListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The member centre's grid of goods picks, which skips the first goods the page shows on its own. */
@RunWith(RobolectricTestRunner.class)
public class GoodsChoiceAdapterTest {

    /**
     * Builds a goods pick with only a name and the raw picture-list JSON string, which may be null
     * or "[]".
     */
    private static GoodsListBean.DataBean.ListBean goods(String name, String imgJson) {
        GoodsListBean.DataBean.ListBean goods = new GoodsListBean.DataBean.ListBean();
        goods.setName(name);
        goods.setImgJson(imgJson);
        return goods;
    }

    @Test
    public void aPickWithAnEmptyPictureListIsListedWithoutAPicture() {
        Context context = RuntimeEnvironment.getApplication();
        // "Tea" has no picture list at all; "Rice" has a JSON array with no entries.
        GoodsChoiceAdapter adapter = new GoodsChoiceAdapter(context, Arrays.asList(goods("Tea", null), goods("Rice", "[]")));

        // Position 0 yields the cell for the second entry, "Rice", with no recycled view passed
        // in.
        View cell = adapter.getView(0, null, new FrameLayout(context));

        assertEquals("Rice", ((TextView) cell.findViewById(R.id.tv_goods_tittle)).getText().toString());
    }
}
