/*
 * Builds a real host activity, binds one goods item with a video URL into the adapter inside a
 * measured RecyclerView, taps the row's play button, and then launches the captured intent as its
 * own activity to check the player came up.
 */
package com.tellenix.app.adapter.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.activity.login.NewUserActivity;
import com.tellenix.app.activity.mine.CourseVideoDetailsActivity;
import com.tellenix.app.bean.order.GoodsListItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Collections;

/**
 * The video button of a goods row opens the Kotlin CourseVideoDetailsActivity through its
 * companion's startAction, and that screen starts playing the row's video.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceGoodsRecommendListAdapterTest {

    @Test
    public void videoButtonOpensTheKotlinVideoScreen() {
        NewUserActivity host = Robolectric.buildActivity(NewUserActivity.class).setup().get();
        GoodsListItemBean item = new GoodsListItemBean();
        item.setTitle("Tea set");
        item.setPrice(1990);
        item.setVideoUrl("video/tea.mp4");
        // The second constructor argument is passed as false; it is left unexplained here and the
        // test only relies on the video button being bound.
        ChoiceGoodsRecommendListAdapter adapter = new ChoiceGoodsRecommendListAdapter(host, false);
        adapter.setNewData(Collections.singletonList(item));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        // Attaching the list to the host's content gives the rows a window, so the later click
        // reaches the adapter's listener and startActivity runs against the host.
        host.addContentView(list, new ViewGroup.LayoutParams(1080, 1920));
        // RecyclerView only creates child rows during measure and layout, so without these two
        // calls getChildAt(0) would return null and the click step would fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).findViewById(R.id.recommend_goods_play_video_iv).performClick();

        // Under Robolectric, startActivity records the intent instead of launching anything; this
        // pops the most recent one so its target and extras can be checked.
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(CourseVideoDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("video/tea.mp4", started.getStringExtra("videoUrl"));
        // Building the video screen from the very intent the adapter produced proves the extras it
        // reads are the ones the adapter wrote, not ones made up by the test.
        CourseVideoDetailsActivity screen = Robolectric.buildActivity(CourseVideoDetailsActivity.class, started).setup().get();
        assertNotNull(screen.getPlayer());
        // The screen stays open after create, start and resume with these extras, rather than
        // finishing itself during setup.
        assertFalse(screen.isFinishing());
    }
}
