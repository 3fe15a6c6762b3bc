/*
 * Lists the user's saved addresses from the server, and lets the user either pick one to hand back
 * to the caller or open one for editing. The two starters set the mode. The boolean starter stores
 * an isSetting extra. The request-code starter stores none, so isSetting reads false and a tap
 * returns the address. init registers an "addAddr" local receiver, sets up the title bar and
 * pull-to-refresh, then calls initData, which fetches the list and passes it to initAdapter. The
 * receiver, the refresh gesture and init all reload through that same path, and onDestroy
 * unregisters the receiver.
 */
package com.tellenix.app.activity.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.AddrMangerAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.AddrListBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.TitleBarBuilder;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类描述：地址管理
 */
public class AddressManagerActivity extends BaseActivity {
    @BindView(R.id.rv_addr_manager)
    RecyclerView rvAddrManager;
    private LinearLayoutManager linearLayoutManager;
    private AddrMangerAdapter addrMangerAdapter;
    /**
     * Result data built when an address is tapped in picker mode; it stays null until then, so
     * backing out without a choice returns result code 1 with no data.
     */
    private Intent mIntent;
    /**
     * True only when launched through the boolean starter with true; in that mode a tap on an
     * address row returns nothing and the screen only manages addresses.
     */
    private boolean isSetting;
    @BindView(R.id.pb_linearLayout)
    ProgressLinearLayout pbLinearLayout;
    @BindView(R.id.fresh)
    SmartRefreshLayout fresh;

    public static void startAction(BaseActivity context, boolean isSetting) {
        Intent intent = new Intent(context, AddressManagerActivity.class);
        intent.putExtra("isSetting", isSetting);
        context.startActivityByLeft(intent);
    }

    public static void startAction(BaseActivity context, int REQUEST_CODE) {
        Intent intent = new Intent(context, AddressManagerActivity.class);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addr_manager;
    }

    /**
     * Any non-null broadcast reloads the list through initData. It is registered under "addAddr"
     * in init and unregistered in onDestroy, so it only fires while this screen exists.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            if (arg1 != null) {
                initData();
            }
        }
    };

    @Override
    protected void init() {
        // Registered before the first load so an "addAddr" broadcast arriving during setup still
        // triggers a reload.
        LocalBroadcastUtils.registerLocalReceiver(mContext, "addAddr", receiver);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        fresh.setEnableRefresh(true);
        isSetting = getIntent().getBooleanExtra("isSetting", false);

        new TitleBarBuilder(this).setTitle(R.string.addr_manager).setLeftIcon(R.mipmap.icon_back)
                .setLeftClickListener(v -> {
                    // Hands back whatever mIntent holds, which is null unless an address was
                    // picked earlier.
                    setResult(1, mIntent);
                    ActivityStackManager.getInstance().finishTopActivity();
                });
        initData();
        fresh.setOnRefreshListener(refreshLayout -> {
                    initData();
                    // The refresh indicator is closed right away rather than when the request
                    // finishes; the progress dialog shown by initData covers the wait.
                    fresh.finishRefresh();
                }
        );
    }

    /**
     * Requests the address list with the stored token, or an empty string if none is saved. Code
     * 200 with data rebuilds the list through initAdapter, and 403 sends the user to login. A null
     * body or any other code leaves the current list as it is. Every callback path stops the
     * progress dialog started here.
     */
    private void initData() {
        startProgressDialog();
        RetrofitClient.getService(ApiType.API).getAddressList(SpUtils.getValue(mContext, "token", "")).enqueue(new Callback<AddrListBean>() {

            private List<AddrListBean.DataBean> dataList;

            @Override
            public void onResponse(Call<AddrListBean> call, Response<AddrListBean> response) {
                stopProgressDialog();
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        dataList = response.body().getData();
                        if (dataList != null) {
                            initAdapter(dataList);
                        }
                    }
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().jumpToLogin(mContext);
                }

            }

            @Override
            public void onFailure(Call<AddrListBean> call, Throwable t) {
                stopProgressDialog();
                // String.valueOf turns a null exception message into the text "null" instead of
                // failing.
                ToastUtil.showToast(String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Builds a fresh layout manager and adapter on every reload, so the rows always show the
     * latest response. The click handlers capture this list, so their positions index into it.
     */
    private void initAdapter(List<AddrListBean.DataBean> list) {

        linearLayoutManager = new LinearLayoutManager(this);
        rvAddrManager.setLayoutManager(linearLayoutManager);
        addrMangerAdapter = new AddrMangerAdapter(list);
        addrMangerAdapter.openLoadAnimation();
        addrMangerAdapter.setOnItemClickListener((adapter, view, position) -> {
            ToastUtil.showToast(position + "");
        });
        rvAddrManager.setAdapter(addrMangerAdapter);
        addrMangerAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!isSetting) {
                // Picker mode: copies the tapped entry's fields into the result under fixed keys,
                // returns result code 1 and closes the screen.
                mIntent = new Intent();
                mIntent.putExtra("addr", list.get(position).getFullAddress());
                mIntent.putExtra("area", list.get(position).getArea());
                mIntent.putExtra("addrId", list.get(position).getId());
                mIntent.putExtra("name", list.get(position).getName());
                mIntent.putExtra("mobile", list.get(position).getMobile());
                mIntent.putExtra("label", list.get(position).getLabel());
                mIntent.putExtra("areaCode", list.get(position).getAreaCode());
                setResult(1, mIntent);
                finish();
            }

        });

        // A tap on a child view inside a row opens the edit screen, prefilled with every field of
        // that entry, whichever mode the screen is in.
        addrMangerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UpdateAddressActivity.startAction((BaseActivity) mContext, list.get(position).getProvince(),
                    list.get(position).getCity(), list.get(position).getArea(), list.get(position).getAddress(), list.get(position).isDefaultFlag(),
                    list.get(position).getId(), list.get(position).getLabel(), list.get(position).getMobile(), list.get(position).getName(),
                    list.get(position).getAreaCode());
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
    }

    @OnClick(R.id.bt_add_addr)
    public void onViewClicked() {
        // Opens the add screen; the list later reloads through the "addAddr" receiver rather than
        // through an activity result.
        AddAddressActivity.startAction((BaseActivity) mContext);
    }

}
