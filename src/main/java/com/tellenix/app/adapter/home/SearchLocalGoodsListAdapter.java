/*
 * Binds local goods search results into rows with an image, a display name, a price and an
 * optional share-earnings label. The image prefers the logo URL and falls back to the first entry
 * of the image JSON; the name prefers the title and falls back to the plain name.
 */
package com.tellenix.app.adapter.home;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.bean.order.SearchLocalGoodsItemBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ImageLoader;

import java.util.List;

public class SearchLocalGoodsListAdapter extends BaseQuickAdapter<SearchLocalGoodsItemBean, BaseViewHolder> {
    public SearchLocalGoodsListAdapter() {
        super(R.layout.local_best_goods_search_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchLocalGoodsItemBean item) {
        // A non-empty logoUrl wins, and the image JSON is parsed only when there is no logo.
        if (TextUtils.isEmpty(item.getLogoUrl())){
            List<VipEquityBean> parseList = JsonUtils.parseList(item.getImgJson(), VipEquityBean.class);
            if (!CheckUtils.isEmpty(parseList)){
                ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.recommend_goods_iv), parseList.get(0).getUrl());
            }
        }else {
            ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.recommend_goods_iv), item.getLogoUrl());
        }
        helper.setText(R.id.recommend_goods_name_tv, TextUtils.isEmpty(item.getTitle())?item.getName():item.getTitle());
        // Both size arguments are 14, so the price parts are drawn at one size.
        CharSequence charSequence = TextViewUtils.priceTextWithSizes(mContext, FormatUtils.formatYenPlain(item.getPrice()), 14.0F, 14.0F);
        helper.setText(R.id.discount_price_tv, charSequence);

        // The earnings label appears only for a positive shareProfit; zero or a negative value
        // hides it. In this holder, setGone(true) makes the view visible. For example, 3.5 shows
        // the earn prefix followed by the formatYenPlain text.
        if (item.getShareProfit() > 0D) {
            helper.setGone(R.id.common_share_get_price_tv, true);
            helper.setText(R.id.common_share_get_price_tv, String.format("赚%s", FormatUtils.formatYenPlain(item.getShareProfit())));
        } else {
            helper.setGone(R.id.common_share_get_price_tv, false);
        }

    }
}
