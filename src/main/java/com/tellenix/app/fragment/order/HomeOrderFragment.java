/*
 * Builds the home order screen: a pull-to-refresh page with a tab pager of recommended goods,
 * local orders and, when a stored recharge flag is set, two recharge pages, plus a banner of local
 * orders still waiting to be used. Loading starts when the fragment becomes visible or the user
 * pulls to refresh. When HuaweiUtils.isHuaweiNotch is true it loads without a position; otherwise
 * it first asks PermissionRequester for a location. Each load sends two independent requests: the
 * local-order list, which drives the tip text and banner, and the recommendation list, whose
 * result is copied into listBeans and rebuilds the tabs. On resume, an invite-friend payload saved
 * in preferences is read once, removed, and used to check its payment status.
 */
package com.tellenix.app.fragment.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tellenix.app.R;
import com.tellenix.app.activity.local.InviteFriendHelpActivity;
import com.tellenix.app.activity.mine.MyOrderTypeActivity;
import com.tellenix.app.activity.shop.ShopCarActivity;
import com.tellenix.app.adapter.home.HomePageAdapter;
import com.tellenix.app.adapter.order.OrderTopInfoBannerAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.bean.home.HomeResourceChildItem;
import com.tellenix.app.bean.mine.MineUserRecommendBean;
import com.tellenix.app.bean.order.LocalAvailableOrderItemBean;
import com.tellenix.app.bean.order.LocalAvailableOrderListBean;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.PermissionConstants;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.PermissionRequester;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.HuaweiUtils;
import com.tellenix.app.util.LocationHelper;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.view.banner.NumIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeOrderFragment extends BaseLazyLoadFragment {

    @BindView(R.id.order_container_vp)
    ViewPager orderContainerVp;
    @BindView(R.id.local_order_bottom_ll)
    LinearLayout localOrderBottomLl;
    @BindView(R.id.wait_user_order_tip_tv)
    TextView waitUserOrderTipTv;
    @BindView(R.id.order_top_info_banner)
    Banner orderTopInfoBanner;
    @BindView(R.id.order_type_indicator)
    MagicIndicator orderTypeIndicator;
    @BindView(R.id.more_order_tv)
    TextView moreOrderTv;
    @BindView(R.id.contract_service_iv)
    ImageView contractServiceIv;
    @BindView(R.id.shop_car_iv)
    ImageView shopCarIv;
    @BindView(R.id.home_order_srl)
    SmartRefreshLayout homeOrderSrl;
    @BindView(R.id.contract_shop_car_ll)
    LinearLayout contractShopCarLl;
    /**
     * Holds the most recent local-order request; each load replaces it with a new call, and
     * earlier calls are not kept.
     */
    private Call<LocalAvailableOrderListBean> localAvailableOrderListBeanCall;
    /**
     * Last location delivered by a location callback; it stays null until one succeeds, and
     * initTabs passes whatever value it holds at that moment to LocalOrderListFragment.
     */
    private AMapLocation aMapLocation;
    /**
     * Single backing list for recommended goods: each successful recommendation response clears
     * and refills it, and this same instance is handed to every tab fragment that initTabs
     * creates.
     */
    private ArrayList<GoodsListBean.DataBean.ListBean> listBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_order_layout;
    }

    /**
     * Does nothing; loading is triggered from setUserVisibleHint and the refresh listener instead.
     */
    @Override
    protected void initLazyLoadData() {

    }

    /**
     * Runs once the views are bound. It wires pull-to-refresh and binds the indicator to the pager
     * a single time, so later initTabs calls only replace the adapter and the navigator.
     */
    @Override
    protected void init(View view) {

        homeOrderSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner is closed at once, before any request is sent, so it does not track
                // loading.
                homeOrderSrl.finishRefresh();
                // Same device split as setUserVisibleHint: when isHuaweiNotch is true, both lists
                // load with no location request.
                if (HuaweiUtils.isHuaweiNotch(mContext)) {
                    initLocalAvailableOrderList(null);
                    initRecommendData();
                } else {
                    getLocationPermissions();
                }
            }
        });

        ViewPagerHelper.bind(orderTypeIndicator, orderContainerVp);
    }

    /**
     * Rebuilds the whole pager and navigator on every call. Two tabs are always added, and two
     * more when the recharge flag is true, so the count is 2 or 4. Titles and fragments are
     * appended in the same order, which keeps tab index i matched to fragment i; adding one
     * without the other would misalign them.
     */
    private void initTabs(ArrayList<GoodsListBean.DataBean.ListBean> goodListBeans) {

        ArrayList<Fragment> orderFragments = new ArrayList<>();
        ArrayList<HomeResourceChildItem> tabTitles = new ArrayList<>();

        HomeResourceChildItem titleItemOne = new HomeResourceChildItem();
        titleItemOne.setTitle("好物");
        titleItemOne.setNormalIcon(R.mipmap.best_goods_icon);
        titleItemOne.setSelectIcon(R.mipmap.select_best_goods_icon);

        HomeResourceChildItem titleItemTwo = new HomeResourceChildItem();
        titleItemTwo.setTitle("本地");
        titleItemTwo.setNormalIcon(R.mipmap.local_order_icon);
        titleItemTwo.setSelectIcon(R.mipmap.select_local_order_icon);

        HomeResourceChildItem titleItemThree = new HomeResourceChildItem();
        titleItemThree.setTitle("话费");
        titleItemThree.setNormalIcon(R.mipmap.phone_bill_icon);
        titleItemThree.setSelectIcon(R.mipmap.select_phone_bill_icon);

        HomeResourceChildItem titleItemFour = new HomeResourceChildItem();
        titleItemFour.setTitle("油卡");
        titleItemFour.setNormalIcon(R.mipmap.oil_card_icon);
        titleItemFour.setSelectIcon(R.mipmap.select_oil_card_icon);

        tabTitles.add(titleItemOne);
        tabTitles.add(titleItemTwo);

        BestGoodsOrderFragment bestGoodsOrderFragment = new BestGoodsOrderFragment(goodListBeans);
        LocalOrderListFragment localOrderListFragment = new LocalOrderListFragment(1, aMapLocation, goodListBeans);
        orderFragments.add(bestGoodsOrderFragment);
        orderFragments.add(localOrderListFragment);

        //根据充值开关状态展示话费和油卡入口
        if (SPUtils.getInstance().getBoolean("rechargeStatus")) {
            tabTitles.add(titleItemThree);
            tabTitles.add(titleItemFour);
            orderFragments.add(new RechargeOrderFragment(1, goodListBeans));
            orderFragments.add(new RechargeOrderFragment(0, goodListBeans));
        }

        HomePageAdapter homePageAdapter = new HomePageAdapter(getChildFragmentManager(), orderFragments, tabTitles);
        orderContainerVp.setAdapter(homePageAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setRightPadding(DensityUtil.dp2px(mContext, 10.0f));
        // Adjust mode spreads the titles across the bar by getTitleWeight; every tab returns the
        // same 1.1, so each gets an equal share, for example a quarter of the width with four
        // tabs.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            // No indicator is supplied; the selected tab is shown only by the colour and icon swap
            // in the title listener.
            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {

                // position runs from 0 to getCount() - 1, and getCount returns tabTitles.size(),
                // so this lookup stays in bounds.
                final HomeResourceChildItem homeResourceChildItem = tabTitles.get(position);
                final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View localOrderTabView = LayoutInflater.from(context).inflate(R.layout.local_order_tab_item_layout, null);
                final TextView orderTitleTv = localOrderTabView.findViewById(R.id.order_tab_title_tv);
                final ImageView orderTabIv = localOrderTabView.findViewById(R.id.order_tab_iv);

                //装载数据
                orderTitleTv.setText(homeResourceChildItem.getTitle());
                orderTabIv.setImageResource(homeResourceChildItem.getNormalIcon());

                //将数据置入自定义布局中
                commonPagerTitleView.setContentView(localOrderTabView);

                //commonPagerTitleView实现了 IPagerTitleView 接口， IPagerTitleView 中有四个方法，需要子view处理选中和未选中状态
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        orderTitleTv.setTextColor(getResources().getColor(R.color.color_f72628));
                        orderTabIv.setImageResource(homeResourceChildItem.getSelectIcon());
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        orderTitleTv.setTextColor(getResources().getColor(R.color.color_333));
                        orderTabIv.setImageResource(homeResourceChildItem.getNormalIcon());
                    }

                    // Empty: swiping between tabs has no transition effect, and only the final
                    // selected and deselected states change a title.
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager. The bind in init sends pager swipes back
                        // to the navigator.
                        orderContainerVp.setCurrentItem(position);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.1f;
            }

            @Override
            public int getCount() {
                return tabTitles.size();
            }
        });
        // The pager is bound once in init; the indicator forwards its scroll events to whichever
        // navigator is set here.
        orderTypeIndicator.setNavigator(commonNavigator);
    }

    /**
     * 通用推荐接口
     */
    private void initRecommendData() {
        // Fetches recommended goods with the stored token. A null body or null data returns
        // silently. Code 200 with a non-empty list replaces listBeans and rebuilds the tabs, while
        // 200 with an empty list leaves the existing tabs as they are. Any other code shows the
        // server's message.
        RetrofitClient.getApi(ApiType.API).getRecommendData(AppPrefs.Companion.getToken(mContext)).enqueue(new Callback<MineUserRecommendBean>() {
            @Override
            public void onResponse(Call<MineUserRecommendBean> call, Response<MineUserRecommendBean> response) {
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }

                if (response.body().getCode() == 200) {
                    List<GoodsListBean.DataBean.ListBean> bestGoodList = response.body().getData();
                    // Exceptions from refilling the list or rebuilding the tabs are caught and
                    // printed, not thrown out of the callback.
                    try {
                        if (CheckUtils.isEmpty(bestGoodList)) {
                            return;
                        }
                        listBeans.clear();
                        listBeans.addAll(bestGoodList);
                        initTabs(listBeans);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<MineUserRecommendBean> call, Throwable t) {
                ToastUtil.showToastRes(R.string.net_error);
            }
        });
    }

    /**
     * Requests a location through PermissionRequester, showing the given rationale text. Both
     * outcomes load the two lists. On success the fix is stored in aMapLocation before
     * initRecommendData runs, so tabs built from that response receive it; on failure both lists
     * load without a position.
     */
    private void getLocationPermissions() {
        PermissionRequester requester = new PermissionRequester();
        requester.requestLocationPermission(mContext, getParentFragmentManager(), "为了方便展示您附近的商品订单信息，需获取您定位权限", new PermissionRequester.LocationResultListener() {
            @Override
            public void onLocated(AMapLocation location) {
                aMapLocation = location;
                initLocalAvailableOrderList(aMapLocation);
                initRecommendData();
            }

            @Override
            public void onFailure() {
                initLocalAvailableOrderList(null);
                initRecommendData();
            }
        });
    }

    private void applyLocalPermission() {
        //申请地图权限
        XXPermissions.with(this).permission(PermissionConstants.LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        //使用高德定位
                        getGaoDeInfo();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        //用户拒绝定位权限
                        initLocalAvailableOrderList(null);
                        initRecommendData();
                    }
                });
    }

    /**
     * Starts a LocationHelper. On a non-null result it stores the location, loads both lists and
     * stops the helper.
     */
    private void getGaoDeInfo() {
        LocationHelper locationHelper = new LocationHelper(mContext);
        locationHelper.startLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onSuccessLocation(AMapLocation aMapLocation) {
                // A null result returns here, so stopLocation is reached only after a non-null
                // fix.
                if (aMapLocation == null) {
                    return;
                }
                // The parameter shadows the field, so the qualified name is needed to store it.
                HomeOrderFragment.this.aMapLocation = aMapLocation;
                initLocalAvailableOrderList(HomeOrderFragment.this.aMapLocation);
                initRecommendData();
                locationHelper.stopLocation();
            }
        });
    }

    /**
     * Picks the plain endpoint when no location is given and the latitude/longitude endpoint
     * otherwise, stores the call and enqueues it. Code 200 updates the tip and banner, and 403
     * shows login when UserManager.shouldRelogin is true. Any other code or a null body changes
     * nothing.
     */
    private void initLocalAvailableOrderList(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            localAvailableOrderListBeanCall = RetrofitClient.getApi(ApiType.API).getLocalAvailableOrders(AppPrefs.Companion.getToken(mContext));
        } else {
            localAvailableOrderListBeanCall = RetrofitClient.getApi(ApiType.API).getLocalAvailableOrdersByLocation(AppPrefs.Companion.getToken(mContext), aMapLocation.getLatitude(), aMapLocation.getLongitude());
        }

        localAvailableOrderListBeanCall.enqueue(new Callback<LocalAvailableOrderListBean>() {
            @Override
            public void onResponse(Call<LocalAvailableOrderListBean> call, Response<LocalAvailableOrderListBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    List<LocalAvailableOrderItemBean> localAvailableOrderList = response.body().getData();
                    if (CheckUtils.isEmpty(localAvailableOrderList)) {
                        // An empty list hides the tip. A non-empty one shows it and fills the
                        // banner.
                        waitUserOrderTipTv.setVisibility(View.GONE);
                    } else {
                        waitUserOrderTipTv.setVisibility(View.VISIBLE);
                        initOrderTopInfo(localAvailableOrderList);
                    }
                } else if (response.body().getCode() == 403) {
                    if (UserManager.getInstance().shouldRelogin(mContext)) {
                        LoginHelper.getInstance().showLogin(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<LocalAvailableOrderListBean> call, Throwable t) {
                // Shows the raw Throwable message, while initRecommendData shows a fixed string
                // resource.
                ToastUtil.showToast(t.getMessage());
            }
        });
    }

    /**
     * Puts the list size into the tip (three pending orders gives a message containing 3). It then
     * rebinds the banner with a new adapter over the whole list each time a non-empty result
     * arrives.
     */
    private void initOrderTopInfo(List<LocalAvailableOrderItemBean> localAvailableOrderList) {
        waitUserOrderTipTv.setText(String.format("您有%d笔待核销的本地订单，快去使用吧～", localAvailableOrderList.size()));
        OrderTopInfoBannerAdapter orderTopInfoBannerAdapter = new OrderTopInfoBannerAdapter(mContext, localAvailableOrderList);
        orderTopInfoBanner.setIndicator(new NumIndicator(mContext)).setIndicatorGravity(2);
        orderTopInfoBanner.setAdapter(orderTopInfoBannerAdapter)
                .setPageTransformer(new ZoomOutPageTransformer())
                .setOnBannerListener(new OnBannerListener() {
                    // Tapping a banner page does nothing.
                    @Override
                    public void OnBannerClick(Object data, int position) {

                    }
                });
    }


    /**
     * Handles the three click targets wired up by the generated binding. The casts require
     * mContext to be a BaseActivity; any other context makes them throw ClassCastException.
     */
    @OnClick({R.id.contract_service_iv, R.id.more_order_tv, R.id.shop_car_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.contract_service_iv:
                String url = "https://mall.example/#/index";
                consultService(mContext, url, "帮助与客服", null);
                break;
            case R.id.more_order_tv:
                MyOrderTypeActivity.startAction((BaseActivity) mContext);
                break;
            case R.id.shop_car_iv:
                ShopCarActivity.startAction((BaseActivity) mContext);
                break;
        }
    }

    /**
     * Runs the load every time the fragment becomes visible, not only the first time; nothing
     * happens when the hint turns false.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //获取该页面焦点
            if (!HuaweiUtils.isHuaweiNotch(mContext)) {
                // Only this branch makes the service and cart bar visible; on the other branch it
                // keeps whatever visibility the layout gives it.
                contractShopCarLl.setVisibility(View.VISIBLE);
                getLocationPermissions();
            } else {
                initLocalAvailableOrderList(null);
                initRecommendData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A non-empty stored string is parsed into a CommonBean and its pay status is requested.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("inviteFriendData"))) {
            requestCommonOrderPayStatus(JsonUtils.parseObject(SPUtils.getInstance().getString("inviteFriendData"), CommonBean.class));
            // The key is removed right after the request is enqueued, so each saved payload is
            // checked once; a failed request is not retried on the next resume.
            SPUtils.getInstance().remove("inviteFriendData");
        }
    }

    /**
     * Queries pay status by the bean's prepay id. On code 200, a paid result opens
     * InviteFriendHelpActivity with the original bean as JSON, and an unpaid one sends a local
     * broadcast with action local_order_bean. Other codes and a null body do nothing.
     */
    private void requestCommonOrderPayStatus(final CommonBean commonBean) {

        RetrofitClient.getApi(ApiType.API).getPayStatus(AppPrefs.Companion.getToken(mContext), commonBean.getPrepayId()).enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    if (response.body().getData().isPaySuccess()) {
                        InviteFriendHelpActivity.startAction((BaseActivity) mContext, JsonUtils.toJson(commonBean));
                    } else {
                        LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("local_order_bean"));
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                ToastUtil.showToast(t.getMessage());
            }
        });
    }
}
