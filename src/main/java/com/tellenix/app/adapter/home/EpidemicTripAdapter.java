/*
 * Binds each EpidemicMerchandiseItem to a row that only shows its imgUrl as a circular image,
 * using the mContext field that BaseQuickAdapter provides.
 */
package com.tellenix.app.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.home.EpidemicMerchandiseItem;
import com.tellenix.app.util.ImageLoaderHolder;

public class EpidemicTripAdapter extends BaseQuickAdapter<EpidemicMerchandiseItem, BaseViewHolder> {

    public EpidemicTripAdapter() {
        super(R.layout.epidemic_trip_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, EpidemicMerchandiseItem item) {
        ImageView epidemic_trip_item_iv = helper.getView(R.id.epidemic_trip_item_iv);
        ImageLoaderHolder.loadCircleImage(mContext,epidemic_trip_item_iv,item.getImgUrl());
    }
}
