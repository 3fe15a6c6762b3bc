/*
 * Fills each recommended-goods row from a list item: the first image parsed from its image JSON,
 * the name, an optional label badge, the price and a share-profit line. When a label is present,
 * the name is indented so it starts after the badge.
 */
package com.tellenix.app.adapter.order;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.TextViewUtils;

import java.util.List;

public class BestGoodsRecommendListAdapter extends BaseQuickAdapter<GoodsListBean.DataBean.ListBean, BaseViewHolder> {

    public BestGoodsRecommendListAdapter() {
        super(R.layout.local_best_goods_recommend_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.DataBean.ListBean item) {
        // The image JSON is parsed into VipEquityBean entries, of which only the URL of the first
        // is used here.
        List<VipEquityBean> images = JsonUtils.parseList(item.getImgJson(), VipEquityBean.class);
        TextView goodsPriceTv = helper.getView(R.id.discount_price_tv);

        // Only the first parsed image is shown. With no images the image view is cleared.
        if (!CheckUtils.isEmpty(images)) {
            ImageLoader.loadImageWithOptions(mContext, (ImageView) helper.getView(R.id.recommend_goods_iv), images.get(0).getUrl(),null);
        } else {
            ((ImageView) helper.getView(R.id.recommend_goods_iv)).setImageDrawable(null);
        }

        if (!TextUtils.isEmpty(item.getLabel())) {
            helper.setGone(R.id.recommend_goods_label_tv,true);
            helper.setText(R.id.recommend_goods_label_tv, item.getLabel());
            // The indent grows with the label length: a two-character label gives 2 × 13 + 10 =
            // 36, which is handed to setIndentedText.
            TextViewUtils.setIndentedText(mContext, (TextView) helper.getView(R.id.local_best_goods_name_tv), item.getName(), item.getLabel().length() * 13 + 10);
        } else {
            helper.setGone(R.id.recommend_goods_label_tv,false);
            helper.setText(R.id.local_best_goods_name_tv, item.getName());
        }

        goodsPriceTv.setText(TextViewUtils.buildPriceText(mContext, FormatUtils.formatPlainPrice(item.getPrice()), 14, 14));
        // The profit line shows only for a positive share profit; its text is still set when
        // hidden, so a recycled row carries this item's amount either way.
        helper.setGone(R.id.common_share_get_price_tv, item.getShareProfit() > 0);
        helper.setText(R.id.common_share_get_price_tv,String.format("赚 %s", FormatUtils.formatYenPlain(item.getShareProfit())));

    }
}
