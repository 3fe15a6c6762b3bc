/*
 * Binds each search-result goods item into a shared goods card. The card shows the first image
 * from the item's image JSON, optional activity tags and a coupon, the product name, a price
 * chosen by activity and membership state, a sales count and an estimated rebate. The price rule
 * first checks for an activity price above zero that is not of type "preferential", then the login
 * state, then membership. Logged-out users and members see the VIP price with a VIP logo.
 * Logged-in non-members see the regular price plus their saving against the VIP price.
 */
package com.tellenix.app.adapter.home;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.CouponReceiveResBean;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.UserManager;

import java.util.List;

public class SelfGoodsSearchAdapter extends BaseQuickAdapter<GoodsListBean.DataBean.ListBean, BaseViewHolder> {

    public SelfGoodsSearchAdapter() {
        super(R.layout.goods_common_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsListBean.DataBean.ListBean item) {
        // The image JSON is parsed on every bind and only element 0 is used; nothing is loaded
        // when the list is empty.
        List<VipEquityBean> imageUrls = JsonUtils.parseList(item.getImgJson(), VipEquityBean.class);
        TextView recommendGoodsNameView = holder.getView(R.id.recommend_goods_name_tv);
        TextView couponFontView = holder.getView(R.id.coupon_font_tv);
        TextView discountMoneyView = holder.getView(R.id.discount_money_tv);
        TextView discountPriceView = holder.getView(R.id.discount_price_tv);
        TextView commonOriginalPriceView = holder.getView(R.id.common_original_price_tv);
        if (!CheckUtils.isEmpty(imageUrls)) {
            ImageView imageView = holder.getView(R.id.recommend_goods_iv);
            // Corners are rounded by 6dp, converted to pixels for the current screen density.
            ImageLoaderHolder.ImageLoader.loadRoundedImage(mContext, imageView, imageUrls.get(0).getUrl(), null, DensityUtils.dp2px(mContext, 6f));
        }
        if (item.getOriginalPrice() == 0) {
            item.getPrice();
            item.getVipPrice();
        } else {
            item.getOriginalPrice();
            item.getPrice();
        }
        // The tag row is hidden only when the item has no tag image, no secondary tag name and no
        // coupon. If any one of these is present, the row is shown and each part is toggled on its
        // own below.
        if (TextUtils.isEmpty(item.getTagImg()) && TextUtils.isEmpty(item.getSecTagName()) && item.getCouponReceiveRes() == null) {
            holder.setGone(R.id.activity_tag_ll, false);
        } else {
            holder.setGone(R.id.activity_tag_ll, true);
            holder.setGone(R.id.coupon_type_tv, item.getCouponReceiveRes() != null);
            holder.setGone(R.id.coupon_amount_tv, item.getCouponReceiveRes() != null);
            if (item.getCouponReceiveRes() != null) {
                CouponReceiveResBean couponReceiveRes = item.getCouponReceiveRes();
                holder.setText(R.id.coupon_type_tv, couponReceiveRes.getTypeStr());
                // A "reduction" coupon shows its reduction amount converted from cents to yuan.
                // Any other coupon type shows its discount percent followed by a fixed suffix
                // character.
                if (TextUtils.equals("reduction", couponReceiveRes.getCouponType())) {
                    holder.setText(R.id.coupon_amount_tv, FormatUtils.formatYuanFromCents(couponReceiveRes.getReductionAmount()));
                } else {
                    holder.setText(R.id.coupon_amount_tv, String.format("%d\u6298", couponReceiveRes.getDiscountPercent()));
                }
            }
            if (!TextUtils.isEmpty(item.getTagImg())) {
                ImageLoaderHolder.ImageLoader.loadImage(mContext, (ImageView) holder.getView(R.id.activity_tag_iv), item.getTagImg());
            }
            if (!TextUtils.isEmpty(item.getSecTagName())) {
                holder.setGone(R.id.full_reduction_tv, true);
                holder.setText(R.id.full_reduction_tv, item.getSecTagName());
            } else {
                holder.setGone(R.id.full_reduction_tv, false);
            }
        }
        // The merchandise name is used when it is non-empty, otherwise the generic name. When the
        // merchandise name is used, the next branch rewrites the same view with a logo indent of
        // 35.
        holder.setText(R.id.recommend_goods_name_tv, !TextUtils.isEmpty(item.getMerchandiseName()) ? item.getMerchandiseName() : item.getName());
        if (!TextUtils.isEmpty(item.getMerchandiseName())) {
            holder.setGone(R.id.mer_logo_iv, true);
            TextViewUtils.setTextWithLogoIndent(mContext, recommendGoodsNameView, item.getMerchandiseName(), 35);
        } else {
            holder.setGone(R.id.mer_logo_iv, false);
        }
        // The original-price view is cleared first because only the logged-in non-member branch
        // writes a saving text. Without this, a recycled card would keep an old saving line.
        commonOriginalPriceView.setText("");
        // An activity price of 0, or any activity price on a "preferential" activity, falls
        // through to the login and membership rules.
        if (item.getActivityPrice() > 0 && !TextUtils.equals(item.getActivityType(), "preferential")) {
            discountPriceView.setText(TextViewUtils.buildPriceSpan(mContext, FormatUtils.formatYenFromCentsPlain(item.getActivityPrice()), 10f, 14f));
            discountPriceView.setTextColor(mContext.getResources().getColor(R.color.color_ff2929));
            // Drawables are cleared in the red-price branches because a recycled card may still
            // carry the VIP logo.
            discountPriceView.setCompoundDrawables(null, null, null, null);
        } else {
            if (!UserManager.getInstance().isLoggedIn(mContext)) {
                discountPriceView.setText(TextViewUtils.buildPriceSpan(mContext, FormatUtils.formatYenFromCentsPlain(item.getVipPrice()), 10f, 14f));
                discountPriceView.setTextColor(mContext.getResources().getColor(R.color.color_aa6d28));
                TextViewUtils.setLeftDrawable(mContext, discountPriceView, R.mipmap.left_vip_logo_icon);
            } else {
                if (FormatUtils.hasMembership(mContext)) {
                    discountPriceView.setText(TextViewUtils.buildPriceSpan(mContext, FormatUtils.formatYenFromCentsPlain(item.getVipPrice()), 10f, 14f));
                    discountPriceView.setTextColor(mContext.getResources().getColor(R.color.color_aa6d28));
                    TextViewUtils.setLeftDrawable(mContext, discountPriceView, R.mipmap.left_vip_logo_icon);
                } else {
                    discountPriceView.setText(TextViewUtils.buildPriceSpan(mContext, FormatUtils.formatYenFromCentsPlain(item.getPrice()), 10f, 14f));
                    discountPriceView.setTextColor(mContext.getResources().getColor(R.color.color_ff2929));
                    discountPriceView.setCompoundDrawables(null, null, null, null);
                    commonOriginalPriceView.setTextSize(11.0f);
                    commonOriginalPriceView.setTextColor(mContext.getResources().getColor(R.color.color_aa6d28));
                    // The saving is price minus VIP price, in cents. For example, a price of 2990
                    // and a VIP price of 2590 give 400 before the yen formatter runs.
                    commonOriginalPriceView.setText(String.format("\u4f1a\u5458\u7701 %s", FormatUtils.formatYenFromCentsPlain(item.getPrice() - item.getVipPrice())));
                }
            }
        }
        int sales = item.getSales();
        // Sales from 10000 to 10099 give sales/100 == 100, which is not above 100, so they show
        // "1w+". From 10100 on, two decimals are used, so 12345 shows "1.23w+". Below 10000 the
        // raw count is shown.
        float saleOut = sales;
        // from 10000 on, sales are shown in units of ten thousand
        holder.setText(R.id.sale_out_num_tv, String.format("\u5df2\u552e%s\u4ef6", saleOut >= 10000 ? sales / 100 > 100 ? String.format("%.2fw+", saleOut / 10000) : "1w+" : String.valueOf(sales)));


        // The rebate label is shown only when the estimated rebate is positive, but its text is
        // set in every case.
        holder.setGone(R.id.common_share_get_price_tv, item.getEstimateRebate() > 0);
        holder.setText(R.id.common_share_get_price_tv, String.format("\u8d5a %s", FormatUtils.formatYenPlain(item.getEstimateRebate())));
    }
}
