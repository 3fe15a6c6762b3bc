/*
 * Binds each recommended local goods item into its row: cover image, title, store name, formatted
 * distance, a price span, remaining stock, an optional discount line and tag labels.
 * BaseQuickAdapter calls convert once for each bound row with a reused view holder. Every view
 * whose content depends on the item is therefore set or cleared on each call, not only when data
 * is present.
 */
package com.tellenix.app.adapter.local;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.tellenix.app.R;
import com.tellenix.app.bean.order.SearchLocalGoodsItemBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.TextViewUtils;

public class LocalForYouRecommendListAdapter extends BaseQuickAdapter<SearchLocalGoodsItemBean, BaseViewHolder> {
    public LocalForYouRecommendListAdapter() {
        super(R.layout.local_for_you_recommend_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchLocalGoodsItemBean item) {
        LabelsView labelsView = helper.getView(R.id.for_recommend_goods_label);
        TextView  forRecommendGoodsOriginalPriceTv = helper.getView(R.id.for_recommend_goods_original_price_tv);
        ImageLoaderHolder.ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.local_goods_recommend_riv),item.getLogoUrl());
        helper.setText(R.id.for_recommend_goods_name_tv,item.getTitle());
        helper.setText(R.id.for_recommend_shop_name_tv,item.getStoreName());
        helper.setText(R.id.for_recommend_shop_distance_tv,FormatUtils.formatDistance(item.getDistance()));
        helper.setText(R.id.for_recommend_goods_vip_price_tv, TextViewUtils.buildPriceSpan(mContext,FormatUtils.formatYenPlain(item.getPrice()),12));
        helper.setText(R.id.for_recommend_goods_stock_tv,String.format("剩余%d份",item.getStock()));
        // The discount line is shown only when the original price is strictly above the selling
        // price; an equal or lower original price hides it, so a reused row never keeps an older
        // item's discount. For original 100 and price 80, the saving part is formatYuan(20). The
        // first part is the price-to-original ratio scaled by ten and passed through
        // formatRoundedValue.
        if((item.getOriginalPrice()-item.getPrice())>0){
            helper.setGone(R.id.local_for_recommend_discount_amount_tv,true);
            helper.setText(R.id.local_for_recommend_discount_amount_tv,String.format("%s折 | 省%s",FormatUtils.formatRoundedValue((item.getPrice()/item.getOriginalPrice())*10),FormatUtils.formatYuan(item.getOriginalPrice()-item.getPrice())));
        }else {
            helper.setGone(R.id.local_for_recommend_discount_amount_tv,false);
        }
        // Labels are set when the tag list is non-empty, otherwise they are cleared.
        if (!CheckUtils.isEmpty(item.getTagList())){
            labelsView.setLabels(item.getTagList());
        }else {
            labelsView.removeAllViews();
        }
    }
}
