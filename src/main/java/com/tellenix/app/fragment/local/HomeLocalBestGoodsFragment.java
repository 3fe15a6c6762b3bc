/*
 * Hosts two pages in a ViewPager, a HomeLocalLifeFragment and a LocalBestGoodsFragment, above
 * which sit a location label, a GPS tip row and a share button. Each time the fragment becomes
 * visible it requests a location. On success the AMap location fields are stored; on failure the
 * two arc backgrounds grow and the tip row appears. Both outcomes then rebuild the pages through
 * initTabs. A local broadcast can replace the shown district and its codes, and the share button
 * fetches a share configuration whose path carries the current tab index. areaCode, districtCode,
 * aMapLocationCity, aMapLocation and shareType are shared state: the callbacks write them, and the
 * click handler, initTabs and the share request read them.
 */
package com.tellenix.app.fragment.local;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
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
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tellenix.app.R;
import com.tellenix.app.activity.login.SelectDistrictActivity;
import com.tellenix.app.adapter.home.HomePageAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.DistrictBasicInfoBean;
import com.tellenix.app.bean.home.ActivityCommonBean;
import com.tellenix.app.bean.home.ActivityCommonItem;
import com.tellenix.app.bean.home.HomeResourceChildItem;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LocationHelper;
import com.tellenix.app.util.PermissionConstants;
import com.tellenix.app.util.PermissionRequester;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.ScaleTransitionPagerTitleView;
import com.tellenix.app.view.widget.ArcView;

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

public class HomeLocalBestGoodsFragment extends BaseLazyLoadFragment {
    @BindView(R.id.home_local_best_goods_indicator)
    MagicIndicator homeLocalBestGoodsIndicator;
    @BindView(R.id.home_local_location_tv)
    TextView homeLocalLocationTv;
    @BindView(R.id.home_local_best_goods_vp)
    ViewPager homeLocalBestGoodsVp;
    @BindView(R.id.local_best_goods_share_iv)
    ImageView localBestGoodsShareIv;
    @BindView(R.id.best_goods_bg_view)
    ArcView bestGoodsBgView;

