/*
 * Shows one category's items as a paged pull-to-refresh list, loaded from the hot endpoint or the
 * regular one depending on the "showType" argument. init reads the category id and type from the
 * arguments, sets up refresh (back to page 1) and load-more (next page) listeners, then calls
 * autoRefresh to start the first load. Both loaders share pageNum, pages and isFresh: each
 * successful response stores the page count, clears the list on refresh or appends on load-more,
 * and passes the list to bindHotData. bindHotData builds the adapter on the first call and swaps
 * data on later calls. A local "refreshMaterialHits" broadcast triggers a refresh; the receiver is
 * registered in init and removed in onDestroy.
 */
package com.tellenix.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tellenix.app.R;
import com.tellenix.app.adapter.strategies.HotShareAdapter;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.MaterialListBean;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MaterialContainsFragment extends BaseLazyLoadFragment {


    @BindView(R.id.material_list_rv)
    RecyclerView materialListRv;
    @BindView(R.id.material_srl)
    SmartRefreshLayout materialSrl;
    @BindView(R.id.material_pcl)
    ProgressLinearLayout materialPcl;

    /**
     * Current page, counted from 1; refresh resets it to 1 and load-more increments it before the
     * request goes out.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Total page count from the latest successful response; it stays 0 until the first one
     * arrives, so load-more does nothing before then.
     */
    private int pages;
    private HotShareAdapter shareAdapter;

    /**
     * Backing list for the regular type; hotLists plays the same role for "hot". Since showType is
     * fixed per instance, only one of the two is ever filled.
     */
    List<MaterialListBean.DataBean.ListBean> materialLists = new ArrayList<>();
    List<MaterialListBean.DataBean.ListBean> hotLists = new ArrayList<>();
    /**
     * True for a refresh and false for load-more; it decides whether a response replaces or
     * extends the list and whether a failure rolls pageNum back.
     */
    private boolean isFresh;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_contains_layout;
    }

    @Override
    protected void init(View view) {
        LocalBroadcastUtils.registerLocalReceiver(mContext,"refreshMaterialHits",receiver);
        Bundle bundle = getArguments();
        // getArguments must be non-null here; a missing categoryId key reads as 0.
        int categoryId = bundle.getInt("categoryId");
        String showType = bundle.getString("showType");
        materialSrl.setEnableRefresh(true);
        materialSrl.setEnableLoadMore(true);
        materialSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                isFresh = true;
                loadListData(showType, categoryId);
                // This runs right after the request is queued, so the refresh header closes before
                // the data arrives in the callback.
                materialSrl.finishRefresh();
            }
        });

        materialSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With pages = 3, pulls move pageNum 1 to 2 to 3; at 3 the condition fails, no
                // request is sent, and only the footer is closed.
                if (pageNum < pages) {
                    isFresh=false;
                    pageNum++;
                    loadListData(showType, categoryId);
                }
                materialSrl.finishLoadMore();
            }
        });
        // Fires the refresh listener above, which performs the first page-1 load.
        materialSrl.autoRefresh();
    }

    private void loadListData(String showType, int categoryId) {
        // TextUtils.equals accepts null, so any type other than "hot", including a missing one,
        // loads the regular list.
        if (TextUtils.equals(showType,"hot")){
            loadHotData(categoryId);
        }else {
            loadMaterialData(categoryId);
        }
    }

    private void loadMaterialData(int categoryId) {
        RetrofitClient.create(ApiType.API).getMaterialList(categoryId,pageNum,pageSize).enqueue(new Callback<MaterialListBean>() {
            @Override
            public void onResponse(Call<MaterialListBean> call, Response<MaterialListBean> response) {
                // A null body is ignored without any message, so the list keeps its current
                // contents.
                if (response.body()!=null){
                    if (response.body().getCode()==200){
                        MaterialListBean.DataBean data = response.body().getData();
                        if (data!=null){
                            pages = data.getPages();
                            if (isFresh) {
                                materialLists.clear();
                                // On an empty first page, the empty state is shown and the adapter
                                // is notified so the just-cleared rows disappear.
                                if (CheckUtils.isEmpty(data.getList())) {
                                    showEmpty(materialPcl, "暂无内容");
                                    if (shareAdapter != null) {
                                        shareAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            // An empty page adds nothing more.
                            if (CheckUtils.isEmpty(data.getList())) {
                                return;
                            }
                            // Appends to the same list instance the adapter was built with on the
                            // first bind.
                            materialLists.addAll(data.getList());
                            bindMaterialData();
                        }
                    }else {
                        // Any code other than 200 shows the server's message as a toast.
                        ToastUtil.showToast(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<MaterialListBean> call, Throwable t) {
                // Undoes the increment from load-more: a failed request for page 3 puts pageNum
                // back to 2, so the next pull asks for page 3 again. A failed refresh leaves
                // pageNum at 1.
                if (!isFresh) {
                    pageNum--;
                }
                ToastUtil.showToastRes(R.string.net_error);
            }
        });
    }

    /**
     * Same flow as loadMaterialData over hotLists, except that code 403 opens the login screen and
     * other non-200 codes are dropped silently.
     */
    private void loadHotData(int categoryId) {
        RetrofitClient.create(ApiType.API).getHotMaterialList(categoryId,pageNum,pageSize).enqueue(new Callback<MaterialListBean>() {
            @Override
            public void onResponse(Call<MaterialListBean> call, Response<MaterialListBean> response) {
                if (response.body()!=null){
                    if (response.body().getCode()==200){
                        MaterialListBean.DataBean data = response.body().getData();
                        if (data!=null){
                            pages = data.getPages();
                            if (isFresh) {
                                hotLists.clear();
                                if (CheckUtils.isEmpty(data.getList())) {
                                    showEmpty(materialPcl, "暂无内容");
                                    if (shareAdapter != null) {
                                        shareAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            if (CheckUtils.isEmpty(data.getList())) {
                                return;
                            }
                            hotLists.addAll(data.getList());
                            bindHotData(hotLists, "hot");
                        }
                    }else if (response.body().getCode()==403){
                        LoginHelper.getInstance().toLogin(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<MaterialListBean> call, Throwable t) {
                if (!isFresh) {
                    pageNum--;
                }
                ToastUtil.showToastRes(R.string.net_error);
            }
        });
    }

    @Override
    protected void initLazyLoadData() {

    }

    private void bindMaterialData() {
        bindHotData(materialLists,"material");
    }

    /**
     * The parameter shadows the materialLists field. The divider and layout manager are added only
     * when the adapter is first created, so repeated binds do not stack decorations. Later calls
     * pass the list again through setNewData.
     */
    private void bindHotData(List<MaterialListBean.DataBean.ListBean> materialLists,String type) {
        if (shareAdapter==null){
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            shareAdapter = new HotShareAdapter(materialLists,type);
            // Draws a 10dp gap, in the light grey colour, between items.
            materialListRv.addItemDecoration(Divider.builder().color(getResources().getColor(R.color.color_f6f6f6)).height(DensityUtil.dp2px(10.0F)).width(0).build());
            materialListRv.setLayoutManager(layoutManager);
            materialListRv.setAdapter(shareAdapter);
        }else {
            shareAdapter.setNewData(materialLists);
            shareAdapter.notifyDataSetChanged();
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.equals("refreshMaterialHits",action)) {
                // unbind sets materialSrl to null, so this check skips broadcasts that arrive
                // after the views are released.
                if (materialSrl!=null){
                    materialSrl.autoRefresh();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init and uses the same receiver instance.
        LocalBroadcastUtils.unregisterLocalReceiver(mContext,receiver);
    }
}
