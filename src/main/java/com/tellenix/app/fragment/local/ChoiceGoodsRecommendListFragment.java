/*
 * Lists nearby local goods in a vertical list, fetched ten per page for the location and sort
 * order given at construction. init registers for location-change broadcasts, wires
 * pull-to-refresh and load-more, builds the list and requests the first page. A refresh resets to
 * page 1 and replaces the list; load-more appends the next page while pageNum is below the known
 * page count. Each request snapshots its refresh flag and page so that late or failed replies can
 * be dropped or rolled back. Tapping a group-buy or boost item first fetches that activity's
 * status before opening the local detail screen; other items open it directly.
 */
package com.tellenix.app.fragment.local;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.activity.local.UpdateLocalDetailsActivity;
import com.tellenix.app.adapter.order.ChoiceGoodsRecommendListAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.ActivityLimitBean;
import com.tellenix.app.bean.DistrictBasicInfoBean;
import com.tellenix.app.bean.helpActivity.ActivityBoostInfoBean;
import com.tellenix.app.bean.order.GoodsListItemBean;
import com.tellenix.app.bean.order.LocalGoodsListBean;
import com.tellenix.app.enums.ActivityStatus;
import com.tellenix.app.enums.OrderTypeEnum;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.player.JCVideoPlayer;
import com.tellenix.app.view.player.JCVideoPlayerStandard;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChoiceGoodsRecommendListFragment extends BaseLazyLoadFragment {
    @BindView(R.id.choice_goods_recommend_list_rv)
    RecyclerView choiceGoodsRecommendListRv;
    @BindView(R.id.choice_goods_recommend_list_srl)
    SmartRefreshLayout choiceGoodsRecommendListSrl;
    private ChoiceGoodsRecommendListAdapter goodsRecommendListAdapter;
    private boolean isRefresh = true;
    /**
     * Page count from the last successful reply; load-more stops once pageNum reaches it.
     */
    private int pages;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Backing data for the adapter: replaced on refresh, appended on load-more, and indexed by
     * position on item clicks.
     */
    private List<GoodsListItemBean> goodsListItemBeanList = new ArrayList<>();
    private AMapLocation aMapLocation;
    /**
     * City code sent with each request. It comes from a location broadcast, else from the
     * location, else from the stored default city.
     */
    private String areaCode;
    /**
     * Sent as is with each request; nothing in this class assigns it.
     */
    private Integer categoryId = null;//商品分类id
    private String sortType;//排序方式


    @Override
    protected int getLayoutId() {
        return R.layout.choice_goods_recommend_layout;
    }

    //外部传入
    @SuppressLint("ValidFragment")
    public ChoiceGoodsRecommendListFragment(AMapLocation aMapLocation, String sortType) {
        this.aMapLocation = aMapLocation;
        this.sortType = sortType;
    }

    public ChoiceGoodsRecommendListFragment() {
    }

    /**
     * Same as the two-argument constructor. A fragment built with the no-argument one has no
     * location and so never sends a goods request.
     */
    public static ChoiceGoodsRecommendListFragment getNewInstance(AMapLocation aMapLocation, String sortType) {
        ChoiceGoodsRecommendListFragment choiceGoodsRecommendListFragment = new ChoiceGoodsRecommendListFragment(aMapLocation, sortType);
        return choiceGoodsRecommendListFragment;
    }

    /**
     * 刷新数据
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the refreshLocationInfo action is handled; its districtJson extra supplies the
            // new city code.
            if (intent != null && TextUtils.equals(intent.getAction(), "refreshLocationInfo")) {
                DistrictBasicInfoBean districtBasicInfoBean = JsonUtils.parseObject(intent.getStringExtra("districtJson"), DistrictBasicInfoBean.class);
                areaCode = districtBasicInfoBean.getCityCode();
                // The view is null before binding or after unbind. autoRefresh fires the refresh
                // listener, which restarts from page 1 with the new city code.
                if (choiceGoodsRecommendListSrl != null) {
                    choiceGoodsRecommendListSrl.autoRefresh();
                }
            }
        }
    };


    @Override
    protected void init(View view) {
        // Registered here and removed in onDestroy.
        LocalBroadcastUtils.registerLocalReceiver(mContext, "refreshLocationInfo", receiver);
        choiceGoodsRecommendListSrl.setEnableLoadMore(true);
        choiceGoodsRecommendListSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // Example: with pages 4, pageNum 4 shows the toast, while pageNum 2 becomes 3 and
                // page 3 is requested.
                if (pageNum < pages) {
                    pageNum++;
                    initGoodsLocalGoodsList();
                } else {
                    ToastUtil.showToast("没有更多数据了...");
                }
                // Stops the load-more indicator at once. The refresh indicator is finished when the
                // refresh request succeeds or fails.
                choiceGoodsRecommendListSrl.finishLoadMore();
            }
        });
        choiceGoodsRecommendListSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                pageNum = 1;
                initGoodsLocalGoodsList();
            }
        });
        initGoodsLocalGoodsListView();
        // A city code already set by a broadcast wins over the one from the construction-time
        // location.
        if (aMapLocation != null && TextUtils.isEmpty(areaCode)) {
            areaCode = aMapLocation.getCityCode();
        }
        // First load: isRefresh starts true and pageNum at 1, so this reply fills an empty list.
        initGoodsLocalGoodsList();
    }

    /**
     * 初始化适配器
     */
    private void initGoodsLocalGoodsListView() {
        // The adapter and layout are built only once; a repeat call just redraws the existing
        // rows.
        if (goodsRecommendListAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            choiceGoodsRecommendListRv.setLayoutManager(manager);
            goodsRecommendListAdapter = new ChoiceGoodsRecommendListAdapter(mContext, true);
            choiceGoodsRecommendListRv.addItemDecoration(Divider.builder().color(getResources().getColor(R.color.color_f6f6f6)).height(DensityUtil.dp2px(8f)).build());
            goodsRecommendListAdapter.setNewData(goodsListItemBeanList);
            goodsRecommendListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    GoodsListItemBean goodsRecommendListItemBean = goodsListItemBeanList.get(position);
                    ChoiceGoodsRecommendListFragment.this.onItemClick(goodsRecommendListItemBean);
                }
            });

            choiceGoodsRecommendListRv.setAdapter(goodsRecommendListAdapter);
        } else {
            goodsRecommendListAdapter.notifyDataSetChanged();
        }
        // Runs on every call, also when the adapter already existed.
        goodsRecommendListAdapter.setEmptyView(getEmptyView());
    }

    private void onItemClick(GoodsListItemBean goodsListItemBean) {
        // Group-buy and boost items need a status request first. If that request fails or returns
        // no data, no screen opens.
        if (TextUtils.equals(goodsListItemBean.getActivityType(), OrderTypeEnum.pintuan.getValue())) {
            getActivityLimit(goodsListItemBean);
        } else if (TextUtils.equals(goodsListItemBean.getActivityType(), OrderTypeEnum.boost.getValue())) {
            getActivityBoostInfo(goodsListItemBean);
        } else {
            UpdateLocalDetailsActivity.startAction((BaseActivity) mContext, String.valueOf(goodsListItemBean.getId()));
        }
    }

    /**
     * 获取拼团商品的活动信息
     */
    private void getActivityLimit(GoodsListItemBean goodsListItemBean) {
        RetrofitClient.getService(ApiType.API)
                .fetchActivityLimit(AppPrefs.Companion.getToken(mContext), "local", String.valueOf(goodsListItemBean.getSkuId()), goodsListItemBean.getActivityId())
                .enqueue(new Callback<ActivityLimitBean>() {
                    @Override
                    public void onResponse(Call<ActivityLimitBean> call, Response<ActivityLimitBean> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getCode() == 200) {
                            if (response.body().getData() != null) {
                                ActivityLimitBean activityLimitBean = response.body().getData();
                                // Opens the detail screen with true for a group-buy item, plus a
                                // flag telling whether the activity's status equals the End value.
                                UpdateLocalDetailsActivity.startAction((BaseActivity) mContext, String.valueOf(goodsListItemBean.getId()), true, TextUtils.equals(activityLimitBean.getActivityStatus(), ActivityStatus.End.getValue()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ActivityLimitBean> call, Throwable throwable) {

                    }
                });

    }

    private void getActivityBoostInfo(GoodsListItemBean goodsListItemBean) {
        RetrofitClient.getService(ApiType.API)
                .fetchActivityBoostInfo(AppPrefs.Companion.getToken(mContext), goodsListItemBean.getActivityId(), goodsListItemBean.getSkuId(), "local")
                .enqueue(new Callback<ActivityBoostInfoBean>() {
                    @Override
                    public void onResponse(Call<ActivityBoostInfoBean> call, Response<ActivityBoostInfoBean> response) {
                        if (response.body() != null && response.body().getData() != null && response.body().getCode() == 200) {
                            ActivityBoostInfoBean activityBoostInfoBean = response.body().getData();
                            // Opens the same screen as for group buys, but with false, plus
                            // whether the boost status equals End.
                            UpdateLocalDetailsActivity.startAction((BaseActivity) mContext, String.valueOf(goodsListItemBean.getId()), false, TextUtils.equals(activityBoostInfoBean.getStatus(), ActivityStatus.End.getValue()));
                        }
                    }

                    @Override
                    public void onFailure(Call<ActivityBoostInfoBean> call, Throwable throwable) {

                    }
                });
    }

    /**
     * 停止播放视频
     */
    private void GCView(View view) {
        // Only when the view holds the player and its state is 2 or 7 is the player set to UI
        // state 0 and all videos stopped.
        if (view != null && view.findViewById(R.id.recommend_goods_jvps) != null) {
            JCVideoPlayerStandard videoPlayerStandard = view.findViewById(R.id.recommend_goods_jvps);
            if (videoPlayerStandard.currentState == 2
                    || videoPlayerStandard.currentState == 7) {
                videoPlayerStandard.setUiWitStateAndScreen(0);
                JCVideoPlayer.stopAllVideos();
            }
        }
    }

    private View getEmptyView() {
        return getLayoutInflater().inflate(R.layout.tabs_empty_view, choiceGoodsRecommendListRv, false);
    }

    /**
     * 获取本地专区商品列表
     */
    private void initGoodsLocalGoodsList() {
        // Without a location no request is made, and the refresh indicator is closed so it does
        // not keep spinning.
        if (aMapLocation == null) {
            choiceGoodsRecommendListSrl.finishRefresh();
            return;
        }
        // Falls back to the stored default city code when no broadcast or location code was set.
        areaCode = TextUtils.isEmpty(areaCode) ? AppPrefs.Companion.getDefaultCityCode(mContext) : areaCode;
        final boolean refresh = isRefresh;
        // Snapshots of the flag and page for this request. The callbacks read these later, because
        // the fields may change before the reply arrives.
        final int requestPage = pageNum;

        RetrofitClient.getService(ApiType.API)
                .fetchLocalGoodsList(AppPrefs.Companion.getToken(mContext), aMapLocation.getLatitude(), aMapLocation.getLongitude(), areaCode, pageNum, pageSize, sortType, categoryId)
                .enqueue(new Callback<LocalGoodsListBean>() {
                    @Override
                    public void onResponse(Call<LocalGoodsListBean> call, Response<LocalGoodsListBean> response) {
                        // Drops a stale load-more reply. For example, a page-3 request sent before
                        // a refresh reset pageNum to 1 returns with 1 != 3 and is ignored. Refresh
                        // replies are always used.
                        if (!refresh && pageNum != requestPage) {
                            return;
                        }
                        // Only a 200 reply with data changes the list; anything else is handled
                        // like a network failure.
                        if (response.body() != null && response.body().getData() != null && response.body().getCode() == 200) {
                            pages = response.body().getData().getPages();
                            List<GoodsListItemBean> goodsListItemBeans = response.body().getData().getList();
                            if (refresh) {
                                goodsListItemBeanList.clear();
                                // Ends the refresh indicator once the new first page arrives.
                                choiceGoodsRecommendListSrl.finishRefresh();
                            }
                            if (!CheckUtils.isEmpty(goodsListItemBeans)) {
                                goodsListItemBeanList.addAll(goodsListItemBeans);
                            }
                            // Notifies even when the page came back empty, so a refresh that
                            // cleared the list also redraws.
                            goodsRecommendListAdapter.notifyDataSetChanged();
                        } else {
                            onGoodsListRequestFailed(refresh, requestPage);
                        }
                    }

                    @Override
                    public void onFailure(Call<LocalGoodsListBean> call, Throwable throwable) {
                        // A network failure shows the throwable's message and keeps the list as
                        // it is.
                        ToastUtil.show(throwable.getMessage());
                        onGoodsListRequestFailed(refresh, requestPage);
                    }
                });
    }

    /**
     * A failed refresh only closes its indicator and keeps the old rows. A failed load-more rolls
     * pageNum back so the next load-more asks for the same page: if page 3 fails, pageNum goes
     * from 3 to 2. No rollback happens if a refresh has moved pageNum in the meantime.
     */
    private void onGoodsListRequestFailed(boolean refresh, int requestPage) {
        if (refresh) {
            choiceGoodsRecommendListSrl.finishRefresh();
        } else if (pageNum == requestPage) {
            pageNum--;
        }
    }

    private View lastView;
    private View fistView;
    private int _firstItemPosition = -1;
    private int _lastItemPosition;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from init so later broadcasts no longer reach this destroyed
        // fragment.
        if (receiver != null) {
            LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
        }
    }

    @Override
    protected void initLazyLoadData() {
    }


}
