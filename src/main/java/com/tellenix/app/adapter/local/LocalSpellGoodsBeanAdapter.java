/*
 * Binds a goods row priced either in xidou or in cash, choosing the branch from getXidouToPay. The
 * image URL comes from a JSON string parsed into VipEquityBean entries. The sales line's wording
 * and visibility depend on the sales count.
 */
package com.tellenix.app.adapter.local;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.bean.local.LocalSpellGoodsDouItemBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.TextViewUtils;

import java.util.List;

public class LocalSpellGoodsBeanAdapter extends BaseQuickAdapter<LocalSpellGoodsDouItemBean, BaseViewHolder> {
    public LocalSpellGoodsBeanAdapter() {
        super(R.layout.local_spell_goods_bean_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalSpellGoodsDouItemBean item) {
        // Only the first image in the JSON list is loaded. An empty string or an empty parsed list
        // leaves the image view empty.
        ((ImageView) helper.getView(R.id.recommend_goods_iv)).setImageDrawable(null);
        if (!TextUtils.isEmpty(item.getImgJson())){
            List<VipEquityBean> recordItemBeanList = JsonUtils.parseList(item.getImgJson(), VipEquityBean.class);
            if (!CheckUtils.isEmpty(recordItemBeanList)){
                ImageLoaderHolder.ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.recommend_goods_iv),recordItemBeanList.get(0).getUrl());
            }
        }
       TextView  discountPriceTv = helper.getView(R.id.discount_price_tv);
        helper.setText(R.id.local_best_goods_name_tv,item.getGoodsName());
        // A positive xidou amount selects the xidou form: the amount goes through
        // formatCentsPlain, the text shows an 已兑换 count and the view gets the xidou icon. Zero or
        // less falls back to the cash activity price and an 已售 count.
        if(item.getXidouToPay()>0){
            helper.setText(R.id.discount_price_tv,FormatUtils.formatCentsPlain(item.getXidouToPay()));
            helper.setText(R.id.common_share_get_price_tv,String.format("%d人已兑换",item.getSales()));
            TextViewUtils.setDrawableIcon(mContext,discountPriceTv,R.mipmap.xidou_icon);
        }else {
            helper.setText(R.id.discount_price_tv,FormatUtils.formatYenPlain(item.getActivityPrice()));
            helper.setText(R.id.common_share_get_price_tv,String.format("已售%d",item.getSales()));
            // The cash branch removes the compound drawables and the background, so a reused row
            // that last showed a xidou item loses its icon.
            discountPriceTv.setCompoundDrawables(null,null,null,null);
            discountPriceTv.setBackground(null);
        }
        // With zero sales, the sales line is hidden in either branch.
        helper.setGone(R.id.common_share_get_price_tv,item.getSales()>0);
    }
}
