/*
 * Feeds a ViewPager banner of gift package images that appears endless. getCount reports
 * Integer.MAX_VALUE, and instantiateItem maps each pager position back into the image list by
 * remainder. Each page gets a new ImageView, which destroyItem later removes from the container.
 */
package com.tellenix.app.adapter.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.tellenix.app.bean.GiftPackageDetailBean;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GiftPackageDetailAdapter extends PagerAdapter {

    private Context context;

    private ArrayList<ImageView> imageViewList;
    private List<GiftPackageDetailBean.DataBean.MerchandiseImgListBean> bannerBeans;
    private String redirectType;

    public GiftPackageDetailAdapter(Context context, List<GiftPackageDetailBean.DataBean.MerchandiseImgListBean> bannerBeans) {
        this.context = context;
        this.bannerBeans = bannerBeans;
    }

    @Override
    public int getCount() {
        // An effectively unbounded count lets the pager keep scrolling without reaching an end;
        // the real list length only enters through the remainder in instantiateItem.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 images, position 7 gives 7 % 3 = 1, the second image; the list must be non-empty,
        // or the remainder throws ArithmeticException.
        int newPosition = position % bannerBeans.size();
        ImageView imageView = new ImageView(context);

        // URLs not starting with http are treated as relative and prefixed with the asset base
        // address.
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
