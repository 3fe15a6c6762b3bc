/*
 * Binds local-life goods search results to list rows that show the first image, the name, the
 * price and the sales count. Prices pass through FormatUtils.formatCentsPlain before
 * TextViewUtils.buildPriceSpan builds the styled text at 12.0F.
 */
package com.tellenix.app.adapter.shop;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.bean.order.SearchLocalGoodsItemBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.TextViewUtils;

import java.util.List;

public class LocalLifeGoodsActivityListAdapter extends BaseQuickAdapter<SearchLocalGoodsItemBean, BaseViewHolder> {
    public LocalLifeGoodsActivityListAdapter() {
        super(R.layout.local_life_goods_activity_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchLocalGoodsItemBean item) {
        TextView originalPriceTv = helper.getView(R.id.original_price_tv);
        // Images arrive as JSON; only the first entry is shown, and an empty or missing list
        // clears the image view.
        List<VipEquityBean> equityBeans = JsonUtils.parseList(item.getImgJson(), VipEquityBean.class);
        if (!CheckUtils.isEmpty(equityBeans)) {
            ImageLoader.loadImage(mContext, helper.getView(R.id.recommend_goods_iv), equityBeans.get(0).getUrl());
        } else {
            // Clearing matters because holders are recycled; without it, a row with no images
            // would still show the previous row's picture.
            helper.setImageDrawable(R.id.recommend_goods_iv, null);
        }
        helper.setText(R.id.recommend_goods_name_tv, item.getName());
        helper.setText(R.id.discount_price_tv, TextViewUtils.buildPriceSpan(mContext, FormatUtils.formatCentsPlain(item.getPrice()), 12.0F));
        // %d needs getSales to return an integer type; otherwise String.format throws
        // IllegalFormatConversionException during binding.
        helper.setText(R.id.sale_num_tv, String.format("已售%d件", item.getSales()));
    }
}
