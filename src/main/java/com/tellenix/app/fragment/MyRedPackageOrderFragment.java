/*
 * Shows one tab of orders paid with red packets or with points, as a paged list with
 * pull-to-refresh and load-more. isFromRedPackage picks the source: red-packet orders come from
 * queryRedPacketOrders, and point orders come from queryOrder with orderType "integral". For point
 * orders, each order is converted into a RedOrderListBean, so both sources fill the same mList and
 * adapter. The tab index and source set the status filter, which a broadcast can later replace.
 * Rows open a detail screen, and child buttons open logistics or confirm receipt through the API
 * of the row's source, refreshing the list afterwards.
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.activity.red.RedOrderDetailActivity;
import com.tellenix.app.activity.shop.ExpressDetailActivity;
import com.tellenix.app.adapter.red.RedPackageOrderAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.BaseBean;
import com.tellenix.app.bean.BaseBean2;
import com.tellenix.app.bean.QueryOrderBean;
import com.tellenix.app.bean.SkuIdsBean;
import com.tellenix.app.bean.red.RedOrderBean;
import com.tellenix.app.bean.red.RedOrderListBean;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.view.DialogBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyRedPackageOrderFragment extends BaseLazyLoadFragment {

    @BindView(R.id.rv_my_order)
    RecyclerView rvMyOrder;
    @BindView(R.id.fresh)
    SmartRefreshLayout fresh;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;

    /**
     * Tab index, 0 to 3, turned into a status in init; -1 when built without arguments.
     */
    private int position = -1;
    /**
     * Status filter for both sources, set in init from the tab and replaced by the
     * "local_order_bean" broadcast.
     */
    private String status = null;
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Page count from the last non-empty reply; it stays 0 until then, so load-more only shows the
     * no-more-data tip.
     */
    private int totalPage = 0;
    /**
     * Created in init and given to the adapter; the replies clear it or add to it before the
     * adapter is told to redraw.
     */
    private List<RedOrderListBean> mList;
    private RedPackageOrderAdapter myOrderAdapter;
    /**
     * "fresh_red_package_order" refreshes under the current status. "local_order_bean" first
     * replaces status with the "localStatus" extra, which is null when the extra is absent, and
     * then refreshes; autoRefresh runs the refresh listener, which reloads page 1.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (TextUtils.equals(intent.getAction(), "fresh_red_package_order")) {
                    fresh.autoRefresh();
                } else if (TextUtils.equals(intent.getAction(), "local_order_bean")) {
                    status = intent.getStringExtra("localStatus");
                    if (fresh != null) {
                        fresh.autoRefresh();
                    }
                }
            }
        }
    };
    /**
     * True for red-packet orders, false for point orders; it chooses the list, receipt and
     * logistics APIs and the status names used for tabs 1 and 2.
     */
    private boolean isFromRedPackage;

    /**
     * Used when the system re-creates the fragment: onCreate then reads the tab and the source
     * back from the arguments.
     */
    public MyRedPackageOrderFragment() {
    }

    /**
     * Both values go into the arguments as well as the fields, so that onCreate restores them for
     * a re-created instance.
     */
    public MyRedPackageOrderFragment(int position, boolean isFromRedPackage) {
        this.position = position;
        this.isFromRedPackage = isFromRedPackage;
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putBoolean("isFromRedPackage", isFromRedPackage);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            isFromRedPackage = getArguments().getBoolean("isFromRedPackage");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    /**
     * Unlike MyOrderFragment, this fragment registers its receiver and loads its first page here,
     * in init, and leaves initLazyLoadData empty.
     */
    @Override
    protected void init(View view) {
        LocalBroadcastUtils.registerLocalReceiver(mContext,"fresh_red_package_order", "local_order_bean",receiver);

        fresh.setEnableRefresh(true);
        fresh.setEnableLoadMore(true);

        // The list must exist before the adapter is built on it.
        mList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvMyOrder.setLayoutManager(manager);
        myOrderAdapter = new RedPackageOrderAdapter(mList);
        myOrderAdapter.setHasStableIds(true);
        rvMyOrder.setAdapter(myOrderAdapter);

        // For example, tab 1 asks for "to_deliver" when listing red-packet orders and "inship"
        // when listing point orders. Tab 0 sends null, and tab 3 uses "completed" for both
        // sources.
        switch (position) {
            case 0:
                status = null;
                break;
            case 1:
                status = isFromRedPackage ? "to_deliver" : "inship";
                break;
            case 2:
                status = isFromRedPackage ? "delivering" : "to_receive";
                break;
            case 3:
                status = "completed";
                break;
        }
        // Type 0 makes the first reply replace the list.
        initData(0);
        initListener();
        myOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // i is the adapter position, which indexes mList directly.
                RedOrderListBean orderBean = mList.get(i);
                // The source flag travels with the bean, so the detail screen can tell which API
                // the order came from.
                orderBean.setFromRedPackage(isFromRedPackage);
                RedOrderDetailActivity.startAction((BaseActivity) mContext, JsonUtils.toJson(orderBean));
            }
        });
                myOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // This position parameter is the tapped row and hides the tab field of the
                        // same name inside this method.
                        RedOrderListBean orderBean = mList.get(position);
                        switch (view.getId()) {
                            case R.id.tv_logistics:
                                if (orderBean.isFromRedPackage()) {
                                    // Red-packet orders open the logistics screen with only the
                                    // order number and fixed placeholder values. Point orders pass
                                    // their sku, goods name, image and goods id through a
                                    // different overload.
                                    ExpressDetailActivity.startAction((BaseActivity) mContext, orderBean.getOrderSn(),
                                            -1, 0, "", "", "single", -1, "", 1);
                                } else {
                                    ExpressDetailActivity.startAction((BaseActivity) mContext, orderBean.getOrderSn(),
                                            1, orderBean.getSkuId(), orderBean.getGoodsName(), orderBean.getGoodsSkuImg(), "single", orderBean.getGoodsId(), "");
                                }
                                break;
                            // Receipt is only sent after the user confirms in the dialog; the
                            // cancel handler has no body.
                            case R.id.tv_confirm_order:
                                new DialogBuilder(mContext).buildUnSendDialog()
                                        .setTitle("收货提醒")
                                        .setContent("您确定要收货吗?")
                                        .setCancelButtonStyled("取消", 0, "", "", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        })
                                        .setConfirmButtonStyled("确认", 0, "", "", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                confirmReceiveGoods(orderBean);
                                            }
                                        }).showOnly();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * The fragment's source flag, not the row's flag, picks the receipt API.
     */
    private void confirmReceiveGoods(RedOrderListBean bean) {
        if (isFromRedPackage) {
            confirmRedReceiveGoods(bean);
        } else {
            confirmXiDouGoods(bean);
        }
    }

    private void confirmRedReceiveGoods(RedOrderListBean bean) {
        // The request path carries the order number, for example "v1_1_4/redPacket/order/receive/"
        // followed by the order sn.
        RetrofitClient.getService(ApiType.API).receiveRedPacketOrder(SpUtils.getValue(mContext, "token", ""),
                        "v1_1_4/redPacket/order/receive/" + bean.getOrderSn())
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                showToast(getResources().getString(R.string.confirm_get_goods));
                                // Refreshing reloads page 1, so the confirmed order shows its new
                                // status.
                                fresh.autoRefresh();
                            } else if (response.body().getCode() == 403) {
                                // Code 403 from the server sends the user to the login flow.
                                LoginHelper.getInstance().toLogin(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        ToastUtil.showTipRes(R.string.net_error);
                    }
                });
    }

    private void confirmXiDouGoods(RedOrderListBean bean) {
        // Builds the body {"communityId": 1, "orderId": orderId, "skuIds": [{skuId}]}. Only the
        // one sku kept on the row is sent, which initXiDou took from the order's first goods item.
        JSONObject param = new JSONObject();
        JSONArray array = new JSONArray();
        SkuIdsBean skuIdsBean = new SkuIdsBean();
        skuIdsBean.setSkuId(bean.getSkuId());
        array.add(skuIdsBean);
        param.put("communityId", 1);
        param.put("orderId", bean.getOrderId());
        param.put("skuIds", array);
        Call<BaseBean2> receiveGoods = RetrofitClient.getService(ApiType.API).confirmReceive(SpUtils.getValue(mContext, "token", ""), param);
        receiveGoods.enqueue(new Callback<BaseBean2>() {
            @Override
            public void onResponse(Call<BaseBean2> call, Response<BaseBean2> response) {
                // Only a code-200 reply gets a toast and a refresh; other codes and network
                // failures change nothing.
                if (response.body() != null && response.body().getCode() == 200) {
                    showToast(getResources().getString(R.string.confirm_get_goods));
                    fresh.autoRefresh();
                }
            }

            @Override
            public void onFailure(Call<BaseBean2> call, Throwable t) {
            }
        });
    }

    private void initListener() {
        // pageNumber is reset before initData(0), so the request is for page 1 and its reply
        // replaces the list; finishRefresh stops the animation without waiting for it.
        fresh.setOnRefreshListener(refreshLayout -> {
            pageNumber = 1;
            initData(0);
            fresh.finishRefresh();
        });
        fresh.setOnLoadMoreListener(refreshLayout -> {
            // With totalPage = 3, the pageNumber steps from 1 to 2 and then to 3, each time
            // appending a page; at 3 only the tip is shown.
            if (pageNumber < totalPage) {
                pageNumber++;
                initData(1);
            } else {
                ToastUtil.showTip("没有更多数据了...");
            }
            fresh.finishLoadMore();
        });
    }

    /**
     * The type only decides whether a non-empty reply clears mList first; the requested page is
     * always the field pageNumber.
     */
    private void initData(int type) { //0下拉刷新 1加载更多
        if (isFromRedPackage) {
            initRedPackage(type);
        } else {
            initXiDou(type);
        }
    }

    private void initRedPackage(int type) {
        // The token, page, size and status are passed as separate arguments to
        // queryRedPacketOrders, instead of as a JSON body.
        RetrofitClient.getService(ApiType.API).queryRedPacketOrders(SpUtils.getValue(mContext, "token", ""), pageNumber, pageSize, status)
                .enqueue(new Callback<RedOrderBean>() {
                    @Override
                    public void onResponse(Call<RedOrderBean> call, Response<RedOrderBean> response) {
                        // An error status has no body, and a reply that comes after the views
                        // were unbound has nothing to show on; both are dropped.
                        if (response.body() == null || rvMyOrder == null) {
                            return;
                        }
                        if (response.body().getCode() == 200) {
                            if (response.body().getData() != null) {
                                // A null or empty list hides the RecyclerView and shows the empty
                                // view, without touching mList or totalPage.
                                if (!CheckUtils.isEmpty(response.body().getData().getList())) {
                                    // Type 0 replaces the rows; type 1 appends the new page after
                                    // them.
                                    if (type != 1) {
                                        mList.clear();
                                    }
                                    totalPage = response.body().getData().getPages();
                                    List<RedOrderListBean> list = response.body().getData().getList();
                                    mList.addAll(list);
                                    rvMyOrder.setVisibility(View.VISIBLE);
                                    rlNull.setVisibility(View.GONE);
                                    // The same mList is handed back to the adapter, which redraws
                                    // all rows.
                                    myOrderAdapter.setNewData(mList);
                                } else {
                                    rvMyOrder.setVisibility(View.GONE);
                                    rlNull.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if (response.body().getCode() == 403) {
                            // Code 403 from the server sends the user to the login flow.
                            LoginHelper.getInstance().toLogin(mContext);
                        }
                    }

                    @Override
                    public void onFailure(Call<RedOrderBean> call, Throwable t) {
                        // A network failure shows the exception text as a toast.
                        showToast(t.toString());
                    }
                });
    }

    private void initXiDou(int type) {
        JSONObject param = new JSONObject();
        JSONObject orderParam = new JSONObject();
        orderParam.put("status", status);
        // orderType "integral" limits the shared order query to point orders; the other fields
        // match MyOrderFragment's request body.
        orderParam.put("orderType", "integral");
        param.put("order", orderParam);
        param.put("pageNum", pageNumber);
        param.put("pageSize", pageSize);
        Call<QueryOrderBean> queryOrder = RetrofitClient.getService(ApiType.API).queryOrder(SpUtils.getValue(mContext, "token", ""), param);
        queryOrder.enqueue(new Callback<QueryOrderBean>() {

            private QueryOrderBean.DataBean dataBean;

            @Override
            public void onResponse(Call<QueryOrderBean> call, Response<QueryOrderBean> response) {
                // A reply that comes after the views were unbound is dropped.
                if (response.body() != null && rvMyOrder != null) {
                    if (response.body().getCode() == 200) {
                        if (response.body().getData() != null) {
                            dataBean = response.body().getData();
                            // A missing or empty list shows the empty view and leaves mList
                            // unchanged.
                            if (!CheckUtils.isEmpty(dataBean.getList())) {
                                if (type != 1) {
                                    mList.clear();
                                }
                                totalPage = dataBean.getPages();
                                // Each order becomes one row built from its first goods item. For
                                // example, an order with three goods yields one row from
                                // goods.get(0), and an order with no goods yields no row.
                                for (QueryOrderBean.DataBean.ListBean listBean : dataBean.getList()) {
                                    List<QueryOrderBean.DataBean.ListBean.GoodsBean> goods = listBean.getGoods();
                                    if (!CheckUtils.isEmpty(goods)) {
                                        QueryOrderBean.DataBean.ListBean.GoodsBean goodsBean = goods.get(0);
                                        RedOrderListBean bean = new RedOrderListBean();
                                        // The flag stored here is false, since initXiDou only runs
                                        // when isFromRedPackage is false; the item and logistics
                                        // clicks read it back later.
                                        bean.setFromRedPackage(isFromRedPackage);
                                        bean.setBuyCounts(goodsBean.getPurchases());
                                        bean.setGoodsName(goodsBean.getTitle());
                                        // The goods item's point price and the order's point total
                                        // fill the red-packet price fields, so the shared adapter
                                        // can show them.
                                        bean.setGoodsRedPacketPrice(goodsBean.getIntegralPrice());
                                        bean.setRedPacketAmount(listBean.getIntegralPrice());
                                        bean.setGoodsSkuImg(goodsBean.getAvatar());
                                        bean.setGoodsSkuJson(goodsBean.getSkuAttrs());
                                        bean.setOrderSn(listBean.getOrderSn());
                                        bean.setStatus(listBean.getStatusEn());
                                        bean.setStatusCN(listBean.getStatusCn());
                                        bean.setOrderId(listBean.getOrderId());
                                        bean.setExchangeType(listBean.getExchangeType());
                                        mList.add(bean);
                                    }
                                }
                                // The list is edited in place here, so notifyDataSetChanged is
                                // enough, without setNewData.
                                myOrderAdapter.notifyDataSetChanged();
                                rvMyOrder.setVisibility(View.VISIBLE);
                                rlNull.setVisibility(View.GONE);
                            } else {
                                rvMyOrder.setVisibility(View.GONE);
                                rlNull.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().toLogin(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<QueryOrderBean> call, Throwable t) {

            }
        });
    }

    /**
     * Factory used by callers; it only wraps the two-argument constructor.
     */
    public static MyRedPackageOrderFragment getnewInstance(int position, boolean isFromRedPackage) {
        return new MyRedPackageOrderFragment(position, isFromRedPackage);
    }

    /**
     * Everything is loaded in init, so the lazy-load hook has nothing to do.
     */
    @Override
    protected void initLazyLoadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in init.
        LocalBroadcastUtils.unregisterLocalReceiver(mContext,receiver);
    }
}
