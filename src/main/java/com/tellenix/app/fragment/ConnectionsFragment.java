/*
 * Shows one level of the user's team, chosen by position, with three invitation counters above a
 * paged list inside a SmartRefreshLayout. After the lazy load picks type from position, initData
 * fetches page 1 and the page count, and getInviteCount fills the counters. Pull-to-refresh resets
 * pagerNum to 1 and reloads. Pull-up raises pagerNum and calls loadMore, which appends to the list
 * from the last initData reply. Load-more stops once pagerNum reaches pages, and a failed page
 * steps pagerNum back.
 */
package com.tellenix.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tellenix.app.R;
import com.tellenix.app.adapter.MyTeamAdapter;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.InviteCountBean;
import com.tellenix.app.bean.MyTeamTypeBean;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的联盟
 */
public class ConnectionsFragment extends BaseLazyLoadFragment {
    @BindView(R.id.rv_my_order)
    RecyclerView rvMyOrder;
    @BindView(R.id.tv_child_people_count)
    TextView tvChildPeopleCount;
    @BindView(R.id.tv_get_ready_vip)
    TextView tvGetReadyVip;
    @BindView(R.id.tv_registe_people)
    TextView tvRegistePeople;
    @BindView(R.id.fresh)
    SmartRefreshLayout fresh;
    /**
     * 0 or 1; it is kept in the arguments so a re-created fragment can read it back in onCreate.
     */
    private int position;
    /**
     * Last path segment for both endpoints; it is set only in initLazyLoadData.
     */
    private String type;
    private MyTeamAdapter myTeamAdapter;
    /**
     * 1-based number of the page last requested.
     */
    private int pagerNum=1;
    private int pageSize=10;
    private List<MyTeamTypeBean.DataBean.ListBean> list;
    /**
     * Total pages from the latest reply; it is 0 before any reply, so until then pull-up only
     * shows the no-more-data toast.
     */
    private int pages;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Used when the system re-creates the fragment: onCreate then reads the position back from
     * the arguments.
     */
    public ConnectionsFragment() {
    }

