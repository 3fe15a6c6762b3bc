/*
 * Confirmation screen whose init() registers the activity itself as click listener on three views,
 * and whose onClick() then picks the action by view id. Nothing is read from the intent, so the
 * screen looks the same however it was opened.
 */
package com.tellenix.app.activity.shop;

import android.view.View;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.myapp.ActivityStackManager;

/**
 * Shown after a gift exchange is paid, like PaySuccessActivity without its recommendations: back,
 * back to the home screen, or the order list.
 */
public class ConversionSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void init() {
        // StatusBarUtil.setColor takes a translucency as its third argument, and 0 gives the bar
        // the color_fff resource with no dark overlay.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.bt_back_to_home).setOnClickListener(this);
        findViewById(R.id.bt_show_order).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_conversion_success;
    }

    @Override
    public void onClick(View view) {
        // Only the three ids registered in init() reach here; any other id matches no case and
        // nothing happens.
        switch (view.getId()) {
            case R.id.back_iv:
                // Closes whichever activity is on top of ActivityStackManager. BaseActivity pushes
                // every activity there in onCreate, so while this screen is foremost, that
                // activity is this one.
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.bt_back_to_home:
                MainActivity.startAction(this);
                break;
            case R.id.bt_show_order:
                MyOrderActivity.startAction(this, 0);
                break;
        }
    }
}
