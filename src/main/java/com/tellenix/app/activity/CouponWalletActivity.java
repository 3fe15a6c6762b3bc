/*
 * Shows the user's coupons under four radio tabs. Three tabs (merchandise, local_life and equity)
 * fetch through getRightCouponList into rightCouponItems, shown by rightCouponRv inside
 * rightCouponRefreshLayout. The fourth tab fetches through getCouponWalletList into mList, shown
 * by recycleView inside refreshLayout. At a time only one of the two refresh layouts or the shared
 * empty view is visible. Both lists share pageNum and totalPage, so a tab switch resets pageNum to
 * 1, and the response callbacks check isUserRights and couponType to drop results for a tab that
 * is no longer selected.
 */
package com.tellenix.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.NormalWebViewActivity;
import com.tellenix.app.adapter.CouponWalletAdapter;
import com.tellenix.app.adapter.mine.RightCouponAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.CouponWalletBean;
import com.tellenix.app.bean.CouponWalletDataBean;
import com.tellenix.app.bean.CouponWalletDataListBean;
import com.tellenix.app.bean.mine.RightCouponBean;
import com.tellenix.app.bean.mine.RightCouponItem;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.SkipHandler;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.Divider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 优惠券钱包
 */
public class CouponWalletActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.hot_recommend_rb)
    RadioButton hotRecommendRb;
    @BindView(R.id.material_rb)
    RadioButton materialRb;
    @BindView(R.id.recommend_material_rg)
    RadioGroup recommendMaterialRg;
    @BindView(R.id.right_coupon_rv)
    RecyclerView rightCouponRv;
    @BindView(R.id.right_coupon_refresh_layout)
    SmartRefreshLayout rightCouponRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.common_empty_ll)
    LinearLayout commonEmptyLl;
    @BindView(R.id.goods_coupon_rb)
    RadioButton goodsCouponRb;
    @BindView(R.id.local_coupon_rb)
    RadioButton localCouponRb;
    private CouponWalletAdapter mAdapter;
    /**
     * Page to request next, shared by both lists. It is reset to 1 on a tab change or
     * pull-to-refresh and stepped back when a load-more fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Page count from the latest successful response of either list. While it is still 0, before
     * any response, load-more only shows the no-more toast.
     */
    private int totalPage = 0;
    /**
     * Server type of the selected right-coupon tab. The item click handler and the stale-response
     * check in initRightCouponData both read it.
     */
    private String couponType = "merchandise";
    private List<CouponWalletDataListBean> mList = new ArrayList<>();
    private List<RightCouponItem> rightCouponItems = new ArrayList<>();
    private RightCouponAdapter rightCouponAdapter;
    /**
     * True while one of the three right-coupon tabs is selected and false on the activity-coupon
     * tab. The callbacks of the other list return early based on it.
     */
    private boolean isUserRights = true;

    /**
     * Opens the wallet on the merchandise tab, since no position extra is set and init falls back
     * to 0.
     */
    public static void startAction(BaseActivity baseActivity){
        baseActivity.startActivityByLeft(new Intent(baseActivity,CouponWalletActivity.class));
    }

    /**
     * initPosition picks the first tab: 0 is merchandise, 1 local life, 2 equity, and any other
     * value the activity-coupon tab.
     */
    public static void startAction(BaseActivity baseActivity,int initPosition){
        Intent intent = new Intent(baseActivity,CouponWalletActivity.class);
        intent.putExtra("position",initPosition);
        baseActivity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true).init();
        int initPosition = getIntent().getIntExtra("position", 0);
        commonEmptyLl.setVisibility(View.GONE);
        rightCouponRefreshLayout.setVisibility(View.VISIBLE);
        // The activity-coupon tab is hidden unless the stored rechargeStatus flag is true. A
        // missing flag reads as false.
        materialRb.setVisibility(!SPUtils.getInstance().getBoolean("rechargeStatus") ? View.GONE : View.VISIBLE);
        // Both adapters are created here, before initTypeData starts a request, so the response
        // callbacks find an adapter to notify.
        fillUserRightsView();
        fillActivityCouponView();
        recommendMaterialRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab starts from page 1. Each branch shows its own refresh layout, hides the
                // other one and loads with loadType 0 so the old rows are cleared.
                pageNum = 1;
                if (checkedId == R.id.goods_coupon_rb) {
                    isUserRights = true;
                    rightCouponRefreshLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    couponType = "merchandise";
                    initRightCouponData(couponType, 0);
                } else if (checkedId == R.id.local_coupon_rb) {
                    isUserRights = true;
                    rightCouponRefreshLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    couponType = "local_life";
                    initRightCouponData(couponType, 0);
                } else if (checkedId == R.id.hot_recommend_rb) {
                    //权益券
                    isUserRights = true;
                    rightCouponRefreshLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    couponType = "equity";
                    initRightCouponData(couponType, 0);
                } else {
                    //活动券
                    isUserRights = false;
                    rightCouponRefreshLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    initData(0);
                }
            }
        });

        // This runs after the listener is registered, so the setChecked call inside initTypeData
        // also reaches the listener when it changes the checked button.
        initTypeData(initPosition);


        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh on the activity list restarts at page 1. The spinner is closed right
        // away instead of waiting for the response.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNum = 1;
            initData(0);
            refreshLayout.finishRefresh();
        });

        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Example: with totalPage 3, load-more at pageNum 2 requests page 3 with loadType 1
            // (append). At pageNum 3 it only shows the toast.
            if (pageNum < totalPage) {
                pageNum++;
                initData(1);
            } else {
                ToastUtil.showToast("没有更多数据了....");
            }
            // finishLoadMore runs at once, so the footer closes before the request completes.
            refreshLayout.finishLoadMore();
        });


        rightCouponRefreshLayout.setEnableRefresh(true);
        rightCouponRefreshLayout.setEnableLoadMore(true);
        // Same paging rules as refreshLayout, applied to the selected right-coupon type.
        rightCouponRefreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNum = 1;
            initRightCouponData(couponType, 0);
            rightCouponRefreshLayout.finishRefresh();
        });

        rightCouponRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (pageNum < totalPage) {
                pageNum++;
                initRightCouponData(couponType, 1);
            } else {
                ToastUtil.showToast("没有更多数据了....");
            }
            rightCouponRefreshLayout.finishLoadMore();
        });

    }

    /**
     * Applies the starting tab with the same visibility and couponType setup as the radio
     * listener, then loads page 1 of that tab's list.
     */
    private void initTypeData(int position) {
        switch (position) {
            case 0://商品券
                goodsCouponRb.setChecked(true);
                isUserRights = true;
                rightCouponRefreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                couponType = "merchandise";
                initRightCouponData("merchandise", 0);
                break;
            case 1://生活券
                localCouponRb.setChecked(true);
                isUserRights = true;
                rightCouponRefreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                couponType = "local_life";
                initRightCouponData("local_life", 0);
                break;
            case 2://权益券
                hotRecommendRb.setChecked(true);
                isUserRights = true;
                rightCouponRefreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                couponType = "equity";
                initRightCouponData("equity", 0);
                break;
            // Any position other than 0, 1 or 2 lands here, even when the activity-coupon button
            // was hidden by the rechargeStatus flag.
            default://活动券
                materialRb.setChecked(true);
                isUserRights = false;
                rightCouponRefreshLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                initData(0);
                break;
        }
    }

    private void fillActivityCouponView() {
        // Creates the activity-coupon adapter over mList. initData later changes mList in place
        // and calls notifyDataSetChanged instead of giving the adapter a new list.
        if (mAdapter == null) {
            mAdapter = new CouponWalletAdapter();
            mAdapter.openLoadAnimation();
            mAdapter.setNewData(mList);
            recycleView.setLayoutManager(new LinearLayoutManager(mContext));
            // Puts a 10dp divider between rows.
            recycleView.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(10.0F)).build());
            recycleView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void fillUserRightsView() {
        if (rightCouponAdapter == null) {
            rightCouponAdapter = new RightCouponAdapter(couponType);
            rightCouponAdapter.openLoadAnimation();
            rightCouponAdapter.setNewData(rightCouponItems);
            rightCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The click position indexes rightCouponItems directly, which matches the rows
                    // because that list was passed to setNewData.
                    RightCouponItem rightCouponItem = rightCouponItems.get(position);
                    // A non-empty redirect payload takes priority and is routed by SkipHandler
                    // with the item's redirect type. Otherwise the destination depends on the
                    // selected tab.
                    if (!TextUtils.isEmpty(rightCouponItem.getRedirectParamJson())) {
                        SkipHandler skipHandler = new SkipHandler((BaseActivity) mContext);
                        skipHandler.handleSkip(rightCouponItem.getRedirectType(), rightCouponItem.getRedirectParamJson());
                    } else {
                        // Merchandise and local-life items open MainActivity on tab 0 or 1, send
                        // the changepos local broadcast (with skipPosition 1 for local life) and
                        // close the top activity. Other types open the rightsMallV2 web page.
                        if (TextUtils.equals("merchandise", couponType)) {
                            MainActivity.startAction((BaseActivity) mContext, 0);
                            LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("changepos"));
                            ActivityStackManager.getInstance().finishTopActivity();
                        } else if (TextUtils.equals("local_life", couponType)) {
                            //生活体验券
                            MainActivity.startAction((BaseActivity) mContext, 1);
                            Intent intent = new Intent("changepos");
                            intent.putExtra("skipPosition", 1);
                            LocalBroadcastUtils.sendLocalBroadcast(mContext, intent);
                            ActivityStackManager.getInstance().finishTopActivity();
                        } else {
                            //权益券
                            NormalWebViewActivity.startAction((BaseActivity) mContext, "#/rightsMallV2");
                        }
                    }
                }
            });
            rightCouponRv.setLayoutManager(new LinearLayoutManager(mContext));
            rightCouponRv.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(10.0F)).build());
            rightCouponRv.setAdapter(rightCouponAdapter);
        } else {
            rightCouponAdapter.notifyDataSetChanged();
        }
    }

    private void initData(int loadType) {
        // Fetches one page of activity coupons with the stored token and the shared pageNum.
        // loadType 0 replaces mList and 1 appends to it.
        Call<CouponWalletBean> couponWalletBeanCall = RetrofitClient.getService(ApiType.API).getCouponWalletList(SpUtils.getValue(mContext, "token", ""), pageNum, pageSize);
        couponWalletBeanCall.enqueue(new Callback<CouponWalletBean>() {
            @Override
            public void onResponse(Call<CouponWalletBean> call, Response<CouponWalletBean> response) {
                // Drops the response if the user moved to a right-coupon tab while it was in
                // flight, so it cannot overwrite that tab's visibility state.
                if (isUserRights) return;
                // A failed load-more undoes its page increment. For example, if pageNum went from
                // 2 to 3, a non-200 or null body sets it back to 2, so the next load-more asks for
                // page 3 again. Page 1 is not decremented.
                if ((response.body() == null || response.body().getCode() != 200) && loadType == 1 && pageNum > 1) pageNum--;
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        CouponWalletDataBean data = response.body().getData();
                        totalPage = data.getPages();
                        // Clearing comes before the empty check. A refresh whose first page is
                        // empty shows the empty view, but an empty appended page leaves the
                        // existing rows visible.
                        if (loadType != 1) mList.clear();
                        if (mList.isEmpty() && data.getList().size() == 0) {
                            commonEmptyLl.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            rightCouponRefreshLayout.setVisibility(View.GONE);
                        } else {
                            commonEmptyLl.setVisibility(View.GONE);
                            rightCouponRefreshLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                        mList.addAll(data.getList());
                        mAdapter.notifyDataSetChanged();
                    } else if (response.body().getCode() == 403) {
                        //token过期，需要重新登录
                        LoginHelper.getInstance().goLogin(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<CouponWalletBean> call, Throwable t) {
                // Same page rollback as for a failed response, applied only while the activity tab
                // is still selected.
                if (!isUserRights && loadType == 1 && pageNum > 1) pageNum--;
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    /**
     * The couponType parameter is the type this request was made for. The callbacks compare it
     * with the field of the same name to detect a tab change.
     */
    private void initRightCouponData(String couponType, int loadType) {
        RetrofitClient.getService(ApiType.API)
                .getRightCouponList(AppPrefs.Companion.getToken(mContext), couponType, pageNum, pageSize)
                .enqueue(new Callback<RightCouponBean>() {
                    @Override
                    public void onResponse(Call<RightCouponBean> call, Response<RightCouponBean> response) {
                        // Example: a merchandise request is pending when the user picks local
                        // life. Its parameter is merchandise but the field now holds local_life,
                        // so the response is ignored.
                        if (!isUserRights || !TextUtils.equals(couponType, CouponWalletActivity.this.couponType)) return;
                        if ((response.body() == null || response.body().getCode() != 200) && loadType == 1 && pageNum > 1) pageNum--;
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                RightCouponBean rightCouponBean = response.body().getData();
                                totalPage = rightCouponBean.getPages();
                                // Unlike initData, rows are appended before the empty check. The
                                // empty view appears only when the whole list is still empty after
                                // this page.
                                if (loadType != 1) rightCouponItems.clear();
                                rightCouponItems.addAll(rightCouponBean.getList());
                                if (rightCouponItems.size() == 0) {
                                    commonEmptyLl.setVisibility(View.VISIBLE);
                                    rightCouponRefreshLayout.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.GONE);
                                } else {
                                    commonEmptyLl.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.GONE);
                                    rightCouponRefreshLayout.setVisibility(View.VISIBLE);
                                }
                            } else if (response.body().getCode() == 403) {
                                //token过期，需要重新登录
                                LoginHelper.getInstance().goLogin(mContext);
                            }
                            // This runs for every non-null body, including non-200 codes, so the
                            // list is redrawn even when nothing changed.
                            rightCouponAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<RightCouponBean> call, Throwable t) {
                        // Rolls back pageNum only when the failed request still matches the
                        // selected right-coupon tab.
                        if (isUserRights && TextUtils.equals(couponType, CouponWalletActivity.this.couponType) && loadType == 1 && pageNum > 1) pageNum--;
                        ToastUtil.showToast(R.string.net_error);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_wallet;
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        ActivityStackManager.getInstance().finishTopActivity();
    }
}
