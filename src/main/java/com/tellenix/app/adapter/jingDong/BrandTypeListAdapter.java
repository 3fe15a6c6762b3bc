/*
 * Binds each icon entry to one row of the brand type layout by loading the entry's image URL into
 * the row's image view. The adapter keeps no state of its own.
 */
package com.tellenix.app.adapter.jingDong;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.JingDong.IconListBean;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;

public class BrandTypeListAdapter extends BaseQuickAdapter<IconListBean, BaseViewHolder> {
    public BrandTypeListAdapter() {
        super(R.layout.brand_type_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, IconListBean item) {
        ImageView iconIV = helper.getView(R.id.brand_type_iv);
        ImageLoader.display(mContext,iconIV,item.getImgUrl());
    }
}
