/*
 * Binds each goods item to a row with an image banner, label badge, name, price, share profit, a
 * sales or stock line and an optional countdown. The shown price depends on the activity type,
 * login state and the user's equity status. Clicking the banner opens GoodsDetailActivity, adding
 * activity and SKU ids when the item has an activity id. A CountdownTimer is kept as the countdown
 * view's tag so the next bind of that row can stop it before starting its own.
 */
package com.tellenix.app.adapter.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.CountdownTimer;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.view.banner.BannerLoader;
import com.tellenix.app.view.banner.NumIndicator;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class LocalBestGoodsListAdapter extends BaseQuickAdapter<GoodsListBean.DataBean.ListBean, BaseViewHolder> {
    public LocalBestGoodsListAdapter() {
        super(R.layout.local_best_goods_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsListBean.DataBean.ListBean item) {
        TextView downTimeTv=helper.getView(R.id.local_best_goods_down_time_tv);
        helper.setText(R.id.local_best_goods_price_tv, TextViewUtils.buildPriceTextOfSize(mContext, FormatUtils.formatPlainPrice(item.getPrice()), 15));
        Banner banner=helper.getView(R.id.local_best_goods_banner);
        // Hidden by default so a recycled row whose new item has no images stops showing the
        // previous banner.
        banner.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(item.getImgJson())) {
            List<VipEquityBean> list = JsonUtils.parseList(item.getImgJson(), VipEquityBean.class);
            if (!CheckUtils.isEmpty(list)) {
                banner.setVisibility(View.VISIBLE);
                BannerLoader.create().setupVipBanner(banner, list, false, 3000);
                banner.setIndicator(new NumIndicator(mContext))
                        .setIndicatorGravity(2);
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // A non-null activity id opens the detail page with activity and SKU ids;
                        // otherwise only the goods id is passed.
                        if (item.getActivityId() != null) {
                            // mContext is cast to BaseActivity, so the list must be hosted in one
                            // or a click throws ClassCastException.
                            GoodsDetailActivity.startAction((BaseActivity) mContext, item.getId(), item.getActivityId(), item.getSkuId(),"");
                        } else {
                            GoodsDetailActivity.startAction((BaseActivity) mContext, item.getId(),"");
                        }
                    }
                });

            }
        }

        if (!TextUtils.isEmpty(item.getLabel())) {
            helper.setGone(R.id.recommend_goods_label_tv,true);
            helper.setText(R.id.recommend_goods_label_tv, item.getLabel());
            // This indent adds 20 rather than 10: a two-character label gives 2 × 13 + 20 = 46.
            TextViewUtils.setIndentedText(mContext, (TextView) helper.getView(R.id.local_best_goods_name_tv), item.getName(), item.getLabel().length() * 13 + 20);
        } else {
            helper.setGone(R.id.recommend_goods_label_tv,false);
            helper.setText(R.id.local_best_goods_name_tv, item.getName());
        }

        // A positive activity price under any type other than "preferential" shows the original
        // price; otherwise logged-out users and logged-in users with an equity level above zero or
        // any equity also see the original price, and only logged-in users without equity see
        // item.getPrice(). For example, an item with activity price 0 viewed by a logged-in user
        // without equity shows its plain price.
        if (item.getActivityPrice()>0&&!TextUtils.equals(item.getActivityType(),"preferential")){ //限时优惠
            helper.setText(R.id.local_best_goods_price_tv, TextViewUtils.buildPriceTextOfSize(mContext, FormatUtils.formatYenPlain(item.getOriginalPrice()), 15));
        }else {
            if (!UserManager.getInstance().isLoggedIn(mContext)){ //未登录
                helper.setText(R.id.local_best_goods_price_tv, TextViewUtils.buildPriceTextOfSize(mContext, FormatUtils.formatYenPlain(item.getOriginalPrice()), 15));
            }else{ //已登录
                if (com.tellenix.app.util.StatusBarUtils.AppPrefs.Companion.getEquityLevel(mContext)>0||com.tellenix.app.util.StatusBarUtils.AppPrefs.Companion.hasEquity(mContext)) { //权益用户购买，没优惠
                    helper.setText(R.id.local_best_goods_price_tv, TextViewUtils.buildPriceTextOfSize(mContext, FormatUtils.formatYenPlain(item.getOriginalPrice()), 15));
                }else{
                    helper.setText(R.id.local_best_goods_price_tv, TextViewUtils.buildPriceTextOfSize(mContext, FormatUtils.formatPlainPrice(item.getPrice()), 15));
                }
            }
        }

        helper.setGone(R.id.local_best_goods_share_get_tv,item.getShareProfit()>0);
        helper.setText(R.id.local_best_goods_share_get_tv,FormatUtils.formatYenPlain(item.getShareProfit()));
        // Sales of 100 or more take precedence; otherwise stock under 100 is shown, and an item
        // with fewer than 100 sales and at least 100 in stock hides the line.
        if (item.getSales()>=100){
            helper.setGone(R.id.local_best_goods_stock_tv,true);
            helper.setText(R.id.local_best_goods_stock_tv,String.format("已售%d",item.getSales()));
        }else if (item.getStock()<100){
            helper.setGone(R.id.local_best_goods_stock_tv,true);
            helper.setText(R.id.local_best_goods_stock_tv,String.format("库存%d",item.getStock()));
        }else {
            helper.setGone(R.id.local_best_goods_stock_tv,false);
        }
        // The row's earlier timer, kept as the countdown view's tag, stops before the row shows
        // this item, so only this item's time reaches the view.
        if (downTimeTv.getTag() != null) ((CountdownTimer) downTimeTv.getTag()).stop();
        if (item.isShowTime()) {
            downTimeTv.setVisibility(View.VISIBLE);
            // Each tick posts its update through FormatUtils.runOnUiThread, and a tick with no
            // time left hides the view, since onFinish does nothing.
            CountdownTimer countdownTimer = new CountdownTimer() {
                @Override
                protected void onTick(long millisUntilFinished, Object tag) {
                    FormatUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (millisUntilFinished > 0) {
                                downTimeTv.setText(FormatUtils.formatDurationCn(millisUntilFinished));
                            } else {
                                downTimeTv.setVisibility(View.GONE);
                            }
                        }
                    });
                }

                @Override
                protected void onFinish(Object tag) {

                }
            };
            // The count is whole seconds left: an end time 90,500 ms after now gives 90,500 / 1000
            // = 90, the remainder dropped by integer division.
            countdownTimer.setCount(((item.getEndTime() - System.currentTimeMillis()) / 1000L));
            // Stored on the view so the next bind of this row can find and stop it.
            downTimeTv.setTag(countdownTimer);
            countdownTimer.start();
        }else {
            downTimeTv.setVisibility(View.GONE);
        }

    }
}
