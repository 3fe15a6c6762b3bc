/*
 * Binds flash-sale goods rows whose labels and button state depend on a sale status string and a
 * next-day flag, both fixed at construction, plus each item's stock and prices. Each bind shows
 * the activity price, name and subtitle, and a discount line computed from two prices. It also
 * shows status-specific stock or end-tip text, the first image from the item's image JSON, and a
 * sold-out state when stock is zero. Because the status belongs to the adapter, one adapter serves
 * one sale session.
 */
package com.tellenix.app.adapter.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.bean.home.SecondKillGoodsItemBean;
import com.tellenix.app.enums.SecondKillStatus;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ImageLoader;

import java.util.List;

public class LimitKillGoodsAdapter extends BaseQuickAdapter<SecondKillGoodsItemBean, BaseViewHolder> {
    /**
     * Compared against SecondKillStatus values. Starting, end and ToStart each drive different
     * texts; any other value shows the end-tip view without setting its text.
     */
    private String secondKillStatus;
    private boolean isNextDay = false;

    public LimitKillGoodsAdapter(String secondKillStatus, boolean isNextDay) {
        super(R.layout.limit_kill_goods_item_layout);
        this.secondKillStatus = secondKillStatus;
        this.isNextDay = isNextDay;
    }

    @Override
    protected void convert(BaseViewHolder holder, SecondKillGoodsItemBean secondKillGoodsItemBean) {
        TextView buyTv = holder.getView(R.id.now_buy_tv);
        TextView originalPriceTv = holder.getView(R.id.limit_kill_goods_original_price_tv);
        ImageView saleOutIv = holder.getView(R.id.sale_out_iv);
        TextView reducePriceTv = holder.getView(R.id.reduce_price_tv);
        TextView endTv = holder.getView(R.id.activity_end_tip_tv);
        TextView saleOutTv = holder.getView(R.id.limit_kill_sale_out_tv);
        LinearLayout limitBuyLl = holder.getView(R.id.limit_buy_ll);

        holder.setText(R.id.limit_kill_goods_price_tv, TextViewUtils.priceText(mContext, FormatUtils.formatYenPlain(secondKillGoodsItemBean.getActivityPrice()), 12.0F));
        holder.setText(R.id.limit_kill_goods_name_tv, secondKillGoodsItemBean.getName());
        holder.setText(R.id.limit_kill_goods_sub_title_tv, secondKillGoodsItemBean.getSubName());

        List<VipEquityBean> parseList = JsonUtils.parseList(secondKillGoodsItemBean.getImgJson(), VipEquityBean.class);

        // Items in the ready_vip user range show the VIP saving, price minus vipPrice, with a VIP
        // icon. All others show originalPrice minus activityPrice with a drop icon; for example,
        // originalPrice 100 and activityPrice 80 give 20, formatted by formatYenPlain.
        if (TextUtils.equals(secondKillGoodsItemBean.getUserRange(), "ready_vip")) {
            TextViewUtils.setLeftIcon(mContext, reducePriceTv, R.mipmap.vip_discount_icon);
            reducePriceTv.setText(String.format("会员抵扣 %s", FormatUtils.formatYenPlain(secondKillGoodsItemBean.getPrice() - secondKillGoodsItemBean.getVipPrice())));
        } else {
            TextViewUtils.setLeftIcon(mContext, reducePriceTv, R.mipmap.discount_down_icon);
            reducePriceTv.setText(String.format("直降 %s", FormatUtils.formatYenPlain(secondKillGoodsItemBean.getOriginalPrice() - secondKillGoodsItemBean.getActivityPrice())));
        }

        // While the sale is running, the remaining stock replaces the end tip. Otherwise the stock
        // line is hidden and the tip shows the ended text, or for ToStart a next-day or
        // starting-soon text chosen by isNextDay.
        if (TextUtils.equals(secondKillStatus, SecondKillStatus.Starting.getValue())) {
            saleOutTv.setVisibility(View.VISIBLE);
            saleOutTv.setText(String.format("剩余%d件", secondKillGoodsItemBean.getStock()));
            endTv.setVisibility(View.GONE);
        } else {
            saleOutTv.setVisibility(View.GONE);
            endTv.setVisibility(View.VISIBLE);
            if (TextUtils.equals(secondKillStatus, SecondKillStatus.end.getValue())) {
                endTv.setText("已结束，下次早点哦");
            } else if (TextUtils.equals(secondKillStatus, SecondKillStatus.ToStart.getValue())) {
                if (isNextDay) {
                    endTv.setText("明日预告");
                } else {
                    endTv.setText("即将开始");
                }
            }
        }


        // Only the first image entry is used. A URL ending in f goes through loadGif, one ending
        // in g through loadGoodsImage, and any other ending loads nothing.
        if (!CheckUtils.isEmpty(parseList)) {
            VipEquityBean vipEquityBean = parseList.get(0);
            if (vipEquityBean.getUrl().endsWith("f")) {
                ImageLoader.loadGif(mContext, (ImageView) holder.getView(R.id.limit_kill_goods_img_iv), vipEquityBean.getUrl());
            } else if (vipEquityBean.getUrl().endsWith("g")) {
                ImageLoader.loadGoodsImage(mContext, (ImageView) holder.getView(R.id.limit_kill_goods_img_iv), vipEquityBean.getUrl());
            }

        }
        // Zero stock overrides the status: the sold-out icon and overlay show, the button is
        // disabled and relabelled, and the row background drops to alpha 50 of 255. mutate gives
        // this view its own drawable state, so the alpha change does not reach other views that
        // share the same background.
        if (secondKillGoodsItemBean.getStock() == 0) {
            saleOutIv.setVisibility(View.VISIBLE);
            buyTv.setEnabled(false);
            buyTv.setText("已抢光");
            holder.setGone(R.id.sale_out_view, true);
            limitBuyLl.getBackground().mutate().setAlpha(50);
        } else {
            saleOutIv.setVisibility(View.GONE);
            buyTv.setEnabled(true);
            holder.setGone(R.id.sale_out_view, false);
            limitBuyLl.getBackground().mutate().setAlpha(255);
            if (TextUtils.equals(secondKillStatus, SecondKillStatus.Starting.getValue())) {
                buyTv.setText("立即抢购");
            } else if (TextUtils.equals(secondKillStatus, SecondKillStatus.end.getValue())) {
                buyTv.setText("去购买");
            }
        }

    }
}
