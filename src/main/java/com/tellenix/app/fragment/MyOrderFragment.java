/*
 * Shows one tab of the user's shop orders as a paged list with pull-to-refresh and load-more. The
 * tab index, kept in the arguments, picks an order status. initData and loadMore send that status,
 * with the page number and size, to the queryOrder endpoint. Their replies fill the shared members
 * list, which setData hands to MyOrderAdapter on the first load and only re-notifies after that.
 * Refresh resets page to 1 and replaces the list, while load-more steps page forward and appends.
 * Local broadcasts, and a successful payment result found in preferences on resume, trigger an
 * automatic refresh.
 */
package com.tellenix.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.tellenix.app.R;
import com.tellenix.app.adapter.shop.MyOrderAdapter;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.QueryOrderBean;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;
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

public class MyOrderFragment extends BaseLazyLoadFragment {

    @BindView(R.id.rv_my_order)
    RecyclerView rvMyOrder;
    @BindView(R.id.fresh)
    SmartRefreshLayout fresh;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;

    private MyOrderAdapter myOrderAdapter;

    private LinearLayoutManager linearLayoutManager;
    private Divider divider;

    /**
     * Tab index, 0 to 4, mapped to a status filter in initData; it stays -1 when the fragment is
     * built without arguments, and then the switch leaves status untouched.
     */
    private int position = -1;

    /**
     * Status filter sent inside the "order" object of each request; null for tab 0, which asks for
     * orders of every status.
     */
    private String status = null;

    /**
     * One-based page of the next request; the refresh listener sets it back to 1 and the load-more
     * listener raises it by one before calling loadMore.
     */
    private int page = 1;

    //页面上限
    private int pages;

    /**
     * Page size sent as pageSize with every request.
     */
    private int size = 10;

    /**
     * Rows shown by the adapter. setData passes this list to MyOrderAdapter, so every request
     * edits it in place and then notifies the adapter rather than building a new list.
     */
    private List<QueryOrderBean.DataBean.ListBean> members = new ArrayList<>();

    /**
     * "fresh_unpaid_order" and "fresh_order" both refresh this tab under its own status filter.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // fresh is null before the views are bound and after MyOrderFragment_ViewBinding.unbind
        // clears it, so a late broadcast is ignored. autoRefresh starts the refresh animation and
        // runs the OnRefreshListener set in initListener.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && fresh != null) {
                if (TextUtils.equals(intent.getAction(), "fresh_unpaid_order")) {
                    fresh.autoRefresh();
                } else if (TextUtils.equals(intent.getAction(), "fresh_order")) { //单独处理支付刷新的情况
                    fresh.autoRefresh();
                }
            }
        }
    };

    /**
     * Used when the system re-creates the fragment; position then comes back from the arguments in
     * onCreate.
     */
    public MyOrderFragment() {

    }

    /**
     * The tab is stored both in the field and in the argument bundle, so that a re-created
     * instance built through the empty constructor gets the same tab.
     */
    public MyOrderFragment(int position) {
        this.position = position;
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        setArguments(bundle);
    }

    /**
     * A fragment the system re-creates reads its tab back from the arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void init(View view) {

    }

    /**
     * Factory used by callers; it only wraps the position constructor.
     */
    public static MyOrderFragment getnewInstance(int position) {
        MyOrderFragment myOrderFragment = new MyOrderFragment(position);
        return myOrderFragment;
    }

    /**
     * Runs the first load once the tab is shown. The receiver registered here is removed in
     * onDestroy. The listeners are set after the first request is queued, so refresh and load-more
     * only take effect for later user gestures.
     */
    @Override
    protected void initLazyLoadData() {
        LocalBroadcastUtils.registerLocalReceiver(mContext,"fresh_unpaid_order","fresh_order",receiver);
        fresh.setEnableRefresh(true);
        fresh.setEnableLoadMore(true);
        initData();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastUtils.unregisterLocalReceiver(mContext,receiver);
    }

