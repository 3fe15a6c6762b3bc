/*
 * Builds one shop section of the order confirmation list from a BuyGoodsDataBean. For the
 * section's goods, it fills a nested list via fillGoodsChildList, then adds up delivery fees, item
 * count, total price and member savings in one pass. It shows these alongside any reduction
 * activity found, by SKU id, in the map given to the constructor. A remark box writes its text
 * into every goods bean of the section, and the savings row leads to membership or to login.
 * Nothing is bound for a section with no goods.
 */
package com.tellenix.app.adapter.shop;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BuyGoodsDataBean;
import com.tellenix.app.bean.BuyGoodsDataListBean;
import com.tellenix.app.bean.shopCar.ActivityRuleResBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.view.Divider;

import java.util.List;
import java.util.Map;

public class ConfirmOrderAdapter extends BaseQuickAdapter<BuyGoodsDataBean, BaseViewHolder> {

    private OnVipSaveMoneyListener onVipSaveMoneyListener = null;
    /**
     * Activity results keyed by numeric SKU id. The map may be null or empty, which hides the
     * discount row.
     */
    private Map<Integer,ActivityRuleResBean> activityRuleResBeanMap;

    public ConfirmOrderAdapter(Map<Integer,ActivityRuleResBean> activityRuleResBeanMap) {
        super(R.layout.item_shop_name);
        this.activityRuleResBeanMap = activityRuleResBeanMap;
    }

