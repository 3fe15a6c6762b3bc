/*
 * Shows a two-pane category browser: a left menu of marketing categories and a right pane with an
 * image banner and a subcategory list for the selected one. init reads the requested category id
 * from the intent and calls initData, whose response feeds fillMenuData. fillMenuData picks the
 * menu position and calls initCategorySonList, which fills the right pane; each menu click calls
 * it again. sonCategoryId holds the last requested id, so late responses for an earlier selection
 * are dropped. Pull-to-refresh reruns the whole chain from initData.
 */
package com.tellenix.app.activity.homeSkip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.SearchActivity;
import com.tellenix.app.adapter.home.CategoryMenuAdapter;
import com.tellenix.app.adapter.home.SonCategoryAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.home.IconResListBean;
import com.tellenix.app.bean.home.MarketingCategoryListBean;
import com.tellenix.app.bean.home.MarketingCategoryListItem;
import com.tellenix.app.bean.home.SonCategoryInfoResBean;
import com.tellenix.app.bean.home.SonCategoryListBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SkipHandler;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.banner.BannerLoader;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainCategoryActivity extends BaseActivity {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.lv_menu)
    ListView lvMenu;
    @BindView(R.id.lv_home)
    ListView lvHome;
    @BindView(R.id.fresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.right_category_pll)
    ProgressLinearLayout rightCategoryPll;
    @BindView(R.id.right_category_goods_banner)
    Banner rightCategoryGoodsBanner;
    @BindView(R.id.category_return_iv)
    ImageView categoryReturnIv;
    @BindView(R.id.right_category_list_pll)
    ProgressLinearLayout rightCategoryListPll;
    @BindView(R.id.right_category_goods_banner_rv)
    RelativeLayout rightCategoryGoodsBannerRv;
    private SkipHandler skipConfigActivityUtil;
    private CategoryMenuAdapter menuAdapter;
    /**
     * Menu position highlighted after a load; it starts at 0 and only fillMenuData sets it, never
     * a click.
     */
    private int selectPos;
    /**
     * Category id from the intent, or -1 when none was given.
     */
    private int selectId;
    /**
     * Id of the most recent subcategory request; responses for any other id are ignored.
     */
    private int sonCategoryId;
    /**
     * s carries a category id as text under the key "selectPos"; init parses it with
     * Integer.parseInt, so non-numeric text throws NumberFormatException there.
     */
    public static void startAction(BaseActivity activity,String s){
         Intent intent=new Intent(activity,MainCategoryActivity.class);
         intent.putExtra("selectPos",s);
         activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        // A View keeps only one click listener, so this one and the one installed by the binding
        // class replace each other; both finish the top activity.
        categoryReturnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh runs right away, without waiting for the request that initData
                // starts.
                initData();
                smartRefreshLayout.finishRefresh();
            }
        });
        skipConfigActivityUtil = new SkipHandler(this);
        // A missing or empty extra gives -1, so the match loop in fillMenuData finds an item only
        // if one has id -1.
        if (TextUtils.isEmpty(getIntent().getStringExtra("selectPos"))){
            selectId=-1;
        }else {
            selectId = Integer.parseInt(Objects.requireNonNull(getIntent().getStringExtra("selectPos")));
        }
        initData();
    }
    private void initData() {
        RetrofitClient.getService(ApiType.API).getMarketingCategoryList().enqueue(new Callback<MarketingCategoryListBean>() {
            @Override
            public void onResponse(Call<MarketingCategoryListBean> call, Response<MarketingCategoryListBean> response) {
                // Retrofit returns a null body for unsuccessful HTTP responses, so those, like
                // onFailure, leave the screen unchanged.
                if (response.body() == null) {
                    return;
                }
                // The code field is checked apart from the HTTP status: 200 with data fills the
                // menu, 403 sends the user to login, and any other code is ignored.
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        List<MarketingCategoryListItem> items = response.body().getData();
                        fillMenuData(items);
                    }
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().toLogin(mContext);
                }
            }


            @Override
            public void onFailure(Call<MarketingCategoryListBean> call, Throwable t) {

            }
        });
    }

    private void fillMenuData(List<MarketingCategoryListItem> items) {
        // An empty list leaves the previous menu and right pane in place.
        if (CheckUtils.isEmpty(items)) {
        } else {
            menuAdapter = new CategoryMenuAdapter(mContext, items);
            // Maps the requested category id to its position. If no item matches, selectPos keeps
            // its previous value (0 on the first load), or becomes 0 if that is out of range.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getId() == selectId) {
                    selectPos = i;
                    break;
                }
            }
            // Example: a previous load left selectPos at 4, and the refresh returns three items,
            // none matching selectId; 4 >= 3 resets it to 0 before items.get(selectPos).
            if (selectPos >= items.size()) {
                selectPos = 0;
            }
            menuAdapter.setSelectedPosition(selectPos);
            lvMenu.setAdapter(menuAdapter);
            // items is non-empty here and selectPos was just brought into range, so this get stays
            // within the list.
            initCategorySonList(items.get(selectPos).getId());
            lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The listener captures this load's items, so position i maps into that list.
                    // selectPos and selectId stay unchanged, so a later refresh selects by
                    // selectId again, not by the last click.
                    initCategorySonList(items.get(i).getId());
                    menuAdapter.setSelectedPosition(i);
                    // notifyDataSetInvalidated makes the list redraw its rows, so the highlight
                    // moves to i.
                    menuAdapter.notifyDataSetInvalidated();
                }
            });
        }
    }


    private void initCategorySonList(int id) {
        // Set before the request so the callback can tell whether it is still the latest one.
        sonCategoryId = id;
        RetrofitClient.getService(ApiType.API).getSonCategoryList("v1_1_4/marketing/category/son/list/" + id).enqueue(new Callback<SonCategoryListBean>() {
            @Override
            public void onResponse(Call<SonCategoryListBean> call, Response<SonCategoryListBean> response) {
                // Example: clicking category 7 and then 9 sets sonCategoryId to 9; if the answer
                // for 7 arrives last, 7 != 9 drops it and the pane keeps showing 9.
                if (id != sonCategoryId || response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        SonCategoryListBean sonCategoryListBean = response.body().getData();
                        // With no banner icons and no subcategories, the whole refreshable area is
                        // hidden and an empty state replaces it; otherwise the banner section and
                        // the list each show or hide on their own.
                        if (CheckUtils.isEmpty(sonCategoryListBean.getIconResList()) && CheckUtils.isEmpty(sonCategoryListBean.getSonCategoryInfoRes())) {
                            smartRefreshLayout.setVisibility(View.GONE);
                            rightCategoryPll.setVisibility(View.VISIBLE);
                            showEmpty(rightCategoryPll, "空空如也");
                        } else {
                            rightCategoryPll.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            if (!CheckUtils.isEmpty(sonCategoryListBean.getIconResList())) {
                                rightCategoryGoodsBannerRv.setVisibility(View.VISIBLE);
                                initBanner(sonCategoryListBean.getIconResList());
                            } else {
                                rightCategoryGoodsBannerRv.setVisibility(View.GONE);
                            }
                            if (!CheckUtils.isEmpty(sonCategoryListBean.getSonCategoryInfoRes())) {
                                lvHome.setVisibility(View.VISIBLE);
                                fillSonCategoryData(sonCategoryListBean.getSonCategoryInfoRes());
                                rightCategoryListPll.setVisibility(View.GONE);
                            } else {
                                // With no subcategories, an empty state takes the list's place
                                // while the banner may still be visible.
                                rightCategoryListPll.setVisibility(View.VISIBLE);
                                showEmpty(rightCategoryListPll, "空空如也");
                                lvHome.setVisibility(View.GONE);
                            }
                        }
                    }
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().toLogin(mContext);
                }
            }

            @Override
            public void onFailure(Call<SonCategoryListBean> call, Throwable t) {

            }
        });
    }


    private void fillSonCategoryData(List<SonCategoryInfoResBean> sonCategoryInfoRes) {
        // Each response gets a new adapter that shares the activity's SkipHandler for navigation.
        SonCategoryAdapter sonCategoryAdapter = new SonCategoryAdapter(mContext, sonCategoryInfoRes, skipConfigActivityUtil);
        lvHome.setAdapter(sonCategoryAdapter);
    }


    private void initBanner(List<IconResListBean> items) {
        List<String> urls = new ArrayList<>();
        // urls is built in the same order as items, so the banner's click index i addresses
        // items.get(i) directly.
        for (int i = 0; i < items.size(); i++) {
            urls.add(items.get(i).getIcon());
        }
        BannerLoader.create().setupImageBanner(rightCategoryGoodsBanner, urls, true, 5000)
                .setListener(i -> {
                    IconResListBean bean = items.get(i);
                    skipConfigActivityUtil.handleSkip(bean.getRedirectType(), bean.getRedirectParamJson());
                });
        rightCategoryGoodsBanner.start();
    }






    @Override
    public int getLayoutId() {
        return R.layout.activity_main_category;
    }


    /**
     * The binding class wires this to both ids, each through a debouncing listener.
     */
    @OnClick({R.id.rl_search,R.id.category_return_iv})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.rl_search:
                SearchActivity.startAction((BaseActivity) mContext);
                break;
            case R.id.category_return_iv:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
        }
    }



}
