/*
 * Shows one category's goods as a two-column grid that is filled page by page from the server. The
 * lazy-load hook creates the list and asks for page 1. A pull-to-refresh reloads from page 1, and
 * a pull-up asks for the next page only while pageNum is below the page count the last response
 * reported. Each response replaces the list or appends to it, according to the type flag passed to
 * initData. A tap opens a goods detail screen chosen by the item's activity id.
 */
package com.tellenix.app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tellenix.app.R;
import com.tellenix.app.activity.shop.ActivityGoodsDetailActivity;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.adapter.shop.ClassiListAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.ClassiFicationsListBean;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.CheckUtils;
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

public class ButtonJuHeYeFragment extends BaseLazyLoadFragment {
    @BindView(R.id.rv_my_order)
    RecyclerView rvMyOrder;
    @BindView(R.id.fresh)
    SmartRefreshLayout fresh;
    /**
     * The adapter shows this list in place, so it must be filled before the adapter is notified;
     * it is null until initLazyLoadData runs.
     */
    private List<GoodsListBean.DataBean.ListBean> mList;
    private ClassiListAdapter classiListAdapter;
    private GridLayoutManager gridLayoutManager;
    private int pageSize = 10;
    private int pageNum = 1;
    private int categoryId;
    /**
     * The total page count from the most recent successful response; it stays 0 until one arrives,
     * so load-more only shows the no-more toast before then.
     */
    private int pages;


    /**
     * Used when the system re-creates the fragment. onCreate then reads categoryId back from the
     * arguments.
     */
    public ButtonJuHeYeFragment() {

    }

    /**
     * The id is put in the arguments as well as the field, so a copy re-created through the empty
     * constructor gets it back in onCreate.
     */
    public ButtonJuHeYeFragment(int categoryId) {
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

    public static ButtonJuHeYeFragment getnewInstance(int id) {
        ButtonJuHeYeFragment bdf = new ButtonJuHeYeFragment(id);
        return bdf;
    }

    @Override
    protected void init(View view) {
        fresh.setEnableLoadMore(true);
        fresh.setEnableRefresh(true);
        initRv();
        initListener();
    }


    private void initListener() {
        fresh.setOnRefreshListener(refreshLayout -> {
            // A refresh starts over at page 1 and passes type 0 so the response replaces the list.
            // finishRefresh runs right away and does not wait for the response.
            pageNum = 1;
            initData(0);
            fresh.finishRefresh();
        });
        fresh.setOnLoadMoreListener(refreshLayout -> {
            // With pages = 3, load-more on page 2 asks for page 3, and on page 3 it only shows the
            // toast.
            if (pageNum < pages) {
                pageNum++;
                initData(1);
            } else {
                ToastUtil.showToast("没有更多数据了");
            }
            fresh.finishLoadMore();
        });
    }

    private void initRv() {
        // Two spans per row, with a 6 dp item decoration of color 0 in both directions between the
        // cells.
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        rvMyOrder.setLayoutManager(gridLayoutManager);
        classiListAdapter = new ClassiListAdapter();
        classiListAdapter.openLoadAnimation();
        rvMyOrder.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(6.0F)).width(DensityUtil.dp2px(6.0F)).build());
        classiListAdapter.setNewData(mList);
        rvMyOrder.setAdapter(classiListAdapter);
        // An activity id of 1 opens the detail screen with the label "9.9", an id of 2 opens the
        // activity detail screen by activity SKU, any other id passes an empty label, and a null
        // id uses the variant without activity or SKU.
        classiListAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsListBean.DataBean.ListBean bean = mList.get(position);
            if (bean.getActivityId() != null) {
                if (bean.getActivityId() == 1) {
                    GoodsDetailActivity.startAction((BaseActivity) mContext, bean.getId(), bean.getActivityId(), bean.getSkuId(), "9.9");
                } else if (bean.getActivityId() == 2) {
                    ActivityGoodsDetailActivity.startAction((BaseActivity) mContext, null, bean.getActivitySkuId(), mList.get(position).getId());
                } else {
                    GoodsDetailActivity.startAction((BaseActivity) mContext, mList.get(position).getId(), bean.getActivityId(), bean.getSkuId(), "");
                }
            } else {
                GoodsDetailActivity.startAction((BaseActivity) mContext, mList.get(position).getId(), "");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }


    @Override
    protected void initLazyLoadData() {
        // The list is created here, before initRv hands it to the adapter, so the adapter and the
        // callbacks share this one instance.
        mList = new ArrayList<>();
        initRv();
        initData(0);
    }


    private void initData(int type) {
        // The page is captured at request time so onFailure can tell whether pageNum has moved on
        // since, for example after a refresh reset it to 1.
        final int requestedPage = pageNum;
        RetrofitClient.getService(ApiType.API).getCategoryGoodsList(SpUtils.getValue(mContext, "token", ""), categoryId,
                pageNum, pageSize).enqueue(new Callback<ClassiFicationsListBean>() {
            @Override
            public void onResponse(Call<ClassiFicationsListBean> call, Response<ClassiFicationsListBean> response) {
                if (response.body() == null) {
                    stopProgressDialog();
                    return;
                }
                // Only code 200 changes the list and page count; 403 opens the login prompt, and
                // any other code or an empty body only stops the progress dialog.
                if (response.body().getCode() == 200) {
                    stopProgressDialog();
                    if (response.body().getData() != null) {
                        ClassiFicationsListBean.DataBean data = response.body().getData();
                        if (data != null) {
                            pages = data.getResPageInfo().getPages();
                            // Type 1 means load-more and appends the new page; any other type
                            // replaces what was shown.
                            if (type != 1) {
                                mList.clear();
                            }
                            mList.addAll(data.getResPageInfo().getList());
                            if (!CheckUtils.isEmpty(mList)) {
                                classiListAdapter.notifyDataSetChanged();
                            } else {
                                stopProgressDialog();
                            }
                        }
                    }
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().showLogin(mContext);
                } else {
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ClassiFicationsListBean> call, Throwable t) {
                stopProgressDialog();
                // A load-more page that fails steps pageNum back, so the next load-more asks for it
                // again.
                if (type == 1 && pageNum == requestedPage) {
                    pageNum--;
                }
            }
        });
    }
}
