/*
 * Fills one commission order card per bean with type, status, goods name, buyer nickname,
 * estimated profit, creation time, order number and paid amount. It also shows the goods image
 * when there is one and always loads the user avatar.
 */
package com.tellenix.app.adapter.mine;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.mine.CommissionDetailsItemBean;
import com.tellenix.app.enums.DateFormatEnum;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder;

public class CommissionDetailsListAdapter extends BaseQuickAdapter<CommissionDetailsItemBean, BaseViewHolder> {

    public CommissionDetailsListAdapter() {
        super(R.layout.commission_cps_order_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommissionDetailsItemBean bean) {
        baseViewHolder.setText(R.id.order_type_tv, bean.getTypeStr());
        baseViewHolder.setText(R.id.order_status_tv, bean.getStatusStr());
        baseViewHolder.setText(R.id.order_goods_name_tv, bean.getGoodsName());
        baseViewHolder.setText(R.id.order_user_name_tv, bean.getNickName());
        // The cast to long drops any fraction before FormatUtils formats the amount.
        baseViewHolder.setText(R.id.maybe_get_money_tv, FormatUtils.formatMoney((long) bean.getEstimateProfit()));
        // createTime is a numeric string. A null or non-numeric value makes Long.parseLong throw
        // and aborts this bind.
        baseViewHolder.setText(R.id.order_create_time_tv, DateUtil.formatDate(DateFormatEnum.YYYYMMDDHHMMSS.getValue(), Long.parseLong(bean.getCreateTime())));
        baseViewHolder.setText(R.id.order_num_tv, String.format("订单编号：%s", bean.getOrderNumber()));
        baseViewHolder.setText(R.id.order_pay_money_tv, String.format("付款金额：%s", FormatUtils.formatMoney((long) bean.getPayAmount())));
        // An empty or null goods image URL hides the goods picture. Any other value shows it and
        // loads the URL.
        if (!TextUtils.isEmpty(bean.getGoodsImage())) {
            baseViewHolder.setGone(R.id.order_goods_iv, true);
            ImageLoaderHolder.ImageLoader.loadImage(mContext, baseViewHolder.getView(R.id.order_goods_iv), bean.getGoodsImage());
        } else {
            baseViewHolder.setGone(R.id.order_goods_iv, false);
        }
        ImageLoaderHolder.ImageLoader.loadImage(mContext, baseViewHolder.getView(R.id.user_icon_civ), bean.getHeadImg());

    }
}
