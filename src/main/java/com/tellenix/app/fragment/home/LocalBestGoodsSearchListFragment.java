/*
 * Shows goods near the device that match a search key, in a two-column staggered grid. init asks
 * for location permission; once it is granted, getGaoDeInfo starts a LocationHelper, keeps the
 * first non-null fix and calls initData for page one. Pull-to-refresh reloads page one and
 * load-more appends the next page through loadMore, but both skip the request while no fix is
 * stored. mList is the shared state: initData replaces it with the server's list, loadMore appends
 * to it, and the item click handler indexes it by adapter position.
 */
package com.tellenix.app.fragment.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;
import com.tellenix.app.R;
import com.tellenix.app.activity.local.UpdateLocalDetailsActivity;
import com.tellenix.app.adapter.home.SearchLocalGoodsListAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.order.SearchLocalGoodsItemBean;
import com.tellenix.app.bean.order.SearchLocalGoodsListBean;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.LocationHelper;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PermissionConstants;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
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

public class LocalBestGoodsSearchListFragment extends BaseLazyLoadFragment {

    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.ll_activity_layout)
    ProgressLinearLayout llActivityLayout;
    @BindView(R.id.search_goods_all_srl)
    SmartRefreshLayout searchGoodsAllSrl;
    /**
     * pageNum is the 1-based page sent to the server and pages is the total page count from the
     * last good response; pages stays 0 until then, so load-more never fires a request before the
     * first page arrives (1 < 0 is false).
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Stays null until the first location fix; refresh and load-more check it because initData and
     * loadMore read its latitude and longitude without a null check.
     */
    private AMapLocation aMapLocation;
    private String searchKey;
    private SearchLocalGoodsListAdapter mAdapter;
    /**
     * Null until initData gets a non-empty page, so the adapter starts with no items.
     */
    private List<SearchLocalGoodsItemBean> mList;
    private int pages;


    /**
     * The framework recreates fragments through the no-arg constructor; onCreate then reads
     * searchKey back from the arguments.
     */
    public LocalBestGoodsSearchListFragment() {
    }

    /**
     * The key is kept both in the field and in the arguments, so an instance re-created through
     * the no-arg constructor gets it back in onCreate.
     */
    public LocalBestGoodsSearchListFragment(String searchKey) {
        this.searchKey = searchKey;
        Bundle bundle = new Bundle();
        bundle.putString("searchKey", searchKey);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when nothing called setArguments; searchKey then keeps whatever
        // value it already had.
        if (getArguments() != null) {
            searchKey = getArguments().getString("searchKey");
        }
    }

    public static LocalBestGoodsSearchListFragment getNewInstance(String searchKey) {
        return new LocalBestGoodsSearchListFragment(searchKey);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_best_goods_search_list_layout;
    }

    @Override
    protected void init(View view) {
        //获取位置权限
        getLocationPermissions();
        //初始化列表
        initAdapter();
        searchGoodsAllSrl.setEnableRefresh(true);
        searchGoodsAllSrl.setEnableLoadMore(true);
        // finishRefresh runs before the request is sent, so the pull spinner closes at once;
        // initData's progress dialog shows the loading instead.
        searchGoodsAllSrl.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            searchGoodsAllSrl.finishRefresh();
            if (aMapLocation == null){
                return;
            }
            initData();
        });
        searchGoodsAllSrl.setOnLoadMoreListener(refreshLayout -> {
            // Example: with pages = 3 and pageNum = 3 nothing is requested and the footer just
            // closes; with pageNum = 2 it becomes 3 and page 3 is fetched.
            if (pageNum < pages) {
                pageNum++;
                if (aMapLocation != null){
                    loadMore();
                }
            }
            searchGoodsAllSrl.finishLoadMore();
        });
    }

    @Override
    protected void initLazyLoadData() {

    }


    private void initAdapter() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvSearchResult.setLayoutManager(layoutManager);
        mAdapter = new SearchLocalGoodsListAdapter();
        // A divider with color 0 and 10dp height and width leaves blank gaps between the grid
        // cells.
        rvSearchResult.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp(10.0F)).width(DensityUtil.dp(10.0F)).build());
        mAdapter.openLoadAnimation();
        mAdapter.setNewData(mList);
        rvSearchResult.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes mList, the list last passed to setNewData, so the click opens the
            // item the adapter shows at that position.
            SearchLocalGoodsItemBean searchLocalGoodsItemBean = mList.get(position);
            //点击进入详情
            UpdateLocalDetailsActivity.startAction((BaseActivity)mContext, String.valueOf(searchLocalGoodsItemBean.getId()));
        });
    }

    private void initData() {
        // The dialog is closed in both callbacks, including the early returns in onResponse.
        startProgressDialog();
        // The request sends the built common params, a fixed "330100" argument, the search key,
        // latitude, longitude, page number and page size.
        RetrofitClient.getService(ApiType.API).getLocalBestGoods(AppPrefs.Companion.buildParams(mContext),"330100",searchKey,aMapLocation.getLatitude(),aMapLocation.getLongitude(),pageNum,pageSize).enqueue(new Callback<SearchLocalGoodsListBean>() {
            @Override
            public void onResponse(Call<SearchLocalGoodsListBean> call, Response<SearchLocalGoodsListBean> response) {
                stopProgressDialog();
                // A missing body or data ends the load silently: no toast, and the list and
                // adapter keep their old contents.
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                // Code 200 fills the list and 403 sends the user to login; any other code leaves
                // the screen as it is.
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        SearchLocalGoodsListBean data = response.body().getData();
                        if (data != null) {
                            // A zero total shows the empty view and returns before mList or pages
                            // are touched.
                            if (data.getTotal() == 0) {
                                showEmpty(llActivityLayout, "空空如也");
                                return;
                            }
                            mList = data.getList();
                            //获取总页数
                            pages = data.getPages();
                            // A page that has a non-zero total but an empty or null list keeps the
                            // old items on screen, though mList now points at the new list.
                            if (mList != null && mList.size() > 0) {
                                mAdapter.setNewData(mList);
                            }
                        }
                    }
                } else if (response.body().getCode() == 403) {
                    //未登录
                    LoginHelper.getInstance().gotoLogin(mContext);
                }
            }

            @Override
            public void onFailure(Call<SearchLocalGoodsListBean> call, Throwable t) {
                stopProgressDialog();
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The page is captured so the failure callback can tell whether pageNum has moved since
        // this request was sent.
        final int requestedPage = pageNum;
        RetrofitClient.getService(ApiType.API).getLocalBestGoods(AppPrefs.Companion.buildParams(mContext),"330100",searchKey,aMapLocation.getLatitude(),aMapLocation.getLongitude(),pageNum,pageSize).enqueue(new Callback<SearchLocalGoodsListBean>() {
            @Override
            public void onResponse(Call<SearchLocalGoodsListBean> call, Response<SearchLocalGoodsListBean> response) {
                // Unlike initData, no progress dialog is used here, and a null body is dropped
                // without a message.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        SearchLocalGoodsListBean data = response.body().getData();
                        if (data != null) {
                            if (data.getTotal() == 0) {
                                showEmpty(llActivityLayout, "空空如也");
                                return;
                            }
                            // Appends to mList, the list last handed to setNewData, and then
                            // notifies the adapter so the new rows are drawn.
                            mList.addAll(data.getList());
                            //获取总页数
                            pages = data.getPages();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (response.body().getCode() == 403) {
                    //未登录
                    LoginHelper.getInstance().gotoLogin(mContext);
                }
            }

            @Override
            public void onFailure(Call<SearchLocalGoodsListBean> call, Throwable t) {
                ToastUtil.showToast(R.string.net_error);
                // A page that fails steps pageNum back, so the next load-more asks for it again.
                if (pageNum == requestedPage) {
                    pageNum--;
                }
            }
        });
    }

    /**
     * 权限申请
     */
    private void getLocationPermissions() {
        // Only a grant leads to a location lookup; on denial no fix is ever stored, so the list
        // stays empty and refresh does nothing.
        XXPermissions.with(this).permission(PermissionConstants.LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        getGaoDeInfo();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                    }
                });
    }

    /**
     * 通过高德地图获取经纬度
     */
    private void getGaoDeInfo() {
        final LocationHelper locationHelper = new LocationHelper(mContext);
        locationHelper.startLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onSuccessLocation(AMapLocation aMapLocation) {
                // Null fixes are skipped without stopping the helper, so it keeps locating until a
                // real fix arrives.
                if (null == aMapLocation) return;

                // Stops after the first fix, so later refreshes reuse this one position and do not
                // follow the device.
                locationHelper.stopLocation();
                // The qualified this is needed because the callback parameter has the same name as
                // the field.
                LocalBestGoodsSearchListFragment.this.aMapLocation = aMapLocation;
                initData();
            }
        });
    }

}
