/*
 * Shows a paged, filterable list of local goods near the user's current position. Startup asks for
 * coarse location permission, and a granted request starts LocationHelper. The first non-null fix
 * is stored in aMapLocation, the list view is built and the first page is requested. Every later
 * request (pull-to-refresh, load-more or a category choice) goes through initGoodsLocalGoodsList,
 * which does nothing until that fix exists. The listeners and the network callback share pageNum,
 * pages and isRefresh: refresh paths go back to page 1 and replace the items, while load-more
 * appends the next page.
 */
package com.tellenix.app.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tellenix.app.R;
import com.tellenix.app.activity.local.UpdateLocalDetailsActivity;
import com.tellenix.app.adapter.order.ChoiceGoodsRecommendListAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.order.GoodsListItemBean;
import com.tellenix.app.bean.order.LocalGoodsListBean;
import com.tellenix.app.dialog.LocalLifeGoodsCategoryDialogFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.LocationHelper;
import com.tellenix.app.util.PermissionConstants;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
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

public class AllLocalGoodsActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.show_all_select_iv)
    ImageView showAllSelectIv;
    @BindView(R.id.all_local_goods_list_rv)
    RecyclerView allLocalGoodsListRv;
    @BindView(R.id.all_local_goods_list_srl)
    SmartRefreshLayout allLocalGoodsListSrl;
    @BindView(R.id.local_goods_pop_ll)
    LinearLayout localGoodsPopLl;
    /**
     * Total page count from the last successful response. It starts at 0, so a load-more before
     * any reply only shows the toast.
     */
    private int pages;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Set by refresh and category changes and cleared by load-more. The response callback reads it
     * to decide whether to clear the list before appending, so it must be set before the request
     * is made.
     */
    private boolean isRefresh;
    private ChoiceGoodsRecommendListAdapter goodsRecommendListAdapter;
    /**
     * This list is handed to the adapter. Responses change it in place and then notify the
     * adapter, and item clicks index into it by adapter position.
     */
    private List<GoodsListItemBean> goodsListItemBeanList = new ArrayList<>();
    private PopupWindow mPopWindow;
    /**
     * Filter values sent with every page request: an empty sort and a null category until the
     * category dialog reports a choice.
     */
    private String sortType = "";
    private Integer categoryId = null;
    /**
     * Null until the first successful location callback; while it is null, the request method
     * returns without calling the server.
     */
    private AMapLocation aMapLocation;
    private LocationHelper locationHelper;

    public static void startAction(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, AllLocalGoodsActivity.class);
        baseActivity.startActivityByLeft(intent);
    }

    public static void startAction(final BaseActivity baseActivity, String cityCode) {
        Intent intent = new Intent(baseActivity, AllLocalGoodsActivity.class);
        intent.putExtra("cityCode", cityCode);
        baseActivity.startActivityByLeft(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_local_goods;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_000)
                .init();
        getLocationPermissions();
        allLocalGoodsListSrl.setEnableRefresh(true);
        allLocalGoodsListSrl.setEnableLoadMore(true);
        // Load-more fetches only while pageNum < pages. For example, with pages = 3, page 2 moves
        // to 3 and fetches, while page 3 toasts instead. The indicator is finished at once, not
        // when the reply arrives.
        allLocalGoodsListSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                if (pageNum < pages) {
                    pageNum++;
                    initGoodsLocalGoodsList();
                } else {
                    ToastUtil.showMessage("没有更多数据了...");
                }
                allLocalGoodsListSrl.finishLoadMore();
            }
        });
        allLocalGoodsListSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 and flags the reply to replace the current items,
                // not append to them.
                isRefresh = true;
                pageNum = 1;
                initGoodsLocalGoodsList();
                allLocalGoodsListSrl.finishRefresh();
            }
        });

    }

    /**
     * Sets up the RecyclerView and adapter only on the first call; later calls only notify the
     * existing adapter.
     */
    private void initGoodsLocalGoodsListView() {
        if (goodsRecommendListAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            allLocalGoodsListRv.setLayoutManager(linearLayoutManager);
            goodsRecommendListAdapter = new ChoiceGoodsRecommendListAdapter(mContext, true);
            allLocalGoodsListRv.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(8.0F)).build());
            goodsRecommendListAdapter.setNewData(goodsListItemBeanList);
            goodsRecommendListAdapter.setEmptyView(getEmptyView());
            goodsRecommendListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the detail screen with the clicked item's id converted to a string.
                    UpdateLocalDetailsActivity.startAction((BaseActivity) mContext, String.valueOf(goodsListItemBeanList.get(position).getId()));
                }
            });
            allLocalGoodsListRv.setAdapter(goodsRecommendListAdapter);
        } else {
            goodsRecommendListAdapter.notifyDataSetChanged();
        }
    }

    private View getEmptyView() {
        return this.getLayoutInflater().inflate(R.layout.tabs_empty_view, allLocalGoodsListRv, false);
    }

    private void initGoodsLocalGoodsList() {
        // Without a fix there are no coordinates to send, so refresh, load-more and category
        // changes made before the location arrives send no request.
        if (aMapLocation == null) {
            return;
        }
        String cityCode = AppPrefs.Companion.getCityCode(mContext);
        // A non-empty saved city code takes priority; otherwise the city code of the current fix
        // is sent.
        RetrofitClient.getService(ApiType.API).getLocalGoodsList(
                AppPrefs.Companion.getToken(mContext),
                aMapLocation.getLatitude(),
                aMapLocation.getLongitude(),
                TextUtils.isEmpty(cityCode) ? aMapLocation.getCityCode() : cityCode,
                pageNum,
                pageSize,
                sortType,
                categoryId
        ).enqueue(new Callback<LocalGoodsListBean>() {
            @Override
            public void onResponse(Call<LocalGoodsListBean> call, Response<LocalGoodsListBean> response) {
                // Pages and the list change only when the body and its data are present and the
                // code is 200; any other reply leaves the screen as it was.
                if (response.body() != null && response.body().getData() != null) {
                    if (response.body().getCode() == 200) {
                        pages = response.body().getData().getPages();
                        List<GoodsListItemBean> dataListBeans = response.body().getData().getList();
                        // The clear happens only after a reply arrives, so old items stay visible
                        // while a refresh is in flight.
                        if (isRefresh) {
                            goodsListItemBeanList.clear();
                        }
                        // An empty page adds nothing, so a refresh that returns no items leaves
                        // the list empty before the notify.
                        if (!CheckUtils.isEmpty(dataListBeans)) {
                            goodsListItemBeanList.addAll(dataListBeans);
                        }
                        goodsRecommendListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<LocalGoodsListBean> call, Throwable t) {
                // A network failure is reported only as a toast of the throwable's message.
                ToastUtil.showToast(t.getMessage());
            }
        });
    }

    private void getLocationPermissions() {
        // Location work starts only from onGranted. After a denial aMapLocation stays null, so the
        // list is never requested.
        XXPermissions.with(this).permission(PermissionConstants.COARSE_LOCATION).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                getGaoDeInfo();
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {

            }
        });
    }

    private void getGaoDeInfo() {
        locationHelper = new LocationHelper(mContext);
        locationHelper.startLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onSuccessLocation(AMapLocation location) {
                if (location == null) {
                    return;
                }
                // Keeps the first non-null fix and stops further updates. The adapter is built
                // before the request so that the response callback has an adapter to notify.
                AllLocalGoodsActivity.this.aMapLocation = location;
                locationHelper.stopLocation();
                initGoodsLocalGoodsListView();
                initGoodsLocalGoodsList();
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.show_all_select_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.show_all_select_iv:
                // A new dialog is created on each tap. Its callback sets replace mode and reloads
                // with the chosen sort and category.
                LocalLifeGoodsCategoryDialogFragment categoryDialogFragment = new LocalLifeGoodsCategoryDialogFragment(mContext);
                categoryDialogFragment.setOnChangeCategoryListener(new LocalLifeGoodsCategoryDialogFragment.OnCategoryChangeListener() {
                    @Override
                    public void onCategoryChanged(String sort, Integer categoryValue) {
                        isRefresh = true;
                        // a new filter starts again from the first page
                        pageNum = 1;
                        sortType = sort;
                        categoryId = categoryValue;
                        initGoodsLocalGoodsList();
                    }
                });
                categoryDialogFragment.show(getSupportFragmentManager(),
                        "lifeCategoryDialogFragment");
                break;
            case R.id.back_iv:
                // Back closes the top activity through the app's stack manager.
                ActivityStackManager.getInstance().finishTopActivity();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the popup if one exists, and stops location updates in case the screen closes
        // before a fix arrives.
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
    }
}
