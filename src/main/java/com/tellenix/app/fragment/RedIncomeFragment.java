/*
 * Shows a paged income list and a balance, loading either the XiDou records or the red-packet
 * records, chosen by one flag. init builds the list and adapter, loads page one, and wires
 * pull-to-refresh and load-more; both set pageNum before calling getData. Each successful response
 * converts the balance, passes it to the registered BalanceListener, records the page count, and
 * either replaces or extends the shared mList. A page with no records swaps the refresh layout for
 * the empty view.
 */
package com.tellenix.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tellenix.app.R;
import com.tellenix.app.adapter.red.RedIncomeAdapter;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.red.RedIncomeBalanceBean;
import com.tellenix.app.bean.red.RedIncomeBean;
import com.tellenix.app.bean.red.RedIncomeDataBean;
import com.tellenix.app.bean.red.RedIncomeListBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.DecimalMath;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 收入记录
 */
public class RedIncomeFragment extends BaseLazyLoadFragment {


    @BindView(R.id.recycleView_income)
    RecyclerView rvIncome;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout fresh;
    @BindView(R.id.income_pll)
    ProgressLinearLayout incomePll;
    @BindView(R.id.income_empty_ll)
    LinearLayout incomeEmptyLl;

    /**
     * Backing list shared with the adapter; getData clears it for a first page and appends to it
     * for later pages.
     */
    private List<RedIncomeListBean> mList;
    private RedIncomeAdapter mAdapter;

    /**
     * 1-based page that getData requests next; refresh resets it to 1 and load-more increments it
     * only while it is below totalPage.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Page count from the last non-empty response; while it is still 0, load-more only shows the
     * no-more toast.
     */
    private int totalPage = 0;

    /**
     * Type filter sent with every request; init replaces it with "1" for XiDou and keeps "income"
     * otherwise.
     */
    private String type = "income";
    private boolean isFromXiDou = false;
    /**
     * Last balance after conversion, the same value handed to onListener.
     */
    private String redPacketBalance;

    private BalanceListener onListener;

    /**
     * Used when the system re-creates the fragment: onCreate then reads the XiDou flag back from
     * the arguments.
     */
    public RedIncomeFragment() {
    }

    /**
     * Writes the flag into the arguments as well as the field, because only the arguments are read
     * back in onCreate after re-creation.
     */
    public RedIncomeFragment(boolean isXiDou) {
        this.isFromXiDou = isXiDou;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromXiDou", isXiDou);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isFromXiDou = getArguments().getBoolean("isFromXiDou");
        }
    }

    /**
     * 回调刷新红包余额
     */
    public void setOnListener(BalanceListener onListener) {
        this.onListener = onListener;
    }

    /**
     * 余额回调的接口
     */
    public interface BalanceListener {
        void doSomeThing(String RedIncome);
    }

    public static RedIncomeFragment getNewInstance(boolean isFromXiDou) {
        return new RedIncomeFragment(isFromXiDou);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_income;
    }

    @Override
    protected void initLazyLoadData() {


    }

    @Override
    protected void init(View view) {

        // Must run before getData, since every request sends this type.
        type = isFromXiDou ? "1" : "income";


        mList = new ArrayList<>();
        mAdapter = new RedIncomeAdapter(mList);
        mAdapter.openLoadAnimation();
        rvIncome.setLayoutManager(new LinearLayoutManager(mContext));
        rvIncome.setAdapter(mAdapter);

        getData(0);


        fresh.setEnableRefresh(true);
        fresh.setEnableLoadMore(true);

        fresh.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getData(0);
            fresh.finishRefresh();
        });

        // Example: with totalPage 3, load-more from page 2 fetches page 3; from page 3 it only
        // toasts and closes the footer.
        fresh.setOnLoadMoreListener(refreshLayout -> {
            if (pageNum < totalPage) {
                pageNum = pageNum + 1;
                getData(1);
            } else {
                ToastUtil.showText("没有更多数据了....");
            }
            fresh.finishLoadMore();
        });


    }

    /**
     * i is the load mode: 1 appends the page to mList for load-more, and any other value replaces
     * the list.
     */
    private void getData(int i) {

        Call<RedIncomeBean> data = isFromXiDou ? RetrofitClient.getService(ApiType.API).getIntegralIncomeList(SpUtils.getValue(mContext, "token", ""), pageNum, pageSize, type) : RetrofitClient.getService(ApiType.API).getRedPacketIncomeList(SpUtils.getValue(mContext, "token", ""), pageNum, pageSize, type);
        data.enqueue(new Callback<RedIncomeBean>() {
            @Override
            public void onResponse(Call<RedIncomeBean> call, Response<RedIncomeBean> response) {
                // A null body, a code other than 200 or a reply that comes after the views were
                // unbound is dropped without any change to the UI.
                if (response.body() != null && response.body().getCode() == 200 && fresh != null) {

                    if (response.body().getData() != null) {
                        RedIncomeBalanceBean data1 = response.body().getData();

                        final String remainRedPacket = isFromXiDou ? data1.getIntegralBalance() : data1.getRedPacketBalance();


                        //红包余额从分转化到元
                        redPacketBalance = DecimalMath.divideScaled(remainRedPacket, String.valueOf(100), 2);
                        // The listener receives the balance divided by 100 to two places, for
                        // example 1234 becomes 12.34, on each successful response that carries
                        // data.
                        if (onListener != null) {
                            onListener.doSomeThing(redPacketBalance);
                        }

                        if (!CheckUtils.isEmpty(response.body().getData().getInfoList().getList())) {

                            RedIncomeDataBean infoList = data1.getInfoList();

                            // totalPage is refreshed from every non-empty page, so load-more stops
                            // at the latest count the server reports.
                            totalPage = infoList.getPages();
                            if (i != 1) {
                                mList.clear();
                            }
                            mList.addAll(infoList.getList());
                            mAdapter.setNewData(mList);

                        } else {
                            // An empty page hides the whole refresh layout, on a refresh as well
                            // as on the first load, and shows the empty view instead.
                            incomeEmptyLl.setVisibility(View.VISIBLE);
                            fresh.setVisibility(View.GONE);
                        }


                    }

                }
            }

            @Override
            public void onFailure(Call<RedIncomeBean> call, Throwable throwable) {
                showToast(throwable.toString());
            }
        });
    }


}
