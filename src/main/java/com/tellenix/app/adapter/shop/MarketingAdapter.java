/*
 * Shows each marketing resource item as a picture loaded by Glide into the item_marketing layout.
 */
package com.tellenix.app.adapter.shop;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.home.HomeResourceChildItem;

import java.util.List;

public class MarketingAdapter extends BaseQuickAdapter<HomeResourceChildItem, BaseViewHolder> {

    public MarketingAdapter(List<HomeResourceChildItem> data) {
        super(R.layout.item_marketing, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeResourceChildItem item) {
        ImageView iv = helper.getView(R.id.iv_item_goods_pic);
        // The image path always gets the asset base address in front, with no check for an already
        // absolute http URL of the kind the other adapters here make.
        Glide.with(mContext).load(Uri.parse("https://assets.example/" + item.getImgUrl())).into(iv);
    }
}
