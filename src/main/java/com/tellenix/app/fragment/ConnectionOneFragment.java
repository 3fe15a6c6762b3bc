/*
 * Shows the first level of the user's team, the "child" list, as a paged RecyclerView that does
 * not scroll vertically on its own. The first page loads lazily through initData, which records
 * the page count and hands mList to the adapter. Later pages come from loadMore, 500 ms after the
 * end-less scroll listener fires, and are appended to that same mList. pagerNum is shared by both
 * paths: loadNextPage raises it before each request, and a failed loadMore lowers it again. An
 * empty view with an invite button shows when there are no rows.
 */
package com.tellenix.app.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tellenix.app.R;
import com.tellenix.app.activity.InviteVipActivity;
import com.tellenix.app.adapter.MyTeamAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.MyTeamTypeBean;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.EndLessOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
* 一级联盟
* */
public class ConnectionOneFragment extends BaseLazyLoadFragment {

    /**
     * Filled from R.id.rv_genaral by ConnectionOneFragment_ViewBinding.
     */
    @BindView(R.id.rv_genaral)
    RecyclerView rvMyOrder;
    private MyTeamAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Last path segment of the team-list endpoint; it never changes, so this fragment always asks
     * for the child level.
     */
    private static String TYPE = "child";
    private List<MyTeamTypeBean.DataBean.ListBean> mList;
    /**
     * 1-based number of the page last requested; initData sends it as it stands, and loadNextPage
     * increments it before calling loadMore.
     */
    private int pagerNum = 1;
    /**
     * Total pages from the first reply; it stays 0 until initData succeeds, so the equality check
     * in onLoadMore cannot stop loading before then. Example: with pages 3, pagerNum goes 1, 2, 3
     * and then the check stops further requests.
     */
    private int pages;
    private int pageSize = 10;
    /**
     * Posts the delayed page loads on the looper of the thread that creates the fragment.
     */
    private Handler handler = new Handler();

    public static ConnectionOneFragment getInstance() {
        return new ConnectionOneFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_connection;
    }

    @Override
    protected void init(View view) {
        mList = new ArrayList<>();
        initRv();
    }

    private void loadMore() {
        // Sends the token from preferences, page pagerNum and 10 rows per page.
        RetrofitClient.getService(ApiType.API).getMyTeamUserList(SpUtils.getValue(mContext,"token",""),"v1_1_4/user/myTeamUserList/"+TYPE,pagerNum,pageSize).enqueue(new Callback<MyTeamTypeBean>() {
            private MyTeamTypeBean.DataBean dataBean;

            @Override
            public void onResponse(Call<MyTeamTypeBean> call, Response<MyTeamTypeBean> response) {
                // Any code other than 200 is dropped without a message, and pagerNum keeps its
                // raised value.
                if(response.body()!=null&&response.body().getCode()==200){
                    dataBean = response.body().getData();
                    if(dataBean==null){
                        return;
                    }
                    // pages is not updated here; only initData sets it.
                    mList.addAll(dataBean.getList());
                    mAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailure(Call<MyTeamTypeBean> call, Throwable t) {
                // Steps back so the next trigger asks for the same page again.
                pagerNum--;
                ToastUtil.show(R.string.net_error);
            }
        });
    }

    private void initRv() {
        // Returning false from canScrollVertically stops the list from scrolling itself
        // vertically.
        mLayoutManager = new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mAdapter = new MyTeamAdapter(mContext);
        mAdapter.openLoadAnimation();
        // Transparent 22 dp gap between rows.
        rvMyOrder.addItemDecoration(Divider.builder()
                .color(Color.TRANSPARENT)
                .size(DensityUtil.dipToPx(22f))
                .margin(0).
                build());
        rvMyOrder.setLayoutManager(mLayoutManager);
        rvMyOrder.setAdapter(mAdapter);
        // Users see this view until initData adds rows.
        mAdapter.setEmptyView(getErrorView());
        rvMyOrder.addOnScrollListener(new EndLessOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                //页数一样就不发请求
                if (pagerNum == pages) {
                    return;
                }
                // Each trigger posts its own delayed call, so the request goes out 500 ms later.
                handler.postDelayed(() -> {
                    loadNextPage();
                }, 500);
            }
            private void loadNextPage() {
                pagerNum++;
                Log.d("pagerNum-----------", String.valueOf(pagerNum));
                loadMore();
                // Redraws at once, before the reply arrives; the new rows appear when the callback
                // calls notifyDataSetChanged.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initLazyLoadData() {
        initData();
    }

    private void initData() {
        // On the first lazy load pagerNum is 1, so this asks for page 1.
        RetrofitClient.getService(ApiType.API).getMyTeamUserList(SpUtils.getValue(mContext,"token",""),"v1_1_4/user/myTeamUserList/"+ TYPE,pagerNum,pageSize).enqueue(new Callback<MyTeamTypeBean>() {
            private MyTeamTypeBean.DataBean dataBean;

            @Override
            public void onResponse(Call<MyTeamTypeBean> call, Response<MyTeamTypeBean> response) {
                if(response.body()!=null&&response.body().getCode()==200){
                    dataBean = response.body().getData();
                    if(dataBean==null){
                        return;
                    }
                    pages = dataBean.getPages();
                    mList.addAll(dataBean.getList());
                    // From here the adapter is given mList, which loadMore keeps appending to.
                    mAdapter.setNewData(mList);
                }
            }
            @Override
            public void onFailure(Call<MyTeamTypeBean> call, Throwable t) {
                // A failure leaves both pagerNum and pages unchanged.
                ToastUtil.show(R.string.net_error);
            }
        });
    }
    private View getErrorView() {
        View errorView = getLayoutInflater().inflate(R.layout.empty_view2, rvMyOrder, false);
        Button mBtCommit = errorView.findViewById(R.id.bt_invite_vip);
        mBtCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host must be a BaseActivity; otherwise the cast throws ClassCastException.
                InviteVipActivity.startAction((BaseActivity)mContext);
            }
        });
        return errorView;
    }
}
