/*
 * Renders each goods entry of a parent row as a price label inside FirstAdapter's horizontal list.
 */
package com.tellenix.app.adapter.shop;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.NinePointNineBean;
import com.tellenix.app.util.TextViewUtils;

import java.util.List;

public class FirstGoodsAdapter extends BaseQuickAdapter<NinePointNineBean.ParentBean.GoodsBean, BaseViewHolder> {

    private Context context;

    public FirstGoodsAdapter(Context context, List<NinePointNineBean.ParentBean.GoodsBean> allData) {

        super(R.layout.item_first_child_goods, allData);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, NinePointNineBean.ParentBean.GoodsBean item) {
        // The price becomes text through String.valueOf with the yuan sign in front.
        // TextViewUtils.applyPriceStyle then runs on the same view, so the style acts on text that
        // is already set.
        holder.setText(R.id.tv_vip_price, "¥"+String.valueOf(item.getPrice()));
        TextViewUtils.applyPriceStyle(context, holder.getView(R.id.tv_vip_price));
    }
}
