/*
 * Builds the local-life home screen: a pull-to-refresh page with a top image banner, a group-buy
 * area, a promo image and four sort tabs in a ViewPager. init starts three network requests and
 * builds the tabs. Each request callback fills its part of the layout only when the response has
 * code 200 and data. Pull-to-refresh reloads the group-buy area and the promo image, while the top
 * banner and the tabs are built once. Clicks on the promo image and the more-spell text reuse the
 * item saved by the promo request, and the more-recommend button opens the full goods list only
 * once a location is held.
 */
package com.tellenix.app.fragment.local;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.tellenix.app.R;
import com.tellenix.app.activity.local.UpdateLocalDetailsActivity;
import com.tellenix.app.activity.order.AllLocalGoodsActivity;
import com.tellenix.app.adapter.home.HomePageAdapter;
import com.tellenix.app.adapter.order.HomeSpellDynamicAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.HomeDataBean;
import com.tellenix.app.bean.home.ActivityCommonBean;
import com.tellenix.app.bean.home.ActivityCommonItem;
import com.tellenix.app.bean.home.ExtInfoListBean;
import com.tellenix.app.bean.home.HomeResourceChildItem;
import com.tellenix.app.bean.order.PintuanBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.LocationHelper;
import com.tellenix.app.util.SkipHandler;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.CircleImageView;
import com.tellenix.app.view.RoundImageView;
import com.tellenix.app.view.ScaleTransitionPagerTitleView;
import com.tellenix.app.view.banner.BannerLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
  本地生活下的主界面
 */
public class HomeLocalLifeFragment extends BaseLazyLoadFragment {

    @BindView(R.id.home_container_vp)
    ViewPager homeContainerVp;
    @BindView(R.id.home_top_banner)
    Banner homeTopBanner;
    @BindView(R.id.home_recommend_indicator)
    MagicIndicator homeRecommendIndicator;
    @BindView(R.id.more_recommend_iv)
    ImageView moreRecommendIv;
    @BindView(R.id.home_srl)
    SmartRefreshLayout homeSrl;
    @BindView(R.id.spell_title_tv)
    TextView spellTitleTv;
    @BindView(R.id.spell_subtitle_tv)
    TextView spellSubtitleTv;
    @BindView(R.id.goods_list_banner)
    Banner goodsListBanner;
    @BindView(R.id.goods_discount_tv)
    TextView goodsDiscountTv;
    @BindView(R.id.head_one_civ)
    CircleImageView headOneCiv;
    @BindView(R.id.head_two_civ)
    CircleImageView headTwoCiv;
    @BindView(R.id.head_three_civ)
    CircleImageView headThreeCiv;
    @BindView(R.id.spell_num_tv)
    TextView spellNumTv;
    @BindView(R.id.more_local_spell_tv)
    TextView moreLocalSpellTv;
    @BindView(R.id.home_top_image_iv)
    ImageView homeTopImageIv;
    @BindView(R.id.home_top_image_rl)
    FrameLayout homeTopImageRl;
    @BindView(R.id.home_top_image_fl)
    FrameLayout homeTopImageFl;
    @BindView(R.id.hot_area_iv)
    RoundImageView hotAreaIv;

    /**
     * Location passed to each sort tab's list fragment in initTabs, so the tabs get whatever value
     * this holds when init runs. It also gates the more-recommend click. After the no-argument
     * constructor it stays null until getGaoDeInfo stores a fix.
     */
    private AMapLocation aMapLocation;

    public HomeLocalLifeFragment() {

    }

    /**
     * Keeps the location so initTabs can hand it to every tab fragment.
     */
    public HomeLocalLifeFragment(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_local_life_layout;
    }

