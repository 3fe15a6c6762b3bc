/*
 * Binds each type entry to a row holding a single image by loading the entry's image URL into it;
 * nothing else is drawn or stored.
 */
package com.tellenix.app.adapter.jingDong;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.JingDong.TypeListBean;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;

public class OnlyOneImgAdapter extends BaseQuickAdapter<TypeListBean, BaseViewHolder> {
    public OnlyOneImgAdapter() {
        super(R.layout.only_one_img_layout);
    }
    @Override
    protected void convert(BaseViewHolder helper, TypeListBean item) {
        ImageView bannerIV=helper.getView(R.id.only_img_iv);
        ImageLoader.display(mContext,bannerIV,item.getImgUrl());
    }
}
