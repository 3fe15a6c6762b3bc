/*
 * Checks that MaterialStoreAdapter does not show a size answer that arrives after its row was
 * rebound. Row 0 asks the backend for first.png's size, and the answer is left queued on
 * Robolectric's main looper while the same row is rebound to second.png. Once the second request
 * is seen, the size view must be empty rather than show the first image's 2048.
 */
package com.tellenix.app.adapter.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.mine.KnowSanXiItemBean;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class MaterialStoreAdapterTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void aRowReusedBeforeTheSizeCameShowsNoSizeOfTheImageBefore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Paused: the covers post nothing to the main looper.
        Glide.with(context).pauseRequests();
        // Only first.png is given a size answer here.
        backend.reply("/first.png", "{\"FileSize\":{\"value\":\"2048\"}}");
        MaterialStoreAdapter adapter = new MaterialStoreAdapter(context, null);
        adapter.setNewData(Arrays.asList(material("first.png"), material("second.png")));
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        BaseViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        // Binding position 0 starts the size lookup whose answer the loop below waits for.
        adapter.onBindViewHolder(row, 0);
        // The first image's size waits on the main looper while the row is reused.
        long end = System.currentTimeMillis() + 5000;
        // Polls from the test thread for up to five seconds of wall time until something is posted
        // to the main looper. The queued task is not run here, so the first answer stays pending
        // across the rebind.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }

        adapter.onBindViewHolder(row, 1);
        // Requests are counted by file name. While idleUntil waits for the reused row's own
        // lookup, the queued first answer also gets its chance to run.
        Screens.idleUntil(() -> backend.count("second.png") == 1);

        assertEquals("", ((TextView) row.getView(R.id.material_img_size_iv)).getText().toString());
    }

    private static KnowSanXiItemBean material(String cover) {
        // The image URL is the base URL read from the api.base.url system property, followed by
        // the cover name.
        return new KnowSanXiItemBean(System.getProperty("api.base.url") + cover, "", 0L, "", "", 0, 1, "", "", false, cover, "", "", "", "", "");
    }
}
