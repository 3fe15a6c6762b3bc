/*
 * Renders recharge options in a BaseQuickAdapter list. Each row shows the option name, an optional
 * activity tag, the pay price, and the recharge price inside fixed surrounding text. Both prices
 * go through PriceUtil.parse and then PriceUtil.format.
 */
package com.tellenix.app.adapter.shop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.RechargeListBean;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.TextViewUtils;

public class RechargeMoneyAdapter extends BaseQuickAdapter<RechargeListBean.DataBean, BaseViewHolder> {

  @BindView(R.id.tv_normal_price)
  TextView tvNormalPrice;
  @BindView(R.id.rl_bg)
  LinearLayout rlBg;
  private Context mContext;

  public RechargeMoneyAdapter(Context context) {
    super(R.layout.item_recharge_money);
    mContext = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, RechargeListBean.DataBean item) {
    // setGone with true shows the tag and with false removes it from the layout, so rows without a
    // label leave no space for it.
    if (!TextUtils.isEmpty(item.getActivityLabel())) {
      helper.setText(R.id.tv_percent, item.getActivityLabel());
      helper.setGone(R.id.tv_percent, true);
    } else {
      helper.setGone(R.id.tv_percent, false);
    }
    helper.setText(R.id.tv_card_type, item.getName());
    helper.setText(R.id.tv_price, PriceUtil.format(PriceUtil.parse(item.getPayPrice())));
    helper.setText(R.id.tv_normal_price, "官方价" + PriceUtil.format(PriceUtil.parse(item.getRechargePrice())) + "元");
    // The style is applied on each bind, so recycled rows keep it.
    TextViewUtils.applyStyle(mContext, (TextView) helper.getView(R.id.tv_price));
  }

}
