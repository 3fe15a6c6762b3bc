/*
 * Hosts the shopping cart screen. init styles the status bar and builds a title bar whose back
 * icon closes the top activity through ActivityStackManager. It then places a new ShopCarFragment
 * in the shop_car_fl container.
 */
package com.tellenix.app.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.fragment.ShopCarFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.view.TitleBarBuilder;

public class ShopCarActivity extends BaseActivity {
    @BindView(R.id.shop_car_fl)
    FrameLayout shopCarFl;

    public static void startAction(BaseActivity activity) {
        Intent intent = new Intent(activity, ShopCarActivity.class);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true)
                .init();
        TitleBarBuilder builder = new TitleBarBuilder(this);
        builder.setTitle("购物车")
                .setLeftIcon(R.mipmap.black_back_icon)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //销毁栈顶页面
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                });
        // Each run of init adds a fresh ShopCarFragment to the container.
        FormatUtils.addFragmentToActivity(this
                , R.id.shop_car_fl
                , new ShopCarFragment());
    }

    /**
     * Looks up the platform dimension status_bar_height by name. When the id lookup returns 0 the
     * method returns 0; otherwise it returns the height in pixels.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_car;
    }
}
