/*
 * Binds each SecondKillGoodsItemBean into a card that shows its activity price through a 12f
 * currency span and the first image parsed from its image JSON.
 */
package com.tellenix.app.adapter.home;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.bean.home.SecondKillGoodsItemBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.TextViewUtils;

import java.util.List;

public class TodayMustBuyAdapter extends BaseQuickAdapter<SecondKillGoodsItemBean, BaseViewHolder> {

    public TodayMustBuyAdapter() {
        super(R.layout.today_must_buy_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, SecondKillGoodsItemBean item) {
        TextView todayMustBuyPriceView = holder.getView(R.id.today_must_buy_original_price_tv);

        // The activity price goes through the plain yen formatter first and is then wrapped by the
        // currency span helper at size 12f.
        String content = FormatUtils.formatYenPlain(item.getActivityPrice());
        holder.setText(R.id.today_must_buy_price_tv, TextViewUtils.buildCurrencySpan(mContext, content, 12f));
        // Only the first image is shown; an empty or unparsable list loads nothing and clears the
        // view.
        List<VipEquityBean> imageUrls = JsonUtils.parseList(item.getImgJson(), VipEquityBean.class);
        ImageView imageView = holder.getView(R.id.today_must_buy_img_iv);
        if (!CheckUtils.isEmpty(imageUrls)) {
            ImageLoaderHolder.ImageLoader.displayImage(mContext, imageView, imageUrls.get(0).getUrl());
        } else {
            // Clearing the image is needed because a recycled card would otherwise keep the
            // previous item's image.
            imageView.setImageDrawable(null);
        }
    }
}
