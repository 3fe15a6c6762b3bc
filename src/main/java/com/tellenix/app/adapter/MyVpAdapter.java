/*
 * Pages a ViewPager through image paths. It creates one stretched ImageView per page and adds it
 * to the container. destroyItem removes that view again when the pager drops the page.
 */
package com.tellenix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;

import java.util.List;

public class MyVpAdapter extends PagerAdapter {

    private Context context;
    private List<String> list;

    public MyVpAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);

        // Paths starting with "http" load as given. Any other path is treated as relative and
        // appended to the CDN base below.
        if(list.get(position).startsWith("http")){
            ImageLoader.loadImage(context, image, list.get(position));
        }else{
            ImageLoader.loadImage(context, image, "https://cdn.example/" + list.get(position));
        }

        container.addView(image);

        // The view itself is returned as the page key. isViewFromObject matches it by identity,
        // and destroyItem casts it back to a View.
        return image;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
