/*
 * Binds each refusal reason row to its dictionary text and to a selected or unselected icon taken
 * from the bean's isSelect flag.
 */
package com.tellenix.app.adapter.order;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.order.RefuseReasonItemBean;

public class RefuseReasonListAdapter extends BaseQuickAdapter<RefuseReasonItemBean, BaseViewHolder> {

    public RefuseReasonListAdapter() {
        super(R.layout.refuse_reason_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefuseReasonItemBean item) {
        helper.setText(R.id.refuse_reason_content_tv, item.getDictValue());
        ImageView refuseReasonSelectIcon = helper.getView(R.id.refuse_reason_iv);
        // Selection lives in the bean, so changing it means updating isSelect and rebinding the
        // row.
        refuseReasonSelectIcon.setImageResource(item.isSelect() ? R.mipmap.selected_reason_icon : R.mipmap.un_select);
    }
}
