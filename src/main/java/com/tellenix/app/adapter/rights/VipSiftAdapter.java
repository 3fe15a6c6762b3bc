/*
 * Binds goods list entries to cards that show a name, optional tags, a price, the amount saved and
 * the first product image. Each convert call gives every view it controls a definite state in both
 * branches, so a recycled holder does not carry over an earlier item's tags or picture. The shown
 * price is the activity price, or the VIP price when the activity price is 0. The saving is the
 * original price minus that same figure.
 */
package com.tellenix.app.adapter.rights;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.TextViewUtils;

public class VipSiftAdapter extends BaseQuickAdapter<GoodsListBean.DataBean.ListBean, BaseViewHolder> {

    public VipSiftAdapter() {
        super(R.layout.vip_sift_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.DataBean.ListBean item) {
        TextView vip_sift_goods_name_tv = helper.getView(R.id.vip_sift_goods_name_tv);//商品名
        TextView vip_sift_original_price_tv = helper.getView(R.id.vip_sift_original_price_tv);//原价
        vip_sift_goods_name_tv.setText(item.getName());
        //1.判断是否有标签
        int max = 2;
        // Either tag makes the label row visible, and the name is then limited to one line instead
        // of two to leave room for it.
        if (!TextUtils.isEmpty(item.getTagName())||!TextUtils.isEmpty(item.getSecTagName())){
            helper.getView(R.id.vip_sift_label_ll).setVisibility(View.VISIBLE);
            max = 1;
        } else {
            helper.getView(R.id.vip_sift_label_ll).setVisibility(View.GONE);
        }
        vip_sift_goods_name_tv.setMaxLines(max);
        //2.二级标签
        if (!TextUtils.isEmpty(item.getSecTagName())){
            // The second-level tag view is made visible here and hidden below when there is no tag.
            TextView vip_sift_two_label_tv = helper.getView(R.id.vip_sift_two_label_tv);//二级标签
            vip_sift_two_label_tv.setVisibility(View.VISIBLE);
            vip_sift_two_label_tv.setText(item.getSecTagName());
        } else {
            helper.getView(R.id.vip_sift_two_label_tv).setVisibility(View.GONE);
        }
        //3.价格
        helper.setText(R.id.vip_sift_price_tv,
                TextViewUtils.buildPriceSpan(mContext,
                        FormatUtils.formatPrice(item.getActivityPrice() == 0?item.getVipPrice():item.getActivityPrice()),
                        12,14));
        // Uses the same price choice as the price line above. For example, originalPrice 5000,
        // activityPrice 0 and vipPrice 3800 pass 1200 to formatPrice after the label.
        helper.setText(R.id.vip_sift_save_price_tv,String.format("已省%s",
                FormatUtils.formatPrice(item.getOriginalPrice()-(item.getActivityPrice() == 0?item.getVipPrice():item.getActivityPrice()))));//省价格
        //4.商品图
        JSONArray imgArray = item.getImgJson()!=null ? JSONArray.parseArray(item.getImgJson()) : null;
        // Only the url of the first array element is shown. A null imgJson or an empty array
        // clears the image, so a recycled view drops its old picture.
        if(imgArray!=null && !imgArray.isEmpty()){
            String imgUrl = (String) imgArray.getJSONObject(0).get("url");
            ImageLoaderHolder.ImageLoader.displayImage(mContext,helper.getView(R.id.vip_sift_goods_iv),imgUrl);
        } else {
            helper.setImageDrawable(R.id.vip_sift_goods_iv, null);
        }
    }
}
