/*
 * Shows commission order records matching one search term. init sets up the list first and then
 * sends a single request, because the response handler fills the adapter's backing list and calls
 * notifyDataSetChanged on the adapter. The term and order type arrive as the "name" and
 * "orderType" extras set by startAction, and the order type becomes the last path segment of the
 * request. An empty result list or a null body shows the empty placeholder. A body code of 403
 * sends the user to login, and other codes show the server message.
 */
package com.tellenix.app.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.SearchActivity;
import com.tellenix.app.adapter.mine.CommissionDetailsListAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.mine.CommissionDetailsItemBean;
import com.tellenix.app.bean.mine.CommissionDetailsListBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.progress.ProgressLinearLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 佣金明细搜索结果展示
 */
public class CommissionOrderSearchResultActivity extends BaseActivity {

    @BindView(R.id.return_iv)
    ImageView returnIv;
    @BindView(R.id.et_search_content)
    TextView etSearchContent;
    @BindView(R.id.commissionDetailsFragmentRv)
    RecyclerView commissionDetailsFragmentRv;
    @BindView(R.id.commission_search_pll)
    ProgressLinearLayout commissionSearchPll;

    /**
     * Created once by initCPSList; the response callback depends on it being non-null.
     */
    private CommissionDetailsListAdapter cpsOrderAdapter;
    /**
     * Backing list handed to the adapter. The callback fills it in place with addAll rather than
     * replacing it, so the adapter shows the new rows after notifyDataSetChanged.
     */
    private List<CommissionDetailsItemBean> commissionDetailsItemBeans = new ArrayList<>();


    /**
     * 开启该页面
     */
    public static void startAction(BaseActivity activity, String name, String orderType) {
        Intent intent = new Intent(activity, CommissionOrderSearchResultActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("orderType", orderType);
        activity.startActivityByLeft(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_commission_order_search_result;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true).init();
        initCPSList();
        initData();
    }

    private void initData() {
        // The path is the fixed prefix plus the order type: an orderType of "x" gives
        // "v1_1_4/user/commissionOrder/x". The term from the "name" extra is passed alongside, and
        // the remaining arguments are fixed.
        RetrofitClient.getService(ApiType.API).getCommissionOrderList(AppPrefs.Companion.getToken(mContext), String.format("%s%s", "v1_1_4/user/commissionOrder/", getIntent().getStringExtra("orderType")), "", "", "", "",
                getIntent().getStringExtra("name"), 1, 100
        ).enqueue(new Callback<CommissionDetailsListBean>() {
            @Override
            public void onResponse(Call<CommissionDetailsListBean> call, Response<CommissionDetailsListBean> response) {
                // A null body, as Retrofit returns for a non-2xx HTTP status, shows the empty
                // placeholder and the HTTP status.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        CommissionDetailsListBean cpsOrderListBean = response.body().getData();
                        // Only the nested list is checked; when CheckUtils reports it empty, the
                        // placeholder text is shown instead of rows.
                        if (CheckUtils.isEmpty(cpsOrderListBean.getOrderList().getList())) {
                            showEmpty(commissionSearchPll, "空空如也");
                        } else {
                            commissionDetailsItemBeans.addAll(cpsOrderListBean.getOrderList().getList());
                            cpsOrderAdapter.notifyDataSetChanged();
                        }
                    } else if (response.body().getCode() == 403) {
                        // A 403 in the body code, not the HTTP status, starts the login flow; no
                        // rows or toast are shown.
                        LoginHelper.getInstance().startLogin(mContext);
                    } else {
                        // Any other body code surfaces the server's message as a toast and leaves
                        // the list unchanged.
                        ToastUtil.show(response.body().getMessage());
                    }
                } else {
                    stopProgressDialog();
                    showEmpty(commissionSearchPll, "空空如也");
                    ToastUtil.show(response.code() + " " + response.message());
                }
            }

            @Override
            public void onFailure(Call<CommissionDetailsListBean> call, Throwable throwable) {
                // The failure path and the empty-body path stop the progress dialog.
                stopProgressDialog();
                // The throwable's toString, its class name plus message, is shown as-is.
                ToastUtil.show(throwable.toString());
            }
        });
    }


    private void initCPSList() {
        // The first call builds the layout manager, divider, adapter and empty click handler; a
        // later call only refreshes the existing adapter.
        if (cpsOrderAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            commissionDetailsFragmentRv.setLayoutManager(linearLayoutManager);
            cpsOrderAdapter = new CommissionDetailsListAdapter();
            cpsOrderAdapter.openLoadAnimation();
            // Adds a divider between items with color value 0 and a height of 10 dp.
            commissionDetailsFragmentRv.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(10.0F)).build());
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
    }


    @OnClick({R.id.return_iv, R.id.et_search_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the term view closes only this page, leaving the page below it, such as the
            // search page that opened it.
            case R.id.et_search_content:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.return_iv:
                ActivityStackManager.getInstance().finishTopActivity();
                // The back arrow also finishes any SearchActivity instances held by the stack
                // manager, not just this page.
                ActivityStackManager.getInstance().finishActivitiesOfClass(SearchActivity.class);
                break;
        }
    }
}
