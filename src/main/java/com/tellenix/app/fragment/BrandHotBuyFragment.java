/*
 * Shows merchandise for one category as a two-column staggered grid with pull-to-refresh and
 * load-more. The category id comes in through the constructor and the arguments bundle and is
 * restored in onCreate. init creates mList, wires the grid and registers the listeners; initData
 * fetches one page and either replaces or extends mList according to its flag, then hands mList
 * back to the adapter. pageNum and pages, shared by both listeners, bound how far load-more goes.
 */
package com.tellenix.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.tellenix.app.R;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.adapter.home.ForYouRecommendAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.Divider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrandHotBuyFragment extends BaseLazyLoadFragment {


    private int categoryId;


    /**
     * Goes through the one-argument constructor, which also stores the id in the arguments bundle.
     */
    public static BrandHotBuyFragment getnewInstance(int categoryIdBean) {
        BrandHotBuyFragment myOrderFragment = new BrandHotBuyFragment(categoryIdBean);
        return myOrderFragment;
    }

    /**
     * Used when the system re-creates the fragment: onCreate then reads categoryId back from the
     * arguments. Without arguments categoryId stays 0, which then goes into the path, e.g.
     * "v1_1_4/merchandiseAggregate/merchandise/0".
     */
    public BrandHotBuyFragment() {
    }

    /**
     * The field serves this instance; the bundle copy is what onCreate reads back after
     * re-creation.
     */
    public BrandHotBuyFragment(int categoryIdBean) {
        this.categoryId = categoryIdBean;
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", categoryIdBean);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getInt("categoryId");
        }
    }

    @BindView(R.id.rv_my_order)
    RecyclerView rvMyOrder;
    @BindView(R.id.fresh)
    SmartRefreshLayout fresh;
    private ForYouRecommendAdapter bestChoiceAdapter;

    /**
     * 1-based page index; refresh sets it back to 1 and load-more raises it by one.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Stays 0 until the first successful response, so load-more before then only shows the
     * no-more-data toast.
     */
    private int pages;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void init(View view) {
        // mList must exist before initRv, which gives it to the adapter and indexes it in the
        // click handler.
        mList = new ArrayList<>();
        fresh.setEnableLoadMore(true);
        fresh.setEnableRefresh(true);

        initRv();
        initListener();
    }

    private void initListener() {
        // autoRefresh is requested here, before the refresh listener is registered on the next
        // lines; initLazyLoadData also asks for page 1 with initData(0).
        fresh.autoRefresh();
        fresh.setOnRefreshListener(
                refreshlayout -> {
                    pageNum = 1;
                    // Flag 0 makes the callback clear mList before adding; the indicator is closed
                    // at once and the rows arrive later.
                    initData(0);
                    fresh.finishRefresh();
                }
        );
        fresh.setOnLoadMoreListener(
                refreshlayout -> {
                    // Example: with pages 4 and pageNum 4 the toast shows and nothing is
                    // requested; with pageNum 2, pageNum becomes 3 and initData(1) appends page 3.
                    if (pageNum < pages) {
                        pageNum += 1;
                        initData(1);
                    } else {
                        ToastUtil.show("没有更多数据了...");
                    }
                    fresh.finishLoadMore();
                }
        );
    }

    private void initRv() {
        // Two columns laid out vertically, so items of differing heights stagger.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL);
        bestChoiceAdapter = new ForYouRecommendAdapter();
        // The adapter starts on the shared mList, still empty at this point.
        bestChoiceAdapter.setNewData(mList);
        rvMyOrder.setAdapter(bestChoiceAdapter);
        // A transparent divider 10dp wide and 10dp high spaces cells both across and down.
        Divider divider = Divider.builder().color(Color.TRANSPARENT).width(DensityUtil.dp2px(10f)).height(DensityUtil.dp2px(10f)).build();
        rvMyOrder.addItemDecoration(divider);
        rvMyOrder.setLayoutManager(staggeredGridLayoutManager);
        // Opens the detail for the merchandise at that position in mList; mContext must be a
        // BaseActivity for the cast.
        bestChoiceAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsDetailActivity.startAction(((BaseActivity) mContext), mList.get(position).getMerchandiseId());
        });

    }

    @Override
    protected void initLazyLoadData() {

        // First lazy load fetches page 1 and replaces whatever mList holds.
        initData(0);
    }

    private List<GoodsListBean.DataBean.ListBean> mList;

    /**
     * isLoadMore 0 clears mList before adding the page; any other value appends. Each success
     * passes the whole accumulated mList back through setNewData.
     */
    private void initData(int isLoadMore) {
        // Sends the saved token with page and size; no tag filter is applied here.
        RetrofitClient.getService(ApiType.API).getAggregateMerchandise("v1_1_4/merchandiseAggregate/merchandise/" + categoryId
                , SpUtils.getValue(mContext, "token", ""), pageNum, pageSize)
                .enqueue(new Callback<GoodsListBean>() {
                    @Override
                    public void onResponse(Call<GoodsListBean> call,
                                           Response<GoodsListBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                GoodsListBean.DataBean data = response.body().getData();
                                if (data != null) {
                                    // Every successful page updates the load-more limit.
                                    pages = data.getPages();
                                    if (isLoadMore == 0) {
                                        mList.clear();
                                    }
                                    mList.addAll(data.getList());
                                    bestChoiceAdapter.setNewData(mList);
                                }
                            } else if (response.body().getCode() == 403) {
                                // A 403 routes to login; any other code or a null body leaves
                                // mList unchanged.
                                LoginHelper.getInstance().toLogin(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GoodsListBean> call, Throwable t) {
                        // A failure leaves mList and pageNum as they were.
                        stopProgressDialog();
                    }
                });
    }

}
