/*
 * Shows a paged, two-column staggered grid of goods for the "categoryId" argument and opens a
 * goods detail screen on tap. init reads the arguments, builds the grid, requests page 1 and then
 * hooks up pull-to-refresh and load-more. The redirectType argument chooses between the activity
 * endpoint and the aggregate endpoint, for the first page and for later pages alike. The callbacks
 * share pageNum, pages and list: initData replaces list and pages, loadMore appends to list, and
 * the load-more check compares pageNum with pages.
 */
package com.tellenix.app.fragment.home;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.adapter.home.ForYouRecommendAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.enums.HomeSkipTypeEnum;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.LoginHelper;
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

/*
 * 为你推荐
 * */
public class ForYouRecommendFragment extends BaseLazyLoadFragment {
    @BindView(R.id.for_you_recommend_rv)
    RecyclerView forYouRecommendRv;
    @BindView(R.id.for_you_recommend_srl)
    SmartRefreshLayout forYouRecommendSrl;

    /**
     * The 1-based page to request next. Refresh resets it to 1 and load-more advances it.
     */
    private int pageNum = 1;

    private int pageSize = 10;
    /**
     * Total page count from the last successful response. It is 0 until the first page arrives, so
     * a load-more before then only shows the no-more toast.
     */
    private int pages;

    private ForYouRecommendAdapter adapter;
    /**
     * The items shown in the grid. Click handling indexes into this list, so it must stay in step
     * with the adapter's data.
     */
    private List<GoodsListBean.DataBean.ListBean> list = new ArrayList<>();

    private String activityId;
    private String redirectType;
    /**
     * Taken from the "isEnableFresh" argument, with a default of true. It switches only
     * pull-to-refresh; load-more is always on.
     */
    private boolean isEnableFresh = true;

    @Override
    protected void init(View contentView) {
        activityId = getStringBundle("categoryId");
        redirectType = getStringBundle("redirectType");
        isEnableFresh = getBooleanBundle("isEnableFresh", true);
        initRv();
        initData();
        initListener();
    }

    private void initListener() {
        forYouRecommendSrl.setEnableRefresh(isEnableFresh);
        forYouRecommendSrl.setEnableLoadMore(true);
        forYouRecommendSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, so the next load-more asks for page 2.
                pageNum = 1;
                initData();
                // finishRefresh is called right after the request is queued, so the indicator
                // closes before the response arrives.
                forYouRecommendSrl.finishRefresh();
            }
        });
        forYouRecommendSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: pages = 3. Going from pageNum 1 to 2, and from 2 to 3, each fetches a
                // page. At pageNum 3 the test 3 < 3 fails and only the toast shows.
                if (pageNum < pages) {
                    // pageNum advances before the request is sent. A page that fails steps it back,
                    // so the next load-more asks for that page again.
                    pageNum++;
                    loadMore();
                } else {
                    ToastUtil.showToast("没有更多数据了...");
                }
                // This is also called without waiting for the page request to finish.
                forYouRecommendSrl.finishLoadMore();
            }
        });
    }

    private void loadMore() {
        Call<GoodsListBean> call;
        // Records which page this request was for, so the failure handler can tell whether pageNum
        // has moved on since.
        final int requestedPage = pageNum;
        // The activity endpoint gets a fifth argument passed as null; the aggregate endpoint takes
        // only path, token, page and size.
        if (TextUtils.equals(redirectType, HomeSkipTypeEnum.activityAggregate.getTypeValue())) {
            call = RetrofitClient.getService(ApiType.API).getActivityMerchandise("v1_1_4/activity/merchandise/" + activityId, SpUtils.getValue(mContext, "token", ""), pageNum, pageSize, null);
        } else {
            call = RetrofitClient.getService(ApiType.API).getAggregateMerchandise("v1_1_4/merchandiseAggregate/merchandise/" + activityId, SpUtils.getValue(mContext, "token", ""), pageNum, pageSize);
        }
        call.enqueue(new Callback<GoodsListBean>() {
            private GoodsListBean.DataBean dataBean;

            @Override
            public void onResponse(Call<GoodsListBean> call, Response<GoodsListBean> response) {
                if (response.body() == null) return;
                if (response.body().getCode() == 200) {
                    dataBean = response.body().getData();
                    if (dataBean != null) {
                        // Appends the new page to the current list and then notifies the adapter
                        // of the whole data set.
                        list.addAll(dataBean.getList());
                        pages = dataBean.getPages();
                        adapter.notifyDataSetChanged();
                    }
                } else if (response.body().getCode() == 403) {
                    // A 403 code opens the login flow instead of showing data.
                    LoginHelper.getInstance().toLogin(mContext);
                }
            }

            @Override
            public void onFailure(Call<GoodsListBean> call, Throwable t) {
                // Steps back only if no refresh or later load-more has changed pageNum in the
                // meantime. Example: page 2 fails after a refresh reset pageNum to 1, so pageNum
                // stays at 1.
                if (pageNum == requestedPage) {
                    pageNum--;
                }
            }
        });
    }

    private void initData() {
        Call<GoodsListBean> call;
        if (TextUtils.equals(redirectType, HomeSkipTypeEnum.activityAggregate.getTypeValue())) {
            call = RetrofitClient.getService(ApiType.API).getActivityMerchandise("v1_1_4/activity/merchandise/" + activityId, SpUtils.getValue(mContext, "token", ""), pageNum, pageSize, null);
        } else {
            call = RetrofitClient.getService(ApiType.API).getAggregateMerchandise("v1_1_4/merchandiseAggregate/merchandise/" + activityId, SpUtils.getValue(mContext, "token", ""), pageNum, pageSize);
        }
        call.enqueue(new Callback<GoodsListBean>() {
            private GoodsListBean.DataBean dataBean;

            @Override
            public void onResponse(Call<GoodsListBean> call, Response<GoodsListBean> response) {
                if (response.body() == null) return;
                if (response.body().getCode() == 200) {
                    dataBean = response.body().getData();
                    if (dataBean != null) {
                        // The first page replaces both list and pages, so clicks index the new
                        // items and the load-more limit follows the new count.
                        list = dataBean.getList();
                        pages = dataBean.getPages();
                        adapter.setNewData(dataBean.getList());
                    }
                } else if (response.body().getCode() == 403) {
                    // A 403 code opens the login flow instead of showing data.
                    LoginHelper.getInstance().toLogin(mContext);
                }
            }

            // A failed first-page or refresh request leaves the grid and the counters as they
            // were.
            @Override
            public void onFailure(Call<GoodsListBean> call, Throwable t) {

            }
        });
    }

    private void initRv() {
        // Two staggered columns laid out vertically. The transparent 10dp divider gives gaps both
        // across and down.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
        forYouRecommendRv.setLayoutManager(staggeredGridLayoutManager);
        Divider divider = Divider.builder().color(0).width(DensityUtil.dp2px(10.0F)).height(DensityUtil.dp2px(10.0F)).build();
        forYouRecommendRv.addItemDecoration(divider);
        adapter = new ForYouRecommendAdapter();
        // Starts with the empty list so the grid is set up before the first response.
        adapter.setNewData(list);
        adapter.openLoadAnimation();
        forYouRecommendRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the list field at click time, so after a refresh the position maps to the
                // new items.
                GoodsDetailActivity.startAction((BaseActivity) mContext, list.get(position).getMerchandiseId(), list.get(position).getSecTagName());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_for_you_recommend_layout;
    }

    /**
     * Requests start from init and the refresh listeners, so this lazy-load hook has nothing to
     * do.
     */
    @Override
    protected void initLazyLoadData() {

    }
}
