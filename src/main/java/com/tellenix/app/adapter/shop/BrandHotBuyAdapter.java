/*
 * Binds brand goods to rows with a title and a price prefixed by the yuan sign and styled by
 * TextViewUtils.applyPriceStyle. The price is joined as-is, without number formatting. Taps on the
 * open-VIP button go to the adapter's child click listener.
 */
package com.tellenix.app.adapter.shop;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.EveryDayNewBean;
import com.tellenix.app.util.TextViewUtils;

import java.util.List;

public class BrandHotBuyAdapter extends BaseQuickAdapter<EveryDayNewBean.GoodsBean, BaseViewHolder> {

    private Context context;

    public BrandHotBuyAdapter(Context context,List<EveryDayNewBean.GoodsBean> data) {
        super(R.layout.item_brand_hot_buy,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EveryDayNewBean.GoodsBean item) {
        helper.setText(R.id.tv_tittle,item.getName());
        helper.setText(R.id.tv_vip_price,"¥"+item.getPrice());
        TextViewUtils.applyPriceStyle(context,helper.getView(R.id.tv_vip_price));
        helper.addOnClickListener(R.id.btn_open_vip);
    }
}
