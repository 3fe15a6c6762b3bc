/*
 * Binds a goods entry into recommend_goods_item_layout for a full-reduction list. Each row shows a
 * cover, a savings badge styled for members or for coupons, activity tags, the name, sales, a
 * market reference price, a share reward and the VIP price. The savings figure comes from an
 * original/current price pair, where an original price of 0 means regular price against VIP price.
 * The tag row, secondary tag and logo are set shown or hidden in both branches, so recycled rows
 * do not keep old tags.
 */
package com.tellenix.app.adapter.home;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.TextViewUtils;

import java.util.List;

public class FullReductionAdapter extends BaseQuickAdapter<GoodsListBean.DataBean.ListBean, BaseViewHolder> {


    public FullReductionAdapter() {
        super(R.layout.recommend_goods_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.DataBean.ListBean item) {
        // Only the first parsed image entry is used, and an empty list skips loading entirely.
        List<VipEquityBean> result = JsonUtils.parseList(item.getImgJson(), VipEquityBean.class);
        TextView textView = helper.getView(R.id.recommend_goods_name_tv);
        TextView couponFontTv = helper.getView(R.id.coupon_font_tv);
        TextView discountMoneyTv = helper.getView(R.id.discount_money_tv);
        if (!CheckUtils.isEmpty(result))
            ImageLoaderHolder.ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.recommend_goods_iv), result.get(0).getUrl()
                    , null, DensityUtils.dpToPx(mContext, 6));

        double originalPrice, price;
        // With originalPrice 0, price 5990 and vipPrice 4990, the pair becomes 5990 and 4990, so
        // the badge difference is 1000.
        if (item.getOriginalPrice() == 0) {
            originalPrice = item.getPrice();
            price = item.getVipPrice();
        } else {
            originalPrice = item.getOriginalPrice();
            price = item.getPrice();
        }

        // Items whose user range is "ready_vip" get the member badge: 会员 in light text, a VIP
        // background, and the difference prefixed with 省.
        if (TextUtils.equals(item.getUserRange(), "ready_vip")) {
            couponFontTv.setTextColor(mContext.getResources().getColor(R.color.color_ffebc3));
            couponFontTv.setText("会员");
            discountMoneyTv.setTextColor(mContext.getResources().getColor(R.color.comm_black));
            discountMoneyTv.setBackground(mContext.getResources().getDrawable(R.drawable.vip_discount_bg_shape));
            discountMoneyTv.setText(String.format("省%s", FormatUtils.formatYenPlain(originalPrice - price)));
        } else {
            // All other user ranges get the white-on-red coupon badge, which shows 券 and the bare
            // difference.
            couponFontTv.setTextColor(mContext.getResources().getColor(R.color.color_white));
            couponFontTv.setText("券");
            discountMoneyTv.setTextColor(mContext.getResources().getColor(R.color.color_white));
            discountMoneyTv.setBackground(mContext.getResources().getDrawable(R.drawable.coupon_red_bg_shape));
            discountMoneyTv.setText(FormatUtils.formatYenPlain(originalPrice - price));
        }


        //activity label------------------------------
        if (TextUtils.isEmpty(item.getTagName()) && TextUtils.isEmpty(item.getSecTagName())) {
            // The tag row shows when either the tag name or the secondary tag name is non-empty.
            helper.setGone(R.id.activity_tag_ll, false);
        } else {
            helper.setGone(R.id.activity_tag_ll, true);

            if (!TextUtils.isEmpty(item.getTagName())) {
                // The load depends on tagName being non-empty, while the URL comes from priceImg.
                ImageLoaderHolder.ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.activity_tag_iv), item.getPriceImg());
            }
            if (!TextUtils.isEmpty(item.getSecTagName())) {
                helper.setGone(R.id.full_reduction_tv, true);
                helper.setText(R.id.full_reduction_tv, item.getSecTagName());
            } else {
                helper.setGone(R.id.full_reduction_tv, false);
            }
        }

        //商品名称---------------------------------------------------
        if (!TextUtils.isEmpty(item.getMerchandiseName())) {
            helper.setText(R.id.recommend_goods_name_tv, item.getMerchandiseName());
        } else {
            helper.setText(R.id.recommend_goods_name_tv, item.getName());
        }

        // Merchandise-named items show the logo, and their name is re-set through
        // setEllipsizedText with 35. All other items hide the logo.
        if (!TextUtils.isEmpty(item.getMerchandiseName())) {
            helper.setGone(R.id.mer_logo_iv, true);
            TextViewUtils.setEllipsizedText(mContext, textView, item.getMerchandiseName(), 35);
        } else {
            helper.setGone(R.id.mer_logo_iv, false);
        }

        //商品销售价格---------------------------------------------------
        TextView discountPriceTv = helper.getView(R.id.discount_price_tv);
        // The style reset runs before the final setText on this same view at the end of convert.
        TextViewUtils.resetTextStyle(mContext,discountPriceTv);
        //已售---------------------------------------------------
        helper.setText(R.id.sale_out_num_tv, String.format("已售%s件", item.getSales()));
        //市场参考价格---------------------------------------------------
        helper.setText(R.id.tao_bao_price_tv, String.format("%s%s","市场参考价", FormatUtils.formatYenFromCentsPlain(item.getPrice())));
        //分享奖励金额---------------------------------------------------
        helper.setText(R.id.share_get_price_tv, String.format("分享奖%s", FormatUtils.formatYenPlain(item.getEstimateRebate())));
        //商品销售价格---------------------------------------------------
        helper.setText(R.id.discount_price_tv, String.format("%s%s", "¥", FormatUtils.formatCentsValue(item.getVipPrice())));


    }


}