    /**
     * City code from the latest location callback or district broadcast. initTabs copies it onto
     * aMapLocation when both are set, and the receiver saves it to preferences when it is
     * non-empty.
     */
    private String areaCode;
    /**
     * Passed as the last argument of SelectDistrictActivity.startAction when the location label is
     * tapped.
     */
    private static int SELECT_DISTRICT = 42323;
    @BindView(R.id.local_life_top_bg_view)
    ArcView localLifeTopBgView;
    //分享类型    本地还是好物
    private int shareType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_local_best_goods_layout;
    }

    /**
     * The lazy-load hook does nothing here; location and pages are started from setUserVisibleHint
     * instead.
     */
    @Override
    protected void initLazyLoadData() {

    }

    /**
     * Defaults handed to the district picker until a located callback or the district broadcast
     * overwrites them.
     */
    private String districtCode = "330110";
    private String aMapLocationCity = "杭州";
    /**
     * Set by the located callbacks of getLocationPermissions, applyLocalPermission and
     * cacheLocation. Until one of them has run, initTabs hands null to HomeLocalLifeFragment.
     */
    private AMapLocation aMapLocation = null;

    @BindView(R.id.go_open_gps_tv)
    TextView goOpenGpsTv;
    @BindView(R.id.close_open_gps_tip_tv)
    ImageView closeOpenGpsTipTv;
    @BindView(R.id.go_open_gps_ll)
    LinearLayout goOpenGpsLl;

    /**
     * Registers the district receiver for the same action it checks, and mirrors page swipes into
     * the background visibility and shareType; onDestroy removes the receiver.
     */
    @Override
    protected void init(View view) {
        LocalBroadcastUtils.registerLocalReceiver(mContext, "refreshLocationInfo", receiver);
        homeLocalBestGoodsVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 0 shows localLifeTopBgView and hides bestGoodsBgView, and position 1
                // does the reverse. The title click listener repeats this, so swiping and tapping
                // keep the backgrounds and shareType in step.
                localLifeTopBgView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                bestGoodsBgView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                shareType = position;
            }
        });


    }

    /**
     * Set from the denied list passed to onDenied in applyLocalPermission.
     */
    private List<String> permissions;

    /**
     * Builds a new adapter and navigator on every call, so each located, failed or denied callback
     * replaces the pages. titles and fragments are parallel lists: index 0 is
     * HomeLocalLifeFragment with the first title, and index 1 is LocalBestGoodsFragment with the
     * second.
     */
    private void initTabs() {

        final List<HomeResourceChildItem> titles = new ArrayList<>();
        final List<Fragment> fragments = new ArrayList<>();
        HomeResourceChildItem item = new HomeResourceChildItem();
        item.setTitle("本地");

        // Copies areaCode, which the district broadcast may have changed since the last location,
        // onto the location before the first page receives it. With no location yet nothing is
        // copied and the first page gets null.
        if (!TextUtils.isEmpty(areaCode) && aMapLocation != null) {
            aMapLocation.setCityCode(areaCode);
        }

        fragments.add(new HomeLocalLifeFragment(aMapLocation));
        HomeResourceChildItem localLifeItem = new HomeResourceChildItem();
        localLifeItem.setTitle("好物");
        fragments.add(new LocalBestGoodsFragment());

        titles.add(item);
        titles.add(localLifeItem);

        HomePageAdapter adapter = new HomePageAdapter(getChildFragmentManager(), fragments, titles);
        homeLocalBestGoodsVp.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the two titles across the bar's width, each given weight 1.1 by
        // getTitleWeight.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(titles.get(position).getTitle());
                scaleTransitionPagerTitleView.setTextSize(18);
                scaleTransitionPagerTitleView.setMinScale(0.85f);
                // Normal and selected colours are both white, so colour alone does not mark the
                // selected title.
                scaleTransitionPagerTitleView.setNormalColor(0xffffffff);
                scaleTransitionPagerTitleView.setSelectedColor(0xffffffff);
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        localLifeTopBgView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                        bestGoodsBgView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                        homeLocalBestGoodsVp.setCurrentItem(position);
                        shareType = position;
                    }
                });
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 21dp width instead of the title width.
                // It is 4dp tall with 8dp rounded ends and offset 3dp on the y axis.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.2f));
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 21));
                indicator.setRoundRadius(UIUtil.dip2px(context, 8));
                indicator.setColors(getResources().getColor(R.color.color_white));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int i) {
                return 1.1f;
            }

        });
        homeLocalBestGoodsIndicator.setNavigator(commonNavigator);
        // Binding lets page scrolls and selections drive the indicator's position.
        ViewPagerHelper.bind(homeLocalBestGoodsIndicator, homeLocalBestGoodsVp);
    }

    /**
     * 刷新定位信息
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (TextUtils.equals(action, "refreshLocationInfo")) {
                    DistrictBasicInfoBean districtBasicInfoBean = JsonUtils.parseObject(intent.getStringExtra("districtJson"), DistrictBasicInfoBean.class);

                    String districtString = districtBasicInfoBean.getName();
                    // A name with brackets shows only the text between the first "(" and the first
                    // ")". For example "A(B)" displays "B", while aMapLocationCity keeps the full
                    // "A(B)".
                    if (!TextUtils.isEmpty(districtBasicInfoBean.getName()) && districtBasicInfoBean.getName().contains("(")) {
                        districtString = districtBasicInfoBean.getName().substring(districtBasicInfoBean.getName().indexOf("(") + 1, districtBasicInfoBean.getName().indexOf(")"));
                    }

                    homeLocalLocationTv.setText(districtString);
                    // The codes are only stored here and the pages are not rebuilt. They take
                    // effect at the next initTabs call and when the location label opens the
                    // district picker.
                    areaCode = districtBasicInfoBean.getCityCode();
                    districtCode = districtBasicInfoBean.getCode();
                    aMapLocationCity = districtBasicInfoBean.getName();
                    if (!TextUtils.isEmpty(areaCode)) {
                        AppPrefs.Companion.saveCityCode(context, areaCode);
                    }
                }
            }
        }
    };

    /**
     * Hides the GPS tip at once if permission is already granted, then asks PermissionRequester
     * for a location with the shown rationale text. Either result callback rebuilds the pages.
     */
    private void getLocationPermissions() {

        if (XXPermissions.isGranted(mContext, PermissionConstants.LOCATION)) {
            goOpenGpsLl.setVisibility(View.GONE);
        }

        new PermissionRequester().requestLocationPermission(mContext, getParentFragmentManager(), "为了方便展示您附近的商品信息，需获取您定位权限", new PermissionRequester.LocationResultListener() {
            @Override
            public void onLocated(AMapLocation location) {
                //定位成功
                goOpenGpsLl.setVisibility(View.GONE);
                // Stores the location together with its city, city code and ad code; initTabs and
                // the district picker read these later.
                aMapLocation = location;
                aMapLocationCity = location.getCity();
                homeLocalLocationTv.setText(aMapLocationCity);
                areaCode = location.getCityCode();
                districtCode = location.getAdCode();
                initTabs();
            }

            @Override
            public void onFailure() {
                //定位失败
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bestGoodsBgView.getLayoutParams();
                // On failure both backgrounds grow to 230dp to make room for the visible tip row;
                // the close button later shrinks them to 160dp.
                layoutParams.height = DensityUtil.dp2px(230);
                bestGoodsBgView.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams) localLifeTopBgView.getLayoutParams();
                localLayoutParams.height = DensityUtil.dp2px(230);
                localLifeTopBgView.setLayoutParams(localLayoutParams);
                goOpenGpsLl.setVisibility(View.VISIBLE);
                initTabs();
            }
        });
    }

    /**
     * Requests location permission through XXPermissions. On grant it clears the refused flag,
     * starts one LocationHelper fix, caches the coordinates and rebuilds the pages. On denial it
     * follows the same 230dp layout path as a failed location.
     */
    private void applyLocalPermission() {
        XXPermissions.with(this).permission(PermissionConstants.LOCATION).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                goOpenGpsLl.setVisibility(View.GONE);
                AppPrefs.Companion.setLocationRefused(mContext, false);
                new LocationHelper(mContext).startLocation(new LocationHelper.LocationCallback() {
                    @Override
                    public void onSuccessLocation(AMapLocation location) {
                        // A null location leaves the fields, the label and the pages unchanged.
                        if (location == null) {
                            return;
                        }
                        //定位成功
                        aMapLocation = location;
                        aMapLocationCity = location.getCity();
                        homeLocalLocationTv.setText(aMapLocationCity);
                        areaCode = location.getCityCode();
                        districtCode = location.getAdCode();

                        // Only latitude and longitude are cached, serialised as the JSON of a
                        // CommonBean.
                        CommonBean protocol = new CommonBean();
                        protocol.setLatitude(location.getLatitude());
                        protocol.setLongitude(location.getLongitude());
                        //缓存定位
                        AppPrefs.Companion.saveLocation(mContext, JsonUtils.toJson(protocol));
                        initTabs();
                    }
                });
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                HomeLocalBestGoodsFragment.this.permissions = permissions;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bestGoodsBgView.getLayoutParams();
                layoutParams.height = DensityUtil.dp2px(230);
                bestGoodsBgView.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams) localLifeTopBgView.getLayoutParams();
                localLayoutParams.height = DensityUtil.dp2px(230);
                localLifeTopBgView.setLayoutParams(localLayoutParams);
                goOpenGpsLl.setVisibility(View.VISIBLE);
                initTabs();
            }
        });
    }

    /**
     * Handles clicks on the four bound views; the binding class routes each of their clicks here.
     */
    @OnClick({R.id.go_open_gps_tv, R.id.home_local_location_tv, R.id.local_best_goods_share_iv, R.id.close_open_gps_tip_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the location permission settings page through XXPermissions.
            case R.id.go_open_gps_tv:
                //开启定位权限
                XXPermissions.startPermissionActivity(this, PermissionConstants.LOCATION);
                break;
            case R.id.close_open_gps_tip_tv:
                // Shrinks both backgrounds from the 230dp set on failure or denial to 160dp and
                // hides the tip row.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bestGoodsBgView.getLayoutParams();
                layoutParams.height = DensityUtil.dp2px(160);
                bestGoodsBgView.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams) localLifeTopBgView.getLayoutParams();
                localLayoutParams.height = DensityUtil.dp2px(160);
                localLifeTopBgView.setLayoutParams(localLayoutParams);
                goOpenGpsLl.setVisibility(View.GONE);
                break;
            case R.id.home_local_location_tv:
                // Casts mContext to BaseActivity, so the hosting context must be one. The picker
                // is seeded with the current city name, district code and city code.
                SelectDistrictActivity.startAction((BaseActivity) mContext, aMapLocationCity, districtCode, areaCode, true, SELECT_DISTRICT);
                break;
            case R.id.local_best_goods_share_iv:
                spellGroupShare();
                break;
        }
    }

    /**
     * 每次切换到本页面时定位
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A location request runs on every switch to visible, and either of its callbacks rebuilds
        // the pages.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getLocationPermissions();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 is handled. If permission is now granted, it is requested once
        // more and the grant caches a fresh location; otherwise the full location request runs
        // again, which shows the tip row if it fails.
        if (requestCode == 1025) {
            //权限申请回调
            if (XXPermissions.isGranted(mContext, PermissionConstants.LOCATION)) {
                XXPermissions.with(mContext).permission(PermissionConstants.LOCATION).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        //缓存定位信息
                        cacheLocation(mContext);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                    }
                });
            } else {
                getLocationPermissions();
            }
        }
    }

    /**
     * Runs one LocationHelper fix with the passed context, which shadows the field. It updates the
     * shared fields and label, rebuilds the pages, caches the coordinates and then stops the
     * helper. A null result returns before stopLocation is reached.
     */
    private void cacheLocation(Context mContext) {
        LocationHelper helper = new LocationHelper(mContext);
        helper.startLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onSuccessLocation(AMapLocation aMapLocation) {
                if (aMapLocation == null) {
                    return;
                }
                //定位成功
                goOpenGpsLl.setVisibility(View.GONE);
                // The callback parameter shadows the field, so the qualified this is needed to
                // store it.
                HomeLocalBestGoodsFragment.this.aMapLocation = aMapLocation;
                aMapLocationCity = aMapLocation.getCity();
                homeLocalLocationTv.setText(aMapLocationCity);
                areaCode = aMapLocation.getCityCode();
                districtCode = aMapLocation.getAdCode();
                initTabs();

                CommonBean protocol = new CommonBean();
                protocol.setLatitude(aMapLocation.getLatitude());
                protocol.setLongitude(aMapLocation.getLongitude());
                //缓存定位
                AppPrefs.Companion.saveLocation(mContext, JsonUtils.toJson(protocol));
                helper.stopLocation();
            }
        });
    }

    /**
     * 获取分享配置并分享小程序
     */
    private void spellGroupShare() {
        // Fetches the share resource position and builds the share path from shareType. A
        // non-empty list supplies the cover image and title from its first item. An empty list
        // shares a screenshot of the activity under a fixed title.
        RetrofitClient.getService(ApiType.API).getResourcePosition("v1_1_4/common/resource/position/feature_page_share")
                .enqueue(new Callback<ActivityCommonBean>() {
                    @Override
                    public void onResponse(Call<ActivityCommonBean> call, Response<ActivityCommonBean> response) {
                        // A null body or null data does nothing, a code other than 200 shows the
                        // server message, and a network failure is ignored.
                        if (response.body() != null && response.body().getData() != null) {
                            if (response.body().getCode() == 200) {
                                List<ActivityCommonItem> activityItemList = response.body().getData();
                                ShareConfigBean wxShareConfigBean = new ShareConfigBean();
                                // For example, type=1 when the goods tab is the one shown.
                                wxShareConfigBean.setPath("pages/recommend/index?type=" + String.valueOf(shareType));
                                if (!CheckUtils.isEmpty(activityItemList)) {
                                    wxShareConfigBean.setCoverImg(activityItemList.get(0).getImgUrl());
                                    new WxShareHelper(mContext, wxShareConfigBean).loadCoverAndShareMiniProgram();
                                    wxShareConfigBean.setTitle(activityItemList.get(0).getTitle());
                                } else {
                                    wxShareConfigBean.setTitle("优选好物");
                                    // This branch casts mContext to Activity to take the
                                    // screenshot.
                                    new WxShareHelper(mContext, wxShareConfigBean).shareMiniProgram(screenShot((Activity) mContext));
                                }
                            } else {
                                ToastUtil.show(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ActivityCommonBean> call, Throwable throwable) {

                    }
                });
    }

    /**
     * 截屏
     */
    public Bitmap screenShot(Activity mContext) {
        // Enables the decor view's drawing cache and returns the cached bitmap. If either call
        // throws, the exception is swallowed and null is returned.
        Bitmap bt = null;
        try {
            mContext.getWindow().getDecorView().setDrawingCacheEnabled(true);
            bt = mContext.getWindow().getDecorView().getDrawingCache();
        } catch (Exception e) {

        }
        return bt;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that init registered.
        if (receiver != null) {
            LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
        }
    }
}
