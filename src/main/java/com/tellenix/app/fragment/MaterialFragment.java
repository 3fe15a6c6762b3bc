/*
 * Top screen with a two-way radio switch ("hot" or "material") above a tab strip and a ViewPager
 * of MaterialContainsFragment pages. init pads the status bar, requests the category list for the
 * current type and then attaches the radio listener. Each accepted category response builds one
 * child fragment per category, passing the category id and type as arguments. It also builds a
 * pager adapter and a MagicIndicator navigator, which are linked in both directions. Switching the
 * radio changes the showType field and requests again, and a response whose type no longer matches
 * that field is dropped.
 */
package com.tellenix.app.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.tellenix.app.R;
import com.tellenix.app.adapter.material.MaterialViewpagerAdapter;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.material.MaterialCategoryListBean;
import com.tellenix.app.bean.material.SecCategoryBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MaterialFragment extends BaseLazyLoadFragment {


    @BindView(R.id.hot_recommend_rb)
    RadioButton hotRecommendRb;
    @BindView(R.id.material_rb)
    RadioButton materialRb;
    @BindView(R.id.recommend_material_rg)
    RadioGroup recommendMaterialRg;
    @BindView(R.id.hot_recommend_tip_iv)
    ImageView hotRecommendTipIv;
    @BindView(R.id.material_tip_iv)
    ImageView materialTipIv;
    @BindView(R.id.material_indicator)
    MagicIndicator materialIndicator;
    @BindView(R.id.material_container_vp)
    ViewPager materialContainerVp;
    @BindView(R.id.view_status)
    View viewStatus;
    /**
     * Either "hot" or "material"; it is appended to the category request path and handed to every
     * child page.
     */
    private String showType = "hot";
    /**
     * Replaced with a new list on each accepted category response.
     */
    private List<MaterialContainsFragment> fragmentList;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_layout;
    }

    @Override
    protected void initLazyLoadData() {

    }

    @Override
    protected void init(View view) {
        // The radio listener is attached after the first request, so the initial "hot" load is
        // started here rather than by a check-change event.
        statusBarColor(viewStatus);
        initParentListData(showType);
        initView();
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimension by name; getIdentifier returns 0 when it is absent, and
        // the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 沉浸式状态栏
     *
     */
    public void statusBarColor(View viewStatus) {
        // The spacer gets exactly the status bar's height. The FrameLayout parameters assume the
        // spacer's parent is a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(getActivity()));

        viewStatus.setLayoutParams(params);
        viewStatus.setBackgroundColor(Color.TRANSPARENT);

        // These flags let content draw under the now transparent status bar, while the spacer
        // keeps the layout below it. setStatusBarColor needs API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void initParentListData(String showType) {
        // The token is read from preferences with an empty default, and the type is appended to
        // the path, so "hot" requests "v1_1_4/markting/category/hot".
        RetrofitClient.create(ApiType.API).getMaterialCategoryList((String) SpUtils.get(mContext,"token",""),"v1_1_4/markting/category/" + showType).enqueue(new Callback<MaterialCategoryListBean>() {
            @Override
            public void onResponse(Call<MaterialCategoryListBean> call, Response<MaterialCategoryListBean> response) {
                if (response.body()!=null&&response.body().getCode()==200){
                    List<SecCategoryBean> data = response.body().getData();
                    // The parameter shadows the field. If the user switches to "material" while a
                    // "hot" request is still running, the late "hot" response finds the field set
                    // to "material" and is discarded. An empty list also leaves the current tabs
                    // in place.
                    if (!CheckUtils.isEmpty(data) && showType.equals(MaterialFragment.this.showType)){
                        initTabs(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<MaterialCategoryListBean> call, Throwable t) {
                ToastUtil.showToastRes(R.string.net_error);
            }
        });
    }

    private void initTabs(List<SecCategoryBean> tabs) {
        // Each call creates new child fragments and a new adapter, replacing the previous set of
        // pages.
        fragmentList = new ArrayList<>(tabs.size());
        for (int i = 0; i < tabs.size(); i++) {
            MaterialContainsFragment fragment = new MaterialContainsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("categoryId",tabs.get(i).getId());
            // This reads the field, which equals the requested type because of the check before
            // initTabs is called.
            bundle.putString("showType",showType);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }

        MaterialViewpagerAdapter materialViewpagerAdapter = new MaterialViewpagerAdapter(getChildFragmentManager(), fragmentList, tabs);
        materialContainerVp.setAdapter(materialViewpagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // When the strip scrolls, the selected title is kept at 35% of its width from the left.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_666));
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setText(tabs.get(index).getName());
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A title click moves the pager; ViewPagerHelper.bind below moves the
                        // indicator when the pager is swiped.
                        materialContainerVp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(getResources().getColor(R.color.color_ff5245));
                indicator.setHorizontalPadding(DensityUtils.dip2px(context, 10.0F));
                indicator.setVerticalPadding(DensityUtils.dip2px(context, 4.0F));
                return indicator;
            }
        });
        materialIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(materialIndicator, materialContainerVp);
    }


    private void initView() {
        recommendMaterialRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int resId) {
                // Any checked id other than the hot button is treated as "material".
                if (resId==R.id.hot_recommend_rb){
                    hotRecommendTipIv.setVisibility(View.VISIBLE);
                    materialTipIv.setVisibility(View.INVISIBLE);
                    showType="hot";
                    initParentListData(showType);
                }else {
                    hotRecommendTipIv.setVisibility(View.INVISIBLE);
                    materialTipIv.setVisibility(View.VISIBLE);
                    showType="material";
                    initParentListData(showType);
                }
            }
        });
    }
}
