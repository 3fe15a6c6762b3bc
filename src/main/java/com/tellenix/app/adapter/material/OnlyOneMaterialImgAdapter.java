/*
 * Loads each URL in the list into a single rounded image, radius 6, with no limit on count or
 * position.
 */
package com.tellenix.app.adapter.material;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.util.ImageLoaderHolder;

public class OnlyOneMaterialImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OnlyOneMaterialImgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        ImageLoaderHolder.ImageLoader.loadRoundImage(mContext,baseViewHolder.getView(R.id.common_only_img_iv),
                s,6);
    }
}
