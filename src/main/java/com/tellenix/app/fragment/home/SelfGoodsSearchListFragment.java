/*
 * Shows paged search results for the shop's own goods in a two-column staggered grid with
 * pull-to-refresh and load-more. The search key is kept in the arguments and read back in
 * onCreate. init builds the adapter, wires the refresh layout and loads page 1. initData replaces
 * mList and pages; loadMore appends the next page to mList and steps pageNum back on failure.
 * Every request sends the stored token, and a 403 code opens the login flow.
 */
package com.tellenix.app.fragment.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.tellenix.app.R;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.adapter.home.SelfGoodsSearchAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelfGoodsSearchListFragment extends BaseLazyLoadFragment {

    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.ll_activity_layout)
    ProgressLinearLayout llActivityLayout;
    @BindView(R.id.search_goods_all_srl)
    SmartRefreshLayout searchGoodsAllSrl;

    /**
     * Null until the first successful load. initData replaces it and gives the same list to the
     * adapter, loadMore appends to it, and the click handler indexes it by position.
     */
    private List<GoodsListBean.DataBean.ListBean> mList;
    private SelfGoodsSearchAdapter mAdapter;

    /**
     * The 1-based page most recently requested.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * The total page count from the last response. It is 0 before any load, so load-more does
     * nothing yet, because the check 1 < 0 is false.
     */
    private int pages;
    private String searchKey;

    /**
     * Used when the system re-creates the fragment: onCreate then reads the key back from the
     * arguments.
     */
    public SelfGoodsSearchListFragment() {
    }

    /**
     * Stores the key both in the field and in the arguments bundle, so a re-created instance can
     * restore it.
     */
    public SelfGoodsSearchListFragment(String searchKey) {
        this.searchKey = searchKey;
        Bundle bundle = new Bundle();
        bundle.putString("searchKey", searchKey);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            searchKey = getArguments().getString("searchKey");
        }
    }

    public static SelfGoodsSearchListFragment getNewInstance(String searchKey) {
        return new SelfGoodsSearchListFragment(searchKey);
    }

    @Override
    protected void init(View view) {
        initAdapter();
        searchGoodsAllSrl.setEnableRefresh(true);
        searchGoodsAllSrl.setEnableLoadMore(true);
        // finishRefresh runs right after the request is queued, so the refresh indicator closes
        // before the data arrives.
        searchGoodsAllSrl.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            initData();
            searchGoodsAllSrl.finishRefresh();
        });
        searchGoodsAllSrl.setOnLoadMoreListener(refreshLayout -> {
            // With pages = 3 and pageNum = 3, no request is sent, but finishLoadMore still closes
            // the indicator.
            if (pageNum < pages) {
                pageNum++;
                loadMore();
            }
            searchGoodsAllSrl.finishLoadMore();
        });
        initData();
    }

    private void initAdapter() {
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvSearchResult.setLayoutManager(linearLayoutManager);
        mAdapter = new SelfGoodsSearchAdapter();
        // Color 0 is fully transparent, so the divider only adds 10dp gaps between cells.
        rvSearchResult.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(10f)).width(DensityUtil.dp2px(10f)).build());
        mAdapter.openLoadAnimation();
        // On the first init mList is still null, so the grid starts with no rows.
        mAdapter.setNewData(mList);

        rvSearchResult.setAdapter(mAdapter);
        // Activity ids 1, 4 and 2 each pass their own label to the detail screen, and any other id
        // passes an empty label. Goods without an activity id open the plain detail screen.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsListBean.DataBean.ListBean bean = mList.get(position);
            if (bean.getActivityId() != null) {
                if (bean.getActivityId() == 1) {
                    GoodsDetailActivity.startAction((BaseActivity) mContext, bean.getId(), bean.getActivityId(), bean.getSkuId(), "9.9");
                } else if (mList.get(position).getActivityId() == 4) {
                    GoodsDetailActivity.startAction((BaseActivity) mContext, bean.getId(), bean.getActivityId(), bean.getSkuId(), getResources().getString(R.string.vip_surprise_choose));
                } else if (mList.get(position).getActivityId() == 2) {
                    GoodsDetailActivity.startAction((BaseActivity) mContext, bean.getId(), bean.getActivityId(), bean.getSkuId(), getResources().getString(R.string.vip_surprise_price));
                } else {
                    GoodsDetailActivity.startAction((BaseActivity) mContext, bean.getId(), bean.getActivityId(), bean.getSkuId(), "");
                }
            } else {
                GoodsDetailActivity.startAction((BaseActivity) mContext, mList.get(position).getId(), "");
            }
        });
    }

    private void initData() {
        // Only first-page loads show the progress dialog; loadMore runs without it.
        startProgressDialog();
        Call<GoodsListBean> call = RetrofitClient.getService(ApiType.API).searchSelfGoods(SpUtils.getValue(mContext, "token", ""), searchKey, pageNum, pageSize);
        call.enqueue(new Callback<GoodsListBean>() {
            private GoodsListBean.DataBean data;

            @Override
            public void onResponse(Call<GoodsListBean> call, Response<GoodsListBean> response) {
                stopProgressDialog();
                // A null body or null data ends the callback without touching the list.
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        data = response.body().getData();

                        if (data != null) {
                            // A total of 0 shows the empty-state text and leaves mList and the
                            // adapter as they were.
                            if (data.getTotal() == 0) {
                                showEmpty(llActivityLayout, "空空如也");
                                return;
                            }
                            mList = data.getList();
                            pages = data.getPages();
                            // mList and pages are replaced, but the adapter only receives a
                            // non-empty list.
                            if (mList != null && mList.size() > 0) {
                                mAdapter.setNewData(mList);
                            }
                        }
                    }

                } else if (response.body().getCode() == 403) {
                    // Code 403 opens the login flow; other non-200 codes are ignored.
                    LoginHelper.getInstance().toLogin(mContext);
                }
            }

            @Override
            public void onFailure(Call<GoodsListBean> call, Throwable t) {
                // The dialog is closed on failure as well, so it never stays open.
                stopProgressDialog();
                ToastUtil.showRes(R.string.net_error);
            }
        });
    }

    private void loadMore() {
        // Captures the page number so a failure only rolls back if pageNum has not changed since.
        // If page 3 fails while pageNum is still 3, it drops to 2; if a refresh has reset it to 1,
        // it stays 1.
        final int requestedPage = pageNum;
        Call<GoodsListBean> call = RetrofitClient.getService(ApiType.API).searchSelfGoods(SpUtils.getValue(mContext, "token", ""), searchKey, pageNum, pageSize);
        call.enqueue(new Callback<GoodsListBean>() {
            private GoodsListBean.DataBean data;

            @Override
            public void onResponse(Call<GoodsListBean> call, Response<GoodsListBean> response) {
                // Unlike initData, a null data field is checked further down.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        data = response.body().getData();

                        if (data != null) {
                            if (data.getTotal() == 0) {
                                showEmpty(llActivityLayout, "空空如也");
                                return;
                            }
                            // mList is the list initData gave the adapter, so appending to it and
                            // notifying shows the new rows under the old ones.
                            mList.addAll(data.getList());
                            pages = data.getPages();
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().toLogin(mContext);
                }
            }

            @Override
            public void onFailure(Call<GoodsListBean> call, Throwable t) {
                ToastUtil.showRes(R.string.net_error);
                // A page that fails steps pageNum back, so the next load-more asks for it again.
                if (pageNum == requestedPage) {
                    pageNum--;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_self_goods_search_list;
    }

    @Override
    protected void initLazyLoadData() {

    }
}
