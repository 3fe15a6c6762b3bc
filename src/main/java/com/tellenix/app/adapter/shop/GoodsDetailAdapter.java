/*
 * Drives a ViewPager image banner for merchandise details that wraps around indefinitely. The
 * pager is told there are Integer.MAX_VALUE pages, and each requested position is folded back onto
 * bannerBeans by remainder. A fresh ImageView is created and attached per page and detached again
 * in destroyItem.
 */
package com.tellenix.app.adapter.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.tellenix.app.bean.MerchandiseImgListBean;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailAdapter extends PagerAdapter {

    private Context context;

    private ArrayList<ImageView> imageViewList;
    private List<MerchandiseImgListBean> bannerBeans;
    private String redirectType;

    public GoodsDetailAdapter(Context context, List<MerchandiseImgListBean> bannerBeans) {
        this.context = context;
        this.bannerBeans = bannerBeans;
    }

    @Override
    public int getCount() {
        // The real image count is never reported; wrapping comes only from the remainder taken in
        // instantiateItem.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the ImageView returned by instantiateItem, so reference equality
        // identifies it.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, 4 images and position 10 give 10 % 4 = 2, the third image; an empty list
        // makes this throw ArithmeticException.
        int newPosition = position % bannerBeans.size();
        ImageView imageView = new ImageView(context);

        // Only URLs beginning with http are loaded as given; others get the asset base address in
        // front.
        if (bannerBeans.get(newPosition).getUrl().startsWith("http")) {

            ImageLoader.loadImage(context, imageView,bannerBeans.get(newPosition).getUrl());

        }else {

            ImageLoader.loadImage(context, imageView, "https://assets.example/"+ bannerBeans.get(newPosition).getUrl());
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }

        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View v = (View) object;
        container.removeView(v);
    }
}
