/*
 * Binds recommended goods into list rows. Each row gets a product image, an optional tag overlay
 * image, an activity badge, the name, the member price and the amount saved against the regular
 * price. Prices pass through PriceUtil.convertPrice and are printed with two decimals by one
 * DecimalFormat kept per adapter. The constructor passes no data list, so rows appear only after
 * data is given to the base adapter.
 */
package com.tellenix.app.adapter.shop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.home.ExtInfoListBean;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.TextViewUtils;

import java.text.DecimalFormat;

/**
 * Description:推荐适配器
 */
public class RecommendAdapter extends BaseQuickAdapter<ExtInfoListBean, BaseViewHolder> {
    private Context context;
    private DecimalFormat decimalFormat;
    private boolean isScrolling=false;

    public RecommendAdapter(Context context) {
        super(R.layout.item_recommend);
        this.context=context;
        // The pattern 0.00 always prints two decimals: 12.5 becomes 12.50 and 3 becomes 3.00.
        decimalFormat=new DecimalFormat("0.00");
    }

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExtInfoListBean item) {
        if (item.getImgJson()!=null){
            String icon;
            // imgJson is either a JSON array of objects with a url field, of which only the first
            // entry is used, or a plain image address. For example,
            // [{"url":"a.png"},{"url":"b.png"}] yields a.png.
            if (item.getImgJson().startsWith("[")) {
                JSONArray jsonArray = JSONArray.parseArray(item.getImgJson());
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                icon = (String) jsonObject.get("url");
            }else
                icon=item.getImgJson();

            ImageLoader.loadImage(context, (ImageView) helper.getView(R.id.iv_item_goods_pic), icon);
        }

        if (!TextUtils.isEmpty(item.getTagName())){
            // setGone takes a visibility flag: true shows the view and false makes it GONE. A
            // non-empty tagName is loaded as an image address into the overlay.
            helper.setGone(R.id.iv_item_goods_shade_pic,true);
            ImageLoader.loadImage(context, (ImageView) helper.getView(R.id.iv_item_goods_shade_pic), item.getTagName());
        }else {
            helper.setGone(R.id.iv_item_goods_shade_pic,false);
        }

        // activityId 1 selects the 9.9 label and 2 the VIP price label. Any other non-null id
        // shows the badge without setting its image here.
        if (item.getActivityId()!=null){
            helper.setGone(R.id.iv_goods_tag,true);
            if (item.getActivityId()==1){
                helper.setImageResource(R.id.iv_goods_tag,R.mipmap.icon_nine_point_nine_label);
            }else if (item.getActivityId()==2){
                helper.setImageResource(R.id.iv_goods_tag,R.mipmap.icon_vip_price_label);
            }
        }else {
            helper.setGone(R.id.iv_goods_tag,false);
        }

        TextView tv = helper.getView(R.id.tv_item_goods_price);
        TextViewUtils.applyPriceStyle(context,tv);
        helper.setText(R.id.tv_item_goods_name,item.getMerchandiseName());
        // The difference is taken on the raw price and vipPrice before conversion, then converted
        // once and formatted after the fixed 省¥ prefix.
        helper.setText(R.id.tv_item_save_num,"省¥"+ decimalFormat.format(PriceUtil.convertPrice(item.getPrice()-item.getVipPrice())));
        helper.setText(R.id.tv_item_goods_price,decimalFormat.format(PriceUtil.convertPrice(item.getVipPrice())));
    }
}
