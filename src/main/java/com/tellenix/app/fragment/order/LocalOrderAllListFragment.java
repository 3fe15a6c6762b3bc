/*
 * Shows a paged, pull-to-refresh list of local orders, filtered by order type and status, and
 * opens an order's details on tap. init builds the list and adapter, sends the first page request,
 * and wires the refresh and load-more listeners. Each listener sets pageNum and isRefresh before
 * calling initLocalOrderList, whose reply either replaces or extends localOrderItemBeans and
 * records the page count that limits load-more. A local broadcast can change the status filter and
 * start a fresh refresh.
 */
package com.tellenix.app.fragment.order;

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
import com.tellenix.app.adapter.order.LocalOrderListAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.order.LocalOrderItemBean;
import com.tellenix.app.bean.order.LocalOrderListBean;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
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

public class LocalOrderAllListFragment extends BaseLazyLoadFragment {

    @BindView(R.id.local_order_all_list_rv)
    RecyclerView localOrderAllListRv;
    @BindView(R.id.local_order_all_list_srl)
    SmartRefreshLayout localOrderAllListSrl;
    private LocalOrderListAdapter localOrderListAdapter;
    /**
     * When true, the reply to the pending request clears localOrderItemBeans before adding its
     * items; when false, they are appended as the next page.
     */
    private boolean isRefresh;
    private int pageNum = 1;
    private int pageSize = 10;
    private List<LocalOrderItemBean> localOrderItemBeans = new ArrayList<>();
    /**
     * Total page count from the last successful reply. It stays 0 until one arrives, so a
     * load-more before then finds pageNum 1 not below 0 and only shows the toast.
     */
    private int pages;
    private String status = "";
    private String orderType = "";
    private AMapLocation aMapLocation;

    /**
     * Only this constructor sets the filters and location. The no-arg one, which the framework
     * uses when it recreates a fragment, leaves orderType and status empty and aMapLocation null.
     */
    public LocalOrderAllListFragment(String orderType, String status, AMapLocation aMapLocation) {
        this.orderType = orderType;
        this.status = status;
        this.aMapLocation = aMapLocation;
    }

    public LocalOrderAllListFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_order_all_list_layout;
    }

    @Override
    protected void init(View view) {
        // Registered here and removed in onDestroy. A status change from the receiver only takes
        // effect through the refresh it starts.
        LocalBroadcastUtils.registerLocalReceiver(mContext, "local_order_bean", receiver);

        initLocalOrderView();
        initLocalOrderList();

        localOrderAllListSrl.setEnableRefresh(true);
        localOrderAllListSrl.setEnableLoadMore(true);
        localOrderAllListSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and marks the request as replacing, so the old
                // items are cleared when its reply arrives.
                pageNum = 1;
                isRefresh = true;
                initLocalOrderList();
                localOrderAllListSrl.finishRefresh();
            }
        });

        localOrderAllListSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                localOrderAllListSrl.finishLoadMore();
                // Example: with pages 3 and pageNum 2, page 3 is requested, and rollBackPage
                // returns pageNum to 2 if that fails. With pageNum 3, nothing is sent and a
                // no-more-data toast appears.
                if (pageNum < pages) {
                    pageNum++;
                    initLocalOrderList();
                } else {
                    ToastUtil.showToast("没有更多数据了...");
                }
            }
        });
    }

    private void initLocalOrderView() {
        if (localOrderListAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            localOrderAllListRv.setLayoutManager(linearLayoutManager);
            localOrderListAdapter = new LocalOrderListAdapter(TextUtils.equals(orderType, "integral"), aMapLocation);
            localOrderAllListRv.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(10.0F)).build());
            localOrderListAdapter.setNewData(localOrderItemBeans);
            localOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes localOrderItemBeans, which is the list handed to setNewData
                    // and is afterwards only changed in place.
                    LocalOrderDetailsActivity.startAction((BaseActivity) mContext, String.valueOf(localOrderItemBeans.get(position).getOrderId()));
                }
            });
            localOrderAllListRv.setAdapter(localOrderListAdapter);
        } else {
            localOrderListAdapter.notifyDataSetChanged();
        }
        localOrderListAdapter.setEmptyView(getEmptyView());
    }

    private View getEmptyView() {
        return getLayoutInflater().inflate(R.layout.tabs_empty_view, localOrderAllListRv, false);
    }

    /**
     * Undoes a load-more increment after a failed or rejected request, so the same page is asked
     * for next time. It acts only if pageNum still equals the page requested. For example, a
     * failed request for page 3 leaves pageNum at 2, but if a refresh reset pageNum to 1
     * meanwhile, pageNum stays 1. Page 1 is never rolled back.
     */
    private void rollBackPage(int requestedPage) {
        if (requestedPage > 1 && pageNum == requestedPage) {
            pageNum = requestedPage - 1;
        }
    }

    private void initLocalOrderList() {
        // Both values are captured when the request is sent, so a later refresh or load-more that
        // changes isRefresh or pageNum does not alter how this reply is applied.
        final boolean replace = isRefresh;
        final int requestedPage = pageNum;
        // An empty orderType falls back to "pintuan"; status is sent as it is, even when empty.
        RetrofitClient.getService(ApiType.API).getLocalOrderList(AppPrefs.Companion.getToken(mContext), !TextUtils.isEmpty(orderType) ? orderType : "pintuan", status, pageNum, pageSize).enqueue(new Callback<LocalOrderListBean>() {
            @Override
            public void onResponse(Call<LocalOrderListBean> call, Response<LocalOrderListBean> response) {
                if (response.body() != null && response.body().getData() != null) {
                    // Only code 200 updates pages and the list and returns early. Code 403 sends
                    // the user to login; that case, any other code, and a missing body or data all
                    // fall through to the page rollback.
                    if (response.body().getCode() == 200) {
                        List<LocalOrderItemBean> listBeans = response.body().getData().getList();
                        pages = response.body().getPages();
                        if (replace) {
                            localOrderItemBeans.clear();
                        }
                        localOrderItemBeans.addAll(listBeans);
                        localOrderListAdapter.notifyDataSetChanged();
                        return;
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().gotoLogin(mContext);
                    }
                }
                rollBackPage(requestedPage);
            }

            @Override
            public void onFailure(Call<LocalOrderListBean> call, Throwable t) {
                ToastUtil.showErrorToast(t.getMessage());
                rollBackPage(requestedPage);
            }
        });
    }

    /**
     * Left empty: the first request is sent from init.
     */
    @Override
    protected void initLazyLoadData() {

    }

    // Reloads the list when the selected order status changes.
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (TextUtils.equals(intent.getAction(), "local_order_bean")) {
                    // The new status is kept for every later request. autoRefresh runs the refresh
                    // listener, which resets to page 1 and replaces the list. The null check skips
                    // this after unbind has cleared the view fields.
                    status = intent.getStringExtra("localStatus");
                    if (localOrderAllListSrl != null) {
                        localOrderAllListSrl.autoRefresh();
                    }
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
        }
    }
}
