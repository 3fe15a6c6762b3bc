package com.tellenix.app.fragment.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.activity.local.HelpOrderDetailsActivity;
import com.tellenix.app.adapter.helpActivity.ActivityBoostListAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.helpActivity.ActivityBoostListBean;
import com.tellenix.app.bean.helpActivity.ActivityBoostListItem;
import com.tellenix.app.util.LocalBroadcastUtils;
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

/**
 * Paged list of boost records filtered by status. It reloads from page 1 on every onResume and
 * when a "refreshHelpList" local broadcast arrives.
 */
public class LocalHelpRecordListFragment extends BaseLazyLoadFragment {
    @BindView(R.id.local_help_rv)
    RecyclerView localHelpRv;
    @BindView(R.id.local_help_srl)
    SmartRefreshLayout localHelpSrl;
    private int pageNum = 1;
    private int pageSize = 10;
    private int pages;
    private boolean isRefresh;
    List<ActivityBoostListItem> activityBoostListItems = new ArrayList<>();
    private ActivityBoostListAdapter mAdapter;
    private String status;

    /**
     * Used when the system re-creates the fragment: onCreate then reads the status back from the
     * arguments.
     */
    public LocalHelpRecordListFragment() {
    }

    public LocalHelpRecordListFragment(String status) {
        this.status = status;
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getString("status");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_help_record_list_layout;
    }

    @Override
    protected void init(View view) {

    }

    /**
     * Reuses the pull-to-refresh path. The null check covers a broadcast that arrives while the
     * views are unbound.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && TextUtils.equals(intent.getAction(), "refreshHelpList")) {
                if (localHelpSrl != null) {
                    localHelpSrl.autoRefresh();
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts at page 1 in replace mode, so the list never carries stale pages
        // across a resume.
        isRefresh = true;
        pageNum = 1;
        LocalBroadcastUtils.registerLocalReceiver(mContext, "refreshHelpList", receiver);
        localHelpSrl.setEnableRefresh(true);
        localHelpSrl.setEnableLoadMore(true);
        // Builds the list only on the first resume; later resumes reuse the adapter and just
        // redraw.
        initRV();
        initData();
        // Listeners are set again on each resume, and each one replaces the previous one.
        localHelpSrl.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            pageNum = 1;
            initData();
            localHelpSrl.finishRefresh();
        });
        // Only pages below the server's page count are requested, so on the last page the footer
        // just closes. isRefresh false makes the response append.
        localHelpSrl.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            if (pageNum < pages) {
                pageNum += 1;
                initData();
            }
            localHelpSrl.finishLoadMore();
        });
    }

    private void initRV() {
        if (mAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            localHelpRv.setLayoutManager(linearLayoutManager);
            Divider divider = Divider.builder()
                    .color(0)
                    .height(DensityUtil.dp2px(10f)).build();
            localHelpRv.addItemDecoration(divider);
            mAdapter = new ActivityBoostListAdapter(mContext);
            // The adapter shares activityBoostListItems, so changing that list and notifying is
            // what updates the screen. Click positions index the same list.
            mAdapter.setNewData(activityBoostListItems);
            mAdapter.openLoadAnimation();
            localHelpRv.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HelpOrderDetailsActivity.startAction((BaseActivity) mContext, activityBoostListItems.get(position).getId());
                }
            });
            //空数据页面
            View emptyView = getEmptyView();
            mAdapter.setEmptyView(emptyView);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private View getEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.normal_empty_view, localHelpRv, false);
        return emptyView;
    }

    private void initData() {
        String token = SpUtils.getValue(mContext, "token", "");
        RetrofitClient.getService(ApiType.API).getActivityBoostList(token,status,pageNum, pageSize).enqueue(new Callback<ActivityBoostListBean>() {
            @Override
            public void onResponse(Call<ActivityBoostListBean> call, Response<ActivityBoostListBean> response2) {
                // A body without data is ignored entirely, with no toast, even when the code is
                // not 200.
                if (response2.body() != null && response2.body().getData() != null) {
                    if (response2.body().getCode() == 200) {
                        ActivityBoostListBean data = response2.body().getData();
                        // Stored on every response and used as the upper bound for load-more.
                        pages = response2.body().getData().getPages();
                        List<ActivityBoostListItem> rows = data.getList();
                        // Refresh replaces the list, otherwise the page is appended. Assumes the
                        // page list is non-null.
                        if (isRefresh) {
                            activityBoostListItems.clear();
                        }
                        activityBoostListItems.addAll(rows);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(response2.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ActivityBoostListBean> call, Throwable t) {
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    @Override
    protected void initLazyLoadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
        }
        if (mAdapter != null) {
            // Stops the adapter's timers so they stop firing once the fragment is destroyed.
            mAdapter.cancelAllTimers();
        }
    }
}
