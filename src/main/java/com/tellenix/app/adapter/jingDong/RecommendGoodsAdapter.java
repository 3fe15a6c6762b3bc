/*
 * Draws each recommended goods row: picture, discount badge, tag row, logo with indented name,
 * current and reference prices, sales count and share reward. convert derives an original and a
 * real price from the item, then takes the discount from them or from the coupon depending on the
 * type. It styles the badge by user range, and the type also picks the logo, the name indent and
 * the reference label.
 */
package com.tellenix.app.adapter.jingDong;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.JingDong.RecommendGoodsItem;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.TextViewUtils;

import java.util.List;

public class RecommendGoodsAdapter extends BaseQuickAdapter<RecommendGoodsItem, BaseViewHolder> {
    public RecommendGoodsAdapter() {
        super(R.layout.recommend_goods_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendGoodsItem item) {
        TextView recommendGoodsNameTV = helper.getView(R.id.recommend_goods_name_tv);
        ImageView merLogoIV = helper.getView(R.id.mer_logo_iv);
        TextView couponFontTV = helper.getView(R.id.coupon_font_tv);
        TextView discountMoneyTV = helper.getView(R.id.discount_money_tv);
        LinearLayout leftTopCouponLL = helper.getView(R.id.left_top_coupon_ll);

        // A direct image URL wins. Otherwise the first entry of the JSON image list is used, and
        // with neither the image view is left as it was.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            ImageView recommendGoodsIV = helper.getView(R.id.recommend_goods_iv);
            ImageLoader.displayRound(mContext, recommendGoodsIV, item.getImgUrl(), null, DensityUtils.dp2px(mContext, 6));
        } else if (!TextUtils.isEmpty(item.getImgJson())) {
            List<VipEquityBean> json = JsonUtils.parseList(item.getImgJson(), VipEquityBean.class);
            if (!CheckUtils.isEmpty(json)) {
                ImageView recommendGoodsIV = helper.getView(R.id.recommend_goods_iv);
                ImageLoader.displayRound(mContext, recommendGoodsIV, json.get(0).getUrl(), null, DensityUtils.dp2px(mContext, 6));
            }
        }
        /**
         * =======原价及优惠券显示=============
         */
        double originalPrice = item.getOriginalPrice() == 0 ? item.getPrice() : item.getOriginalPrice();
        // With no original price, price acts as the original and the VIP price as the real one;
        // otherwise originalPrice and price fill those roles. Example: originalPrice 0, price 99,
        // vipPrice 89 gives original 99 and real 89.
        double realPrice = item.getOriginalPrice() == 0 ? item.getVipPrice() : item.getPrice();
        double discountPrice = 0;
        // The three listed type values show the coupon amount; any other type shows original minus
        // real, 10 in the example above.
        if (TextUtils.equals(item.getType(), "jd") || TextUtils.equals(item.getType(), "taobao") || TextUtils.equals(item.getType(), "pinduoduo")) {
            discountPrice = item.getCoupon();
        } else {
            discountPrice = originalPrice - realPrice;
        }

        // A zero discount hides the badge, though its texts are still set below.
        leftTopCouponLL.setVisibility(discountPrice == 0 ? View.GONE : View.VISIBLE);

        // The ready_vip range gets the member style with a save prefix and every other range gets
        // the coupon style. Both branches set color, background and text, so a recycled row is
        // fully restyled.
        if (TextUtils.equals(item.getUserRange(), "ready_vip")) {
            couponFontTV.setTextColor(mContext.getResources().getColor(R.color.color_ffebc3));
            couponFontTV.setText("会员");
            discountMoneyTV.setTextColor(mContext.getResources().getColor(R.color.comm_black));
            discountMoneyTV.setBackground(mContext.getResources().getDrawable(R.drawable.vip_discount_bg_shape));
            discountMoneyTV.setText(String.format("省%s", FormatUtils.formatYenPlain(discountPrice)));
        } else {
            couponFontTV.setTextColor(mContext.getResources().getColor(R.color.color_white));
            couponFontTV.setText("券");
            discountMoneyTV.setTextColor(mContext.getResources().getColor(R.color.color_white));
            discountMoneyTV.setBackground(mContext.getResources().getDrawable(R.drawable.coupon_red_bg_shape));
            discountMoneyTV.setText(FormatUtils.formatYenPlain(discountPrice));
        }

        // The tag row hides only when both tag names are empty. Inside it, the second text shows
        // only for a non-empty second tag name.
        if (TextUtils.isEmpty(item.getTagName()) && TextUtils.isEmpty(item.getSecTagName())) {
            helper.setGone(R.id.activity_tag_ll, false);
        } else {
            helper.setGone(R.id.activity_tag_ll, true);
            // The tag image comes from priceImg, but it is loaded and shown only when tagName is non-empty.
            helper.setGone(R.id.activity_tag_iv, !TextUtils.isEmpty(item.getTagName()));
            if (!TextUtils.isEmpty(item.getTagName())) {
                ImageView activityTagIV = helper.getView(R.id.activity_tag_iv);
                ImageLoader.display(mContext, activityTagIV, item.getPriceImg());
            }
            if (!TextUtils.isEmpty(item.getSecTagName())) {
                helper.setGone(R.id.full_reduction_tv, true);
                helper.setText(R.id.full_reduction_tv, item.getSecTagName());
            } else {
                helper.setGone(R.id.full_reduction_tv, false);
            }
        }

        // The current price is price minus coupon, formatted from cents, while the badge uses
        // formatYenPlain; price 1990 and coupon 300 give 1690 cents.
        helper.setText(R.id.discount_price_tv, String.format("%s%s", "¥", FormatUtils.formatYenFromCentsPlain(item.getPrice() - item.getCoupon())));
        TextViewUtils.applyStyle(mContext, helper.getView(R.id.discount_price_tv));
        helper.setText(R.id.sale_out_num_tv, String.format("已售%s", item.getOrderCount()));

        // The type picks the logo, the indent passed to setTextWithIndent (55 only for the first
        // type with owner g, 25 otherwise) and the reference label. Any type other than the first
        // two falls into the last branch.
        String title = "";
        if (TextUtils.equals(item.getType(), "jd")) {
            merLogoIV.setVisibility(View.VISIBLE);
            if (TextUtils.equals(item.getOwner(), "g")) {
                merLogoIV.setImageResource(R.mipmap.jd_self_icon);
                TextViewUtils.setTextWithIndent(mContext, recommendGoodsNameTV, item.getName(), 55);
            } else {
                merLogoIV.setImageResource(R.mipmap.jingdong);
                TextViewUtils.setTextWithIndent(mContext, recommendGoodsNameTV, item.getName(), 25);
            }
            title = "京东参考价";
        } else if (TextUtils.equals(item.getType(), "taobao")) {
            merLogoIV.setVisibility(View.VISIBLE);
            // Only this branch resizes the logo, to 16 dp on both sides.
            ViewGroup.LayoutParams layoutParams = merLogoIV.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(mContext, 16);
            layoutParams.width = DensityUtil.dp2px(mContext, 16);
            merLogoIV.setLayoutParams(layoutParams);
            merLogoIV.setImageResource(R.mipmap.tao_bao_logo_icon);
            TextViewUtils.setTextWithIndent(mContext, recommendGoodsNameTV, item.getName(), 25);

            title = "淘宝参考价";
        } else {
            merLogoIV.setVisibility(View.VISIBLE);
            merLogoIV.setImageResource(R.mipmap.pdd_logo_icon);
            TextViewUtils.setTextWithIndent(mContext, recommendGoodsNameTV, item.getName(), 25);
            title = "拼多多参考价";
        }

        // The reference line shows the full price, also from cents, after the label chosen above.
        helper.setText(R.id.tao_bao_price_tv, String.format("%s%s", title, FormatUtils.formatYenFromCentsPlain(item.getPrice())));

        // The share reward line is always shown here, even for a zero commission.
        helper.setText(R.id.share_get_price_tv, String.format("分享奖%s", FormatUtils.formatYenPlain(item.getCommission())));
    }
}
