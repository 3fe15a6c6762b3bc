/*
 * Defers a fragment's data load until its view is ready and it is visible to the user, then runs
 * initLazyLoadData exactly once through lazyLoad. Visibility comes from two paths,
 * setUserVisibleHint for pager-style fragments and onHiddenChanged for show/hide transactions, and
 * both update the same isVisible flag before trying to load. It also provides network-aware empty
 * and error states; the retry button calls initLazyLoadData directly rather than init.
 */
package com.tellenix.app.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tellenix.app.R;
import com.tellenix.app.util.LogUtil;
import com.tellenix.app.util.NetworkUtils;
import com.tellenix.app.view.progress.ProgressLinearLayout;

/**
 * des:fragment懒加载模板
 */

public abstract class BaseLazyLoadFragment extends BaseFragment {

    /**
     * Cleared on the first successful pass through lazyLoad, so later visibility changes do not
     * load again; only the retry buttons call initLazyLoadData after that.
     */
    private boolean isFirstLoad = true; // 是否第一次加载

    private boolean isPrepared; // 视图是否已准备好
    private boolean isVisible;// 当前Fragment是否可见



    protected abstract void initLazyLoadData();

    protected void stopLoad() {
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers the case where the fragment became visible before its view was ready: that
        // earlier lazyLoad did nothing, and this call now loads.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * 视图已准备好、当前可见且是第一次加载时才加载数据
     */
    protected void lazyLoad() {
        // All three flags must hold. Example: setUserVisibleHint(true) arrives first, with
        // isPrepared still false, so nothing loads; onActivityCreated then sets isPrepared, the
        // check passes, and isFirstLoad becomes false.
        if (isPrepared && isVisible && isFirstLoad) {
            isFirstLoad = false;
            // Loading goes ahead even when offline; the toast is only a notice.
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                showShortToast("网络未连接");
            }
            initLazyLoadData();
        }
    }
    public void showEmpty(ProgressLinearLayout layout,String msg) {
        // Offline, the caller's msg is ignored and the no-network image and net_err text are shown
        // instead.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            layout.showEmpty(R.mipmap.null_search, msg, "");
        } else {
            layout.showEmpty(R.mipmap.null_net, getNetErrStrirng(), "");
        }
    }
    public void showEmpty(ProgressLinearLayout layout,int resId,String msg) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            layout.showEmpty(resId, msg, "");
        } else {
            layout.showEmpty(R.mipmap.null_net, getNetErrStrirng(), "");
        }
    }

    /**
     * 显示错误界面
     *
     * @param layout
     */
    @Override
    public void showError(ProgressLinearLayout layout, String msg) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            layout.showError(R.mipmap.ic_empty_defalt, msg, "", "点击重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initLazyLoadData();
                }
            });
        } else {
            layout.showError(R.mipmap.ic_zw_no_net, getNetErrStrirng(), "", "点击重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initLazyLoadData();
                }
            });
        }


    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reads the hint back after super has stored it, rather than using the argument.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInVisible();
        }
    }

    /**
     * 在这里实现Fragment数据的缓加载.
     */
    private void onVisible() {
        lazyLoad();
        LogUtil.e("base-onVisible-调用lazyLoad");
    }

    /**
     * 不可见
     */
    protected void onInVisible() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hidden and shown events feed the same flag and callbacks as the visibility hint.
        if (!hidden) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInVisible();
        }
    }

    protected void showToast(String msg) {
        // Null or empty messages are skipped, so no blank toast appears.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取当前Fragment的视图
     */
    protected View getContentView() {
        return rootView;
    }

    /**
     * 在当前Fragment的视图中查找对应的控件
     *
     * @param id 控件的id
     * @return 控件
     */
    protected <T extends View> T findViewById(int id) {
        // Returns null before onCreateView has set rootView.
        return getContentView().findViewById(id);
    }
}
