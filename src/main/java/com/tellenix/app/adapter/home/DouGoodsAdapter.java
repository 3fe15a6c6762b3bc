/*
 * Shows recommended goods in rows whose image heights come from each item's imageProportion. When
 * isFromHome is set, position 0 uses a separate template layout that only loads one image. Every
 * other row shows the title, the monthly sales, a main image and an overlay image whose URL is
 * taken from tagName. getItemViewType picks the type from the position, and getItemLayoutId maps
 * that type to a layout. bindData recomputes the type from the position to decide what to fill.
 */
package com.tellenix.app.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tellenix.app.R;
import com.tellenix.app.base.BaseRecyclerAdapter;
import com.tellenix.app.base.RecyclerViewHolder;
import com.tellenix.app.bean.home.DouGoodsRecommendItemBean;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.ScreenUtil;
import com.tellenix.app.util.ImageLoaderHolder;

import java.util.List;

public class DouGoodsAdapter extends BaseRecyclerAdapter<DouGoodsRecommendItemBean> {
    /**
     * View-type codes returned by getItemViewType, compared only for equality.
     */
    private static final int DOU_WU_LAYOUT = 34345;
    private static final int FROM_HOME_DEF_LAYOUT = 212345;
    private List<DouGoodsRecommendItemBean> douGoodsRecommendItemBeans;
    private boolean isFromHome;

    public DouGoodsAdapter(Context context, List<DouGoodsRecommendItemBean> douGoodsRecommendItemBeans, boolean isFromHome) {
        super(context, douGoodsRecommendItemBeans);
        this.douGoodsRecommendItemBeans = douGoodsRecommendItemBeans;
        this.isFromHome = isFromHome;
    }

    @Override
    public int getItemViewType(int i) {
        if (i == 0 && isFromHome) {
            return FROM_HOME_DEF_LAYOUT;
        } else {
            return DOU_WU_LAYOUT;
        }
    }

    @Override
    public int getItemLayoutId(int width) {
        // The argument is treated as a view type, and anything other than the home template code
        // gets the regular item layout.
        if (width == FROM_HOME_DEF_LAYOUT && isFromHome) {
            return R.layout.dou_goods_recommend_tem_item_layout;
        }
        return R.layout.dou_goods_recommend_item_layout;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, DouGoodsRecommendItemBean douGoodsRecommendItemBean) {
        if (getItemViewType(position) == FROM_HOME_DEF_LAYOUT) {
            ImageLoaderHolder.loadAvatar(mContext, holder.getImageView(R.id.dou_goods_recommend_tem_img), douGoodsRecommendItemBean.getImageUrl());
        } else {
            ImageView dou_goods_recommend_img = holder.getImageView(R.id.dou_goods_recommend_img);
            ImageView dou_goods_recommend_img_shade = holder.getImageView(R.id.dou_goods_recommend_img_shade);
            holder.setText(R.id.dou_goods_name_tv, douGoodsRecommendItemBean.getTitle());
            holder.setText(R.id.dou_goods_num_tv, String.format("月售%d", douGoodsRecommendItemBean.getSales()));
            initImageView(douGoodsRecommendItemBean, dou_goods_recommend_img);
            // Cleared before loading so a recycled row never keeps the previous item's picture,
            // including when the URL is empty or matches neither suffix.
            dou_goods_recommend_img.setImageDrawable(null);
            if (!TextUtils.isEmpty(douGoodsRecommendItemBean.getImageUrl())) {
                // The loader is chosen by the URL's last character. An ending in f, such as .gif,
                // loads unrounded. An ending in g, such as .png or .jpg, loads with 8 dp rounded
                // corners. Any other ending leaves the view blank.
                if (douGoodsRecommendItemBean.getImageUrl().endsWith("f")) {
                    ImageLoaderHolder.loadImageDefault(mContext, dou_goods_recommend_img, douGoodsRecommendItemBean.getImageUrl());
                } else if (douGoodsRecommendItemBean.getImageUrl().endsWith("g")) {
                    ImageLoaderHolder.loadRoundedImage(mContext, dou_goods_recommend_img, douGoodsRecommendItemBean.getImageUrl(), null, DensityUtils.dpToPx(mContext, 8), 200);
                }
            }
            dou_goods_recommend_img_shade.setImageDrawable(null);
            // tagName holds an image URL for the overlay, which is sized and loaded with the same
            // suffix rule only when tagName is present.
            if (!TextUtils.isEmpty(douGoodsRecommendItemBean.getTagName())) {
                initImageView(douGoodsRecommendItemBean, dou_goods_recommend_img_shade);
                if (douGoodsRecommendItemBean.getTagName().endsWith("f")) {
                    ImageLoaderHolder.loadImageDefault(mContext, dou_goods_recommend_img_shade, douGoodsRecommendItemBean.getTagName());
                } else if (douGoodsRecommendItemBean.getTagName().endsWith("g")) {
                    ImageLoaderHolder.loadRoundedImage(mContext, dou_goods_recommend_img_shade, douGoodsRecommendItemBean.getTagName(), null, DensityUtils.dpToPx(mContext, 8), 200);

                }
            }
        }
    }

    /**
     * 令图片图片的大小达标，恢复原图大小
     */
    private void initImageView(DouGoodsRecommendItemBean goodsRecommendItemBean, ImageView dou_goods_recommend_img) {
        // Sets the view height from imageProportion, given as "w:h", with height = (screen width /
        // 2 − 15 dp) × w / h in integer arithmetic. Example: a 1080 px screen where 15 dp is 45 px
        // gives (540 − 45) × 3 / 4 = 371 px for "3:4". A string without a colon, with non-integer
        // parts or with a zero second part throws. An empty proportion leaves the current height
        // untouched.
        ViewGroup.LayoutParams layoutParams = null;
        if (!TextUtils.isEmpty(goodsRecommendItemBean.getImageProportion())) {
            layoutParams = dou_goods_recommend_img.getLayoutParams();
            String width = goodsRecommendItemBean.getImageProportion().substring(0, goodsRecommendItemBean.getImageProportion().indexOf(":"));
            String height = goodsRecommendItemBean.getImageProportion().substring(goodsRecommendItemBean.getImageProportion().indexOf(":") + 1, goodsRecommendItemBean.getImageProportion().length());
            int itemHeight = (ScreenUtil.getScreenWidth(mContext) / 2 - DensityUtils.dpToPx(mContext, 15)) * Integer.parseInt(width) / Integer.parseInt(height);
            layoutParams.height = itemHeight;
            dou_goods_recommend_img.setLayoutParams(layoutParams);
        }
    }
}
