/*
 * Shows one aggregate collection of goods as a two-column staggered grid that pages through
 * backend results. init() reads skipType, eliteId and isEnableFresh from the arguments, builds the
 * list, hooks up pull-to-refresh and load-more, then fetches page 1. initRecommendListData() picks
 * the request from skipType and feeds each successful page into recommendGoodsItems, the list the
 * adapter shows. pageNum, pages and isRefresh are shared by the listeners and the callback to
 * decide whether a page replaces or extends the list.
 */
package com.tellenix.app.fragment.cps;

import android.os.Build;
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
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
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

public class CPSAggregateListFragment extends BaseLazyLoadFragment {
    @BindView(R.id.recommend_goods_rv)
    RecyclerView recommendGoodsRv;
    @BindView(R.id.jing_dong_home_srl)
    SmartRefreshLayout jingDongHomeSrl;
    /**
     * pageNum is 1-based. pages holds getTotal() from the last successful response and bounds
     * load-more.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int pages;
    //推荐商品
    private RecommendGoodsAdapter recommendGoodsAdapter;
    /**
     * True when the pending request came from pull-to-refresh, so its response clears the list
     * first. The first load and load-more leave it false and append.
     */
    private boolean isRefresh;
    private List<RecommendGoodsItem> recommendGoodsItems = new ArrayList<>();
    private String skipType;
    private String eliteId;
    private boolean isEnableFresh = true;
    private TitleBackListener titleBackListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cps_aggregate_list_layout;
    }


    @Override
    protected void init(View view) {
        skipType = getStringBundle("skipType");
        eliteId = getStringBundle("eliteId");
        isEnableFresh = getBooleanBundle("isEnableFresh", true);
        initRecommendList();
        jingDongHomeSrl.setEnableRefresh(isEnableFresh);
        jingDongHomeSrl.setEnableLoadMore(true);
        jingDongHomeSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts at page 1. finishRefresh() runs right after the request is queued,
                // before the response arrives.
                pageNum = 1;
                isRefresh = true;
                initRecommendListData();
                jingDongHomeSrl.finishRefresh();
            }
        });
        jingDongHomeSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                jingDongHomeSrl.finishLoadMore();
                // Example: with pages = 3, load-more on page 2 requests page 3, while on page 3 it
                // only shows a toast. pageNum is advanced before the request, and onFailure undoes
                // it.
                if (pageNum < pages) {
                    pageNum++;
                    initRecommendListData();
                } else {
                    ToastUtil.showShortToast("没有更多数据了...");
                }
            }
        });
        initRecommendListData();
    }

    @Override
    protected void initLazyLoadData() {

    }

    /**
     * skipType equal to jdAggregate and any other value, including null, both use
     * getAggregateGoodsDetail with eliteId appended to the path. taoBaoAggregate uses its own call
     * with two empty strings. Every branch sends the stored token, or "" if none is stored, plus
     * pageNum and pageSize.
     */
    private void initRecommendListData() {
        Call<RecommendGoodsListBean> call = null;
        if (TextUtils.equals(skipType, HomeSkipTypeEnum.jdAggregate.getTypeValue())) {
            call = RetrofitClient.getService(ApiType.API).getAggregateGoodsDetail("v1_1_4/goodMerchandise/jd/aggregate/detail/" + eliteId, (String) SpUtils.get(mContext, "token", ""), pageNum, pageSize);
        } else if (TextUtils.equals(skipType, HomeSkipTypeEnum.taoBaoAggregate.getTypeValue())) {
            call = RetrofitClient.getService(ApiType.API).getTaoBaoAggregateGoods((String) SpUtils.get(mContext, "token", ""), eliteId, "", "", pageNum, pageSize);
        } else {
            call = RetrofitClient.getService(ApiType.API).getAggregateGoodsDetail("v1_1_4/goodMerchandise/pinduoduo/aggregate/detail/" + eliteId, (String) SpUtils.get(mContext, "token", ""), pageNum, pageSize);
        }
        call.enqueue(new Callback<RecommendGoodsListBean>() {
            @Override
            public void onResponse(Call<RecommendGoodsListBean> call, Response<RecommendGoodsListBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        // A non-200 code shows the server's message and leaves the list untouched.
                        // A null body is ignored.
                        pages = response.body().getData().getTotal();
                        List<RecommendGoodsItem> list = response.body().getData().getList();
                        // An empty page returns early, so even on refresh the current items and
                        // title stay as they were.
                        if (CheckUtils.isEmpty(list)) {
                            return;
                        }
                        if (titleBackListener != null) {
                            titleBackListener.onTitleChanged(list.get(0).getAggregateName());
                        }
                        // The adapter was handed this same list in initRecommendList(), so editing
                        // it in place and calling notifyDataSetChanged() is what updates the grid.
                        if (isRefresh) {
                            recommendGoodsItems.clear();
                        }
                        recommendGoodsItems.addAll(list);
                        recommendGoodsAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<RecommendGoodsListBean> call, Throwable t) {
                ToastUtil.showShortToast(R.string.net_error);
                // Only a failed load-more rolls pageNum back, so the next load-more asks for the
                // same page again.
                if (!isRefresh && pageNum > 1) {
                    pageNum--;
                }

            }
        });
    }


    private void initRecommendList() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recommendGoodsRv.setLayoutManager(staggeredGridLayoutManager);
        recommendGoodsAdapter = new RecommendGoodsAdapter();
        // Color 0 makes the 10dp gaps between grid items transparent.
        recommendGoodsRv.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(10f)).width(DensityUtil.dp2px(10f)).build());
        recommendGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps open details only on API 23 and above, and mContext must be a BaseActivity.
                // Items whose type is "taobao" pass their numeric id as a string, and all others
                // pass skuId.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    RecommendGoodsItem recommendGoodsItem = recommendGoodsItems.get(position);
                    JDGoodsDetailsActivity.startAction((BaseActivity) mContext, TextUtils.equals(recommendGoodsItem.getType(), "taobao") ? (recommendGoodsItem.getId() + "") : recommendGoodsItem.getSkuId(), skipType);
                }

            }
        });
        recommendGoodsAdapter.setNewData(recommendGoodsItems);
        recommendGoodsRv.setAdapter(recommendGoodsAdapter);
    }

    public void setTitleBackListener(TitleBackListener backListener){
        titleBackListener = backListener;
    }

    public interface TitleBackListener{
        void onTitleChanged(String title);
    }
}
