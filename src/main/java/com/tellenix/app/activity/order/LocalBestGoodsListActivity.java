/*
 * Shows a paged list of local goods fetched with Retrofit, with pull-to-refresh, load-more and a
 * category and sort dialog that restarts the list. init sets up the status bar, the RecyclerView
 * and its adapter, then makes the first request. Every request goes through initData, which reads
 * the shared state pageNum, merchandiseCategoryId and sortTypeStr. Callers set pageNum and
 * isRefresh before calling initData. The reply replaces the list when isRefresh is true and
 * appends to it otherwise. A failed page beyond the first is rolled back by restorePage, so the
 * next load-more retries it.
 */
package com.tellenix.app.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.adapter.order.LocalBestGoodsListAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.dialog.LocalBestGoodsCategoryDialogFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.StatusBarUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocalBestGoodsListActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.show_all_select_iv)
    ImageView showAllSelectIv;
    @BindView(R.id.local_best_goods_list_rv)
    RecyclerView localBestGoodsListRv;
    @BindView(R.id.local_best_goods_list_srl)
    SmartRefreshLayout localBestGoodsListSrl;
    @BindView(R.id.local_goods_pop_ll)
    LinearLayout localGoodsPopLl;
    /**
     * Rows shown by the adapter, handed to it in initRv. Item clicks index into this list by
     * adapter position, so it must hold rows in display order.
     */
    private List<GoodsListBean.DataBean.ListBean> list = new ArrayList<>();
    private LocalBestGoodsListAdapter bestGoodsListAdapter;
    /**
     * One-based page to request. pages is the total page count from the last successful reply and
     * starts at 0.
     */
    private int pageNum = 1;
    private boolean isRefresh;
    private int pages;
    private int flag = -1;
    /**
     * merchandiseCategoryId and sortTypeStr start null and are sent as null until the dialog sets
     * them.
     */
    private Integer merchandiseCategoryId;
    private int pageSize = 10;
    private String sortTypeStr;

    /**
     * Opens this screen through BaseActivity.startActivityByLeft.
     */
    public static void startAction(BaseActivity activity) {
        activity.startActivityByLeft(new Intent(activity, LocalBestGoodsListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_best_goods_list;
    }

    @Override
    protected void init() {
        // Dark status bar text on a white status bar, with the content laid out below the bar.
        ImmersionBar.with(this).statusBarDarkFont(true)
                .statusBarColor(R.color.color_white)
                .fitsSystemWindows(true)
                .init();
        localBestGoodsListSrl.setEnableRefresh(true);
        localBestGoodsListSrl.setEnableLoadMore(true);

        // initRv must run before initData, because the response callback calls
        // notifyDataSetChanged on the adapter that initRv creates.
        initRv();
        initData();

        localBestGoodsListSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and marks the request so the reply clears the old
                // rows before adding the new page.
                pageNum = 1;
                isRefresh = true;
                initData();
                localBestGoodsListSrl.finishRefresh();
            }
        });

        localBestGoodsListSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the next page only while pageNum is below pages. For example,
                // with pages 3 and pageNum 3 no request is made and the no-more-data toast is
                // shown. Before any successful reply pages is 0, so load-more sends nothing.
                isRefresh = false;
                localBestGoodsListSrl.finishLoadMore();
                if (pageNum < pages) {
                    pageNum++;
                    initData();
                } else {
                    ToastUtil.show("没有更多数据了...");
                }
            }
        });
    }

    private void initData() {
        // Captured so the callbacks can check whether pageNum still refers to this request before
        // rolling it back.
        final int requestedPage = pageNum;
        RetrofitClient.getService(ApiType.API).getLocalLiveGoodsList(StatusBarUtils.AppPrefs.Companion.getToken(mContext), null, merchandiseCategoryId, pageNum, pageSize, sortTypeStr)
                .enqueue(new Callback<GoodsListBean>() {
                    @Override
                    public void onResponse(Call<GoodsListBean> call, Response<GoodsListBean> response) {
                        // Only a body with code 200 and non-null data is used; any other reply is
                        // handled like a network failure.
                        if (response.body() != null && response.body().getData() != null && response.body().getCode() == 200) {
                            List<GoodsListBean.DataBean.ListBean> list2 = response.body().getData().getList();
                            pages = response.body().getData().getPages();
                            // isRefresh is read when the reply arrives, not when the request was
                            // sent. Whichever caller set it last decides whether the existing rows
                            // are cleared.
                            if (isRefresh) {
                                list.clear();
                            }
                            list.addAll(list2);
                            bestGoodsListAdapter.notifyDataSetChanged();
                        } else {
                            restorePage(requestedPage);
                        }
                    }

                    @Override
                    public void onFailure(Call<GoodsListBean> call, Throwable throwable) {
                        restorePage(requestedPage);
                    }
                });
    }

    /**
     * The pageNum == requestedPage test skips the rollback if pageNum has moved since the request.
     * For example, a failed load-more for page 3 leaves pageNum at 2, so the next load-more asks
     * for page 3 again. A refresh or a failed first page changes nothing and shows no toast.
     */
    private void restorePage(int requestedPage) {
        // A failed load-more steps back so the same page can be requested again.
        if (!isRefresh && requestedPage > 1 && pageNum == requestedPage) {
            pageNum--;
            ToastUtil.show(R.string.net_error);
        }
    }

    private void initRv() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        localBestGoodsListRv.setLayoutManager(manager);
        // Items are separated by a 15dp gap drawn by a Divider with color 0.
        Divider divider = Divider.builder()
                .color(0)
                .height(DensityUtil.dp2px(15.0F))
                .build();
        localBestGoodsListRv.addItemDecoration(divider);
        bestGoodsListAdapter = new LocalBestGoodsListAdapter();
        bestGoodsListAdapter.setNewData(list);
        bestGoodsListAdapter.openLoadAnimation();
        localBestGoodsListRv.setAdapter(bestGoodsListAdapter);
        //item点击监听
        bestGoodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows with an activity id open the detail screen with that id and the SKU id;
                // other rows open it with the goods id alone.
                GoodsListBean.DataBean.ListBean listBean = list.get(position);
                if (listBean.getActivityId() != null) {
                    GoodsDetailActivity.startAction((BaseActivity) mContext, listBean.getId(), listBean.getActivityId(),listBean.getSkuId(), "");
                } else {
                    GoodsDetailActivity.startAction((BaseActivity) mContext, listBean.getId(), "");
                }
            }
        });

        //设置空数据
        bestGoodsListAdapter.setEmptyView(getEmptyView());
    }

    /**
     * Inflated with the RecyclerView as parent for layout parameters but not attached; the adapter
     * shows it while the list is empty.
     */
    private View getEmptyView() {
        return getLayoutInflater().inflate(R.layout.normal_empty_view, localBestGoodsListRv, false);
    }

    @OnClick({R.id.back_iv, R.id.show_all_select_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            // Choosing a category or sort order in the dialog resets to page 1 with isRefresh set,
            // so the reply replaces the current rows rather than appending.
            case R.id.show_all_select_iv:
                //分类弹框
                LocalBestGoodsCategoryDialogFragment categoryDialogFragment = new LocalBestGoodsCategoryDialogFragment(mContext, localGoodsPopLl);
                categoryDialogFragment.setOnChangeCategoryListener(new LocalBestGoodsCategoryDialogFragment.OnChangeCategoryListener() {
                    @Override
                    public void onCategoryChanged(String goodsSortType, Integer categoryId) {
                        sortTypeStr = goodsSortType;
                        merchandiseCategoryId = categoryId;
                        pageNum = 1;
                        isRefresh = true;
                        initData();
                    }
                });
                categoryDialogFragment.show(getSupportFragmentManager(), "categoryDialogFragment");
                break;
        }
    }
}
