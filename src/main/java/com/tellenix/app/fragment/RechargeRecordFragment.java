/*
 * Shows one kind of recharge order history, chosen by position (0 oil card, 1 phone number, 2
 * electricity), filtered by orderStatusStr and fetched in pages of pageSize rows. The three kinds
 * differ only in request path, and each kind has its own list, page number and page count. init
 * registers a local receiver, fetches the first page and wires pull-to-refresh and load-more.
 * Refresh resets the kind's page to 1 and rebuilds the adapter through initAdapter. Load-more
 * appends the next page to the same list and notifies the adapter. onResume checks a stored order
 * number's payment status, and a paid order sends the "freshRechargeRecord" broadcast, which the
 * receiver turns into an automatic refresh until onDestroy unregisters it.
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
import com.tellenix.app.adapter.order.RechargeOrderListAdapter;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.Bean;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.OrderRecordBean;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.Divider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 充值记录
 */

public class RechargeRecordFragment extends BaseLazyLoadFragment {
    @BindView(R.id.rv_my_order)
    RecyclerView rvMyOrder;
    @BindView(R.id.fresh)
    SmartRefreshLayout fresh;
    /**
     * Label handed to RechargeOrderListAdapter; init and the refresh listener set it for the
     * current position before each first-page fetch, so every adapter that initAdapter builds gets
     * the current kind's label. The default matches position 0.
     */
    private String type = "油卡：";
    private Bean bean;
    private Divider divider;

    /**
     * Rows for each kind: a first-page reply replaces the list with the server's list, and a
     * load-more reply appends to it before notifying the adapter.
     */
    private List<OrderRecordBean.DataBean.ListBean> telList;
    private List<OrderRecordBean.DataBean.ListBean> electricList;
    private List<OrderRecordBean.DataBean.ListBean> oilList;
    private RechargeOrderListAdapter rechargeRecordAdapter;

    private Intent mIntent;
    private String tittle = "";

    /**
     * Page numbers start at 1 and are kept per kind. Refresh sets the page to 1, load-more raises
     * it before the request, and a failed load-more lowers it again.
     */
    private int telPageNum = 1;
    private int electricPageNum = 1;
    private int oilPageNum = 1;
    private int videoPageNum = 1;
    /**
     * Rows asked for in every list request, first page and load-more alike.
     */
    private int pageSize = 10;
    /**
     * Selects the kind: 0 oil card, 1 phone number, 2 electricity. Any other value fetches
     * nothing, and refresh or load-more then only stop their animation.
     */
    private int position;
    /**
     * Sent unchanged as the status filter of every list request; it is null if the fragment has no
     * arguments.
     */
    private String orderStatusStr;

    /**
     * Used when the system re-creates the fragment: onCreate then reads position and
     * orderStatusStr back from the arguments.
     */
    public RechargeRecordFragment() {

    }

