/*
 * Shows a vertical list of goods from the same store as one goods item, whose id and an optional
 * JSON location string arrive as intent extras set by startAction. init styles the status bar and
 * title, builds the list once and then sends the first request. Pull-to-refresh and load-more run
 * the same request again. Each request rereads both extras from the launching intent. On a 200
 * code the response data goes into searchLocalGoodsItemBeans, which the adapter was given, and
 * notifyDataSetChanged redraws the rows; tapping a row opens the details screen for that item's
 * id.
 */
package com.tellenix.app.activity.local;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.adapter.local.LocalSameRecommendListAdapter;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 同店推荐列表
 */
public class LocalSameShopRecommendListActivity extends BaseActivity {
    /**
     * Assigned from the layout by LocalSameShopRecommendListActivity_ViewBinding, and set back to
     * null by its unbind.
     */
    @BindView(R.id.local_same_recommend_srl)
    SmartRefreshLayout localSameRecommendSrl;
    @BindView(R.id.local_same_recommend_rv)
    RecyclerView localSameRecommendRv;
    private LocalSameRecommendListAdapter mAdapter;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * The item click handler indexes this list by adapter position, so it must stay in step with
     * the rows shown. It is handed to the adapter once in setNewData and afterwards only changed
     * in place.
     */
    List<SearchLocalGoodsItemBean> searchLocalGoodsItemBeans = new ArrayList<>();
    /**
     * Upper bound for load more: another page is requested only while pageNum is below this value.
     */
    private int pages;
    /**
     * Read when a response arrives, so the last gesture before then decides. True after
     * pull-to-refresh, which replaces the rows; false at start and after load more, which appends
     * them.
     */
    private boolean isRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_same_shop_recommend_list;
    }

    /**
     * Stores both values under the extra keys that initLocalSameGoodsRecommendListData reads back,
     * then opens this screen through the caller's startActivityByLeft.
     */
    public static void startAction(BaseActivity mContext,String goodsId,String aMapLocationStr){
        Intent intent = new Intent(mContext,LocalSameShopRecommendListActivity.class);
        intent.putExtra("goodsId",goodsId);
        intent.putExtra("aMapLocationStr",aMapLocationStr);
        mContext.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        // Dark status bar icons on a white status bar, with fitsSystemWindows keeping the content
        // below the bar.
        ImmersionBar.with(this).statusBarDarkFont(true)
                .statusBarColor(R.color.color_white)
                .fitsSystemWindows(true)
                .init();
        new TitleBarBuilder(this).setTitle("同店推荐")
                .setLeftImage(R.mipmap.icon_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back arrow closes the top activity through ActivityStackManager
                        // instead of calling finish on this one.
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                });
        // The view is built before the first request so that mAdapter exists when the response
        // callback calls notifyDataSetChanged.
        initLocalSameGoodsRecommendListView();
        initLocalSameGoodsRecommendListData();
        localSameRecommendSrl.setEnableRefresh(true);
        localSameRecommendSrl.setEnableLoadMore(true);
        localSameRecommendSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to the first page and marks the next response to replace the
                // current rows.
                pageNum = 1;
                isRefresh = true;
                initLocalSameGoodsRecommendListData();
                // Called right after the request is queued, so the refresh indicator stops without
                // waiting for the response.
                localSameRecommendSrl.finishRefresh();
            }
        });
        localSameRecommendSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // Example: with pageNum 1 and pages 3, pageNum becomes 2 and a request is sent.
                // Once pageNum equals pages, the no-more-data toast shows instead.
                if (pageNum < pages) {
                    pageNum++;
                    initLocalSameGoodsRecommendListData();
                } else {
                    ToastUtil.showToast("没有更多数据了...");
                }
                // Runs in both branches, so the load-more footer is closed whether or not a
                // request was sent.
                localSameRecommendSrl.finishLoadMore();
            }
        });
    }

    private void initLocalSameGoodsRecommendListData() {
        Intent intent = getIntent();
        String aMapLocationStr = intent.getStringExtra("aMapLocationStr");
        // The location extra is parsed as JSON into CommonBean only to supply latitude and
        // longitude to the request.
        CommonBean commonBean = JsonUtils.parseObject(aMapLocationStr, CommonBean.class);
        // The path is built by concatenation: goods id 42 gives
        // "v1_1_4/local/goods/id/42/by/sameStore". Latitude and longitude are sent as null when
        // the location extra is null or empty, so commonBean is only read when there was text to
        // parse.
        RetrofitClient.getService(ApiType.API)
                .getLocalGoodsRecommendList(String.format("%s%s%s","v1_1_4/local/goods/id/",intent.getStringExtra("goodsId"),"/by/sameStore"),"330100",TextUtils.isEmpty(aMapLocationStr)?null:commonBean.getLatitude(),TextUtils.isEmpty(aMapLocationStr)?null:commonBean.getLongitude())
                .enqueue(new Callback<LocalGoodsRecommendListBean>() {
                    @Override
                    public void onResponse(Call<LocalGoodsRecommendListBean> call, Response<LocalGoodsRecommendListBean> response) {
                        // Only a non-null body with code 200 changes the list. Code 403 sends the
                        // user to login. Any other code, a null body or a failure in onFailure
                        // leaves the list unchanged.
                        if (response.body() != null && response.body().getCode() == 200) {
                            if (isRefresh){
                                searchLocalGoodsItemBeans.clear();
                            }
                            // After the clear on refresh, the list holds just the new data; on
                            // load more, the new items follow the existing ones.
                            searchLocalGoodsItemBeans.addAll(response.body().getData());
                            mAdapter.notifyDataSetChanged();
                        } else if (response.body() != null && response.body().getCode() == 403) {
                            LoginHelper.getInstance().toLogin(mContext);
                        }
                    }

                    @Override
                    public void onFailure(Call<LocalGoodsRecommendListBean> call, Throwable t) {
                    }
                });
    }

    private void initLocalSameGoodsRecommendListView() {
        // The null check means the layout manager, divider, adapter and click listener are set up
        // once; later calls only redraw.
        if (mAdapter==null){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            localSameRecommendRv.setLayoutManager(linearLayoutManager);
            mAdapter = new LocalSameRecommendListAdapter();
            mAdapter.openLoadAnimation();
            // Adds a gap of 10 dp between rows, converted to pixels by DensityUtil, using color
            // value 0.
            localSameRecommendRv.addItemDecoration(Divider.builder()
                    .color(0)
                    .height(DensityUtil.dp2px(10.0F))
                    .build());
            // The shared list is handed over before setAdapter; later updates change that list and
            // only notify the adapter.
            mAdapter.setNewData(searchLocalGoodsItemBeans);
            localSameRecommendRv.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The position indexes the shared list, and the item's id is turned into a string
                // with String.valueOf for UpdateLocalDetailsActivity.startAction.
                SearchLocalGoodsItemBean searchLocalGoodsItemBean = searchLocalGoodsItemBeans.get(position);
                UpdateLocalDetailsActivity.startAction((BaseActivity)mContext,String.valueOf(searchLocalGoodsItemBean.getId()));
            });
        }else {
            mAdapter.notifyDataSetChanged();
        }

    }
}
