/*
 * Lists the goods of one activity in a RecyclerView with pull-to-refresh and load-more, fetched
 * page by page from the goods-list endpoint for that activity id. initData fetches page pageNum
 * and replaces the adapter's data. loadMore fetches the next page and appends it to list, the same
 * object given to the adapter by setNewData. pages from the latest response bounds load-more, a
 * 403 code sends the user to login, and tapping a row opens GoodsDetailActivity for that
 * merchandise id.
 */
package com.tellenix.app.activity.shop;

import android.content.Intent;
import android.os.Build;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.shop.BestChoiceAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.TitleBarBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NormalJuHeYeActivity extends BaseActivity {
    private String title;
    private String uiTemplate;
    private int activityId;
    @BindView(R.id.rv_grnera)
    RecyclerView rvMyOrder;

    @BindView(R.id.fresh)
    SmartRefreshLayout fresh;

    /**
     * 1-based page index; pageSize items are asked for per page.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    private BestChoiceAdapter bestChoiceAdapter;
    private List<GoodsListBean.DataBean.ListBean> list;
    /**
     * Total page count from the last 200 response; it stays 0 until then, so load-more before the
     * first reply only shows the toast.
     */
    private int pages;
    private LinearLayoutManager linearLayoutManager;
    private Divider divider;

    public static void startAction(BaseActivity activity, int activityId, String title){
        Intent intent = new Intent(activity, NormalJuHeYeActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("title", title);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        activityId = getIntent().getIntExtra("activityId", 0);
        title = getIntent().getStringExtra("title");
        uiTemplate = getIntent().getStringExtra("uiTemplate");
        new TitleBarBuilder(this)
                .setTitle(title)
                .setLeftIcon(R.mipmap.icon_back)
                .setLeftClickListener(view -> ActivityStackManager.getInstance().finishTopActivity());

        fresh.setEnableLoadMore(true);
        fresh.setEnableRefresh(true);
        initRv();
        initData();
        initListener();
    }

    private void initListener() {
        fresh.setOnRefreshListener(refreshLayout -> {
            // Back to page 1; initData then replaces the list instead of appending to it.
            pageNum = 1;
            initData();
            // Closes the refresh header at once while the request is still in flight; the progress
            // dialog shows the wait.
            fresh.finishRefresh();
        });
        fresh.setOnLoadMoreListener(refreshLayout -> {
            // Example: with pages = 3, pageNum 2 becomes 3 and loads; at 3 the toast shows.
            if (pageNum < pages) {
                // Incremented before the request; loadMore steps it back when the page fails.
                pageNum++;
                loadMore();
            } else {
                ToastUtil.show("没有更多数据了...");
            }
            fresh.finishLoadMore();
        });
    }

    private void initRv() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        bestChoiceAdapter = new BestChoiceAdapter(mContext, true);
        rvMyOrder.setAdapter(bestChoiceAdapter);
        // A 10 dp gap between rows.
        divider = Divider.builder().color(0).height(DensityUtil.dp2px(10.0F)).width(0).build();
        rvMyOrder.addItemDecoration(divider);
        rvMyOrder.setLayoutManager(linearLayoutManager);
        // The row click listener is registered only on API 23 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // position indexes list, which holds the adapter's rows.
            bestChoiceAdapter.setOnItemClickListener((adapter, view, position) -> GoodsDetailActivity.startAction((BaseActivity) mContext,list.get(position).getMerchandiseId()));

        }
    }

    private void initData() {
        startProgressDialog();
        // The path carries the activity id, and the token is read from preferences, with an empty
        // string when unset. The progress dialog is dismissed on any response or on failure.
        RetrofitClient.getService(ApiType.API).getGoodsList("v1_1_4/activity/merchandise/"+ activityId, SpUtils.getValue(mContext, "token", ""),pageNum,pageSize, null).enqueue(new Callback<GoodsListBean>() {
            private GoodsListBean.DataBean dataBean;

            @Override
            public void onResponse(Call<GoodsListBean> call, Response<GoodsListBean> response) {
                stopProgressDialog();
                // A null body, as Retrofit gives for non-2xx responses, leaves the shown data
                // unchanged.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                         dataBean = response.body().getData();
                        if (dataBean != null) {
                            // list and the adapter hold the same list object, which loadMore
                            // appends to.
                            list = dataBean.getList();
                            pages = dataBean.getPages();
                            bestChoiceAdapter.setNewData(dataBean.getList());
                        }
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().toLogin(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<GoodsListBean> call, Throwable t) {
                stopProgressDialog();
            }
        });
    }
    /**
     * Same request as initData for the already incremented pageNum; its results are appended
     * rather than replacing the list.
     */
    private void loadMore(){
        startProgressDialog();
        RetrofitClient.getService(ApiType.API).getGoodsList("v1_1_4/activity/merchandise/"+ activityId, SpUtils.getValue(mContext, "token", ""),pageNum,pageSize, null).enqueue(new Callback<GoodsListBean>() {
            private GoodsListBean.DataBean dataBean;

            @Override
            public void onResponse(Call<GoodsListBean> call, Response<GoodsListBean> response) {
                stopProgressDialog();
                // Any reply other than a 200 body undoes the increment, so the next load-more
                // retries that page; for example, pageNum 3 falls back to 2.
                if (response.body() == null || response.body().getCode() != 200) {
                    pageNum--;
                }
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                         dataBean = response.body().getData();
                        if (dataBean != null) {
                            list.addAll(dataBean.getList());
                            pages = dataBean.getPages();
                            // Refreshes the whole adapter, since the appended rows are in the
                            // shared list.
                            bestChoiceAdapter.notifyDataSetChanged();
                        }
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().toLogin(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<GoodsListBean> call, Throwable t) {
                // A network failure also steps back, keeping pageNum on the last loaded page.
                pageNum--;
                stopProgressDialog();
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.genera_recyclerview;
    }
}