    public void setOnVipSaveMoneyListener(OnVipSaveMoneyListener listener) {
        this.onVipSaveMoneyListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, BuyGoodsDataBean data) {
        TextView savePriceTv = holder.getView(R.id.vip_save_price_tv);
        EditText remarkEt = holder.getView(R.id.goods_remark_et);

        if (!CheckUtils.isEmpty(data.getGoods())) {
            fillGoodsChildList(holder.getView(R.id.goods_child_list_rv), data.getGoods());
            long deliveryFee = 0;  //运费
            long vipSaveAmount = 0;  //会员省金额
            long goodsTotalPrice = 0;  //商品总金额
            int goodsTotalNum = 0;  //商品总个数
            for (BuyGoodsDataListBean dataListBean : data.getGoods()) {
                // Only positive fees are added; zero or negative entries add nothing.
                if (dataListBean.getDvyfee() > 0) {
                    deliveryFee += dataListBean.getDvyfee();
                }

                goodsTotalNum += dataListBean.getPurchases();

                // The unit price follows the same rule as ConfirmGoodsChildListAdapter: a positive
                // non-"preferential" activity price, else the VIP price for members, else the
                // normal price.
                long price = dataListBean.getActivityPrice();

                if (price > 0 && !TextUtils.equals(dataListBean.getActivityType(),"preferential")) {
                } else {
                    if (FormatUtils.hasMembership(mContext)) {
                        price = dataListBean.getVipPrice();
                    } else {
                        price = dataListBean.getPrice();
                    }
                }
                // Member savings count only for goods with no activity id or with a "preferential"
                // activity. For example, price 1000, VIP price 900 and 2 purchased add 200 cents.
                if (dataListBean.getActivityId() != null && !TextUtils.equals(dataListBean.getActivityType(),"preferential")) {
                }else {
                    vipSaveAmount += (dataListBean.getPrice() - dataListBean.getVipPrice()) * dataListBean.getPurchases();
                }
                // Totals are in cents, each line being price times quantity, so 900 × 2 = 1800.
                goodsTotalPrice += price * dataListBean.getPurchases();
            }

            // A zero total fee shows a fixed text instead of an amount.
            holder.setText(R.id.delivery_fee_tv, deliveryFee > 0 ? FormatUtils.formatYenFromCentsPlain(deliveryFee) : "商家承担");

            // The savings row is hidden when nothing is saved. Members see the amount already
            // saved, and others see the possible saving with a link text and a right arrow.
            if (vipSaveAmount == 0) {
                holder.setGone(R.id.open_vip_save_ll, false);
            } else {
                holder.setGone(R.id.open_vip_save_ll, true);
                if (FormatUtils.hasMembership(mContext)) {
                    holder.setText(R.id.open_vip_save_price_tv, "会员已节省");
                    holder.setText(R.id.vip_save_price_tv, String.format("-%s", FormatUtils.formatYenFromCentsPlain(vipSaveAmount)));
                    savePriceTv.setCompoundDrawables(null, null, null, null);
                } else {
                    holder.setText(R.id.open_vip_save_price_tv, String.format("会员可节省%s", FormatUtils.formatYenFromCentsPlain(vipSaveAmount)));
                    holder.setText(R.id.vip_save_price_tv, "前往开通");
                    TextViewUtils.setRightDrawable(mContext, holder.getView(R.id.vip_save_price_tv), R.mipmap.arrow_right);
                }
            }

            holder.setText(R.id.goods_num_tv, String.format("共%s件 小计：", goodsTotalNum));
            holder.setText(R.id.goods_all_price_tv, FormatUtils.formatYenFromCentsPlain(goodsTotalPrice + deliveryFee));

            // The discount row starts hidden and shows for any goods whose SKU id, parsed as an
            // integer, has an entry in the map. With several matches, the texts of the last match
            // are the ones left shown.
            if(activityRuleResBeanMap!=null && !activityRuleResBeanMap.isEmpty() && !CheckUtils.isEmpty(data.getGoods())){
                holder.setGone(R.id.discount_fee_ll, false);
                for (BuyGoodsDataListBean dataListBean : data.getGoods()) {
                    if(activityRuleResBeanMap.containsKey(Integer.parseInt(dataListBean.getSkuId()))){
                        ActivityRuleResBean activityRuleResBean=activityRuleResBeanMap.get(Integer.parseInt(dataListBean.getSkuId()));
                        holder.setGone(R.id.discount_fee_ll, true);
                        // The rule text is cut before the "已减" marker, first trying the form
                        // preceded by a comma so the comma is dropped too. Text without the marker
                        // leaves the rule view unchanged.
                        if (activityRuleResBean.getReductionInfoStr().contains(",已减")){
                            holder.setText(R.id.discount_fee_rule_tv, activityRuleResBean.getReductionInfoStr().substring(0,activityRuleResBean.getReductionInfoStr().indexOf(",已减")));
                        }else if (activityRuleResBean.getReductionInfoStr().contains("已减")){
                            holder.setText(R.id.discount_fee_rule_tv, activityRuleResBean.getReductionInfoStr().substring(0,activityRuleResBean.getReductionInfoStr().indexOf("已减")));
                        }
                        holder.setText(R.id.discount_fee_tv, String.format("-%s", FormatUtils.formatYenPlain(activityRuleResBean.getRealReductionAmount())));
                        // The total is recomputed as goods total minus real reduction plus
                        // delivery, replacing the text set above.
                        holder.setText(R.id.goods_all_price_tv, FormatUtils.formatYenPlain(goodsTotalPrice-activityRuleResBean.getRealReductionAmount()+ deliveryFee));
                    }
                }
            }else{
                holder.setText(R.id.goods_all_price_tv, FormatUtils.formatYenFromCentsPlain(goodsTotalPrice + deliveryFee));
                holder.setGone(R.id.discount_fee_ll, false);
            }

            // The previous watcher is kept as a view tag and removed first. Without this, a reused
            // EditText would keep writing remarks into an earlier section's goods and stack one
            // watcher per bind.
            Object oldRemarkWatcher = remarkEt.getTag(R.id.goods_remark_et);
            if (oldRemarkWatcher instanceof TextWatcher) {
                remarkEt.removeTextChangedListener((TextWatcher) oldRemarkWatcher);
            }
            TextWatcher remarkWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every goods bean of the section gets the same full remark text on each
                    // change.
                    for (BuyGoodsDataListBean dataListBean : data.getGoods()) {
                        dataListBean.setRemarks(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            remarkEt.addTextChangedListener(remarkWatcher);
            remarkEt.setTag(R.id.goods_remark_et, remarkWatcher);

            // Casts mContext to BaseActivity, so this adapter must be used from a BaseActivity.
            holder.getView(R.id.open_vip_save_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserManager.getInstance().isLogin(mContext)) {
                        OpenVipActivity.startAction((BaseActivity) mContext, false);
                    } else {
                        LoginActivity.startAction((BaseActivity) mContext);
                    }
                }
            });
        }
    }

    /**
     * Sets a fresh layout manager and child adapter on every bind. The divider is added only while
     * the list has no decoration, since decorations would accumulate across binds of a reused
     * view.
     */
    private void fillGoodsChildList(RecyclerView recyclerView, List<BuyGoodsDataListBean> childList) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        ConfirmGoodsChildListAdapter childListAdapter = new ConfirmGoodsChildListAdapter();
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(Divider.builder()
                    .color(mContext.getResources().getColor(R.color.color_E9E9E9))
                    .height(DensityUtil.dpToPx(0.5f))
                    .build());
        }

        childListAdapter.openLoadAnimation();
        childListAdapter.setNewData(childList);
        recyclerView.setAdapter(childListAdapter);
    }

    /**
     * Callback that receives a money amount; it is stored through setOnVipSaveMoneyListener.
     */
    public interface OnVipSaveMoneyListener {
        void onVipSaveMoney(long money);
    }
}