    /**
     * Both gestures end their animation at once, without waiting for the network reply; the list
     * updates later when the enqueued callback fires.
     */
    private void initListener() {
        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before initData, because initData always requests the current value of
                // page and replaces the list with that page.
                page = 1;
                initData();
                fresh.finishRefresh();
            }
        });
        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pages is 0 until a refresh returns a non-empty list, so load-more only shows the
                // no-more-data tip until then. For example, with pages = 3 and page = 2, page
                // becomes 3 and that page is loaded; at page = 3 only the tip is shown.
                if (page < pages) {
                    page++;
                    loadMore(page);
                } else {
                    ToastUtil.showTip("没有更多数据了...");
                }
                fresh.finishLoadMore();
            }
        });
    }

    //加载更多的数据
    private void loadMore(final int pageNum) {
        // Builds the body {"order": {"status": status}, "pageNum": pageNum, "pageSize": size}, the
        // same shape that initData sends.
        JSONObject param = new JSONObject();
        JSONObject orderParam = new JSONObject();
        orderParam.put("status", status);
        param.put("order", orderParam);
        param.put("pageNum", pageNum);
        param.put("pageSize", size);
        // The token comes from SharedPreferences, with an empty string when none is saved, and is
        // sent with the query.
        Call<QueryOrderBean> queryOrder = RetrofitClient.getService(ApiType.API).queryOrder(SpUtils.getValue(mContext, "token", ""), param);
        queryOrder.enqueue(new Callback<QueryOrderBean>() {

            private QueryOrderBean.DataBean dataBean;

            @Override
            public void onResponse(Call<QueryOrderBean> call, Response<QueryOrderBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        if (response.body().getData() != null) {
                            dataBean = response.body().getData();
                            if (dataBean != null) {
                                //赋值上限
                                pages = dataBean.getPages();
                                // Clears the list only for page 1; any other page adds its rows
                                // after those already shown.
                                if (pageNum == 1) {
                                    members.clear(); //第一次下拉刷新清除，否则在现有的基础上加入
                                }
                                // An empty page leaves the list and the adapter unchanged.
                                if (dataBean.getList() != null && dataBean.getList().size() > 0) {
                                    members.addAll(dataBean.getList());
                                    myOrderAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else if (response.body().getCode() == 403) {
                        // Code 403 from the server sends the user to the login flow.
                        LoginHelper.getInstance().toLogin(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<QueryOrderBean> call, Throwable t) {

            }
        });
    }

    //初始化数据
    private void initData() {
        // Tab index to order status; a position outside 0 to 4 keeps the previous status.
        switch (position) {
            case 0:
                status = null;
                break;
            case 1:
                status = "unpaid";
                break;
            case 2:
                status = "inship";
                break;
            case 3:
                status = "to_receive";
                break;
            case 4:
                status = "completed";
                break;
        }
        // Same request body as loadMore, using the field page instead of a parameter.
        JSONObject param = new JSONObject();
        JSONObject orderParam = new JSONObject();
        orderParam.put("status", status);
        param.put("order", orderParam);
        param.put("pageNum", page);
        param.put("pageSize", size);
        Call<QueryOrderBean> queryOrder = RetrofitClient.getService(ApiType.API).queryOrder(SpUtils.getValue(mContext, "token", ""), param);
        queryOrder.enqueue(new Callback<QueryOrderBean>() {

            private QueryOrderBean.DataBean dataBean;

            @Override
            public void onResponse(Call<QueryOrderBean> call, Response<QueryOrderBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        if (response.body().getData() != null) {
                            dataBean = response.body().getData();
                            if (dataBean != null) {
                                // Every reply replaces the whole list with the requested page,
                                // even a page past the first.
                                members.clear();
                                if (dataBean.getList() != null) {
                                    members.addAll(dataBean.getList());
                                }
                                if (members != null && members.size() > 0) {
                                    //赋值上限
                                    pages = dataBean.getPages();
                                    // rlNull is null once the bindings are cleared; the check lets
                                    // a reply that arrives late do nothing to the views.
                                    if (rlNull != null) {
                                        rlNull.setVisibility(View.GONE);
                                    }
                                    // The first non-empty reply creates the adapter; later replies
                                    // only notify it.
                                    setData();
                                } else {
                                    if (rlNull != null) {
                                        rlNull.setVisibility(View.VISIBLE);
                                    }
                                    // If the first reply is empty, no adapter exists yet and only
                                    // the empty view is shown.
                                    if (myOrderAdapter != null) {
                                        myOrderAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<QueryOrderBean> call, Throwable t) {

            }
        });
    }

    private void setData() {
        // The layout manager, divider and adapter are set up once; repeating this would stack
        // another divider on the RecyclerView for each load.
        if (myOrderAdapter == null) {
            linearLayoutManager = new LinearLayoutManager(mContext);
            rvMyOrder.setLayoutManager(linearLayoutManager);
            // A divider with zero width and 10 dp of height, drawn in the color_f6f6f6 resource,
            // which puts a gap between order cards.
            divider = Divider.builder()
                    .color(mContext.getResources().getColor(R.color.color_f6f6f6))
                    .width(DensityUtil.dp2px(0))
                    .height(DensityUtil.dp2px(10)).build();
            rvMyOrder.addItemDecoration(divider);
            myOrderAdapter = new MyOrderAdapter(mContext, members);
            // Stable ids let the RecyclerView match rows across notifyDataSetChanged calls; they
            // depend on the adapter's getItemId.
            myOrderAdapter.setHasStableIds(true);
            rvMyOrder.setAdapter(myOrderAdapter);
        } else {
            myOrderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A non-empty value stored under "rechargePayResult" is checked on each resume, then removed,
     * so the same payment is only queried once.
     */
    @Override
    public void onResume() {
        super.onResume();
        //处理用户取消支付或者支付失败的情
        String rechargePayResult = SPUtils.getInstance().getString("rechargePayResult");
        if (!TextUtils.isEmpty(rechargePayResult)) {
            requestCommonOrderPayStatus(rechargePayResult);
            //处理完毕后，移除缓存
            SPUtils.getInstance().remove("rechargePayResult");
        }
    }

    /**
     * 处理支付失败的情况
     */
    private void requestCommonOrderPayStatus(String payData) {
        // This request takes its token from AppPrefs rather than SpUtils, and it passes the stored
        // payment data as the query value.
        Call<CommonBean> call = RetrofitClient.getService(ApiType.API).queryCommonOrderPayStatus(com.tellenix.app.util.StatusBarUtils.AppPrefs.Companion.getToken(mContext), payData);
        call.enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    // A paid order sends the local "fresh_order" broadcast, which this fragment's
                    // own receiver turns into an automatic refresh, as does any other registered
                    // receiver for that action.
                    if (response.body().getData().isPaySuccess()) {
                        //通知更新数据
                        LocalBroadcastUtils.sendLocalBroadcast(mContext,new Intent("fresh_order"));
                    } else {
                        ToastUtil.show("取消支付");
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                // A network failure shows the exception message as a toast.
                ToastUtil.show(t.getMessage());
            }
        });
    }
}
