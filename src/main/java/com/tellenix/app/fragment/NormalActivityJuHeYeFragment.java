/*
 * Lists the goods of one activity in a paged list with pull-to-refresh and load-more, and opens a
 * goods detail screen when an item is tapped. init reads activityId and title from the arguments,
 * sets up the list and loads the first page at once, since initLazyLoadData does nothing. initData
 * replaces list and the adapter data, loadMore appends to list, and both share pageNum and pages
 * with the refresh listeners. Each request opens a progress dialog that every response path
 * closes, and a 403 code leads to login.
 */
package com.tellenix.app.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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

public class NormalActivityJuHeYeFragment extends BaseLazyLoadFragment {

  @BindView(R.id.fresh)
  SmartRefreshLayout fresh;
  @BindView(R.id.rv_grnera)
  RecyclerView rvMyOrder;
  private int pageNum = 1;
  private int pageSize = 10;
  private BestChoiceAdapter bestChoiceAdapter;
  private int activityId;
  private String title;
  private Divider divider;
  private LinearLayoutManager linearLayoutManager;
  private List<GoodsListBean.DataBean.ListBean> list;
  private int pages;

  @Override
  protected void init(View view) {
    // activityId falls back to 0 when the argument is absent; it becomes the last segment of the
    // request path.
    activityId = getIntBundle("activityId", 0);
    title = getStringBundle("title");
    fresh.setEnableLoadMore(true);
    fresh.setEnableRefresh(true);
    initRv();
    // The first page is requested here, before the listeners are attached.
    initData();
    initListener();

  }

  private void initListener() {
    fresh.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        initData();
        fresh.finishRefresh();
      }
    });

    fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: after a first page reporting 4 pages, three more load-mores fetch pages 2 to 4,
        // and a fourth only shows the toast.
        if (pageNum < pages){
          pageNum++;
          loadMore();
        }else {
          ToastUtil.show("没有更多数据了...");
        }
        fresh.finishLoadMore();
      }
    });
  }


  private void initRv() {
    linearLayoutManager = new LinearLayoutManager(mContext);
    bestChoiceAdapter = new BestChoiceAdapter(mContext,true);
    rvMyOrder.setAdapter(bestChoiceAdapter);
    divider = Divider
            .builder()
            .color(Color.TRANSPARENT)
            .height(DensityUtil.dp2px(10))
            .width(0)
            .build();
    rvMyOrder.addItemDecoration(divider);
    rvMyOrder.setLayoutManager(linearLayoutManager);

    // Reads the item from list by adapter position, so list must hold the same items the adapter
    // shows.
    bestChoiceAdapter.setOnItemClickListener((adapter, view, position) -> {
      GoodsListBean.DataBean.ListBean listBean = list.get(position);
      // Items with an activity id open the detail with activity, SKU and title; others open it
      // with only the merchandise id and an empty string.
      if (listBean.getActivityId() != null) {
        GoodsDetailActivity.startAction((BaseActivity) mContext, listBean.getMerchandiseId(), listBean.getActivityId(), listBean.getSkuId(),title);
      } else {
        GoodsDetailActivity.startAction((BaseActivity) mContext, listBean.getMerchandiseId(), "");
      }
    });
  }

  private void initData() {


    startProgressDialog();
    // Example: activityId 7 with pageNum 2 requests path v1_1_4/activity/merchandise/7 for page 2
    // of 10 items; the final argument is always 0 here.
    RetrofitClient.getService(ApiType.API).getActivityGoodsList("v1_1_4/activity/merchandise/"+activityId,  SpUtils.getValue(mContext, "token", ""), pageNum,
            pageSize, 0).enqueue(new Callback<GoodsListBean>() {
      private GoodsListBean.DataBean dataBean;

      @Override
      public void onResponse(Call<GoodsListBean> call, Response<GoodsListBean> response) {

        if (response == null || response.body() == null) {
          stopProgressDialog();
          return;
        }
        if (response.body().getCode() == 200) {
          stopProgressDialog();
          dataBean = response.body().getData();
          // A 200 reply without data stops here, after the dialog has already closed, leaving list
          // and the adapter unchanged.
          if (dataBean == null) {
            return;
          }
          // list and the adapter both take the same getList result, which is what the click
          // handler and loadMore rely on.
          list = dataBean.getList();
          pages = dataBean.getPages();
          bestChoiceAdapter.setNewData(dataBean.getList());
        } else if (response.body().getCode() == 403) {
          stopProgressDialog();
          LoginHelper.getInstance().toLogin(mContext);
        } else {
          stopProgressDialog();
        }

      }

      @Override
      public void onFailure(Call<GoodsListBean> call, Throwable throwable) {
        // Failure only closes the dialog; no error message is shown.
        stopProgressDialog();

      }
    });

  }

  private void loadMore() {
    startProgressDialog();
    RetrofitClient.getService(ApiType.API).getActivityGoodsList("v1_1_4/activity/merchandise/"+activityId,  SpUtils.getValue(mContext, "token", ""), pageNum,
            pageSize, 0).enqueue(new Callback<GoodsListBean>() {

      private GoodsListBean.DataBean dataBean;

      @Override
      public void onResponse(Call<GoodsListBean> call, Response<GoodsListBean> response) {
        if (response == null || response.body() == null) {
          stopProgressDialog();
          return;
        }
        if (response.body().getCode() == 200) {
          stopProgressDialog();
          dataBean = response.body().getData();
          if (dataBean == null) {
            return;
          }
          // Appends the next page to list and redraws; pageNum stays as the load-more listener set
          // it.
          list.addAll(dataBean.getList());
          pages = dataBean.getPages();
          bestChoiceAdapter.notifyDataSetChanged();
        } else if (response.body().getCode() == 403){
          stopProgressDialog();
          LoginHelper.getInstance().toLogin(mContext);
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
   * Left empty because init already loads the first page.
   */
  @Override
  protected void initLazyLoadData() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_normal_activity_ju_he_ye_layout;
  }
}
