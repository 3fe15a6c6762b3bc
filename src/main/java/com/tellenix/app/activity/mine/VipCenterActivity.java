/*
 * Opens a membership screen that colors the status bar and places one VipRightsFragment, built by
 * getNewInstance(true), into frame_layout.
 */
package com.tellenix.app.activity.mine;

import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.fragment.VipRightsFragment;

/**
 * 会员中心页
 */

public class VipCenterActivity extends BaseActivity {


    public static void startAction(BaseActivity activity) {
        Intent intent = new Intent(activity, VipCenterActivity.class);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_211e21), 0);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        new VipRightsFragment();
        // The "vip" tag lets the fragment be looked up later through findFragmentByTag.
        transaction.add(R.id.frame_layout, VipRightsFragment.getNewInstance(true), "vip").commit();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_center;
    }


}
