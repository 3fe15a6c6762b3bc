/*
 * Binds one home icon entry into its ImageView for a transformerslayout holder, choosing the image
 * loader by the last character of the URL.
 */
package com.tellenix.app.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tellenix.app.R;
import com.tellenix.app.bean.home.HomeResourceChildItem;
import com.tellenix.app.util.ImageLoaderHolder;
import com.zaaach.transformerslayout.holder.Holder;

import java.util.List;

public class HomeIconAdapterViewHolder extends Holder<HomeResourceChildItem> {

    private ImageView itemIconIv;

    public HomeIconAdapterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        itemIconIv = itemView.findViewById(R.id.iv_item_icon);
    }

    @Override
    public void onBind(Context context, List<HomeResourceChildItem> strings, HomeResourceChildItem data, int position) {
        // A null entry or a null URL leaves the view as it was.
        if (data == null) return;


        if (data.getImgUrl() != null) {
            // URLs ending in "g", such as .png or .jpg, go through loadImage. URLs ending in "f",
            // such as .gif, go through loadImageOriginal. Any other ending loads nothing.
            if (data.getImgUrl().endsWith("g")) {
                ImageLoaderHolder.ImageLoader.loadImage(context, itemIconIv, data.getImgUrl());
            } else if (data.getImgUrl().endsWith("f")) {
                ImageLoaderHolder.ImageLoader.loadImageOriginal(context, itemIconIv, data.getImgUrl());

            }

        }
    }
}
