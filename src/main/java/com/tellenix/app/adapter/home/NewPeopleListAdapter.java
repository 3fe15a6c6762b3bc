/*
 * Binds extra-info entries into new-user goods rows showing the first image parsed from the
 * entry's image JSON, the merchandise name, and the VIP price formatted by formatPlainPrice.
 */
package com.tellenix.app.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.bean.home.ExtInfoBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.ImageLoader;

import java.util.List;

public class NewPeopleListAdapter extends BaseQuickAdapter<ExtInfoBean, BaseViewHolder> {

    public NewPeopleListAdapter() {
        super(R.layout.new_people_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExtInfoBean item) {
        // When the JSON parses to an empty list, no image is requested and the view keeps what it
        // showed before.
        List<VipEquityBean> parseList = JsonUtils.parseList(item.getImgJson(), VipEquityBean.class);
        if (!CheckUtils.isEmpty(parseList)){
            ImageLoader.loadGoodsImage(mContext, (ImageView)helper.getView(R.id.new_people_img_iv), parseList.get(0).getUrl());
        }
        helper.setText(R.id.new_people_goods_name_tv,item.getMerchandiseName());
        // The price shown is vipPrice.
        helper.setText(R.id.new_people_goods_price_tv, FormatUtils.formatPlainPrice(item.getVipPrice()));
    }
}
