/*
 * Shows each EpidemicMerchandiseItem as a single image row in full_width_img_layout.
 */
package com.tellenix.app.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.home.EpidemicMerchandiseItem;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.ImageLoaderHolder;

public class FullWidthImgAdapter extends BaseQuickAdapter<EpidemicMerchandiseItem, BaseViewHolder> {
    public FullWidthImgAdapter() {
        super(R.layout.full_width_img_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, EpidemicMerchandiseItem item) {
        // The image is loaded cropped, at a width that DensityUtil.calcItemWidth derives from the
        // current screen width.
        ImageLoaderHolder.ImageLoader.loadImageCrop(mContext, (ImageView) helper.getView(R.id.full_width_iv),
                item.getImgUrl(), DensityUtil.calcItemWidth(DensityUtil.getScreenWidth(mContext)));
    }
}
