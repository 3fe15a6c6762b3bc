/*
 * Real-name authentication screen with a white status bar and a titled bar whose back icon closes
 * the top activity. Its one button moves on to AddBankCardActivity.
 */
package com.tellenix.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.view.TitleBarBuilder;

/**
 * 实名认证
 */
public class RealNmeAuthenticationActivity extends BaseActivity {

    @BindView(R.id.bt_bound_card)
    Button btBoundCard;

    public static void startAction(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, RealNmeAuthenticationActivity.class);
        baseActivity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        new TitleBarBuilder(this).setTitleText("实名认证").setLeftIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through ActivityStackManager.finishTopActivity rather than this
                // activity's own finish().
                ActivityStackManager.getInstance().finishTopActivity();
            }
        }).setLeftIcon(R.mipmap.icon_back);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @OnClick(R.id.bt_bound_card)
    public void onClick() {
        // The cast requires mContext to be a BaseActivity. finish() then removes this screen, so
        // going back from the bank-card screen does not return here.
        AddBankCardActivity.startAction((BaseActivity) mContext);
        finish();
    }
}
