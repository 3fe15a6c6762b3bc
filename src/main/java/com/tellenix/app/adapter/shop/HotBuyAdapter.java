/*
 * Lists hot-buy items by showing only each Bean's goods name in the item_hot_buy layout; no other
 * field of the Bean is bound.
 */
package com.tellenix.app.adapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.Bean;

import java.util.List;

public class HotBuyAdapter extends BaseQuickAdapter<Bean, BaseViewHolder> {
    public HotBuyAdapter(List<Bean> data) {
        super(R.layout.item_hot_buy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bean item) {
        helper.setText(R.id.tv_item_goods_name, item.getGoodsName());
    }
}
