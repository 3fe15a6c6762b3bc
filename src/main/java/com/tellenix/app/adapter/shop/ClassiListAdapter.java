/*
 * Binds one goods list entry to the shared goods item layout through BaseQuickAdapter's convert.
 * It fills the first picture from the item's image JSON and an activity tag row with coupon, tag
 * image and second tag text. It also sets the name with a merchant tag, a price whose kind and
 * colour depend on activity pricing, login state and saved VIP preferences, a sales count, and an
 * estimated rebate. Visibility is set explicitly in the branches because item views are reused
 * across entries.
 */
package com.tellenix.app.adapter.shop;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.CouponReceiveResBean;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.UserManager;

import java.util.List;

public class ClassiListAdapter extends BaseQuickAdapter<GoodsListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * The constructor only fixes the layout; items are supplied through BaseQuickAdapter's data
     * methods.
     */
    public ClassiListAdapter() {
        super(R.layout.goods_common_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.DataBean.ListBean bean) {
        // The image JSON is parsed into a list on each bind. Only the first entry's URL is used,
        // and nothing is loaded when the list is empty.
        List<VipEquityBean> recommendList = JsonUtils.parseList(bean.getImgJson(), VipEquityBean.class);
        TextView nameTv = helper.getView(R.id.recommend_goods_name_tv);
        TextView tagTv = helper.getView(R.id.coupon_font_tv);
        TextView discountMoneyTv = helper.getView(R.id.discount_money_tv);
        TextView priceTv = helper.getView(R.id.discount_price_tv);
        TextView originalTv = helper.getView(R.id.common_original_price_tv);

        if (!CheckUtils.isEmpty(recommendList)) {
            ImageLoaderHolder.ImageLoader.load(mContext, helper.getView(R.id.recommend_goods_iv), recommendList.get(0).getUrl());
        }

        // The tag row is hidden only when there is no tag image, no second tag name and no coupon;
        // any one of these shows it.
        if (TextUtils.isEmpty(bean.getTagImg()) &&
                TextUtils.isEmpty(bean.getSecTagName()) && bean.getCouponReceiveRes() == null) {
            helper.setGone(R.id.activity_tag_ll, false);
        } else {
            helper.setGone(R.id.activity_tag_ll, true);
            // With BaseQuickAdapter's setGone, true means visible and false means gone, so the
            // coupon labels show only when a coupon exists.
            helper.setGone(R.id.coupon_type_tv, bean.getCouponReceiveRes() != null);
            helper.setGone(R.id.coupon_amount_tv, bean.getCouponReceiveRes() != null);
            if (bean.getCouponReceiveRes() != null) {
                CouponReceiveResBean couponReceiveRes = bean.getCouponReceiveRes();
                helper.setText(R.id.coupon_type_tv, couponReceiveRes.getTypeStr());
                // A "reduction" coupon shows its amount converted from cents. Any other type shows
                // its discount percent with the 折 suffix, so 8 gives "8折".
                if (TextUtils.equals("reduction", couponReceiveRes.getCouponType())){
                    helper.setText(R.id.coupon_amount_tv, FormatUtils.formatYuanFromCents(couponReceiveRes.getReductionAmount()));
                }else{
                    helper.setText(R.id.coupon_amount_tv,String.format("%d折", couponReceiveRes.getDiscountPercent()));
                }
            }
            if (!TextUtils.isEmpty(bean.getTagImg())) {
                ImageLoaderHolder.ImageLoader.load(mContext, helper.getView(R.id.activity_tag_iv), bean.getTagImg());
            }

            if (!TextUtils.isEmpty(bean.getSecTagName())) {
                helper.setGone(R.id.full_reduction_tv, true);
                helper.setText(R.id.full_reduction_tv, bean.getSecTagName());
            } else {
                helper.setGone(R.id.full_reduction_tv, false);
            }
        }

        if (!TextUtils.isEmpty(bean.getMerchandiseName())) {
            helper.setText(R.id.recommend_goods_name_tv, bean.getMerchandiseName());
        } else {
            helper.setText(R.id.recommend_goods_name_tv, bean.getName());
        }

        // When a merchandise name exists, it replaces the plain name set above, and
        // TextViewUtils.addTag adds the tag to the name view, with 35 passed as its size argument.
        if (!TextUtils.isEmpty(bean.getMerchandiseName())) {
            helper.setGone(R.id.mer_logo_iv, true);
            TextViewUtils.addTag(mContext, nameTv, bean.getMerchandiseName(), 35);
        } else {
            helper.setGone(R.id.mer_logo_iv, false);
        }

        // Cleared first, because only the logged-in non-VIP branch writes the savings line.
        originalTv.setText("");
        // Price choice: a positive activity price wins unless the activity type is "preferential".
        // Otherwise, logged-out users and members (saved count above zero or VIP opened) see the
        // VIP price with a VIP icon, and other logged-in users see the normal price plus what a
        // member would save.
        if (bean.getActivityPrice() > 0 && !TextUtils.equals(bean.getActivityType(),"preferential")) {
            priceTv.setText(TextViewUtils.buildPrice(mContext, FormatUtils.formatYenFromCentsPlain(bean.getActivityPrice()),10,14));
            priceTv.setTextColor(mContext.getResources().getColor(R.color.color_ff2929));
            // The drawables are cleared because a reused view may still carry the VIP icon.
            priceTv.setCompoundDrawables(null, null, null, null);
        } else {
            if (!UserManager.getInstance().isLogin(mContext)) {
                priceTv.setText(TextViewUtils.buildPrice(mContext, FormatUtils.formatYenFromCentsPlain(bean.getVipPrice()),10,14));
                priceTv.setTextColor(mContext.getResources().getColor(R.color.color_aa6d28));
                TextViewUtils.setLeftDrawable(mContext, priceTv, R.mipmap.left_vip_logo_icon);
            } else {
                int savedCount = AppPrefs.Companion.getSavedCount(mContext);
                if (savedCount > 0 || AppPrefs.Companion.isVipOpened(mContext)) {
                    priceTv.setText(TextViewUtils.buildPrice(mContext, FormatUtils.formatYenFromCentsPlain(bean.getVipPrice()),10,14));
                    priceTv.setTextColor(mContext.getResources().getColor(R.color.color_aa6d28));
                    TextViewUtils.setLeftDrawable(mContext, priceTv, R.mipmap.left_vip_logo_icon);
                } else {
                    priceTv.setText(TextViewUtils.buildPrice(mContext, FormatUtils.formatYenFromCentsPlain(bean.getPrice()),10,14));
                    priceTv.setTextColor(mContext.getResources().getColor(R.color.color_ff2929));
                    priceTv.setCompoundDrawables(null, null, null, null);
                    originalTv.setTextSize(11);
                    originalTv.setTextColor(mContext.getResources().getColor(R.color.color_aa6d28));
                    // The saving is the price minus the VIP price in cents; for example, 5000 and
                    // 4500 give 500 before formatting.
                    originalTv.setText(String.format("会员省 %s", FormatUtils.formatYenFromCentsPlain(bean.getPrice() - bean.getVipPrice())));
                }
            }
        }

        int sales = bean.getSales();
        String saleStr;
        // Sales of 10000 or more are shown in units of ten thousand with a w+ suffix, so 25300
        // gives "2.53w+". Sales of 10000 to 10099 give "1w+", because sales/100 must exceed 100
        // for the decimal form.
        if (sales >= 10000) {
            if (sales / 100 > 100) {
                saleStr = String.format("%.2fw+", sales / 10000f);
            } else {
                saleStr = "1w+";
            }
        } else {
            saleStr = String.valueOf(sales);
        }
        helper.setText(R.id.sale_out_num_tv, String.format("已售%s件", saleStr));
        // The rebate view shows only for a positive estimate, though its text is set either way.
        helper.setGone(R.id.common_share_get_price_tv, bean.getEstimateRebate() > 0);
        helper.setText(R.id.common_share_get_price_tv, String.format("赚 %s", FormatUtils.formatYenPlain(bean.getEstimateRebate())));
    }
}
