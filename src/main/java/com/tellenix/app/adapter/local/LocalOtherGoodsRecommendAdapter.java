/*
 * Binds an other-goods recommendation row: image, title, a price span built with two size
 * arguments of 14, an optional share-profit badge, store name, distance and tag labels. Every view
 * is rewritten on each convert call because the recycler reuses rows.
 */
package com.tellenix.app.adapter.local;

import android.widget.ImageView;

import java.util.ArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.tellenix.app.R;
import com.tellenix.app.bean.order.SearchLocalGoodsItemBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.TextViewUtils;

public class LocalOtherGoodsRecommendAdapter extends BaseQuickAdapter<SearchLocalGoodsItemBean, BaseViewHolder> {
    public LocalOtherGoodsRecommendAdapter() {
        super(R.layout.local_other_recommend_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchLocalGoodsItemBean item) {
        ImageLoaderHolder.ImageLoader.loadImage(mContext,(ImageView) helper.getView(R.id.local_goods_recommend_iv),item.getLogoUrl());
        helper.setText(R.id.local_goods_recommend_name_tv,item.getTitle());
        helper.setText(R.id.local_recommend_price_tv,TextViewUtils.buildPriceSpan(mContext,FormatUtils.formatYenPlain(item.getPrice()),14,14));
        // The share badge is shown only when the share profit is above zero; zero or a negative
        // profit hides it.
        helper.setGone(R.id.local_best_goods_share_get_tv,item.getShareProfit()>0);
        helper.setText(R.id.local_best_goods_share_get_tv,String.format("赚%s", FormatUtils.formatYenPlain(item.getShareProfit())));
        helper.setText(R.id.local_recommend_store_info_tv,item.getStoreName());
        helper.setText(R.id.local_recommend_store_distance_tv,FormatUtils.formatDistance(item.getDistance()));
        LabelsView labelsView = helper.getView(R.id.goods_hot_characteristic_lv);
        // Tags replace the label view's contents; an empty list clears them.
        if (!CheckUtils.isEmpty(item.getTagList())){
            labelsView.setLabels(item.getTagList());
        } else {
            // Passing an empty list, rather than skipping the call, matters for reused rows, which
            // would otherwise keep the previous item's tags.
            labelsView.setLabels(new ArrayList<String>());
        }
    }
}
