/*
 * Binds order rows from two stores, choosing icons, the shop label and the footer state by whether
 * the exchange type is "integral". Prices and totals are divided by 100 before display. The
 * product image is loaded with Glide from a fixed storage host plus the item's image path, and the
 * sku JSON array is flattened into one comma-joined line. Logistics and confirm clicks are
 * registered for the hosting screen.
 */
package com.tellenix.app.adapter.red;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.red.RedOrderListBean;
import com.tellenix.app.util.DecimalMath;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.view.RoundImageView;

import java.util.List;
import java.util.Map;

public class RedPackageOrderAdapter extends BaseQuickAdapter<RedOrderListBean, BaseViewHolder> {
    public RedPackageOrderAdapter(List<RedOrderListBean> data) {
        super(R.layout.item_red_mall_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedOrderListBean item) {
        RoundImageView iv_goods_pic = helper.getView(R.id.iv_goods_pic);
        String price = DecimalMath.divideScaled(String.valueOf(item.getGoodsRedPacketPrice()), String.valueOf(100), 2);
        String allPrice = DecimalMath.divideScaled(String.valueOf(item.getRedPacketAmount()), String.valueOf(100), 2);
        // Both compound icons follow the same rule, xidou_icon for integral orders and ic_red
        // otherwise; the second test is only written negated.
        TextViewUtils.setCompoundIcon(mContext, helper.getView(R.id.tv_price),
                TextUtils.equals(item.getExchangeType(),"integral") ? R.mipmap.xidou_icon : R.mipmap.ic_red);
        TextViewUtils.setCompoundIcon(mContext,helper.getView(R.id.tv_all_money),
                !TextUtils.equals(item.getExchangeType(),"integral") ? R.mipmap.ic_red : R.mipmap.xidou_icon);
        helper.setText(R.id.tv_item_shop_name,TextUtils.equals(item.getExchangeType(),"integral") ? "喜豆商城" : "红包商城");
        helper.setText(R.id.tv_name, item.getGoodsName())
                .setText(R.id.tv_order_status, item.getStatusCN())
                .setText(R.id.tv_price, price)
                .setText(R.id.tv_count, "共" + item.getBuyCounts() + "件商品合计：")
                .setText(R.id.tv_all_money, allPrice);
        // Completed orders get the dark status color, and every other status gets the red one.
        if (item.getStatus().equals("completed")) {
            helper.setTextColor(R.id.tv_order_status, Color.parseColor("#333333"));
        } else {
            helper.setTextColor(R.id.tv_order_status, Color.parseColor("#C83023"));
        }
        
        // The footer shows for completed orders and for each store's in-progress status,
        // to_receive for integral orders and delivering for the other store; any other status
        // hides it.
        if(item.getStatus().equals(TextUtils.equals(item.getExchangeType(),"integral") ? "to_receive" : "delivering") || item.getStatus().equals("completed") ){
            helper.setGone(R.id.rl_footer,true);
            // Inside the footer, the confirm button is hidden for completed orders and shown for
            // the in-progress one, since setGone takes a visibility flag.
            if(item.getStatus().equals("completed")){
                helper.setGone(R.id.tv_confirm_order,!item.getStatus().equals("completed"));
            } else {
                helper.setGone(R.id.tv_confirm_order,true);
            }

        }else {
            helper.setGone(R.id.rl_footer,false);
        }
        String url = "https://sr-pub2.oss-cn-hangzhou.aliyuncs.com/" + item.getGoodsSkuImg();
        Glide.with(mContext).load(Uri.parse(url)).into(iv_goods_pic);
        JSONArray jsonArray = JSON.parseArray(item.getGoodsSkuJson());
        StringBuilder stringBuilder = new StringBuilder();
        // Join every value of every sku attribute object, comma separated
        for (Object object : jsonArray) {
            Map<?, ?> map = (Map<?, ?>) JSON.parse(object.toString());
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                stringBuilder.append(entry.getValue()).append(",");
            }
        }
        // Drops the trailing comma left by the loop, so [{"color":"red"},{"size":"L"}] becomes
        // red,L.
        helper.setText(R.id.tv_sku, stringBuilder.substring(0, stringBuilder.length() - 1));

        helper.addOnClickListener(R.id.tv_logistics)
                .addOnClickListener(R.id.tv_confirm_order);

    }

}
