/*
 * Banner adapter that builds one share-poster page per merchandise image. Each page shows the
 * sharer's avatar and name, the goods name and price, a supplied bitmap and the poster image. The
 * poster loads asynchronously through Glide. Only when it arrives is the page view stored in
 * viewHashMap under its position, and getViewHashMap lets a caller read back a page whose poster
 * is ready. Tagging the background view with its position keeps that map from holding views that
 * the banner has rebound to another page.
 */
package com.tellenix.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tellenix.app.R;
import com.tellenix.app.bean.MerchandiseImgListBean;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.viewHolder.GoodsDetailsPostShareHolder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailsSharePagerAdapter extends BannerAdapter<MerchandiseImgListBean, GoodsDetailsPostShareHolder> {
    private Context mContext;

    List<MerchandiseImgListBean> posterList;

    private Bitmap twoBitmap;

    private String url;

    private String mobile;

    private String nickName;

    private String goodsName;

    private double price;

    private String content;

    private Bitmap bitmap;

    private Bitmap posterBitmap;

    private Map<Integer, View> viewHashMap = new HashMap<>();

    public GoodsDetailsSharePagerAdapter(Context context, List<MerchandiseImgListBean> datas, Bitmap twoBitmap, String url, String mobile, String nickName, String goodsName, double price) {
        super(datas);

        this.mContext = context;
        this.twoBitmap = twoBitmap;
        this.posterList = datas;
        this.url = url;
        this.mobile = mobile;
        this.nickName = nickName;
        this.goodsName = goodsName;
        this.price = price;

    }

    /**
     * Returns null for a position whose poster has not loaded yet, or whose view has since been
     * rebound to another page.
     */
    public View getViewHashMap(int position) {
        return viewHashMap.get(position);
    }

    @Override
    public GoodsDetailsPostShareHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new GoodsDetailsPostShareHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_details_share_poster_layout, parent, false));
    }

    @Override
    public void onBindView(GoodsDetailsPostShareHolder holder, MerchandiseImgListBean data, int position, int size) {

        holder.tvName.setText(nickName);
        holder.goodsNameTv.setText(goodsName);
        holder.goodsPriceTv.setText(TextViewUtils.formatPrice(FormatUtils.formatPlainPrice(price)));
        String postUrl = "";

        // Image paths without an http prefix are resolved against the media host.
        if (data.getUrl().startsWith("http")) {
            postUrl = data.getUrl();
        } else {
            postUrl = "https://media.example/" + data.getUrl();
        }

        // The avatar url and the bitmap are the same on every page; only the poster background
        // changes with the position.
        Glide.with(mContext)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(holder.ivHead);
        holder.ewm.setImageBitmap(twoBitmap);
        holder.bg.setTag(position);
        // A reused view may still be stored under its old position. Removing it first keeps the
        // map from returning a view that now shows another page's poster.
        viewHashMap.values().remove(holder.itemView);
        Glide.with(mContext).load(postUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // If the view was rebound while the load was in flight, its tag holds the new
                // position, and this stale result is dropped.
                if (!Integer.valueOf(position).equals(holder.bg.getTag())) {
                    return;
                }
                holder.bg.setImageDrawable(resource);
                // the page view is kept only once its poster image has loaded
                viewHashMap.put(position, holder.itemView);
            }
        });
    }

}
