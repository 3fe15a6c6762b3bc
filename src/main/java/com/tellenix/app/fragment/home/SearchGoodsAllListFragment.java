/*
 * Searches goods by a key in pages of 10 and shows the results in a two-column staggered grid.
 * init builds the adapter on the fragment's own recommendGoodsItems list and then calls
 * autoRefresh, which runs the refresh listener and loads page one. initData serves both refresh
 * and load-more; the isRefresh flag makes a response clear the list before appending, and a
 * load-more past the last known page only shows a toast. A tap picks the detail screen from the
 * item's type string.
 */
package com.tellenix.app.fragment.home;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.tellenix.app.R;
import com.tellenix.app.activity.jingdong.JDGoodsDetailsActivity;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.adapter.jingDong.SearchAllGoodsAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.base.BaseRecyclerAdapter;
import com.tellenix.app.bean.JingDong.RecommendGoodsItem;
import com.tellenix.app.bean.JingDong.RecommendGoodsListBean;
import com.tellenix.app.enums.HomeSkipTypeEnum;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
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

public class SearchGoodsAllListFragment extends BaseLazyLoadFragment {

    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.search_goods_all_srl)
    SmartRefreshLayout searchGoodsAllSrl;
    @BindView(R.id.ll_activity_layout)
    ProgressLinearLayout llActivityLayout;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Read in the response callback, so it reflects the most recent refresh or load-more gesture
     * at the moment the response arrives, not when the request was sent.
     */
    private boolean isRefresh;
    /**
     * Total page count from the last successful response; 0 until then.
     */
    private int pages;
    /**
     * Handed to the adapter when it is built and only changed in place (clear and addAll), so
     * notifyDataSetChanged is enough to redraw.
     */
    private List<RecommendGoodsItem> recommendGoodsItems = new ArrayList<>();
    private String searchKey;
    private SearchAllGoodsAdapter recommendGoodsAdapter;

    /**
     * Used when the system re-creates the fragment: onCreate then reads the key back from the
     * arguments.
     */
    public SearchGoodsAllListFragment() {
    }

    /**
     * The key goes into the arguments too, so an instance re-created through the no-arg
     * constructor gets it back in onCreate.
     */
    public SearchGoodsAllListFragment(String searchKey) {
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

    public static SearchGoodsAllListFragment getNewInstance(String searchKey) {
        return new SearchGoodsAllListFragment(searchKey);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_self_goods_search_list;
    }

    @Override
    protected void init(View view) {
        initRecommendList();

        searchGoodsAllSrl.setEnableRefresh(true);
        searchGoodsAllSrl.setEnableLoadMore(true);
        searchGoodsAllSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                isRefresh = true;
                initData();
                // The spinner is closed right after the request is queued, without waiting for the
                // response.
                searchGoodsAllSrl.finishRefresh();
            }
        });
        searchGoodsAllSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                searchGoodsAllSrl.finishLoadMore();
                // Example: with pages = 4 and pageNum = 2, page 3 is requested; with pageNum = 4
                // only the toast appears.
                if (pageNum < pages) {
                    pageNum++;
                    initData();
                } else {
                    ToastUtil.showToast("没有更多数据了...");
                }
            }
        });
        // autoRefresh plays the refresh animation and calls the refresh listener, which loads the
        // first page.
        searchGoodsAllSrl.autoRefresh();
    }

    @Override
    protected void initLazyLoadData() {

    }

    /**
     * 初始化列表
     */
    private void initData() {
        // The requested page is kept so that onFailure rolls back only if pageNum is still the
        // page this call asked for.
        final int requestedPage = pageNum;
        RetrofitClient.getService(ApiType.API).searchGoods(AppPrefs.Companion.buildParams(mContext),searchKey, pageNum, pageSize).enqueue(new Callback<RecommendGoodsListBean>() {
            @Override
            public void onResponse(Call<RecommendGoodsListBean> call, Response<RecommendGoodsListBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode()==200){
                        // With code 200 the data object is expected to be present; the list is
                        // read from it directly.
                        List<RecommendGoodsItem> list = response.body().getData().getList();
                        // An empty page shows the empty view and returns before pages or the list
                        // change, so on a load-more the items already loaded stay in the list.
                        if (CheckUtils.isEmpty(list)) {
                            showEmpty(llActivityLayout, "空空如也");
                            return;
                        }
                        pages = response.body().getData().getPages();
                        // A refresh drops the old items, so page one replaces the list rather than
                        // being added after it.
                        if (isRefresh) {
                            recommendGoodsItems.clear();
                        }
                        recommendGoodsItems.addAll(list);
                        recommendGoodsAdapter.notifyDataSetChanged();
                    }else {
                        // Any code other than 200 only shows the server's message.
                        ToastUtil.showMessage(response.body().getMessage());
                    }

                }
            }

            @Override
            public void onFailure(Call<RecommendGoodsListBean> call, Throwable t) {
                ToastUtil.showToast(R.string.net_error);
                // A load-more page that fails steps pageNum back, so the next load-more asks for it
                // again.
                if (requestedPage > 1 && pageNum == requestedPage) {
                    pageNum--;
                }
            }
        });
    }

    /**
     * 推荐列表
     */
    private void initRecommendList() {
        //瀑布流式布局，参数1.要显示的行列或列的数量
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvSearchResult.setLayoutManager(layoutManager);
        recommendGoodsAdapter = new SearchAllGoodsAdapter(mContext, recommendGoodsItems);
        rvSearchResult.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp(10.0F)).width(DensityUtil.dp(10.0F)).build());

        recommendGoodsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps do nothing below API level 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    RecommendGoodsItem recommendGoodsItem = recommendGoodsItems.get(position);
                    // The item types "jd", "pinduoduo" and "taobao" all open
                    // JDGoodsDetailsActivity with the matching HomeSkipTypeEnum value; any other
                    // type opens GoodsDetailActivity.
                    if (TextUtils.equals(recommendGoodsItem.getType(), "jd")) {
                        JDGoodsDetailsActivity.startAction((BaseActivity) mContext, recommendGoodsItems.get(position).getSkuId(), HomeSkipTypeEnum.jdHome.getTypeValue());
                    } else if (TextUtils.equals(recommendGoodsItem.getType(), "pinduoduo")) {
                        JDGoodsDetailsActivity.startAction((BaseActivity) mContext, recommendGoodsItems.get(position).getSkuId(), HomeSkipTypeEnum.pddHome.getTypeValue());
                    } else if (TextUtils.equals(recommendGoodsItem.getType(), "taobao")) {
                        JDGoodsDetailsActivity.startAction((BaseActivity) mContext, recommendGoodsItems.get(position).getSkuId(), HomeSkipTypeEnum.taoBaoHome.getTypeValue());
                    } else {
                        if (recommendGoodsItem.getActivityId() != null) {
                            // For items with an activity id, skuId must hold a number, because
                            // Integer.parseInt throws NumberFormatException on any other text.
                            GoodsDetailActivity.startAction(((BaseActivity) mContext), recommendGoodsItem.getId(), recommendGoodsItem.getActivityId(), Integer.parseInt(recommendGoodsItem.getSkuId()),"");
                        } else {
                            GoodsDetailActivity.startAction(((BaseActivity) mContext), recommendGoodsItem.getId());
                        }
                    }
                }
            }
        });
        rvSearchResult.setAdapter(recommendGoodsAdapter);
    }
}
