/*
 * Shows the goods of one time-limited sale slot as a vertical list that does not scroll by itself,
 * one page at a time. init parses the slot from a JSON argument, registers its view with the
 * parent fragment at the slot's number, then builds the adapter and loads page 1.
 * onRefreshListener and onLoadMoreListener are public and finish the RefreshLayout they are given,
 * so the refresh control is held outside this fragment. Both go through LoadData, whose callback
 * clears or appends secondKillGoodsItemBeans, the list the adapter displays.
 */
package com.tellenix.app.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.adapter.home.LimitKillGoodsAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.home.SecondKillGoodsBean;
import com.tellenix.app.bean.home.SecondKillGoodsItemBean;
import com.tellenix.app.bean.home.SecondKillTimeItemBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LimitKillGoodsFragment extends BaseLazyLoadFragment {


    @BindView(R.id.second_kill_goods_list_rv)
    RecyclerView secondKillGoodsListRv;
    @BindView(R.id.second_kill_goods_list_pll)
    ProgressLinearLayout secondKillGoodsListPll;
    /**
     * Total page count from the latest successful response, or 0 before any arrives.
     */
    private int pages;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Parsed in init; supplies the slot's id for the request path, its number for the parent, and
     * the status and next-day flag given to the adapter.
     */
    private SecondKillTimeItemBean secondKillTimeItemBean;
    private LimitKillGoodsAdapter limitKillGoodsAdapter;
    private List<SecondKillGoodsItemBean> secondKillGoodsItemBeans = new ArrayList<>();
    /**
     * Tells the callback whether to replace the list or append to it.
     */
    private boolean isRefresh;


    @Override
    protected void init(View view) {

        // The arguments must carry the slot as JSON under this key.
        String secondKillItem = getArguments().getString("secondKillItem");
        secondKillTimeItemBean = JsonUtils.parseObject(secondKillItem, SecondKillTimeItemBean.class);
        // Hand this page's view to the parent pager at this time slot's position
        ((LimitKillGoodsParentFragment)getParentFragment()).setChildObjectForPosition(view,secondKillTimeItemBean.getNum());
        initData();
    }

    private void initData() {
        // The adapter is set up before the request so the callback can notify it.
        initAdapter();
        LoadData();
    }

    public void onLoadMoreListener(RefreshLayout refreshLayout) {
        isRefresh = false;
        // Example: with pages = 2 and pageNum = 1, page 2 is requested; once pageNum is 2 only the
        // no-more tip shows.
        if (pageNum < pages) {
            pageNum++;
            LoadData();
        } else {
            ToastUtil.showTip("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86...");
        }
        // The load-more indicator is finished in both branches, before any response.
        refreshLayout.finishLoadMore();
    }

    public void onRefreshListener(RefreshLayout refreshLayout) {
        // Going back to page 1 with isRefresh set makes the callback replace the list.
        pageNum = 1;
        isRefresh = true;
        LoadData();
        refreshLayout.finishRefresh();
    }

    private void LoadData() {
        // Kept so the failure handler compares against the page this request asked for, not
        // whatever pageNum holds by then.
        final int requestPageNum = pageNum;
        // The slot's id is appended to the request path, so each slot pages through its own goods.
        Call<SecondKillGoodsBean> call = RetrofitClient.getService(ApiType.API).getSecondKillGoods("v1_1_4/activity/rush/merchandise/" + secondKillTimeItemBean.getId(), pageNum, pageSize);
        call.enqueue(new Callback<SecondKillGoodsBean>() {
            @Override
            public void onResponse(Call<SecondKillGoodsBean> call, Response<SecondKillGoodsBean> response) {
                if (null == response.body() || response.body().getData() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    // pages is stored even when the returned page is empty.
                    pages = response.body().getData().getPages();
                    List<SecondKillGoodsItemBean> list = response.body().getData().getList();
                    if (CheckUtils.isEmpty(list)) {
                        showEmpty(secondKillGoodsListPll, "\u6682\u65e0\u5185\u5bb9");
                        return;
                    }
                    // Switches the progress layout from its loading or empty state back to the
                    // list.
                    secondKillGoodsListPll.showContent();
                    if (isRefresh) {
                        secondKillGoodsItemBeans.clear();
                    }
                    secondKillGoodsItemBeans.addAll(list);
                    limitKillGoodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<SecondKillGoodsBean> call, Throwable t) {
                ToastUtil.showMessage(t.getMessage());
                // A failed load-more steps the page back, so the next load-more asks for that page again.
                if (requestPageNum > 1 && pageNum == requestPageNum) {
                    pageNum--;
                }
            }
        });
    }

    private void initAdapter() {
        // Builds the list setup only once; later calls just redraw from the current data.
        if (null == limitKillGoodsAdapter) {
            // Vertical scrolling is turned off and nested scrolling disabled, so the list never
            // scrolls on its own.
            LinearLayoutManager manager = new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            secondKillGoodsListRv.setNestedScrollingEnabled(false);
            secondKillGoodsListRv.setLayoutManager(manager);
            // The slot's status and next-day flag are fixed in the adapter when it is created.
            limitKillGoodsAdapter = new LimitKillGoodsAdapter(secondKillTimeItemBean.getStatus(), secondKillTimeItemBean.isNextDayFlag());
            // A 10dp divider goes between the rows.
            secondKillGoodsListRv.addItemDecoration(Divider.builder()
                    .color(15263976)
                    .height(DensityUtils.dp2px(mContext, 10.0F))
                    .build());
            limitKillGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the shared list, which is the same list the adapter is
                    // showing.
                    SecondKillGoodsItemBean secondKillGoodsItemBean = secondKillGoodsItemBeans.get(position);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        // Goods with an activity id open details with that id and the sku;
                        // otherwise only the goods id is passed.
                        if (null != secondKillGoodsItemBean.getActivityId()) {
                            GoodsDetailActivity.startAction((BaseActivity) mContext, secondKillGoodsItemBean.getId(), secondKillGoodsItemBean.getActivityId(),secondKillGoodsItemBean.getSkuId(),"");
                        } else {
                            GoodsDetailActivity.startAction((BaseActivity) mContext, secondKillGoodsItemBean.getId(), "");
                        }
                    }
                }
            });
            limitKillGoodsAdapter.setNewData(secondKillGoodsItemBeans);
            secondKillGoodsListRv.setAdapter(limitKillGoodsAdapter);
        } else {
            limitKillGoodsAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_limit_kill_goods_layout;
    }

    /**
     * Nothing happens here; loading starts directly from init.
     */
    @Override
    protected void initLazyLoadData() {

    }


}
