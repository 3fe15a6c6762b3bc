/*
 * Shows one of two paged material lists, picked by position: 0 loads hot shares and 1 loads source
 * materials, ten items per request, from the same Retrofit service. The first lazy load, a
 * pull-to-refresh and a received local broadcast all fetch page 1 and rebuild the adapter through
 * setData. Load-more raises the page counter, appends the next page to the stored list and
 * notifies the adapter. A page counter and a page total are kept for each list, and a reply with
 * code 403 sends the user to login. The receiver is registered in init and unregistered in
 * onDestroyView.
 */
package com.tellenix.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tellenix.app.R;
import com.tellenix.app.adapter.strategies.SourceManagerAdapter;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.MaterialListBean;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.Divider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//资料管理

public class SourceManagerFragment extends BaseLazyLoadFragment {

    @BindView(R.id.rv_my_order)
    RecyclerView generaRv;
    @BindView(R.id.fresh)
    SmartRefreshLayout fresh;
    /**
     * One page counter per list, starting at 1; load-more raises it before requesting, and refresh
     * or a broadcast sets it back to 1.
     */
    private int sharePageNum = 1,sourcePageNum = 1;
    /**
     * Page totals taken from the latest reply's getPages; with 3 pages the counter goes 1, 2, 3,
     * and the next pull only shows the no-more toast.
     */
    private int sharePages,sourcePages;
    private List<String> urlList;
    /**
     * Adapter from the latest setData, whichever list it was built for; both load-more paths
     * notify it.
     */
    private SourceManagerAdapter shareAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Chooses the list: 0 for hot shares, 1 for source materials; any other value makes every
     * switch below do nothing.
     */
    private int position;
    private int pageSize = 10;
    /**
     * Set by the page-1 loads and appended to by load-more, so a first load must have filled them
     * before paging.
     */
    private List<MaterialListBean.DataBean.ListBean> shareList,sourceList;
    /**
     * Any non-null "sendSuccess" broadcast reloads the current tab from page 1 through the same
     * path as the first lazy load.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // The reload replaces the list, so it starts again from the first page, as a
                // refresh does.
                sourcePageNum = 1;
                sharePageNum = 1;
                initLazyLoadData();
            }
        }
    };

    /**
     * Used when the system re-creates the fragment: onCreate then reads the position back from the
     * arguments.
     */
    public SourceManagerFragment() {
    }

    /**
     * Stores position in the field and also in the arguments bundle, so onCreate can read it back
     * after the system re-creates the fragment.
     */
    public SourceManagerFragment(int position) {
        this.position = position;
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the no-argument constructor is used on its own; position then
        // stays 0, the hot-share list.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
    }

