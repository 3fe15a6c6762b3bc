/*
 * Renders one address row per item: name, phone and full address, plus a tag chip. For the default
 * address the chip shows the fixed default text on a filled button background. Otherwise it shows
 * the item's own label on a plain background, or is hidden when there is no label. Clicks on the
 * edit icon go to the adapter's child-click listener.
 */
package com.tellenix.app.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.AddrListBean;

import java.util.List;

public class AddrMangerAdapter extends BaseQuickAdapter<AddrListBean.DataBean, BaseViewHolder> {
    public AddrMangerAdapter(List<AddrListBean.DataBean> data) {
        super(R.layout.item_addr_manager, data);
    }

    public int getDefaultAddrPos() {
        return DefaultAddrPos;
    }

    public void setDefaultAddrPos(int defaultAddrPos) {
        DefaultAddrPos = defaultAddrPos;
    }

    /**
     * Starts at -1, meaning no row is chosen; it is only stored and returned here, and convert
     * reads each item's own default flag instead.
     */
    private int DefaultAddrPos = -1;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AddrListBean.DataBean dataBean) {
        // Each branch sets the chip's visibility, text and colours itself because rows are
        // recycled and would otherwise keep another address's look.
        if (dataBean.isDefaultFlag()) {
            baseViewHolder.setVisible(R.id.view_line, true);
            baseViewHolder.setGone(R.id.tv_item_addr_type, true);
            baseViewHolder.setText(R.id.tv_item_addr_type, "默认");
            baseViewHolder.setTextColor(R.id.tv_item_addr_type, Color.parseColor("#ffffff"));
            baseViewHolder.setBackgroundRes(R.id.tv_item_addr_type, R.drawable.shape_next_step_button);
        } else {
            baseViewHolder.setVisible(R.id.view_line, false);
            if (!TextUtils.isEmpty(dataBean.getLabel())) {
                baseViewHolder.setText(R.id.tv_item_addr_type, dataBean.getLabel());
                baseViewHolder.setTextColor(R.id.tv_item_addr_type, Color.parseColor("#333333"));
                baseViewHolder.setBackgroundRes(R.id.tv_item_addr_type, R.drawable.shape_addr_type_bg);
                baseViewHolder.setGone(R.id.tv_item_addr_type, true);
            } else {
                baseViewHolder.setGone(R.id.tv_item_addr_type, false);
            }
        }
        baseViewHolder.addOnClickListener(R.id.iv_edit);
        baseViewHolder.setText(R.id.tv_item_addr,dataBean.getFullAddress());
        baseViewHolder.setText(R.id.tv_item_phone, dataBean.getMobile());
        baseViewHolder.setText(R.id.tv_item_name, dataBean.getName());
    }
}
