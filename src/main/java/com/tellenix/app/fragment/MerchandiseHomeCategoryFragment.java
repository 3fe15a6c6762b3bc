/*
 * Shows one merchandise category as a page with three parts: a five-column grid of its
 * subcategories, an image banner, and a paged two-column list of goods that can be sorted by two
 * keys. init reads the category id from the arguments and attaches both lists to adapters backed
 * by the fragment's own lists. It then starts the Retrofit requests, and each callback fills its
 * list and calls notifyDataSetChanged. The load-more listener, the sort buttons and the goods
 * request all share the paging state (pageNum, totalPage, isLoadMore) and the sort state
 * (sortType, currentSortType, sortFlag), so each caller sets them before calling
 * initRecommendData.
 */
package com.tellenix.app.fragment;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.shop.ClassificationsListActivity;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.adapter.shop.ClassiListAdapter;
import com.tellenix.app.adapter.shop.MerchandiseHomeCategoryAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseFragment;
import com.tellenix.app.bean.ChildClassBean;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.bean.home.ActivityCommonBean;
import com.tellenix.app.bean.home.ActivityCommonItem;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.SkipHandler;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.StatusBarUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.banner.BannerLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MerchandiseHomeCategoryFragment extends BaseFragment {

    @BindView(R.id.merchandise_top_rv)
    RecyclerView merchandiseTopRv;
    @BindView(R.id.merchandise_banner)
    Banner merchandiseBanner;
    @BindView(R.id.best_recommend_font_tv)
    TextView bestRecommendFontTv;
    @BindView(R.id.merchandise_best_recommend_rv)
    RecyclerView merchandiseBestRecommendRv;
    @BindView(R.id.update_time_sale_tv)
    TextView updateTimeSaleTv;
    @BindView(R.id.all_sale_tv)
    TextView allSaleTv;
    @BindView(R.id.merchandise_best_recommend_srl)
    SmartRefreshLayout merchandiseBestRecommendSrl;
    /**
     * Tiles currently shown in the top grid: at most the first 10 children, or all of them plus a
     * collapse tile when expanded.
     */
    private List<ChildClassBean.DataBean> mList = new ArrayList<>();
    private MerchandiseHomeCategoryAdapter homeCategoryAdapter;
    private ClassiListAdapter forYouRecommendAdapter;
    /**
     * Goods shown in the recommend list; replaced on a first page and appended to on load more.
     */
    private ArrayList<GoodsListBean.DataBean.ListBean> listBeans = new ArrayList<>();
    private int merchandiseCategoryId;
    /**
     * Sort key sent with the goods request; currentSortType holds the key of the previous sort
     * tap, so a repeat tap on the same column can be detected.
     */
    private String sortType = "sale_status_update_time";
    private String currentSortType = "sale_status_update_time";
    /**
     * 1-based page index; totalPage comes from the last response and stays 0 until one arrives, so
     * load more fetches nothing before then.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int totalPage = 0;
    /**
     * Direction flag sent with the goods request; starts false and is flipped or reset by the sort
     * buttons.
     */
    private boolean sortFlag;

    /**
     * Full child list from the last successful response; null until then.
     */
    private List<ChildClassBean.DataBean> mAllList;
    /**
     * Set by load more so the next page is appended instead of replacing the list; only a sort tap
     * resets it.
     */
    private boolean isLoadMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_merchandise_home_category_layout;
    }

    @Override
    protected void init(View view) {
        // Adapters are attached before any request is sent, so the callbacks can notify them.
        initRv();
        initRecommendList();

        // The id arrives as a string argument; parseInt throws NumberFormatException on a
        // non-numeric value, and with no id the subcategory and goods requests are skipped.
        String merchandiseCategoryId = getStringBundle("merchandiseCategoryId");
        if (!TextUtils.isEmpty(merchandiseCategoryId)) {
            this.merchandiseCategoryId = Integer.parseInt(merchandiseCategoryId);
            initCategorySonList();
            initRecommendData();
        }
        // Runs even without an id, in which case merchandiseCategoryId is still 0 and goes into
        // the query string.
        initMerchandiseBanner();

        // Only pull-up loading is used; pull-down refresh is turned off.
        merchandiseBestRecommendSrl.setEnableRefresh(false);
        merchandiseBestRecommendSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadMore = true;
                // Example: with totalPage 3, pages 2 and 3 are fetched on the next two pulls, and
                // a third pull shows the no-more-data toast.
                if (pageNum < totalPage) {
                    pageNum++;
                    initRecommendData();
                } else {
                    ToastUtil.showText("没有更多数据了....");
                }
                // Ends the loading animation straight away, without waiting for the request
                // started above.
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void initCategorySonList() {
        // Fetches the child categories of the current category; failures are ignored and the grid
        // keeps what it had.
        RetrofitClient.getService(ApiType.API).getChildClassList(SpUtils.getValue(mContext, "token", ""), "v1_1_4/merchandise/category/list/" + merchandiseCategoryId).enqueue(new Callback<ChildClassBean>() {
            @Override
            public void onResponse(Call<ChildClassBean> call, Response<ChildClassBean> response) {

                if (response.body() != null && response.body().getCode() == 200) {
                    mAllList = response.body().getData();
                    // An empty response leaves mList and the grid as they were.
                    if (CheckUtils.isEmpty(mAllList)) {
                        return;
                    }
                    mList.clear();
                    // Shows only the first 10 children, which fill two rows of the five-column
                    // grid; the rest are reached through the tenth tile.
                    if (mAllList.size() >= 10) {
                        mList.addAll(mAllList.subList(0, 10));
                    } else {
                        mList.addAll(mAllList);
                    }
                    homeCategoryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ChildClassBean> call, Throwable t) {

            }
        });
    }

    private void initMerchandiseBanner() {
        // Requests banner items for this category; a failure, an error code or empty data hides
        // the banner.
        RetrofitClient.getService(ApiType.API).getResourcePosition("v1_1_4/common/resource/position/merchandise_category" + "?categoryId=" + String.valueOf(merchandiseCategoryId)).enqueue(new Callback<ActivityCommonBean>() {
            @Override
            public void onResponse(Call<ActivityCommonBean> call, Response<ActivityCommonBean> response) {
                // The callback can arrive after unbind has cleared the bound views, so a null
                // banner means the view is gone and nothing is done.
                if (merchandiseBanner == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 200 && !CheckUtils.isEmpty(response.body().getData())) {
                    ArrayList<String> list = new ArrayList<>();
                    List<ActivityCommonItem> banners = response.body().getData();
                    merchandiseBanner.setIndicator(new RectangleIndicator(mContext));
                    // Image URLs are collected in the same order as banners, so a click position
                    // indexes banners directly.
                    for (ActivityCommonItem item : banners) {
                        list.add(item.getImgUrl());
                    }
                    BannerLoader.create()
                            .setupImageBanner(merchandiseBanner, list, true, 5000)
                            .setListener(new BannerLoader.BannerClickListener() {
                                @Override
                                public void onBannerClick(int position) {
                                    ActivityCommonItem item = banners.get(position);
                                    //处理banner跳转
                                    SkipHandler skipHandler = new SkipHandler((BaseActivity) mContext);
                                    // SkipHandler handles navigation using the item's redirect
                                    // type and JSON parameters; mContext must be a BaseActivity or
                                    // the cast throws.
                                    skipHandler.handleSkip(item.getRedirectType(), item.getRedirectParamJson());
                                }
                            });
                } else {
                    if (merchandiseBanner != null) {
                        merchandiseBanner.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ActivityCommonBean> call, Throwable t) {
                if (merchandiseBanner != null) {
                    merchandiseBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initRv() {
        // Five columns, so the 10-tile collapsed view is exactly two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        merchandiseTopRv.setLayoutManager(gridLayoutManager);
        homeCategoryAdapter = new MerchandiseHomeCategoryAdapter();
        homeCategoryAdapter.openLoadAnimation();
        merchandiseTopRv.addItemDecoration(
                Divider.builder().color(0).height(DensityUtil.dp2px(6.0F)).width(DensityUtil.dp2px(6.0F)).build()
        );
        homeCategoryAdapter.setNewData(mList);
        merchandiseTopRv.setAdapter(homeCategoryAdapter);
        // A tile click either expands the grid, collapses it, or opens the tapped subcategory.
        homeCategoryAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Expand: tapping the tenth tile appends mAllList from index 10 onward plus a collapse
            // tile. With 14 children mList grows from 10 to 10 + 4 + 1 = 15.
            if (mList.size() == 10 && mAllList.size() >= 10 && i == 9) {//展开
                mList.addAll(mAllList.subList(10, mAllList.size()));
                ChildClassBean.DataBean dataBean = new ChildClassBean.DataBean();
                dataBean.setName("收起");
                dataBean.setLocalIcon(R.mipmap.arrow_up_circle);
                mList.add(dataBean);
                homeCategoryAdapter.notifyDataSetChanged();

            } else if (mList.size() > 10 && i == mList.size() - 1) {
                mList.clear();
                mList.addAll(mAllList.subList(0, 10));
                homeCategoryAdapter.notifyDataSetChanged();
            } else {
                // Any other tile opens the classification list for that child's id.
                ChildClassBean.DataBean dataBean = mList.get(i);
                ClassificationsListActivity.startAction((BaseActivity) mContext, dataBean.getId());
            }
        });
    }


    private void initRecommendData() {
        // Fetches page pageNum of this category's goods with the current sort key and direction.
        RetrofitClient.getService(ApiType.API).getGoodsList(StatusBarUtils.AppPrefs.companion.getToken(mContext), merchandiseCategoryId, sortFlag, sortType, pageNum, pageSize).enqueue(new Callback<GoodsListBean>() {
            @Override
            public void onResponse(Call<GoodsListBean> call, Response<GoodsListBean> response) {
                if (response.body() != null && response.body().getData() != null) {
                    if (response.body().getCode() == 200) {
                        // Stored before the empty check, so load more knows the page count even
                        // when this page is empty.
                        totalPage = response.body().getData().getResPageInfo().getPages();
                        List<GoodsListBean.DataBean.ListBean> list = response.body().getData().getResPageInfo().getList();
                        // Views are null-checked because they may already be unbound when the
                        // response arrives.
                        if (bestRecommendFontTv != null && merchandiseBestRecommendRv != null) {
                            bestRecommendFontTv.setVisibility(CheckUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
                            merchandiseBestRecommendRv.setVisibility(CheckUtils.isEmpty(list) == true ? View.GONE : View.VISIBLE);
                        }
                        // On an empty page listBeans is not cleared, so its old items stay in the
                        // adapter while the list is hidden.
                        if (CheckUtils.isEmpty(list)) {
                            return;
                        }
                        // A first page or a sort change replaces the items; load more appends
                        // them.
                        if (!isLoadMore) {
                            listBeans.clear();
                        }
                        listBeans.addAll(list);
                        forYouRecommendAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showText(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<GoodsListBean> call, Throwable t) {
                // Undoes the increment made by load more, so the next pull asks for the same page
                // again.
                if (isLoadMore && pageNum > 1) {
                    pageNum--;
                }
                ToastUtil.showResource(R.string.net_error);
            }
        });
    }

    private void initRecommendList() {
        // Builds the list once; a repeat call only refreshes it.
        if (forYouRecommendAdapter == null) {
            StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            forYouRecommendAdapter = new ClassiListAdapter();
            merchandiseBestRecommendRv.setLayoutManager(gridLayoutManager);
            merchandiseBestRecommendRv.addItemDecoration(Divider.builder().color(0).width(DensityUtil.dp2px(10.0F)).height(DensityUtil.dp2px(10.0F)).build());
            forYouRecommendAdapter.setNewData(listBeans);
            merchandiseBestRecommendRv.setAdapter(forYouRecommendAdapter);
            forYouRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Clicks do nothing below Android 6.0; on 6.0 and later, logged-out users go
                    // to login instead of the goods detail.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        UserManager userManager = UserManager.getInstance();
                        if (userManager.isLogin(mContext)) {
                            // position indexes listBeans, the same list given to the adapter.
                            GoodsDetailActivity.startAction((BaseActivity) mContext, listBeans.get(position).getId());
                        } else {
                            LoginActivity.startAction((BaseActivity) mContext);
                        }
                    }
                }
            });
        } else {
            forYouRecommendAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.update_time_sale_tv, R.id.all_sale_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update_time_sale_tv:
                sortType = "sale_status_update_time";
                updateTimeSaleTv.setTextColor(getResources().getColor(R.color.color_fd2320));
                allSaleTv.setTextColor(getResources().getColor(R.color.color_333));
                break;
            case R.id.all_sale_tv:
                sortType = "sales";
                updateTimeSaleTv.setTextColor(getResources().getColor(R.color.color_333));
                allSaleTv.setTextColor(getResources().getColor(R.color.color_fd2320));
                break;
        }
        // Tapping the active column flips the direction, and switching columns starts at true.
        // Example: the first tap on update time finds sortType equal to the initial
        // currentSortType and flips false to true. A tap on sales then sets true, and a second tap
        // on sales sets false.
        if (TextUtils.equals(sortType, currentSortType)) {
            sortFlag = !sortFlag;
        } else {
            sortFlag = true;
        }
        // The arrow goes on the tapped column: desc_icon when sortFlag is true, sec_icon when it
        // is false.
        TextViewUtils.setDrawable(mContext, TextUtils.equals(sortType, "sales") ? allSaleTv : updateTimeSaleTv, sortFlag ? R.mipmap.desc_icon : R.mipmap.sec_icon);
        currentSortType = sortType;
        // A new sort restarts from page 1 and replaces the list instead of appending.
        isLoadMore = false;
        pageNum = 1;
        initRecommendData();
    }

    private void handleSelectView(TextView tv) {
    }
}
