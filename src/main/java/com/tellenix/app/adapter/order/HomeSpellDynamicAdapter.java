/*
 * Feeds a banner with group-buy entries, each page showing the first image from the entry's image
 * JSON, the merchandise name and an activity price followed by "起". SpellViewHolder looks up the
 * three views once when a page view is created, and onBindView fills them for each entry.
 */
package com.tellenix.app.adapter.order;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.home.ExtInfoListBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.TextViewUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class HomeSpellDynamicAdapter extends BannerAdapter<ExtInfoListBean, HomeSpellDynamicAdapter.SpellViewHolder> {

    public HomeSpellDynamicAdapter(List<ExtInfoListBean> datas) {
        super(datas);
    }

    @Override
    public SpellViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new SpellViewHolder(BannerUtils.getView(parent, R.layout.home_spell_item_layout));
    }

    @Override
    public void onBindView(SpellViewHolder holder, ExtInfoListBean data, int position, int size) {
        // Cleared first so a reused page whose entry has no image, or image JSON that parses to
        // nothing, shows no picture instead of the previous entry's.
        holder.imageView.setImageDrawable(null);
        if (!TextUtils.isEmpty(data.getImgJson())) {
            List<CommonBean> commonBeanList = JsonUtils.parseList(data.getImgJson(), CommonBean.class);
            if (!CheckUtils.isEmpty(commonBeanList)) {
                ImageLoader.loadImage(holder.itemView.getContext(), holder.imageView, commonBeanList.get(0).getUrl());
            }
        }
        holder.nameText.setText(data.getMerchandiseName());
        String moneyPrice = String.format("%s起", FormatUtils.formatYenPlain(data.getActivityPrice()));
        // The span bounds are 1 and length − 1, so the first character and the trailing "起" are
        // left out of the size-24 span.
        holder.priceText.setText(TextViewUtils.buildSizeSpan(holder.itemView.getContext(), moneyPrice,
                1, moneyPrice.length()-1, 24.0F));
    }

    /**
     * Holds the page's image, name and price views so each bind skips the lookups.
     */
    class SpellViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView nameText;
        private final TextView priceText;

        public SpellViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.home_spell_img_iv);
            this.nameText = view.findViewById(R.id.home_spell_goods_name_tv);
            this.priceText = view.findViewById(R.id.home_spell_goods_price_tv);
        }
    }
}