    @Override
    protected void init(View view) {
        // Pull-to-refresh reloads only the group-buy area and the promo image; the tabs and the
        // top banner are not rebuilt. finishRefresh runs right after the two requests are queued,
        // so the spinner stops without waiting for their responses.
        homeSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                spellGroupShare();
                homeSrl.finishRefresh();
            }
        });
        // The three requests run independently, so their responses can fill the page in any order.
        // initTabs runs synchronously between them.
        initData();
        initTabs();
        initLocalBanner();
        spellGroupShare();
    }

    @Override
    protected void initLazyLoadData() {

    }

    private void initData() {
        // Only the group-buy list of the home data is used here. Nothing changes when the body is
        // null, the code is not 200 or the data is null.
        Call<HomeDataBean> call = RetrofitClient.getService(ApiType.API).getHomeData();
        call.enqueue(new Callback<HomeDataBean>() {
            @Override
            public void onResponse(Call<HomeDataBean> call, Response<HomeDataBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        HomeDataBean body = response.body().getData();
                        initSpellArea(body.getPintuan());
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeDataBean> call, Throwable t) {
                // A failed home-data request shows the throwable's message as a toast, while the
                // other two requests fail without any message.
                ToastUtil.show(t.getMessage());
            }
        });
    }

    private void spellGroupShare() {
        // Loads the first item of this resource position into the promo image, sized from the
        // screen width, and keeps that item for the click handler. An empty list leaves the
        // previous item in place.
        Call<ActivityCommonBean> call = RetrofitClient.getService(ApiType.API).getResourcePosition("v1_1_4/common/resource/position/pintuan_prefec");
        call.enqueue(new Callback<ActivityCommonBean>() {
            @Override
            public void onResponse(Call<ActivityCommonBean> call, Response<ActivityCommonBean> response) {
                if (response.body() != null && response.body().getData() != null && response.body().getCode() == 200) {
                    List<ActivityCommonItem> body = response.body().getData();
                    if (!CheckUtils.isEmpty(body)) {
                        activityCommonItem = body.get(0);
                        ImageLoader.loadImage(mContext, hotAreaIv, activityCommonItem.getImgUrl(), DensityUtil.toImageSize(DensityUtil.getScreenWidth(mContext)));
                    }
                }
            }

            @Override
            public void onFailure(Call<ActivityCommonBean> call, Throwable t) {

            }
        });
    }

    private void initLocalBanner() {
        // Builds the top banner from this resource position. A failed or empty response leaves the
        // banner unset, and pull-to-refresh does not retry it.
        Call<ActivityCommonBean> call = RetrofitClient.getService(ApiType.API).getResourcePosition("v1_1_4/common/resource/position/local_banner");
        call.enqueue(new Callback<ActivityCommonBean>() {
            @Override
            public void onResponse(Call<ActivityCommonBean> call, Response<ActivityCommonBean> response) {
                if (response.body() != null && response.body().getData() != null && response.body().getCode() == 200) {
                    List<ActivityCommonItem> body = response.body().getData();
                    if (!CheckUtils.isEmpty(body)) {
                        initHomeBanner(body);
                    }
                }
            }

            @Override
            public void onFailure(Call<ActivityCommonBean> call, Throwable t) {

            }
        });
    }

    /**
     * Creates four tab titles and four list fragments in step, so index i in childItems matches
     * page i in the ViewPager. The indicator is then bound to the pager so swipes and title taps
     * stay in sync.
     */
    private void initTabs() {
        final List<Fragment> fragments = new ArrayList<>();
        final List<HomeResourceChildItem> childItems = new ArrayList<>();
        // Each index maps to a sort key passed to its list fragment: 0 gives sort, 1 distance, 2
        // price and any other index toOff, so i = 3 yields toOff.
        for (int i = 0; i < 4; i++) {
            HomeResourceChildItem childItem = new HomeResourceChildItem();
            String sort;
            if (i == 0) {
                childItem.setTitle("热门畅销");
                sort = "sort";
            } else if (i == 1) {
                childItem.setTitle("离我最近");
                sort = "distance";
            } else if (i == 2) {
                childItem.setTitle("价格优先");
                sort = "price";
            } else {
                childItem.setTitle("即将下架");
                sort = "toOff";
            }
            childItems.add(childItem);
            ChoiceGoodsRecommendListFragment childFragment = new ChoiceGoodsRecommendListFragment(aMapLocation, sort);
            fragments.add(childFragment);
        }
        HomePageAdapter adapter = new HomePageAdapter(getChildFragmentManager(), fragments, childItems);
        homeContainerVp.setAdapter(adapter);
        CommonNavigator navigator = new CommonNavigator(mContext);
        // A pivot of 0.35 keeps the selected title about a third of the way from the left edge
        // when the title bar scrolls.
        navigator.setScrollPivotX(0.35F);
        navigator.setRightPadding(DensityUtil.dp2px(mContext, 10F));
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return childItems.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(childItems.get(index).getTitle());
                titleView.setTextSize(16);
                titleView.setMinScale(0.85f);
                titleView.setSelectedColor(getResources().getColor(R.color.color_333));
                titleView.setNormalColor(getResources().getColor(R.color.color_666));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured for each title, so tapping the third title moves the
                        // pager to page 2.
                        homeContainerVp.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 40dp line whatever the title width. The accelerate
                // and decelerate interpolators make its two ends move at different speeds during a
                // swipe.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.2f));
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(getResources().getColor(R.color.color_f76f47));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int i) {
                return 1.1f;
            }
        });
        homeRecommendIndicator.setNavigator(navigator);
        // The title container is created when setNavigator attaches the navigator, which is why
        // these divider changes come after that call.
        LinearLayout titleContainer = navigator.getTitleContainer(); //获取父布局容器

        // 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, so a divider sits only between adjacent titles.
        titleContainer.setShowDividers(2);

        // The divider reports an intrinsic width of -10dp, which LinearLayout uses as the divider
        // width. This pulls each following title 10dp toward the previous one instead of adding a
        // gap.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, -10);
            }

        });
        // Binds the indicator to the pager's scroll and selection events. It comes last so both
        // adapters are already set.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(homeRecommendIndicator, homeContainerVp);
    }

    /**
     * First item from the promo resource position. It is null until that request succeeds with a
     * non-empty list, and it is replaced on each later success.
     */
    private ActivityCommonItem activityCommonItem;

    /**
     * Only the first group-buy entry is shown: its titles go to the two text views and its
     * extInfoList feeds a vertical banner. A null or empty list returns early and leaves earlier
     * content as it was.
     */
    private void initSpellArea(List<PintuanBean> list) {
        if (CheckUtils.isEmpty(list)) {
            return;
        }
        PintuanBean pintuanBean = list.get(0);
        spellTitleTv.setText(pintuanBean.getTitle());
        spellSubtitleTv.setText(pintuanBean.getSubTitle());

        final List<ExtInfoListBean> extInfoList = pintuanBean.getExtInfoList();
        HomeSpellDynamicAdapter adapter = new HomeSpellDynamicAdapter(extInfoList);
        goodsListBanner.setAdapter(adapter)
                .setOrientation(Banner.VERTICAL)
                .setPageTransformer(new ZoomOutPageTransformer())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // position indexes extInfoList, the same list given to the adapter, and
                        // the goods id is sent as a string. mContext must be a BaseActivity for
                        // the cast to hold.
                        UpdateLocalDetailsActivity.startAction((BaseActivity) mContext, String.valueOf(extInfoList.get(position).getGoodsId()));
                    }
                });
    }

    /**
     * Builds the image banner from the items' image URLs in list order, so banner position n maps
     * back to list item n. That item's redirect type and JSON params decide where a tap leads.
     */
    private void initHomeBanner(final List<ActivityCommonItem> list) {
        final List<String> datas = new ArrayList<>();
        for (ActivityCommonItem bean : list) {
            datas.add(bean.getImgUrl());
        }
        homeTopBanner.setIndicator(new RectangleIndicator(mContext));

        BannerLoader.create().setupImageBanner(homeTopBanner, datas, true, 5000)
                .setListener(position -> {
                    ActivityCommonItem activityCommonItem = list.get(position);
                    SkipHandler skipHandler = new SkipHandler((BaseActivity) mContext);
                    skipHandler.handleSkip(activityCommonItem.getRedirectType(), activityCommonItem.getRedirectParamJson());
                });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将结果转发给EasyPermission
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Starts a location request. A null fix is ignored and location keeps running, while the first
     * non-null fix stops it and replaces aMapLocation. Tab fragments already created keep the
     * location they were given.
     */
    private void getGaoDeInfo() {
        final LocationHelper locationHelper = new LocationHelper(mContext);
        locationHelper.startLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onSuccessLocation(AMapLocation aMapLocation) {
                if (aMapLocation == null) {
                    return;
                }
                locationHelper.stopLocation();
                HomeLocalLifeFragment.this.aMapLocation = aMapLocation;
            }
        });
    }

    @OnClick({R.id.more_local_spell_tv, R.id.more_recommend_iv, R.id.hot_area_iv})
    public void onViewClicked(View view) {
        // more_local_spell_tv has no break, so it falls through to hot_area_iv and both follow the
        // promo item's redirect. Neither does anything before that item has loaded.
        switch (view.getId()) {
            //本地拼团列表
            case R.id.more_local_spell_tv:
            case R.id.hot_area_iv:
                if (null == activityCommonItem) {
                    return;
                }
                new SkipHandler((BaseActivity) mContext).handleSkip(activityCommonItem.getRedirectType(), activityCommonItem.getRedirectParamJson());
                break;
            //查看更多推荐列表
            case R.id.more_recommend_iv:
                // The button does nothing until a location is held, even though the location is
                // not passed to the activity it starts.
                if (aMapLocation == null) {
                    return;
                }
                AllLocalGoodsActivity.startAction((BaseActivity) mContext);
                break;
        }
    }
}
