/*
 * Shows paged expenditure records for one of two accounts, chosen by isFromXiDou, which decides
 * both the request method and the type filter value. getData with flag 0 replaces mList and with
 * flag 1 appends to it, and the adapter wraps that same list. Refresh reloads page 1, and
 * load-more moves to the next page while pages remain. Tapping a record opens an order detail
 * screen or a refund detail screen, depending on its order id, order number and exchange type.
 */
package com.tellenix.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tellenix.app.R;
import com.tellenix.app.activity.red.RedOrderDetailActivity;
import com.tellenix.app.activity.shop.RefundingDetailActivity;
import com.tellenix.app.adapter.red.RedExpendAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.red.RedIncomeBean;
import com.tellenix.app.bean.red.RedIncomeDataBean;
import com.tellenix.app.bean.red.RedIncomeListBean;
import com.tellenix.app.bean.red.RedOrderListBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 支出
 */

public class RedExpendFragment extends BaseLazyLoadFragment {

    @BindView(R.id.recycleView_income)
    RecyclerView rvIncome;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.income_pll)
    ProgressLinearLayout incomePll;
    @BindView(R.id.income_empty_ll)
    LinearLayout incomeEmptyLl;
    /**
     * Page numbers start at 1. totalPage stays 0 until a reply with rows arrives, and until then
     * load-more only shows the tip.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int totalPage = 0;
    /**
     * Type filter sent with each request; init sets it to "0" for XiDou and "expenditure"
     * otherwise.
     */
    private String type = "expenditure";
    private List<RedIncomeListBean> mList;
    private RedExpendAdapter mAdapter;
    private boolean isFromXiDou;

    /**
     * Used when the system re-creates the fragment: onCreate then reads the XiDou flag back from
     * the arguments.
     */
    public RedExpendFragment() {
    }

    /**
     * Keeps the flag in the arguments as well, so a copy that the system re-creates through the
     * empty constructor reads it back in onCreate.
     */
    public RedExpendFragment(boolean isFromXiDou) {
        this.isFromXiDou = isFromXiDou;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromXiDou", isFromXiDou);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isFromXiDou = getArguments().getBoolean("isFromXiDou");
        }
    }

    public static RedExpendFragment getNewInstance(boolean isFromXiDou) {
        RedExpendFragment fragment = new RedExpendFragment(isFromXiDou);
        return fragment;
    }

    @Override
    protected void initLazyLoadData() {

    }

    @Override
    protected void init(View view) {
        type = isFromXiDou ? "0":"expenditure";
        mList = new ArrayList<>();
        // The adapter is built over mList itself, and getData fills that list before attaching the
        // adapter.
        mAdapter = new RedExpendAdapter(mList);
        mAdapter.openLoadAnimation();
        rvIncome.setLayoutManager(new LinearLayoutManager(mContext));
        getData(0);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Resets to page 1 and replaces the rows; finishRefresh runs without waiting for the
        // reply.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            pageNum = 1;
            getData(0);
            refreshLayout.finishRefresh();
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            // Example: totalPage 2, pageNum 1 becomes 2 and page 2 is appended; the next load-more
            // finds 2 < 2 false and shows the tip.
            if (pageNum < totalPage) {
                pageNum++;
                getData(1);
            } else {
                ToastUtil.show("没有更多数据了....");
            }
            refreshLayout.finishLoadMore();
        });
        // Records with neither an order number nor an order id do nothing. A nonzero id with
        // exchange type "goods" opens order detail with fromRedPackage false. Otherwise any order
        // number opens it with true. Otherwise a nonzero id with an empty exchange type opens
        // refund detail. Anything else, such as an id with another exchange type and no number, is
        // ignored.
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            RedIncomeListBean redIncomeListBean = mList.get(position);
            if (TextUtils.isEmpty(redIncomeListBean.getOrderNumber()) && redIncomeListBean.getOrderId() == 0) {
                return;
            }
            RedOrderListBean redOrderListBean = new RedOrderListBean();
            redOrderListBean.setOrderId(redIncomeListBean.getOrderId());
            redOrderListBean.setOrderSn(redIncomeListBean.getOrderNumber());
            if (redIncomeListBean.getOrderId() != 0 && TextUtils.equals(redIncomeListBean.getExchangeType(), "goods")) {
                redOrderListBean.setFromRedPackage(false);
                // mContext is cast to BaseActivity, and the order is passed as JSON.
                RedOrderDetailActivity.startAction((BaseActivity) mContext, JsonUtils.toJson(redOrderListBean));
            } else if (!TextUtils.isEmpty(redIncomeListBean.getOrderNumber())) {
                redOrderListBean.setFromRedPackage(true);
                RedOrderDetailActivity.startAction((BaseActivity) mContext, JsonUtils.toJson(redOrderListBean));
            } else if (redIncomeListBean.getOrderId() != 0 && TextUtils.isEmpty(redIncomeListBean.getExchangeType())){
                RefundingDetailActivity.startAction((BaseActivity) mContext,1,redIncomeListBean.getOrderId(),"退款申请中");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_income;
    }



    /**
     * flag 0 clears mList before adding the reply's rows, and flag 1 appends them for load-more.
     */
    private void getData(int flag) {
        Call<RedIncomeBean> call = isFromXiDou ? RetrofitClient.getService(ApiType.API).getXiDouRecordList(SpUtils.getValue(mContext, "token",""), pageNum, pageSize, type)
        : RetrofitClient.getService(ApiType.API).getRedPackageRecordList(SpUtils.getValue(mContext, "token",""), pageNum, pageSize, type);
        call.enqueue(new Callback<RedIncomeBean>() {
            @Override
            public void onResponse(Call<RedIncomeBean> call, Response<RedIncomeBean> response) {
                // An error status has no body, and a reply that comes after the views were unbound
                // has nothing to show on; both are dropped without any change to the list.
                if (response.body() == null || rvIncome == null) {
                    return;
                }
                // Codes other than 200, or a reply with no data, leave the list and views as they
                // are.
                if (response.body().getCode() == 200 && response.body().getData() != null) {
                    if (!CheckUtils.isEmpty(response.body().getData().getInfoList().getList())) {
                        RedIncomeDataBean dataBean = response.body().getData().getInfoList();
                        totalPage = dataBean.getPages();
                        if (flag != 1) {
                            mList.clear();
                        }
                        mList.addAll(dataBean.getList());
                        rvIncome.setAdapter(mAdapter);
                    } else {
                        // A reply with no rows hides the whole refresh layout and shows the empty
                        // view, whether it came from a first load or from load-more.
                        incomeEmptyLl.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<RedIncomeBean> call, Throwable throwable) {
                // Any failure shows the throwable's text as a toast; the list is not changed.
                showToast(throwable.toString());
            }
        });
    }
}
