/*
 * Shows a commission summary and a paged, status-filtered list of commission orders fetched from
 * the server. init wires the four status tabs, the list, pull-to-refresh and load-more, then calls
 * initData for the first page. Every later fetch also goes through initData; before calling it,
 * the tab and refresh listeners set the shared fields status, pageNum and isRefresh. A response
 * fills the summary only on the unfiltered tab, and it replaces or extends the list depending on
 * isRefresh. Arguments carry the type item as JSON plus the order type, so onCreate can restore
 * both.
 */
package com.tellenix.app.fragment.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.tellenix.app.R;
import com.tellenix.app.adapter.mine.CommissionDetailsListAdapter;
import com.tellenix.app.base.BaseFragment;
import com.tellenix.app.bean.mine.CommissionDetailsItemBean;
import com.tellenix.app.bean.mine.CommissionDetailsListBean;
import com.tellenix.app.bean.mine.CommissionTypeItem;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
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

public class CommissionDetailsFragment extends BaseFragment {

    @BindView(R.id.all_amount_tv)
    TextView allAmountTv;
    @BindView(R.id.all_amount_ll)
    LinearLayout allAmountLl;
    @BindView(R.id.all_get_amount_tv)
    TextView allGetAmountTv;
    @BindView(R.id.today_add_amount_tv)
    TextView todayAddAmountTv;
    @BindView(R.id.getting_money_tv)
    TextView gettingMoneyTv;
    @BindView(R.id.finish_order_num_tv)
    TextView finishOrderNumTv;
    @BindView(R.id.overdue_order_num_tv)
    TextView overdueOrderNumTv;
    @BindView(R.id.details_line_view)
    View detailsLineView;
    @BindView(R.id.details_order_ll)
    LinearLayout detailsOrderLl;
    @BindView(R.id.show_more_tv)
    TextView showMoreTv;
    @BindView(R.id.commissionDetailsFragmentTabLayout)
    TabLayout commissionDetailsFragmentTabLayout;
    @BindView(R.id.commissionDetailsFragmentRv)
    RecyclerView commissionDetailsFragmentRv;
    @BindView(R.id.commission_details_srl)
    SmartRefreshLayout commissionDetailsSrl;
    @BindView(R.id.all_get_amount_ll)
    LinearLayout allGetAmountLl;

    /**
     * False while the extra detail block is hidden. onViewClicked reads it first and flips it
     * afterwards.
     */
    private boolean isShowMore;
    /**
     * True when the next response must replace the list (pull-to-refresh or a tab switch), and
     * false when it appends (load-more).
     */
    private boolean isRefresh;
    /**
     * Page count from the last successful response. It starts at 0, so a load-more before the
     * first response only shows the no-more-data toast.
     */
    private int pages;
    /**
     * Server status filter: empty for the 全部 tab, and settling, settled or invalid for the other
     * three tabs.
     */
    private String status = "";
    /**
     * Appended to the request path in initData and compared with share_order in init to change the
     * header layout.
     */
    private String orderType;

    private CommissionDetailsListAdapter cpsOrderAdapter;
    /**
     * These three are overwritten from commissionTypeItem on every initData call; they stay empty
     * strings only while that item is null.
     */
    private String type = "";
    private String endTime = "";
    private String startTime = "";
    /**
     * Page index starting at 1. Refresh and tab switches reset it to 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * This same list object is handed to the adapter in initCPSList. After that it is only cleared
     * and appended to in place, never reassigned.
     */
    private List<CommissionDetailsItemBean> commissionDetailsItemBeans = new ArrayList<>();
    private CommissionTypeItem commissionTypeItem = null;

    /**
     * Used when the system re-creates the fragment: onCreate then reads the type item and the
     * order type back from the arguments.
     */
    public CommissionDetailsFragment() {
    }

