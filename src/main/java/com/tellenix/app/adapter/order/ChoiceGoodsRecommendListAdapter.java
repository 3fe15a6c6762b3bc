/*
 * Binds each goods item to a recommendation card: tag labels, a label badge, a tag image, a
 * price-type caption, a sold-out mark, title, logo, price, distance, store name, list price, sales
 * count and an optional video button. Each optional view is set shown or hidden on every bind, so
 * a recycled card reflects only the current item. The pay price drops to a fixed smaller size when
 * its text is long, and the view's original size, saved in a tag, restores it on later binds.
 * initExoPlayer builds a player for a PlayerView and starts playing a URL.
 */
package com.tellenix.app.adapter.order;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.tellenix.app.R;
import com.tellenix.app.activity.mine.CourseVideoDetailsActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.order.GoodsListItemBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;
import com.tellenix.app.util.TextViewUtils;

public class ChoiceGoodsRecommendListAdapter extends BaseQuickAdapter<GoodsListItemBean, BaseViewHolder> {
    /**
     * The video click casts this to BaseActivity, so the adapter must be created with a
     * BaseActivity or that click throws ClassCastException.
     */
    private Context mContext;
    private boolean playLocalVideo;

    public ChoiceGoodsRecommendListAdapter(Context context, boolean playLocalVideo) {
        super(R.layout.choice_goods_recommend_item_layout);
        this.mContext = context;
        this.playLocalVideo = playLocalVideo;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsListItemBean item) {
        TextView shopPayPriceTv = helper.getView(R.id.rush_purchase_tv);
        TextView payPriceTv = helper.getView(R.id.pay_price_tv);
        LabelsView labelsView = helper.getView(R.id.recommend_goods_characteristic_lv);
        if (!CheckUtils.isEmpty(item.getTagList())) {
            labelsView.setVisibility(View.VISIBLE);
            labelsView.setLabels(item.getTagList());
        } else {
            // INVISIBLE rather than GONE keeps the space the labels take in the layout.
            labelsView.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(item.getLabel())) {
            helper.setGone(R.id.recommend_goods_label_tv, true);
            helper.setText(R.id.recommend_goods_label_tv, item.getLabel());
        } else {
            helper.setGone(R.id.recommend_goods_label_tv, false);
        }

        if (TextUtils.isEmpty(item.getTagName())) {
            helper.setGone(R.id.tag_name_iv, false);
        } else {
            helper.setGone(R.id.tag_name_iv, true);
            ImageLoader.loadTagImage(mContext, (ImageView) helper.getView(R.id.tag_name_iv), item.getTagName());
        }
        if (!TextUtils.isEmpty(item.getPriceName())) {
            helper.setGone(R.id.local_discount_type_tv, true);
            helper.setText(R.id.local_discount_type_tv, item.getPriceName());
        } else {
            helper.setGone(R.id.local_discount_type_tv, false);
        }
        // The sold-out mark shows only when stock is exactly zero.
        helper.setGone(R.id.local_sales_out_tv, item.getStock() == 0);

        helper.setText(R.id.recommend_goods_name_tv, item.getTitle());
        ImageLoader.loadLogoImage(helper.itemView.getContext(), (ImageView) helper.getView(R.id.recommend_goods_img_iv), item.getLogoUrl());
        String payPrice = FormatUtils.formatYenPlain(item.getPrice());
        // The tag is written only on the first bind of this view, before any shrinking, so it
        // holds the layout's own text size in pixels for every later bind.
        if (payPriceTv.getTag(R.id.pay_price_tv) == null) {
            payPriceTv.setTag(R.id.pay_price_tv, payPriceTv.getTextSize());
        }
        // A 9-character payPrice such as "123456.78" switches to 14 sp; an 8-character one such as
        // "12345.67" restores the saved size, so a view shrunk by a long price grows back when
        // recycled.
        if (payPrice.length() > 8) {
            payPriceTv.setTextSize(14);
            payPriceTv.setText(TextViewUtils.buildPriceText(helper.itemView.getContext(), payPrice, 12, 12));
        } else {
            // The saved size came from getTextSize, which reports pixels, so it is restored with
            // COMPLEX_UNIT_PX rather than the sp unit used by the one-argument setTextSize above.
            payPriceTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) payPriceTv.getTag(R.id.pay_price_tv));
            helper.setText(R.id.pay_price_tv, TextViewUtils.buildPriceText(helper.itemView.getContext(), FormatUtils.formatYenPlain(item.getPrice()), 12, 12));
        }
        helper.setText(R.id.shop_distance_tv, FormatUtils.formatDistance(item.getDistance()));
        helper.setText(R.id.shop_address_tv, item.getStoreName());
        helper.setText(R.id.common_share_get_price_tv, String.format("门市价%s", FormatUtils.formatYenRounded(item.getOriginalPrice())));
        String sales = String.format("已售 %d", item.getSaleNum());
        // The bounds 0 and 2 pick out the two-character "已售" prefix for the R.color.color_999999
        // span.
        helper.setText(R.id.local_sales_num_tv, TextViewUtils.buildColorSpan(mContext, sales, 0, 2, R.color.color_999999));
        // The listener is set only when a video URL exists; rows without one hide the button
        // instead.
        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            helper.setGone(R.id.recommend_goods_play_video_iv, true);
            helper.getView(R.id.recommend_goods_play_video_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseVideoDetailsActivity.Companion.startAction((BaseActivity) mContext, item.getVideoUrl());
                }
            });
        } else {
            helper.setGone(R.id.recommend_goods_play_video_iv, false);
        }
    }

    private void initExoPlayer(PlayerView playerView, String videoUrl) {
        // Any URL without "http" anywhere in it is treated as a relative path and prefixed with
        // the asset host; an empty URL is left as it is.
        if (!TextUtils.isEmpty(videoUrl) && !videoUrl.contains("http")) {
            videoUrl = "https://assets.example/" + videoUrl;
        }
        // Each call creates a new player and attaches it to the given PlayerView.
        SimpleExoPlayer exoPlayer = new SimpleExoPlayer.Builder(mContext).build();
        playerView.setPlayer(exoPlayer);
        // 播放source
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(mContext,
                Util.getUserAgent(mContext, "appclient"));
        // The URL is loaded as a single progressive stream through a data source that sends the
        // "appclient" user agent.
        ProgressiveMediaSource progressiveMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(videoUrl));
        // 开始预加载播放视频
        exoPlayer.prepare(progressiveMediaSource);
        // Playback starts by itself once the player is ready, with no separate play call.
        exoPlayer.setPlayWhenReady(true);
    }

}
