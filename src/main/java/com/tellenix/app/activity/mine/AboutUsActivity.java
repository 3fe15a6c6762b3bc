/*
 * Shows an about screen whose title bar has a back icon that closes the top activity, and fills a
 * text view with the installed package's version name. init sets a white status bar with dark
 * icons, then the title bar, then the version text.
 */
package com.tellenix.app.activity.mine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.view.TitleBarBuilder;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_ver_code) TextView tvVerCode;

    private String versionName;

    /**
     * Opens this screen through BaseActivity's startActivityByLeft, with no extras.
     */
    public static void startAction(BaseActivity activity) {
        activity.startActivityByLeft(new Intent(activity, AboutUsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_white)
                .fitsSystemWindows(true)
                .init();
        new TitleBarBuilder(this)
                .setTitleRes(R.string.about_us)
                .setLeftIco(R.mipmap.icon_back)
                .setLeftIcoListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                });

        // The lookup uses this app's own package name. If it throws, the stack trace is printed
        // and the label keeps its layout text.
        try {
            versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
            tvVerCode.setText("版本v" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
