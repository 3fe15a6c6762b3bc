/*
 * Shows one product image per row for a VIP first-purchase list. The image comes from imgJson,
 * either as a JSON array (first entry's url) or as a plain string. It is appended to a fixed image
 * host unless it already starts with http. Rows are added later through the base adapter, since
 * the constructor passes no list.
 */
package com.tellenix.app.adapter.shop;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.home.ExtInfoListBean;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;

/**
 * @Description:vip首次购买
 */
public class VipFirstBuyAdapter extends BaseQuickAdapter<ExtInfoListBean, BaseViewHolder> {
    private Context context;

    public VipFirstBuyAdapter(Context context) {
        super(R.layout.item_vip_first_buy);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExtInfoListBean item) {
        // A null imgJson leaves the image view untouched.
        if (item.getImgJson()!=null){
            String icon;
            if (item.getImgJson().startsWith("[")) {
                JSONArray jsonArray = JSONArray.parseArray(item.getImgJson());
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                icon = (String) jsonObject.get("url");
            }else
                icon=item.getImgJson();

            // Requires the first array entry to have a url field, since startsWith is called on
            // the result.
            if (icon.startsWith("http")) {
                ImageLoader.loadImage(context, (ImageView) helper.getView(R.id.iv_item_goods_pic), icon);
            }else {
                ImageLoader.loadImage(context, (ImageView) helper.getView(R.id.iv_item_goods_pic),"https://images.example/"+icon);
            }
        }
    }
}
