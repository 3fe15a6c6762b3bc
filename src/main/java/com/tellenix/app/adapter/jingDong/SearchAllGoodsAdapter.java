/*
 * Binds search result goods rows through the app's own recycler base adapter, using the same row
 * layout as the recommended goods list. bindData draws one item: first picture from the JSON image
 * list, discount badge, tag row, price line, logo with indented name, reference price and a share
 * reward that hides at zero. The sanxi type is handled apart throughout. Its discount is original
 * minus real price, its badge stays hidden, its price line shows the VIP price, and it takes the
 * last logo branch with the estimated rebate as reward.
 */
package com.tellenix.app.adapter.jingDong;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellenix.app.R;
import com.tellenix.app.base.BaseRecyclerAdapter;
import com.tellenix.app.base.RecyclerViewHolder;
import com.tellenix.app.bean.JingDong.RecommendGoodsItem;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.TextViewUtils;

import java.text.DecimalFormat;
import java.util.List;

public class SearchAllGoodsAdapter extends BaseRecyclerAdapter<RecommendGoodsItem> {
    private Context ctx;
    private final DecimalFormat decimalFormat;


    private final static int SELF_GOODS=32456;
    private final static int JD_GOODS=12234;

    private List<RecommendGoodsItem> recommendGoodsItems;

    /**
     * Stores the context, the caller's list object (also handed to the base class) and a
     * two-decimal format in fields.
     */
    public SearchAllGoodsAdapter(Context context, List<RecommendGoodsItem> datas) {
        super(context, datas);
        this.ctx = context;
        this.recommendGoodsItems=datas;
        this.decimalFormat=new DecimalFormat("0.00");
    }