    /**
     * Callers pass 0 or 1, matching the position switches in this class.
     */
    public static SourceManagerFragment getnewInstance(int position){
        SourceManagerFragment fragment = new SourceManagerFragment(position);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void init(View view) {
        // Registration here is paired with the unregistration in onDestroyView; the receiver calls
        // initLazyLoadData, which uses the bound views.
        LocalBroadcastUtils.registerLocalReceiver(mContext,"sendSuccess",receiver);
    }

    /**
     * Called from initLazyLoadData, so the listeners are set again on every reload as well as on
     * the first one.
     */
    private void initListener() {
        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                switch (position){
                    case 0:
                        // Asks for another page only while the counter is below the server's
                        // total; the counter is raised first, so loadShareMore requests the new
                        // page number.
                        if (sharePageNum < sharePages){
                            sharePageNum++;
                            loadShareMore();
                        }else {
                            ToastUtil.showToast("没有更多数据了...");
                        }
                        break;
                    case 1:
                        if (sourcePageNum < sourcePages){
                            sourcePageNum++;
                            loadSourceMore();
                        }else {
                            ToastUtil.showToast("没有更多数据了...");
                        }
                        break;
                }
                // The footer closes at once, before the request returns; the list itself changes
                // later, in the callback.
                fresh.finishLoadMore();
            }
        });
        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both counters go back to 1, so the reload fetches the first page and the next
                // load-more asks for page 2.
                sourcePageNum = 1;
                sharePageNum = 1;
                switch (position){
                    case 0:
                        initHotShare();
                        break;
                    case 1:
                        initSource();
                        break;
                }
                // The header closes at once; the new page-1 data arrives later and is shown
                // through setData.
                fresh.finishRefresh();
            }
        });


    }



    @Override
    protected void initLazyLoadData() {
        // Fetches page 1 for the chosen list, then turns on both gestures and attaches their
        // listeners.
        switch (position){
            case 0:
                initHotShare();
                break;
            case 1:
                initSource();
                break;
        }
        fresh.setEnableLoadMore(true);
        fresh.setEnableRefresh(true);
        initListener();
    }

    private void initSource() {
        // On a 200 reply the page total and the list are replaced and the adapter is rebuilt; a
        // 403 starts login, and a null body or any other code changes nothing.
        RetrofitClient.getService(ApiType.API).getSourceMaterials(1,sourcePageNum,pageSize).enqueue(new Callback<MaterialListBean>() {
            private MaterialListBean.DataBean dataBean;

            @Override
            public void onResponse(Call<MaterialListBean> call, Response<MaterialListBean> response) {
                if (response.body()!=null){
                    if (response.body().getCode() == 200){
                        // The dialog is closed only on a 200 reply or a failure; a 403 or any
                        // other code leaves it as it is.
                        stopProgressDialog();
                        dataBean = response.body().getData();
                        if (dataBean!=null){
                            sourcePages = dataBean.getPages();
                            sourceList = dataBean.getList();
                            setData(sourceList,"source");
                        }
                    }else  if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().login(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<MaterialListBean> call, Throwable t) {
                stopProgressDialog();
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    private void initHotShare() {
        // Same steps as initSource, against the hot-share endpoint and the share counter and
        // total.
        RetrofitClient.getService(ApiType.API).getHotShares(1,sharePageNum,pageSize).enqueue(new Callback<MaterialListBean>() {
            private MaterialListBean.DataBean dataBean;

            @Override
            public void onResponse(Call<MaterialListBean> call, Response<MaterialListBean> response) {
                if (response.body()!=null){
                    if (response.body().getCode() == 200){
                        stopProgressDialog();
                        dataBean = response.body().getData();
                        if (dataBean!=null){
                            sharePages = dataBean.getPages();
                            shareList = dataBean.getList();
                            setData(shareList,"share");
                        }
                    }else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().login(mContext);
                    }

                }
            }

            @Override
            public void onFailure(Call<MaterialListBean> call, Throwable t) {
                stopProgressDialog();
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }



    /**
     * Builds a new layout manager and adapter on each call, so every page-1 load replaces the
     * whole list; callers pass "share" or "source" as type.
     */
    private void setData(List<MaterialListBean.DataBean.ListBean> list,String type) {
        linearLayoutManager=new LinearLayoutManager(mContext); //必须要设置布局管理器
        shareAdapter=new SourceManagerAdapter(mContext,list,type);
        // 只添加一次分隔线，避免刷新后间距叠加
        if (generaRv.getItemDecorationCount() == 0) {
            generaRv.addItemDecoration(Divider.builder()
                    .color(getResources().getColor(R.color.color_f6f6f6))
                    .size(DensityUtil.dp2px(10.0F))
                    .orientation(0)
                    .build());
        }
        generaRv.setLayoutManager(linearLayoutManager);
        generaRv.setAdapter(shareAdapter);
    }


    private void loadShareMore() {
        // Remembers which page this request is for, so the failure handler rolls back only if
        // nothing moved the counter meanwhile: a failed page 3 turns 3 into 2, but if a refresh
        // has already set it to 1, it stays 1.
        final int requestedPage = sharePageNum;
        RetrofitClient.getService(ApiType.API).getHotShares(1,sharePageNum,pageSize).enqueue(new Callback<MaterialListBean>() {
            private MaterialListBean.DataBean dataBean;

            @Override
            public void onResponse(Call<MaterialListBean> call, Response<MaterialListBean> response) {
                if (response.body()!=null){
                    if (response.body().getCode() == 200){
                        dataBean = response.body().getData();
                        if (dataBean!=null){
                            sharePages = dataBean.getPages();
                            // Appends to the list that the last initHotShare stored; the page
                            // total is refreshed as well, in case it changed.
                            shareList.addAll(dataBean.getList());
                            shareAdapter.notifyDataSetChanged();
                        }
                    }else  if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().login(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<MaterialListBean> call, Throwable t) {
                ToastUtil.showToast(R.string.net_error);
                // A failed page steps the counter back, so the next load-more asks for it again.
                if (sharePageNum == requestedPage) {
                    sharePageNum--;
                }
            }
        });
    }

    private void loadSourceMore() {
        // Same as loadShareMore, but this path also shows the progress dialog, which a 200 reply
        // or a failure closes.
        final int requestedPage = sourcePageNum;
        startProgressDialog();
        RetrofitClient.getService(ApiType.API).getSourceMaterials(1,sourcePageNum,pageSize).enqueue(new Callback<MaterialListBean>() {
            private MaterialListBean.DataBean dataBean;

            @Override
            public void onResponse(Call<MaterialListBean> call, Response<MaterialListBean> response) {
                if (response.body()!=null){
                    if (response.body().getCode() == 200){
                        stopProgressDialog();
                        dataBean = response.body().getData();
                        if (dataBean!=null){
                            sourcePages = dataBean.getPages();
                            sourceList.addAll(dataBean.getList());
                            // shareAdapter is the adapter from the last setData, which on this
                            // list was built over sourceList.
                            shareAdapter.notifyDataSetChanged();
                        }
                    }else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().login(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<MaterialListBean> call, Throwable t) {
                stopProgressDialog();
                ToastUtil.showToast(R.string.net_error);
                // A failed page steps the counter back, so the next load-more asks for it again.
                if (sourcePageNum == requestedPage) {
                    sourcePageNum--;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in init, so broadcasts stop triggering reloads once the view
        // is gone.
        LocalBroadcastUtils.unregisterLocalReceiver(mContext,receiver);
    }
}
