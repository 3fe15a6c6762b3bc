/*
 * Shows recommended goods as tabs over a ViewPager, one page per category. init sets up the status
 * bar and title bar and requests the category list. On success, the response callback puts a fixed
 * first tab ahead of the server's categories and calls initTabs. initTabs builds one fragment per
 * category, gives them to an adapter and binds a MagicIndicator tab strip to the same pager. Tab
 * titles, fragments and indicator all index into the same category list, so their positions stay
 * aligned.
 */
package com.tellenix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.home.DouGoodsPageAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.home.RecommendCategoryItemBean;
import com.tellenix.app.bean.home.RecommendCategoryListBean;
import com.tellenix.app.fragment.home.DouGoodsRecommendListFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.TitleBarBuilder;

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

/**
 * @Description: 豆 - 推荐商品列表页
 */
public class DouGoodsRecommendListActivity extends BaseActivity {


    private int pages;

    private boolean isRefresh;

    @Override
    protected void init() {

        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_white), 0);
        TitleBarBuilder titleBar = new TitleBarBuilder(this);
        // The back button closes the top activity through ActivityStackManager rather than calling
        // finish directly.
        titleBar.setTitleText("种草社区").setLeftImageRes(R.mipmap.icon_back).setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });


        // Tabs are built only after the network reply arrives, so the pager and indicator stay
        // empty until then, or for good if the request fails.
        initRecommendCategoryData();
    }

    private void initRecommendCategoryData() {
        RetrofitClient.getService(ApiType.API).getRecommendCategoryList().enqueue(new Callback<RecommendCategoryListBean>() {
            @Override
            public void onResponse(Call<RecommendCategoryListBean> call, Response<RecommendCategoryListBean> response) {

                // A missing body or any code other than 200 leaves the screen without tabs and
                // shows no message; only transport failures reach onFailure and show a toast.
                if (response.body() != null && response.body().getCode() == 200) {

                    List<RecommendCategoryItemBean> categories = new ArrayList<>();

                    List<RecommendCategoryItemBean> tempCategories = response.body().getData();


                    // The extra tab is named locally and given an empty id; it always sits at
                    // index 0, ahead of the server's categories.
                    RecommendCategoryItemBean categoryItemBean = new RecommendCategoryItemBean();
                    categoryItemBean.setName("精选");
                    categoryItemBean.setId("");

                    categories.add(categoryItemBean);

                    // With two server categories the final list has three entries: the fixed tab
                    // at 0, then the server's two in their given order.
                    categories.addAll(tempCategories);


                    if (!CheckUtils.isEmpty(categories)) {
                        initTabs(categories);
                    }
                }
            }

            @Override
            public void onFailure(Call<RecommendCategoryListBean> call, Throwable t) {
                ToastUtil.show(t.getMessage());
            }
        });
    }

    @BindView(R.id.duo_goods_recommend_indicator)
    MagicIndicator duoGoodsRecommendIndicator;
    @BindView(R.id.duo_goods_recommend_container_vp)
    ViewPager duoGoodsRecommendContainerVp;

    private void initTabs(final List<RecommendCategoryItemBean> categories) {


        // Each fragment receives its category's id under the key categoryId, so fragment i is tied
        // to categories.get(i).
        List<DouGoodsRecommendListFragment> fragments = new ArrayList<>(categories.size());

        for (int i = 0; i < categories.size(); i++) {
            DouGoodsRecommendListFragment douGoodsRecommendListFragment = new DouGoodsRecommendListFragment();

            Bundle bundle = new Bundle();
            bundle.putString("categoryId", categories.get(i).getId());

            douGoodsRecommendListFragment.setArguments(bundle);

            fragments.add(douGoodsRecommendListFragment);
        }


        // The adapter gets both the fragments and the categories, which line up one to one by
        // index.
        DouGoodsPageAdapter douGoodsPageAdapter = new DouGoodsPageAdapter(getSupportFragmentManager(), fragments,categories);

        duoGoodsRecommendContainerVp.setAdapter(douGoodsPageAdapter);


        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // A pivot of 0.35 keeps the selected tab at about a third of the strip's width when the
        // strip scrolls.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from the same list as the fragments, so the strip and the pager
                // have the same number of pages.
                return categories.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView clipPagerTitleView = new SimplePagerTitleView(context);
                clipPagerTitleView.setNormalColor(getResources().getColor(R.color.color_666));
                // Unselected titles use the grey color resource and the selected title turns
                // white, so it stands out on the filled indicator drawn behind it.
                clipPagerTitleView.setSelectedColor(Color.WHITE);

                clipPagerTitleView.setText(categories.get(index).getName());
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; the captured index matches the fragment
                        // position built above.
                        duoGoodsRecommendContainerVp.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // WrapPagerIndicator draws a filled shape around the selected title; the 10 and 4
                // dp paddings set how far it extends past the text horizontally and vertically.
                WrapPagerIndicator wrapPagerIndicator = new WrapPagerIndicator(context);
                wrapPagerIndicator.setFillColor(getResources().getColor(R.color.color_ff5245));
                wrapPagerIndicator.setHorizontalPadding(DensityUtils.dp2px(context, 10.0F));
                wrapPagerIndicator.setVerticalPadding(DensityUtils.dp2px(context, 4.0F));

                return wrapPagerIndicator;
            }
        });
        duoGoodsRecommendIndicator.setNavigator(commonNavigator);

        // Binding after setNavigator lets pager scrolls move the indicator and title colors in
        // step with swipes.
        ViewPagerHelper.bind(duoGoodsRecommendIndicator,duoGoodsRecommendContainerVp);
    }

    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dou_goods_recommend_list;
    }


    public static void startAction(BaseActivity baseActivity) {
        // Callers pass only the launching activity; no extras are needed because categories are
        // fetched when the screen opens.
        baseActivity.startActivityByLeft(new Intent(baseActivity, DouGoodsRecommendListActivity.class));
    }
}
