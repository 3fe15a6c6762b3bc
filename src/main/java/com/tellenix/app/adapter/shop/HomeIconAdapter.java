/*
 * Shows each home resource child item's image in an icon grid, choosing a loader from the last
 * character of its URL.
 */
package com.tellenix.app.adapter.shop;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.home.HomeResourceChildItem;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;

public class HomeIconAdapter extends BaseQuickAdapter<HomeResourceChildItem, BaseViewHolder> {

    private Context context;

    public HomeIconAdapter(Context context) {
        super(R.layout.item_home_icon);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeResourceChildItem childItem) {
        // With no URL the bind does nothing, so a recycled holder keeps the image it showed
        // before.
        if (childItem.getImgUrl() == null) {
            return;
        }
        // A trailing g, as in png or jpg, goes to the sized loader with 80; a trailing f, as in
        // gif, goes to loadImageCompat; any other ending loads nothing.
        if (childItem.getImgUrl().endsWith("g")) {

            ImageLoader.loadImageWithSize(context, helper.getView(R.id.iv_item_icon), childItem.getImgUrl(), 80);

        } else if (childItem.getImgUrl().endsWith("f")){

            ImageLoader.loadImageCompat(context, helper.getView(R.id.iv_item_icon),childItem.getImgUrl());
        }
    }
}
