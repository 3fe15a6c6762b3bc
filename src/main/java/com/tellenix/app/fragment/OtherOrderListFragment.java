/*
 * Shows one category's equity recharge records as a paged list with pull-to-refresh and load-more.
 * init sets up the refresh layout and starts an automatic refresh. Each refresh or load-more calls
 * initData, which requests page pageNum and appends the rows to the list the adapter shares; on a
 * refresh it clears that list first. A local broadcast named otherOrderFresh starts the refresh
 * again. onResume sends that broadcast after it checks a pending payment order saved in shared
 * preferences. The receiver is registered in init and unregistered in onDestroy.
 */
package com.tellenix.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.tellenix.app.R;
import com.tellenix.app.adapter.rights.EquityRechargeRecordAdapter;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.rights.EquityRechargeRecordListBean;
import com.tellenix.app.bean.rights.EquityRechargeRecordListItem;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherOrderListFragment extends BaseLazyLoadFragment {
    @BindView(R.id.other_order_list_rv)
    RecyclerView otherOrderListRv;
    @BindView(R.id.other_order_list_srl)
    SmartRefreshLayout otherOrderListSrl;
    @BindView(R.id.other_order_list_pll)
    ProgressLinearLayout otherOrderListPll;
    /**
     * pageNum is the 1-based page last requested. pages is the total page count from the last
     * successful non-empty response, and load-more stops once pageNum reaches it.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int equityCategoryId;
    private String supportPlatform;
    private EquityRechargeRecordAdapter recommendGoodsAdapter;
    /**
     * The adapter gets this list once, in initEquityRechargeRecordList. initData changes it in
     * place and then notifies the adapter, so the list object must stay the same.
     */
    private List<EquityRechargeRecordListItem> equityRechargeRecordListItems = new ArrayList<>();
    private int pages;
    /**
     * The refresh listener sets this and load-more clears it. initData reads it when the response
     * arrives to decide whether to clear the list before appending.
     */
    private boolean isRefresh;

    /**
     * Puts the same values in the arguments bundle as well as the fields, because the bundle is
     * what survives re-creation.
     */
    public OtherOrderListFragment(int equityCategoryId, String supportPlatform){
        this.equityCategoryId = equityCategoryId;
        this.supportPlatform = supportPlatform;
        Bundle bundle = new Bundle();
        bundle.putInt("equityCategoryId", equityCategoryId);
        bundle.putString("supportPlatform", supportPlatform);
        setArguments(bundle);
    }

    /**
     * Used when the system re-creates the fragment: onCreate then reads the category id and the
     * platform back from the arguments.
     */
    public OtherOrderListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the fields keep their defaults: category 0 and a null platform.
        if (getArguments() != null) {
            equityCategoryId = getArguments().getInt("equityCategoryId");
            supportPlatform = getArguments().getString("supportPlatform");
        }
    }

    public static OtherOrderListFragment getNewInstance(int equityCategoryId,String supportPlatform) {
        return new OtherOrderListFragment(equityCategoryId, supportPlatform);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other_order_list;
    }

    @Override
    protected void init(View view) {
        // Registered before the first refresh, so a payment-result broadcast at any later point
        // reloads the list until onDestroy unregisters it.
        LocalBroadcastUtils.registerLocalReceiver(mContext,"otherOrderFresh",receiver);

        initEquityRechargeRecordList();

        otherOrderListSrl.setEnableRefresh(true);
        otherOrderListSrl.setEnableLoadMore(true);

        otherOrderListSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 and flagging a refresh makes initData replace the rows
                // rather than add to them.
                pageNum = 1;
                isRefresh = true;
                initData();
                // The refresh indicator closes at once, not when the request returns. The request
                // itself keeps running.
                otherOrderListSrl.finishRefresh();
            }
        });
        otherOrderListSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                otherOrderListSrl.finishLoadMore();

                // Example: with pages = 3, load-more from page 2 requests page 3, and load-more
                // from page 3 only shows the no-more-data tip. pages is 0 until a response sets
                // it, so before that load-more only shows the tip.
                if (pageNum < pages) {
                    pageNum += 1;
                    initData();
                } else {
                    ToastUtil.showTip("没有更多数据了...");
                }
            }
        });

        // Fires the refresh listener, which performs the first load.
        otherOrderListSrl.autoRefresh();
    }

    private void initEquityRechargeRecordList() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        otherOrderListRv.setLayoutManager(manager);
        recommendGoodsAdapter = new EquityRechargeRecordAdapter(supportPlatform);
        recommendGoodsAdapter.openLoadAnimation();
        otherOrderListRv.addItemDecoration(Divider.builder().color(0)
                .height(DensityUtil.dp2px(10.0F)).build());
        recommendGoodsAdapter.setNewData(equityRechargeRecordListItems);
        otherOrderListRv.setAdapter(recommendGoodsAdapter);
    }

    private void initData() {
        // Keeps the page this request asked for, so onFailure can tell whether pageNum has moved
        // on since the request was sent.
        final int requestedPage = pageNum;
        Call<EquityRechargeRecordListBean> equityRechargeRecordListCall = RetrofitClient.getService(ApiType.API)
                .getEquityRechargeRecordList(SpUtils.getValue(mContext, "token", ""),equityCategoryId,supportPlatform ,pageNum, pageSize);
        equityRechargeRecordListCall.enqueue(new Callback<EquityRechargeRecordListBean>() {
            @Override
            public void onResponse(Call<EquityRechargeRecordListBean> call, Response<EquityRechargeRecordListBean> response) {
                if (response.body() != null) {
                    // Only code 200 changes the list. Code 403 opens the login flow, and any other
                    // code shows the server's message. A null body does nothing.
                    if (response.body().getCode() == 200) {
                        List<EquityRechargeRecordListItem> list = response.body().getData().getList();
                        // An empty page shows the empty state and returns before pages or the list
                        // change. On a refresh, the old rows therefore stay in the list.
                        if (CheckUtils.isEmpty(list)) {
                            if (otherOrderListPll != null) {
                                showEmpty(otherOrderListPll,"空空如也");
                            }
                            return;
                        }
                        pages = response.body().getData().getPages();
                        // isRefresh is read when the response arrives, not when the request was
                        // made, so its current value decides whether this response replaces or
                        // extends the rows.
                        if (isRefresh) {
                            equityRechargeRecordListItems.clear();
                        }
                        equityRechargeRecordListItems.addAll(list);
                        recommendGoodsAdapter.notifyDataSetChanged();
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().toLogin(mContext);
                    } else {
                        ToastUtil.showMessage(response.body().getMessage());
                    }
                }
            }


            @Override
            public void onFailure(Call<EquityRechargeRecordListBean> call, Throwable t) {
                ToastUtil.showTip(R.string.net_error);
                // A load-more page that fails steps pageNum back, so the next load-more asks for it
                // again.
                if (requestedPage > 1 && pageNum == requestedPage) {
                    pageNum--;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty order number under this key marks a payment to check. The key is removed
        // right after, so each stored value is checked once.
        String orderNo = SPUtils.getInstance().getString("refreshEquityPayResult");
        if(!TextUtils.isEmpty(orderNo)){
            requestCommonOrderPayStatus(orderNo);
            SPUtils.getInstance().remove("refreshEquityPayResult");
        }
    }

    private void requestCommonOrderPayStatus(String orderNo) {
        RetrofitClient.getService(ApiType.API).getCommonOrderPayStatus(AppPrefs.Companion.getToken(mContext), orderNo).enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                if (response.body() != null && response.body().getCode() == 200){
                    // A paid order broadcasts otherOrderFresh, and the receiver below turns that
                    // into a refresh of this list.
                    if (response.body().getData().isPaySuccess()){
                        LocalBroadcastUtils.sendLocalBroadcast(mContext,new Intent("otherOrderFresh"));
                    }else {
                        ToastUtil.showMessage("取消支付");
                    }
                }
            }
            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                ToastUtil.showMessage(t.getMessage());
            }
        });
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the otherOrderFresh action is handled. The null check covers a broadcast that
            // arrives after the views were unbound.
            if(intent != null && TextUtils.equals("otherOrderFresh",intent.getAction())){
                if(otherOrderListSrl != null) {
                    otherOrderListSrl.autoRefresh();
                }
            }
        }
    };



    /**
     * Loading starts from init through autoRefresh, so this has nothing to do.
     */
    @Override
    protected void initLazyLoadData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in init, so the receiver stops getting broadcasts once the
        // fragment is destroyed.
        LocalBroadcastUtils.unregisterLocalReceiver(mContext,receiver);
    }
}
