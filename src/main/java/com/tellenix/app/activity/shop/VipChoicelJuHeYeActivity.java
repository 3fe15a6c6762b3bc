/*
 * Shows the goods of one activity as a paged vertical list, with pull-to-refresh and load-more,
 * opened through startAction with an activity id and a title. init reads the intent extras, builds
 * the title bar, sets up the RecyclerView, requests the current page and then installs the refresh
 * listeners. initData puts a page's rows into list and hands the same rows to the adapter with
 * setNewData. loadMore adds the next page's rows to list and redraws, so both methods share list,
 * pageNum and pages. Tapping a row or one of its child views opens the goods detail screen for
 * that row's sku and merchandise ids.
 */
package com.tellenix.app.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipChoicelJuHeYeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private LinearLayoutManager linearLayoutManager;
    private Divider divider;
    /**
     * pageNum is the 1-based page to request next, and pageSize is the number of rows asked for
     * per request.
     */
    private int pageNum=1;
    private int pageSize=10;
    @BindView(R.id.rv_grnera)
    RecyclerView rvMyOrder;
    private BestChoiceAdapter bestChoiceAdapter;
    private int activityId;
    private String title;
    @BindView(R.id.fresh)
    SmartRefreshLayout fresh;
    /**
     * pages is the total page count reported by the last successful response. It stays 0 until
     * then, so a load-more before the first answer only shows the no-more-data toast.
     */
    private int pages;
    /**
     * list holds the rows of the loaded pages. Click handlers index into it by adapter position.
     */
    private List<GoodsListBean.DataBean.ListBean> list;
    /**
     * uiTemplate is read from the "uiTemplate" extra and passed on to the detail screen.
     * startAction here does not put that extra, so an activity launched that way gets null.
     */
    private String uiTemplate;

    /**
     * startAction stores activityId and title under the keys that init reads back.
     */
    public static void startAction(BaseActivity activity, int activityId, String title){
        Intent intent=new Intent(activity,VipChoicelJuHeYeActivity.class);
        intent.putExtra("activityId",activityId);
        intent.putExtra("title",title);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init(){
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff),0);
        // activityId falls back to 0 when the extra is absent. It is appended to the request path,
        // so 12 gives "v1_1_4/activity/merchandise/12".
        activityId=getIntent().getIntExtra("activityId",0);
        title=getIntent().getStringExtra("title");
        uiTemplate=getIntent().getStringExtra("uiTemplate");
        new TitleBarBuilder(this)
                .setTitle(title)
                .setLeftIcon(R.mipmap.icon_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                });
        fresh.setEnableLoadMore(true);
        fresh.setEnableRefresh(true);
        // initRv runs before initData so the adapter exists before initData's callback calls
        // setNewData on it.
        initRv();
        initData();
        initListener();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_choice_ju_he_ye_layout;
    }

    private void initListener() {
        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh goes back to page 1, and initData replaces the rows. finishRefresh
                // runs at once rather than when the request ends, and the progress dialog covers
                // the wait.
                pageNum=1;
                initData();
                fresh.finishRefresh();
            }
        });
        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With pages = 3, load-more at pageNum 1 and at pageNum 2 fetches pages 2 and 3.
                // At pageNum 3 it only shows the toast.
                if (pageNum < pages){
                    pageNum++;
                    loadMore();
                } else {
                    ToastUtil.showToast("没有更多数据了...");
                }
                // The footer is closed right away in both branches, whether or not a request was
                // started.
                fresh.finishLoadMore();
            }
        });
    }

    private void initRv() {
        linearLayoutManager=new LinearLayoutManager(mContext);
        bestChoiceAdapter=new BestChoiceAdapter(mContext,true);
        rvMyOrder.setAdapter(bestChoiceAdapter);
        // A transparent 10dp-high divider with zero width only adds vertical space between rows.
        divider=Divider.builder().color(Color.TRANSPARENT).height(DensityUtil.dp2px(10.0F)).width(0).build();
        rvMyOrder.addItemDecoration(divider);
        rvMyOrder.setLayoutManager(linearLayoutManager);
        bestChoiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes into list, which must hold the rows currently shown.
                ActivityGoodsDetailActivity.startAction((BaseActivity) mContext,
                        uiTemplate, list.get(position).getSkuId(),
                        list.get(position).getMerchandiseId());
            }
        });
        // A click on a child view inside a row opens the same detail screen as a click on the row.
        bestChoiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityGoodsDetailActivity.startAction((BaseActivity) mContext,
                        uiTemplate, list.get(position).getSkuId(),
                        list.get(position).getMerchandiseId());
            }
        });
    }

    /**
     * initData opens a progress dialog and requests page pageNum with the stored token, which is
     * the empty string when none is saved. On code 200 it replaces list, pages and the adapter
     * data. On 403 it opens login. Every branch, including failure, closes the dialog.
     */
    private void initData() {
        startProgressDialog();
        RetrofitClient.getService(ApiType.API)
                .getActivityMerchandiseList("v1_1_4/activity/merchandise/"+activityId,SpUtils.getValue(mContext, "token", ""),pageNum,pageSize,0)
                .enqueue(new Callback<GoodsListBean>() {

                    @Override
                    public void onResponse(Call<GoodsListBean> call, Response<GoodsListBean> response) {
                        if (response != null && response.body() != null) {
                            if (response.body().getCode() == 200) {
                                stopProgressDialog();
                                GoodsListBean.DataBean dataBean = response.body().getData();
                                // When data is null, the rows already shown stay unchanged.
                                if (dataBean != null) {
                                    list=dataBean.getList();
                                    pages=dataBean.getPages();
                                    bestChoiceAdapter.setNewData(dataBean.getList());
                                }
                            } else if (response.body().getCode() == 403) {
                                stopProgressDialog();
                                LoginHelper.getInstance().toLogin(mContext);
                            } else {
                                stopProgressDialog();
                            }
                        } else {
                            stopProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<GoodsListBean> call, Throwable throwable) {
                        stopProgressDialog();
                    }
                });
    }

    /**
     * loadMore sends the same request as initData for the pageNum already advanced by the
     * load-more listener, and appends the results instead of replacing them.
     */
    private void loadMore() {
        startProgressDialog();
        RetrofitClient.getService(ApiType.API)
                .getActivityMerchandiseList("v1_1_4/activity/merchandise/"+activityId,SpUtils.getValue(mContext, "token", ""),pageNum,pageSize,0)
                .enqueue(new Callback<GoodsListBean>() {

                    @Override
                    public void onResponse(Call<GoodsListBean> call, Response<GoodsListBean> response) {
                        if (response != null && response.body() != null) {
                            if (response.body().getCode() == 200) {
                                stopProgressDialog();
                                GoodsListBean.DataBean dataBean = response.body().getData();
                                if (dataBean != null) {
                                    // New rows are added to list and the whole adapter is redrawn.
                                    // This depends on list being the rows given to setNewData in
                                    // initData.
                                    list.addAll(dataBean.getList());
                                    pages=dataBean.getPages();
                                    bestChoiceAdapter.notifyDataSetChanged();
                                }
                            } else if (response.body().getCode() == 403) {
                                stopProgressDialog();
                                LoginHelper.getInstance().toLogin(mContext);
                            } else {
                                stopProgressDialog();
                            }
                        } else {
                            stopProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<GoodsListBean> call, Throwable throwable) {
                        stopProgressDialog();
                        // Only a transport failure steps pageNum back, so the next load-more asks
                        // for the same page again. For example, a failure while fetching page 2
                        // returns pageNum to 1. Non-200 codes keep the advanced number.
                        pageNum--;
                    }
                });
    }

    /**
     * The three ViewPager.OnPageChangeListener callbacks have empty bodies.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
