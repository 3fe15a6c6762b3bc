/*
 * Fills each order row with the order number, status, goods image, paid amount, estimated
 * commission, and pay and settlement times. It also wires a copy button that puts the order number
 * on the clipboard. convert reads orderType to decide whether the commission row shows, so
 * setOrderType should run before rows bind, and rows already bound only follow a later change once
 * they are rebound.
 */
package com.tellenix.app.adapter.jingDong;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.JingDong.CPSOrderListItem;
import com.tellenix.app.enums.DateFormatEnum;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;
import com.tellenix.app.util.ToastUtil;

public class CPSOrderAdapter extends BaseQuickAdapter<CPSOrderListItem, BaseViewHolder> {
    /**
     * Only the exact value "/teamList" makes the commission row visible; null or any other value
     * hides it.
     */
    private String orderType;

    public void setOrderType(String orderType){
        this.orderType=orderType;
    }

    public CPSOrderAdapter() {
        super(R.layout.rebate_order_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CPSOrderListItem item) {
        TextView orderStatusTV=helper.getView(R.id.cps_order_status_tv);
        helper.setText(R.id.order_num_tv,String.format("订单编号：%s",item.getOrderSn()));
        orderStatusTV.setText(item.getStatusCn());
        ImageView goodsImgIV=helper.getView(R.id.cps_order_img_iv);
        ImageLoader.displayResizedRound(mContext, goodsImgIV,item.getAvatar(),null, DensityUtils.dp2px(mContext,80),DensityUtils.dp2px(mContext,80),DensityUtils.dp2px(mContext,4));
        helper.setText(R.id.cps_order_goods_name_tv,item.getTitle());
        helper.setText(R.id.cps_order_pay_money_tv, FormatUtils.formatYenPlain(item.getOrderAmount()));
        helper.setText(R.id.cps_order_get_money_tv,FormatUtils.formatYenPlain(item.getEstimateCommission()));
        // BaseQuickAdapter's setGone shows the view when its flag is true and sets it GONE
        // otherwise, so this row appears only for the team list.
        helper.setGone(R.id.cps_order_get_money_ll, TextUtils.equals(orderType,"/teamList")?true:false);
        // Pay time arrives as a numeric string. Empty or null clears the text, so a recycled row
        // never keeps another order's time. A non-numeric value makes parseLong throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(item.getPayTime())){
            long time= Long.parseLong(item.getPayTime());
            String format= DateUtil.format(DateFormatEnum.YYYYMMDDHHMMSS.getValue(),time);
            helper.setText(R.id.cps_order_pay_time_tv,String.format("%s支付",format));
        }else {
            helper.setText(R.id.cps_order_pay_time_tv,"");
        }
        if (!TextUtils.isEmpty(item.getSettlementTime())){
            long time= Long.parseLong(item.getSettlementTime());
            String format= DateUtil.format(DateFormatEnum.YYYYMMDDHHMMSS.getValue(),time);
            helper.setText(R.id.cps_order_get_time_tv,String.format("%s结算",format));
        }else {
            helper.setText(R.id.cps_order_get_time_tv,"");
        }
        // The listener is set again on every bind, so a recycled row copies the number of the
        // order it currently shows.
        helper.getView(R.id.copy_order_num_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCopyFont(item.getOrderSn());
            }
        });

    }
    /**
     * 复制
     */
    private void getCopyFont(String charSequence) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(charSequence);
        ToastUtil.show("订单编号已复制到粘贴板");
    }
}
