/*
 * Shows a paged list of detail records from one of two sources, chosen by the "flag" extra:
 * "terrace" or "shop". init reads the flag and the saved token, sets up the title bar and the
 * list, requests the first page, then attaches the pull-to-refresh and load-more listeners.
 * initData fetches the current page, replaces the list for that flag and stores the total page
 * count. loadMore appends the next page and rolls pageNum back on any non-200 result. pageNum,
 * pages and the two lists are shared by these request callbacks.
 */
package com.tellenix.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.MyTkDetailAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.TkDetailBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.TitleBarBuilder;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyTKDetailActivity extends BaseActivity {
  @BindView(R.id.rv_grnera)
  RecyclerView rvGrnera;
  @BindView(R.id.fresh)
  SmartRefreshLayout fresh;
  @BindView(R.id.pb_linearLayout)
  ProgressLinearLayout pbLinearLayout;

  /**
   * Total page count from the last successful initData response; it stays 0 until one arrives, so
   * load-more is refused until then.
   */
  private int pages;
  /**
   * 1-based index of the last page requested; load-more raises it before sending and lowers it
   * again if the request does not succeed.
   */
  private int pageNum = 1;

  private int pageSize = 10;
  private String token;
  /**
   * Backing list for the terrace source; initData replaces it and loadMore appends to it, and only
   * the list matching flag is ever filled.
   */
  private List<TkDetailBean.DataBean.ListBean> MainTkList;
  private List<TkDetailBean.DataBean.ListBean> shopTkList;
  private MyTkDetailAdapter myTkDetailAdapter;
  /**
   * Selects the endpoint; any value other than "terrace" or "shop", including null, makes both
   * request methods send nothing.
   */
  private String flag;

  /**
   * Opens this screen with the given flag through the base activity's startActivityByLeft.
   */
  public static void startAction(BaseActivity activity, String flag) {
    Intent intent = new Intent(activity, MyTKDetailActivity.class);
    intent.putExtra("flag", flag);

    activity.startActivityByLeft(intent);
  }

  @Override
  protected void init() {
    // The extra may be absent, so flag can be null; the equals checks below put the constant
    // first, so a null flag falls through without a request.
    flag = getIntent().getStringExtra("flag");
    token = SpUtils.getValue(mContext, "token", "");
    StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
    // Any flag other than "terrace", null included, gets the second title.
    new TitleBarBuilder(this)
      .setTitleText(TextUtils.equals("terrace", flag) ? "QM明细" : "SR明细")
      .setLeftImageRes(R.mipmap.icon_back)
      .setLeftOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ActivityStackManager.getInstance().finishTopActivity();
        }
      });
    fresh.setEnableLoadMore(true);
    fresh.setEnableRefresh(true);
    // initRv has to run before initData because the response callbacks call into
    // myTkDetailAdapter.
    initRv();
    initData();
    initListener();
  }

  private void initListener() {
    fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with pages 3, pulls at pageNum 1 and 2 request pages 2 and 3; at pageNum 3 only
        // the toast is shown and nothing is sent.
        if (pageNum < pages) {
          pageNum++;
          loadMore();
        } else {
          ToastUtil.showToast("没有更多数据了...");
        }
        // The footer is closed at once, without waiting for the enqueued request to finish.
        fresh.finishLoadMore();
      }
    });
    fresh.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Reset to page 1 so that later load-more requests count on from the refreshed first page.
        pageNum = 1;
        initData();
        fresh.finishRefresh();
      }
    });
  }

  private void loadMore() {
    if ("terrace".equals(flag)) {
      RetrofitClient.getService(ApiType.API).getTerraceTkDetail(token,pageNum, pageSize).enqueue(new Callback<TkDetailBean>() {
        @Override
        public void onResponse(Call<TkDetailBean> call, Response<TkDetailBean> response) {
          if (response.body() != null) {
            if (response.body().getCode() == 200) {
              TkDetailBean.DataBean dataBean = response.body().getData();
              // Appends to the list that initData stored, then tells the adapter the whole data
              // set changed.
              MainTkList.addAll(dataBean.getList());
              myTkDetailAdapter.notifyDataSetChanged();
            } else if (response.body().getCode() == 403) {
               LoginHelper.getInstance().toLogin(mContext);
            }
          }
          // Any outcome other than code 200, including a null body or a 403, undoes the earlier
          // pageNum++, so the same page is requested next time.
          if (response.body() == null || response.body().getCode() != 200) {
            pageNum--;
          }
        }

        @Override
        public void onFailure(Call<TkDetailBean> call, Throwable t) {
          // A transport failure also rolls the page index back.
          pageNum--;
          ToastUtil.showToast(R.string.net_error);
        }
      });
    } else if ("shop".equals(flag)) {
      // Same flow as the terrace branch, but against the shop endpoint and shopTkList.
      RetrofitClient.getService(ApiType.API).getShopTkDetail(token,pageNum, pageSize).enqueue(new Callback<TkDetailBean>() {
        @Override
        public void onResponse(Call<TkDetailBean> call, Response<TkDetailBean> response) {
          if (response.body() != null) {
            if (response.body().getCode() == 200) {
              TkDetailBean.DataBean dataBean = response.body().getData();
              shopTkList.addAll(dataBean.getList());
              myTkDetailAdapter.notifyDataSetChanged();
            } else if (response.body().getCode() == 403) {
               LoginHelper.getInstance().toLogin(mContext);
            }
          }
          if (response.body() == null || response.body().getCode() != 200) {
            pageNum--;
          }
        }

        @Override
        public void onFailure(Call<TkDetailBean> call, Throwable t) {
          pageNum--;
          ToastUtil.showToast(R.string.net_error);
        }
      });
    }
  }

  private void initData() {
    if ("terrace".equals(flag)) {
      // Requests the current pageNum, which is 1 on the first call and after each refresh.
      RetrofitClient.getService(ApiType.API).getTerraceTkDetail(token,pageNum, pageSize).enqueue(new Callback<TkDetailBean>() {
        private TkDetailBean.DataBean dataBean;

        @Override
        public void onResponse(Call<TkDetailBean> call, Response<TkDetailBean> response) {
          if (response.body() != null) {
            if (response.body().getCode() == 200) {
              dataBean = response.body().getData();
              // pages is renewed on every successful response here and bounds later load-more
              // requests.
              pages=dataBean.getPages();
              MainTkList = dataBean.getList();
              // A null or empty list leaves whatever the adapter already shows in place.
              if (MainTkList != null && MainTkList.size() > 0) {
                  myTkDetailAdapter.setNewData(MainTkList);
              }

            } else if (response.body().getCode() == 403) {
               // A 403 sends the user to the login flow through LoginHelper.
               LoginHelper.getInstance().toLogin(mContext);
            }
          }
        }

        @Override
        public void onFailure(Call<TkDetailBean> call, Throwable t) {
          // No page rollback here, because initData never moves pageNum.
          ToastUtil.showToast(R.string.net_error);
        }
      });
    } else if ("shop".equals(flag)) {
      // Mirrors the terrace branch for the shop endpoint, storing the result in shopTkList.
      RetrofitClient.getService(ApiType.API).getShopTkDetail(token,pageNum, pageSize).enqueue(new Callback<TkDetailBean>() {
        private TkDetailBean.DataBean dataBean;

        @Override
        public void onResponse(Call<TkDetailBean> call, Response<TkDetailBean> response) {
          if (response.body() != null) {
            if (response.body().getCode() == 200) {
              dataBean = response.body().getData();
              pages=dataBean.getPages();
              shopTkList = dataBean.getList();
              if (shopTkList != null && shopTkList.size() > 0) {
                  myTkDetailAdapter.setNewData(shopTkList);
              }

            } else if (response.body().getCode() == 403) {
               LoginHelper.getInstance().toLogin(mContext);
            }
          }
        }

        @Override
        public void onFailure(Call<TkDetailBean> call, Throwable t) {
          ToastUtil.showToast(R.string.net_error);
        }
      });
    }
  }


  private void initRv() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
    myTkDetailAdapter = new MyTkDetailAdapter();
    myTkDetailAdapter.openLoadAnimation();
    // Adds a 12dp gap between rows, drawn in color 0.
    rvGrnera.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(12f)).width(0).build());
    rvGrnera.setLayoutManager(linearLayoutManager);
    rvGrnera.setAdapter(myTkDetailAdapter);
    // The adapter shows this empty-state layout while it holds no items.
    myTkDetailAdapter.setEmptyView(getErrorView());
  }

  private View getErrorView() {
    // Inflated against rvGrnera for its layout params, but not attached (false), so the adapter
    // decides where it goes.
    View errorView = getLayoutInflater().inflate(R.layout.data_empty,rvGrnera, false);
    return errorView;
  }


  @Override
  public int getLayoutId() {
    // Supplies the layout for the base activity to inflate; it must contain rv_grnera, fresh and
    // pb_linearLayout, or binding throws.
    return R.layout.activity_vip_choice_ju_he_ye_layout;
  }
}
