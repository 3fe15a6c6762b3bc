/*
 * Lists member-selected goods in a two-column grid with pull-to-refresh and load-more paging. init
 * styles the bars, fillVipSiftListData builds the grid and adapter, and initListener registers the
 * refresh and load-more handlers and then starts an automatic refresh that fetches page one.
 * initData asks for one page of pageSize items with the stored token. It then either replaces or
 * extends listBeanList, the list the adapter shows and that item clicks index into. pageNum, pages
 * and isRefresh are shared by the listeners and the network callback to track paging.
 */
package com.tellenix.app.activity.rights;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.adapter.rights.VipSiftAdapter;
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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipSiftActivity extends BaseActivity {

    @BindView(R.id.vip_sift_srv)
    SmartRefreshLayout vipSiftSrv;
    @BindView(R.id.vip_sift_goods_list_rv)
    RecyclerView vipSiftGoodsListRv;
    /**
     * pageNum is the current page and counts from 1. pages is the page total from the last
     * successful response and stays 0 until one arrives.
     */
    private int pageNum = 1;
    private int pages;
    private int pageSize = 10;
    /**
     * Decides whether a successful response clears listBeanList before adding the new items.
     */
    private boolean isRefresh;
    private List<GoodsListBean.DataBean.ListBean> listBeanList = new ArrayList<>();
    private VipSiftAdapter vipSiftAdapter;

    public static void startAction(BaseActivity activity) {
        activity.startActivityByLeft(new Intent(activity, VipSiftActivity.class));
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        new TitleBarBuilder(this)
                .setTitle("会员精选")
                .setLeftIcon(R.mipmap.icon_back)
                .setLeftClickListener(view -> {
                    // Finishes whatever activity ActivityStackManager holds on top of its stack.
                    ActivityStackManager.getInstance().finishTopActivity();
                });

        vipSiftSrv.setEnableLoadMore(true);
        vipSiftSrv.setEnableRefresh(true);
        fillVipSiftListData();
        initListener();
    }

    private void initListener() {
        vipSiftSrv.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            pageNum = 1;
            initData();

            // finishRefresh runs right after the request is queued, so the pull indicator stops
            // before the response; the progress dialog covers the wait.
            vipSiftSrv.finishRefresh();
        });

        vipSiftSrv.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            // For example, once pages is 3 and page 3 has loaded, pageNum is no longer below
            // pages, so only the toast shows and no request is sent.
            if (pageNum < pages) {
                pageNum++;
                initData();
            } else {
                ToastUtil.showToast("没有更多数据了...");
            }
            vipSiftSrv.finishLoadMore();
        });
        // autoRefresh fires the refresh listener registered above, so the listeners must be set
        // before this call; this is what loads the first page.
        vipSiftSrv.autoRefresh();
    }

    private void fillVipSiftListData() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        vipSiftGoodsListRv.setLayoutManager(gridLayoutManager);
        vipSiftAdapter = new VipSiftAdapter();
        // The transparent divider only adds 10dp gaps between the grid cells.
        vipSiftGoodsListRv.addItemDecoration(Divider.builder().setColor(0x00000000).setHorizontalSpace(DensityUtil.dp2px(10.0F)).setVerticalSpace(DensityUtil.dp2px(10.0F)).build());
        vipSiftGoodsListRv.setAdapter(vipSiftAdapter);

        // Item clicks are wired only on API level 23 (M) and above; on older devices tapping an
        // item does nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // The position indexes listBeanList, the same list handed to the adapter through
            // setNewData, so positions match the grid.
            vipSiftAdapter.setOnItemClickListener((adapter, view, position) -> GoodsDetailActivity.startAction((BaseActivity) mContext, listBeanList.get(position).getMerchandiseId()));

        }
    }

    private void initData() {
        startProgressDialog();
        // Sends the activity path, the saved token (empty if none is stored), the page number and
        // page size, plus a final 0 argument.
        RetrofitClient.getService(ApiType.API).getMerchandiseList("v1_1_4/activity/merchandise/2", SpUtils.getValue(mContext, "token", ""), pageNum, pageSize,0).enqueue(new Callback<GoodsListBean>() {
            private GoodsListBean.DataBean dataBean;

            @Override
            public void onResponse(Call<GoodsListBean> call, Response<GoodsListBean> response) {
                stopProgressDialog();
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        stopProgressDialog();
                        dataBean = response.body().getData();
                        if (dataBean != null) {
                            // pages is refreshed on every successful response, so load-more always
                            // compares against the latest total.
                            pages = dataBean.getPages();
                            if (isRefresh) {
                                listBeanList.clear();
                            }
                            listBeanList.addAll(dataBean.getList());
                            vipSiftAdapter.setNewData(listBeanList);
                            vipSiftAdapter.notifyDataSetChanged();

                        }
                    } else if (response.body().getCode() == 403) {
                        stopProgressDialog();
                        LoginHelper.getInstance().handleTokenExpired(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<GoodsListBean> call, Throwable t) {
                stopProgressDialog();
                // Undoes the increment from load-more so that the next attempt asks for the same
                // page. A failed page 3 leaves pageNum at 2, while a failed refresh keeps it at 1.
                if (!isRefresh && pageNum > 1) {
                    pageNum--;
                }
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_sift;
    }
}
