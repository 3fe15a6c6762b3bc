/*
 * Supplies banner pages for available coupon orders. Each page shows the store name in two places,
 * an expiry line, the coupon code as text and as a QR image, the distance, the address and the
 * brand logo. The holder looks its views up once, so binding only sets values.
 */
package com.tellenix.app.adapter.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.bean.order.LocalAvailableOrderItemBean;
import com.tellenix.app.enums.DateFormatEnum;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class OrderTopInfoBannerAdapter extends BannerAdapter<LocalAvailableOrderItemBean, OrderTopInfoBannerAdapter.ShopInfoViewHolder> {
    /**
     * Used only for image loading. The holder's own context is not used for it.
     */
    private Context context;
    public OrderTopInfoBannerAdapter(Context context, List<LocalAvailableOrderItemBean> data) {
        super(data);
        this.context = context;
    }

    @Override
    public ShopInfoViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Pages are inflated through the banner library's helper, and every page uses the same
        // layout whatever the view type.
        View view = BannerUtils.getView(parent, R.layout.order_top_info_item_layout);
        return new ShopInfoViewHolder(view);
    }

    @Override
    public void onBindView(ShopInfoViewHolder shopInfoViewHolder, LocalAvailableOrderItemBean shopInfoBean, int position, int size) {
        shopInfoViewHolder.nearShopName.setText(shopInfoBean.getStoreName());
        // The end time is formatted with the YYMMDDHHMMSS pattern and prefixed with a "valid
        // until" label.
        shopInfoViewHolder.couponTime.setText(String.format("有效期至%s", DateUtil.formatDate(DateFormatEnum.YYMMDDHHMMSS.getValue(), shopInfoBean.getEndTime())));
        shopInfoViewHolder.qrCodeNum.setText(shopInfoBean.getCode());
        // The distance value is turned into display text by FormatUtils.formatDistance.
        shopInfoViewHolder.distance.setText(FormatUtils.formatDistance(shopInfoBean.getDistance()));
        shopInfoViewHolder.shopName.setText(shopInfoBean.getStoreName());
        shopInfoViewHolder.shopAddress.setText(shopInfoBean.getAddress());
        ImageLoader.loadImage(context,shopInfoViewHolder.shopLogo,shopInfoBean.getBrandLogoUrl());
        ImageLoader.loadImage(context,shopInfoViewHolder.qrCodeImage,shopInfoBean.getQrCodeUrl());
    }

    /**
     * Inner, not static, so it holds a reference to the adapter. Its fields are fixed at
     * construction and cover every view onBindView sets.
     */
    class ShopInfoViewHolder extends RecyclerView.ViewHolder {
        private final TextView nearShopName;
        private final TextView couponTime;
        private final TextView distance;
        private final TextView shopName;
        private final TextView shopAddress;
        private final ImageView shopLogo;
        private final ImageView qrCodeImage;
        private final TextView qrCodeNum;


        public ShopInfoViewHolder(View itemView) {
            super(itemView);
            shopLogo = itemView.findViewById(R.id.order_shop_logo_iv);
            shopName = itemView.findViewById(R.id.order_shop_name_tv);
            couponTime = itemView.findViewById(R.id.order_shop_coupon_time_tv);
            qrCodeImage = itemView.findViewById(R.id.shop_two_code_img_iv);
            qrCodeNum = itemView.findViewById(R.id.shop_two_code_num_tv);
            distance = itemView.findViewById(R.id.shop_distance_tv);
            nearShopName = itemView.findViewById(R.id.near_shop_name_tv);
            shopAddress = itemView.findViewById(R.id.order_shop_address_tv);
        }
    }
}
