/*
 * Binds each Bean's goods name into the name view of a flash-sale detail row. Nothing else in the
 * item layout is set here.
 */
package com.tellenix.app.adapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.Bean;

import java.util.List;

/**
 * @Description:抢购
 */
public class TimeBuyDetailAdapter extends BaseQuickAdapter<Bean, BaseViewHolder> {
    public TimeBuyDetailAdapter(List<Bean> beans) {
        super(R.layout.item_time_buy_detail, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bean item) {
        helper.setText(R.id.tv_item_goods_name,item.getGoodsName());
    }
}
