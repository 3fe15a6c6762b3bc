/*
 * Shows each wallet entry as an icon loaded from its URL plus its title.
 */
package com.tellenix.app.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.mine.WalletInfoItemBean;
import com.tellenix.app.util.ImageLoaderHolder;

public class WalletChildListAdapter extends BaseQuickAdapter<WalletInfoItemBean, BaseViewHolder> {

    public WalletChildListAdapter() {
        super(R.layout.wallet_child_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WalletInfoItemBean walletInfoItemBean) {
        ImageLoaderHolder.ImageLoader.loadImage(mContext,baseViewHolder.getView(R.id.wallet_children_img_iv),walletInfoItemBean.getIconUrl());
        // The title goes into the view named wallet_children_name_iv, which this code uses as a
        // text view.
        baseViewHolder.setText(R.id.wallet_children_name_iv,walletInfoItemBean.getTitle());
    }

}
