package com.tellenix.app.fragment.local;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellenix.app.R;
import com.tellenix.app.activity.order.LocalBestGoodsListActivity;
import com.tellenix.app.adapter.home.HomePageAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.home.ActivityCommonBean;
import com.tellenix.app.bean.home.ActivityCommonItem;
import com.tellenix.app.bean.home.HomeResourceChildItem;
import com.tellenix.app.bean.order.LocalGoodsCategoryBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.SkipHandler;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.ScaleTransitionPagerTitleView;
import com.tellenix.app.view.banner.BannerLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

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

/**
 * Shows a top banner and a tab strip of "rushSales" categories. Each tab is backed by its own
 * BestGoodsListFragment. Both loads start in init, not in initLazyLoadData.
 */
public class LocalBestGoodsFragment extends BaseLazyLoadFragment {
    @BindView(R.id.local_best_goods_vp)
    ViewPager localBestGoodsVp;
    @BindView(R.id.local_best_goods_banner)
    Banner localBestGoodsBanner;
    @BindView(R.id.local_best_goods_indicator)
    MagicIndicator localBestGoodsIndicator;
    @BindView(R.id.local_best_goods_srl)
    SmartRefreshLayout localBestGoodsSrl;
    @BindView(R.id.more_recommend_iv)
    ImageView moreRecommendIv;
    private ViewPager boundPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_best_goods_layout;
    }

    @Override
    protected void init(View view) {
        // Pull-to-refresh reissues both requests. finishRefresh is called right away, so the
        // header closes before either response arrives.
        localBestGoodsSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                initTopBanner();
                initLocalRushSalesNameList();
                localBestGoodsSrl.finishRefresh();
            }
        });
        initTopBanner();
        initLocalRushSalesNameList();
    }

    /**
     * The banner is shown only for code 200 with a non-empty data list, and any other response
     * hides it. On a network failure its visibility stays as it was.
     */
    private void initTopBanner() {
        RetrofitClient.getService(ApiType.API).getResourcePosition("v1_1_4/common/resource/position/merchandise_better_banner").enqueue(new Callback<ActivityCommonBean>() {
            @Override
            public void onResponse(Call<ActivityCommonBean> call, Response<ActivityCommonBean> response2) {
                if (response2.body() != null && response2.body().getCode() == 200
                        && !CheckUtils.isEmpty(response2.body().getData())) {
                    localBestGoodsBanner.setVisibility(View.VISIBLE);
                    List<String> bannerList = new ArrayList<>();
                    // The click listener indexes this same list, so banner position i maps to
                    // bannerItems[i] because the image URLs are added in the same order.
                    final List<ActivityCommonItem> bannerItems = response2.body().getData();
                    localBestGoodsBanner.setIndicator(new RectangleIndicator(mContext));
                    for (ActivityCommonItem item : bannerItems) {
                        bannerList.add(item.getImgUrl());
                    }
                    // Autoplay is on, with 5000 ms between slides.
                    BannerLoader.create()
                            .setupImageBanner(localBestGoodsBanner, bannerList, true, 5000)
                            .setListener(new BannerLoader.BannerClickListener() {
                                @Override
                                public void onBannerClick(int position) {
                                    ActivityCommonItem item = bannerItems.get(position);
                                    // Assumes the host context is a BaseActivity; any other
                                    // context throws ClassCastException here.
                                    SkipHandler skipHandler = new SkipHandler((BaseActivity) mContext);
                                    skipHandler.handleSkip(item.getRedirectType(), item.getRedirectParamJson());
                                }
                            });
                } else {
                    localBestGoodsBanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ActivityCommonBean> call, Throwable t) {

            }
        });
    }


    private void initLocalRushSalesNameList() {
        // Sends the stored token and the fixed "rushSales" type. On failure the throwable's
        // message is shown as a toast.
        RetrofitClient.getService(ApiType.API).getLocalGoodsCategory(AppPrefs.Companion.getToken(mContext), "rushSales").enqueue(new Callback<LocalGoodsCategoryBean>() {
            @Override
            public void onResponse(Call<LocalGoodsCategoryBean> call, Response<LocalGoodsCategoryBean> response2) {
                if (response2.body() != null && response2.body().getCode() == 200) {
                    LocalGoodsCategoryBean localGoodsCategoryBean = response2.body();
                    // Assumes that a code-200 body always carries data with a list. A non-200 code
                    // leaves the current tabs untouched.
                    initTabs(localGoodsCategoryBean.getData().getList());
                }
            }

            @Override
            public void onFailure(Call<LocalGoodsCategoryBean> call, Throwable t) {
                ToastUtil.showToast(t.getMessage());
            }
        });
    }

    /**
     * Builds one page and one title per item in the same order, so title index i selects page i.
     * Each call creates a new adapter and navigator, replacing the previous tabs.
     */
    private void initTabs(final List<HomeResourceChildItem> items) {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            fragments.add(new BestGoodsListFragment(items.get(i).getId()));
        }
        HomePageAdapter homePageAdapter = new HomePageAdapter(getChildFragmentManager(), fragments, items);
        localBestGoodsVp.setAdapter(homePageAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Scrolling tries to keep the selected title at about 35% of the strip's width from the
        // left.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setRightPadding(DensityUtil.dp2px(mContext, 10f));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(items.get(index).getTitle());
                colorTransitionPagerTitleView.setTextSize(16);
                // Unselected titles shrink to 85% of the 16sp size, and the selected one scales
                // back to full size.
                colorTransitionPagerTitleView.setMinScale(0.85f);
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333));
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_666));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        localBestGoodsVp.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the fixed 40dp line under the selected title instead of
                // matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.2f));
                // The line is 6dp tall with a 3dp corner radius, which gives fully rounded ends,
                // and it sits 3dp above the bottom.
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(getResources().getColor(R.color.color_f76f47));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.1f;
            }
        });
        localBestGoodsIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // A divider with a negative intrinsic width pulls adjacent titles 10dp closer.
        // SHOW_DIVIDER_MIDDLE applies it only between titles, never before the first or after the
        // last.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, -10);
            }
        });
        // Keeps the indicator in step with page scrolls and selection. Both the pager adapter and
        // the navigator must already be set.
        if (boundPager != localBestGoodsVp) {
            ViewPagerHelper.bind(localBestGoodsIndicator, localBestGoodsVp);
            boundPager = localBestGoodsVp;
        }
    }

    /**
     * Opens the full list screen, with the same BaseActivity cast as the banner click.
     */
    @OnClick(R.id.more_recommend_iv)
    public void onViewClicked() {
        LocalBestGoodsListActivity.startAction((BaseActivity) mContext);
    }

    @Override
    protected void initLazyLoadData() {

    }
}
