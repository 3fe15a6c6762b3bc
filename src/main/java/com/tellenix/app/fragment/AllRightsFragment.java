/*
 * Lazily loaded fragment with a fixed layout; its lazy load step reads the stored VIP level,
 * defaulting to 0, and the popularize flag, defaulting to false.
 */
package com.tellenix.app.fragment;

import android.view.View;

import com.tellenix.app.R;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.util.SpUtils;

/**
 * 全部权益
 */

public class AllRightsFragment extends BaseLazyLoadFragment {
    @Override
    protected void initLazyLoadData() {
        int vipLevel = (int) SpUtils.getValue(mContext, "vip_level", 0);
        boolean popularizeVip = (boolean) SpUtils.getValue(mContext, "popularizeVip", false);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.all_rights_fragment_layout;
    }

    @Override
    protected void init(View view) {


    }

}
