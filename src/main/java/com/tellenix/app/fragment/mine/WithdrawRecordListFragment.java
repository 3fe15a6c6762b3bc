/*
 * Shows a paged list of withdrawal records, filtered by the cashStatus string, with
 * pull-to-refresh and load-more. cashStatus comes in through the constructor, is saved in the
 * arguments and restored in onCreate. init sets up the list, requests page 1 and then attaches the
 * listeners. Each request posts pageNum, pageSize and cashStatus with the stored token. A
 * successful response replaces or extends the adapter's data and updates pages, which limits
 * further load-more.
 */
package com.tellenix.app.fragment.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tellenix.app.R;
import com.tellenix.app.adapter.WithDrawRecordAdapter;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.WithDrawRecordBean;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawRecordListFragment extends BaseLazyLoadFragment {
    @BindView(R.id.rv_grnera)
    RecyclerView rvGrnera;
    @BindView(R.id.fresh)
    SmartRefreshLayout fresh;
    @BindView(R.id.pb_linearLayout)
    ProgressLinearLayout pbLinearLayout;
    /**
     * A 1-based page index sent with each request; a refresh resets it to 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * The total page count from the last successful response; it stays 0 until one arrives.
     */
    private int pages;
    private WithDrawRecordAdapter withDrawRecordAdapter;
    /**
     * Sent as the request's query field; it is null if the fragment was re-created without
     * arguments.
     */
    private String cashStatus;

    /**
     * Used when the system re-creates the fragment: onCreate then reads cashStatus back from the
     * arguments.
     */
    public WithdrawRecordListFragment() {
    }

    public WithdrawRecordListFragment(String cashStatus) {
        this.cashStatus = cashStatus;
        Bundle bundle = new Bundle();
        bundle.putString("cashStatus", cashStatus);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cashStatus = getArguments().getString("cashStatus");
        }
    }

    /**
     * The parameter is the cash status that is passed on to the constructor.
     */
    public static WithdrawRecordListFragment getNewInstance (String position) {
        WithdrawRecordListFragment withdrawRecordListFragment = new WithdrawRecordListFragment(position);
        return withdrawRecordListFragment;
    }

    @Override
    protected void init(View view) {
        fresh.setEnableLoadMore(true);
        fresh.setEnableRefresh(true);
        // initRv has to run before initData, because the response handler writes into
        // withDrawRecordAdapter, which initRv creates.
        initRv();
        initData();
        initListener();
    }

    private void initListener() {
        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum advances only while it is below pages, and that page is asked for. With
                // pages = 3 it goes 1→2→3, after which each attempt shows the toast. While pages is
                // 0 it never advances.
                if (pageNum < pages) {
                    pageNum ++;
                    initData();
                } else {
                    ToastUtil.show("没有更多数据了...");
                }
                fresh.finishLoadMore();
            }
        });
        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 so that the response replaces the list instead of
                // adding to it.
                pageNum = 1;
                initData();
                // finishRefresh runs as soon as the request is queued, and the list changes later,
                // when the response arrives.
                fresh.finishRefresh();
            }
        });
    }

    private void initData() {
        // Captures the page at send time, so both callbacks act on the page this request asked for
        // even if pageNum changes first, for example when a refresh sets it to 1 while page 3 is
        // still loading.
        final int requestedPage = pageNum;
        JSONObject jsonObject = new JSONObject();
        JSONArray sorts = new JSONArray();
        // sorts is sent as a one-element array holding an empty string.
        sorts.add("");
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("query", cashStatus);
        jsonObject.put("sorts", sorts);
        // enqueue returns at once; one of the two callbacks below runs later, when the call
        // completes or fails.
        RetrofitClient.getService(ApiType.API).getWithDrawRecordList(AppPrefs.Companion.getToken(mContext), jsonObject).enqueue(new Callback<WithDrawRecordBean>() {
            // Written only when a response with code 200 arrives.
            private WithDrawRecordBean.DataBean dataBean;

            @Override
            public void onResponse(Call<WithDrawRecordBean> call, Response<WithDrawRecordBean> response) {
                // A null body is ignored. Code 200 replaces the list with page 1 or appends a later
                // page, 403 sends the user to login, and any other code changes nothing.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        dataBean = response.body().getData();
                        pages = dataBean.getPages();
                        if (requestedPage == 1) {
                            // setNewData replaces the whole list, so a page-1 response drops any
                            // pages that were appended earlier.
                            withDrawRecordAdapter.setNewData(dataBean.getList());
                        } else {
                            // Later pages are appended to the adapter's existing list, and then
                            // the whole list is redrawn.
                            withDrawRecordAdapter.getData().addAll(dataBean.getList());
                            withDrawRecordAdapter.notifyDataSetChanged();
                        }
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().toLogin(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<WithDrawRecordBean> call, Throwable throwable) {
                // On a network failure a toast appears, and the list keeps its previous contents.
                // A failed load-more steps the page back, so the next load-more asks for it again.
                ToastUtil.show(R.string.net_error);
                // The pageNum check skips the rollback if a refresh or another load has moved
                // pageNum since this request went out; if page 3 fails while pageNum is still 3,
                // it drops to 2.
                if (requestedPage > 1 && pageNum == requestedPage) {
                    pageNum--;
                }
            }
        });
    }

    /**
     * 初始化RecycleView
     */
    private void initRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        withDrawRecordAdapter = new WithDrawRecordAdapter();
        withDrawRecordAdapter.openLoadAnimation();
        // Each divider is 22dp tall, converted to pixels.
        rvGrnera.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(22.0F)).width(0).build());
        rvGrnera.setLayoutManager(layoutManager);
        rvGrnera.setAdapter(withDrawRecordAdapter);
        // The adapter shows this view whenever its data list is empty.
        withDrawRecordAdapter.setEmptyView(getErrorView());
    }

    private View getErrorView() {
        // Inflated against rvGrnera for its layout parameters but not attached, since the adapter
        // places the view itself.
        View inflater = getLayoutInflater().inflate(R.layout.data_empty, rvGrnera, false);
        return inflater;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw_record_list_layout;
    }

    @Override
    protected void initLazyLoadData() {

    }
}