    /**
     * Keeps the values in the fields and also in the arguments Bundle, so a copy that the system
     * re-creates through the empty constructor gets them back in onCreate.
     */
    public RechargeRecordFragment(int position, String orderStatusStr) {
        this.position = position;
        this.orderStatusStr = orderStatusStr;
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("orderStatusStr", orderStatusStr);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, position stays 0 (oil card) and orderStatusStr stays null.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            orderStatusStr = getArguments().getString("orderStatusStr");
        }
    }

    public static RechargeRecordFragment getNewInstance(int position, String orderStatusStr) {
        RechargeRecordFragment fragment = new RechargeRecordFragment(position, orderStatusStr);
        return fragment;
    }

    @Override
    protected void initLazyLoadData() {

    }

    @Override
    protected void init(View view) {
        // The receiver lets a paid-order broadcast refresh this list; onDestroy removes it again.
        LocalBroadcastUtils.registerLocalReceiver(mContext, "freshRechargeRecord",receiver);
        fresh.setEnableRefresh(true);
        fresh.setEnableLoadMore(true);
        // Initial fetch of page 1 for the chosen kind; the page numbers still hold their starting
        // value of 1 here.
        switch (position) {
            case 0:
                //油卡
                type = "油卡：";
                initRefuel();
                break;
            case 1:
                //手机号码
                type = "手机号码：";
                initTelDate();
                break;
            case 2:
                //电费
                type = "电费";
                initElectric();
                break;
            default:
                break;
        }
        // finishRefresh runs right after the request is enqueued, so the indicator stops before
        // the reply arrives.
        fresh.setOnRefreshListener(refreshLayout -> {
            switch (position) {
                case 0:
                    type = "油卡：";
                    oilPageNum = 1;
                    initRefuel();
                    break;
                case 1:
                    type = "手机号码：";
                    telPageNum = 1;
                    initTelDate();
                    break;
                case 2:
                    type = "电费";
                    electricPageNum = 1;
                    initElectric();
                    break;
            }
            fresh.finishRefresh();
        });
        // Asks for the next page only while the page number is below the count from the last
        // reply. Example: pages 3, page 1 becomes 2 and page 2 is requested; once the page number
        // is 3, the user gets the "no more data" tip instead.
        fresh.setOnLoadMoreListener(refreshLayout -> {
            switch (position) {
                case 0:
                    if (oilPageNum < oilPages) {
                        oilPageNum++;
                        loadMoreOil();
                    } else {
                        ToastUtil.showTip("没有更多数据了...");
                    }
                    break;
                case 1:
                    if (telPageNum < telPages) {
                        telPageNum++;
                        loadMoreTel();
                    } else {
                        ToastUtil.showTip("没有更多数据了...");
                    }
                    break;
                case 2:
                    if (electricPageNum < electricPags) {
                        electricPageNum++;
                        loadMoreElectric();
                    } else {
                        ToastUtil.showTip("没有更多数据了...");
                    }
                    break;
            }
            fresh.finishLoadMore();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }


    /**
     * Page counts from the last reply, 0 until the first one succeeds, so load-more before then
     * shows the "no more data" tip because 1 < 0 is false.
     */
    private int electricPags;
    private int oilPages;
    private int telPages;

    /**
     * Fetches page oilPageNum from the gas path. A code 200 reply with data replaces oilList and
     * oilPages and rebuilds the adapter, a 403 sends the user to login, and any other code or a
     * null body changes nothing.
     */
    private void initRefuel() {
        // The token is read from SpUtils under "token", with the empty string when it is absent.
        RetrofitClient.getService(ApiType.API).getRechargeOrderList(SpUtils.getValue(mContext, "token", ""), "v1_1_4/recharge/order/gas", orderStatusStr, oilPageNum, pageSize).enqueue(new Callback<OrderRecordBean>() {
            private OrderRecordBean.DataBean dataBean;

            @Override
            public void onResponse(Call<OrderRecordBean> call, Response<OrderRecordBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        dataBean = response.body().getData();
                        if (dataBean != null) {
                            oilList = dataBean.getList();
                            oilPages = dataBean.getPages();
                            initAdapter(oilList);
                        }
                    } else {
                        if (response.body().getCode() == 403) {
                            LoginHelper.getInstance().toLogin(mContext);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderRecordBean> call, Throwable throwable) {
                ToastUtil.showTipRes(R.string.net_error);
            }
        });
    }

    /**
     * Same as initRefuel for the electricity path, updating electricList and electricPags.
     */
    private void initElectric() {
        RetrofitClient.getService(ApiType.API).getRechargeOrderList(SpUtils.getValue(mContext, "token", ""), "v1_1_4/recharge/order/etb", orderStatusStr, electricPageNum, pageSize).enqueue(new Callback<OrderRecordBean>() {
            private OrderRecordBean.DataBean dataBean;

            @Override
            public void onResponse(Call<OrderRecordBean> call, Response<OrderRecordBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        dataBean = response.body().getData();
                        if (dataBean != null) {
                            electricList = dataBean.getList();
                            electricPags = dataBean.getPages();
                            initAdapter(electricList);
                        }
                    } else {
                        if (response.body().getCode() == 403) {
                            LoginHelper.getInstance().toLogin(mContext);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderRecordBean> call, Throwable throwable) {
                ToastUtil.showTipRes(R.string.net_error);
            }
        });
    }

    /**
     * Same as initRefuel for the phone path, updating telList and telPages.
     */
    private void initTelDate() {
        RetrofitClient.getService(ApiType.API)
                .getRechargeOrderList(SpUtils.getValue(mContext, "token", ""), "v1_1_4/recharge/order/tel",
                        orderStatusStr, telPageNum, pageSize)
                .enqueue(new Callback<OrderRecordBean>() {
                    @Override
                    public void onResponse(Call<OrderRecordBean> call, Response<OrderRecordBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                OrderRecordBean.DataBean dataBean = response.body().getData();
                                if (dataBean != null) {
                                    telList = dataBean.getList();
                                    telPages = dataBean.getPages();
                                    initAdapter(telList);
                                }
                            } else {
                                if (response.body().getCode() == 403) {
                                    LoginHelper.getInstance().toLogin(mContext);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderRecordBean> call, Throwable throwable) {
                        ToastUtil.showTipRes(R.string.net_error);
                    }
                });
    }

    /**
     * Builds a new layout manager and adapter on every first-page load, so the adapter always
     * carries the current type label. Rows appended later by load-more reach the screen through
     * notifyDataSetChanged on this adapter.
     */
    private void initAdapter(List<OrderRecordBean.DataBean.ListBean> list) {
        // A reply that comes after the views were unbound has nothing to show on.
        if (rvMyOrder == null) {
            return;
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvMyOrder.setLayoutManager(manager);
        rechargeRecordAdapter = new RechargeOrderListAdapter(type);
        // Color 0 is fully transparent, so the divider acts as a 10dp gap between items. It is
        // added once, as the list keeps its decorations across rebuilds.
        if (divider == null) {
            divider = Divider.builder().color(0).height(DensityUtil.dp2px(10.0F)).build();
            rvMyOrder.addItemDecoration(divider);
        }
        rechargeRecordAdapter.openLoadAnimation();
        rechargeRecordAdapter.setNewData(list);
        rvMyOrder.setAdapter(rechargeRecordAdapter);
        // Each rebuild inflates a new empty view, which the adapter shows when the list has no
        // rows.
        rechargeRecordAdapter.setEmptyView(getErrorView());
    }

    private View getErrorView() {
        // rvMyOrder is given as parent only for layout parameters; attachToRoot false leaves the
        // placement to the adapter.
        View errorView = getLayoutInflater().inflate(R.layout.normal_empty_view, rvMyOrder, false);
        return errorView;
    }

    /**
     * requestedPage is kept so that a failure lowers the page number only if nothing changed it in
     * the meantime. Example: page 2 is requested, a refresh sets oilPageNum to 1 before the
     * failure arrives, 1 != 2, so it stays 1 instead of dropping to 0.
     */
    private void loadMoreOil() {
        final int requestedPage = oilPageNum;
        RetrofitClient.getService(ApiType.API).getRechargeOrderList(SpUtils.getValue(mContext, "token", ""), "v1_1_4/recharge/order/gas", orderStatusStr, oilPageNum, pageSize).enqueue(new Callback<OrderRecordBean>() {
            @Override
            public void onResponse(Call<OrderRecordBean> call, Response<OrderRecordBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        OrderRecordBean.DataBean dataBean = response.body().getData();
                        if (dataBean != null) {
                            // Appends to the list from the last first-page reply and takes the
                            // page count from this reply, since the server may report a new total.
                            oilList.addAll(dataBean.getList());
                            oilPages = dataBean.getPages();
                            rechargeRecordAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (response.body().getCode() == 403) {
                            LoginHelper.getInstance().toLogin(mContext);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderRecordBean> call, Throwable throwable) {
                ToastUtil.showTipRes(R.string.net_error);
                // A page that fails steps oilPageNum back, so the next load-more asks for it again.
                if (oilPageNum == requestedPage) {
                    oilPageNum--;
                }
            }
        });
    }

    /**
     * Phone version of loadMoreOil: it appends to telList and keeps the same step-back rule for
     * failures.
     */
    private void loadMoreTel() {
        final int requestedPage = telPageNum;
        RetrofitClient.getService(ApiType.API)
                .getRechargeOrderList(SpUtils.getValue(mContext, "token", ""), "v1_1_4/recharge/order/tel",
                        orderStatusStr, telPageNum, pageSize)
                .enqueue(new Callback<OrderRecordBean>() {
                    @Override
                    public void onResponse(Call<OrderRecordBean> call, Response<OrderRecordBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                OrderRecordBean.DataBean dataBean = response.body().getData();
                                if (dataBean != null) {
                                    telList.addAll(dataBean.getList());
                                    telPages = dataBean.getPages();
                                    rechargeRecordAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (response.body().getCode() == 403) {
                                    LoginHelper.getInstance().toLogin(mContext);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderRecordBean> call, Throwable throwable) {
                        ToastUtil.showTipRes(R.string.net_error);
                        // A page that fails steps telPageNum back, so the next load-more
                        // asks for it again.
                        if (telPageNum == requestedPage) {
                            telPageNum--;
                        }
                    }
                });
    }

    /**
     * Electricity version of loadMoreOil: it appends to electricList and updates electricPags.
     */
    private void loadMoreElectric() {
        final int requestedPage = electricPageNum;
        RetrofitClient.getService(ApiType.API)
                .getRechargeOrderList(SpUtils.getValue(mContext, "token", ""), "v1_1_4/recharge/order/etb",
                        orderStatusStr, electricPageNum, pageSize)
                .enqueue(new Callback<OrderRecordBean>() {
                    @Override
                    public void onResponse(Call<OrderRecordBean> call, Response<OrderRecordBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                OrderRecordBean.DataBean dataBean = response.body().getData();
                                if (dataBean != null) {
                                    electricList.addAll(dataBean.getList());
                                    electricPags = dataBean.getPages();
                                    rechargeRecordAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (response.body().getCode() == 403) {
                                    LoginHelper.getInstance().toLogin(mContext);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderRecordBean> call, Throwable throwable) {
                        ToastUtil.showTipRes(R.string.net_error);
                        // A page that fails steps electricPageNum back, so the next load-more
                        // asks for it again.
                        if (electricPageNum == requestedPage) {
                            electricPageNum--;
                        }
                    }
                });
    }


    /**
     * An order number stored under "rechargePayResult" is checked once: it is removed right after
     * the status request is enqueued, so the next resume does not repeat the check.
     */
    @Override
    public void onResume() {

        super.onResume();
        String orderNumber = SPUtils.getInstance().getString("rechargePayResult");
        if (!TextUtils.isEmpty(orderNumber)) {
            requestCommonOrderPayStatus(orderNumber);
            SPUtils.getInstance().remove("rechargePayResult");
        }
    }

    /**
     * Uses the token from AppPrefs rather than SpUtils. Only a code 200 reply is acted on: a paid
     * order triggers a list refresh, and an unpaid one shows the cancelled-payment toast.
     */
    private void requestCommonOrderPayStatus(String orderNumber) {
        RetrofitClient.getService(ApiType.API).getCommonOrderPayStatus(AppPrefs.Companion.getToken(mContext),orderNumber).enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                if (response.body()!=null){
                    if (response.body().getCode()==200){
                        if (response.body().getData().isPaySuccess()) {
                            // The receiver of this fragment listens for this action and starts an
                            // automatic refresh.
                            LocalBroadcastUtils.sendLocalBroadcast(mContext,new Intent("freshRechargeRecord"));
                        } else {
                            ToastUtil.show("取消支付");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable throwable) {
                ToastUtil.show(throwable.getMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so the receiver stops getting broadcasts once the
        // fragment is destroyed.
        LocalBroadcastUtils.unregisterLocalReceiver(mContext,receiver);
    }

    /**
     * Set when the fragment object is built, so it already exists when init registers it.
     * autoRefresh runs the refresh listener set in init.
     */
    private BroadcastReceiver receiver=new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent!=null){
                if (TextUtils.equals(intent.getAction(),"freshRechargeRecord")){
                    fresh.autoRefresh();
                }
            }

        }
    };
}
