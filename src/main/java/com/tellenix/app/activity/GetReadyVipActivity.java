/*
 * Shows a paged list fetched from the getWillVipList endpoint, with pull-to-refresh and load-more.
 * init styles the status and title bars, wires the refresh listeners, builds the RecyclerView and
 * adapter, and then requests the first page. initData replaces willVipList with the page it
 * receives, while loadMore appends the next page to that same list. Both store the server's page
 * count in pages, and the load-more listener compares it with pageNum before asking for another
 * page. A 403 code in either response sends the user to login.
 */
package com.tellenix.app.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.GetReadyVipAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.InviteListVipBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.TitleBarBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetReadyVipActivity extends BaseActivity {

    @BindView(R.id.rv_vip)
    RecyclerView rvVip;
    @BindView(R.id.fresh)
    SmartRefreshLayout fresh;
    private LinearLayoutManager linearLayoutManager;
    private GetReadyVipAdapter getReadyVipAdapter;
    private String token;
    /**
     * Holds the list object taken from the latest initData response; loadMore appends later pages
     * into this same object and then notifies the adapter.
     */
    private List<InviteListVipBean.DataBean.ListBean> willVipList;

    /**
     * Page last requested, counted from 1. It is reset to 1 on refresh, raised before each
     * load-more request and lowered again when that request fails.
     */
    private int pageNum = 1;//默认是1
    private int pageSize = 10;
    /**
     * Total page count from the most recent successful response; 0 until one arrives.
     */
    private int pages;

    /**
     * Opens this screen from another BaseActivity using its startActivityByLeft transition.
     */
    public static void startAction(BaseActivity activity) {
        Intent intent = new Intent(activity,GetReadyVipActivity.class);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        // Read with an empty default; it is sent as the first argument of every list request.
        token = SpUtils.getValue(mContext, "token","");
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_c83023), 0);
        new TitleBarBuilder(this)
                .setBgColor(mContext.getResources().getColor(R.color.color_c83023))
                .setTitleText("预备VIP")
                .setTitleTextColor(mContext.getResources().getColor(R.color.color_fff))
                .setLeftImage(R.mipmap.icon_back_white)
                .setLeftListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                });
        fresh.setEnableRefresh(true);
        fresh.setEnableLoadMore(true);
        initListener();
        initRv();
        initData();
    }

    private void initListener() {
        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes initData replace the list instead of appending to it.
                pageNum = 1;
                initData();
                // This runs as soon as the request is queued, not when its response arrives.
                fresh.finishRefresh();
            }
        });
        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Checked against the count from the latest response. Before any response, pages
                // is 0, so 1 < 0 fails and the toast shows.
                if (pageNum<pages){
                    // Example: with pages = 3, successive load-mores request pages 2 and 3, and
                    // the next attempt shows the toast because 3 < 3 is false.
                    pageNum ++;
                    loadMore();
                }else {
                    ToastUtil.show("没有更多数据了...");
                }
               // Called in both branches right after the request is queued, so the footer closes
               // without waiting for data.
               fresh.finishLoadMore();

            }
        });
    }

    /**
     * Requests page pageNum, which onLoadMore has already incremented, and on code 200 appends its
     * rows to willVipList before redrawing the whole adapter.
     */
    private void loadMore() {
        RetrofitClient.getService(ApiType.API).getWillVipList(token,pageNum,pageSize).enqueue(new Callback<InviteListVipBean>() {
            @Override
            public void onResponse(Call<InviteListVipBean> call, Response<InviteListVipBean> response) {
                if (response.body()!=null){
                    if (response.body().getCode() == 200){
                        // The page count is re-read on every page, so a total that changes on the
                        // server is picked up.
                        pages = response.body().getData().getPages();
                        willVipList.addAll(response.body().getData().getList());
                        getReadyVipAdapter.notifyDataSetChanged();
                    }else if (response.body().getCode()==403){
                        LoginHelper.getInstance().toLogin(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<InviteListVipBean> call, Throwable t) {
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again.
                pageNum--;
                ToastUtil.show(R.string.net_error);
            }
        });
    }


    /**
     * Sets up a vertical list whose items are separated by a 22dp Divider, and attaches the empty
     * view before any data has arrived.
     */
    private void initRv() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        getReadyVipAdapter = new GetReadyVipAdapter(mContext);
        getReadyVipAdapter.openLoadAnimation();
        rvVip.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(22.0F)).width(0).build());
        rvVip.setLayoutManager(linearLayoutManager);
        rvVip.setAdapter(getReadyVipAdapter);
        getReadyVipAdapter.setEmptyView(getErrorView());
    }

    /**
     * Requests page pageNum, which is 1 at startup and after a refresh. On code 200 it records
     * pages and takes the returned list as willVipList. The list is passed to the adapter only
     * when it is non-null and non-empty; otherwise the adapter keeps whatever data it already had.
     */
    private void initData() {
        RetrofitClient.getService(ApiType.API).getWillVipList(token,pageNum,pageSize).enqueue(new Callback<InviteListVipBean>() {
            @Override
            public void onResponse(Call<InviteListVipBean> call, Response<InviteListVipBean> response) {
                if (response.body()!=null){
                    if (response.body().getCode() == 200){
                        pages = response.body().getData().getPages();
                        willVipList = response.body().getData().getList();
                        if (willVipList!=null&&willVipList.size()>0){
                            getReadyVipAdapter.setNewData(willVipList);

                        }
                    }else if (response.body().getCode()==403){
                        LoginHelper.getInstance().toLogin(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<InviteListVipBean> call, Throwable t) {
                // Only a toast is shown here; pageNum is left as it is because this path never
                // incremented it.
                ToastUtil.show(R.string.net_error);
            }
        });
    }


    private View getErrorView() {
        // Inflated with rvVip as the parent but not attached, so the view gets RecyclerView layout
        // params while the adapter decides where to place it.
        return getLayoutInflater().inflate(R.layout.vip_empty_view, rvVip, false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_get_ready_vip;
    }

}
