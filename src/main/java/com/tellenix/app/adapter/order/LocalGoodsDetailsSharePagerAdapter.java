/*
 * Supplies poster pages for a share banner, each showing one of the goods' poster images with the
 * same QR bitmap. When a page's image finishes loading, its view is recorded by position, so
 * getViewHashMap returns views whose picture is in place. The position tag on each view lets a
 * late image load see that the view has been rebound since, and skip.
 */
package com.tellenix.app.adapter.order;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tellenix.app.R;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.order.GoodsDetailsBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.HashMap;
import java.util.Map;

public class LocalGoodsDetailsSharePagerAdapter extends BannerAdapter<CommonBean, LocalGoodsDetailsSharePagerAdapter.PosterViewHolder> {
    /**
     * Maps a page position to the view showing that page's loaded image; an entry is dropped when
     * its view is rebound.
     */
    private Map<Integer, View> viewHashMap = new HashMap<>();
    /**
     * The QR bitmap is shared and set on every page.
     */
    private Bitmap bitmap;

    public LocalGoodsDetailsSharePagerAdapter(Context context, GoodsDetailsBean goodsDetailsBean, Bitmap bitmap) {
        super(goodsDetailsBean.getPosterImages());
        this.bitmap = bitmap;
    }

    /**
     * Returns null until the image for that position has loaded, once its view shows another page,
     * and for any position never bound.
     */
    public View getViewHashMap(int index) {
        return viewHashMap.get(index);
    }

    @Override
    public PosterViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new PosterViewHolder(BannerUtils.getView(parent, R.layout.local_goods_details_share_poster_layout));
    }

    @Override
    public void onBindView(PosterViewHolder holder, CommonBean data, final int position, int size) {
        holder.qrCodeImg.setImageBitmap(bitmap);
        String url = data.getUrl();
        // A URL not containing "http" is treated as relative and prefixed with the asset host.
        if (!url.contains("http")) {
            url = "https://assets.example/" + url;
        }
        // Cleared so a reused view does not show the previous page's picture while the new one
        // loads.
        holder.goodsImg.setImageDrawable(null);
        holder.itemView.setTag(position);
        // Drops the entry still pointing at this view, since it is about to show a different page.
        viewHashMap.values().remove(holder.itemView);
        Glide.with(holder.itemView.getContext())
                .load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // A holder bound to another page since this load started keeps that page's image.
                if (!Integer.valueOf(position).equals(holder.itemView.getTag())) {
                    return;
                }
                holder.goodsImg.setImageDrawable(resource);
                viewHashMap.put(position, holder.itemView);
            }
        });
    }

    class PosterViewHolder extends RecyclerView.ViewHolder {
        private final ImageView goodsImg;
        private final ImageView qrCodeImg;

        public PosterViewHolder(View view) {
            super(view);
            this.goodsImg = view.findViewById(R.id.local_goods_img_iv);
            this.qrCodeImg = view.findViewById(R.id.local_goods_two_code_img_iv);
        }
    }
}
