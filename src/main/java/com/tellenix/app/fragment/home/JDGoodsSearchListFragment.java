/*
 * Shows a paged, two-column list of products found for a search keyword, fetched from one of three
 * search endpoints picked by the search type. init builds the adapter over recommendGoodsItems,
 * wires pull-to-refresh and load-more, then starts an automatic refresh that loads page 1. Both
 * gestures go through initData, whose callback either replaces or extends that same list before
 * the adapter redraws from it. pageNum, pages and isRefresh are the state that the gestures and
 * the asynchronous callback share.
 */
package com.tellenix.app.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.activity.jingdong.JDGoodsDetailsActivity;
import com.tellenix.app.adapter.jingDong.RecommendGoodsAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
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

public class JDGoodsSearchListFragment extends BaseLazyLoadFragment {

    @BindView(R.id.jd_goods_search_list_rv)
    RecyclerView jdGoodsSearchListRv;
    @BindView(R.id.jd_goods_search_srl)
    SmartRefreshLayout jdGoodsSearchSrl;
    @BindView(R.id.ll_activity_layout)
    ProgressLinearLayout llActivityLayout;
    /**
     * One-based number of the page most recently requested; refresh resets it to 1 and load-more
     * advances it.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Total page count from the last successful non-empty response; it stays 0 until then, so
     * load-more before any data only shows the no-more tip.
     */
    private int pages;
    private String searchKey;
    private String searchType;
    private RecommendGoodsAdapter recommendGoodsAdapter;
    /**
     * The adapter displays this very list, so it is changed in place and never reassigned.
     */
    private List<RecommendGoodsItem> recommendGoodsItems = new ArrayList<>();
    /**
     * Set by the gesture handlers and read by the callback to decide between clearing and
     * appending.
     */
    private boolean isRefresh;

    /**
     * Used when the system re-creates the fragment: onCreate then reads the key and type back from
     * the arguments.
     */
    public JDGoodsSearchListFragment(){}
    /**
     * Writes the key and type both to fields and to the arguments bundle, so a re-created instance
     * gets the same values back in onCreate.
     */
    public JDGoodsSearchListFragment(String searchKey,String searchType){
        this.searchKey = searchKey;
        this.searchType = searchType;
        Bundle bundle = new Bundle();
        bundle.putString("searchKey", searchKey);
        bundle.putString("searchType", searchType);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep whatever they hold, and a searchType that matches
        // neither home type falls through to the generic search endpoint.
        if (getArguments() != null) {
            searchKey = getArguments().getString("searchKey");
            searchType = getArguments().getString("searchType");
        }
    }

    /**
     * Same as calling the two-argument constructor.
     */
    public static JDGoodsSearchListFragment getNewInstance(String searchKey,String searchType){
        return new JDGoodsSearchListFragment(searchKey,searchType);
    }

    @Override
    protected void init(View view) {
        // The adapter has to exist before the first response arrives, because the callback calls
        // notifyDataSetChanged on it.
        initRecommendList();
        jdGoodsSearchSrl.setEnableRefresh(true);
        jdGoodsSearchSrl.setEnableLoadMore(true);
        jdGoodsSearchSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starting again from page 1 together with isRefresh makes the callback drop old
                // items before adding the new page.
                pageNum = 1;
                isRefresh = true;
                initData();
                // The spinner is finished right after the request is queued, not when the response
                // comes back.
                jdGoodsSearchSrl.finishRefresh();
            }
        });
        jdGoodsSearchSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                jdGoodsSearchSrl.finishLoadMore();
                // Example: with pages = 3 and pageNum = 2, page 3 is requested; on the next
                // load-more 3 < 3 is false and only the tip appears.
                if (pageNum < pages) {
                    pageNum++;
                    initData();
                } else {
                    ToastUtil.showTip("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86...");
                }
            }
        });
        // Triggers the refresh listener above, so the first page loads through the same path as a
        // manual pull.
        jdGoodsSearchSrl.autoRefresh();
    }

    private void initData() {
        // The search endpoint depends on which home page started the search
        Call<RecommendGoodsListBean> call;
        if (TextUtils.equals(searchType, HomeSkipTypeEnum.jdHome.getTypeValue())){
            // The user token is read from preferences for every request, along with the keyword
            // and paging values.
            call = RetrofitClient.getService(ApiType.API).searchJdGoods(AppPrefs.companion.getToken(mContext), searchKey,
                    pageNum, pageSize);
        }else if (TextUtils.equals(searchType, HomeSkipTypeEnum.taoBaoHome.getTypeValue())){
            call = RetrofitClient.getService(ApiType.API).searchTaoBaoGoods(AppPrefs.companion.getToken(mContext), searchKey,
                    pageNum, pageSize);
        }else {
            call = RetrofitClient.getService(ApiType.API).searchGoods(AppPrefs.companion.getToken(mContext), searchKey,
                    pageNum, pageSize);
        }
        call.enqueue(new Callback<RecommendGoodsListBean>() {
            @Override
            public void onResponse(Call<RecommendGoodsListBean> call, Response<RecommendGoodsListBean> response) {
                // A missing body or data returns silently, with no message and no change to the
                // list or paging state.
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    List<RecommendGoodsItem> list = response.body().getData().getList();
                    // An empty page shows the empty state and returns before pages is updated or
                    // the list is touched.
                    if (CheckUtils.isEmpty(list)) {
                        if (null != llActivityLayout) {
                            showEmpty(llActivityLayout, "\u7a7a\u7a7a\u5982\u4e5f");
                        }
                        return;
                    }
                    pages = response.body().getData().getPages();
                    // Old items are cleared only when the new page has arrived, so the list is not
                    // blank while the request is pending.
                    if (isRefresh) {
                        recommendGoodsItems.clear();
                    }
                    recommendGoodsItems.addAll(list);
                    recommendGoodsAdapter.notifyDataSetChanged();
                } else {
                    // Any code other than 200 shows the message supplied by the server.
                    ToastUtil.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<RecommendGoodsListBean> call, Throwable t) {
                // A transport failure only shows the network error tip; paging state is left as it
                // was.
                ToastUtil.showTip(R.string.net_error);
            }
        });

    }

    private void initRecommendList() {
        // Two vertical columns in which items of different heights are staggered.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        jdGoodsSearchListRv.setLayoutManager(manager);
        recommendGoodsAdapter = new RecommendGoodsAdapter();
        recommendGoodsAdapter.openLoadAnimation();
        // Transparent 10dp gaps both between rows and between columns.
        jdGoodsSearchListRv.addItemDecoration(Divider.builder()
                .color(Color.TRANSPARENT)
                .height(DensityUtil.dp2px(10.0F))
                .width(DensityUtil.dp2px(10.0F))
                .build());
        recommendGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks open the details screen only on API 23 and above; position indexes
                // recommendGoodsItems directly because the adapter shows that list.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    RecommendGoodsItem item = recommendGoodsItems.get(position);
                    JDGoodsDetailsActivity.startAction((BaseActivity) mContext,item.getSkuId(),searchType);
                }
            }
        });
        // Hands the adapter the shared list instance that the callback later fills.
        recommendGoodsAdapter.setNewData(recommendGoodsItems);
        jdGoodsSearchListRv.setAdapter(recommendGoodsAdapter);
    }

    /**
     * Nothing happens here; loading starts from init through autoRefresh.
     */
    @Override
    protected void initLazyLoadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jd_goods_search_list;
    }
}
