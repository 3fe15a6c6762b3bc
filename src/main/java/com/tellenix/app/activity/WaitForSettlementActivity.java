/*
 * Lists reward detail records page by page in a pull-to-refresh list. init builds the title bar
 * and list, requests page 1, then enables refresh and load-more. Refresh resets pageNum to 1 and
 * replaces the adapter data; load-more advances pageNum while it is below pages and appends to the
 * same list. pageNum, pages and list are shared by both request paths, and load-more relies on
 * list having been set by a successful first load.
 */
package com.tellenix.app.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.WaitForSettlementAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.RewardDetailBean;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WaitForSettlementActivity extends BaseActivity {
    @BindView(R.id.rv_vip)
    RecyclerView rvVip;
    @BindView(R.id.fresh)
    SmartRefreshLayout fresh;
    private LinearLayoutManager linearLayoutManager;
    private WaitForSettlementAdapter waitForSettlementAdapter;
    /**
     * Set from the first page's response and grown in place by loadMore, which then calls
     * notifyDataSetChanged.
     */
    private List<RewardDetailBean.DataBean.ListBean> list;
    /**
     * The 1-based page number of the most recent request.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Taken from data.getTotal() on every successful response and used as the upper bound for
     * pageNum. With 3, load-more requests pages 2 and 3 and after that only shows the no-more
     * toast.
     */
    private int pages;

    public static void startAction(BaseActivity activity){
        Intent intent = new Intent(activity,WaitForSettlementActivity.class);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_c83023),0);
        new TitleBarBuilder(this).setBarBackgroundColor(mContext.getResources().getColor(R.color.color_c83023))
                .setTitleText("冻结金额")
                .setTitleTextColor(mContext.getResources().getColor(R.color.color_fff))
                .setBackIcon(R.mipmap.icon_back_white)
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                });
        initRv();
        initData();
        // Enabled after the first request is queued; the listeners are attached afterwards in
        // initListener.
        fresh.setEnableRefresh(true);
        fresh.setEnableLoadMore(true);
        initListener();
    }

    private void initListener() {
        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum=1;
                initData();
                // finishRefresh runs right after the request is queued, so the spinner stops
                // before the response arrives; finishLoadMore below behaves the same way.
                fresh.finishRefresh();
            }
        });
        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (pageNum<pages){
                    pageNum++;
                    loadMore();
                }else{
                    ToastUtil.show("没有更多数据了...");
                }
                fresh.finishLoadMore();
            }
        });
    }

    /**
     * Requests the page the caller has already advanced to. On success it updates pages and
     * appends the new items; a 403 code sends the user to login.
     */
    private void loadMore() {
        RetrofitClient.getService(ApiType.API).getRewardDetail(SpUtils.getValue(mContext,"token",""),pageNum,pageSize)
                .enqueue(new Callback<RewardDetailBean>() {
                    private RewardDetailBean.DataBean data;

                    @Override
                    public void onResponse(Call<RewardDetailBean> call, Response<RewardDetailBean> response) {
                        if (response.body()!=null){
                            if (response.body().getCode()==200){
                                data = response.body().getData();
                                if (data!=null){
                                    pages = data.getTotal();
                                    list.addAll(data.getList());
                                    waitForSettlementAdapter.notifyDataSetChanged();
                                }
                            }else if(response.body().getCode()==403){
                                LoginHelper.getInstance().toLogin(mContext);
                            }
                        }
                        // A null body or any non-200 code undoes the caller's increment, so the
                        // same page is asked for next time: a failed page 2 leaves pageNum at 1. A
                        // 200 body with null data keeps the increment.
                        if (response.body()==null || response.body().getCode()!=200){
                            pageNum--;
                        }

                    }

                    @Override
                    public void onFailure(Call<RewardDetailBean> call, Throwable throwable) {
                        pageNum--;
                        ToastUtil.show(R.string.net_error);
                    }
                });

    }

    private void initRv() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        waitForSettlementAdapter = new WaitForSettlementAdapter(mContext);
        waitForSettlementAdapter.openLoadAnimation();
        // Adds 22dp gaps between items, using a divider with colour 0 and width 0.
        rvVip.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(22.0F)).width(0).build());
        rvVip.setLayoutManager(linearLayoutManager);
        rvVip.setAdapter(waitForSettlementAdapter);
        waitForSettlementAdapter.setEmptyView(getErrorView());
    }
    /**
     * Loads pageNum, which is 1 on start and on refresh, and replaces the adapter data. Unlike
     * loadMore it never changes pageNum, and it only shows a toast for transport failures.
     */
    private void initData() {
        RetrofitClient.getService(ApiType.API).getRewardDetail(SpUtils.getValue(mContext,"token",""),pageNum,pageSize)
                .enqueue(new Callback<RewardDetailBean>() {
                    private RewardDetailBean.DataBean data;

                    @Override
                    public void onResponse(Call<RewardDetailBean> call, Response<RewardDetailBean> response) {
                        if (response.body()!=null){
                            if (response.body().getCode()==200){
                                data = response.body().getData();
                                if (data!=null){
                                    pages = data.getTotal();
                                    list = data.getList();
                                    waitForSettlementAdapter.setNewData(list);
                                }
                            }else if(response.body().getCode()==403){
                                LoginHelper.getInstance().toLogin(mContext);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<RewardDetailBean> call, Throwable throwable) {
                        ToastUtil.show(R.string.net_error);
                    }
                });

    }

    private View getErrorView() {
        // The list is passed as parent only for layout params; attachToRoot is false, so the
        // adapter decides where the view goes.
        View view = getLayoutInflater().inflate(R.layout.vip_empty_view, rvVip,false);

        return view;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_get_ready_vip;
    }
}
