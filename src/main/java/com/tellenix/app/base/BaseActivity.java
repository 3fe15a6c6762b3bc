package com.tellenix.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.tellenix.app.R;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.NetworkUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.view.LoadingDialog;
import com.tellenix.app.view.progress.ProgressLinearLayout;

/**
 * Base activity: sets getLayoutId() as the content view, binds ButterKnife, then runs init().
 * Every instance is kept in ActivityStackManager from onCreate to onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context mContext;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityStackManager.getInstance().pushActivity(this);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        init();
    }

    protected abstract int getLayoutId();

    /**
     * 初始化操作
     */
    protected abstract void init();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        ActivityStackManager.getInstance().removeActivity(this);
    }

    /**
     * The new screen slides in from the right while this one leaves to the left.
     */
    public void startActivityByLeft(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The new screen slides in from the left while this one leaves to the right.
     */
    public void startActivityByRight(Intent intent) {
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Lets the content draw under a transparent status bar, as BaseFragment.setStatusBar does.
     */
    public void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                    return defaultInsets.replaceSystemWindowInsets(
                            defaultInsets.getSystemWindowInsetLeft(),
                            0,
                            defaultInsets.getSystemWindowInsetRight(),
                            defaultInsets.getSystemWindowInsetBottom());
                }
            });
            ViewCompat.requestApplyInsets(decorView);
            window.setStatusBarColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        }
    }

    public void startProgressDialog() {
        LoadingDialog.showDefaultLoading(this);
    }

    public void stopProgressDialog() {
        LoadingDialog.dismissLoading();
    }

    public void showShortToast(String msg) {
        ToastUtil.showShort(msg);
    }

    /**
     * When offline the no-network image and text are shown instead of msg.
     */
    public void showEmpty(ProgressLinearLayout layout, String msg) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            layout.showEmpty(R.mipmap.null_search, msg, "");
        } else {
            layout.showEmpty(R.mipmap.null_net, getString(R.string.net_err), "");
        }
    }

    private Bundle bundle;

    /**
     * The intent's extras, one Bundle kept for the activity, so what a screen puts into it stays
     * there; never null, an intent without extras gives an empty Bundle.
     */
    public Bundle getBundle() {
        if (bundle == null) {
            bundle = getIntent().getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }
        }
        return bundle;
    }

    /**
     * Opens the customer service screen. uri, staff and product may be null; the group id is fixed.
     */
    public void consultService(Context context, String uri, String staff, ProductDetail product) {
        ConsultSource source = new ConsultSource(uri, staff, null);
        source.productDetail = product;
        source.groupId = 482878566L;
        Unicorn.openServiceActivity(context, "乐途客服", source);
    }
}