    /**
     * Stores position both in the field and in the arguments, which onCreate reads back.
     */
    public ConnectionsFragment(int position) {
        this.position = position;
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent, which selects the child level.
            position = getArguments().getInt("position");
        }
    }
    public static ConnectionsFragment getnewInstance(int position){
        ConnectionsFragment myInstance=new  ConnectionsFragment(position);
        return myInstance;
    }
    @Override
    protected int getLayoutId() {//找到xml布局资源
        return R.layout.fragment_connections;
    }

    @Override
    protected void init(View view) {
        // Both gestures are on; their listeners are set in initListener.
        fresh.setEnableLoadMore(true);
        fresh.setEnableRefresh(true);
        initRv();
        initListener();
    }

    private void initListener() {
        fresh.setOnRefreshListener(refreshLayout -> {
            // Restarts at page 1, so a later pull-up continues from page 2.
            pagerNum = 1;
            initData();
            // Ends the refresh animation right away, before the reply arrives.
            fresh.finishRefresh();
        });

        fresh.setOnLoadMoreListener(refreshLayout -> {
            // Example: with pages 3, two pull-ups request pages 2 and 3, and a third only shows
            // the toast.
            if (pagerNum < pages) {
                pagerNum++;
                loadMore();
            } else {
                ToastUtil.show("没有更多数据了...");
            }
            // Ends the load-more animation at once in both branches.
            fresh.finishLoadMore();
        });
    }

    private void initRv() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        myTeamAdapter = new MyTeamAdapter(mContext);
        myTeamAdapter.openLoadAnimation();
        rvMyOrder.addItemDecoration(Divider.builder()
                .color(Color.TRANSPARENT)
                .size(DensityUtil.dipToPx(22f))
                .margin(0).
                        build());
        rvMyOrder.setLayoutManager(linearLayoutManager);
        rvMyOrder.setAdapter(myTeamAdapter);
        // The plain empty view shows while the adapter has no rows.
        myTeamAdapter.setEmptyView(getErrorView());
    }
    @Override
    protected void initLazyLoadData() {
        // A position other than 0 or 1 leaves type as it was, which is null on a first load, and
        // string concatenation then puts the text null into both request paths.
        switch (position){
            case 0:
                type="child";
                break;
            case 1:
                type="grandchild";
                break;
        }
        initData();
        getInviteCount();
    }
    private void getInviteCount() {
        RetrofitClient.getService(ApiType.API).getRecommendedCount(SpUtils.getValue(mContext,"token",""),"v1_1_4/user/recommendedCount/"+type).enqueue(new Callback<InviteCountBean>() {
            private InviteCountBean.DataBean dataBean;

            @Override
            public void onResponse(Call<InviteCountBean> call, Response<InviteCountBean> response) {
                if(response.body()!=null){
                    if(response.body().getCode()==200){
                        dataBean = response.body().getData();
                        // The three counters are the VIP, registered and probationary VIP counts
                        // from the reply.
                        tvChildPeopleCount.setText(String.valueOf(dataBean.getVipCount()));
                        tvRegistePeople.setText(String.valueOf(dataBean.getRegCount()));
                        tvGetReadyVip.setText(String.valueOf(dataBean.getProbationaryVipCount()));
                    }else if (response.body().getCode()==403){
                        // Code 403 sends the user to login; any other code is ignored.
                        LoginHelper.getInstance().toLogin(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<InviteCountBean> call, Throwable t) {
                ToastUtil.show(R.string.net_error);
            }
        });
    }
    private void initData() {
        RetrofitClient.getService(ApiType.API).getMyTeamUserList(SpUtils.getValue(mContext,"token",""),"v1_1_4/user/myTeamUserList/"+type,pagerNum,pageSize).enqueue(new Callback<MyTeamTypeBean>() {
            private MyTeamTypeBean.DataBean dataBean;

            @Override
            public void onResponse(Call<MyTeamTypeBean> call, Response<MyTeamTypeBean> response) {
                if(response.body()!=null&&response.body().getCode()==200){
                    dataBean = response.body().getData();
                    if(dataBean==null){
                        return;
                    }
                    // Records pages for the load-more check.
                    pages = dataBean.getPages();
                    // The list is replaced by the reply's list and handed to the adapter; loadMore
                    // later appends to this same list in place.
                    list = dataBean.getList();
                    myTeamAdapter.setNewData(list);
                }
            }
            @Override
            public void onFailure(Call<MyTeamTypeBean> call, Throwable t) {
                ToastUtil.show(R.string.net_error);
            }
        });
    }
    private void loadMore() {
        // Captures the page this call asks for, so onFailure can tell whether pagerNum moved in
        // the meantime.
        final int requestedPage = pagerNum;
        RetrofitClient.getService(ApiType.API).getMyTeamUserList(SpUtils.getValue(mContext,"token",""),"v1_1_4/user/myTeamUserList/"+type,pagerNum,pageSize).enqueue(new Callback<MyTeamTypeBean>() {
            private MyTeamTypeBean.DataBean dataBean;

            @Override
            public void onResponse(Call<MyTeamTypeBean> call, Response<MyTeamTypeBean> response) {
                if(response.body()!=null&&response.body().getCode()==200){
                    dataBean = response.body().getData();
                    if(dataBean==null){
                        return;
                    }
                    // Each appended page also updates pages.
                    pages = dataBean.getPages();
                    list.addAll(dataBean.getList());
                    myTeamAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailure(Call<MyTeamTypeBean> call, Throwable t) {
                ToastUtil.show(R.string.net_error);
                // A page that fails steps pagerNum back, so the next load-more asks for it again.
                if (pagerNum == requestedPage) {
                    // If a refresh reset pagerNum while this page was pending, the two values
                    // differ and the reset is kept. Example: page 3 is requested, a refresh sets
                    // pagerNum to 1, the request fails, and pagerNum stays 1.
                    pagerNum--;
                }
            }
        });
    }

    private View getErrorView() {
        // The empty view has no actions, unlike the one in ConnectionOneFragment.
        View errorView = getLayoutInflater().inflate(R.layout.empty_view, rvMyOrder, false);
        return errorView;
    }

}
