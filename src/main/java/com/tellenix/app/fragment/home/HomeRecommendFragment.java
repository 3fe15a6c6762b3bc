/*
 * Builds a home screen out of server-configured modules and keeps it refreshed. init sets up
 * pull-to-refresh, registers a local broadcast receiver and creates the advertising adapter, then
 * initResourceData fetches the module list into homeResourceItemList. initData walks that list and
 * routes each module by its type string to a setup method that fills a field list and its view.
 * Lists such as banner, button and rechargeList are refilled in place on each load; their adapters
 * are created once and afterwards only notified. Each initData pass also requests time slots for a
 * paged limit-buy strip, and that strip's countdown ends by refreshing the whole page.
 */
package com.tellenix.app.fragment.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.activity.LimitBuyGoodsActivity;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.activity.spellGroup.SpellGroupBuyActivity;
import com.tellenix.app.adapter.home.HomeIconAdapterViewHolder;
import com.tellenix.app.adapter.home.HomePageAdapter;
import com.tellenix.app.adapter.home.HomeSpellGroupListAdapter;
import com.tellenix.app.adapter.home.LimitBuyBottomAdapter;
import com.tellenix.app.adapter.home.NewPeopleListAdapter;
import com.tellenix.app.adapter.home.RechargeListAdapter;
import com.tellenix.app.adapter.home.SecondKillViewpagerAdapter;
import com.tellenix.app.adapter.shop.HomeIconAdapter;
import com.tellenix.app.adapter.shop.RecommendAdapter;
import com.tellenix.app.adapter.shop.ShopAdvertisingAdapter;
import com.tellenix.app.adapter.spellGroup.HomeSpellGroupGoodsAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.BaseBean2;
import com.tellenix.app.bean.JingDong.MarkingChildItem;
import com.tellenix.app.bean.JingDong.TypeListBean;
import com.tellenix.app.bean.RechargeType;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.bean.home.CoordinateBean;
import com.tellenix.app.bean.home.ExtInfoBean;
import com.tellenix.app.bean.home.HomeResourceBean;
import com.tellenix.app.bean.home.HomeResourceChildItem;
import com.tellenix.app.bean.home.HomeResourceItem;
import com.tellenix.app.bean.home.HomeRushBean;
import com.tellenix.app.bean.home.RecommendedBean;
import com.tellenix.app.bean.home.SecondKillTimeBean;
import com.tellenix.app.bean.home.SecondKillTimeItemBean;
import com.tellenix.app.bean.home.SkipParamBean;
import com.tellenix.app.enums.ActivityStatus;
import com.tellenix.app.enums.HomeModuleTypeEnum;
import com.tellenix.app.enums.SecondKillStatus;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.CountdownTimer;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.ScreenUtil;
import com.tellenix.app.util.SkipFragmentFactory;
import com.tellenix.app.util.SkipHandler;
import com.tellenix.app.util.StatusBarUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.banner.BannerLoader;
import com.tellenix.app.view.widget.CustomWrapContentHeightViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.zaaach.transformerslayout.TransformersLayout;
import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;
import com.zaaach.transformerslayout.listener.OnTransformersItemClickListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeRecommendFragment extends BaseLazyLoadFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.home_recommend_srl)
    SmartRefreshLayout homeRecommendSrl;
    @BindView(R.id.home_recommend_header)
    ClassicsHeader homeRecommendHeader;
    @BindView(R.id.rv_icon_tfl)
    TransformersLayout rvIconTfl;
    @BindView(R.id.rv_ion)
    RecyclerView rvIon;
    @BindView(R.id.rv_advertising_view)
    RecyclerView rvAdvertisingView;
    @BindView(R.id.limit_title_font_tv)
    TextView limitTitleFontTv;
    @BindView(R.id.limit_goods_list_rv)
    RecyclerView limitGoodsListRv;
    @BindView(R.id.limit_buy_ll)
    LinearLayout limitBuyLl;
    @BindView(R.id.best_seller_list_font_tv)
    TextView bestSellerListFontTv;
    @BindView(R.id.all_sale_count_tv)
    TextView allSaleCountTv;
    @BindView(R.id.best_seller_one_iv)
    ImageView bestSellerOneIv;
    @BindView(R.id.best_seller_two_iv)
    ImageView bestSellerTwoIv;
    @BindView(R.id.best_seller_one_shade_iv)
    ImageView bestSellerOneShadeIv;
    @BindView(R.id.best_seller_two_shade_iv)
    ImageView bestSellerTwoShadeIv;
    @BindView(R.id.discount_font_tv)
    TextView discountFontTv;
    @BindView(R.id.discount_type_ll)
    LinearLayout discountTypeLl;
    @BindView(R.id.home_recommend_container_vp)
    ViewPager homeRecommendContainerVp;
    @BindView(R.id.home_recommend_indicator)
    MagicIndicator homeRecommendIndicator;
    /**
     * Banner module entries. initBanner and the carousel's click and page callbacks index into
     * this list by carousel position, so it is refilled in place with clear and addAll rather than
     * replaced.
     */
    private List<HomeResourceChildItem> banner = new ArrayList<>();
    /**
     * Entries of the activity module. The same list object is passed to ShopAdvertisingAdapter in
     * initAdvertisingRecyclerView, and the child-click handler indexes into it by adapter
     * position.
     */
    private List<HomeResourceChildItem> activity = new ArrayList<>();
    @BindView(R.id.go_spell_list_iv)
    ImageView goSpellListIv;
    @BindView(R.id.go_best_seller_list_iv)
    ImageView goBestSellerListIv;
    @BindView(R.id.limit_buy_goods_more_tv)
    TextView limitBuyGoodsMoreTv;
    @BindView(R.id.home_spell_group_fl)
    FrameLayout homeSpellGroupFl;
    @BindView(R.id.home_spell_group_rv)
    RecyclerView homeSpellGroupRv;
    @BindView(R.id.more_spell_group_goods_tv)
    TextView moreSpellGroupGoodsTv;
    @BindView(R.id.best_seller_one_fl)
    FrameLayout bestSellerOneFl;
    @BindView(R.id.more_spell_group_goods_ll)
    LinearLayout moreSpellGroupGoodsLl;
    @BindView(R.id.recharge_list_rv)
    RecyclerView rechargeListRv;
    /**
     * Recharge entries, refilled in place on each load. The recharge item click reads from this
     * list by adapter position, so its order must match what the adapter shows.
     */
    private List<HomeResourceChildItem> rechargeList = new ArrayList<>();
    /**
     * Goods for the new-customer list seen by logged-out users. They are taken from the
     * extInfoList of a child whose redirect parameters mark it as the goods kind.
     */
    private List<ExtInfoBean> newPeopleList = new ArrayList<>();
    /**
     * Icon entries. Their count picks the widget: up to ten go to the five-column rvIon grid, and
     * more than ten go to rvIconTfl. Both widgets' click handlers index into this list.
     */
    private List<HomeResourceChildItem> button = new ArrayList<>();
    /**
     * Children of the attach module. initLimitBuy scans them for entries whose uiType is sell_well
     * or pintuan.
     */
    private List<HomeResourceChildItem> attachBeanList = new ArrayList<>();
    private List<RecommendedBean> recommended;
    @BindView(R.id.more_limit_goods_tv)
    TextView moreLimitGoodsTv;
    @BindView(R.id.limit_buy_goods_container_vp)
    CustomWrapContentHeightViewPager limitBuyGoodsContainerVp;
    @BindView(R.id.limit_buy_goods_indicator)
    MagicIndicator limitBuyGoodsIndicator;
    @BindView(R.id.limit_rush_buy_ll)
    LinearLayout limitRushBuyLl;
    @BindView(R.id.home_limit_time_rl)
    RelativeLayout homeLimitTimeRl;
    @BindView(R.id.down_time_tv)
    TextView downTimeTv;
    @BindView(R.id.home_limit_time_font_tv)
    TextView homeLimitTimeFontTv;
    private boolean isAnimatorEnd;
    public final static int SCROLLING = 0;
    private HomePageAdapter homePageAdapter;
    private HomeSpellGroupListAdapter secondKillGoodsAdapter;
    private HomeSpellGroupGoodsAdapter homeSpellGroupGoodsAdapter;
    private GridLayoutManager gridLayoutManager;
    @BindView(R.id.new_people_list_rv)
    RecyclerView newPeopleListRv;
    private NewPeopleListAdapter newPeopleListAdapter;
    private RechargeListAdapter rechargeListAdapter;
    @BindView(R.id.home_top_bg_iv)
    ImageView homeTopBgIv;
    @BindView(R.id.home_banner_shade_iv)
    ImageView homeBannerShadeIv;
    @BindView(R.id.home_top_bg_view)
    View homeTopBgView;
    @BindView(R.id.home_banner_fl)
    FrameLayout homeBannerFl;
    @BindView(R.id.home_banner_b)
    Banner homeBannerB;
    @BindView(R.id.home_top_image_fl)
    FrameLayout homeTopImageFl;
    @BindView(R.id.home_top_image_iv)
    ImageView homeTopImageIv;
    @BindView(R.id.new_people_module_fl)
    FrameLayout newPeopleModuleFl;
    @BindView(R.id.new_people_bg_iv)
    ImageView newPeopleBgIv;
    @BindView(R.id.home_top_image_rl)
    FrameLayout homeTopImageRl;
    @BindView(R.id.home_top_image1_fl)
    FrameLayout homeTopImage1Fl;
    @BindView(R.id.home_top_image1_iv)
    ImageView homeTopImage1Iv;
    @BindView(R.id.home_top_image1_rl)
    FrameLayout homeTopImage1Rl;
    @BindView(R.id.home_top_image2_rl)
    FrameLayout homeTopImage2Rl;
    @BindView(R.id.home_top_image2_iv)
    ImageView homeTopImage2Iv;
    @BindView(R.id.home_top_image2_fl)
    FrameLayout homeTopImage2Fl;
    @BindView(R.id.home_top_image3_iv)
    ImageView homeTopImage3Iv;
    @BindView(R.id.home_top_image3_rl)
    FrameLayout homeTopImage3Rl;
    @BindView(R.id.home_top_image3_fl)
    FrameLayout homeTopImage3Fl;
    @BindView(R.id.home_top_image4_fl)
    FrameLayout homeTopImage4Fl;
    @BindView(R.id.home_top_image4_rl)
    FrameLayout homeTopImage4Rl;
    @BindView(R.id.home_top_image4_iv)
    ImageView homeTopImage4Iv;
    @BindView(R.id.home_top_image5_fl)
    FrameLayout homeTopImage5Fl;
    @BindView(R.id.home_top_image5_rl)
    FrameLayout homeTopImage5Rl;
    @BindView(R.id.home_top_image5_iv)
    ImageView homeTopImage5Iv;
    @BindView(R.id.login_new_people_bg_iv)
    ImageView loginNewPeopleBgIv;
    private String bannerBgColor;
    private OnBannerChangeListener onBannerChangeListener;
    private OnHomeTopBgIvListener onHomeTopBgIvListener;
    /**
     * Top background image URL from the last homeBackImg module handled. While it is non-empty,
     * the banner code paints the refresh header black instead of using banner colours. The shown
     * code only ever assigns it.
     */
    private String homeTopBgImgUrl;
    private OnHomeTopSearchListener onHomeTopSearchListener;
    private HomeIconAdapter homeIconAdapter;
    private ShopAdvertisingAdapter mAdvertisingAdapter;
    /**
     * Shared redirect handler for every clickable module. It is built when the fragment object is
     * created, from whatever activity ActivityStackManager reports on top at that moment.
     */
    private SkipHandler skipConfigActivityUtil = new SkipHandler(ActivityStackManager.getInstance().getTopActivity());
    private RecommendAdapter recommendAdapter;
    /**
     * Module list from the last successful home-resource response that had at least one entry.
     * initData iterates over it, so it must be set before initData runs.
     */
    private List<HomeResourceItem> homeResourceItemList;
    private String redirectType;
    private RechargeType rechargeType;
    private LimitBuyBottomAdapter limitBuyBottomAdapter;


    /**
     * Receives the raw back-colour string before it is parsed. It gets the first banner's colour
     * when the banner is built, then the colour of each later selected page that has one, unless a
     * top background image is set.
     */
    public interface OnBannerChangeListener {
        void onBannerColorChanged(String color);
    }

    public void setOnBannerChangeListener(OnBannerChangeListener onBannerChangeListener) {
        this.onBannerChangeListener = onBannerChangeListener;
    }

    /**
     * Receives the top background image URL when a logged-in user's module has an image, or an
     * empty URL when the module has none.
     */
    public interface OnHomeTopBgIvListener {
        void onTopBgUrlChanged(String url);
    }

    public void setOnHomeTopBgIvListener(OnHomeTopBgIvListener onHomeTopBgIvListener) {
        this.onHomeTopBgIvListener = onHomeTopBgIvListener;
    }

    /**
     * Receives the item list of the search module on each load, but only when that list is
     * non-empty.
     */
    public interface OnHomeTopSearchListener {
        void onTopSearchDataReceived(List<HomeResourceChildItem> data);
    }

    public void setOnHomeTopSearchListener(OnHomeTopSearchListener onHomeTopSearchListener) {
        this.onHomeTopSearchListener = onHomeTopSearchListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_recommend;
    }

    /**
     * Reruns initData over the module list kept from the last successful resource load; it does
     * not fetch anything itself.
     */
    @Override
    protected void initLazyLoadData() {
        initData();
    }


    /**
     * Order matters here: the advertising adapter is created before initResourceData, because the
     * response callback reaches initData, which calls mAdvertisingAdapter for an activity module.
     * The receiver registered here is removed in onDestroy.
     */
    @Override
    protected void init(View view) {
        homeRecommendHeader.setAccentColor(getResources().getColor(R.color.color_white));
        homeRecommendSrl.setEnableLoadMore(false);
        homeRecommendSrl.setEnableRefresh(true);
        homeRecommendSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initResourceData();
                // finishRefresh runs right after the request is queued, so the header closes
                // before the response arrives. A failed request then only shows a toast, and the
                // old content stays.
                homeRecommendSrl.finishRefresh();

            }
        });
        // Listens for three actions. The first two hide login-only sections while the user is
        // logged out; the third starts a full refresh. See receiver for the handling.
        LocalBroadcastUtils.registerLocalReceiver(mContext, "login_san_ren", "fresh_home_data", "limit_return_fresh_home_data", receiver);
        initAdvertisingRecyclerView();
        initResourceData();
    }

    private void initResourceData() {
        // Only a body with code 200 and a non-empty list replaces homeResourceItemList and
        // rebuilds the page. Any other code, a null body or an empty list leaves the previous
        // content and the previous list in place.
        RetrofitClient.getService(ApiType.API).getHomeResource().enqueue(new Callback<HomeResourceBean>() {
            @Override
            public void onResponse(Call<HomeResourceBean> call, Response<HomeResourceBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        homeResourceItemList = response.body().getData();
                        if (CheckUtils.isEmpty(homeResourceItemList)) {
                            return;
                        }
                        initData();
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeResourceBean> call, Throwable throwable) {
                ToastUtil.showShort(R.string.net_error);
            }
        });
    }

    private void initData() {
        if (TextUtils.equals("huawei", "vivo"))
            appMarkCheck();
        // Starts the separate time-slot request on every pass, so each refresh also rebuilds the
        // limit-buy pager and restarts its countdown.
        initSecondKillData();
        // Three sections are hidden at the start of every pass and come back only if a matching
        // module turns them on, so a module the server drops disappears on the next refresh.
        discountTypeLl.setVisibility(View.GONE);
        homeBannerFl.setVisibility(View.GONE);
        homeTopImageFl.setVisibility(View.GONE);
        // Modules are handled in the order the server sends them, and types not matched below are
        // ignored. initBanner reads homeTopBgImgUrl, so the header colour it picks depends on
        // whether a homeBackImg module came earlier in this list or in a previous load.
        for (HomeResourceItem homeResourceItem : homeResourceItemList) {
            if (TextUtils.equals(homeResourceItem.getType(), HomeModuleTypeEnum.homeBanner.getTypeValue())) {
                // The banner is shown only to logged-in users and only when the module has
                // entries. The receiver hides it again if a login broadcast arrives while the user
                // is logged out.
                if (CheckUtils.isEmpty(homeResourceItem.getList()) || !UserManager.getInstance().isLogin(mContext)) {
                    homeBannerFl.setVisibility(View.GONE);
                    continue;
                }
                homeBannerFl.setVisibility(View.VISIBLE);
                banner.clear();
                banner.addAll(homeResourceItem.getList());
                initBanner();
            } else if (TextUtils.equals(homeResourceItem.getType(), HomeModuleTypeEnum.homeNewCustomerRights.getTypeValue())) {
                initNewPeople(homeResourceItem);
            } else if (TextUtils.equals(homeResourceItem.getType(), HomeModuleTypeEnum.homeSecBanner.getTypeValue())) {//充值专区
                // An empty recharge module is skipped, which leaves the previous recharge list and
                // adapter unchanged rather than emptying them.
                if (CheckUtils.isEmpty(homeResourceItem.getList())) {
                    continue;
                }
                rechargeList.clear();
                rechargeList.addAll(homeResourceItem.getList());
                initRecharge();
            } else if (TextUtils.equals(homeResourceItem.getType(), HomeModuleTypeEnum.homeActivity.getTypeValue())) {
                // The activity list is cleared even when the module is empty. In that case the
                // notify below empties the advertising list on screen.
                activity.clear();
                if (!CheckUtils.isEmpty(homeResourceItem.getList())) {
                    activity.addAll(homeResourceItem.getList());
                    mAdvertisingAdapter.setNewData(activity);
                }
                mAdvertisingAdapter.notifyDataSetChanged();
            } else if (TextUtils.equals(homeResourceItem.getType(), HomeModuleTypeEnum.homeAttach.getTypeValue())) {//限时购配置
                // An empty attach module skips the whole limit-buy setup, so limitBuyLl keeps
                // whatever visibility the previous pass gave it.
                if (CheckUtils.isEmpty(homeResourceItem.getList())) {
                    continue;
                }
                getHomePushData();
                attachBeanList.clear();
                attachBeanList.addAll(homeResourceItem.getList());
                initLimitBuy();
            } else if (TextUtils.equals(homeResourceItem.getType(), HomeModuleTypeEnum.homeButton.getTypeValue())) {//icon分类
                if (CheckUtils.isEmpty(homeResourceItem.getList())) {
                    continue;
                }
                button.clear();
                button.addAll(homeResourceItem.getList());
                // Example: eight icons fill the five-column grid in two rows, while twelve icons
                // switch to rvIconTfl. In both cases only the first entry's isColourEnable flag
                // decides whether the white rounded background is applied.
                if (button.size() <= 10) {
                    rvIconTfl.setVisibility(View.GONE);
                    rvIon.setVisibility(View.VISIBLE);
                    // Logged-out users, for whom the banner is hidden, get a 10dp top margin above
                    // the icon block.
                    if (!UserManager.getInstance().isLogin(mContext)) {
                        LinearLayout.LayoutParams marginLayoutParas = (LinearLayout.LayoutParams) rvIconTfl.getLayoutParams();
                        marginLayoutParas.topMargin = DensityUtil.dp2px(mContext, 10.0f);
                        rvIon.setLayoutParams(marginLayoutParas);
                    }
                    rvIon.setBackground(homeResourceItem.getList().get(0).isColourEnable() ? getResources().getDrawable(R.drawable.white_corner_bg_shape) : null);
                    initButtonData();
                } else {
                    rvIconTfl.setVisibility(View.VISIBLE);
                    if (!UserManager.getInstance().isLogin(mContext)) {
                        LinearLayout.LayoutParams marginLayoutParas = (LinearLayout.LayoutParams) rvIconTfl.getLayoutParams();
                        marginLayoutParas.topMargin = DensityUtil.dp2px(mContext, 10.0f);
                        rvIconTfl.setLayoutParams(marginLayoutParas);
                    }
                    rvIconTfl.setBackground(homeResourceItem.getList().get(0).isColourEnable() ? getResources().getDrawable(R.drawable.white_corner_bg_shape) : null);
                    rvIon.setVisibility(View.GONE);
                    initMoreButtonData();
                }
            } else if (TextUtils.equals(homeResourceItem.getType(), HomeModuleTypeEnum.homeMarketing.getTypeValue())) {
                // The marketing module is read through getTypeList rather than getList. Each group
                // in it becomes one grid row built by initDisCountType.
                if (!CheckUtils.isEmpty(homeResourceItem.getTypeList())) {
                    initDisCountType(homeResourceItem.getTypeList());
                    discountTypeLl.setVisibility(View.VISIBLE);
                } else {
                    discountTypeLl.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals(homeResourceItem.getType(), HomeModuleTypeEnum.homeRecommended.getTypeValue())) {//底部tab
                // Rebuilds the bottom tab pager and its title strip from scratch on every load.
                initBottomTab(homeResourceItem.getList());
            } else if (TextUtils.equals(homeResourceItem.getType(), HomeModuleTypeEnum.homeThemeActivity.getTypeValue())) {
                // Theme images are only for logged-in users. The first entry's title picks which
                // of six frames holds the hotspot layout: 0 or an empty title picks
                // homeTopImageFl, 1 to 5 pick the numbered frames, and the other five are hidden.
                // A title outside these values changes no visibility at all.
                if (UserManager.getInstance().isLogin(mContext)) {
                    if (!CheckUtils.isEmpty(homeResourceItem.getList())) {
                        HomeResourceChildItem homeResourceChildItem = homeResourceItem.getList().get(0);
                        if (TextUtils.equals(homeResourceChildItem.getTitle(), "0") || TextUtils.isEmpty(homeResourceChildItem.getTitle())) {
                            homeTopImageFl.setVisibility(View.VISIBLE);
                            homeTopImage1Fl.setVisibility(View.GONE);
                            homeTopImage2Fl.setVisibility(View.GONE);
                            homeTopImage3Fl.setVisibility(View.GONE);
                            homeTopImage4Fl.setVisibility(View.GONE);
                            homeTopImage5Fl.setVisibility(View.GONE);
                            initHomeThemeActivity(homeResourceItem.getList(), homeTopImageRl, homeTopImageIv);
                        } else if (TextUtils.equals(homeResourceChildItem.getTitle(), "1")) {
                            homeTopImage1Fl.setVisibility(View.VISIBLE);
                            homeTopImageFl.setVisibility(View.GONE);
                            homeTopImage2Fl.setVisibility(View.GONE);
                            homeTopImage3Fl.setVisibility(View.GONE);
                            homeTopImage4Fl.setVisibility(View.GONE);
                            homeTopImage5Fl.setVisibility(View.GONE);
                            initHomeThemeActivity(homeResourceItem.getList(), homeTopImage1Rl, homeTopImage1Iv);
                        } else if (TextUtils.equals(homeResourceChildItem.getTitle(), "2")) {
                            homeTopImage2Fl.setVisibility(View.VISIBLE);
                            homeTopImage1Fl.setVisibility(View.GONE);
                            homeTopImageFl.setVisibility(View.GONE);
                            homeTopImage3Fl.setVisibility(View.GONE);
                            homeTopImage4Fl.setVisibility(View.GONE);
                            homeTopImage5Fl.setVisibility(View.GONE);
                            initHomeThemeActivity(homeResourceItem.getList(), homeTopImage2Rl, homeTopImage2Iv);
                        } else if (TextUtils.equals(homeResourceChildItem.getTitle(), "3")) {
                            homeTopImage3Fl.setVisibility(View.VISIBLE);
                            homeTopImageFl.setVisibility(View.GONE);
                            homeTopImage1Fl.setVisibility(View.GONE);
                            homeTopImage2Fl.setVisibility(View.GONE);
                            homeTopImage4Fl.setVisibility(View.GONE);
                            homeTopImage5Fl.setVisibility(View.GONE);
                            initHomeThemeActivity(homeResourceItem.getList(), homeTopImage3Rl, homeTopImage3Iv);
                        } else if (TextUtils.equals(homeResourceChildItem.getTitle(), "4")) {
                            homeTopImage4Fl.setVisibility(View.VISIBLE);
                            homeTopImageFl.setVisibility(View.GONE);
                            homeTopImage1Fl.setVisibility(View.GONE);
                            homeTopImage2Fl.setVisibility(View.GONE);
                            homeTopImage3Fl.setVisibility(View.GONE);
                            homeTopImage5Fl.setVisibility(View.GONE);
                            initHomeThemeActivity(homeResourceItem.getList(), homeTopImage4Rl, homeTopImage4Iv);
                        } else if (TextUtils.equals(homeResourceChildItem.getTitle(), "5")) {
                            homeTopImage5Fl.setVisibility(View.VISIBLE);
                            homeTopImageFl.setVisibility(View.GONE);
                            homeTopImage1Fl.setVisibility(View.GONE);
                            homeTopImage2Fl.setVisibility(View.GONE);
                            homeTopImage3Fl.setVisibility(View.GONE);
                            homeTopImage4Fl.setVisibility(View.GONE);
                            initHomeThemeActivity(homeResourceItem.getList(), homeTopImage5Rl, homeTopImage5Iv);
                        }
                    } else {
                        homeTopImageFl.setVisibility(View.GONE);
                    }
                }
            } else if (TextUtils.equals(homeResourceItem.getType(), HomeModuleTypeEnum.homeSearch.getTypeValue())) {
                // The data is passed on only when a listener is set; without a listener, this
                // load's search data is dropped.
                if (!CheckUtils.isEmpty(homeResourceItem.getList()) && onHomeTopSearchListener != null) {
                    onHomeTopSearchListener.onTopSearchDataReceived(homeResourceItem.getList());
                }
            } else if (TextUtils.equals(homeResourceItem.getType(), HomeModuleTypeEnum.homeBackImg.getTypeValue())) {
                // Logged-out users never see the background image. For a logged-in user, showing
                // the image needs both entries and a listener. Otherwise the shade and the plain
                // colour view are shown instead, and any listener is sent an empty URL.
                if (!UserManager.getInstance().isLogin(mContext)) {
                    homeTopBgIv.setVisibility(View.GONE);
                } else {
                    if (!CheckUtils.isEmpty(homeResourceItem.getList()) && onHomeTopBgIvListener != null) {
                        // Stored here so that initBanner, if it runs later in this or a future
                        // pass, sees a non-empty value and forces a black header.
                        homeTopBgImgUrl = homeResourceItem.getList().get(0).getImgUrl();
                        onHomeTopBgIvListener.onTopBgUrlChanged(homeTopBgImgUrl);
                        ImageLoaderHolder.ImageLoader.loadBackground(mContext, homeTopBgIv, homeTopBgImgUrl);
                        homeTopBgIv.setVisibility(View.VISIBLE);
                        homeBannerShadeIv.setVisibility(View.GONE);
                        homeTopBgView.setVisibility(View.GONE);
                    } else {
                        if (onHomeTopBgIvListener != null) {
                            onHomeTopBgIvListener.onTopBgUrlChanged("");
                        }
                        homeBannerShadeIv.setVisibility(View.VISIBLE);
                        homeTopBgView.setVisibility(View.VISIBLE);
                        homeTopBgIv.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Each child's redirect parameter JSON names which of three new-customer forms it feeds. The
     * goods list and the notLoggedIn image are for logged-out users. The loggedIn image shows only
     * to logged-in users whose stored user info has no expense flag. Each image click sends that
     * child's redirect to the shared handler.
     */
    private void initNewPeople(HomeResourceItem homeResourceItem) {
        if (!CheckUtils.isEmpty(homeResourceItem.getList())) {
            for (HomeResourceChildItem child : homeResourceItem.getList()) {
                SkipParamBean skipBean = JsonUtils.parseObject(child.getRedirectParamJson(), SkipParamBean.class);
                // A child whose parameters fail to parse ends the whole loop, so later children in
                // the same module are not shown.
                if (skipBean == null) {
                    return;
                }
                if (TextUtils.equals(skipBean.getNewPeopleType(), "goods")) {
                    if (!UserManager.getInstance().isLogin(mContext)) {
                        newPeopleList.clear();
                        newPeopleList.addAll(child.getExtInfoList());
                        initNewPeopleList();
                    }
                } else if (TextUtils.equals(skipBean.getNewPeopleType(), "notLoggedIn")) {
                    if (!UserManager.getInstance().isLogin(mContext)) {
                        newPeopleModuleFl.setVisibility(View.VISIBLE);
                        // The image is requested at the screen width converted from pixels to dp.
                        ImageLoaderHolder.ImageLoader.loadWithSize(mContext, newPeopleBgIv, child.getImgUrl(), DensityUtil.px2dp(DensityUtil.getScreenWidth(mContext)));
                        newPeopleBgIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                skipConfigActivityUtil.handleSkip(child.getRedirectType(), child.getRedirectParamJson());
                            }
                        });
                    }
                } else if (TextUtils.equals(skipBean.getNewPeopleType(), "loggedIn")) {
                    if (UserManager.getInstance().isLogin(mContext)) {
                        if (!StatusBarUtils.AppPrefs.Companion.getUserInfo(mContext).isHaveExpenseFlag()) {
                            loginNewPeopleBgIv.setVisibility(View.VISIBLE);
                            ImageLoaderHolder.ImageLoader.loadWithSize(mContext, loginNewPeopleBgIv, child.getImgUrl(), DensityUtil.px2dp(DensityUtil.getScreenWidth(mContext)));
                            loginNewPeopleBgIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    skipConfigActivityUtil.handleSkip(child.getRedirectType(), child.getRedirectParamJson());
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Built once. Later calls only notify the adapter, relying on initNewPeople having refilled
     * newPeopleList in place.
     */
    private void initNewPeopleList() {
        if (newPeopleListAdapter == null) {
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            newPeopleListRv.setLayoutManager(mLinearLayoutManager);
            newPeopleListAdapter = new NewPeopleListAdapter();
            // Colour 0 makes the divider transparent, so it only leaves a 10dp gap between cards.
            newPeopleListRv.addItemDecoration(Divider.builder().color(0)
                    .width(DensityUtil.dpToPx(10.0F)).build());
            newPeopleListAdapter.openLoadAnimation();
            newPeopleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ExtInfoBean extInfoBean = newPeopleList.get(position);
                    // Goods detail opens only on API 23 and above; on older devices the tap does
                    // nothing. A missing activity id is sent as -1.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        GoodsDetailActivity.startAction((BaseActivity) mContext, extInfoBean.getMerchandiseId(), extInfoBean.getActivityId() == null ? -1 : extInfoBean.getActivityId(), extInfoBean.getSkuId(), "");
                    }
                }
            });
            newPeopleListAdapter.setNewData(newPeopleList);
            newPeopleListRv.setAdapter(newPeopleListAdapter);
        } else {
            newPeopleListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads the first entry's image as the frame background, then lays a clickable hotspot view
     * over it for each entry. Each hotspot is positioned and sized from that entry's coordinate
     * JSON and sends the entry's redirect to the shared handler.
     */
    private void initHomeThemeActivity(List<HomeResourceChildItem> list, FrameLayout frameLayout, ImageView
            imageView) {
        String imgUrl = list.get(0).getImgUrl();
        // A URL ending in g, as .png and .jpg do, is loaded sized to the screen width. One ending
        // in f, as .gif does, is loaded animated. Any other ending loads no image, but the
        // hotspots are still added.
        if (imgUrl.endsWith("g")) {
            ImageLoaderHolder.ImageLoader.loadWithSize(mContext, imageView, imgUrl, DensityUtil.px2dp(DensityUtil.getScreenWidth(mContext)));
        } else if (imgUrl.endsWith("f")) {
            ImageLoaderHolder.ImageLoader.loadGif(mContext, imageView, imgUrl);
        }
        // Old hotspots are removed first so that a refresh does not stack new ones on top of them.
        frameLayout.removeAllViews();
        for (HomeResourceChildItem child : list) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.theme_activity_item_layout, frameLayout, false);
            View themeActivityView = view.findViewById(R.id.theme_activity_view);
            CoordinateBean coordinateBean = JsonUtils.parseObject(child.getCoordinate(), CoordinateBean.class);
            // An entry whose coordinates fail to parse stops the loop. Entries before it keep
            // their hotspots, and later ones get none.
            if (coordinateBean == null) {
                return;
            }
            // coordinates are given for a 375-wide design and scaled to the screen width
            themeActivityView.setTranslationX(coordinateBean.getX() * ScreenUtil.getScreenWidth(mContext) / 375);
            themeActivityView.setTranslationY(coordinateBean.getY() * ScreenUtil.getScreenWidth(mContext) / 375);
            themeActivityView.setClickable(true);
            themeActivityView.setFocusable(true);
            themeActivityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skipConfigActivityUtil.handleSkip(child.getRedirectType(), child.getRedirectParamJson());
                }
            });
            // Example on a 1080-pixel-wide screen: a hotspot of 100 by 50 design units becomes
            // 100*1080/375 = 288 by 50*1080/375 = 144 pixels. Integer division truncates any
            // remainder.
            frameLayout.addView(view, coordinateBean.getWidth() * ScreenUtil.getScreenWidth(mContext) / 375, coordinateBean.getHeight() * ScreenUtil.getScreenWidth(mContext) / 375);
        }
    }


    private void getHomePushData() {
        RetrofitClient.getService(ApiType.API).getHomeRush().enqueue(new Callback<HomeRushBean>() {
            @Override
            public void onResponse(Call<HomeRushBean> call, Response<HomeRushBean> response) {
                if (response.body() != null) {
                    response.body().getData();
                }
            }

            @Override
            public void onFailure(Call<HomeRushBean> call, Throwable t) {

            }
        });
    }

    /**
     * Builds the bottom tabs. Children whose redirect yields no fragment get neither a page nor a
     * tab.
     */
    private void initBottomTab(List<HomeResourceChildItem> list) {
        // fragmentList and items grow together, so page i of the pager and title i of the strip
        // always refer to the same child.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        List<HomeResourceChildItem> items = new ArrayList<>();
        SkipFragmentFactory skipFragmentFactory = new SkipFragmentFactory();
        for (int position = 0; position < list.size(); position++) {
            HomeResourceChildItem homeResourceChildItem = list.get(position);
            Fragment fragment = skipFragmentFactory.createFragment(homeResourceChildItem.getRedirectType(),
                    homeResourceChildItem.getRedirectParamJson());
            if (fragment != null) {
                fragmentList.add(fragment);
                items.add(homeResourceChildItem);
            }
        }
        // A new adapter replaces the old one on every load, using the child fragment manager so
        // the pages belong to this fragment.
        homePageAdapter = new HomePageAdapter(getChildFragmentManager(), fragmentList, items);
        homeRecommendContainerVp.setAdapter(homePageAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.35F);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View customLayout = LayoutInflater.from(context).inflate(R.layout.home_bottom_title_layout, null);
                TextView timeTv = customLayout.findViewById(R.id.second_kill_time_tv);
                TextView titleTv = customLayout.findViewById(R.id.second_kill_title_tv);
                HomeResourceChildItem childItem = items.get(index);
                // The upper text shows the title, with one fixed title string swapped for another
                // fixed display string. The lower text shows the entry's imgUrl field as plain
                // text.
                timeTv.setText(TextUtils.equals(childItem.getTitle(), "为你推荐") ? "热门畅销" : childItem.getTitle());
                titleTv.setText(childItem.getImgUrl());
                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int i, int i1) {
                        // The selected title turns red, and its lower text becomes white on the
                        // rounded badge with 5dp by 2dp padding. onDeselected restores grey text
                        // on a flat light background.
                        timeTv.setTextColor(getResources().getColor(R.color.color_e02020));
                        titleTv.setTextColor(Color.WHITE);
                        titleTv.setBackgroundResource(R.drawable.second_kill_title_bg_shape);
                        titleTv.setPadding(DensityUtils.dp2px(mContext, 5), DensityUtils.dp2px(mContext, 2), DensityUtils.dp2px(mContext, 5), DensityUtils.dp2px(mContext, 2));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        timeTv.setTextColor(getResources().getColor(R.color.color_555555));
                        titleTv.setTextColor(getResources().getColor(R.color.color_999999));
                        titleTv.setBackgroundColor(getResources().getColor(R.color.color_fbfafa));
                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {

                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title click only moves the pager. ViewPagerHelper.bind below then
                        // keeps the strip in step with the pager.
                        homeRecommendContainerVp.setCurrentItem(index);

                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);

                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                // With a line height of 0, the moving indicator line has no visible height.
                indicator.setLineHeight(0F);
                indicator.setColors(Color.WHITE);

                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // The first two titles get 1.2 times the width share of each later title.
                switch (index) {
                    case 0:
                        return 1.2f;
                    case 1:
                        return 1.2f;
                    default:
                        return 1.0f;
                }
            }
        });
        homeRecommendIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(homeRecommendIndicator, homeRecommendContainerVp);
    }

    /**
     * Rebuilds the marketing area from scratch. Each group with items inflates one layout chosen
     * by its uiType and binds tile images and redirects from its list. Empty groups and groups
     * with an unknown uiType add nothing.
     */
    private void initDisCountType(List<TypeListBean> disCountList) {
        discountTypeLl.removeAllViews();
        for (TypeListBean typeListBean : disCountList) {
            View view;
            ImageView firstIv, secondIv, thirdIv, fourthIv, fifthIv;
            if (CheckUtils.isEmpty(typeListBean.getList())) continue;
            if (TextUtils.equals(typeListBean.getUiType(), "1")) {
                view = LayoutInflater.from(mContext).inflate(R.layout.jd_grid_one_layout, null);
                firstIv = view.findViewById(R.id.first_gird_part_one_iv);
                secondIv = view.findViewById(R.id.first_gird_part_two_iv);
                // Layout 1 takes one or two images; any third or later entry is ignored.
                if (typeListBean.getList().size() > 1) {
                    ImageLoaderHolder.ImageLoader.loadWithSize(mContext, firstIv, typeListBean.getList().get(0).getImgUrl(), 200);
                    ImageLoaderHolder.ImageLoader.loadWithSize(mContext, secondIv, typeListBean.getList().get(1).getImgUrl(), 200);
                    setImgClickListener(firstIv, typeListBean.getList().get(0));
                    setImgClickListener(secondIv, typeListBean.getList().get(1));
                } else {
                    ImageLoaderHolder.ImageLoader.loadWithSize(mContext, firstIv, typeListBean.getList().get(0).getImgUrl(), 200);
                    setImgClickListener(firstIv, typeListBean.getList().get(0));
                }
                discountTypeLl.addView(view);
            } else if (TextUtils.equals(typeListBean.getUiType(), "2")) {
                view = LayoutInflater.from(mContext).inflate(R.layout.jd_grid_two_layout, null);
                firstIv = view.findViewById(R.id.second_gird_part_one_iv);
                secondIv = view.findViewById(R.id.second_gird_part_two_iv);
                thirdIv = view.findViewById(R.id.second_gird_part_three_iv);
                fourthIv = view.findViewById(R.id.second_gird_part_four_iv);
                // Layouts 2 to 5 each need an exact item count: 4, 5, 5 and 3 in that order. With
                // any other count the row is still added, but it shows no images and takes no
                // clicks.
                if (typeListBean.getList().size() == 4) {
                    ImageLoaderHolder.ImageLoader.loadWithSize(mContext, firstIv, typeListBean.getList().get(0).getImgUrl(), 200);
                    ImageLoaderHolder.ImageLoader.loadWithSize(mContext, secondIv, typeListBean.getList().get(1).getImgUrl(), 200);
                    ImageLoaderHolder.ImageLoader.loadWithSize(mContext, thirdIv, typeListBean.getList().get(2).getImgUrl(), 200);
                    ImageLoaderHolder.ImageLoader.loadWithSize(mContext, fourthIv, typeListBean.getList().get(3).getImgUrl(), 200);
                    setImgClickListener(firstIv, typeListBean.getList().get(0));
                    setImgClickListener(secondIv, typeListBean.getList().get(1));
                    setImgClickListener(thirdIv, typeListBean.getList().get(2));
                    setImgClickListener(fourthIv, typeListBean.getList().get(3));
                }
                discountTypeLl.addView(view);
            } else if (TextUtils.equals(typeListBean.getUiType(), "3")) {
                view = LayoutInflater.from(mContext).inflate(R.layout.jd_grid_three_layout, null);
                firstIv = view.findViewById(R.id.third_gird_part_one_iv);
                secondIv = view.findViewById(R.id.third_gird_part_two_iv);
                thirdIv = view.findViewById(R.id.third_gird_part_three_iv);
                fourthIv = view.findViewById(R.id.third_gird_part_four_iv);
                fifthIv = view.findViewById(R.id.third_gird_part_five_iv);
                if (typeListBean.getList().size() == 5) {
                    ImageLoaderHolder.ImageLoader.loadWithSize(mContext, firstIv, typeListBean.getList().get(0).getImgUrl(), 200);
                    ImageLoaderHolder.ImageLoader.loadWithSize(mContext, secondIv, typeListBean.getList().get(1).getImgUrl(), 200);
                    ImageLoaderHolder.ImageLoader.loadWithSize(mContext, thirdIv, typeListBean.getList().get(2).getImgUrl(), 200);
                    ImageLoaderHolder.ImageLoader.loadWithSize(mContext, fourthIv, typeListBean.getList().get(3).getImgUrl(), 200);
                    ImageLoaderHolder.ImageLoader.loadWithSize(mContext, fifthIv, typeListBean.getList().get(4).getImgUrl(), 200);
                    setImgClickListener(firstIv, typeListBean.getList().get(0));
                    setImgClickListener(secondIv, typeListBean.getList().get(1));
                    setImgClickListener(thirdIv, typeListBean.getList().get(2));
                    setImgClickListener(fourthIv, typeListBean.getList().get(3));
                    setImgClickListener(fifthIv, typeListBean.getList().get(4));
                }
                discountTypeLl.addView(view);
            } else if (TextUtils.equals(typeListBean.getUiType(), "4")) {
                view = LayoutInflater.from(mContext).inflate(R.layout.jd_grid_five_layout, null);
                firstIv = view.findViewById(R.id.fifth_gird_part_one_iv);
                secondIv = view.findViewById(R.id.fifth_gird_part_two_iv);
                thirdIv = view.findViewById(R.id.fifth_gird_part_three_iv);
                fourthIv = view.findViewById(R.id.fifth_gird_part_four_iv);
                fifthIv = view.findViewById(R.id.fifth_gird_part_five_iv);
                if (typeListBean.getList().size() == 5) {
                    ImageLoaderHolder.ImageLoader.loadWithSize(mContext, firstIv, typeListBean.getList().get(0).getImgUrl(), 200);
                    ImageLoaderHolder.ImageLoader.loadWithSize(mContext, secondIv, typeListBean.getList().get(1).getImgUrl(), 200);
                    ImageLoaderHolder.ImageLoader.loadWithSize(mContext, thirdIv, typeListBean.getList().get(2).getImgUrl(), 200);
                    ImageLoaderHolder.ImageLoader.loadWithSize(mContext, fourthIv, typeListBean.getList().get(3).getImgUrl(), 200);
                    ImageLoaderHolder.ImageLoader.loadWithSize(mContext, fifthIv, typeListBean.getList().get(4).getImgUrl(), 200);
                    setImgClickListener(firstIv, typeListBean.getList().get(0));
                    setImgClickListener(secondIv, typeListBean.getList().get(1));
                    setImgClickListener(thirdIv, typeListBean.getList().get(2));
                    setImgClickListener(fourthIv, typeListBean.getList().get(3));
                    setImgClickListener(fifthIv, typeListBean.getList().get(4));
                }
                discountTypeLl.addView(view);
            } else if (TextUtils.equals(typeListBean.getUiType(), "5")) {
                view = LayoutInflater.from(mContext).inflate(R.layout.jd_grid_four_layout, null);
                firstIv = view.findViewById(R.id.fourth_gird_part_one_iv);
                secondIv = view.findViewById(R.id.fourth_gird_part_two_iv);
                thirdIv = view.findViewById(R.id.fourth_gird_part_three_iv);
                if (typeListBean.getList().size() == 3) {
                    ImageLoaderHolder.ImageLoader.loadWithSize(mContext, firstIv, typeListBean.getList().get(0).getImgUrl(), 200);
                    ImageLoaderHolder.ImageLoader.loadWithSize(mContext, secondIv, typeListBean.getList().get(1).getImgUrl(), 200);
                    ImageLoaderHolder.ImageLoader.loadWithSize(mContext, thirdIv, typeListBean.getList().get(2).getImgUrl(), 200);
                    setImgClickListener(firstIv, typeListBean.getList().get(0));
                    setImgClickListener(secondIv, typeListBean.getList().get(1));
                    setImgClickListener(thirdIv, typeListBean.getList().get(2));
                }
                discountTypeLl.addView(view);
            } else if (TextUtils.equals(typeListBean.getUiType(), "6")) {
                view = LayoutInflater.from(mContext).inflate(R.layout.jd_grid_six_layout, null);
                firstIv = view.findViewById(R.id.sixth_gird_part_one_iv);
                secondIv = view.findViewById(R.id.sixth_gird_part_two_iv);
                thirdIv = view.findViewById(R.id.sixth_gird_part_three_iv);
                // For uiType "6", click listeners are attached only when there are exactly three
                // items.
                if (typeListBean.getList().size() == 3) {
                    setImgClickListener(firstIv, typeListBean.getList().get(0));
                    setImgClickListener(secondIv, typeListBean.getList().get(1));
                    setImgClickListener(thirdIv, typeListBean.getList().get(2));
                    ImageLoaderHolder.ImageLoader.loadWithSize(mContext, firstIv, typeListBean.getList().get(0).getImgUrl(), 200);
                    ImageLoaderHolder.ImageLoader.loadWithSize(mContext, secondIv, typeListBean.getList().get(1).getImgUrl(), 200);
                    ImageLoaderHolder.ImageLoader.loadWithSize(mContext, thirdIv, typeListBean.getList().get(2).getImgUrl(), 200);
                }
                discountTypeLl.addView(view);
            }
        }
    }

    /**
     * Each tile captures its own item, so a click sends that item's redirect type and parameters
     * to the shared handler.
     */
    private void setImgClickListener(ImageView firstIv, MarkingChildItem markingChildItem) {
        firstIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipConfigActivityUtil.handleSkip(markingChildItem.getRedirectType(), markingChildItem.getRedirectParamJson());
            }
        });
    }

    /**
     * Header colour priority: a top background image gives black. Otherwise the first banner's
     * back colour is used when a listener is set. Otherwise black. A back colour Color.parseColor
     * cannot read leaves the header colour as it was.
     */
    private void initBanner() {
        // Image URLs are collected in banner order, so a carousel position is also the index into
        // banner.
        List<String> images = new ArrayList<>();
        for (int i = 0; i < banner.size(); i++) {
            images.add(banner.get(i).getImgUrl());
        }
        if (!TextUtils.isEmpty(homeTopBgImgUrl)) {
            homeRecommendHeader.setBackgroundColor(getResources().getColor(R.color.color_000));
        } else if (onBannerChangeListener != null && !TextUtils.isEmpty(banner.get(0).getBackColour())) {
            // The listener gets the string before it is parsed, so it may receive a colour that
            // Color.parseColor then rejects below.
            onBannerChangeListener.onBannerColorChanged(banner.get(0).getBackColour());
            try {
                if (homeTopBgView != null)
                    homeTopBgView.setBackgroundColor(Color.parseColor(banner.get(0).getBackColour()));
                if (homeRecommendHeader != null)
                    homeRecommendHeader.setBackgroundColor(Color.parseColor(banner.get(0).getBackColour()));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            homeRecommendHeader.setBackgroundColor(getResources().getColor(R.color.color_000));
        }

        // Each selected page recolours the header and the plain top view from that banner's back
        // colour, unless a top background image forces black. A page with no colour keeps the
        // previous colour.
        homeBannerB.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                if (!TextUtils.isEmpty(homeTopBgImgUrl)) {
                    homeRecommendHeader.setBackgroundColor(getResources().getColor(R.color.color_000));
                    return;
                }
                // The position is checked against the current list size before indexing banner.
                if (position < banner.size() && !TextUtils.isEmpty(banner.get(position).getBackColour())) {
                    if (onBannerChangeListener != null) {
                        onBannerChangeListener.onBannerColorChanged(banner.get(position).getBackColour());
                    }
                    try {
                        if (homeTopBgView != null) {
                            homeTopBgView.setBackgroundColor(Color.parseColor(banner.get(position).getBackColour()));
                        }
                        if (homeRecommendHeader != null) {
                            homeRecommendHeader.setBackgroundColor(Color.parseColor(banner.get(position).getBackColour()));
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        homeBannerB.setIndicator(new RectangleIndicator(mContext));
        // An item click maps the carousel position straight into banner and hands that entry's
        // redirect to the shared handler. If the field is null, a handler is built from mContext
        // first.
        BannerLoader.create().setupImageBanner(homeBannerB, images, true, 5000).setOnItemClickListener(position -> {
            HomeResourceChildItem homeResourceChildItem = banner.get(position);
            if (skipConfigActivityUtil == null) {
                skipConfigActivityUtil = new SkipHandler((BaseActivity) mContext);
            }
            skipConfigActivityUtil.handleSkip(homeResourceChildItem.getRedirectType(), homeResourceChildItem.getRedirectParamJson());
        });
    }

    /**
     * Used when there are more than ten icons. Each run adds a click listener that maps the item
     * index into button, and loads button into the layout with the item_home_icon holder.
     */
    private void initMoreButtonData() {
        rvIconTfl.addOnTransformersItemClickListener(new OnTransformersItemClickListener() {
            @Override
            public void onItemClick(int i) {
                HomeResourceChildItem iconEntity = button.get(i);
                skipConfigActivityUtil.handleSkip(iconEntity.getRedirectType(), iconEntity.getRedirectParamJson());
            }
        });
        rvIconTfl.load(button, new TransformersHolderCreator<HomeResourceChildItem>() {
            @Override
            public Holder createHolder(View itemView) {
                return new HomeIconAdapterViewHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_home_icon;
            }
        });
    }

    /**
     * A five-column grid with vertical scrolling turned off, so the grid does not scroll on its
     * own. It is created once; later loads only notify, since button is refilled in place.
     */
    private void initButtonData() {
        if (homeIconAdapter == null) {
            gridLayoutManager = new GridLayoutManager(mContext, 5) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvIon.setLayoutManager(gridLayoutManager);
            homeIconAdapter = new HomeIconAdapter(mContext);
            homeIconAdapter.openLoadAnimation();
            homeIconAdapter.setNewData(button);
            homeIconAdapter.setOnItemClickListener((adapter, view, position) -> {
                HomeResourceChildItem homeResourceChildItem = button.get(position);
                skipConfigActivityUtil.handleSkip(homeResourceChildItem.getRedirectType(), homeResourceChildItem.getRedirectParamJson());
            });
            rvIon.setAdapter(homeIconAdapter);
        } else {
            homeIconAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The recharge list is shown for a code-200 answer with a true flag and hidden for code 200
     * with false. Other answers leave it unchanged, and a failure shows the error message.
     */
    private void appMarkCheck() {
        RetrofitClient.getService(ApiType.API).checkAppMark().enqueue(new Callback<BaseBean2>() {
            @Override
            public void onResponse(Call<BaseBean2> call, Response<BaseBean2> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        boolean isAlpha = response.body().isData();
                        rechargeListRv.setVisibility(isAlpha ? View.VISIBLE : View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean2> call, Throwable throwable) {
                ToastUtil.show(throwable.getMessage());
            }
        });
    }

    /**
     * A horizontal list with transparent 10dp gaps. It is built once and only notified afterwards,
     * because rechargeList is refilled in place before each call.
     */
    private void initRecharge() {
        if (rechargeListAdapter == null) {
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rechargeListRv.setLayoutManager(mLinearLayoutManager);
            rechargeListAdapter = new RechargeListAdapter(mContext);
            rechargeListRv.addItemDecoration(Divider.builder().color(0)
                    .width(DensityUtil.dpToPx(10.0F)).build());
            rechargeListAdapter.openLoadAnimation();
            rechargeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HomeResourceChildItem rechargeTypeBean = rechargeList.get(position);
                    skipConfigActivityUtil.handleSkip(rechargeTypeBean.getRedirectType(), rechargeTypeBean.getRedirectParamJson());
                }
            });
            rechargeListAdapter.setNewData(rechargeList);
            rechargeListRv.setAdapter(rechargeListAdapter);
        } else {
            rechargeListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A vertical list that never scrolls itself and has nested scrolling off, so its items flow
     * inside the page's outer scroll. Only clicks on the image or the more-text child redirect;
     * other child clicks are ignored.
     */
    private void initAdvertisingRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rvAdvertisingView.setNestedScrollingEnabled(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAdvertisingView.setLayoutManager(linearLayoutManager);
        mAdvertisingAdapter = new ShopAdvertisingAdapter(activity);
        rvAdvertisingView.setAdapter(mAdvertisingAdapter);
        mAdvertisingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.iv_advertising || id == R.id.tv_more) {
                HomeResourceChildItem typeListEntity = activity.get(position);
                skipConfigActivityUtil.handleSkip(typeListEntity.getRedirectType(), typeListEntity.getRedirectParamJson());
            }
        });
    }

    private void initLimitBuy() {
        // Both flags start true, so the section stays hidden unless a sell_well or pintuan entry
        // has goods. Example: sell_well with two goods and pintuan with none give false and true,
        // so limitBuyLl is shown. If an entry type appears twice, the later entry decides its
        // flag.
        boolean saleWellIsHide = true, pintuanIsHide = true;
        for (HomeResourceChildItem childItem : attachBeanList) {
            if (TextUtils.equals(childItem.getUiType(), "sell_well")) {
                initBestSellData(childItem);
                saleWellIsHide = CheckUtils.isEmpty(childItem.getExtInfoList());
            } else if (TextUtils.equals(childItem.getUiType(), "pintuan")) {
                // The pintuan entry's title and imgUrl fields are used as the two heading texts of
                // the section.
                limitTitleFontTv.setText(childItem.getTitle());
                discountFontTv.setText(childItem.getImgUrl());
                pintuanIsHide = CheckUtils.isEmpty(childItem.getExtInfoList());
                initSpellGroupData(childItem);
            }
        }
        limitBuyLl.setVisibility(!saleWellIsHide || !pintuanIsHide ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows at most three goods in a fixed three-column grid. With five goods, only the first
     * three (indices 0 to 2) are shown. An empty list returns early and leaves the grid showing
     * the previous goods.
     */
    private void initSpellGroupData(HomeResourceChildItem childItem) {
        if (CheckUtils.isEmpty(childItem.getExtInfoList())) {
            return;
        }
        List<ExtInfoBean> extInfoList = new ArrayList<>();
        if (childItem.getExtInfoList().size() > 3) {
            extInfoList.addAll(childItem.getExtInfoList().subList(0, 3));
        } else {
            extInfoList.addAll(childItem.getExtInfoList());
        }
        if (homeSpellGroupGoodsAdapter == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            limitGoodsListRv.setLayoutManager(layoutManager);
            homeSpellGroupGoodsAdapter = new HomeSpellGroupGoodsAdapter(R.layout.random_second_kill_goods_item_layout, "", true);

            homeSpellGroupGoodsAdapter.openLoadAnimation();
            homeSpellGroupGoodsAdapter.setNewData(extInfoList);
            homeSpellGroupGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the adapter's current list, which holds the goods shown.
                    ExtInfoBean extInfoBean = (ExtInfoBean) adapter.getItem(position);
                    // Goods with zero stock ignore taps.
                    if (extInfoBean.getStock() == 0) return;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        GoodsDetailActivity.startAction((BaseActivity) mContext, extInfoBean.getMerchandiseId(), extInfoBean.getActivityId(), extInfoBean.getSkuId(), "");
                    }
                }
            });
            limitGoodsListRv.setAdapter(homeSpellGroupGoodsAdapter);
        } else {
            // Later loads hand a new list to the existing adapter instead of rebuilding the grid.
            homeSpellGroupGoodsAdapter.setNewData(extInfoList);
            homeSpellGroupGoodsAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The heading texts and the redirect on the more-arrow are set even when there are no goods.
     * With two or more goods, the first two fill the two slots. With one, only the first slot is
     * filled and the second keeps what it showed before.
     */
    private void initBestSellData(HomeResourceChildItem childItem) {
        bestSellerListFontTv.setText(childItem.getTitle());
        allSaleCountTv.setText(childItem.getImgUrl());
        goBestSellerListIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipConfigActivityUtil.handleSkip(childItem.getRedirectType(), childItem.getRedirectParamJson());
            }
        });

        if (CheckUtils.isEmpty(childItem.getExtInfoList())) {
            return;
        }
        if (childItem.getExtInfoList().size() > 1) {
            initBestSellerOneTwo(childItem.getExtInfoList().get(0), bestSellerOneIv, bestSellerOneShadeIv);
            initBestSellerOneTwo(childItem.getExtInfoList().get(1), bestSellerTwoIv, bestSellerTwoShadeIv);
        } else {
            initBestSellerOneTwo(childItem.getExtInfoList().get(0), bestSellerOneIv, bestSellerOneShadeIv);
        }

    }

    /**
     * imgJson is parsed as a list of image entries, and only the first URL is shown. tagName is
     * loaded as an image URL into the shade overlay. The click is bound only when an image was
     * found; on API 23 and above it opens goods detail with the activity id when present, or with
     * the overload that takes none.
     */
    private void initBestSellerOneTwo(ExtInfoBean extInfoBean, ImageView imageView, ImageView shadeImageView) {
        List<VipEquityBean> vipEquityBeans = JsonUtils.parseList(extInfoBean.getImgJson(), VipEquityBean.class);
        if (!TextUtils.isEmpty(extInfoBean.getTagName())) {
            ImageLoaderHolder.ImageLoader.loadImage(mContext, shadeImageView, extInfoBean.getTagName());
        }
        if (!CheckUtils.isEmpty(vipEquityBeans)) {
            ImageLoaderHolder.ImageLoader.loadImage(mContext, imageView, vipEquityBeans.get(0).getUrl());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (extInfoBean.getActivityId() != null) {
                            GoodsDetailActivity.startAction((BaseActivity) mContext, extInfoBean.getMerchandiseId(), extInfoBean.getActivityId(), extInfoBean.getSkuId(), "");
                        } else {
                            GoodsDetailActivity.startAction((BaseActivity) mContext, extInfoBean.getMerchandiseId(), "");
                        }
                    }
                }
            });
        }
    }

    @OnClick({R.id.go_spell_list_iv, R.id.more_spell_group_goods_ll, R.id.limit_buy_goods_more_tv, R.id.more_limit_goods_tv})
    public void onClick(View view) {
        // Two views open the group-buy list and the other two open the limit-buy list; any other
        // id does nothing.
        switch (view.getId()) {
            case R.id.go_spell_list_iv:
            case R.id.more_spell_group_goods_ll:
                SpellGroupBuyActivity.Companion.startAction((BaseActivity) mContext);
                break;
            case R.id.limit_buy_goods_more_tv:
            case R.id.more_limit_goods_tv:
                LimitBuyGoodsActivity.startAction((BaseActivity) mContext);
                break;
        }
    }

    private void initSecondKillData() {
        // A code-200 answer with slots shows the strip and puts a locally made TOP3 entry first,
        // so page 0 is always that entry and real slots start at index 1. An empty answer hides
        // the strip, and a failure shows the error message.
        RetrofitClient.getService(ApiType.API).getSecondKillTime().enqueue(new Callback<SecondKillTimeBean>() {
            @Override
            public void onResponse(Call<SecondKillTimeBean> call, Response<SecondKillTimeBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        List<SecondKillTimeItemBean> secondKillTimeItemBeans = response.body().getData();
                        if (limitRushBuyLl == null) return;
                        if (CheckUtils.isEmpty(secondKillTimeItemBeans)) {
                            limitRushBuyLl.setVisibility(View.GONE);
                        } else {
                            limitRushBuyLl.setVisibility(View.VISIBLE);
                            SecondKillTimeItemBean bean = new SecondKillTimeItemBean();
                            bean.setTitle("TOP3");
                            bean.setSubTitle("每日必抢");
                            secondKillTimeItemBeans.add(0, bean);
                            initTabs(secondKillTimeItemBeans);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SecondKillTimeBean> call, Throwable throwable) {
                ToastUtil.show(throwable.getMessage());
            }
        });
    }

    /**
     * Builds one page per slot and chooses the starting page and the countdown. Each slot gets its
     * position through setNum. Page 0's arguments carry an empty JSON, and every other page
     * carries its serialized slot.
     */
    private void initTabs(List<SecondKillTimeItemBean> secondKillTimeItemBeans) {
        List<SecondKillGoodsFragment> fragmentList = new ArrayList<>(secondKillTimeItemBeans.size());
        int index = 0;
        boolean serverAtThePoint = true;
        List<SecondKillTimeItemBean> itemBeanList = new ArrayList<>();
        for (int i = 0; i < secondKillTimeItemBeans.size(); i++) {
            SecondKillTimeItemBean itemBean = secondKillTimeItemBeans.get(i);
            itemBean.setNum(i);
            SecondKillGoodsFragment fragment = new SecondKillGoodsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("secondKillJson", i == 0 ? "" : JsonUtils.toJson(itemBean));
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
            // Slots in the running state that have a countdown are collected here; the last one
            // collected later decides the page and the count.
            if (TextUtils.equals(itemBean.getStatus(), ActivityStatus.Starting.getValue()) && itemBean.getCountDownTime() != null) {
                itemBeanList.add(itemBean);
            }
            // Any slot in the running or ended state clears serverAtThePoint, so it stays true
            // only when no slot is running or ended.
            if (TextUtils.equals(itemBean.getStatus(), SecondKillStatus.Starting.getValue()) || TextUtils.equals(itemBean.getStatus(), SecondKillStatus.end.getValue())) {
                serverAtThePoint = false;
            }
        }
        long countTime = 0L;
        // When no slot is running or ended, the strip opens on index 1, the first real slot, and
        // counts down to its start. The list here always has at least two entries because of the
        // prepended TOP3 entry.
        if (serverAtThePoint) {
            SecondKillTimeItemBean itemBean = secondKillTimeItemBeans.get(1);
            index = 1;
            if (itemBean.getCountDownTime() != null) {
                homeLimitTimeFontTv.setText("距开始");
                countTime = secondKillTimeItemBeans.get(1).getCountDownTime();
            }
        }
        // A running slot overrides the choice above: the label switches to the end text, and the
        // count and the page come from the last running slot. Example: running slots at indices 2
        // and 3 select page 3.
        if (!CheckUtils.isEmpty(itemBeanList)) {
            homeLimitTimeFontTv.setText("距结束");
            SecondKillTimeItemBean itemBean = itemBeanList.get(itemBeanList.size() - 1);
            if (itemBean.getCountDownTime() != null) {
                countTime = itemBean.getCountDownTime();
            }
            index = secondKillTimeItemBeans.indexOf(itemBean);
        }
        // A count of zero, which means no usable slot or one without a countdown, hides the timer
        // row and starts no timer.
        if (countTime == 0L) {
            homeLimitTimeRl.setVisibility(View.GONE);
        } else {
            homeLimitTimeRl.setVisibility(View.VISIBLE);
            // milliseconds rounded up to whole seconds
            long count = countTime % 1000 > 0 ? countTime / 1000 + 1 : countTime / 1000;
            // Example: 61500 ms is 61 whole seconds with a remainder of 500, so the count is 62.
            countdownExecutor.setCount(count);
            countdownExecutor.start();
        }
        SecondKillViewpagerAdapter secondKillViewpagerAdapter = new SecondKillViewpagerAdapter(getChildFragmentManager(), fragmentList, secondKillTimeItemBeans);
        limitBuyGoodsContainerVp.setAdapter(secondKillViewpagerAdapter);
        limitBuyGoodsContainerVp.setCurrentItem(index);
        // The pager's height is fitted to the starting page here and to each newly selected page
        // in the listener below.
        limitBuyGoodsContainerVp.resetHeight(index);
        limitBuyGoodsContainerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                limitBuyGoodsContainerVp.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.35F);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return secondKillTimeItemBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View customLayout = LayoutInflater.from(context).inflate(R.layout.second_kill_top_layout, null);
                TextView timeTv = customLayout.findViewById(R.id.second_kill_time_tv);
                TextView titleTv = customLayout.findViewById(R.id.second_kill_title_tv);
                SecondKillTimeItemBean secondKillTimeItemBean = secondKillTimeItemBeans.get(index);
                // The label follows this order: the next-day flag first, then the to-start,
                // running and ended texts by status. A slot that matches none of these and has no
                // next-day flag is labelled TOP3.
                String titleStr = secondKillTimeItemBean.isNextDayFlag() ? "明日预告" :
                        TextUtils.equals(secondKillTimeItemBean.getStatus(), SecondKillStatus.ToStart.getValue()) ? SecondKillStatus.ToStart.getText() :
                                TextUtils.equals(secondKillTimeItemBean.getStatus(), SecondKillStatus.Starting.getValue()) ? SecondKillStatus.Starting.getText() :
                                        TextUtils.equals(secondKillTimeItemBean.getStatus(), SecondKillStatus.end.getValue()) ? SecondKillStatus.end.getText() : "TOP3";
                // The upper text shows the slot's subtitle and the lower text shows the status
                // label. Selection styles them as in the bottom tab strip, but with 6.5dp side
                // padding.
                timeTv.setText(secondKillTimeItemBean.getSubTitle());
                titleTv.setText(titleStr);
                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int i, int i1) {
                        timeTv.setTextColor(getResources().getColor(R.color.color_e02020));
                        titleTv.setTextColor(Color.WHITE);
                        titleTv.setBackgroundResource(R.drawable.second_kill_title_bg_shape);
                        titleTv.setPadding(DensityUtils.dp2px(mContext, 6.5f), DensityUtils.dp2px(mContext, 2), DensityUtils.dp2px(mContext, 6.5f), DensityUtils.dp2px(mContext, 2));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        timeTv.setTextColor(getResources().getColor(R.color.color_3f3d3d));
                        titleTv.setTextColor(getResources().getColor(R.color.color_999999));
                        titleTv.setBackgroundResource(R.drawable.white_corner_bg_shape);
                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {

                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        limitBuyGoodsContainerVp.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means this strip draws no indicator line.
                return null;
            }
        });
        limitBuyGoodsIndicator.setNavigator(commonNavigator);
        // The page is set before the strip is bound to the pager, so onPageSelected is called by
        // hand to highlight the matching title.
        commonNavigator.onPageSelected(index);
        ViewPagerHelper.bind(limitBuyGoodsIndicator, limitBuyGoodsContainerVp);
    }

    /**
     * 倒计时
     */
    private CountdownTimer countdownExecutor = new CountdownTimer() {

        // Each tick goes through FormatUtils.runOnUiThread, and toSurplusTime updates the text
        // view from there.
        @Override
        protected void onTick(long millisUntilFinished, Object data) {
            FormatUtils.runOnUiThread((Runnable) () -> toSurplusTime(millisUntilFinished));
        }

        @Override
        protected void onFinish(Object data) {
            // When the countdown ends, the timer stops and autoRefresh triggers the refresh
            // listener. That reloads the modules and, through initData, the time slots with a new
            // countdown.
            countdownExecutor.stop();
            homeRecommendSrl.autoRefresh();
        }


    };

    /**
     * Formats a count of seconds as hours, minutes and seconds. Example: 3725 gives 5 seconds,
     * then 62 minutes leaves 2 minutes and 1 hour, shown as 01:02:05 after
     * FormatUtils.padTwoDigits. Hours wrap at 24, so 90000 shows 01:00:00. Non-positive counts and
     * an unbound text view are ignored.
     */
    private void toSurplusTime(long surplusTime) {
        if (surplusTime <= 0) {
            return;
        }
        if (downTimeTv == null) {
            return;
        }
        int time = (int) surplusTime;
        int second = time % 60;
        time /= 60;
        int minute = time % 60;
        time /= 60;
        int hour = time % 24;

        StringBuilder result = new StringBuilder();

        result.append(String.format("%s:%s:%s",
                FormatUtils.padTwoDigits(hour),
                FormatUtils.padTwoDigits(minute),
                FormatUtils.padTwoDigits(second)));
        downTimeTv.setText(result);
    }


    /**
     * The two login actions matter only while logged out. They hide the banner and all six theme
     * frames, which initData shows only to logged-in users. The third action refreshes the whole
     * page through autoRefresh, provided the refresh layout is bound.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (TextUtils.equals(intent.getAction(), "login_san_ren") ||
                        TextUtils.equals(intent.getAction(), "fresh_home_data")) {
                    if (UserManager.getInstance().isLogin(mContext)) {
                        return;
                    }
                    if (homeBannerFl == null || homeTopImageFl == null) {
                        return;
                    }
                    homeBannerFl.setVisibility(View.GONE);
                    homeTopImageFl.setVisibility(View.GONE);
                    homeTopImage1Fl.setVisibility(View.GONE);
                    homeTopImage2Fl.setVisibility(View.GONE);
                    homeTopImage3Fl.setVisibility(View.GONE);
                    homeTopImage4Fl.setVisibility(View.GONE);
                    homeTopImage5Fl.setVisibility(View.GONE);
                } else if (TextUtils.equals(intent.getAction(), "limit_return_fresh_home_data")) {
                    if (homeRecommendSrl == null) {
                        return;
                    }
                    homeRecommendSrl.autoRefresh();
                }
            }
        }
    };

    /**
     * Passes a child view and its page position straight to the limit-buy pager's
     * setObjectForPosition.
     */
    public void setChildObjectForPosition(View childObject, int postion) {
        limitBuyGoodsContainerVp.setObjectForPosition(childObject, postion);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Stops the countdown so that no tick or auto-refresh fires after destruction, and removes the
     * receiver registered in init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownExecutor != null) {
            countdownExecutor.stop();
        }
        LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
    }

}
