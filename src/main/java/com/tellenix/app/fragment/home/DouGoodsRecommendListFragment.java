/*
 * Shows a category's recommended goods as a paged, two-column staggered list with pull-to-refresh
 * and load-more. init reads the arguments, wires both gestures, asks for the first page and
 * attaches an adapter over the shared item list. initData requests the current page and, on
 * success, either replaces or appends the items, then notifies the adapter. pageNum, pages and
 * isRefresh are shared between the gesture listeners and the response callback. Opened from home,
 * the list starts with an extra image-only item whose click opens the full recommend list.
 */
package com.tellenix.app.fragment.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.tellenix.app.R;
import com.tellenix.app.activity.DouGoodsRecommendDetailsActivity;
import com.tellenix.app.activity.DouGoodsRecommendListActivity;
import com.tellenix.app.adapter.home.DouGoodsAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.base.BaseRecyclerAdapter;
import com.tellenix.app.bean.home.DouGoodsRecommendItemBean;
import com.tellenix.app.bean.home.DouGoodsRecommendListBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.JsonUtils;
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

/*
 * 斗商品推荐列表
 * */
public class DouGoodsRecommendListFragment extends BaseLazyLoadFragment {

  @BindView(R.id.duo_goods_recommend_list_rv)
  RecyclerView duoGoodsRecommendListRv;
  @BindView(R.id.duo_goods_recommend_srl)
  SmartRefreshLayout duoGoodsRecommendSrl;
  @BindView(R.id.duo_goods_recommend_pll)
  ProgressLinearLayout duoGoodsRecommendPll;
  private String categoryId;
  /**
   * Pages are numbered from 1. pages holds the total from the latest successful response and stays
   * 0 before any response, so a load-more before then only shows the toast.
   */
  private int pageNum = 1;
  private int pageSize = 10;
  private int pages;
  /**
   * Set true by pull-to-refresh and false by load-more, and read when a response arrives rather
   * than when the request was sent.
   */
  private boolean isRefresh;
  /**
   * The same list object is given to the adapter, so the callback changes it in place and then
   * calls notifyDataSetChanged.
   */
  private List<DouGoodsRecommendItemBean> douGoodsRecommendItemBeans = new ArrayList<>();
  private DouGoodsAdapter recommendAdapter;
  private boolean isFromHome;
  /**
   * When refresh is disabled, the first page replaces the items (see onResponse).
   */
  private boolean isEnableFresh = true;//是否可以刷新

  @Override
  protected void init(View view) {
    Bundle arguments = getArguments();
    // Arguments are read without a null check, and categoryId stays null if the key is absent.
    categoryId = arguments.getString("categoryId");
    isEnableFresh = arguments.getBoolean("isEnableFresh", true);
    isFromHome = arguments.getBoolean("isFromHome", false);
    duoGoodsRecommendSrl.setEnableLoadMore(true);
    duoGoodsRecommendSrl.setEnableRefresh(isEnableFresh);
    duoGoodsRecommendSrl.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        isRefresh = true;
        initData();
        // The refresh indicator is finished as soon as the request is queued, before any response
        // arrives.
        duoGoodsRecommendSrl.finishRefresh();
      }
    });
    duoGoodsRecommendSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        // With pages = 3 and pageNum = 3 no request is made and only the toast shows; with pageNum
        // = 2 page 3 is requested.
        if (pageNum < pages) {
          pageNum++;
          initData();
        } else {
          ToastUtil.show("没有更多数据了...");
        }
        duoGoodsRecommendSrl.finishLoadMore();
      }
    });
    // initData is also called from initLazyLoadData, so the first page can be requested from both
    // places.
    initData();
    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    duoGoodsRecommendListRv.setLayoutManager(staggeredGridLayoutManager);
    recommendAdapter = new DouGoodsAdapter(mContext, douGoodsRecommendItemBeans,isFromHome);
    duoGoodsRecommendListRv.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(10.0F)).width(DensityUtil.dp2px(10.0F)).build());
    recommendAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View v, int position) {
      // Position 0 opens the full list only when opened from home. Every other click passes the
      // whole list as JSON with the position, and because the image-only item is part of that
      // list, the position matches the list index.
      if (position==0&&isFromHome){
        DouGoodsRecommendListActivity.startAction((BaseActivity) mContext);
      }else{
        DouGoodsRecommendDetailsActivity.startAction((BaseActivity) mContext, JsonUtils.toJson(douGoodsRecommendItemBeans), categoryId, position);
      }

      }
    });
    duoGoodsRecommendListRv.setAdapter(recommendAdapter);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_dou_goods_recommend_list_layout;
  }

  private void initData() {
    // The page is captured when the request is sent, because pageNum can change before the
    // response comes back.
    final int requestPageNum = pageNum;
    Call<DouGoodsRecommendListBean> getDouGoodsRecommendListApi = RetrofitClient.getService(ApiType.API).getDouGoodsRecommendList(categoryId, pageNum, pageSize);
    getDouGoodsRecommendListApi.enqueue(new Callback<DouGoodsRecommendListBean>() {
      @Override
      public void onResponse(Call<DouGoodsRecommendListBean> call, Response<DouGoodsRecommendListBean> response) {
        // A missing body or a code other than 200 leaves the list and pages unchanged, with no
        // message.
        if (response.body() != null&&response.body().getCode()==200) {
          // pages is updated on every successful response, including pages that are appended.
          pages = response.body().getData().getPages();
          List<DouGoodsRecommendItemBean> list = response.body().getData().getList();
          // On a refresh, or for the first page opened from home or with refresh disabled, the
          // items are replaced rather than appended. An empty page shows the empty state and keeps the current items.
          if (isRefresh||(isEnableFresh==false&&requestPageNum==1)||(isFromHome&&requestPageNum==1)) {
            if (CheckUtils.isEmpty(list)) {
              duoGoodsRecommendPll.showEmpty(R.mipmap.null_search, "暂无内容", "");
              return;
            }
            douGoodsRecommendItemBeans.clear();
            // After clearing, opened from home, an item holding only an image URL goes first (the
            // entry that opens the full list), so loaded goods start at position 1.
            if (isFromHome) {
              DouGoodsRecommendItemBean douGoodsRecommendItemBean = new DouGoodsRecommendItemBean();
              douGoodsRecommendItemBean.setImageUrl("http://sr-pub2.oss-cn-hangzhou.aliyuncs.com/home/douwu.png");
              douGoodsRecommendItemBeans.add(douGoodsRecommendItemBean);
            }

          }
          // On the append path an empty page adds nothing, but the adapter is still notified.
          douGoodsRecommendItemBeans.addAll(list);
          recommendAdapter.notifyDataSetChanged();
        }

      }

      @Override
      public void onFailure(Call<DouGoodsRecommendListBean> call, Throwable throwable) {
        ToastUtil.show(R.string.net_error);
        // A failed load-more steps the page back, so the next load-more asks for that page again.
        if (requestPageNum > 1 && pageNum == requestPageNum) {
          // The equality check skips the step back when pageNum has changed in the meantime, for
          // example when a refresh reset it to 1 while a request for page 3 was pending.
          pageNum--;
        }
      }
    });
  }

  @Override
  protected void initLazyLoadData() {
    initData();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }
}
