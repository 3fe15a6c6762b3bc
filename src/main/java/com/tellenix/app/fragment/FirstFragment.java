/*
 * Shows a paged list of goods for one category, fetched through the API client and kept in sync
 * with pull-to-refresh and load-more gestures. The first lazy load and every refresh request page
 * 1 and replace the rows. Each load-more requests the next page and appends it, until the page
 * count from the last response is reached. All responses land in one shared list, which the
 * adapter displays and the click handlers index into to open the goods detail screen. A 403 code
 * sends the user to login.
 */
package com.tellenix.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.adapter.shop.BestChoiceAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.bean.NinePointNineBean;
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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirstFragment extends BaseLazyLoadFragment {

    @BindView(R.id.rv_my_order)
    RecyclerView rvMyOrder;
    /**
     * Backing rows for every page loaded so far: page 1 replaces its contents and later pages
     * append. The click handlers read it by adapter position.
     */
    private List<GoodsListBean.DataBean.ListBean> mList;
    private BestChoiceAdapter bestChoiceAdapter;
    private int pageSize = 10;//网络请求条目
    private int pageNum = 1;//初次加载页码
    /**
     * Updated from each successful response. It stays 0 until the first page arrives, so a
     * load-more before then only shows the no-more toast.
     */
    private int pages;//总页数
    @BindView(R.id.fresh)
    SmartRefreshLayout fresh;
    private LinearLayoutManager linearLayoutManager;
    private Divider divider;
    private List<NinePointNineBean.ParentBean> goods;
    private NinePointNineBean ninePointNineBean;
    /**
     * Appended to the request path. A re-created fragment reads it back from its arguments in
     * onCreate.
     */
    private int categoryId;

    public FirstFragment() {
    }

    /**
     * The id is also kept in the fragment arguments, so a re-created fragment asks for the same
     * category.
     */
    @SuppressLint("ValidFragment")
    public FirstFragment(int categoryId) {
        this.categoryId = categoryId;
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", categoryId);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getInt("categoryId");
        }
    }

    /**
     * The argument is passed straight through as the category id, whatever the parameter is
     * called.
     */
    public static FirstFragment getnewInstance(int orderStatus) {
        return new FirstFragment(orderStatus);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void init(View rootView) {
        // Created before any request or click can happen, because responses and item clicks both
        // read this list.
        mList = new ArrayList<>();
        initRv();
        initListener();
    }

    // SmartRefreshLayout 的监听事件
    private void initListener() {
        //为 SmartRefreshLayout 刷新设置监听事件
        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 with method 0 makes the response clear the list instead of
                // appending to it.
                pageNum = 1;
                initData(0);
                // Called right after the request is queued, so the refresh indicator closes before
                // the response arrives; the progress dialog covers the wait.
                fresh.finishRefresh();
            }
        });

        //为 SmartRefreshLayout 上拉加载设置监听事件
        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pages 3 and pageNum 2 this requests page 3; at pageNum 3 it only
                // shows the toast.
                if (pageNum < pages) {
                    pageNum++;
                    initData(1);
                } else {
                    ToastUtil.showToast("没有更多数据了...");
                }
                fresh.finishLoadMore();
            }
        });
    }

    private void initRv() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        bestChoiceAdapter = new BestChoiceAdapter(mContext, false);
        rvMyOrder.setAdapter(bestChoiceAdapter);
        // Zero width, 20dp height and colour 0 only add vertical spacing between rows.
        divider = Divider.builder().width(0).height(DensityUtil.dp2px(20f)).color(0).build();
        rvMyOrder.addItemDecoration(divider);
        rvMyOrder.setLayoutManager(linearLayoutManager);
        bestChoiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position lines up with mList because the adapter is given mList as its data
                // after every load.
                GoodsDetailActivity.startAction((BaseActivity) mContext, mList.get(position).getMerchandiseId());
            }
        });
        bestChoiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a child view also passes the row's secondary tag name, along with its
                // merchandise id.
                GoodsDetailActivity.startAction((BaseActivity) mContext, mList.get(position).getMerchandiseId(),mList.get(position).getSecTagName());
            }
        });
    }

    @Override
    protected void initLazyLoadData() {
        initData(0);
    }

    /**
     * A method of 0 replaces the list with the returned page; any other value appends to it. The
     * progress dialog opened here is closed in both callbacks.
     */
    private void initData(final int method) {
        // Captured so that onFailure can tell whether pageNum moved while the call was in flight.
        final int requestedPage = pageNum;
        startProgressDialog();
        // The request path ends in the category id, and the stored token is sent along with the
        // page number and page size.
        RetrofitClient.getService(ApiType.API).getGoodsList("v1_1_4/merchandiseAggregate/merchandise/" + categoryId, SpUtils.getValue(mContext, "token", ""), pageNum, pageSize).enqueue(new Callback<GoodsListBean>() {
            @Override
            public void onResponse(Call<GoodsListBean> call, Response<GoodsListBean> response) {
                stopProgressDialog();
                if (response.body() != null) {
                    // Only code 200 with non-null data changes the list. A 403 code sends the user
                    // to login, and other codes or a null body are ignored.
                    if (response.body().getCode() == 200) {
                        GoodsListBean.DataBean data = response.body().getData();
                        if (data != null) {
                            pages = data.getPages();
                            if (method == 0) {
                                mList.clear();
                            }
                            mList.addAll(data.getList());
                            // The whole list is handed over after each page, so the adapter always
                            // matches mList.
                            bestChoiceAdapter.setNewData(mList);
                        }
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().toLogin(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<GoodsListBean> call, Throwable t) {
                stopProgressDialog();
                // A load-more page that fails steps pageNum back, so the next load-more asks for it
                // again.
                if (method != 0 && pageNum == requestedPage) {
                    // The equality check skips this step if a refresh reset pageNum in the
                    // meantime. For example, a failed page 3 after pageNum was reset to 1 leaves
                    // pageNum at 1.
                    pageNum--;
                }
            }
        });
    }
}