    @Override
    public int getItemLayoutId(int position) {
        // The position is ignored; every row inflates the recommended goods layout.
        return R.layout.recommend_goods_item_layout;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, RecommendGoodsItem e) {
        // Only the JSON image list feeds the picture; when it yields no entries, the image view is
        // left as it was.
        List<VipEquityBean> json = JsonUtils.parseList(e.getImgJson(), VipEquityBean.class);
        TextView couponFontTV = holder.getView(R.id.coupon_font_tv);
        TextView recommendGoodsNameTV=holder.getView(R.id.recommend_goods_name_tv);
        TextView discountMoneyTV = holder.getView(R.id.discount_money_tv);
        TextView fullReductionTV = holder.getView(R.id.full_reduction_tv);
        TextView shareGetPriceTV = holder.getView(R.id.share_get_price_tv);
        ImageView merLogoIV=holder.getView(R.id.mer_logo_iv);
        LinearLayout activityTag= holder.getView(R.id.activity_tag_ll);
        LinearLayout leftTopCouponLL = holder.getView(R.id.left_top_coupon_ll);
        if (!CheckUtils.isEmpty(json)){
            ImageLoader.displayRound(mContext,holder.getImageView(R.id.recommend_goods_iv),json.get(0).getUrl(),null,DensityUtils.dp2px(mContext,6));
        }
        if (!TextUtils.isEmpty(e.getTagImg())){
            ImageLoader.display(mContext,holder.getImageView(R.id.activity_tag_iv),e.getTagImg());
        }
        /**
         * =======原价及优惠券显示=============
         */
        double originalPrice =e.getOriginalPrice()==0?e.getPrice():e.getOriginalPrice();
        // Price roles match the recommended list: with originalPrice 0, price is the original and
        // the VIP price the real one. Example: originalPrice 0, price 99, vipPrice 89 gives a
        // sanxi discount of 10. Every other type uses the coupon.
        double realPrice=e.getOriginalPrice()==0?e.getVipPrice():e.getPrice();
        double discountPrice=0;
        if (TextUtils.equals(e.getType(),"sanxi")){
            discountPrice=originalPrice-realPrice;
        }else {
            discountPrice=e.getCoupon();
        }
        // The badge hides on a zero discount and always for sanxi, so the sanxi discount above
        // only reaches text that stays hidden.
        leftTopCouponLL.setVisibility(discountPrice==0||TextUtils.equals(e.getType(),"sanxi")?View.GONE:View.VISIBLE);
        // Both styles set color, background and text, so a recycled row takes the style of its
        // current item.
        if (TextUtils.equals(e.getUserRange(),"ready_vip")){
            couponFontTV.setTextColor(mContext.getResources().getColor(R.color.color_ffebc3));
            couponFontTV.setText("会员");
            discountMoneyTV.setTextColor(mContext.getResources().getColor(R.color.comm_black));
            discountMoneyTV.setBackground(mContext.getResources().getDrawable(R.drawable.vip_discount_bg_shape));
            discountMoneyTV.setText(String.format("省%s", FormatUtils.formatYenPlain(discountPrice)));
        }else {
            couponFontTV.setTextColor(mContext.getResources().getColor(R.color.color_white));
            couponFontTV.setText("券");
            discountMoneyTV.setTextColor(mContext.getResources().getColor(R.color.color_white));
            discountMoneyTV.setBackground(mContext.getResources().getDrawable(R.drawable.coupon_red_bg_shape));
            discountMoneyTV.setText(FormatUtils.formatYenPlain(discountPrice));
        }
        // Here the tag row follows the tag image rather than a tag name, and it hides only when
        // both the image and the second tag name are empty.
        if (TextUtils.isEmpty(e.getTagImg())&&TextUtils.isEmpty(e.getSecTagName())){
            activityTag.setVisibility(View.GONE);
        }else {
            activityTag.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(e.getTagImg()) ){
                ImageView activityTagIV=holder.getView(R.id.activity_tag_iv);
                ImageLoader.display(mContext,activityTagIV,e.getTagImg());
            }
             if (!TextUtils.isEmpty(e.getSecTagName())){
                fullReductionTV.setVisibility(View.VISIBLE);
                holder.setText(R.id.full_reduction_tv,e.getSecTagName());
            }else {
                fullReductionTV.setVisibility(View.GONE);
            }
        }
        // sanxi rows show the VIP price through formatCentsValue. Other rows show price minus
        // coupon from cents, e.g. 1990 and 300 give 1690.
        if (TextUtils.equals(e.getType(),"sanxi")){
            holder.setText(R.id.discount_price_tv,String.format("%s%s","¥", FormatUtils.formatCentsValue(e.getVipPrice())));
        }else {
            holder.setText(R.id.discount_price_tv,String.format("%s%s","¥", FormatUtils.formatYenFromCentsPlain(e.getPrice()-e.getCoupon())));
        }
        TextViewUtils.applyStyle(mContext,holder.getTextView(R.id.discount_price_tv));
        holder.setText(R.id.sale_out_num_tv,String.format("已售%s",e.getOrderCount()));
        String title="";
        String goodsName="";
        // The merchandise name is preferred over name. The text set here is replaced below, since
        // every type branch writes goodsName through setTextWithIndent.
        if (!TextUtils.isEmpty(e.getMerchandiseName())){
            goodsName=e.getMerchandiseName();
            holder.setText(R.id.recommend_goods_name_tv,e.getMerchandiseName());
        }else {
            goodsName=e.getName();
        }
        double shareGetMoney=0;
        // The three listed type values use the commission as reward; any other type uses the
        // estimated rebate, the self_font_icon logo and indent 34.
        if (TextUtils.equals(e.getType(),"jd")){
            shareGetMoney=e.getCommission();
            merLogoIV.setVisibility(View.VISIBLE);
            if (TextUtils.equals(e.getOwner(),"g")){
                merLogoIV.setImageResource(R.mipmap.jd_self_icon);
                TextViewUtils.setTextWithIndent(mContext,recommendGoodsNameTV,goodsName,55);
            }else {
                merLogoIV.setImageResource(R.mipmap.jingdong);
                TextViewUtils.setTextWithIndent(mContext,recommendGoodsNameTV,goodsName,25);
            }
            title="京东参考价";
        }else  if (TextUtils.equals(e.getType(),"taobao")){
            merLogoIV.setVisibility(View.VISIBLE);
            shareGetMoney=e.getCommission();
            recommendGoodsNameTV.setText(goodsName);
            // Only this branch sets the logo to 16 dp square.
            ViewGroup.LayoutParams layoutParams = merLogoIV.getLayoutParams();
            layoutParams.height= DensityUtil.dp2px(mContext,16);
            layoutParams.width=DensityUtil.dp2px(mContext,16);
            merLogoIV. setLayoutParams(layoutParams);
            merLogoIV. setImageResource(R.mipmap.tao_bao_logo_icon);
            TextViewUtils.setTextWithIndent(mContext,recommendGoodsNameTV,goodsName,25);
            title="淘宝参考价";
        }else if (TextUtils.equals(e.getType(),"pinduoduo")){
            shareGetMoney=e.getCommission();
            merLogoIV.setVisibility(View.VISIBLE);
            merLogoIV. setImageResource(R.mipmap.pdd_logo_icon);
            TextViewUtils.setTextWithIndent(mContext,recommendGoodsNameTV,goodsName,25);
            title="拼多多参考价";
        }else {
            shareGetMoney=e.getEstimateRebate();
            merLogoIV.setVisibility(View.VISIBLE);
            merLogoIV. setImageResource(R.mipmap.self_font_icon);
            TextViewUtils.setTextWithIndent(mContext,recommendGoodsNameTV,goodsName,34);
            title="市场参考价";
        }
        holder.setText(R.id.tao_bao_price_tv,String.format("%s%s",title, FormatUtils.formatYenFromCentsPlain(e.getPrice())));
        // A zero reward hides the share line; any other value, negative included, shows it.
        if (shareGetMoney==0){
            shareGetPriceTV.setVisibility(View.GONE);
        }else {
            shareGetPriceTV.setVisibility(View.VISIBLE);
            holder.setText(R.id.share_get_price_tv,String.format("分享奖%s",FormatUtils.formatYenPlain(shareGetMoney)));
        }
    }
}
