/*
 * Shows each recharge item as a single rounded image loaded from its image URL, using the Context
 * passed to the constructor.
 */
package com.tellenix.app.adapter.home;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.home.HomeResourceChildItem;
import com.tellenix.app.util.ImageLoader;

public class RechargeListAdapter extends BaseQuickAdapter<HomeResourceChildItem, BaseViewHolder> {
    private Context context;

    public RechargeListAdapter(Context context) {
        super(R.layout.recharge_item_layout);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeResourceChildItem item) {
        // The numbers 4 and 115 are passed to loadRoundedImage unchanged.
        ImageLoader.loadRoundedImage(context, (ImageView)helper.getView(R.id.recharge_iv),item.getImgUrl(),4,115);
    }
}
