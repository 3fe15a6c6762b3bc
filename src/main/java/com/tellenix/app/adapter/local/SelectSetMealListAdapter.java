/*
 * Binds a set-meal choice row: loads the image through loadImageRounded and shows the name. It
 * shows both the check mark and the highlight background only when the item's isSelect flag is
 * true. Selection lives on each LocalGoodsSkuInfoBean, so changing it means updating the bean and
 * rebinding the row.
 */
package com.tellenix.app.adapter.local;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.local.LocalGoodsSkuInfoBean;
import com.tellenix.app.util.ImageLoaderHolder;

public class SelectSetMealListAdapter extends BaseQuickAdapter<LocalGoodsSkuInfoBean, BaseViewHolder> {
    public SelectSetMealListAdapter() {
        super(R.layout.select_set_meal_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalGoodsSkuInfoBean item) {
        ImageLoaderHolder.ImageLoader.loadImageRounded(mContext, (ImageView) helper.getView(R.id.set_meal_goods_img_iv),item.getLogoUrl());
        helper.setText(R.id.set_meal_name_tv,item.getName());
        helper.setGone(R.id.select_set_meal_iv,item.isSelect());
        helper.setGone(R.id.select_set_meal_bg_view,item.isSelect());
    }
}
