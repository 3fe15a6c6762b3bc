/*
 * Base fragment that inflates its layout once and keeps it in rootView, binds views with
 * ButterKnife, and then hands the view to the subclass's init. After init it checks the host
 * activity's intent for a customer-service notification extra and, if present, opens the Unicorn
 * service screen. It also offers shared helpers: toasts, a loading dialog, an error state whose
 * retry button runs init again, and typed readers for the fragment's arguments that fall back to a
 * default. mContext and rootView are set in onCreateView, so any helper that uses them must be
 * called after that.
 */
package com.tellenix.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.tellenix.app.R;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.ConvertUtils;
import com.tellenix.app.util.NetworkUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.view.LoadingDialog;
import com.tellenix.app.view.progress.ProgressLinearLayout;

public abstract class BaseFragment extends Fragment {
    protected Context mContext = null;
    protected String TAG = null;
    protected View rootView;
    private Unbinder unbinder;
    private boolean mHaveLoadData;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only the first time, so if the fragment's view is created again the
        // same view tree comes back; binding and init still run again on it.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        // A new Unbinder replaces the old one on each view creation; onDestroy relies on this
        // having run at least once.
        unbinder = ButterKnife.bind(this, rootView);
        mContext = inflater.getContext();
        // This is always the simple name of BaseFragment itself, not of the concrete subclass.
        TAG = BaseFragment.class.getSimpleName();
        // Both branches call init; being offline only adds a toast, so subclasses must handle a
        // failed request themselves.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showShortToast("网络未连接");
            init(rootView);
        } else {
            init(rootView);
        }
        // Runs after init, and reads getActivity's intent, so it needs the fragment to be
        // attached.
        parseIntent();
        return rootView;
    }
    /**
     * On API 21 and up, makes the status bar transparent and lets content draw beneath it by
     * zeroing the top system-window inset. It uses mContext, so call it after onCreateView.
     */
    public void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置状态栏透明
            Window window = getActivity().getWindow();
            View decorView = window.getDecorView();

            decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    // Default inset handling runs first; only the top inset is then replaced with
                    // 0, and left, right and bottom stay as the system gave them.
                    WindowInsets defaultInsets = v.onApplyWindowInsets(insets); // 获取默认的Insets
                    //返回修改过后的Insets
                    return defaultInsets.replaceSystemWindowInsets(
                            defaultInsets.getSystemWindowInsetLeft(),
                            0,//不留空隙
                            defaultInsets.getSystemWindowInsetRight(),
                            defaultInsets.getSystemWindowInsetBottom());
                }
            });
            // 调用 requestApplyInsets() 以确保我们的 listener 总是被调用
            ViewCompat.requestApplyInsets(decorView);

            window.setStatusBarColor(ContextCompat.getColor(mContext, android.R.color.transparent));

        }
    }

    protected abstract int getLayoutId();

    /**
     * 初始化操作
     *
     * @param view
     */
    protected abstract void init(View view);

    public void showToastWithImg(String message, int imgId) {
    }

    public void showToastWithImgAndSuc(String message) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    public void startProgressDialog() {
        LoadingDialog.showDefaultLoading(getActivity());
    }

    public void startProgressDialog(String msg) {
        LoadingDialog.showLoading(getActivity(), msg, true);
    }

    public void stopProgressDialog() {
        LoadingDialog.dismissLoading();
    }


    public void showShortToast(String msg) {
        ToastUtil.showShort(msg);
    }

    public void showShortToast(int resId) {
        ToastUtil.showShort(resId);
    }

    public void showLongToast(int resId) {
        ToastUtil.showLong(resId);
    }

    public void showLongToast(String msg) {
        ToastUtil.showLong(msg);
    }

    /**
     * 显示错误界面
     *
     * @param layout
     */
    public void showError(ProgressLinearLayout layout, String msg) {
        // The image and text depend on the network: online shows the caller's msg with the default
        // image, offline ignores msg and shows the net_err string. Either retry button calls init
        // on the cached rootView again.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            layout.showError(R.mipmap.ic_empty_defalt, msg, "", "点击重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    init(rootView);
                }
            });
        } else {
            layout.showError(R.mipmap.ic_zw_no_net, getNetErrStrirng(), "", "点击重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    init(rootView);
                }
            });
        }


    }

    public String getNetErrStrirng() {
        return mContext.getResources().getString(R.string.net_err);
    }

    public String getEmptyStrirng() {
        return mContext.getResources().getString(R.string.request_empty);
    }

    public String getRequestErrStrirng() {
        return mContext.getResources().getString(R.string.request_err);
    }
    private void parseIntent() {
        Intent intent = getActivity().getIntent();
        // A notification from the service SDK opens the chat with no uri, staff or product; the
        // intent is then swapped for an empty one so that later checks do not reopen the chat.
        if (intent.hasExtra("com.qiyukf.nim.EXTRA.NOTIFY_CONTENT")) {
            consultService(mContext, null, null, null);
            getActivity().setIntent(new Intent());
        }
    }
    public void consultService(Context context, String uri, String staff, ProductDetail product) {
        // The third ConsultSource argument is passed as null; the product, a fixed group id and
        // the title from staffName are added before the service activity opens.
        ConsultSource source = new ConsultSource(uri, staff, null);
        source.productDetail = product;
        source.groupId = 482878566L;
        Unicorn.openServiceActivity(context, staffName(), source);
    }
    private String staffName() {
        String staffname = "乐途客服";
        return staffname;
    }
    protected void unLoginOpenLoginActivity() {
    }

    // region bundle
    public String getStringBundle(Bundle intent, String key, String defValue) {
        // Returns defValue when the bundle is null, the key is absent, or the key maps to null;
        // any other value goes through String.valueOf, so an Integer 5 gives "5".
        if (intent == null || !intent.containsKey(key)) {
            return defValue;
        }

        Object value = intent.get(key);
        if (value == null) {
            return defValue;
        }
        return String.valueOf(value);
    }

    public String getStringBundle(String key, String defValue) {
        return getStringBundle(getBundle(), key, defValue);
    }

    /**
     * Never returns null. When there are no arguments it returns a new empty Bundle that is not
     * attached to the fragment, so anything put into it is not kept.
     */
    public Bundle getBundle() {
        Bundle result = getArguments();
        if (result == null) {
            return new Bundle();
        }
        return result;
    }

    public String getStringBundle(String key) {
        return getStringBundle(key, "");
    }

    public boolean getBooleanBundle(Bundle intent, String key, boolean defValue) {
        if (intent == null || !intent.containsKey(key)) {
            return defValue;
        }

        Object value = intent.get(key);
        if (value == null) {
            return defValue;
        }
        // The same null and missing-key checks apply; any other type is converted by
        // CheckUtils.toBoolean.
        return CheckUtils.toBoolean(value);
    }

    public boolean getBooleanBundle(String key, boolean defValue) {
        return getBooleanBundle(getBundle(), key, defValue);
    }

    public boolean getBooleanBundle(String key) {
        return getBooleanBundle(key, false);
    }

    public int getIntBundle(Bundle intent, String key, int defValue) {
        if (intent == null || !intent.containsKey(key)) {
            return defValue;
        }

        Object value = intent.get(key);
        if (value == null) {
            return defValue;
        }
        // defValue is passed to ConvertUtils.toInt as well, to be used when the value cannot be
        // read as an int.
        return ConvertUtils.toInt(value, defValue);
    }

    public int getIntBundle(String key, int defValue) {
        return getIntBundle(getBundle(), key, defValue);
    }

    public int getIntBundle(String key) {
        // A missing or null key gives 0.
        return getIntBundle(key, 0);
    }

// endregion

}
