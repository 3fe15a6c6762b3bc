/*
 * Holds the poster image, code image, avatar and text views of one share-poster item, so a
 * RecyclerView adapter can fill them without repeated lookups.
 */
package com.tellenix.app.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;

public class GoodsDetailsPostShareHolder extends RecyclerView.ViewHolder {
    public ImageView bg,ewm,ivHead;
    public TextView tvName,goodsPriceTv,goodsNameTv;
    public GoodsDetailsPostShareHolder(View itemView) {
        super(itemView);
        // Lookups run once per holder, and an id absent from itemView's layout leaves that field
        // null.
        bg= itemView.findViewById(R.id.bg);
        ewm= itemView.findViewById(R.id.ewm);
        ivHead= itemView.findViewById(R.id.iv_head);
        tvName= itemView.findViewById(R.id.tv_name);
        goodsPriceTv= itemView.findViewById(R.id.goods_price_tv);
        goodsNameTv= itemView.findViewById(R.id.goods_name_tv);
    }
}
