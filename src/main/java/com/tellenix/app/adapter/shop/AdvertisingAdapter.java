/*
 * Binds extended info entries to advertising goods tiles, each with a picture, an activity badge,
 * a name and a VIP price. The picture comes from imgJson, which is either a JSON array of objects
 * with a url field or a bare path. A path that does not start with http is prefixed with a fixed
 * base URL before loading. The price passes through PriceUtil.convertPrice and is printed with two
 * decimals by the shared DecimalFormat.
 */
package com.tellenix.app.adapter.shop;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.home.ExtInfoListBean;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.PriceUtil;

import java.text.DecimalFormat;

public class AdvertisingAdapter extends BaseQuickAdapter<ExtInfoListBean, BaseViewHolder> {

    private Context context;
    private DecimalFormat decimalFormat;//格式化，保留两位小数

    public AdvertisingAdapter(Context context){
        super(R.layout.item_advertising);
        this.context = context;
        // The pattern 0.00 always prints two fraction digits: 12.5 becomes 12.50 and 0 becomes
        // 0.00.
        decimalFormat = new DecimalFormat("0.00");
    }
    
    @Override
    protected void convert(BaseViewHolder helper, ExtInfoListBean item) {
        //2.3 图片
        if (item.getImgJson()!=null){
            String imgUrl;
            // A leading bracket marks a JSON array, and only the url of element 0 is used; any
            // other text is taken as the image path itself.
            if (item.getImgJson().startsWith("[")){
                imgUrl = (String) JSONArray.parseArray(item.getImgJson()).getJSONObject(0).get("url");
            }else {
                imgUrl = item.getImgJson();
            }
            // Anything not starting with http is treated as a relative path and joined to the base
            // URL.
            if (imgUrl.startsWith("http")){
                ImageLoaderHolder.ImageLoader.displayImage(context, helper.getView(R.id.iv_item_goods_pic), imgUrl);
            }else {
                ImageLoaderHolder.ImageLoader.displayImage(context, helper.getView(R.id.iv_item_goods_pic), "https://sr-pub2.oss-cn-hangzhou.aliyuncs.com/"+imgUrl);
            }
        }
        //2.4 商品标签
        if (item.getActivityId() != null) {
            helper.setGone(R.id.iv_goods_tag,true);
            // activityId 1 and 2 each pick a badge image. Any other id hides the badge again right
            // after the line above showed it.
            if (item.getActivityId() == 1){
                helper.setImageResource(R.id.iv_goods_tag, R.mipmap.icon_nine_point_nine_label);
            }else if (item.getActivityId() == 2){
                helper.setImageResource(R.id.iv_goods_tag, R.mipmap.icon_vip_price_label);
            }else {
                helper.setGone(R.id.iv_goods_tag,false);
            }
        }else {
            helper.setGone(R.id.iv_goods_tag,false);
        }
        //2.5 商品名称
        helper.setText(R.id.tv_item_goods_name,item.getMerchandiseName());
        //2.6 价钱
        helper.setText(R.id.tv_item_goods_price,decimalFormat.format(PriceUtil.convertPrice(item.getVipPrice())));
    }
}
