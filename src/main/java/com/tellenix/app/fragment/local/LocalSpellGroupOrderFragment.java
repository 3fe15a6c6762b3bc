/*
 * Shows a paged list of orders fetched by getPintuanOrderList with type "local", with
 * pull-to-refresh and load-more. init registers a local broadcast receiver, builds the adapter
 * over the shared localOrderItemBeans list and loads page 1. Refresh, load-more and the receiver
 * all go through initLocalOrderList, whose asynchronous callback replaces or appends to that list
 * depending on isRefresh and records the page count in pages. pageNum, pages and isRefresh are
 * shared between the listeners and the callback, and the receiver is unregistered in onDestroy.
 */
package com.tellenix.app.fragment.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.activity.order.LocalOrderDetailsActivity;
import com.tellenix.app.adapter.spellGroup.SpellGroupOrderListAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.QueryOrderBean;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.StatusBarUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.Divider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 同城拼团订单
 */
public class LocalSpellGroupOrderFragment extends BaseLazyLoadFragment {

    @BindView(R.id.local_order_all_list_rv)
    RecyclerView localOrderAllListRv;
    @BindView(R.id.local_order_all_list_srl)
    SmartRefreshLayout localOrderAllListSrl;

    private SpellGroupOrderListAdapter localOrderListAdapter;
    /**
     * pages holds the page count from the last successful response; until one arrives it is 0, so
     * load-more only shows the no-more-data toast.
     */
    private int pageNum = 1, pageSize = 10, pages;
    /**
     * The callback reads this when the response arrives, not when the request is sent: true clears
     * the list before adding, false appends.
     */
    private boolean isRefresh;
    /**
     * The adapter is given this same list instance, so the callback's clear and addAll followed by
     * notifyDataSetChanged are what update the screen.
     */
    private List<QueryOrderBean.DataBean.ListBean> localOrderItemBeans = new ArrayList<>();
    /**
     * This status filter is sent with every request, and the receiver can replace it.
     */
    private String status = "";
    private String orderType = "";
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            // Only the "local_order_bean" action is handled, and its "localStatus" extra becomes
            // the new filter.
            if (TextUtils.equals(intent.getAction(), "local_order_bean")) {
                status = intent.getStringExtra("localStatus");

                // The null check covers a broadcast arriving while the views are not bound;
                // autoRefresh runs the refresh listener, which reloads page 1 with the new status.
                if (localOrderAllListSrl != null) {
                    localOrderAllListSrl.autoRefresh();
                }
            }
        }
    };
    private AMapLocation aMapLocation;

    public LocalSpellGroupOrderFragment(String status, AMapLocation aMapLocation) {
        this.status = status;
        this.aMapLocation = aMapLocation;
    }

    /**
     * With this constructor, status stays an empty string and aMapLocation stays null.
     */
    public LocalSpellGroupOrderFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_order_all_list_layout;
    }

    @Override
    protected void init(View view) {
        // The same receiver instance is unregistered in onDestroy.
        LocalBroadcastUtils.registerLocalReceiver(mContext, "local_order_bean", receiver);
        initLocalOrderView();
        // The first load runs with isRefresh false and pageNum 1; the list starts empty, so
        // appending gives the same result as replacing.
        initLocalOrderList();
        localOrderAllListSrl.setEnableRefresh(true);//是否开启下拉刷新功能
        localOrderAllListSrl.setEnableLoadMore(true);//是否开启加载更多功能

        localOrderAllListSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                isRefresh = true;
                initLocalOrderList();
                // finishRefresh runs right after the request is enqueued, so the indicator closes
                // without waiting for the response.
                localOrderAllListSrl.finishRefresh();
            }
        });

        localOrderAllListSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                localOrderAllListSrl.finishLoadMore();
                // Example: with pages 3, a pageNum of 2 becomes 3 and page 3 is requested; once
                // pageNum is 3, only the toast shows.
                if (pageNum < pages) {
                    pageNum++;
                    initLocalOrderList();
                } else {
                    ToastUtil.showToast("没有更多数据了...");
                }
            }
        });
    }

    @Override
    protected void initLazyLoadData() {

    }


    private void initLocalOrderView() {
        // The layout manager, divider and adapter are set up only on the first call; later calls
        // only redraw.
        if (localOrderListAdapter == null) {
            LinearLayoutManager localOrdermanager = new LinearLayoutManager(mContext);
            localOrdermanager.setOrientation(RecyclerView.VERTICAL);
            localOrderAllListRv.setLayoutManager(localOrdermanager);
            localOrderListAdapter = new SpellGroupOrderListAdapter(getChildFragmentManager(),true);
            // Colour 0 with a 10dp height gives a transparent 10dp gap between items.
            localOrderAllListRv.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dpToPx(10.0F)).build());
            localOrderListAdapter.setNewData(localOrderItemBeans);
            localOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the shared list directly, which lines up with the adapter
                    // because both use the same list.
                    int orderId = localOrderItemBeans.get(position).getOrderId();
                    LocalOrderDetailsActivity.startAction((BaseActivity) mContext, String.valueOf(orderId));
                }
            });
            localOrderAllListRv.setAdapter(localOrderListAdapter);

        } else {
            localOrderListAdapter.notifyDataSetChanged();
        }
        // The empty view is set again on every call, including the redraw path.
        localOrderListAdapter.setEmptyView(getEmptyView());
    }

    private View getEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.tabs_empty_view, localOrderAllListRv, false);
        return emptyView;
    }


    private void initLocalOrderList() {
        // Keeps the page this request asked for, so the failure handler can tell whether pageNum
        // has changed since the request was sent.
        final int requestedPage = pageNum;
        RetrofitClient.getService(ApiType.API).getPintuanOrderList(StatusBarUtils.AppPrefs.Companion.getToken(mContext), "local", status, pageNum, pageSize).enqueue(new Callback<QueryOrderBean>() {
            @Override
            public void onResponse(Call<QueryOrderBean> call, Response<QueryOrderBean> response) {
                // Only a non-null body with non-null data and code 200 changes state; any other
                // response leaves the list and pages unchanged.
                if (response.body() != null && response.body().getData() != null && response.body().getCode() == 200) {
                    List<QueryOrderBean.DataBean.ListBean> list = response.body().getData().getList();
                    pages = response.body().getData().getPages();
                    if (isRefresh) {
                        localOrderItemBeans.clear();
                    }
                    localOrderItemBeans.addAll(list);
                    localOrderListAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Call<QueryOrderBean> call, Throwable t) {
                ToastUtil.showErrorToast(t.getMessage());
                // A load-more page that fails steps pageNum back, so the next load-more asks for it
                // again.
                if (requestedPage > 1 && pageNum == requestedPage) {
                    // Page 1 is never stepped back, and the pageNum check leaves it alone if a
                    // refresh or another load changed it meanwhile; for example, a failed load of
                    // page 3 returns pageNum to 2.
                    pageNum--;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration in init, so broadcasts stop reaching a destroyed
        // fragment.
        if (receiver != null) {
            LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
        }
    }


}
