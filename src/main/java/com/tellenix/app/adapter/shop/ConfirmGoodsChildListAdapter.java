/*
 * Binds one purchased goods entry on the order confirmation screen: picture, title, SKU text, unit
 * price and purchase count. The unit price follows the same choice that ConfirmOrderAdapter uses
 * for its totals.
 */
package com.tellenix.app.adapter.shop;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.BuyGoodsDataListBean;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder;

public class ConfirmGoodsChildListAdapter extends BaseQuickAdapter<BuyGoodsDataListBean, BaseViewHolder> {

    public ConfirmGoodsChildListAdapter() {
        super(R.layout.item_goods_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyGoodsDataListBean item) {
        ImageLoaderHolder.ImageLoader.load(mContext, helper.getView(R.id.iv_item_goods_pic), item.getAvatar());

        helper.setText(R.id.tv_item_goods_name, item.getTitle());

        StringBuilder builder = new StringBuilder();
        // JSON-array attributes are joined as each element's "value" followed by a space, so
        // [{"value":"Red"},{"value":"XL"}] gives "Red XL ". Any other string shows as it is.
        if (item.getSkuAttrs().contains("[")) {
            JSONArray parseArray = JSONObject.parseArray(item.getSkuAttrs());
            for (int i = 0; i < parseArray.size(); i++) {
                builder.append(parseArray.getJSONObject(i).get("value")).append(" ");
            }
            helper.setText(R.id.tv_item_goods_sku, builder.toString());
        } else {
            helper.setText(R.id.tv_item_goods_sku, item.getSkuAttrs());
        }

        long price = item.getActivityPrice();
        // A positive activity price is kept unless its type is "preferential". Otherwise members
        // get the VIP price and others the normal price, all in cents before formatting.
        if (price > 0 && !TextUtils.equals(item.getActivityType(),"preferential")) {
        } else {
            if (FormatUtils.hasMembership(mContext)) {
                price = item.getVipPrice();
            } else {
                price = item.getPrice();
            }
        }
        helper.setText(R.id.tv_item_goods_price, FormatUtils.formatYenFromCentsPlain(price));
        // Shows the quantity after an X, so 3 gives "X3".
        helper.setText(R.id.tv_item_goods_count, String.format("X%s", item.getPurchases()));
    }
}
