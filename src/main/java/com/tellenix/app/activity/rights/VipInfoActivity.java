/*
 * Shows the member info screen by hosting a HomeNineFragment. init gives the status bar a white
 * background, dark icons and fitsSystemWindows. It then creates the fragment, passes it the bundle
 * from getBundle as its arguments, and adds it into frame_layout.
 */
package com.tellenix.app.activity.rights;

import android.content.Intent;

import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.fragment.HomeNineFragment;
import com.tellenix.app.util.UiUtil;

public class VipInfoActivity extends BaseActivity {

    public static void startAction(BaseActivity activity) {
        activity.startActivityByLeft(new Intent(activity, VipInfoActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_info;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true)
                .statusBarColor(R.color.color_white)
                .fitsSystemWindows(true)
                .init();
        HomeNineFragment fragment = new HomeNineFragment();
        fragment.setArguments(getBundle());
        UiUtil.addFragmentToActivity(this, R.id.frame_layout,fragment);
    }
}
