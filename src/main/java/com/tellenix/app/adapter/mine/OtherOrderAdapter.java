/*
 * Shows an icon for each equity category, choosing between a bundled icon resource and a remote
 * icon URL.
 */
package com.tellenix.app.adapter.mine;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.rights.EquityCategoryListItem;
import com.tellenix.app.util.ImageLoaderHolder;

public class OtherOrderAdapter extends BaseQuickAdapter<EquityCategoryListItem, BaseViewHolder> {
    /**
     * Fixed at construction. When true, every row loads its remote icon.
     */
    private boolean  isCPS;

    public OtherOrderAdapter(boolean isCPS) {
        super(R.layout.other_order_list_item_layout);
        this.isCPS = isCPS;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EquityCategoryListItem equityCategoryListItem) {
        ImageView imageView = baseViewHolder.getView(R.id.other_order_type_iv);
        // indexOf finds the first equal item, so its result depends on the bean's equals. Outside
        // CPS mode, the first four entries use getSelfIcon and the rest load getIcon.
        if(getData().indexOf(equityCategoryListItem)<4 && !isCPS) {
            imageView.setImageResource(equityCategoryListItem.getSelfIcon());
        } else {
            ImageLoaderHolder.ImageLoader.loadImage(mContext,imageView,equityCategoryListItem.getIcon());
        }
    }
}
