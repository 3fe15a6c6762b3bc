/*
 * Binds one goods entry into goods_common_item_layout for a recommendation list. Each row gets a
 * cover image, activity and coupon tags, a display name, a price picked by activity and membership
 * state, an earnings line and a rounded sales count. BaseQuickAdapter calls convert for every
 * visible row, and all values come from the item bean plus membership checks through UserManager
 * and StatusBarUtils.AppPrefs. Rows are recycled, so most optional views are set shown or hidden
 * in both branches, not only when their data is present.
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
import com.tellenix.app.util.StatusBarUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.UserManager;

import java.util.List;

public class ForYouRecommendAdapter extends BaseQuickAdapter<GoodsListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Every row uses the same layout, so all view ids looked up in convert must exist in
     * goods_common_item_layout.
     */
    public ForYouRecommendAdapter() {
        super(R.layout.goods_common_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.DataBean.ListBean item) {
        // imgJson is parsed as a list of VipEquityBean, and only the first entry's URL is used as
        // the cover.
        List<VipEquityBean> result = JsonUtils.parseList(item.getImgJson(), VipEquityBean.class);
        TextView textView = helper.getView(R.id.recommend_goods_name_tv);
        TextView couponFontTv = helper.getView(R.id.coupon_font_tv);
        TextView discountMoneyTv = helper.getView(R.id.discount_money_tv);

        TextView discountPriceTv = helper.getView(R.id.discount_price_tv);
        TextView commonOriginalPriceTv = helper.getView(R.id.common_original_price_tv);
        // When CheckUtils reports the parsed list as empty, no load is started and the image view
        // keeps whatever it last showed.
        if (!CheckUtils.isEmpty(result))
            ImageLoaderHolder.ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.recommend_goods_iv), result.get(0).getUrl()
                    , null, DensityUtils.dpToPx(mContext, 6), 200);

        double originalPrice, price;
        // An original price of 0 counts as no original price. The regular price then takes the
        // original's place and the VIP price the current one: originalPrice 0, price 5990 and
        // vipPrice 4990 give 5990 and 4990.
        if (item.getOriginalPrice() == 0) {
            originalPrice = item.getPrice();
            price = item.getVipPrice();

        } else {
            originalPrice = item.getOriginalPrice();
            price = item.getPrice();
        }
        //activity label------------------------------
        if (TextUtils.isEmpty(item.getTagImg()) && TextUtils.isEmpty(item.getSecTagName()) && item.getCouponReceiveRes() == null) {
            // The whole tag row is hidden only when there is no tag image, no secondary tag name
            // and no coupon. Any one of the three shows it.
            helper.setGone(R.id.activity_tag_ll, false);
        } else {
            helper.setGone(R.id.activity_tag_ll, true);

            // The coupon type and amount views follow the coupon's presence, so a recycled row
            // without a coupon hides them again.
            helper.setGone(R.id.coupon_type_tv, item.getCouponReceiveRes() != null);
            helper.setGone(R.id.coupon_amount_tv, item.getCouponReceiveRes() != null);
            if (item.getCouponReceiveRes() != null) {
                CouponReceiveResBean couponReceiveRes = item.getCouponReceiveRes();
                helper.setText(R.id.coupon_type_tv, couponReceiveRes.getTypeStr());
                // A "reduction" coupon shows its reduction amount converted from cents. Any other
                // coupon type, null included, shows the discount percent with the 折 suffix.
                if (TextUtils.equals("reduction", couponReceiveRes.getCouponType())) {
                    helper.setText(R.id.coupon_amount_tv, FormatUtils.formatYuanFromCents(couponReceiveRes.getReductionAmount()));

                } else {
                    helper.setText(R.id.coupon_amount_tv, String.format("%d折", couponReceiveRes.getDiscountPercent()));

                }
            }

            if (!TextUtils.isEmpty(item.getTagImg())) {
                ImageLoaderHolder.ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.activity_tag_iv), item.getTagImg());
            }
            if (!TextUtils.isEmpty(item.getSecTagName())) {
                // The secondary tag text shows only when it is non-empty, and the else branch
                // hides it for recycled rows.
                helper.setGone(R.id.full_reduction_tv, true);
                helper.setText(R.id.full_reduction_tv, item.getSecTagName());
            } else {
                helper.setGone(R.id.full_reduction_tv, false);
            }
        }
        //商品名称---------------------------------------------------
        if (!TextUtils.isEmpty(item.getMerchandiseName())) {
            // The merchandise name is preferred over the plain name whenever it is non-empty.
            helper.setText(R.id.recommend_goods_name_tv, item.getMerchandiseName());
        } else {
            helper.setText(R.id.recommend_goods_name_tv, item.getName());
        }
        // The logo is hidden first and shown again only for merchandise-named items. For those,
        // the name is set once more through setEllipsizedText with 35, replacing the plain text
        // set above.
        helper.setGone(R.id.mer_logo_iv, false);
        if (!TextUtils.isEmpty(item.getMerchandiseName())) {
            helper.setGone(R.id.mer_logo_iv, true);
            TextViewUtils.setEllipsizedText(mContext, textView, item.getMerchandiseName(), 35);
        }

        double saleGet;
        // For "sanxi" items the earnings figure is the estimated rebate, and every other type uses
        // the share price.
        if (TextUtils.equals(item.getType(), "sanxi")) {
            saleGet = item.getEstimateRebate();
        } else {
            double voucherPrice = item.getVoucherPrice();
            saleGet = item.getSharePrice();
        }
        //商品销售价格---------------------------------------------------**************
        if (item.getActivityPrice() > 0 && !TextUtils.equals(item.getActivityType(), "preferential")) {
            // An activity price above 0 is used unless the activity type is "preferential". It is
            // shown in red with the left drawable cleared.
            discountPriceTv.setText(TextViewUtils.buildPriceSpannable(mContext, FormatUtils.formatYenFromCentsPlain(item.getActivityPrice()), 10, 14));
            discountPriceTv.setTextColor(mContext.getResources().getColor(R.color.color_ff2929));
            discountPriceTv.setCompoundDrawables(null, null, null, null);

        } else {
            if (!UserManager.getInstance().isMember(mContext)) {
                // With no usable activity price, a non-member sees the VIP price in the VIP colour
                // with the VIP icon on the left.
                discountPriceTv.setText(TextViewUtils.buildPriceSpannable(mContext, FormatUtils.formatYenFromCentsPlain(item.getVipPrice()), 10, 14));
                discountPriceTv.setTextColor(mContext.getResources().getColor(R.color.color_aa6d28));
                TextViewUtils.setLeftDrawable(mContext, discountPriceTv, R.mipmap.left_vip_logo_icon);

            } else if (StatusBarUtils.AppPrefs.Companion.getCount(mContext) > 0 || StatusBarUtils.AppPrefs.Companion.isTestUser(mContext)) {
                // A member for whom AppPrefs reports a count above 0, or who is a test user, also
                // sees the VIP price with the icon.
                discountPriceTv.setText(TextViewUtils.buildPriceSpannable(mContext, FormatUtils.formatYenFromCentsPlain(item.getVipPrice()), 10, 14));
                discountPriceTv.setTextColor(mContext.getResources().getColor(R.color.color_aa6d28));
                TextViewUtils.setLeftDrawable(mContext, discountPriceTv, R.mipmap.left_vip_logo_icon);

            } else {
                // Every other member sees the regular price in red, plus a savings line of price
                // minus VIP price: 5990 - 4990 gives 1000, which is then formatted from cents.
                discountPriceTv.setText(TextViewUtils.buildPriceSpannable(mContext, FormatUtils.formatYenFromCentsPlain(item.getPrice()), 10, 14));
                discountPriceTv.setTextColor(mContext.getResources().getColor(R.color.color_ff2929));
                discountPriceTv.setCompoundDrawables(null, null, null, null);
                commonOriginalPriceTv.setTextSize(11);
                commonOriginalPriceTv.setTextColor(mContext.getResources().getColor(R.color.color_aa6d28));
                commonOriginalPriceTv.setText(String.format("会员省 %s", FormatUtils.formatYenFromCentsPlain(item.getPrice() - item.getVipPrice())));

            }
        }

        //预期赚钱---------------------------------------------------
        helper.setGone(R.id.common_share_get_price_tv, saleGet > 0);
        // The text is set even while the view is hidden; the line above shows it only when saleGet
        // is above 0.
        helper.setText(R.id.common_share_get_price_tv, String.format("赚 %s", FormatUtils.formatYenPlain(saleGet)));
        //销量---------------------------------------------------
        int sales = item.getSales();
        // i is the sales count in hundreds, and it decides whether a count of at least 10000 gets
        // decimals.
        int i = sales / 100;
        float salesFloat = sales;
        // Counts below 10000 print as-is, so 9999 prints "9999". From 10000 to 10099, i is 100 and
        // the text is "1w+". Above that, sales divided by 10000 prints with two decimals: 25000
        // gives i = 250 and "2.50w+".
        String num = salesFloat >= 10000 ? i > 100 ? String.format("%.2fw+", salesFloat / 10000) : "1w+" : String.valueOf(sales);
        helper.setText(R.id.sale_out_num_tv, String.format("已售%s件", num));

    }

}
