/*
 * Binds a same-shop recommendation row: image, an optional label, title, a price span at size 10,
 * an optional discount line and the remaining stock with a 剩…份 wrapper. The visibility of the
 * label and discount views is decided on every call, so a reused row does not show another item's
 * badge.
 */
package com.tellenix.app.adapter.local;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.order.SearchLocalGoodsItemBean;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.TextViewUtils;

public class LocalSameRecommendListAdapter extends BaseQuickAdapter<SearchLocalGoodsItemBean, BaseViewHolder> {
    public LocalSameRecommendListAdapter() {
        super(R.layout.same_shop_recommend_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchLocalGoodsItemBean item) {
        ImageLoaderHolder.ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.shop_recommend_img_riv),item.getLogoUrl());
        // A null or empty label hides the badge and leaves its text untouched; the text is written
        // only when the badge is shown.
        helper.setGone(R.id.shop_recommend_label_tv,!TextUtils.isEmpty(item.getLabel()));
        if (!TextUtils.isEmpty(item.getLabel())){
            helper.setText(R.id.shop_recommend_label_tv,item.getLabel());
        }
        helper.setText(R.id.shop_recommend_goods_name_tv,item.getTitle());
        helper.setText(R.id.shop_recommend_goods_vip_price_tv, TextViewUtils.buildPriceSpan(mContext,FormatUtils.formatYenPlain(item.getPrice()),10));
        // The discount line appears only when the original price is strictly above the selling
        // price. For original 100 and price 80, the saving part is formatYuan(20).
        if((item.getOriginalPrice()-item.getPrice())>0){
            helper.setGone(R.id.recommend_goods_discount_amount_tv,true);
            helper.setText(R.id.recommend_goods_discount_amount_tv,String.format("%s折 | 省%s",FormatUtils.formatRoundedValue((item.getPrice()/item.getOriginalPrice())*10),FormatUtils.formatYuan(item.getOriginalPrice()-item.getPrice())));
        }else {
            helper.setGone(R.id.recommend_goods_discount_amount_tv,false);
        }
        helper.setText(R.id.same_goods_stock_tv,String.format("剩%d份",item.getStock()));
    }
}
