/*
 * Binds a membership-benefit row with its name and icon. The icon is loaded from the value as
 * given when it starts with "http", and otherwise from the media base URL with the value appended.
 */
package com.tellenix.app.adapter.strategies;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.VipCenterInfoBean;
import com.tellenix.app.util.ImageLoaderHolder;

public class MyEquitiesAdapter extends BaseQuickAdapter<VipCenterInfoBean.DataBean.InterestsBean, BaseViewHolder> {
    private Context mContext;

    public MyEquitiesAdapter(Context mContext) {
        super(R.layout.item_my_equities);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCenterInfoBean.DataBean.InterestsBean item) {
        helper.setText(R.id.tv_item_equity_name, item.getName());
        // Null or empty image values skip the load entirely, leaving the icon view untouched.
        if (item.getImgUrl() != null && item.getImgUrl().length() > 0) {
            if (item.getImgUrl().startsWith("http")) {
                ImageLoaderHolder.ImageLoader.loadImage(mContext, helper.getView(R.id.iv_item_equity_pic), item.getImgUrl());
            } else {
                ImageLoaderHolder.ImageLoader.loadImage(mContext, helper.getView(R.id.iv_item_equity_pic), "https://media.example/" + item.getImgUrl());
            }
        }
    }
}
