/*
 * Shows a paged list of red-packet goods below the user's red-packet balance, and sends taps to
 * the detail, login, top-up, rules, balance and order screens. Loading starts with the balance
 * request. Any reply that arrives for it builds the adapter and asks for page 1. Each list reply
 * then clears or extends the shared mList before handing it to the adapter. Pull-to-refresh,
 * load-more and the event-bus listener all share pageNum and totalPage, and a failed append steps
 * pageNum back. Buttons and list children that lead to account screens check login first.
 */
package com.tellenix.app.activity.red;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.adapter.red.RedPackageListAdapter;
import com.tellenix.app.holder.StringHolder;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.red.RedBalanceBean;
import com.tellenix.app.bean.red.RedPackageBean;
import com.tellenix.app.bean.red.RedPackageDataBean;
import com.tellenix.app.bean.red.RedPackageListBean;
import com.tellenix.app.dialog.GetRedBottomDialogFragment;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.RxBus;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.DecimalMath;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedPackageMallActivity extends BaseActivity {
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_red_money)
    TextView tvRedMoney;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout fresh;

    /**
     * 1-based page to request next. Refresh and the red_finish event reset it to 1, and only
     * load-more raises it.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Page count from the latest successful list reply. It stays 0 until one arrives, so a
     * load-more before then only shows the no-more toast.
     */
    private int totalPage = 0;
    /**
     * Single list instance shared with the adapter. List replies clear it or append to it in place
     * and never replace it.
     */
    private List<RedPackageListBean> mList;
    private RedPackageListAdapter mAdapter;
    /**
     * Balance as a two-decimal string. It keeps "0" until a balance reply with code 200 arrives.
     */
    private String redBalance = "0";

    public static void startAction(BaseActivity activity) {
        Intent intent = new Intent(activity, RedPackageMallActivity.class);
        activity.startActivityByLeft(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_package_mall;
    }

    @Override
    protected void init() {
        mList = new ArrayList<>();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_851b22), 0);
        // This is the only request made at start, and its reply builds the list, so a failed
        // balance call leaves the list empty until the user refreshes.
        getRedBalance();

        fresh.setEnableRefresh(true);//是否启用下拉刷新功能
        fresh.setEnableLoadMore(true);//是否启用上拉加载功能
        fresh.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getRedBalance();
            // The balance reply also asks for page 1, so a refresh sends two page-1 requests. Each
            // reply clears mList before adding to it, so the rows are not doubled.
            getListData(0);
            // Closes the spinner at once without waiting for either network reply.
            fresh.finishRefresh();
        });
        fresh.setOnLoadMoreListener(refreshLayout -> {
            // Example: with totalPage 3, pulls move pageNum from 1 to 2 to 3, and the next pull at
            // 3 only shows the toast.
            if (pageNum < totalPage) {
                pageNum++;
                getListData(1);
            } else {
                ToastUtil.showToast("没有更多数据了....");
            }
            fresh.finishLoadMore();
        });
        //事件总线监听事件
        RxBus.getInstance().toObservable(this, StringHolder.class)
                .subscribe(event -> {
                    // Event texts are matched as plain strings, and any other text is ignored.
                    switch (event.getText()) {
                        case "to_home":
                            finish();
                            break;
                        case "red_finish":
                            // Only the balance is fetched again here. Its reply reloads page 1,
                            // which is why pageNum is reset first.
                            pageNum = 1;
                            getRedBalance();
                            break;
                    }
                });
    }

    /**
     * Fetches the balance with the stored token. Any reply that arrives then builds the list and
     * loads page 1, while a network failure only shows an error toast.
     */
    private void getRedBalance() {
        RetrofitClient.getService(ApiType.API)
                .getRedBalance(SpUtils.getValue(mContext, "token", ""))
                .enqueue(new Callback<RedBalanceBean>() {
                    @Override
                    public void onResponse(Call<RedBalanceBean> call, Response<RedBalanceBean> response) {
                        if (response.body() != null && response.body().getCode() == 200) {
                            // The reply value is divided by 100 at scale 2, so 12345 becomes
                            // "123.45".
                            redBalance = DecimalMath.divideScaled(String.valueOf(response.body().getData()), String.valueOf(100), 2);
                            tvRedMoney.setText(redBalance);
                        }
                        // This runs even for a non-200 reply, so the list still loads with the
                        // previous redBalance.
                        initRecyclerView();
                        getListData(0);
                    }

                    @Override
                    public void onFailure(Call<RedBalanceBean> call, Throwable throwable) {
                        ToastUtil.showError(throwable.toString());
                    }
                });
    }

    /**
     * Creates the adapter only once and passes redBalance only at that moment. Later calls reuse
     * the adapter but set the layout manager, the adapter and the child-click listener again, and
     * the new listener replaces the old one.
     */
    private void initRecyclerView() {
        if (mAdapter == null) {
            mAdapter = new RedPackageListAdapter(mList, redBalance);
        }
        mAdapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        //item子控件响应事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_layout:
                        if (UserManager.getInstance().isLogin(mContext)) {
                            RedGoodsDetailActivity.startAction((BaseActivity) mContext,
                                    mList.get(position).getId(), true);
                        } else {
                            LoginActivity.startAction((BaseActivity) mContext);
                        }
                        break;
                    // Affordability check: the price is divided by 100, then subtracted from the
                    // balance. For example, balance "5.00" and price 800 give 8.00 and -3.00, so
                    // the top-up sheet opens. Equal amounts give 0 and open the detail screen.
                    case R.id.tv_convert:
                        String value = DecimalMath.divideScaled(mList.get(position).getRedPacketPrice(), String.valueOf(100), 2);
                        String subtract = DecimalMath.subtractScaled(String.valueOf(redBalance), value, 2);
                        if (UserManager.getInstance().isLogin(mContext)) {
                            if (Double.parseDouble(subtract) < 0) {
                                //前往补充
                                GetRedBottomDialogFragment.getnewInstance(mContext)
                                        .show(getSupportFragmentManager(), "get_red");
                            } else {
                                RedGoodsDetailActivity.startAction((BaseActivity) mContext,
                                        mList.get(position).getId(), true);
                            }
                        } else {
                            LoginActivity.startAction((BaseActivity) mContext);
                            // Unlike the row tap, this path also closes the mall after sending the
                            // user to login.
                            finish();
                        }

                        break;
                }
            }
        });
    }

    /**
     * A load value of 1 appends the page at pageNum to mList, and any other value replaces the
     * list contents with that page.
     */
    private void getListData(int load) {
        RetrofitClient.getService(ApiType.API)
                .getRedPackageList(SpUtils.getValue(mContext, "token", ""), pageNum, pageSize)
                .enqueue(new Callback<RedPackageBean>() {
                    @Override
                    public void onResponse(Call<RedPackageBean> call, Response<RedPackageBean> response) {
                        if (response.body() != null && response.body().getCode() == 200) {
                            RedPackageDataBean data = response.body().getData();
                            if (load != 1) {
                                mList.clear();
                            }
                            // Every successful reply overwrites this, appends included.
                            totalPage = data.getPages();
                            mList.addAll(data.getList());
                            // mAdapter is built here if the balance reply has not built it yet. mList is
                            // passed back in after every change.
                            if (mAdapter == null) {
                                initRecyclerView();
                            }
                            mAdapter.setNewData(mList);
                        }
                    }

                    @Override
                    public void onFailure(Call<RedPackageBean> call, Throwable throwable) {
                        if (load == 1) {
                            // Undoes the load-more increment so the next pull asks for the same
                            // page again.
                            pageNum--;
                        }
                        ToastUtil.showError(throwable.toString());
                    }
                });
    }

    /**
     * Handles the four header views whose clicks the binding class routes here.
     */
    @OnClick({R.id.tv_rule, R.id.tv_red_package_details, R.id.tv_red_package_order, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rule:
                // Builds a new rules dialog on each tap, pinned to the bottom and stretched to
                // full width. The close icon dismisses it.
                final Dialog bottomDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
                View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_rule, null, false);
                bottomDialog.setContentView(contentView);
                Window window = bottomDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
                bottomDialog.show();
                View tv_cancel = contentView.findViewById(R.id.iv_dialog_close);
                tv_cancel.setOnClickListener(v -> {
                    bottomDialog.dismiss();
                });
                break;
            case R.id.tv_red_package_details:
                // Balance details and orders need a login. Without one the login screen opens and
                // the mall stays open.
                if (UserManager.getInstance().isLogin(mContext)) {
                    RedBalanceActivity.startAction((BaseActivity) mContext);
                } else {
                    LoginActivity.startAction((BaseActivity) mContext);
                }
                break;
            case R.id.tv_red_package_order:
                if (UserManager.getInstance().isLogin(mContext)) {
                    MyRedPackageOrderActivity.startAction((BaseActivity) mContext, 0, true);
                } else {
                    LoginActivity.startAction((BaseActivity) mContext);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
