/*
 * Shows search results for one keyword as a set of tabs, with one product-list page per tab.
 * startAction passes the keyword as the "name" extra. init reads the keyword, shows it in the
 * search box and asks the server for the tab list. When the list arrives, setIndicationData turns
 * each known tab key into a fragment built with the keyword, fills the ViewPager and links the
 * TabLayout to it. The back arrow and the search box both close this screen through
 * ActivityStackManager; the back arrow also closes SearchActivity.
 */
package com.tellenix.app.activity.shop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.adapter.red.MyFragmentAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.home.SearchTabsBean;
import com.tellenix.app.bean.home.SearchTabsItem;
import com.tellenix.app.enums.BrandTypeEnum;
import com.tellenix.app.enums.HomeSkipTypeEnum;
import com.tellenix.app.fragment.home.JDGoodsSearchListFragment;
import com.tellenix.app.fragment.home.LocalBestGoodsSearchListFragment;
import com.tellenix.app.fragment.home.SearchGoodsAllListFragment;
import com.tellenix.app.fragment.home.SelfGoodsSearchListFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: <搜索结果关键字页面>
 */
public class SearchResultActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.vp_brand_hot_buy)
    ViewPager viewPager;
    @BindView(R.id.return_iv)
    ImageView returnIv;
    /**
     * The page shown once the tabs load. Nothing assigns it, so it stays 0 and the first tab
     * opens.
     */
    private int currentPosition;
    private MyFragmentAdapter fragmentAdapter;
    @BindView(R.id.et_search_content)
    TextView etSearchContent;
    private String name;
    /**
     * Fragments in tab order. setIndicationData appends to this list and keeps it the same length
     * and order as the title list it builds.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * The keyword travels in the "name" extra, which init reads back.
     */
    public static void startAction(BaseActivity activity, String name) {
        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra("name", name);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true)
                .init();
        name = getIntent().getStringExtra("name");
        etSearchContent.setText(name);
        // The tabs arrive asynchronously, so the pager stays empty until the request succeeds.
        initSearchFindData();
    }

    /**
     * 获取搜索结果页的分类标签数据
     */
    private void initSearchFindData() {
        RetrofitClient.getService(ApiType.API).getSearchTabs().enqueue(new Callback<SearchTabsBean>() {
            @Override
            public void onResponse(Call<SearchTabsBean> call, Response<SearchTabsBean> response) {
                // Tabs are built only when the body and its data are present and the code is 200.
                // Any other response leaves the pager empty with no message, while a network
                // failure shows the net_error toast.
                if (response.body() != null) {
                    if (response.body().getData() != null) {
                        if (response.body().getCode() == 200) {
                            List<SearchTabsItem> data = response.body().getData();
                            setIndicationData(data);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchTabsBean> call, Throwable t) {
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    /**
     * 对应条目的标题
     */
    private void setIndicationData(List<SearchTabsItem> list) {
        // Tab keys are matched against BrandTypeEnum values. An unknown key adds neither a title
        // nor a fragment, so five tabs with one unknown key give four pages and the two lists stay
        // aligned.
        List<String> titleList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SearchTabsItem bean = list.get(i);
            if (TextUtils.equals(bean.getTab(), BrandTypeEnum.allBrand.getValue())) {
                SearchGoodsAllListFragment fragment = SearchGoodsAllListFragment.getNewInstance(name);
                titleList.add(bean.getTabName());
                fragmentList.add(fragment);
            } else if (TextUtils.equals(bean.getTab(), BrandTypeEnum.sanXi.getValue())) {
                SelfGoodsSearchListFragment selfFragment = SelfGoodsSearchListFragment.getNewInstance(name);
                titleList.add(bean.getTabName());
                fragmentList.add(selfFragment);
            } else if (TextUtils.equals(bean.getTab(), BrandTypeEnum.local.getValue())) {
                LocalBestGoodsSearchListFragment localBestGoodsSearchListFragment = LocalBestGoodsSearchListFragment.getNewInstance(name);
                titleList.add(bean.getTabName());
                fragmentList.add(localBestGoodsSearchListFragment);
            } else if (TextUtils.equals(bean.getTab(), BrandTypeEnum.jdBrand.getValue())) {
                // The jdBrand, pinDuoDuo and taoBao tabs share JDGoodsSearchListFragment and
                // differ only in the HomeSkipTypeEnum value passed with the keyword.
                JDGoodsSearchListFragment jdGoodsSearchListFragment = JDGoodsSearchListFragment.getNewInstance(name, HomeSkipTypeEnum.jdHome.getTypeValue());
                titleList.add(bean.getTabName());
                fragmentList.add(jdGoodsSearchListFragment);
            } else if (TextUtils.equals(bean.getTab(), BrandTypeEnum.pinDuoDuo.getValue())) {
                JDGoodsSearchListFragment pdFragment = JDGoodsSearchListFragment.getNewInstance(name, HomeSkipTypeEnum.pddHome.getTypeValue());
                titleList.add(bean.getTabName());
                fragmentList.add(pdFragment);
            } else if (TextUtils.equals(bean.getTab(), BrandTypeEnum.taoBao.getValue())) {
                JDGoodsSearchListFragment taoBaoFragment = JDGoodsSearchListFragment.getNewInstance(name, HomeSkipTypeEnum.taoBaoHome.getTypeValue());
                titleList.add(bean.getTabName());
                fragmentList.add(taoBaoFragment);
            }
        }

        // The adapter receives titles and fragments in matching order, one title per fragment.
        fragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(fragmentAdapter);
        // Keeps one page on each side of the current one attached, so a neighbouring tab list is
        // not recreated on every swipe.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(this);
        // Runs after setAdapter so that the tabs are created from the adapter just set.
        tablayout.setupWithViewPager(viewPager);
        // Passing false switches to the page without the scroll animation.
        viewPager.setCurrentItem(currentPosition, false);
    }

    /**
     * Both targets close this activity; they differ only in whether SearchActivity goes too.
     */
    @OnClick({R.id.return_iv, R.id.et_search_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_iv:
                //销毁栈顶页面
                ActivityStackManager.getInstance().finishTopActivity();
                // Also finishes every SearchActivity instance on the stack, so back leaves the
                // search flow entirely.
                ActivityStackManager.getInstance().finishActivitiesOfClass(SearchActivity.class);
                break;
            case R.id.et_search_content:
                // Only this screen closes, and any SearchActivity instances stay open.
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            default:
                break;
        }
    }

    /**
     * None of the three page-change callbacks does anything, although setIndicationData registers
     * this activity as the listener.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Layout that must contain the tablayout, vp_brand_hot_buy, return_iv and et_search_content
     * ids bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }
}
