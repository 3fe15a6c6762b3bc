/*
 * Instantiates the first page of GoodsDetailsPosterAdapter on a bare ViewPager and checks how the
 * page waits on its Glide images. With requests paused, a request must be tied to the head image
 * view while the page is not yet recorded. With requests running and the background image failing,
 * the page must still be recorded and added to the pager.
 */
package com.tellenix.app.adapter.shop;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.tellenix.app.R;
import com.tellenix.app.bean.PosterListBean;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsPosterAdapterTest {
    @Test
    public void asksGlideToLoadTheHeadImageIntoItsImageView() {
        Context context = RuntimeEnvironment.getApplication();
        // Paused: the requests are made and tracked but nothing is fetched.
        Glide.with(context).pauseRequests();
        PosterListBean.DataBean poster = new PosterListBean.DataBean();
        poster.setContent("first\nsecond");
        poster.setImgUrl("http://localhost/poster.png");
        ViewPager pager = new ViewPager(context);
        // Arguments are passed as the constructor takes them: context, pager, a 2 by 2 bitmap, the
        // poster list, a head image URL and three strings; this test relies only on the head URL
        // and the poster.
        GoodsDetailsPosterAdapter<Object, RecyclerView.ViewHolder> adapter = new GoodsDetailsPosterAdapter<>(context, pager,
                Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), Collections.singletonList(poster),
                "http://localhost/head.png", "13800000000", "Ann", "share");

        // Builds page 0 the way the pager would on first layout and returns its root view.
        View page = (View) adapter.instantiateItem(pager, 0);

        ImageView head = page.findViewById(R.id.iv_head);
        // Glide keeps a view's active request in the view's tag, and a new target on the same view
        // reads it back, so a non-null request proves a load was started into the head image view.
        assertNotNull(new DrawableImageViewTarget(head).getRequest());
        // The background only comes in through its own target, so the page waits for it.
        assertNull(adapter.getViewHashMap(0));
    }

    /**
     * The rule applies to both tests of the class, wherever it appears in the body.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void aPageWhoseBackgroundFailsToLoadIsStillShown() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resumes Glide requests so this test's loads run to completion or failure.
        Glide.with(context).resumeRequests();
        PosterListBean.DataBean poster = new PosterListBean.DataBean();
        poster.setContent("first");
        // The stand-in has no such file and answers 404.
        poster.setImgUrl(System.getProperty("api.base.url") + "missing-poster.png");
        ViewPager pager = new ViewPager(context);
        GoodsDetailsPosterAdapter<Object, RecyclerView.ViewHolder> adapter = new GoodsDetailsPosterAdapter<>(context, pager,
                Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), Collections.singletonList(poster),
                System.getProperty("api.base.url") + "missing-head.png", "13800000000", "Ann", "share");

        View page = (View) adapter.instantiateItem(pager, 0);

        // Screens.await polls until the adapter reports a page for position 0; the returned view
        // must be the very page instantiateItem gave back.
        assertSame(page, Screens.await(() -> adapter.getViewHashMap(0)));
        // The page was attached to the pager even though its background never loaded.
        assertSame(pager, page.getParent());
    }
}