    public CommissionDetailsFragment(CommissionTypeItem commissionTypeItem, String orderType) {
        this.commissionTypeItem = commissionTypeItem;
        this.orderType = orderType;
        Bundle bundle = new Bundle();
        // The item goes in as a JSON string and orderType as plain text. onCreate reads both back,
        // overwriting what this constructor set.
        bundle.putString("commissionTypeItem", JsonUtils.toJson(commissionTypeItem));
        bundle.putString("orderType", orderType);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Within this class only the two-argument constructor sets arguments. The system restores
        // them when it re-creates the fragment, so both fields come back here.
        if (getArguments() != null) {
            commissionTypeItem = JsonUtils.parseObject(getArguments().getString("commissionTypeItem"), CommissionTypeItem.class);
            orderType = getArguments().getString("orderType");
        }
    }

    public static CommissionDetailsFragment getNewInstance(CommissionTypeItem commissionTypeItem, String orderType) {
        return new CommissionDetailsFragment(commissionTypeItem, orderType);
    }

    @Override
    protected void init(View rootView) {
        initIndicator();
        initCPSList();
        commissionDetailsSrl.setEnableLoadMore(true);
        commissionDetailsSrl.setEnableRefresh(true);
        commissionDetailsSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 with the replace flag set makes the response clear the old
                // rows before adding the new ones.
                isRefresh = true;
                pageNum = 1;
                initData();
                // finishRefresh is called right after the request is queued, so the spinner stops
                // before the response arrives; the list itself changes later, in onResponse.
                commissionDetailsSrl.finishRefresh();
            }
        });
        commissionDetailsSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                //上拉加载更多
                if (pageNum < pages) {
                    pageNum++;
                    initData();
                } else {
                    ToastUtil.showToast("没有更多数据了....");
                }
                commissionDetailsSrl.finishLoadMore();
            }
        });

        // Share orders hide the total-amount block and set the earnings block's top margin to
        // 50dp. The cast requires that block's parent to be a RelativeLayout.
        if (TextUtils.equals(orderType, "share_order")) {
            allAmountLl.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) allGetAmountLl.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dp2px(50f);
            allGetAmountLl.setLayoutParams(layoutParams);
        }

        // This is the first load. The tab listener is attached only after the tabs are added, so
        // adding them triggers no fetch and this call is the single initial request.
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commission_details_layout;
    }

    private void initData() {
        // A null type item leaves the time range and type as they were; they start as empty
        // strings.
        if (commissionTypeItem != null) {
            startTime = commissionTypeItem.getStartTime();
            endTime = commissionTypeItem.getEndTime();
            type = commissionTypeItem.getCommissionTypeName();
        }
        // The user token comes from AppPrefs. The second argument joins the fixed prefix with
        // orderType, so share_order gives v1_1_4/user/commissionOrder/share_order.
        RetrofitClient.getService(ApiType.API)
                .getCommissionOrderList(com.tellenix.app.util.StatusBarUtils.AppPrefs.Companion.getToken(mContext), String.format("%s%s", "v1_1_4/user/commissionOrder/", orderType), status, startTime, endTime, type, "", pageNum, pageSize)
                .enqueue(new Callback<CommissionDetailsListBean>() {
                    @Override
                    public void onResponse(Call<CommissionDetailsListBean> call, Response<CommissionDetailsListBean> response) {
                        // A response with no body leaves the list and summary as they were, and one
                        // that comes after the fragment is gone, its views unbound, is dropped.
                        if (response.body() != null && isAdded()) {
                            if (response.body().getCode() == 200) {
                                CommissionDetailsListBean commissionDetailsListBean = response.body().getData();
                                // pages is taken from every successful response, so it always
                                // follows the current status filter and type.
                                pages = commissionDetailsListBean.getOrderList().getPages();
                                // Summary figures come only from unfiltered responses. After a
                                // switch to a status tab, the totals from the 全部 tab stay on
                                // screen.
                                if (TextUtils.isEmpty(status)) {
                                    allAmountTv.setText(FormatUtils.formatPlainPrice(commissionDetailsListBean.getTotalConsumptions()));
                                    allGetAmountTv.setText(FormatUtils.formatPlainPrice(commissionDetailsListBean.getTotalProfit()));
                                    todayAddAmountTv.setText(String.format("今天+%d", commissionDetailsListBean.getTodayOrderCount()));
                                    gettingMoneyTv.setText(FormatUtils.formatPlainPrice(commissionDetailsListBean.getSettling()));
                                    finishOrderNumTv.setText(String.valueOf(commissionDetailsListBean.getSettledOrderCount()));
                                    overdueOrderNumTv.setText(String.valueOf(commissionDetailsListBean.getInvalidOrderCount()));
                                }
                                // Refresh and tab switches clear the rows first. Load-more appends
                                // page N after pages 1 to N-1 already shown.
                                if (isRefresh) {
                                    commissionDetailsItemBeans.clear();
                                }
                                commissionDetailsItemBeans.addAll(commissionDetailsListBean.getOrderList().getList());
                                cpsOrderAdapter.notifyDataSetChanged();
                            } else if (response.body().getCode() == 403) {
                                // A 403 code sends the user to log in and leaves the list
                                // unchanged.
                                LoginHelper.getInstance().login(mContext);
                            } else {
                                ToastUtil.showToast(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CommissionDetailsListBean> call, Throwable t) {
                        // A failed call closes any progress dialog and shows the error text; the
                        // list and summary stay as they were.
                        stopProgressDialog();
                        ToastUtil.showErrorToast(t.toString());
                    }
                });
    }

    private void initIndicator() {
        // onTabSelected matches on these texts, so a tab renamed here without changing the
        // comparisons below no longer changes status.
        commissionDetailsFragmentTabLayout.addTab(commissionDetailsFragmentTabLayout.newTab().setText("全部"));
        commissionDetailsFragmentTabLayout.addTab(commissionDetailsFragmentTabLayout.newTab().setText("冻结中"));
        commissionDetailsFragmentTabLayout.addTab(commissionDetailsFragmentTabLayout.newTab().setText("已解冻"));
        commissionDetailsFragmentTabLayout.addTab(commissionDetailsFragmentTabLayout.newTab().setText("已失效"));
        commissionDetailsFragmentTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (TextUtils.equals(tab.getText(), "全部")) {
                    status = "";
                } else if (TextUtils.equals(tab.getText(), "冻结中")) {
                    status = "settling";
                } else if (TextUtils.equals(tab.getText(), "已解冻")) {
                    status = "settled";
                } else if (TextUtils.equals(tab.getText(), "已失效")) {
                    status = "invalid";
                }
                // Any tab switch refetches page 1 with the new status and replaces the list.
                // Reselecting the current tab does nothing.
                isRefresh = true;
                pageNum = 1;
                initData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initCPSList() {
        // The adapter is built once; if it already exists, only a redraw runs. The empty view is
        // set in both cases, so an empty list shows 暂无数据.
        if (cpsOrderAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            commissionDetailsFragmentRv.setLayoutManager(linearLayoutManager);
            cpsOrderAdapter = new CommissionDetailsListAdapter();
            cpsOrderAdapter.openLoadAnimation();
            commissionDetailsFragmentRv.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(10f)).build());
            cpsOrderAdapter.setNewData(commissionDetailsItemBeans);
            commissionDetailsFragmentRv.setAdapter(cpsOrderAdapter);
            cpsOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        } else {
            cpsOrderAdapter.notifyDataSetChanged();
        }
        cpsOrderAdapter.setEmptyView(getEmptyView());
    }

    private View getEmptyView() {
        // The view is inflated against the RecyclerView for its layout params but not attached,
        // because attachToRoot is false; the adapter places it.
        View convertView = getLayoutInflater().inflate(R.layout.tabs_empty_view, commissionDetailsFragmentRv, false);
        TextView textView = convertView.findViewById(R.id.empty_content_tv);
        textView.setText("暂无数据");
        return convertView;
    }

    @OnClick(R.id.show_more_tv)
    public void onViewClicked() {
        // Example: starting from false, the first tap shows the line and the detail block and sets
        // the text to 收起展示, then isShowMore becomes true. The next tap hides them and restores
        // 展示更多.
        detailsLineView.setVisibility(isShowMore ? View.GONE : View.VISIBLE);
        detailsOrderLl.setVisibility(isShowMore ? View.GONE : View.VISIBLE);
        showMoreTv.setText(isShowMore ? "展示更多" : "收起展示");
        TextViewUtils.setTextDrawable(mContext, showMoreTv, R.mipmap.white_arrow_down_icon);
        isShowMore = !isShowMore;
    }

}
