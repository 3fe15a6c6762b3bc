/*
 * Shows recharge options as cards, each with its recharge value and sale price, and marks at most
 * one enabled card as chosen. Cards whose recharge price exceeds the quota given at construction
 * are disabled and greyed out. The rest are styled by comparing their adapter position with
 * clickPos. Callers set clickPos and must then refresh the list for the change to show.
 */
package com.tellenix.app.adapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.RechargeInfoBean;
import com.tellenix.app.util.PriceUtil;

import java.util.List;

/**
 * @Description:节点加油
 */
public class RefuelAdapter extends BaseQuickAdapter<RechargeInfoBean.DataBean.AppRechargeQueryResListBean, BaseViewHolder> {
    /**
     * -1 means no card is chosen, since no adapter position equals -1.
     */
    private int clickPos = -1;
    /**
     * An upper limit in the same raw units as getRechargePrice. It is fixed for the adapter's
     * lifetime.
     */
    private long quota;

    public int getClickPos() {
        return clickPos;
    }

    public void setClickPos(int clickPos) {
        this.clickPos = clickPos;
    }

    public RefuelAdapter(List<RechargeInfoBean.DataBean.AppRechargeQueryResListBean> appRechargeQueryResListBeans, long quota) {
        super(R.layout.item_refule, appRechargeQueryResListBeans);
        this.quota=quota;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeInfoBean.DataBean.AppRechargeQueryResListBean item) {
        // String.valueOf prints the converted value in its default text form, not with the
        // two-decimal pattern used by other adapters here.
        helper.setText(R.id.tv_item_recharge_money,String.valueOf(PriceUtil.convertPrice(item.getRechargePrice())));
        helper.setText(R.id.tv_item_pay_money,"售价:"+String.valueOf(PriceUtil.convertPrice(item.getPayPrice())));

        // For example, with quota 5000, a card priced 10000 is disabled and never shows the chosen
        // style even if clickPos points at it. A card priced exactly 5000 stays enabled, because
        // the test is strictly less-than.
        if (quota<item.getRechargePrice()){
            helper.setEnabled(R.id.ll_recharge,false);
            helper.setTextColor(R.id.tv_item_recharge_money,mContext.getResources().getColor(R.color.color_999999));
            helper.setTextColor(R.id.tv_item_pay_money,mContext.getResources().getColor(R.color.color_999999));
            helper.setBackgroundRes(R.id.ll_recharge,R.drawable.shape_recharge_money_bg);
            helper.setGone(R.id.iv_sel_tag,false);
        }else {
            helper.setEnabled(R.id.ll_recharge,true);
            // getAdapterPosition counts any header views added to the base adapter, so clickPos
            // must be stored in the same terms.
            int position = helper.getAdapterPosition();
            if (position==getClickPos()){
                helper.setTextColor(R.id.tv_item_recharge_money,mContext.getResources().getColor(R.color.color_c83023));
                helper.setTextColor(R.id.tv_item_pay_money,mContext.getResources().getColor(R.color.color_c83023));
                helper.setBackgroundRes(R.id.ll_recharge,R.drawable.shape_recharge_monty_sel_bg);
                helper.setGone(R.id.iv_sel_tag,true);
            }else {
                helper.setTextColor(R.id.tv_item_recharge_money,mContext.getResources().getColor(R.color.color_333));
                helper.setTextColor(R.id.tv_item_pay_money,mContext.getResources().getColor(R.color.color_999999));
                helper.setBackgroundRes(R.id.ll_recharge,R.drawable.shape_recharge_money_bg);
                helper.setGone(R.id.iv_sel_tag,false);
            }
        }
    }
}
