/*
 * Shows one category of best goods as a two-column staggered grid that loads ten items per page
 * from the server. init wires a load-more listener, builds the grid and then requests the first
 * page. Each later page is fetched only while pageNum is below the page count from the last reply.
 * Results land in the list the adapter shows, cleared first while isRefresh is true, and a tap
 * opens the goods detail screen.
 */
package com.tellenix.app.fragment.local;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.adapter.order.BestGoodsRecommendListAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BestGoodsListFragment extends BaseLazyLoadFragment {
    @BindView(R.id.local_goods_recommend_rv)
    RecyclerView localGoodsRecommendRv;
    @BindView(R.id.local_goods_recommend_srl)
    SmartRefreshLayout localGoodsRecommendSrl;
    private BestGoodsRecommendListAdapter adapter;
    /**
     * Backing data for the adapter: initData clears or appends to it and then notifies the
     * adapter, and item clicks index into it by position.
     */
    private List<GoodsListBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Starts true so the first reply replaces the list. Load-more sets it false and nothing here
     * sets it back, so every later reply appends.
     */
    private boolean isRefresh = true;
    /**
     * Total page count from the last successful reply. It is 0 until then, so an early load-more
     * finds 1 < 0 false and only shows the no-more toast.
     */
    private int pages;
    private int pageNum = 1;
    private int pageSize = 10;


    public BestGoodsListFragment() {
    }

    /**
     * Sent as the category filter on each request; it stays 0 when the no-argument constructor is
     * used.
     */
    private int merchandiseCategoryId;

    @SuppressLint("ValidFragment")
    public BestGoodsListFragment(int merchandiseCategoryId) {
        this.merchandiseCategoryId = merchandiseCategoryId;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_best_goods_list_layout;
    }

    @Override
    protected void initLazyLoadData() {

    }

    @Override
    protected void init(View view) {
        localGoodsRecommendSrl.setEnableLoadMore(true);
        localGoodsRecommendSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // Worked case: with pages 3, pageNum 2 moves to 3 and fetches; at pageNum 3 the
                // toast shows instead and no request is made.
                if (pageNum < pages) {
                    pageNum++;
                    initData();
                } else {
                    ToastUtil.showToast("没有更多数据了...");
                }
                // Closes the load-more indicator right away, without waiting for the asynchronous
                // reply.
                localGoodsRecommendSrl.finishLoadMore();
            }
        });
        initRv();
        // Runs after initRv because the reply callback calls adapter.notifyDataSetChanged.
        initData();

    }

    private void initData() {
        RetrofitClient.getService(ApiType.API)
                .fetchBestGoodsList(AppPrefs.Companion.getToken(mContext), null, merchandiseCategoryId, pageNum, pageSize, "")
                .enqueue(new Callback<GoodsListBean>() {
                    private GoodsListBean.DataBean data;

                    @Override
                    public void onResponse(Call<GoodsListBean> call, Response<GoodsListBean> response) {
                        // An empty body or missing data is dropped silently, with no toast and no
                        // page rollback.
                        if (response.body() == null || response.body().getData() == null) {
                            return;
                        }
                        // Only code 200 changes the list. Code 403 sends the user to login, and
                        // any other code leaves everything as it was.
                        if (response.body().getCode() == 200) {
                            data = response.body().getData();
                            pages = data.getPages();
                            if (isRefresh) {
                                list.clear();
                            }
                            if (!CheckUtils.isEmpty(data.getList())) {
                                list.addAll(data.getList());
                                adapter.notifyDataSetChanged();
                            }
                        } else if (response.body().getCode() == 403) {
                            LoginHelper.getInstance().jumpToLogin(mContext);
                        }
                    }

                    @Override
                    public void onFailure(Call<GoodsListBean> call, Throwable throwable) {
                        // Steps back the page that load-more advanced, so the next attempt asks
                        // for the same page again. The page is never stepped below 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        ToastUtil.showToast(R.string.net_error);
                    }
                });
    }


    /**
     * 初始化RV
     */
    private void initRv() {

        // Two columns scrolling vertically. The transparent divider only adds 10 dp of space
        // between cells in both directions.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        localGoodsRecommendRv.setLayoutManager(manager);
        Divider divider = Divider.builder().color(Color.TRANSPARENT)
                .width(DensityUtil.dp2px(10.0F)).height(DensityUtil.dp2px(10.0F)).build();
        localGoodsRecommendRv.addItemDecoration(divider);
        adapter = new BestGoodsRecommendListAdapter();
        adapter.setNewData(list);
        adapter.openLoadAnimation();
        adapter.setEmptyView(getEmptyView());

        localGoodsRecommendRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                GoodsListBean.DataBean.ListBean listBean = list.get(position);
                // Goods with an activity id open the detail screen with that activity and its SKU;
                // others open it by goods id only.
                if (listBean.getActivityId() != null) {
                    GoodsDetailActivity.startAction((BaseActivity) mContext, listBean.getId(), listBean.getActivityId(), listBean.getSkuId(), "");
                } else {
                    GoodsDetailActivity.startAction((BaseActivity) mContext, listBean.getId(), "");
                }
            }
        });


    }

    private View getEmptyView() {
        return getLayoutInflater().inflate(R.layout.tabs_empty_view, localGoodsRecommendRv, false);
    }


}
