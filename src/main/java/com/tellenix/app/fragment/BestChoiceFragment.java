/*
 * Shows a paged list of merchandise for one activity, filtered by a second-level tag id, with
 * pull-to-refresh and load-more. Both ids come in through the constructor and are kept in the
 * arguments, so a re-created fragment gets them back in onCreate. init builds the RecyclerView and
 * adapter; the first lazy load enables both gestures, fetches page 1 through initData and then
 * registers the listeners. Refresh resets pageNum to 1 and calls initData, which replaces list and
 * the adapter rows; load-more raises pageNum and calls loadMore, which appends to list. pages,
 * taken from the latest response, caps how far load-more goes.
 */
package com.tellenix.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.adapter.shop.BestChoiceAdapter;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BestChoiceFragment extends BaseLazyLoadFragment {

    /**
     * -1 is only the field default. The constructor, or onCreate for a re-created fragment, always
     * overwrites it, and the value is sent as-is in every request.
     */
    private int secTagId = -1;//二级标签id
    private String status = null;
    /**
     * Goes through the two-argument constructor, which also puts both ids in the arguments bundle.
     */
    public static BestChoiceFragment getnewInstance(int secTagId,int activityId) {
        BestChoiceFragment myOrderFragment = new BestChoiceFragment(secTagId,activityId);
        return myOrderFragment;
    }

    /**
     * Any non-null intent calls autoRefresh on the refresh layout, so fresh must already be bound
     * when a broadcast arrives.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                fresh.autoRefresh();
            }
        }
    };

    /**
     * Used when the system re-creates the fragment: onCreate then reads both ids back from the
     * arguments.
     */
    public BestChoiceFragment() {
    }

    /**
     * The fields serve this instance; the bundle copy is what onCreate reads back after the system
     * re-creates the fragment.
     */
    public BestChoiceFragment(int secTagId,int activityId) {
        this.secTagId = secTagId;
        this.activityId=activityId;
        Bundle bundle = new Bundle();
        bundle.putInt("secTagId", secTagId);
        bundle.putInt("activityId", activityId);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the bundle from the two-argument constructor both keys are present, so onCreate
        // restores the same ids that were passed in.
        if (getArguments() != null) {
            secTagId = getArguments().getInt("secTagId");
            activityId = getArguments().getInt("activityId");
        }
    }

    @BindView(R.id.rv_my_order)
    RecyclerView rvMyOrder;
    @BindView(R.id.fresh)
    SmartRefreshLayout fresh;
    private BestChoiceAdapter bestChoiceAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * 1-based page index shared by both listeners and both request methods; refresh sets it back
     * to 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Stays 0 until the first successful response, so a load-more before then finds pageNum 1 not
     * below 0 and only shows the no-more-data toast.
     */
    private int pages;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void init(View inflate) {
        initRv();
    }

    @Override
    protected void initLazyLoadData() {

        fresh.setEnableRefresh(true);
        fresh.setEnableLoadMore(true);
        initData();
        // Listeners are registered only after the first request is sent, so no refresh or
        // load-more can run before the lazy load step.
        initListener();
    }

    private void initListener() {
        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                initData();
                // The refresh indicator is closed at once, not when the response arrives; the rows
                // change later in initData's callback.
                fresh.finishRefresh();
            }
        });
        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with pages 3 and pageNum 3 the toast shows and nothing is requested;
                // with pageNum 2, pageNum becomes 3 and loadMore asks for page 3.
                if (pageNum < pages) {
                    pageNum += 1;
                    loadMore();
                } else {
                    ToastUtil.show("没有更多数据了...");
                }
                fresh.finishLoadMore();
            }
        });
    }


    /**
     * Last path segment of both requests, e.g. activity 12 gives "v1_1_4/activity/merchandise/12".
     */
    private int activityId;

    private void loadMore() {
        // Snapshot of the page this call asks for; onFailure compares it with pageNum so that a
        // value that moved on meanwhile, such as a refresh reset to 1, is left alone.
        final int requestedPage = pageNum;
        // Sends the saved token along with page, size and the tag id.
        RetrofitClient.getService(ApiType.API).getActivityMerchandise("v1_1_4/activity/merchandise/" + activityId, SpUtils.getValue(mContext, "token", ""), pageNum, pageSize, secTagId)
                .enqueue(new Callback<GoodsListBean>() {
                    private GoodsListBean.DataBean dataBean;

                    @Override
                    public void onResponse(Call<GoodsListBean> call, Response<GoodsListBean> response) {
                        // Only codes 200 and 403 are handled; a null body or any other code leaves
                        // list, pages and the progress dialog as they were.
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                stopProgressDialog();
                                dataBean = response.body().getData();
                                if (dataBean != null) {
                                    // list is set only by a successful initData, and item clicks
                                    // index into it, so appending here keeps clicks aligned with
                                    // the rows the adapter is told to redraw.
                                    list.addAll(dataBean.getList());
                                    pages = dataBean.getPages();
                                    bestChoiceAdapter.notifyDataSetChanged();
                                }
                            } else if (response.body().getCode() == 403) {
                                stopProgressDialog();
                                LoginHelper.getInstance().toLogin(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GoodsListBean> call, Throwable t) {
                        stopProgressDialog();
                        // A page that fails steps pageNum back, so the next load-more asks for it again.
                        if (pageNum == requestedPage) {
                            pageNum--;
                        }
                    }
                });
    }

    private List<GoodsListBean.DataBean.ListBean> list;


    private void initData() {
        // Both callbacks close this dialog, whatever the outcome.
        startProgressDialog();
        RetrofitClient.getService(ApiType.API).getActivityMerchandise("v1_1_4/activity/merchandise/" + activityId, SpUtils.getValue(mContext, "token", ""), pageNum, pageSize, secTagId)
                .enqueue(new Callback<GoodsListBean>() {
                    private GoodsListBean.DataBean dataBean;

                    @Override
                    public void onResponse(Call<GoodsListBean> call, Response<GoodsListBean> response) {
                        stopProgressDialog();
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                dataBean = response.body().getData();
                                if (dataBean != null) {
                                    // list keeps this page for click lookups, and pages resets the
                                    // load-more limit from this response.
                                    list = dataBean.getList();
                                    pages = dataBean.getPages();
                                    // setNewData replaces the adapter's rows, so a refresh drops
                                    // earlier pages instead of appending to them.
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

    private void initRv() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        rvMyOrder.setLayoutManager(linearLayoutManager);
        // A transparent divider 0dp wide and 10dp high leaves a 10dp gap between rows.
        divider = Divider.builder().color(Color.TRANSPARENT).width(DensityUtil.dp2px(0f)).height(DensityUtil.dp2px(10f)).build();
        rvMyOrder.addItemDecoration(divider);
        bestChoiceAdapter = new BestChoiceAdapter(mContext, true);
        rvMyOrder.setAdapter(bestChoiceAdapter);
        bestChoiceAdapter.openLoadAnimation();
        // Opens the goods detail for the item at position in list, passing its merchandise id and
        // second-level tag name; mContext must be a BaseActivity for the cast.
        bestChoiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsDetailActivity.startAction(((BaseActivity) mContext), list.get(position).getMerchandiseId(), list.get(position).getSecTagName());
            }
        });
        // A click on a child view inside a row opens the same detail screen as a click on the row.
        bestChoiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsDetailActivity.startAction(((BaseActivity) mContext), list.get(position).getMerchandiseId(), list.get(position).getSecTagName());
            }
        });

    }

    private Divider divider;
}
