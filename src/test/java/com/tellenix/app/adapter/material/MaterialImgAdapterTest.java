/*
 * Checks that MaterialImgAdapter's fourth cell shows how many images remain after it, even when
 * its image equals an earlier one. Six images in a two-column grid leave two after the fourth
 * cell, so that cell's counter reads "+2".
 */
package com.tellenix.app.adapter.material;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The material grid HotShareAdapter fills with the images after the large first one. */
@RunWith(RobolectricTestRunner.class)
public class MaterialImgAdapterTest {

    @Test
    public void theFourthCellCountsTheImagesLeftEvenWhenItsImageRepeatsAnEarlierOne() {
        Context context = RuntimeEnvironment.getApplication();
        MaterialImgAdapter adapter = new MaterialImgAdapter(R.layout.material_img_item_layout);
        // a.png sits at positions 0 and 3, so the count for position 3 has to come from the
        // position, not from looking up its image in the list.
        adapter.setNewData(Arrays.asList("a.png", "b.png", "c.png", "a.png", "e.png", "f.png"));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new GridLayoutManager(context, 2));
        list.setAdapter(adapter);

        // Position 3 is the fourth cell, the one that carries the remaining-count view.
        TextView more = Screens.row(list, 3).findViewById(R.id.material_more_img_num_tv);

        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals("+2", more.getText().toString());
    }
}
