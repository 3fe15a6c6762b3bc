/*
 * Shows one category of reward records in a paged list with pull-to-refresh and load-more. The
 * constructor's position picks a reward type in initLazyLoadData, and that type is appended to the
 * request path. initData fetches page pageNum and replaces the list, while loadMore fetches the
 * next page and appends to it. Both share pageNum, pages and list with the refresh listeners, and
 * a 403 code sends the user to login.
 */
package com.tellenix.app.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tellenix.app.R;
import com.tellenix.app.adapter.MyRewardDetailAdapter;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.RewardDetailBean;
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

public class MyRewardDetailFragment extends BaseLazyLoadFragment {

  @BindView(R.id.rv_my_order)
  RecyclerView rvMyOrder;
  @BindView(R.id.fresh)
  SmartRefreshLayout fresh;
  private MyRewardDetailAdapter myRewardDetailAdapter;
  /**
   * Page counter sent with each request; refresh resets it to 1 and load-more increments it before
   * fetching.
   */
  private int pageNum = 1;
  private int pageSize = 10;
  /**
   * Set from getTotal in each successful response and compared with pageNum to decide whether
   * load-more fetches again.
   */
  private int pages;
  private List<RewardDetailBean.DataBean.ListBean> list;
  private LinearLayoutManager linearLayoutManager;
  /**
   * Index of the reward category, mapped to type in initLazyLoadData.
   */
  private int position;
  private String type;

  public MyRewardDetailFragment() {

  }

  /**
   * position is held only in the field, not in arguments, so an instance made by the no-arg
   * constructor keeps position 0.
   */
  public MyRewardDetailFragment(int position) {
    this.position = position;
  }

  public static MyRewardDetailFragment getnewInstance(int position){
    MyRewardDetailFragment myRewardDetailFragment = new MyRewardDetailFragment(position);
    return myRewardDetailFragment;
  }

  @Override
  protected void init(View view) {
    initRv();
    fresh.setEnableRefresh(true);
    fresh.setEnableLoadMore(true);
    initListener();
  }

  private void initListener() {
    fresh.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        initData();
        // finishRefresh runs right after the call is queued, so the refresh indicator stops before
        // the response arrives.
        fresh.finishRefresh();
      }
    });

    fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with pages 3 and pageNum 3, no request is made and the toast shows; with
        // pageNum 2 it becomes 3 and loadMore runs.
        if (pageNum < pages) {
          pageNum++;
          loadMore();
        } else {
          ToastUtil.show("没有更多数据了...");
        }
        fresh.finishLoadMore();
      }
    });
  }

  private void loadMore() {
    String token = SpUtils.getValue(mContext, "token", "");
    RetrofitClient.getService(ApiType.API).getRewardDetailList(token, "v1_1_4/user/childUserContributionBalanceRecordList/" + type, pageNum, pageSize).enqueue(new Callback<RewardDetailBean>() {

      private RewardDetailBean.DataBean dataBean;

      @Override
      public void onResponse(Call<RewardDetailBean> call, Response<RewardDetailBean> response) {
        if (response.body() != null) {
          if (response.body().getCode()== 200){
            dataBean = response.body().getData();
            if (dataBean!= null){
              pages = dataBean.getTotal();
              // Appends to the list stored by initData, so a first page must have loaded before
              // this runs; the adapter is then told to redraw.
              list.addAll(dataBean.getList());
              myRewardDetailAdapter.notifyDataSetChanged();
            }
          }else if (response.body().getCode() == 403){
            LoginHelper.getInstance().toLogin(mContext);
          }
        }
      }

      @Override
      public void onFailure(Call<RewardDetailBean> call, Throwable throwable) {
        ToastUtil.showRes(R.string.net_error);
      }
    });
  }

  private void initRv() {
    linearLayoutManager = new LinearLayoutManager(mContext);
    myRewardDetailAdapter = new MyRewardDetailAdapter(mContext);
    //加载动画效果
    myRewardDetailAdapter.openLoadAnimation();
    rvMyOrder.addItemDecoration(Divider
            .builder()
            .color(Color.TRANSPARENT)
            .height(DensityUtil.dp2px(22f))
            .width(0)
            .build());
    rvMyOrder.setLayoutManager(linearLayoutManager);
    rvMyOrder.setAdapter(myRewardDetailAdapter);
    // Shown by the adapter while it holds no items.
    myRewardDetailAdapter.setEmptyView(getErrorView());
  }
//type：奖励类型
  @Override
  protected void initLazyLoadData() {
    // Example: position 2 gives type top_up_gas_cut and the path
    // v1_1_4/user/childUserContributionBalanceRecordList/top_up_gas_cut; a position outside 0 to 4
    // leaves type unset.
    switch (position){
      case 0:
        type = "shopping_cut";
        break;
      case 1:
        type = "top_up_tel_cut";
        break;
      case 2:
        type = "top_up_gas_cut";
        break;
      case 3:
        type = "recommended_vip";
        break;
      case 4:
        type = "recommended_indirectly_vip";
        break;
    }
    initData();
  }

  private void initData() {
    String token = SpUtils.getValue(mContext, "token", "");
    RetrofitClient.getService(ApiType.API).getRewardDetailList(token, "v1_1_4/user/childUserContributionBalanceRecordList/" + type, pageNum, pageSize).enqueue(new Callback<RewardDetailBean>() {

      private RewardDetailBean.DataBean dataBean;

      @Override
      public void onResponse(Call<RewardDetailBean> call, Response<RewardDetailBean> response) {
        if (response.body() != null) {
          if (response.body().getCode()== 200){
            dataBean = response.body().getData();
            if (dataBean!= null){
              pages = dataBean.getTotal();
              // Replaces the list reference, so later loadMore calls append to this page's list.
              list = dataBean.getList();
              myRewardDetailAdapter.setNewData(list);
            }
          }else if (response.body().getCode() == 403){
            LoginHelper.getInstance().toLogin(mContext);
          }
        }
      }

      @Override
      public void onFailure(Call<RewardDetailBean> call, Throwable throwable) {
        ToastUtil.showRes(R.string.net_error);
      }
    });
  }

  private View getErrorView() {
    // Inflated against the RecyclerView for its layout params but not attached, since the adapter
    // places it.
    return getLayoutInflater().inflate(R.layout.vip_empty_view, rvMyOrder, false);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_my_order;
  }
}
