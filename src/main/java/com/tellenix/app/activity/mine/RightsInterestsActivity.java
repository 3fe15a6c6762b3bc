/*
 * Shows a RightsInterestsFragment inside R.id.frame_layout under a white status bar with dark
 * icons. Callers open it through startAction, which goes through BaseActivity's
 * startActivityByLeft.
 */
package com.tellenix.app.activity.mine;

import android.content.Intent;

import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.fragment.RightsInterestsFragment;
import com.tellenix.app.util.FormatUtils;

public class RightsInterestsActivity extends BaseActivity {
    
    public static void startAction(BaseActivity activity) {
        Intent intent = new Intent(activity, RightsInterestsActivity.class);
        activity.startActivityByLeft(intent);
    }
    
    @Override
    protected void init() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_white)
                .fitsSystemWindows(true)
                .init();
        RightsInterestsFragment fragment = new RightsInterestsFragment();
        // The fragment gets its arguments from getBundle, so anything the caller supplied through
        // that bundle reaches the fragment.
        fragment.setArguments(getBundle());
        FormatUtils.addFragmentToActivity(this, R.id.frame_layout, fragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rights_interests;
    }
}
