package com.tellenix.app.fragment.local;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tellenix.app.R;
import com.tellenix.app.activity.local.UpdateLocalDetailsActivity;
import com.tellenix.app.adapter.shop.LocalLifeGoodsActivityListAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.order.SearchLocalGoodsItemBean;
import com.tellenix.app.bean.order.SearchLocalGoodsListBean;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.Divider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Paged goods list for one activity, taken from the "activityId" argument with a default of 0. The
 * server is asked for "asc" order.
 */
public class LocalLifeGoodsActivityFragment extends BaseLazyLoadFragment {
    @BindView(R.id.other_recommend_rv)
    RecyclerView otherRecommendRv;
    @BindView(R.id.other_recommend_srl)
    SmartRefreshLayout otherRecommendSrl;
    private List<SearchLocalGoodsItemBean> mList = new ArrayList<>();
    private LocalLifeGoodsActivityListAdapter mAdapter;
    private int pageNum = 1;
    private int pageSize = 10;
    private int pages;
    private boolean isRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_life_goods_activity_layout;
    }

    @Override
    protected void init(View view) {
        otherRecommendSrl.setEnableRefresh(true);
        otherRecommendSrl.setEnableLoadMore(true);
        otherRecommendSrl.setOnRefreshListener(refreshLayout -> {
            // Page reset and replace mode, so the response overwrites mList instead of appending.
            isRefresh = true;
            pageNum = 1;
            initLocalGoodsRecommendListData();
            otherRecommendSrl.finishRefresh();
        });
        // Past the last page it shows a tip instead of requesting, and the footer is closed either
        // way.
        otherRecommendSrl.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            if (pageNum < pages) {
                pageNum += 1;
                initLocalGoodsRecommendListData();
            } else {
                ToastUtil.showTip("没有更多数据了...");
            }
            otherRecommendSrl.finishLoadMore();
        });
        initLocalGoodsRecommendListView();
        initLocalGoodsRecommendListData();
    }

    private void initLocalGoodsRecommendListView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        otherRecommendRv.setLayoutManager(linearLayoutManager);
        mAdapter = new LocalLifeGoodsActivityListAdapter();
        // Transparent 10dp gaps between items.
        otherRecommendRv.addItemDecoration(Divider.builder()
                .color(0)
                .height(DensityUtil.dp2px(10f))
                .width(DensityUtil.dp2px(10f))
                .build());
        mAdapter.openLoadAnimation();
        // The adapter shares mList, so items appear only after mList changes and
        // notifyDataSetChanged is called.
        mAdapter.setNewData(mList);
        otherRecommendRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchLocalGoodsItemBean searchLocalGoodsItemBean = mList.get(position);
            UpdateLocalDetailsActivity.startAction((BaseActivity) mContext, String.valueOf(searchLocalGoodsItemBean.getId()));
        });
        //空数据页面
        View emptyView = getEmptyView();
        mAdapter.setEmptyView(emptyView);
    }

    private View getEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.tabs_empty_view, otherRecommendRv, false);
        return emptyView;
    }

    private void initLocalGoodsRecommendListData() {
        RetrofitClient.getService(ApiType.API).getActivityLocalGoodsList(
                AppPrefs.Companion.getToken(mContext),
                "asc",
                getIntBundle("activityId", 0),
                pageNum, pageSize)
                .enqueue(new Callback<SearchLocalGoodsListBean>() {
                    @Override
                    public void onResponse(Call<SearchLocalGoodsListBean> call, Response<SearchLocalGoodsListBean> response2) {
                        if (response2.body() != null && response2.body().getData() != null) {
                            if (response2.body().getCode() == 200) {
                                if (response2.body().getData() != null) {
                                    SearchLocalGoodsListBean goodsListBean = response2.body().getData();
                                    if (goodsListBean != null) {
                                        // The page count is refreshed on every successful response
                                        // and caps load-more.
                                        pages = goodsListBean.getPages();
                                        if (isRefresh) {
                                            mList.clear();
                                            mAdapter.notifyDataSetChanged();
                                        }
                                        List<SearchLocalGoodsItemBean> goods = goodsListBean.getList();
                                        // On load-more, an empty page adds nothing and triggers no redraw.
                                        if (!CheckUtils.isEmpty(goods)) {
                                            mList.addAll(goods);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            } else if (response2.body().getCode() == 403) {
                                LoginHelper.getInstance().navigateToLogin(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchLocalGoodsListBean> call, Throwable t) {
                        if (!isRefresh && pageNum > 1) {
                            pageNum -= 1;
                        }
                        ToastUtil.showTip(R.string.net_error);
                    }
                });
    }

    @Override
    protected void initLazyLoadData() {

    }

}
