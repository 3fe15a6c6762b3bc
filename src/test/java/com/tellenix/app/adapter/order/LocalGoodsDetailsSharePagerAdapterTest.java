/*
 * Checks that a recycled poster holder drops an image load that was still in flight for its
 * previous page. The test binds page 0 and waits until its image result is queued on the main
 * looper. It then rebinds the same holder to page 1 before draining the looper. Afterwards neither
 * the holder's image nor the adapter's page-0 entry may show the stale result.
 */
package com.tellenix.app.adapter.order;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tellenix.app.R;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.order.GoodsDetailsBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class LocalGoodsDetailsSharePagerAdapterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aPageReusedBeforeItsImageCameKeepsItsOwnPage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A path with "http" in it is taken as it is, so the pages load these files.
        File images = folder.newFolder("http");
        File first = new File(images, "first.png");
        // Only the first poster is written to disk, as a 4 by 4 PNG; second.png never exists, so
        // page 1 can never supply an image of its own and any drawable seen afterwards would have
        // to be page 0's.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", first);
        GoodsDetailsBean goods = new GoodsDetailsBean();
        goods.setPosterImages(Arrays.asList(poster(first), poster(new File(images, "second.png"))));
        // The adapter gets the two posters and a 2 by 2 bitmap; the bitmap's role is not examined
        // by this test.
        LocalGoodsDetailsSharePagerAdapter adapter = new LocalGoodsDetailsSharePagerAdapter(context, goods,
                Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        // One holder is created and reused for both binds, which is how a pager recycles pages.
        LocalGoodsDetailsSharePagerAdapter.PosterViewHolder holder = adapter.onCreateHolder(new FrameLayout(context), 0);
        adapter.onBindView(holder, goods.getPosterImages().get(0), 0, 2);
        // The first page's image waits on the main looper while the holder is reused.
        long end = System.currentTimeMillis() + 5000;
        // Polls every 20 ms until the main looper holds pending work, meaning the background load
        // has posted its result back. The 5 second cap keeps a load that never arrives from
        // hanging the run; on timeout the test goes on and the later asserts decide.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }

        // Rebinding before the looper is drained means page 0's queued callback runs only after
        // the holder already belongs to page 1.
        adapter.onBindView(holder, goods.getPosterImages().get(1), 1, 2);
        // Runs the queued page 0 callback now; it must notice the holder moved on.
        shadowOf(Looper.getMainLooper()).idle();

        // No drawable means page 0's bitmap did not land in the reused view, and page 1's missing
        // file gave nothing either.
        assertNull(((ImageView) holder.itemView.findViewById(R.id.local_goods_img_iv)).getDrawable());
        // Page 0's view was never recorded as finished, since its holder was handed to page 1
        // before its image arrived.
        assertNull(adapter.getViewHashMap(0));
    }

    private static CommonBean poster(File image) {
        CommonBean poster = new CommonBean();
        poster.setUrl(Uri.fromFile(image).toString());
        return poster;
    }
}
