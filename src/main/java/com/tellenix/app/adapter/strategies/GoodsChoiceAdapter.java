/*
 * Binds goods entries to list rows starting from the second entry. Each row shows the name, a
 * formatted price and the first picture from the item's image JSON. getCount and getView share an
 * offset of one: row n displays goodsList entry n+1, and the count is capped at ten rows.
 */
package com.tellenix.app.adapter.strategies;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tellenix.app.R;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ImageLoader;

import java.util.List;

public class GoodsChoiceAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsListBean.DataBean.ListBean> goodsList;

    public GoodsChoiceAdapter(Context context, List<GoodsListBean.DataBean.ListBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    /**
     * The first goods item is skipped; at most 10 items are shown.
     */
    @Override
    public int getCount() {
        // Examples: 5 goods give 4 rows (entries 1 to 4), and 15 goods give 10 rows (entries 1 to
        // 10).
        return goodsList.size() <= 10 ? goodsList.size() - 1 : 10;
    }

    @Override
    public Object getItem(int position) {
        return goodsList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Offset by one to match getCount, which leaves out entry 0.
        GoodsListBean.DataBean.ListBean listBean = goodsList.get(position + 1);
        GoodsHolder holder;
        // A row is built once and its holder stored in the tag, so a recycled row is expected to
        // carry a GoodsHolder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_vip_choice, null);
            holder = new GoodsHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_goods_tittle);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_goods_price);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_goods_pic);
            convertView.setTag(holder);
        } else {
            holder = (GoodsHolder) convertView.getTag();
        }
        holder.titleView.setText(listBean.getName());
        TextViewUtils.setPriceTypeface(context, holder.priceView);
        // The raw price is converted and formatted by PriceUtil, then prefixed with the yuan sign.
        holder.priceView.setText("¥" + PriceUtil.formatPrice(PriceUtil.convertPrice(listBean.getPrice())));
        // imgJson is parsed as a JSON array, and only the "url" field of element 0 is used. A
        // relative URL gets the media host prefix. A null or empty array clears the image so a
        // recycled row drops its old picture.
        JSONArray itemImgJson = listBean.getImgJson() != null ? JSONArray.parseArray(listBean.getImgJson()) : null;
        if (itemImgJson != null && !itemImgJson.isEmpty()) {
            JSONObject jsonObject = itemImgJson.getJSONObject(0);
            String picUrl = (String) jsonObject.get("url");
            if (picUrl.startsWith("http")) {
                ImageLoader.loadImage(context, holder.imageView, picUrl);
            } else {
                ImageLoader.loadImage(context, holder.imageView, "https://media.example/" + picUrl);
            }
        } else {
            holder.imageView.setImageDrawable(null);
        }
        return convertView;
    }

    private static class GoodsHolder {
        private TextView titleView;
        private TextView priceView;
        private ImageView imageView;
    }
}
