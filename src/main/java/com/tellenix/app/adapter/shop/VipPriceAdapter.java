/*
 * Binds each Bean's getGoodsName value into the price view of a member-price row. The layout's
 * other views keep their inflated content.
 */
package com.tellenix.app.adapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.Bean;

import java.util.List;

/**
 * @Description:会员价
 */
public class VipPriceAdapter extends BaseQuickAdapter<Bean, BaseViewHolder> {
    public VipPriceAdapter(List<Bean> beans) {
        super(R.layout.item_vip_price, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bean item) {
        helper.setText(R.id.tv_item_goods_price,item.getGoodsName());
    }
}
