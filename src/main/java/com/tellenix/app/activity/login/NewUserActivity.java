/*
 * New-user screen whose close icon and get button act the same way: both close the top activity
 * and post a fixed string event on the default EventBus. init tints the status bar with an alpha
 * argument of 0.
 */
package com.tellenix.app.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.myapp.ActivityStackManager;

import org.greenrobot.eventbus.EventBus;

public class NewUserActivity extends BaseActivity {


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.bt_get)
    Button btGet;

    public static void startAction(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, NewUserActivity.class);
        baseActivity.startActivityByLeft(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_user;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this,
                getResources().getColor(R.color.color_69000),
                0);

    }

    @OnClick({R.id.iv_close, R.id.bt_get})
    public void onClick(View view) {
        switch (view.getId()) {
            // The first case falls through, so both ids share one branch; the activity is closed
            // before the event is posted.
            case R.id.iv_close:
            case R.id.bt_get:
                ActivityStackManager.getInstance().finishTopActivity();
                EventBus.getDefault().post("575912186980");
                break;
        }
    }
}
