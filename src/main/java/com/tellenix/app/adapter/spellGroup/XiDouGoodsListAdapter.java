/*
 * Binds XiDouAreaListItem goods into rows showing an image, name, reward multiple, bean amount,
 * completed group sales, team size and activity price. Price and cashback text come from
 * FormatUtils, while the other values go straight into format strings.
 */
package com.tellenix.app.adapter.spellGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.bean.spellGroup.XiDouAreaListItem;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;
import com.tellenix.app.util.JsonUtils;

import java.util.List;

public class XiDouGoodsListAdapter extends BaseQuickAdapter<XiDouAreaListItem, BaseViewHolder> {
    public XiDouGoodsListAdapter() {
        super(R.layout.xi_dou_goods_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, XiDouAreaListItem item) {
        // Only the first image in imgJson is shown. If the list is empty or unparsable, the view is
        // cleared.
        List<VipEquityBean> list1 = JsonUtils.parseList(item.getImgJson(), VipEquityBean.class);
        if (!CheckUtils.isEmpty(list1)) {
            ImageLoader.displayImage(mContext, helper.getView(R.id.xi_dou_goods_img_iv), list1.get(0).getUrl());
        } else {
            helper.setImageDrawable(R.id.xi_dou_goods_img_iv, null);
        }
        helper.setText(R.id.xi_dou_goods_name_iv, item.getMerchandiseName());
        // The proportion is inserted with %s, so it appears exactly as its string form gives it;
        // for example, 2 becomes "2倍奖励".
        helper.setText(R.id.reward_times_tv, String.format("%s倍奖励", item.getProportion()));
        helper.setText(R.id.high_get_money_tv, String.format("可得%s个喜豆", FormatUtils.formatCashback(item.getCashback())));
        // These %d formats need getSales and getNumber to return integer types, otherwise
        // String.format throws during binding. For example, 15 sales reads "已拼成15件" and a team of
        // 3 reads "3人拼".
        helper.setText(R.id.spell_group_num_tv, String.format("已拼成%d件", item.getSales()));
        helper.setText(R.id.spell_group_people_num_tv, String.format("%d人拼", item.getNumber()));
        helper.setText(R.id.xi_dou_goods_price_tv, FormatUtils.formatPrice(item.getActivityPrice()));
    }
}
