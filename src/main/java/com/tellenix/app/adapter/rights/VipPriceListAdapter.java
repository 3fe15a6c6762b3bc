/*
 * Binds recharge voucher beans to rows of a price list in which one row is shown as selected. The
 * selected index is kept in selectPosition, which starts at 0. setSelectPosition only stores the
 * new value, so the caller must refresh the adapter for convert to run again and recolour the
 * rows. For each row, convert compares the item's index in the adapter data with selectPosition. A
 * match gets the highlighted background and label colour and dark price text; any other row gets
 * the grey background and the lighter colours.
 */
package com.tellenix.app.adapter.rights;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.rights.RechargeVoucherListBean;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.TextViewUtils;

public class VipPriceListAdapter extends BaseQuickAdapter<RechargeVoucherListBean, BaseViewHolder> {

    private Context context;

    /**
     * Index into the adapter data of the highlighted row; 0 means the first item is selected
     * before the user picks one. The value is not range-checked, so an index outside the list
     * highlights no row.
     */
    private int selectPosition = 0;

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public VipPriceListAdapter(Context context) {
        super(R.layout.user_rights_details_item_layout);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeVoucherListBean item) {
        LinearLayout user_rights_details_item_ll = helper.getView(R.id.user_rights_details_item_ll);
        TextView discount_tip_font_tv = helper.getView(R.id.discount_tip_font_tv);
        TextView vip_time_grace_tv = helper.getView(R.id.vip_time_grace_tv);//会员时长
        TextView vip_time_price_tv = helper.getView(R.id.vip_time_price_tv);//价格
        TextView vip_time_price_font_tv = helper.getView(R.id.vip_time_price_font_tv);//价格币
        TextView vip_time_original_price_tv = helper.getView(R.id.vip_time_original_price_tv);//原价

        // A null or empty label hides the badge with INVISIBLE rather than GONE, so the badge
        // still takes its space and every row keeps the same layout.
        if (TextUtils.isEmpty(item.getLabel())){
            discount_tip_font_tv.setVisibility(View.INVISIBLE);
        }else {
            discount_tip_font_tv.setVisibility(View.VISIBLE);
            discount_tip_font_tv.setText(item.getLabel());//获取优惠标签
        }
        vip_time_grace_tv.setText(item.getName());
        TextViewUtils.applyPriceStyle(context,vip_time_price_tv);
        vip_time_price_tv.setText(FormatUtils.formatPriceLabel(item.getPrice()));
        // indexOf finds the item's position by equals in the current data. If equal items appear
        // twice, every copy maps to the first one's index, so only that index can be highlighted.
        user_rights_details_item_ll.setBackgroundResource(getData().indexOf(item)==selectPosition?R.drawable.vip_price_item_bg_shape
                :R.drawable.user_rights_details_grey_shape);
        discount_tip_font_tv.setTextColor(getData().indexOf(item)==selectPosition
                ?context.getResources().getColor(R.color.color_fddcad):context.getResources().getColor(R.color.color_ffebcf));
        // The badge background follows isFirstOpen only and does not change with selection.
        discount_tip_font_tv.setBackgroundResource(item.isFirstOpen()?R.mipmap.black_discount_bg:R.mipmap.red_discount_bg);
        vip_time_price_tv.setTextColor(getData().indexOf(item)==selectPosition
                ?context.getResources().getColor(R.color.color_333):context.getResources().getColor(R.color.color_aa7f28));
        vip_time_price_font_tv.setTextColor(getData().indexOf(item)==selectPosition
                ?context.getResources().getColor(R.color.color_333):context.getResources().getColor(R.color.color_aa7f28));

        vip_time_original_price_tv.setTextColor(getData().indexOf(item)==selectPosition
                ?context.getResources().getColor(R.color.color_333):context.getResources().getColor(R.color.color_999999));

    }
}
