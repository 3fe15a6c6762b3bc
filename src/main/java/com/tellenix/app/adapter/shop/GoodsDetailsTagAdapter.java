/*
 * Formats a coupon's tag line for the goods details screen from its coupon type, its threshold
 * amount, and either a reduction amount or a discount percentage.
 */
package com.tellenix.app.adapter.shop;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.WaitReceiveListBean;
import com.tellenix.app.enums.CouponTypeEnum;
import com.tellenix.app.util.FormatUtils;

public class GoodsDetailsTagAdapter extends BaseQuickAdapter<WaitReceiveListBean, BaseViewHolder> {
    public GoodsDetailsTagAdapter() {
        super(R.layout.goods_details_tag_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaitReceiveListBean item) {
        // Two tests pick one of four formats: whether getCouponType matches the reduction enum
        // value, and whether getAmount is zero, which selects a format without the threshold
        // amount.
        if (TextUtils.equals(CouponTypeEnum.reduction.getValue(), item.getCouponType())) {
            if (item.getAmount() == 0) {
                helper.setText(R.id.full_reduction_tag_tv, String.format("%s无门槛减%s", item.getTypeStr(), FormatUtils.formatYuanRounded(item.getReductionAmount())));
            }else {
                helper.setText(R.id.full_reduction_tag_tv, String.format("%s满%s减%s", item.getTypeStr(), FormatUtils.formatYuanRounded(item.getAmount()), FormatUtils.formatYuanRounded(item.getReductionAmount())));
            }
        }else {
            if (item.getAmount() == 0) {
                // %d requires getDiscountPercent to return an integer type; any other type throws
                // IllegalFormatConversionException when the item binds.
                helper.setText(R.id.full_reduction_tag_tv, String.format("%s无门槛享%d折", item.getTypeStr(),item.getDiscountPercent()));
            }else {
                helper.setText(R.id.full_reduction_tag_tv, String.format("%s满%s享%d折", item.getTypeStr(), FormatUtils.formatYuanRounded(item.getAmount()),item.getDiscountPercent()));
            }
        }
    }
}
