/*
 * Lists the user's rebate orders for one shopping source, switching between own orders and team
 * orders, with paging through SmartRefreshLayout. init sets up the list, wires refresh and
 * load-more to initData, and starts with autoRefresh. initData builds the request path from tab
 * and orderType and sends the status filter and page. The shared fields pageNum, pages and
 * isRefresh decide whether a reply replaces or extends cpsOrderListItems. Choosing team orders
 * also fetches the settlement statistics header, and the status dialog changes status and triggers
 * a new refresh.
 */
package com.tellenix.app.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.activity.InviteVipActivity;
import com.tellenix.app.activity.jingdong.JDGoodsDetailsActivity;
import com.tellenix.app.adapter.jingDong.CPSOrderAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.JingDong.CPSOrderListBean;
import com.tellenix.app.bean.JingDong.CPSOrderListItem;
import com.tellenix.app.bean.JingDong.CPSOrderStatisticsBean;
import com.tellenix.app.dialog.CPSOrderStatusDialogFragment;
import com.tellenix.app.enums.HomeSkipTypeEnum;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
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

public class RebateOrderListActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.my_order_rb)
    RadioButton myOrderRb;
    @BindView(R.id.my_team_order_rb)
    RadioButton myTeamOrderRb;
    @BindView(R.id.recommend_material_rg)
    RadioGroup recommendMaterialRg;

    @BindView(R.id.my_team_order_top_info_rl)
    RelativeLayout myTeamOrderTopInfoRl;
    @BindView(R.id.select_order_status_rl)
    RelativeLayout selectOrderStatusRl;
    @BindView(R.id.all_order_amount_tv)
    TextView allOrderAmountTv;
    @BindView(R.id.cps_order_list_rv)
    RecyclerView cpsOrderListRv;
    @BindView(R.id.cps_order_list_srl)
    SmartRefreshLayout cpsOrderListSrl;
    @BindView(R.id.cps_order_list_ll)
    ProgressLinearLayout cpsOrderListLl;
    @BindView(R.id.get_account_rule_rl)
    RelativeLayout getAccountRuleRl;
    @BindView(R.id.get_account_num_tv)
    TextView getAccountNumTv;
    @BindView(R.id.get_account_money_tv)
    TextView getAccountMoneyTv;
    @BindView(R.id.wait_account_num_tv)
    TextView waitAccountNumTv;
    @BindView(R.id.status_name_tv)
    TextView statusNameTv;
    /**
     * Status filter sent with each list request. The empty string goes with the 全部订单 (all orders)
     * label and is restored whenever the radio tab changes.
     */
    private String status = "";
    /**
     * Path suffix after the tab: /list for own orders, /teamList for team orders. It is also
     * passed to the adapter.
     */
    private String orderType = "/list";
    /**
     * 1-based page to request next; every refresh resets it to 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Total page count from the last reply. It starts at 0, so a load-more before any reply only
     * shows the no-more-data toast.
     */
    private int pages;
    /**
     * True when the next reply should replace the list, false when it should be appended to it.
     */
    private boolean isRefresh;
    /**
     * Backing list given to the adapter. Replies change it in place before notifyDataSetChanged,
     * and item clicks read from it by position.
     */
    private List<CPSOrderListItem> cpsOrderListItems = new ArrayList<>();
    private CPSOrderAdapter cpsOrderAdapter;

    /**
     * Source key from the intent, used in every request path and to choose the detail page type.
     */
    private String tab;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rebate_order_list;
    }

    public static void startAction(BaseActivity activity, String tab) {
        Intent intent = new Intent(activity, RebateOrderListActivity.class);
        intent.putExtra("tab", tab);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_white)
                .fitsSystemWindows(true)
                .init();
        tab = getIntent().getStringExtra("tab");
        // The adapter has to exist before autoRefresh below can deliver data to it.
        initCPSList();
        cpsOrderListSrl.setEnableRefresh(true);//启用刷新
        cpsOrderListSrl.setEnableLoadMore(true);//启用加载
        cpsOrderListSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                isRefresh = true;
                initData(tab);
                // The refresh indicator is closed at once, not when the reply arrives.
                cpsOrderListSrl.finishRefresh();
            }
        });
        cpsOrderListSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // The indicator is closed first. Example: with pages 3 and pageNum 2 this asks for
                // page 3, while at pageNum 3 it shows the toast instead.
                cpsOrderListSrl.finishLoadMore();
                if (pageNum < pages) {
                    pageNum++;
                    initData(tab);
                } else {
                    ToastUtil.show("没有更多数据了...");
                }
            }
        });
        // Fires the refresh listener above, which performs the first load of page 1.
        cpsOrderListSrl.autoRefresh();

        recommendMaterialRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.my_order_rb) {
                    myTeamOrderTopInfoRl.setVisibility(View.GONE);
                    getAccountRuleRl.setVisibility(View.GONE);
                    orderType = "/list";
                    //                    加载我的订单数据
                } else if (i == R.id.my_team_order_rb) {
                    orderType = "/teamList";
                    //                    加载团队订单数据
                    myTeamOrderTopInfoRl.setVisibility(View.VISIBLE);
                    getAccountRuleRl.setVisibility(View.VISIBLE);
                    // Team statistics are fetched only when the team tab is picked, so the header
                    // keeps whatever the last fetch wrote.
                    initTeamTitleData();
                }
                // Both tabs then clear the status filter and reload page 1. This calls initData
                // directly rather than through autoRefresh.
                status = "";
                statusNameTv.setText("全部订单");
                pageNum = 1;
                isRefresh = true;
                initData(tab);
            }
        });
    }

    /**
     * Fills the team header with the settled order count, the waiting order count and the waiting
     * estimated commission.
     */
    private void initTeamTitleData() {
        String token = SpUtils.getValue(mContext, "token", "");
        // For example, tab "taobao" gives "v1_1_4/cpsOrder/taobao/statistics". A null value from
        // body() or a network failure leaves the header unchanged.
        RetrofitClient.getService(ApiType.API).getCpsOrderStatistics(token, "v1_1_4/cpsOrder/" +
                tab + "/statistics").enqueue(new Callback<CPSOrderStatisticsBean>() {
            @Override
            public void onResponse(Call<CPSOrderStatisticsBean> call, Response<CPSOrderStatisticsBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        CPSOrderStatisticsBean data = response.body().getData();
                        getAccountNumTv.setText(String.valueOf(data.getSettlementOrderCount()));
                        waitAccountNumTv.setText(String.valueOf(data.getWaitSettlementOrderCount()));
                        getAccountMoneyTv.setText(FormatUtils.formatPlainPrice(data.getWaitSettlementEstimateCommission()));
                    } else {
                        // A non-200 reply only shows its message here; unlike initData, there is
                        // no 403 login redirect.
                        ToastUtil.showMessage(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CPSOrderStatisticsBean> call, Throwable t) {

            }
        });
    }

    private void initCPSList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        cpsOrderListRv.setLayoutManager(layoutManager);
        cpsOrderAdapter = new CPSOrderAdapter();
        cpsOrderAdapter.openLoadAnimation();
        // Adds a 10dp gap between rows, converted to pixels by DensityUtil.
        cpsOrderListRv.addItemDecoration(Divider.builder()
                .color(0)
                .height(DensityUtil.dp2px(10.0F))
                .build());
        cpsOrderAdapter.setNewData(cpsOrderListItems);
        cpsOrderListRv.setAdapter(cpsOrderAdapter);
        // The footer with the invite link is added once here and stays after the order rows.
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.rebate_order_footer_layout, null);
        LinearLayout inviteFriendOrderLl = footerView.findViewById(R.id.invite_friend_order_ll);
        inviteFriendOrderLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to BaseActivity, so it has to be this activity.
                InviteVipActivity.startAction((BaseActivity) mContext);
            }
        });
        cpsOrderAdapter.addFooterView(footerView);
        cpsOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // tab jd maps to jdHome and taobao to taoBaoHome, and every other value maps to
                // pddAggregate. The clicked row's goods id is passed as a string.
                String typeValue = TextUtils.equals(tab, "jd") ? HomeSkipTypeEnum.jdHome.getTypeValue() : TextUtils.equals(tab, "taobao") ? HomeSkipTypeEnum.taoBaoHome.getTypeValue() : HomeSkipTypeEnum.pddAggregate.getTypeValue();
                JDGoodsDetailsActivity.startAction((BaseActivity) mContext, String.valueOf(cpsOrderListItems.get(position).getGoodsId()),typeValue);
            }
        });
    }

    /**
     * Example: tab jd with orderType /teamList requests v1_1_4/cpsOrder/jd/teamList with the
     * current status, pageNum and a page size of 10. The token is read from SpUtils under key
     * token and defaults to empty.
     */
    private void initData(String tab) {
        String token = SpUtils.getValue(mContext, "token", "");
        RetrofitClient.getService(ApiType.API).getCpsOrderList(token, "v1_1_4/cpsOrder/" + tab + orderType, status, pageNum, pageSize).enqueue(new Callback<CPSOrderListBean>() {
            @Override
            public void onResponse(Call<CPSOrderListBean> call, Response<CPSOrderListBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        // Shows the server total as 共N笔收益订单; the %d format needs getTotal to
                        // return an integer type.
                        allOrderAmountTv.setText(String.format("共%d笔收益订单", response.body().getData().getTotal()));
                        List<CPSOrderListItem> list = response.body().getData().getList();
                        // An empty page shows the empty view and returns. On a refresh it also
                        // clears the current items and updates pages.
                        if (CheckUtils.isEmpty(list)) {
                            if (isRefresh) {
                                pages = response.body().getData().getPages();
                                cpsOrderListItems.clear();
                                cpsOrderAdapter.notifyDataSetChanged();
                            }
                            cpsOrderListLl.setVisibility(View.VISIBLE);
                            showEmpty(cpsOrderListLl, "空空如也");
                            return;
                        }
                        cpsOrderListLl.setVisibility(View.GONE);
                        // pages is updated on every non-empty reply, so load-more uses the latest
                        // count.
                        pages = response.body().getData().getPages();
                        // A refresh replaces the rows and a load-more appends to them. For
                        // example, page 2 of 10 rows makes 20 items.
                        if (isRefresh) {
                            cpsOrderListItems.clear();
                        }

                        cpsOrderListItems.addAll(list);
                        // The adapter is told which order list it shows before it redraws.
                        cpsOrderAdapter.setOrderType(orderType);
                        cpsOrderAdapter.notifyDataSetChanged();
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().toLogin(mContext);
                    } else {
                        ToastUtil.showMessage(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CPSOrderListBean> call, Throwable t) {
                // A failed load-more undoes its increment, so pageNum 3 goes back to 2 and the
                // next load-more asks for page 3 again. A failed refresh leaves pageNum at 1.
                if (!isRefresh && pageNum > 1) {
                    pageNum--;
                }
                ToastUtil.show("加载失败，请重试");
            }
        });
    }

    @OnClick({R.id.get_account_rule_rl, R.id.back_iv, R.id.select_order_status_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens PolicyActivity with type rebateAgreement and the title 结算规则. That type keeps
            // the passed title, because only userAgree and policy replace it.
            case R.id.get_account_rule_rl:
                //进入领取规则&结算规则页面
                PolicyActivity.startAction((BaseActivity) mContext, "结算规则", "rebateAgreement");
                break;
            case R.id.select_order_status_rl:
                //查看订单列表细分状态 开始选中并选中后通知刷新
                CPSOrderStatusDialogFragment orderStatusDialogFragment = new CPSOrderStatusDialogFragment(mContext, tab);
                // Picking a status stores its code as the filter and shows its name. It then calls
                // autoRefresh, so the refresh listener reloads page 1 with that filter.
                orderStatusDialogFragment.setStatusOnListener(new CPSOrderStatusDialogFragment.StatusSelectListener() {
                    @Override
                    public void onStatusSelected(String statusCode, String statusName) {
                        status = statusCode;
                        statusNameTv.setText(statusName);
                        //通知刷新数据
                        cpsOrderListSrl.autoRefresh();
                    }
                });
                orderStatusDialogFragment.show(getSupportFragmentManager(), "cps_order");
                break;
            case R.id.back_iv:
                // Back finishes the top activity through ActivityStackManager.
                ActivityStackManager.getInstance().finishTopActivity();
                break;
        }
    }
}
