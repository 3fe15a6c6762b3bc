/*
 * Binds goods list entries to product cards with a picture, a tag overlay, a price, a share
 * earning, a sales count and two title lines. The price depends on the activity price, login state
 * and VIP state, and has three outcomes. A qualifying activity price is shown in red with no icon.
 * The VIP price is shown in brown with a VIP icon. Logged-in non-VIP users see the regular price
 * in red plus a line saying how much a member would save. The original-price line is blanked on
 * every bind, so only the non-VIP branch fills it.
 */
package com.tellenix.app.adapter.shop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.StatusBarUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.UserManager;

public class BestChoiceAdapter extends BaseQuickAdapter<GoodsListBean.DataBean.ListBean, BaseViewHolder> {

    private Context context;

    public BestChoiceAdapter(Context context,boolean isBottom){
        super(R.layout.item_nine_point_nine_child);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.DataBean.ListBean item) {

        //2.3 图片
        if(item.getImgJson()!=null){
            // Expects imgJson to be a JSON array whose first element has a url. When imgJson is
            // null the image view is not touched.
            String imgUrl = com.alibaba.fastjson.JSON.parseArray(item.getImgJson()).getJSONObject(0).getString("url");
            ImageLoaderHolder.ImageLoader.loadImage(context, helper.getView(R.id.iv_goods_pic), imgUrl);
        }
        //2.4 标签
        if(!TextUtils.isEmpty(item.getTagName())){
            helper.setGone(R.id.iv_goods_shade_pic,true);
            ImageLoaderHolder.ImageLoader.loadImage( context,helper.getView(R.id.iv_goods_shade_pic),item.getTagName());
        }else {
            helper.setGone(R.id.iv_goods_shade_pic,false);
        }
        //2.5 商品价钱
        TextView discount_price_tv = helper.getView(R.id.discount_price_tv);//价格
        TextView common_original_price_tv = helper.getView(R.id.common_original_price_tv);
        // Cleared first because a recycled holder keeps the text from its last item, and only one
        // branch below writes this line.
        common_original_price_tv.setText("");
        // The activity price counts only when it is positive and activityType is not preferential,
        // the same rule AdvertisingItemAdapter uses.
        if (item.getActivityPrice() > 0 && !TextUtils.equals(item.getActivityType(), "preferential")){
            discount_price_tv.setText(TextViewUtils.buildPriceSpan(mContext,
                    FormatUtils.formatPrice(item.getActivityPrice()),
                    10,14));
            //设置字体颜色
            discount_price_tv.setTextColor(mContext.getResources().getColor(R.color.color_ff2929));
            // Removes any VIP icon that the VIP branch may have set earlier on this recycled view.
            discount_price_tv.setCompoundDrawables(null,null,null,null);
        } else {
            if (!UserManager.getInstance().isLoggedIn(mContext)){
                //设置价格
                discount_price_tv.setText(TextViewUtils.buildPriceSpan(mContext,
                        FormatUtils.formatPrice(item.getVipPrice()),
                        10,14));
                //设置字体颜色
                discount_price_tv.setTextColor(mContext.getResources().getColor(R.color.color_aa6d28));
                //标签
                TextViewUtils.setLeftDrawable(mContext,discount_price_tv,R.mipmap.left_vip_logo_icon);
            }else {
                // A user counts as non-VIP only when the VIP level is 0 or less and the VIP flag
                // is false; either one alone is enough to show the VIP price.
                if (StatusBarUtils.AppPrefs.Companion.getVipLevel(mContext)<=0&&!StatusBarUtils.AppPrefs.Companion.isVip(mContext)){
                    //设置价格
                    discount_price_tv.setText(TextViewUtils.buildPriceSpan(mContext,
                            FormatUtils.formatPrice(item.getPrice()),
                            10,14));
                    //设置字体颜色
                    discount_price_tv.setTextColor(mContext.getResources().getColor(R.color.color_ff2929));
                    discount_price_tv.setCompoundDrawables(null,null,null,null);
                    //会员省
                    common_original_price_tv.setTextSize(11);
                    common_original_price_tv.setTextColor(mContext.getResources().getColor(R.color.color_aa6d28));
                    // For example, price 5900 and vipPrice 4900 put formatPrice(1000) after the
                    // label.
                    common_original_price_tv.setText(String.format("会员省 %s",
                            FormatUtils.formatPrice(item.getPrice()-item.getVipPrice())));
                }else {
                    //设置价格
                    discount_price_tv.setText(TextViewUtils.buildPriceSpan(mContext,
                            FormatUtils.formatPrice(item.getVipPrice()),
                            10,14));
                    //设置字体颜色
                    discount_price_tv.setTextColor(mContext.getResources().getColor(R.color.color_aa6d28));
                    //标签
                    TextViewUtils.setLeftDrawable(mContext,discount_price_tv,R.mipmap.left_vip_logo_icon);
                }
            }
        }
        //赚钱
        helper.setGone(R.id.common_share_get_price_tv,item.getSharePrice()>0);
        // The text is set even when the line above has hidden the view.
        helper.setText(R.id.common_share_get_price_tv,String.format("赚 %s",FormatUtils.formatDecimalPrice(item.getSharePrice())));//赚多少钱
        //2.6 销量
        int sales = item.getSales();
        String monthSales;
        // Sales of 10000 or more are shortened, and sales/100 uses integer division. So 10000 to
        // 10099 give 100 and print 1w+, 10100 gives 101 and prints 1.01w+, and 25000 prints
        // 2.50w+.
        if (sales >= 10000) {
            if (sales/100>100){
                monthSales = String.format("%.2fw+", (float)sales / 10000);
            }else {
                monthSales = "1w+";
            }

        } else {
            // Below 10000 the plain number is shown.
            monthSales = String.valueOf(sales);
        }
        helper.setText(R.id.sale_out_num_tv,String.format("已售%s件",monthSales));
        //2.7 名称
        helper.setText(R.id.tv_tittle,TextUtils.isEmpty(item.getMerchandiseName())?item.getName():item.getMerchandiseName())
            .setText(R.id.tv_tittle2,TextUtils.isEmpty(item.getMerchandiseSubName())?item.getSubName():item.getMerchandiseSubName());

    }
}
