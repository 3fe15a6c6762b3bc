/*
 * Builds the shop home screen, which has a row of tabs over a pager, a search bar whose colors
 * follow the selected tab, a floating activity icon and a chain of pop-up offers. Login state
 * decides the path. A logged-in user first has profile fields fetched and cached, then the tab
 * list is requested. Either way the first tab is a local recommendation page, and the rest come
 * from the server, each turned into a fragment by a factory. The recommendation page reports
 * banner colors and images back, and these are painted into the header only while tab 0 is
 * selected, as tracked in selectIndex. Local broadcasts reload the screen, and when the page
 * becomes visible with a stored pending flag it runs a chain: store check, free membership pop-up,
 * timed coupon dialog, then a general pop-up advert.
 */
package com.tellenix.app.fragment.home;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellenix.app.R;
import com.tellenix.app.activity.shop.AllClassificationsActivity;
import com.tellenix.app.activity.shop.SearchActivity;
import com.tellenix.app.adapter.home.HomePageAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.BaseBean2;
import com.tellenix.app.bean.UserInfoBean;
import com.tellenix.app.bean.home.ActivityCommonBean;
import com.tellenix.app.bean.home.ActivityCommonItem;
import com.tellenix.app.bean.home.GiveOrdinaryVipBean;
import com.tellenix.app.bean.home.HomeResourceChildItem;
import com.tellenix.app.bean.home.HomeTopTabsBean;
import com.tellenix.app.bean.home.TimeGrantCouponBean;
import com.tellenix.app.dialog.TimingGrantCouponDialogFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SkipFragmentFactory;
import com.tellenix.app.util.SkipHandler;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.NoScrollViewPager;
import com.tellenix.app.view.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends BaseLazyLoadFragment {

    @BindView(R.id.home_top_bg_iv)
    ImageView homeTopBgIv;//首页顶部背景
    @BindView(R.id.view_status)
    View viewStatus;//顶部状态栏
    @BindView(R.id.home_category_tv)
    TextView homeCategoryTv;//分类
    @BindView(R.id.tv_search)
    TextView tvSearch;//去搜索商品
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;//去搜索
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_all_class)
    ImageView ivAllClass;//全部分类
    @BindView(R.id.iv_red_mall)
    ImageView ivRedMall;//红包商城;
    @BindView(R.id.rl_search_layout)
    RelativeLayout rlSearchLayout;//顶部搜索栏
    @BindView(R.id.home_indicator_fl)
    LinearLayout homeIndicatorFl; //指示器
    @BindView(R.id.home_indicator)
    MagicIndicator homeIndicator;//指示器
    @BindView(R.id.home_container_ll)
    LinearLayout homeContainerLl;//页面容器
    /**
     * Hosts one page per tab; initTabs replaces its adapter on every reload.
     */
    @BindView(R.id.home_container_vp)
    NoScrollViewPager homeContainerVp;
    /**
     * Header background behind the search bar and tabs, painted with the banner color on tab 0 and
     * white on the other tabs.
     */
    @BindView(R.id.home_top_bg_view)
    View homeTopBgView;

    /**
     * Floating hover icon; startAdvert sets its image, visibility and click target.
     */
    @BindView(R.id.activity_float_iv)
    ImageView activityFloatIv;

    /**
     * Index of the tab last chosen by tapping a title, where 0 is the recommendation tab. Title
     * colors, indicator color and whether banner colors get painted all read it, and only the
     * title click handler writes it.
     */
    private int selectIndex=0;//选中的位置
    /**
     * Last valid banner color reported by the recommendation tab, empty until one arrives, kept so
     * that tapping back to tab 0 can repaint the header.
     */
    private String bannerBgColor="";//轮播图图片的颜色


    /**
     * Holds only the most recently shown advert dialog; each showAdvertPopDialog call replaces it,
     * and onDestroy dismisses whichever one it holds.
     */
    private Dialog advertPopDialog;

    /**
     * Built once when the fragment is created, bound to the activity on top of the stack at that
     * moment; every redirect from the top-right icons, the hover icon and the adverts goes through
     * it.
     */
    private SkipHandler skipConfigActivityUtil=new SkipHandler(ActivityStackManager.getInstance().getTopActivity());


    /**
     * Starts the home data load and the hover icon request together; they are independent network
     * calls whose callbacks may arrive in either order.
     */
    @Override
    protected void initLazyLoadData() {
        initHomeData();
        startAdvert("hover_icon");
    }


    private void initHomeData(){
        // A logged-in user gets the profile refreshed first, and that callback builds the tabs;
        // otherwise the tab list is requested at once.
        if (UserManager.getInstance().isLogin(mContext)) {
            initUserInfo();
        }else {
            initHomeTopTabs();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_layout;
    }

    @Override
    protected void init(View view) {
        // Listens for the two local actions handled by receiver; the matching unregister is in
        // onDestroy.
        LocalBroadcastUtils.registerLocalReceiver(mContext,"fresh_home_data","login_san_ren",receiver);
        // statusBarColor lets the window draw under the status bar, so the content container is
        // pushed down by the status bar height to keep it clear of it. The cast requires the
        // container's layout params to be FrameLayout params.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) homeContainerLl.getLayoutParams();
        layoutParams.topMargin=getStatusBarHeight(mContext);
        homeContainerLl.setLayoutParams(layoutParams);

    }

    /**
     * fresh_home_data reloads the user info and tabs; login_san_ren does the same and also
     * refetches the hover icon, whose chosen item depends on login state. Intents with any other
     * action are ignored.
     */
    private BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent!=null) {
                if (TextUtils.equals(intent.getAction(),"fresh_home_data")) {
                    initHomeData();
                }else if (TextUtils.equals(intent.getAction(),"login_san_ren")) {
                    initHomeData();
                    startAdvert("hover_icon");
                }
            }
        }
    };

    /**
     * Fetches the profile with the stored token and caches selected fields through SpUtils before
     * building the tabs.
     */
    private void initUserInfo(){
        // Guards direct callers such as the advert dialog click, since the login may have ended by
        // then.
        if(!UserManager.getInstance().isLogin(mContext)) return;
        RetrofitClient.getService(ApiType.API).getUserInfo(SpUtils.getValue(mContext,"token",""))
                .enqueue(new Callback<UserInfoBean>() {
                    private UserInfoBean.DataBean userData;

                    @Override
                    public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                        if (response.body() == null) return;
                        // Only a 200 with data or a 403 goes on to build the tabs. Other codes
                        // leave the tabs unbuilt; a network failure shows an error and builds them.
                        if (response.body().getCode() == 200) {
                            if (response.body() != null && response.body().getData() != null) {
                                userData = response.body().getData();
                                // Each field is stored separately, and the whole object is stored
                                // under user_info_data_bean. The invitation code is written only
                                // when non-null, so a missing one keeps any earlier stored value.
                                SpUtils.putValue(mContext, "isOldPopularizeVip", userData.isOldPopularizeVip());
                                SpUtils.putValue(mContext, "redBalance", userData.getRedPacketBalance() + "");
                                SpUtils.putValue(mContext, "popularizeVip", userData.isPopularizeVip());
                                SpUtils.putValue(mContext, "vip_level", userData.getVipLevel());
                                SpUtils.putObject(mContext, "user_info_data_bean", userData);
                                String invitationCode = userData.getInvitationCode();
                                if (invitationCode != null) {
                                    SpUtils.putValue(mContext, "invitationCode", invitationCode);
                                }
                                initHomeTopTabs();
                            }
                        }else if (response.body().getCode()==403){
                            // A 403 clears the local login, so the tabs that follow are built in
                            // the logged-out form, with the indicator row and top background
                            // hidden.
                            UserManager.with(mContext).clearLoginInfo();
                            initHomeTopTabs();
                        }
                    }

                    @Override
                    public void onFailure(Call<UserInfoBean> call, Throwable throwable) {
                        ToastUtil.showToastRes(R.string.net_error);
                        initHomeTopTabs();
                    }
                });
    }


    /**
     * 获取首页顶部标签集合
     */
    private void initHomeTopTabs() {
        // The indicator row and top background image are shown only when logged in. Login is read
        // at call time, so a 403 that cleared it in initUserInfo hides them.
        homeIndicatorFl.setVisibility(UserManager.getInstance().isLogin(mContext)?View.VISIBLE:View.GONE);
        homeTopBgIv.setVisibility(UserManager.getInstance().isLogin(mContext)?View.VISIBLE:View.GONE);//顶部背景图片
        RetrofitClient.getService(ApiType.API).getHomeTopTabs()
                .enqueue(new Callback<HomeTopTabsBean>() {
                    @Override
                    public void onResponse(Call<HomeTopTabsBean> call, Response<HomeTopTabsBean> response) {
                        if (response.body()!=null) {
                            // On a 200 the list always starts with a local title-only item for the
                            // recommendation tab, followed by the server items. An empty or
                            // missing server list still yields that single tab. Non-200 codes
                            // leave the current tabs in place.
                            if (response.body().getCode()==200) {
                                List<HomeResourceChildItem> tabItems=new ArrayList<>();
                                HomeResourceChildItem packDetailBean = new HomeResourceChildItem();
                                packDetailBean.setTitle("热门畅销");
                                tabItems.add(packDetailBean);
                                if (!CheckUtils.isEmpty(response.body().getData())) {
                                    tabItems.addAll(response.body().getData());
                                }
                                initTabs(tabItems);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HomeTopTabsBean> call, Throwable throwable) {
                        // A failure leaves whatever tabs were built before, and no retry is made.
                        ToastUtil.showToastRes(R.string.net_error);
                    }
                });
    }

    /**
     * 初始化标签对应的页面
     */
    private void initTabs(List<HomeResourceChildItem> tabItems) {

        // Each call builds a fresh fragment list, a new HomeRecommendFragment and a new adapter,
        // so every reload replaces all pages.
        ArrayList<Fragment> fragments=new ArrayList<>();
        HomeRecommendFragment homeRecommendFragment=new HomeRecommendFragment();
        // Banner colors drive the header only for a logged-in user. When logged out, no banner
        // listener is set and the header and status bar are fixed white.
        if (UserManager.getInstance().isLogin(mContext)) {
            homeRecommendFragment.setOnBannerChangeListener(new HomeRecommendFragment.OnBannerChangeListener() {
                @Override
                public void onBannerColorChanged(String color) {
                    // Empty or invalid colors are ignored. The color is stored even when another tab is
                    // selected, so returning to tab 0 can restore it, but it is painted only while
                    // tab 0 is selected.
                    if (TextUtils.isEmpty(color)) return;
                    int parsedColor;
                    try {
                        parsedColor = Color.parseColor(color);
                    } catch (IllegalArgumentException e) {
                        return;
                    }
                    bannerBgColor=color;
                    if (homeTopBgView!=null) {
                        if(selectIndex==0) {
                            statusBarColor(viewStatus, color);
                            homeTopBgView.setBackgroundColor(parsedColor);
                        }
                    }
                }
            });
        }else {
            statusBarColor(viewStatus, "#FFFFFF");
            homeTopBgView.setBackgroundColor(Color.WHITE);
        }


        // An empty URL hides the top background image; otherwise the image is loaded at a size
        // scaled from the screen width.
        homeRecommendFragment.setOnHomeTopBgIvListener(new HomeRecommendFragment.OnHomeTopBgIvListener() {
            @Override
            public void onTopBgUrlChanged(String url) {
                if (TextUtils.isEmpty(url)) {
                    homeTopBgIv.setVisibility(View.GONE);
                }else {
                    homeTopBgIv.setVisibility(View.VISIBLE);
                    ImageLoader.loadScaledImage(mContext,homeTopBgIv,url, DensityUtil.getScaledSize(DensityUtil.getScreenWidth(mContext)));
                }
            }
        });


        //首页轮播图下面搜索上部查询
        homeRecommendFragment.setOnHomeTopSearchListener(new HomeRecommendFragment.OnHomeTopSearchListener() {
            @Override
            public void onTopSearchDataReceived(List<HomeResourceChildItem> list) {
                // The first item sets the all-categories icon and the second, when present, sets
                // the red-packet mall icon. Further items are ignored, and an empty list leaves
                // both icons as they were.
                if (!CheckUtils.isEmpty(list)) {
                    initTopRightImg(ivAllClass,list.get(0));
                    if (list.size()>1) {
                        initTopRightImg(ivRedMall,list.get(1));
                    }
                }
            }
        });
        fragments.add(homeRecommendFragment);


        //上面热销和排行榜之类的热销
        SkipFragmentFactory skipFragmentFactory=new SkipFragmentFactory();
        // Starts at 1 because tab 0 is the local "热门畅销" tab, already paired with
        // homeRecommendFragment. A null createFragment result drops both the fragment and its
        // title, so tab i stays lined up with fragment i.
        for (int i = 1; i < tabItems.size(); i++) {
            HomeResourceChildItem packageBean = tabItems.get(i);
            Fragment fragment = skipFragmentFactory.createFragment(packageBean.getRedirectType(),packageBean.getRedirectParamJson());
            if (fragment!=null) {
                fragments.add(fragment);
            }else {
                // Removing an item shifts later items down, so i is stepped back to recheck the
                // same index. For example, with [local, A, B] and A unsupported, A is removed at
                // i=1, i becomes 0, the loop raises it to 1, and B is examined next.
                tabItems.remove(i);
                i--;
            }
        }

        // The adapter gets the trimmed tabItems, the same list the navigator below counts, so
        // pages and titles match in number.
        HomePageAdapter homePageAdapter=new HomePageAdapter(getChildFragmentManager(),fragments,tabItems);
        homeContainerVp.setAdapter(homePageAdapter);


        // The navigator adapter closes over tabItems and selectIndex. Titles and the indicator
        // read selectIndex when they are created, so their colors change only when
        // notifyDataSetChanged rebuilds them.
        final CommonNavigator commonNavigator=new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setRightPadding(DensityUtils.dp2px(mContext, 20f));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabItems.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView=new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(tabItems.get(i).getTitle());
                scaleTransitionPagerTitleView.setTextSize(16f);
                scaleTransitionPagerTitleView.setMinScale(0.85f);
                // Tab 0 uses white text on the colored header and other tabs use dark text on the
                // white header. Normal and selected colors are equal, so only the scale transition
                // marks the selected title.
                if (selectIndex==0) {
                    scaleTransitionPagerTitleView.setNormalColor(Color.WHITE);
                    scaleTransitionPagerTitleView.setSelectedColor(Color.WHITE);
                }else {
                    scaleTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_333));
                    scaleTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333));
                }
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // selectIndex changes only here, so a page change that does not come
                        // through a title tap leaves the header theme unchanged.
                        homeContainerVp.setCurrentItem(i);
                        selectIndex=i;
                        // A non-zero tab switches the header to the white theme: white background
                        // and status bar, dark icon and text, a light search box, and the top
                        // background image hidden.
                        if (i!=0) {
                            if (homeTopBgView!=null) {
                                homeTopBgView.setBackgroundColor(Color.WHITE);
                            }
                            statusBarColor(viewStatus,"#FFFFFF");
                            TextViewUtils.setDrawable(mContext,homeCategoryTv,R.mipmap.black_category_icon);
                            homeCategoryTv.setTextColor(getResources().getColor(R.color.color_333));
                            ivSearch.setImageResource(R.mipmap.gray_search_icon);
                            tvSearch.setTextColor(getResources().getColor(R.color.color_999999));
                            rlSearch.setBackground(getResources().getDrawable(R.drawable.home_search_bg_f8_shape));
                            homeTopBgIv.setVisibility(View.GONE);
                        }else {
                            // Tab 0 restores the stored banner color. Before any banner color has
                            // arrived, the parse inside statusBarColor fails and is caught, and
                            // the background view is left as it was.
                            statusBarColor(viewStatus,bannerBgColor);
                            if (homeTopBgView!=null&&!TextUtils.isEmpty(bannerBgColor)) {
                                homeTopBgView.setBackgroundColor(Color.parseColor(bannerBgColor));
                            }
                            TextViewUtils.setDrawable(mContext,homeCategoryTv,R.mipmap.white_category_icon);
                            homeCategoryTv.setTextColor(Color.WHITE);
                            ivSearch.setImageResource(R.mipmap.white_search_icon);
                            tvSearch.setTextColor(getResources().getColor(R.color.color_ccffffff));
                            rlSearch.setBackground(getResources().getDrawable(R.drawable.home_search_bg_shape));
                            homeTopBgIv.setVisibility(View.VISIBLE);
                        }
                        // Rebuilds every title view and the indicator so they pick up the colors
                        // for the new selectIndex.
                        commonNavigator.notifyDataSetChanged();
                    }
                });
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.2f));
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 18));
                indicator.setRoundRadius(UIUtil.dip2px(context, 8));
                indicator.setColors(selectIndex==0? Color.WHITE:getResources().getColor(R.color.color_333));
                return indicator;
            }
            @Override
            public float getTitleWeight(Context context, int i) {
                return 1.1f;
            }
        });
        homeIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator so that it
        // animates with page changes.
        ViewPagerHelper.bind(homeIndicator, homeContainerVp);
    }


    /**
     * 初始化头部右边按钮图片
     */
    private void initTopRightImg(ImageView imageView,final HomeResourceChildItem item) {
        // The loader is picked by the URL's last letter. A URL ending in g loads as a still image
        // and one ending in f loads as a GIF. Any other ending loads nothing, yet the click
        // redirect is still attached. imgUrl must not be null.
        String imgUrl = item.getImgUrl();
        if (imgUrl.endsWith("g")) {
            ImageLoader.loadImage(mContext,imageView,imgUrl);
        }else if (imgUrl.endsWith("f")) {
            ImageLoader.loadGif(mContext,imageView,imgUrl);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipConfigActivityUtil.handleSkip(item.getRedirectType(),item.getRedirectParamJson());
            }
        });
    }


    private void statusBarColor(View view, String color) {
        // Sizes the placeholder view to the status bar height and paints it. A null color keeps
        // the old paint, and an unparseable color is caught and logged.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(getActivity()));
        if (view != null) {
            view.setLayoutParams(layoutParams);
            if (color != null) {
                try {
                    view.setBackgroundColor(Color.parseColor(color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // From Lollipop on, the window lays out under a transparent status bar, so the placeholder
        // view's color is what shows there. This runs on every call, even when view is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (getActivity()!=null) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    public int getStatusBarHeight(Context context) {
        if (context!=null) {
            // Looks up the platform's status_bar_height dimension by name. The result is 0 when
            // the context is null or the resource is missing, which leaves the container margin
            // and the placeholder at zero height.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
        }
        return 0;
    }


    /**
     * Search opens SearchActivity and the category text opens the full category list; the cast
     * requires the host to be a BaseActivity. For the float icon and the all-classes icon, the
     * setOnClickListener calls in startAdvert and initTopRightImg replace the listener bound here.
     */
    @OnClick({R.id.rl_search, R.id.activity_float_iv, R.id.home_category_tv, R.id.iv_all_class})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                SearchActivity.startAction((BaseActivity) mContext);
                break;
            case R.id.home_category_tv:
                AllClassificationsActivity.startAction((BaseActivity) mContext);
                break;
        }
    }


    //start--动态化入会

    private void initDynamicSkip(){
        // Starts the membership chain, which setUserVisibleHint triggers once per stored pending
        // flag.
        if (TextUtils.equals("huawei","huawei")){
            appMarkCheck();
        }else {
            initGiveOrdinaryVip();
        }
    }

    private void appMarkCheck(){
        // Asks the server for a check result and saves the inverted data flag in AppPrefs. Only a
        // true data value goes on to the free membership request. A false value or a non-200 code
        // ends the chain silently, and a failure shows just a toast.
        RetrofitClient.getService(ApiType.API).checkAppMark()
                .enqueue(new Callback<BaseBean2>() {
                    @Override
                    public void onResponse(Call<BaseBean2> call, Response<BaseBean2> response) {
                        if (response.body()!=null) {
                            if (response.body().getCode()==200) {
                                AppPrefs.Companion.setAppMarkCheck(mContext,!response.body().isData());

                                //领取普通会员
                                if (response.body().isData()) {
                                    initGiveOrdinaryVip();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean2> call, Throwable throwable) {
                        ToastUtil.showToast(throwable.getMessage());
                    }
                });
    }

    private void initGiveOrdinaryVip(){
        // Requests a free ordinary membership using parameters built by AppPrefs. A missing body
        // or missing data falls through to the timed coupon. A 200 with a redirect URL shows that
        // URL as the image of a full-screen advert dialog, and a 200 without one also goes to the
        // coupon. Other codes that carry data stop here.
        RetrofitClient.getService(ApiType.API).giveOrdinaryVip(AppPrefs.Companion.getRequestParam(getRealContext()))
                .enqueue(new Callback<GiveOrdinaryVipBean>() {
                    @Override
                    public void onResponse(Call<GiveOrdinaryVipBean> call, Response<GiveOrdinaryVipBean> response) {
                        if (response.body()==null||response.body().getData()==null){
                            //弹窗广告
                            timeGrantCoupon();
                            return;
                        }
                        if (response.body().getCode()==200) {
                            GiveOrdinaryVipBean data = response.body().getData();
                            if (TextUtils.isEmpty(data.getRedirectUrl())){
                                //弹窗广告
                                timeGrantCoupon();
                                return;
                            }

                            ActivityCommonItem activityCommonItem=new ActivityCommonItem();
                            activityCommonItem.setImgUrl(data.getRedirectUrl());
                            showAdvertPopDialog(activityCommonItem,true);
                        }
                    }

                    @Override
                    public void onFailure(Call<GiveOrdinaryVipBean> call, Throwable throwable) {
                        ToastUtil.showToast(throwable.getMessage());
                    }
                });
    }

    private void timeGrantCoupon(){
        // When a 200 response carries coupons, they are shown in a coupon dialog fragment and the
        // chain ends. A missing body, an empty list or a non-200 code falls back to the general
        // pop-up advert, and a network failure only shows a toast.
        RetrofitClient.getService(ApiType.API).getTimeGrantCoupon(AppPrefs.Companion.getRequestParam(getRealContext()))
                .enqueue(new Callback<TimeGrantCouponBean>() {
                    @Override
                    public void onResponse(Call<TimeGrantCouponBean> call, Response<TimeGrantCouponBean> response) {
                        if (response.body()==null){
                            startPopAdvert();
                            return;
                        }
                        if (response.body().getCode()==200){
                            if (CheckUtils.isEmpty(response.body().getData())){
                                startPopAdvert();
                            }else {
                                TimingGrantCouponDialogFragment timingGrantCouponDialogFragment=new TimingGrantCouponDialogFragment(getRealContext(),response.body().getData());
                                timingGrantCouponDialogFragment.show(getChildFragmentManager(),"couponDialogFragment");
                            }
                        }else {
                            startPopAdvert();
                        }
                    }

                    @Override
                    public void onFailure(Call<TimeGrantCouponBean> call, Throwable throwable) {
                        ToastUtil.showToast(throwable.getMessage());
                    }
                });
    }

    //end--动态化入会

    /**
     * 获取浮动顶角资源位置
     */
    private void startAdvert(final String position){
        // Fetches the resource list for the given position and picks one item by its login rule;
        // every call in this class passes hover_icon.
        RetrofitClient.getService(ApiType.API).getResourcePosition("v1_1_4/common/resource/position/"+position)
                .enqueue(new Callback<ActivityCommonBean>() {
                    @Override
                    public void onResponse(Call<ActivityCommonBean> call, Response<ActivityCommonBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode()==200){
                                if (!CheckUtils.isEmpty(response.body().getData())) {
                                    List<ActivityCommonItem> activityCommonItemList = response.body().getData();
                                    ActivityCommonItem data = null;
                                    // Items are scanned in order. An item whose rule matches the
                                    // login state is chosen and ends the scan, and an item with
                                    // any other rule becomes the provisional choice. For
                                    // hover_icon, an item whose rule contradicts the login state
                                    // hides the icon, and since each pass first makes it visible,
                                    // the last item examined decides visibility. Logged in with [A
                                    // rule empty, B need_login], A is provisional, then B is
                                    // chosen and the icon is visible. Logged out with the same
                                    // list, A stays chosen and B hides the icon.
                                    for (int i=0;i<activityCommonItemList.size();i++){
                                        if (TextUtils.equals(position,"hover_icon")) {
                                            activityFloatIv.setVisibility(View.VISIBLE);
                                        }
                                        if ((TextUtils.equals(position,"hover_icon")&&TextUtils.equals(activityCommonItemList.get(i).getShowRule(),"need_login")&&!UserManager.getInstance().isLogin(mContext==null? BaseApplication.getAppContext():mContext))||
                                                (TextUtils.equals(position,"hover_icon")&&TextUtils.equals(activityCommonItemList.get(i).getShowRule(),"not_login")&&UserManager.getInstance().isLogin(mContext==null? BaseApplication.getAppContext():mContext))){
                                            activityFloatIv.setVisibility(View.GONE);
                                        }else if (UserManager.getInstance().isLogin(mContext==null? BaseApplication.getAppContext():mContext)&&TextUtils.equals(activityCommonItemList.get(i).getShowRule(),"need_login")){
                                            data=activityCommonItemList.get(i);
                                            break;
                                        }else if (!UserManager.getInstance().isLogin(mContext==null? BaseApplication.getAppContext():mContext)&&TextUtils.equals(activityCommonItemList.get(i).getShowRule(),"not_login")) {
                                            data=activityCommonItemList.get(i);
                                            break;
                                        }else {
                                            data=activityCommonItemList.get(i);
                                        }
                                    }

                                    // If every item contradicts the login state, or the chosen
                                    // item has no image URL, the icon keeps its previous image and
                                    // click target.
                                    if (data!=null&&!TextUtils.isEmpty(data.getImgUrl())) {
                                        ImageLoader.loadImageWithListener(mContext==null? BaseApplication.getAppContext():mContext, activityFloatIv,data.getImgUrl(),null);
                                        // Copied into an effectively final local so that the click
                                        // listener can capture it.
                                        ActivityCommonItem finalData = data;
                                        activityFloatIv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                skipConfigActivityUtil.handleSkip(finalData.getRedirectType(),finalData.getRedirectParamJson());
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ActivityCommonBean> call, Throwable throwable) {
                        ToastUtil.showToastRes(R.string.net_error);
                    }
                });
    }

    private void startPopAdvert(){
        // Selects an item the same way as startAdvert for the popup_advert position, except that a
        // contradicting item is simply skipped. For example, with [A need_login, B empty] and a
        // logged-out user, A is passed over and B is shown in a normal-size dialog.
        RetrofitClient.getService(ApiType.API).getResourcePosition("v1_1_4/common/resource/position/popup_advert")
                .enqueue(new Callback<ActivityCommonBean>() {
                    @Override
                    public void onResponse(Call<ActivityCommonBean> call, Response<ActivityCommonBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode()==200){
                                if (!CheckUtils.isEmpty(response.body().getData())) {
                                    List<ActivityCommonItem> activityCommonItemList = response.body().getData();
                                    ActivityCommonItem data = null;
                                    for (int i=0;i<activityCommonItemList.size();i++){
                                        if ((TextUtils.equals(activityCommonItemList.get(i).getShowRule(),"need_login")&&!UserManager.getInstance().isLogin(getRealContext()))||
                                                (TextUtils.equals(activityCommonItemList.get(i).getShowRule(),"not_login")&&UserManager.getInstance().isLogin(getRealContext()))){
                                            // login rule does not match: skip this item
                                        }else if (UserManager.getInstance().isLogin(getRealContext())&&TextUtils.equals(activityCommonItemList.get(i).getShowRule(),"need_login")){
                                            data=activityCommonItemList.get(i);
                                            break;
                                        }else if (!UserManager.getInstance().isLogin(getRealContext())&&TextUtils.equals(activityCommonItemList.get(i).getShowRule(),"not_login")) {
                                            data=activityCommonItemList.get(i);
                                            break;
                                        }else {
                                            data=activityCommonItemList.get(i);
                                        }
                                    }

                                    if (data!=null&& !TextUtils.isEmpty(data.getImgUrl())) {
                                        showAdvertPopDialog(data,false);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ActivityCommonBean> call, Throwable throwable) {
                        ToastUtil.showToastRes(R.string.net_error);
                    }
                });
    }

    private Context getRealContext() {
        // Falls back to the application context whenever mContext is null, so callbacks and
        // dialogs always get a context.
        return mContext==null?BaseApplication.getAppContext():mContext;
    }

    public void showAdvertPopDialog(final ActivityCommonItem item, boolean isFullScreen){
        // Inflated without a parent, so the size comes from the dialog window's attributes set
        // below, which make it fill the screen.
        View view = LayoutInflater.from(getRealContext()).inflate(R.layout.advert_pop_dialog_layout, null);
        ImageView advertImgIv = view.findViewById(R.id.advert_img_iv);
        RelativeLayout advertClickRl = view.findViewById(R.id.advert_click_rl);

        advertPopDialog = new Dialog(getRealContext(), R.style.AlertDialogStyle);
        advertPopDialog.setContentView(view);
        Window window = advertPopDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        // Full-screen mode, used for the membership offer, makes the image a square as wide as the
        // screen; otherwise the layout's own size applies. The cast requires the image's layout
        // params to be FrameLayout params.
        if (isFullScreen){
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) advertImgIv.getLayoutParams();
            layoutParams1.width= DensityUtil.getScreenWidth(mContext);
            layoutParams1.height= DensityUtil.getScreenWidth(mContext);
            advertImgIv.setLayoutParams(layoutParams1);
        }

        ImageLoader.loadImageWithListener(getRealContext(), advertImgIv,item.getImgUrl(),null);
        //跳转
        advertClickRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An item without a redirect type refreshes the profile and tabs instead of
                // navigating, and in both cases the dialog then closes.
                if (TextUtils.isEmpty(item.getRedirectType())) {
                    initUserInfo();
                    initHomeTopTabs();
                }else {
                    skipConfigActivityUtil.handleSkip(item.getRedirectType(),item.getRedirectParamJson());
                }
                advertPopDialog.dismiss();
            }
        });

        advertImgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                advertPopDialog.dismiss();
            }
        });

        advertPopDialog.show();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the page becomes visible, the hover icon is refetched. The pending flag is
        // cleared before the chain starts, so a chain that fails partway is not retried on a later
        // visit.
        if (isVisibleToUser){
            startAdvert("hover_icon");
            if (AppPrefs.Companion.isDynamicSkipPending(getRealContext())){
                AppPrefs.Companion.setDynamicSkipPending(getRealContext(),false);
                initDynamicSkip();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init. Only the last dialog created is dismissed, since
        // advertPopDialog holds just that one.
        LocalBroadcastUtils.unregisterLocalReceiver(mContext,receiver);
        if (advertPopDialog!=null){
            advertPopDialog.dismiss();
        }
    }
}
