/*
 * Binds at most five extended info entries to advertising goods tiles. Each tile has a picture, an
 * optional tag overlay image, an activity badge, a name and a price chosen from the user's login
 * and VIP state. getItemCount caps the row count at five while the adapter still holds the whole
 * list, so entries past the fifth are never bound. Taps on the tile layout go to the adapter's
 * child click listener.
 */
package com.tellenix.app.adapter.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.home.ExtInfoBean;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.StatusBarUtils;
import com.tellenix.app.util.UserManager;

import java.text.DecimalFormat;
import java.util.List;

public class AdvertisingItemAdapter extends BaseQuickAdapter<ExtInfoBean, BaseViewHolder> {

    private DecimalFormat decimalFormat;
    /**
     * The same list that is passed to the base adapter; getItemCount reads its size, so it must
     * not be null.
     */
    private final List<ExtInfoBean> data;

    public AdvertisingItemAdapter(List<ExtInfoBean> data){
        super(R.layout.item_advertising,data);
        decimalFormat = new DecimalFormat("0.00");
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // For example, a list of 8 entries shows 5 rows and a list of 3 shows 3.
        return Math.min(data.size(), 5);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExtInfoBean item) {
        ImageView iv_item_goods_shade_pic = helper.getView(R.id.iv_item_goods_shade_pic);
        //2.3 图片
        if (item.getImgJson()!=null){
            String imgUrl;
            if (item.getImgJson().startsWith("[")){
                imgUrl = (String) JSONArray.parseArray(item.getImgJson()).getJSONObject(0).get("url");
            }else {
                imgUrl = item.getImgJson();
            }
            ImageLoaderHolder.ImageLoader.loadImage(mContext, helper.getView(R.id.iv_item_goods_pic), imgUrl);
            //判断是否有如下标签，有就加上，没有就取消显示
            if (!TextUtils.isEmpty(item.getTagName())){
                iv_item_goods_shade_pic.setVisibility(View.VISIBLE);
                ImageLoaderHolder.ImageLoader.displayImage(mContext, helper.getView(R.id.iv_item_goods_shade_pic), item.getTagName());
            }else {
                iv_item_goods_shade_pic.setVisibility(View.GONE);
            }
        }
        //2.4 商品标签
        if (item.getActivityId() != null) {
            helper.setGone(R.id.iv_goods_tag,true);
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
        helper.setText(R.id.tv_item_goods_price, FormatUtils.formatPriceLabel((long) ((item.getActivityPrice()>0&& !TextUtils.equals(item.getActivityType(),"preferential"))
                ?item.getActivityPrice()
                :!UserManager.getInstance().isLoggedIn(mContext)
                ?item.getPrice()
                :(StatusBarUtils.AppPrefs.Companion.getVipLevel(mContext)<=0 && !StatusBarUtils.AppPrefs.Companion.isVip(mContext))
                ?item.getPrice()
                :item.getVipPrice())));
        // Registers ll_layout so taps on it reach the adapter's child click callback.
        helper.addOnClickListener(R.id.ll_layout);
    }
}
