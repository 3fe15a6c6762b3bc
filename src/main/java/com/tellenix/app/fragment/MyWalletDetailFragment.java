/*
 * Shows a paged list of wallet records, either income or expense, for either the money balance or
 * vouchers. position chooses the record direction and adapter mode in initRv, flag chooses the
 * record list in initLazyLoadData, and the two are joined into the request path. initData loads a
 * page and replaces the list, and loadMore appends the next page. Both values are kept in the
 * arguments so a re-created fragment restores them in onCreate, and each request shows a progress
 * dialog that every response branch closes.
 */
package com.tellenix.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tellenix.app.R;
import com.tellenix.app.adapter.MyWalletDetailAdapter;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.WalletDetailBean;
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

public class MyWalletDetailFragment extends BaseLazyLoadFragment {
  @BindView(R.id.rl_wallet_detail)
  RecyclerView rlWalletDetail;
  @BindView(R.id.fresh)
  SmartRefreshLayout smartRefreshLayout;
  private int pageNum = 1;
  private int pageSize = 10;
  private int pages;
  private int position;
  private String flag;
  private List<WalletDetailBean.DataBean.ListBean> list;
  private MyWalletDetailAdapter myWalletDetailAdapter;
  private WalletDetailBean.DataBean data;
  private String type;
  private String urlFlag;

  /**
   * Stores the values both in fields and in the arguments Bundle, so onCreate can read them back
   * after the system rebuilds the fragment with the no-arg constructor.
   */
  public MyWalletDetailFragment(int position, String flag) {
    this.position = position;
    this.flag = flag;
    Bundle bundle = new Bundle();
    bundle.putInt("position", position);
    bundle.putString("flag", flag);
    setArguments(bundle);
  }

  /**
   * Used when the system re-creates the fragment: onCreate then reads position and flag back from
   * the arguments.
   */
  public MyWalletDetailFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With no arguments, position and flag keep their field values.
    if (getArguments() != null) {
      position = getArguments().getInt("position");
      flag = getArguments().getString("flag");
    }
  }

  public static MyWalletDetailFragment getnewInstance(int position, String flag){
    MyWalletDetailFragment myWalletDetailFragment = new MyWalletDetailFragment(position, flag);
    return myWalletDetailFragment;
  }

  @Override
  protected void init(View view) {
    // 初始化
    smartRefreshLayout.setEnableRefresh(true);
    smartRefreshLayout.setEnableLoadMore(true);
    initListener();
    // initRv sets type, which initData and loadMore append to the request path, so it must run
    // before any request is built.
    initRv();

  }

  private void initListener() {
    smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        initData();
        smartRefreshLayout.finishRefresh();
      }
    });

    smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // pages comes from getPages in the last response; load-more fetches only while pageNum is
        // below it and otherwise shows a toast.
        if (pageNum < pages) {
          pageNum++;
          loadMore();
        } else {
          ToastUtil.show("没有更多数据了...");
        }
        smartRefreshLayout.finishLoadMore();
      }
    });
  }

  private void initRv() {
    // Position 0 means income with an adapter in add mode; any other position means expense in sub
    // mode.
    if (position == 0) {
      type = "income";
      myWalletDetailAdapter = new MyWalletDetailAdapter("add");
    } else {
      type = "expense";
      myWalletDetailAdapter = new MyWalletDetailAdapter("sub");
    }
    rlWalletDetail.addItemDecoration(Divider
            .builder()
            .color(Color.TRANSPARENT)
            .height(DensityUtil.dp2px(18f))
            .width(0)
            .build());
    myWalletDetailAdapter.openLoadAnimation();
    rlWalletDetail.setLayoutManager(new LinearLayoutManager(mContext));
    rlWalletDetail.setAdapter(myWalletDetailAdapter);
  }

  @Override
  protected void initLazyLoadData() {
    // Example: flag money with position 1 gives v1_1_4/wallet/balanceRecordList/expense; any other
    // flag, including null, gives v1_1_4/wallet/vouchersRecordList/expense.
    if ("money".equals(flag)) {
      urlFlag = "v1_1_4/wallet/balanceRecordList/";
    }else {
      urlFlag = "v1_1_4/wallet/vouchersRecordList/";
    }
    initData();
  }


  private void initData() {
    startProgressDialog();
    RetrofitClient.getService(ApiType.API).getWalletDetailList(SpUtils.getValue(mContext, "token", ""),urlFlag + type, pageNum, pageSize).enqueue(new Callback<WalletDetailBean>() {

      private WalletDetailBean walletDetailBean;

      @Override
      public void onResponse(Call<WalletDetailBean> call, Response<WalletDetailBean> response) {
        if (response.body() != null) {
          walletDetailBean = response.body();
          if (walletDetailBean.getCode() == 200) {
            stopProgressDialog();
            data = walletDetailBean.getData();
            list = data.getList();
            pages = data.getPages();
            // pageNum is taken from the response, so the counter follows the page the server
            // reports rather than the one requested.
            pageNum = data.getPageNum();
            // An empty or null page leaves the adapter's current items in place.
            if (list != null && list.size() > 0) {
              myWalletDetailAdapter.setNewData(list);
            }
          } else if (walletDetailBean.getCode() == 403) {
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
      public void onFailure(Call<WalletDetailBean> call, Throwable throwable) {
        // On network failure the dialog is closed after the error toast; nothing else changes.
        ToastUtil.showRes(R.string.net_error);
        stopProgressDialog();
      }
    });
  }

  private void loadMore() {
    startProgressDialog();
    RetrofitClient.getService(ApiType.API).getWalletDetailList(SpUtils.getValue(mContext, "token", ""), urlFlag + type, pageNum, pageSize).enqueue(new Callback<WalletDetailBean>() {

      private WalletDetailBean walletDetailBean;

      @Override
      public void onResponse(Call<WalletDetailBean> call, Response<WalletDetailBean> response) {
        if (response.body() != null) {
          walletDetailBean = response.body();
          if (walletDetailBean.getCode() == 200) {
            stopProgressDialog();
            data = walletDetailBean.getData();
            pages = data.getPages();
            // Appends to the list stored by initData, so a first page must have loaded; pages is
            // refreshed but pageNum is kept as incremented by the listener.
            list.addAll(data.getList());
            myWalletDetailAdapter.notifyDataSetChanged();
          } else if (walletDetailBean.getCode() == 403) {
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
      public void onFailure(Call<WalletDetailBean> call, Throwable throwable) {
        ToastUtil.showRes(R.string.net_error);
        stopProgressDialog();
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_my_wallet_detail;
  }
}
