/*
 * Binds goods rows in the single item_goods_list layout and shows each data object, cast to
 * String, as the title. The original-price label is drawn with strike-through.
 */
package com.tellenix.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellenix.app.R;
import com.tellenix.app.base.BaseListAdapter;

public class GoodsListAdapter extends BaseListAdapter {

    /**
     * These fields hold the views of the row bound most recently. Each bindView call reassigns
     * them.
     */
    TextView titleView, priceView, originalPriceView;

    ImageView goodsPic;

    public GoodsListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_goods_list;
    }

    @Override
    public void bindView(int position, int viewType, Object data, ViewHolder holder, boolean isLastVisibleItemPosition) {
        goodsPic = (ImageView) holder.findViewById(R.id.iv_goods_pic);
        titleView = (TextView) holder.findViewById(R.id.tv_goods_tittle);
        priceView = (TextView) holder.findViewById(R.id.tv_goods_price);
        originalPriceView = (TextView) holder.findViewById(R.id.tv_original_price);
        // Reapplied on every bind because rows are recycled.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The data must be a String. Any other type throws ClassCastException.
        titleView.setText((String) data);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

}
