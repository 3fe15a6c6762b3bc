/*
 * Shows red-packet goods rows: the first image from the item's image JSON, the name and the parsed
 * red-packet price.
 */
package com.tellenix.app.adapter.rights;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.bean.red.RedPackageListBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.JsonUtils;

import java.util.List;

public class RedWalletGoodsAdapter extends BaseQuickAdapter<RedPackageListBean,BaseViewHolder> {
    public RedWalletGoodsAdapter() {
        super(R.layout.red_wallet_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPackageListBean item) {
        ImageView goodsRiv=helper.getView(R.id.red_goods_riv);
        // The image JSON is parsed into beans and only the first URL is used. An empty result
        // clears the image, so a recycled row shows no stale picture.
        List<VipEquityBean> vipEquityBeans = JsonUtils.parseList(item.getImgJson(), VipEquityBean.class);
        if(!CheckUtils.isEmpty(vipEquityBeans)){
            ImageLoader.loadImage(mContext,goodsRiv,vipEquityBeans.get(0).getUrl(),null,8);
        }else{
            goodsRiv.setImageDrawable(null);
        }
        helper.setText(R.id.red_goods_name_tv,item.getName());
        // Double.parseDouble throws NumberFormatException on non-numeric text and
        // NullPointerException on null.
        helper.setText(R.id.red_goods_price_tv, FormatUtils.formatPlainPrice(Double.parseDouble(item.getRedPacketPrice())));
    }

}
