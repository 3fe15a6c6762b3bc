/*
 * Shows a two-column grid of local goods recommended for one goods id, with pull-to-refresh and
 * page-by-page loading. startAction passes the goods id and an optional location JSON string as
 * intent extras. Each load reads those extras again and requests one page. The response either
 * replaces the shared list or is appended to it, depending on isRefresh. pageNum, pages and
 * isRefresh are shared between the refresh and load-more listeners and the response callbacks, so
 * changing one of these paths affects the others.
 */
package com.tellenix.app.activity.local;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.adapter.local.LocalForYouRecommendListAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.order.LocalGoodsRecommendListBean;
import com.tellenix.app.bean.order.SearchLocalGoodsItemBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.TitleBarBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocalForYouRecommendListActivity extends BaseActivity {

    @BindView(R.id.other_more_recommend_rv)
    RecyclerView otherRecommendRv;
    @BindView(R.id.other_more_recommend_srl)
    SmartRefreshLayout otherMoreRecommendSrl;

    private LocalForYouRecommendListAdapter mAdapter;

    /**
     * pageNum is the page to request, starting at 1. pageSize is sent as the page length. pages is
     * the total page count from the last successful response and stays 0 until that response
     * arrives.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int pages;
    /**
     * isRefresh decides whether a response clears the list before adding to it; it is false for
     * the first load, when the list is empty anyway.
     */
    private boolean isRefresh;

    /**
     * Backs the grid; the item click handler indexes this list by adapter position, so it must
     * stay in the same order as the adapter's rows.
     */
    List<SearchLocalGoodsItemBean> searchLocalGoodsItemBeans = new ArrayList<>();

    /**
     * aMapLocationStr may be empty; when it is not, it is parsed as JSON into a CommonBean whose
     * latitude and longitude become request parameters.
     */
    public static void startAction(BaseActivity baseActivity, String id, String aMapLocationStr) {
        Intent intent = new Intent(baseActivity, LocalForYouRecommendListActivity.class);
        intent.putExtra("goodsId", id);
        intent.putExtra("aMapLocationStr", aMapLocationStr);
        baseActivity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        // Dark status bar text on a white bar, with the content laid out below the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true).init();
        new TitleBarBuilder(this).setTitle("热门传销").setLeftIcon(R.mipmap.icon_back).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });
        // The view is set up before data is requested, so mAdapter already exists when onResponse
        // calls notifyDataSetChanged.
        initLocalGoodsRecommendListView();
        initLocalGoodsRecommendListData();

        otherMoreRecommendSrl.setEnableRefresh(true);
        otherMoreRecommendSrl.setEnableLoadMore(true);
        otherMoreRecommendSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh goes back to page 1 and sets isRefresh, so the response replaces the
                // list instead of adding to it.
                pageNum = 1;
                isRefresh = true;
                initLocalGoodsRecommendListData();
                otherMoreRecommendSrl.finishRefresh();
            }
        });
        otherMoreRecommendSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more always appends. For example, with pages 3 it requests page 2, then
                // page 3, and a further pull only shows the toast. Before any response, pages is
                // 0, so load-more requests nothing.
                isRefresh = false;
                if (pageNum < pages) {
                    pageNum++;
                    initLocalGoodsRecommendListData();
                } else {
                    ToastUtil.showToast("没有更多数据了...");
                }
                otherMoreRecommendSrl.finishLoadMore();
            }
        });
    }

    /**
     * Reads the extras from the current intent on every call, so refresh and load-more use the
     * same goods id and location as the first load.
     */
    private void initLocalGoodsRecommendListData() {
        Intent intent = getIntent();
        final String aMapLocationStr = intent.getStringExtra("aMapLocationStr");
        // Records the page this request was sent for, so onFailure can tell whether pageNum has
        // changed since.
        final int requestedPage = pageNum;
        // The path embeds the goods id and the page; for example, id 12 on page 1 gives
        // "v1_1_4/local/goods/id/12/relation?pageNum=1&pageSize=10". When a location is passed, its
        // latitude and longitude strings must parse as doubles.
        CommonBean commonBean = JsonUtils.parseObject(aMapLocationStr, CommonBean.class);
        // Coordinates are only sent when a location was passed in
        RetrofitClient.getService(ApiType.API).getLocalGoodsRecommendList(String.format("%s%s%s%s%s%s", "v1_1_4/local/goods/id/", intent.getStringExtra("goodsId"), "/relation?pageNum=", pageNum, "&pageSize=", pageSize), "330100",TextUtils.isEmpty(aMapLocationStr) ? null : Double.valueOf(commonBean.getLatitude()), TextUtils.isEmpty(aMapLocationStr) ? null : Double.valueOf(commonBean.getLongitude())).enqueue(new Callback<LocalGoodsRecommendListBean>() {
            @Override
            public void onResponse(Call<LocalGoodsRecommendListBean> call, Response<LocalGoodsRecommendListBean> response) {
                // A null body is ignored. Code 200 updates the list, 403 is handed to LoginHelper,
                // and any other code leaves the list as it was.
                if (response.body() != null) {
                  if (response.body().getCode() == 200) {
                    // Updates the total page count that the load-more listener compares pageNum
                    // against.
                    pages = response.body().getPages();
                    if (isRefresh) {
                      searchLocalGoodsItemBeans.clear();
                    }
                    searchLocalGoodsItemBeans.addAll(response.body().getData());
                    mAdapter.notifyDataSetChanged();
                  } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().handleUnauthorized(mContext);
                  }
                }
            }

            // The pageNum == requestedPage check matters: if a refresh reset pageNum to 1 while
            // page 2 was in flight, a failure of page 2 leaves pageNum at 1 instead of dropping it
            // to 0.
            @Override
            public void onFailure(Call<LocalGoodsRecommendListBean> call, Throwable t) {
                // A load-more page that fails steps pageNum back, so the next load-more asks for it
                // again.
                if (requestedPage > 1 && pageNum == requestedPage) {
                    pageNum--;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_for_you_recommend_list;
    }

    private void initLocalGoodsRecommendListView() {
        // The grid is built only on the first call; later calls just redraw the existing adapter.
        if (mAdapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
            otherRecommendRv.setLayoutManager(gridLayoutManager);
            mAdapter = new LocalForYouRecommendListAdapter();
            // Adds 10 dp gaps both across and down between cells, drawn with color 0.
            otherRecommendRv.addItemDecoration(Divider.builder().color(0).width(DensityUtil.dp2px(10.0F)).height(DensityUtil.dp2px(10.0F)).build());
            mAdapter.openLoadAnimation();
            mAdapter.setNewData(searchLocalGoodsItemBeans);
            otherRecommendRv.setAdapter(mAdapter);

            // A tap opens the detail screen for the tapped item, passing its numeric id as a
            // string.
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                SearchLocalGoodsItemBean searchLocalGoodsItemBean = searchLocalGoodsItemBeans.get(position);
                UpdateLocalDetailsActivity.startAction((BaseActivity) mContext, String.valueOf(searchLocalGoodsItemBean.getId()));
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
}
