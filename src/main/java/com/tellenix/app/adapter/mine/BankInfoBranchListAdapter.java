/*
 * Lists bank branches as single text rows, putting each bean's branch bank name into the tv_name
 * view of the item_contact layout.
 */
package com.tellenix.app.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.mine.BankInfoListItemBean;

public class BankInfoBranchListAdapter extends BaseQuickAdapter<BankInfoListItemBean, BaseViewHolder> {

    public BankInfoBranchListAdapter() {
        super(R.layout.item_contact);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BankInfoListItemBean bankInfoListItemBean) {
        baseViewHolder.setText(R.id.tv_name,bankInfoListItemBean.getBranchBankName());
    }
}
