/*
 * Shows a two-column grid of goods for one second-level category id passed in the launching
 * intent, paging through the server's goods list with pull-to-refresh and load-more. init reads
 * the id, builds the title bar and wires the refresh listeners, then initData requests page one.
 * On success initData replaces list, sets the title from the category name and calls initRv, which
 * hands that same list to the adapter. Load-more raises pageNum, and loadMore appends the next
 * page into list before notifying the adapter; it undoes the increment when the call fails, the
 * body is null or the code is not 200. pageNum and pages are shared between the listeners and both
 * callbacks.
 */
package com.tellenix.app.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.shop.ClassiListAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.ClassiFicationsListBean;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiManager;
import com.tellenix.app.util.netUtil.ApiType;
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

public class ButtonNormalJuHeYeActivity extends BaseActivity {
    @BindView(R.id.rv_grnera)
    RecyclerView rvGrnera;
    @BindView(R.id.fresh)
    SmartRefreshLayout fresh;

    /**
     * Category id sent with every goods request; it is 0 when the intent carries no such extra.
     */
    private int merchandiseCategoryLv2Id;
    private TitleBarBuilder titleBuilder;
    private GridLayoutManager gridLayoutManager;
    private ClassiListAdapter classiListAdapter;
    private List<GoodsListBean.DataBean.ListBean> list;
    /**
     * Requests always ask for 10 items. pageNum is 1-based and holds the page most recently
     * requested.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    private String title;
    /**
     * Total page count from the last successful response; load-more stops offering pages once
     * pageNum reaches it.
     */
    private int pages;
    /**
     * Stores the int argument under the merchandiseCategoryLv2Id key that init reads back, then
     * opens the screen through startActivityByLeft.
     */
    public static void startAction(BaseActivity activity, int title) {
        Intent intent = new Intent(activity, ButtonNormalJuHeYeActivity.class);
        intent.putExtra("merchandiseCategoryLv2Id", title);
        activity.startActivityByLeft(intent);
    }
    @Override
    protected void init() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.color_fff), 0);
        merchandiseCategoryLv2Id = getIntent().getIntExtra("merchandiseCategoryLv2Id", 0);
        titleBuilder = new TitleBarBuilder(this);
        titleBuilder.setLeftIcon(R.mipmap.icon_back).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });
        fresh.setEnableLoadMore(true);
        fresh.setEnableRefresh(true);

        // The listeners are installed before the first request, so refresh and load-more gestures
        // are handled from the start.
        initListener();
        initData();
    }

    private void loadMore() {
        // Sends the pageNum that onLoadMore has already incremented, along with the saved token,
        // or an empty string when none is saved.
        ApiManager.getApi(ApiType.API).getGoodsList(SpUtils.getValue(mContext,"token",""),merchandiseCategoryLv2Id,pageNum ,pageSize).enqueue(new Callback<ClassiFicationsListBean>() {
            private ClassiFicationsListBean.DataBean dataBean;

            @Override
            public void onResponse(Call<ClassiFicationsListBean> call, Response<ClassiFicationsListBean> response) {
                if (null != response.body()){
                    if (response.body().getCode() == 200){
                        stopProgressDialog();
                        if (null != response.body().getData()){
                            dataBean = response.body().getData();
                            titleBuilder.setTitle(dataBean.getCategoryName());
                            if (null!=dataBean){
                                pages  = dataBean.getResPageInfo().getPages();
                                // Appends into the same list object that initRv handed to the
                                // adapter, so notifyDataSetChanged shows the new rows without
                                // rebinding.
                                list.addAll(dataBean.getResPageInfo().getList());
                                if (null != list && list.size() > 0){
                                    classiListAdapter.notifyDataSetChanged();
                                }else {
                                    stopProgressDialog();
                                }
                            }
                        }
                    }else if (response.body().getCode() == 403){
                       // Rolling pageNum back means the next load-more asks for the same page
                       // again. For example, with pageNum at 2 after the increment, a 403 returns
                       // it to 1 and opens login.
                       pageNum = pageNum - 1;
                       LoginHelper.getInstance().goToLogin(mContext);
                    }else {
                        pageNum = pageNum - 1;
                        stopProgressDialog();
                    }
                }else {
                    pageNum = pageNum - 1;
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ClassiFicationsListBean> call, Throwable t) {
                pageNum = pageNum - 1;
                stopProgressDialog();
            }
        });

    }

    private void initRv() {
        // Two columns per row.
        gridLayoutManager = new GridLayoutManager(mContext,2);
        rvGrnera.setLayoutManager(gridLayoutManager);
        classiListAdapter = new ClassiListAdapter();
        classiListAdapter.openLoadAnimation();
        // initRv runs again after every refresh that returns rows, so this guard adds the
        // transparent 10dp spacer only once instead of stacking extra gaps.
        if (rvGrnera.getItemDecorationCount() == 0) {
            rvGrnera.addItemDecoration(Divider.builder().color(Color.TRANSPARENT).height(DensityUtil.dp2px(10.0F)).padding(DensityUtil.dp2px(10.0F)).build());
        }
        // The adapter shares the list reference, which is what lets loadMore's addAll show up in
        // the grid.
        classiListAdapter.setNewData(list);
        rvGrnera.setAdapter(classiListAdapter);
        classiListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //区分普通商品和活动商品
                GoodsListBean.DataBean.ListBean listBean = list.get(position);
                Integer activityId = listBean.getActivityId();
                // A null activityId opens the plain goods detail with an empty tag. A value of 1
                // opens goods detail with the "9.9" tag, and 2 opens the activity goods detail
                // using the activity SKU id. Any other value opens goods detail with an empty tag.
                if(null!=activityId){
                    if(activityId==1){
                        GoodsDetailActivity.startAction((BaseActivity) mContext, listBean.getId(), listBean.getActivityId(), listBean.getSkuId(),"9.9");

                    }else if(activityId==2){//惊喜钜惠
                        ActivityGoodsDetailActivity.startAction((BaseActivity) mContext,getResources().getString(R.string.vip_surprise_choose),list.get(position).getActivitySkuId(),list.get(position).getId());
                    }else{//普通商品
                        GoodsDetailActivity.startAction((BaseActivity) mContext, listBean.getId(), listBean.getActivityId(), listBean.getSkuId(),"");
                    }
                }else{
                    GoodsDetailActivity.startAction((BaseActivity) mContext, list.get(position).getId(),"");
                }


            }

        });
    }

    private void initData() {
        // pageNum is 1 here both on first load and after a refresh resets it.
        ApiManager.getApi(ApiType.API).getGoodsList(SpUtils.getValue(mContext,"token",""),merchandiseCategoryLv2Id,pageNum ,pageSize).enqueue(new Callback<ClassiFicationsListBean>() {
            private ClassiFicationsListBean.DataBean dataBean;

            @Override
            public void onResponse(Call<ClassiFicationsListBean> call, Response<ClassiFicationsListBean> response) {
                // A null body only hides the progress dialog; title and list stay unchanged.
                if (null == response.body()){
                    stopProgressDialog();
                    return;
                }
                if (response.body().getCode() == 200){
                    stopProgressDialog();
                    if (null != response.body().getData()){
                        dataBean = response.body().getData();
                        if (null != dataBean){
                            titleBuilder.setTitle(dataBean.getCategoryName());
                            pages  = dataBean.getResPageInfo().getPages();
                            // Replaces list with the new page-one list, so pages appended earlier
                            // by loadMore are dropped.
                            list = dataBean.getResPageInfo().getList();
                            // Non-empty results rebuild the recycler through initRv, which
                            // attaches a fresh adapter bound to the new list.
                            if (null != list && list.size() > 0){
                                initRv();
                            }else {
                                // With no rows, an adapter from an earlier load is given the empty
                                // or null list so its old rows do not stay on screen.
                                if (null != classiListAdapter) {
                                    classiListAdapter.setNewData(list);
                                }
                                stopProgressDialog();
                            }
                        }
                    }
                }else if (response.body().getCode() == 403){
                    LoginHelper.getInstance().goToLogin(mContext);
                }else {
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ClassiFicationsListBean> call, Throwable t) {
                stopProgressDialog();
            }
        });

    }

    private void initListener() {
        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 before initData makes a refresh fetch the first page again.
                pageNum = 1;
                initData();
                // finishRefresh runs right after the request is queued, not when the response
                // arrives, so the header closes before the data is back.
                fresh.finishRefresh();
            }
        });
        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With pages = 3, two load-mores take pageNum from 1 to 2 to 3; a third finds 3 <
                // 3 false and shows the no-more-data toast. finishLoadMore closes the footer in
                // both branches.
                if (pageNum < pages) {
                    pageNum = pageNum+1;
                    loadMore();
                }else {
                    ToastUtil.showToast("没有更多数据了");
                }
                fresh.finishLoadMore();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_choice_ju_he_ye_layout;
    }
}
