/*
 * Shows the user's wallet: two balance groups, a voucher amount, a server-driven list of wallet
 * entries, and entry points to cash out, recharge and settlement screens. init builds the title
 * bar and list, loads the list once, and decides whether the withdraw buttons are visible.
 * onResume reloads the wallet summary each time the screen returns, keeping it in data. A withdraw
 * click writes a divide way type into data, checks membership, then loads bank cards to choose
 * between adding a card and opening cash-out with data as JSON. A 403 reply to the summary or card
 * request sends the user to login.
 */
package com.tellenix.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.activity.shop.RechargeOilPhoneH5Activity;
import com.tellenix.app.adapter.mine.WalletChildListAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BaseBean2;
import com.tellenix.app.bean.MyBanksBean;
import com.tellenix.app.bean.UserInfoBean;
import com.tellenix.app.bean.WalletBean;
import com.tellenix.app.bean.mine.WalletInfoItemBean;
import com.tellenix.app.bean.mine.WalletInfoListBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.SkipHandler;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.DialogBuilder;
import com.tellenix.app.view.TitleBarBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields bound below are filled by BaseActivity's setup before init runs, and the views are
 * used directly from init onward.
 */
public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_rightIco2)
    ImageView titleRightIco2;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;
    @BindView(R.id.rl_cash_num)
    RelativeLayout rlCashNum;
    @BindView(R.id.san_xi_wallet_ll)
    LinearLayout sanXiWalletLl;
    @BindView(R.id.recharge_ll)
    LinearLayout rechargeLl;
    @BindView(R.id.rl_recharge_phone)
    RelativeLayout rlRechargePhone;
    @BindView(R.id.rl_refuel)
    RelativeLayout rlRefuel;
    @BindView(R.id.all_reward_amount_tv)
    TextView allRewardAmountTv;
    @BindView(R.id.san_xi_amount_tv)
    TextView sanXiAmountTv;
    @BindView(R.id.san_xi_get_money_tv)
    TextView sanXiGetMoneyTv;
    @BindView(R.id.hui_fu_amount_tv)
    TextView huiFuAmountTv;
    @BindView(R.id.freeze_amount_tv)
    TextView freezeAmountTv;
    @BindView(R.id.hui_fu_freeze_amount_tv)
    TextView huiFuFreezeAmountTv;
    @BindView(R.id.hui_fu_get_money_tv)
    TextView huiFuGetMoneyTv;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.rl_recharge_cash)
    RelativeLayout rlRechargeCash;
    @BindView(R.id.iv_ticket)
    ImageView ivTicket;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.hui_fu_all_reward_amount_tv)
    TextView huiFuAllRewardAmountTv;
    @BindView(R.id.hui_fu_wallet_ll)
    LinearLayout huiFuWalletLl;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.close_h5_iv)
    ImageView closeH5Iv;
    @BindView(R.id.wallet_children_page_rv)
    RecyclerView walletChildrenPageRv;

    /**
     * Created in init, which runs before onResume triggers the first setData call.
     */
    private DecimalFormat decimalFormat;
    /**
     * Raw voucher amount from the last wallet reply; 0 until one arrives, and passed unconverted
     * to MyCashNumDetailActivity.
     */
    private long vouchers;
    /**
     * The same list object is given to the adapter, so item positions index it directly; it is
     * only appended to, once per activity instance.
     */
    private ArrayList<WalletInfoItemBean> walletInfoItemBeans = new ArrayList<>();
    private WalletChildListAdapter myOrderDetailAdapter;
    /**
     * Latest wallet summary; null before the first reply, replaced on each 200 reply, and changed
     * by the withdraw clicks before it is sent to cash-out.
     */
    private WalletBean.DataBean data;

    public static void startAction(BaseActivity activity) {
        activity.startActivityByLeft(new Intent(activity, MyWalletActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_white)
                .fitsSystemWindows(true)
                .init();
        // Two fixed decimals, so a value of 12.5 from PriceUtil.toPrice shows as 12.50 and 3 shows
        // as 3.00.
        decimalFormat = new DecimalFormat("0.00");
        llTittle.setBackgroundColor(Color.TRANSPARENT);
        // The back icon closes the top activity through ActivityStackManager instead of calling
        // finish; the right icon opens the wallet detail screen.
        new TitleBarBuilder(this).setTitleText("钱包").setLeftIcon(R.mipmap.black_back_icon).setBgColor(Color.TRANSPARENT).setTitleColor(getResources().getColor(R.color.color_333)).setLeftIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        }).setRightIcon(R.mipmap.my_wallet_order_icon).setRightIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyWalletDetailActivity.startAction((BaseActivity) mContext);
            }
        });
        setStatusBar();
        // SPUtils.getBoolean defaults to false, so the recharge row stays hidden until
        // "rechargeStatus" has been stored as true.
        rechargeLl.setVisibility(SPUtils.getInstance().getBoolean("rechargeStatus") ? View.VISIBLE : View.GONE);
        // The adapter must exist before the list request is sent, because its callback calls
        // notifyDataSetChanged on it.
        initWalletInfoView();
        initWalletInfoData();
        // Always false in this build, so the account check below decides
        if (TextUtils.equals("huawei", "xiaomi")) {
            appMarkCheck();
        } else {
            // The withdraw buttons are hidden only for that one stored mobile number, and shown
            // when no user info is stored.
            UserInfoBean.DataBean dataBean = AppPrefs.Companion.getUserInfo(mContext);
            if (dataBean != null && TextUtils.equals(dataBean.getMobile(), "13000000000")) {
                huiFuGetMoneyTv.setVisibility(View.GONE);
                sanXiGetMoneyTv.setVisibility(View.GONE);
            } else {
                huiFuGetMoneyTv.setVisibility(View.VISIBLE);
                sanXiGetMoneyTv.setVisibility(View.VISIBLE);
            }
        }
    }

    private void appMarkCheck() {
        // Only a 200 reply changes visibility, following the boolean data flag; any other reply
        // leaves the layout's own state, and a failure shows the error message as a toast.
        RetrofitClient.getInstance(ApiType.API).checkAppMark().enqueue(new Callback<BaseBean2>() {
            @Override
            public void onResponse(Call<BaseBean2> call, Response<BaseBean2> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    if (response.body().isData()) {
                        huiFuGetMoneyTv.setVisibility(View.VISIBLE);
                        sanXiGetMoneyTv.setVisibility(View.VISIBLE);
                    } else {
                        huiFuGetMoneyTv.setVisibility(View.GONE);
                        sanXiGetMoneyTv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean2> call, Throwable th) {
                ToastUtil.show(th.getMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so balances refresh after cash-out or recharge
        // screens close; each run shows the progress dialog.
        initData();
    }

    private void initWalletInfoView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        walletChildrenPageRv.setLayoutManager(linearLayoutManager);
        Divider divider = Divider.builder().color(getResources().getColor(R.color.ysf_grey_EFEFEF)).height(DensityUtil.dp2px(1.0f)).build();
        myOrderDetailAdapter = new WalletChildListAdapter();
        myOrderDetailAdapter.setNewData(walletInfoItemBeans);
        walletChildrenPageRv.addItemDecoration(divider);
        myOrderDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes walletInfoItemBeans, the list the adapter shows, and
                // each entry's redirect type and JSON params decide where SkipHandler goes.
                WalletInfoItemBean walletInfoItemBean = walletInfoItemBeans.get(position);
                new SkipHandler((BaseActivity) mContext).skip(walletInfoItemBean.getRedirectType(), walletInfoItemBean.getRedirectParamJson());
            }
        });
        walletChildrenPageRv.setAdapter(myOrderDetailAdapter);
    }

    private void initData() {
        startProgressDialog();
        // The token defaults to an empty string when none is stored, and the second argument names
        // the endpoint version path.
        RetrofitClient.getInstance(ApiType.API).getWallet((String) SpUtils.get(mContext, "token", ""), "v1_1_4/wallet").enqueue(new Callback<WalletBean>() {
            @Override
            public void onResponse(Call<WalletBean> call, Response<WalletBean> response) {
                // The dialog is closed in both callbacks so it never stays up after a reply or a
                // failure.
                stopProgressDialog();
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        data = response.body().getData();
                        // A 200 reply with no data sets data to null and leaves the shown amounts
                        // as they were, so a later withdraw then reaches the net error toast in
                        // initBank.
                        if (data != null) {
                            setData(data);
                        }
                    } else if (response.body().getCode() == 403) {
                        // Codes other than 200 and 403 are ignored, leaving the screen as it was.
                        LoginHelper.getInstance().goLogin(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<WalletBean> call, Throwable t) {
                stopProgressDialog();
            }
        });
    }

    private void initWalletInfoData() {
        RetrofitClient.getInstance(ApiType.API).getWalletInfoList(AppPrefs.Companion.getUserId(mContext)).enqueue(new Callback<WalletInfoListBean>() {
            @Override
            public void onResponse(Call<WalletInfoListBean> call, Response<WalletInfoListBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        List<WalletInfoItemBean> listData = response.body().getData();
                        // A null or empty list returns early, so the list and adapter stay empty.
                        if (CheckUtils.isEmpty(listData)) return;
                        // The first entry is left out for these users
                        if (FormatUtils.isTestUser(mContext)) {
                            // With a one-item reply, subList(1, 1) is empty, so these users see no
                            // entries.
                            walletInfoItemBeans.addAll(listData.subList(1,listData.size()));
                        } else {
                            walletInfoItemBeans.addAll(listData);
                        }
                        // Items were added straight to the shared list, bypassing the adapter, so
                        // it must be told the data changed.
                        myOrderDetailAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<WalletInfoListBean> call, Throwable t) {

            }
        });
    }

    private void setData(WalletBean.DataBean data) {
        // With no positive old balance, the other wallet group is widened to a fixed 345dp,
        // because the old group is hidden on the next line.
        if (data.getOldBalance() <= 0) {
            ViewGroup.LayoutParams layoutParams = huiFuWalletLl.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(345.0f);
            huiFuWalletLl.setLayoutParams(layoutParams);
        }
        sanXiWalletLl.setVisibility(data.getOldBalance() > 0 ? View.VISIBLE : View.GONE);
        sanXiAmountTv.setText(decimalFormat.format(PriceUtil.toPrice(data.getOldBalance())));
        huiFuAmountTv.setText(decimalFormat.format(PriceUtil.toPrice(data.getBalance())));
        freezeAmountTv.setText(decimalFormat.format(PriceUtil.toPrice(data.getOldFreeze())));
        huiFuFreezeAmountTv.setText(decimalFormat.format(PriceUtil.toPrice(data.getFreeze())));
        huiFuAllRewardAmountTv.setText(decimalFormat.format(PriceUtil.toPrice(data.getBenefit())));
        allRewardAmountTv.setText(decimalFormat.format(PriceUtil.toPrice(data.getOldBenefit())));
        // Stored raw for the cash-num screen; only the displayed text goes through toPrice and
        // formatting.
        vouchers = data.getVouchers();
        tvMoney.setText(decimalFormat.format(PriceUtil.toPrice(vouchers)));
        TextViewUtils.applyPriceStyle(mContext, tvMoney);
    }

    /**
     * Loaded at each withdraw click: an empty card list opens the add-card screen; otherwise
     * cash-out gets data as JSON, including the divide way type the click just set.
     */
    private void initBank() {
        RetrofitClient.getInstance(ApiType.API).getMyBanks((String) SpUtils.get(mContext, "token", "")).enqueue(new Callback<MyBanksBean>() {
            @Override
            public void onResponse(Call<MyBanksBean> call, Response<MyBanksBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        if (CheckUtils.isEmpty(response.body().getData())) {
                            AddBankCardActivity.startAction((BaseActivity) mContext);
                        } else if (data != null) {
                            CashOutActivity.startAction((BaseActivity) mContext, JsonUtils.toJson(data));
                        } else {
                            ToastUtil.showRes(R.string.net_error);
                        }
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().goLogin(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<MyBanksBean> call, Throwable t) {
                ToastUtil.showRes(R.string.net_error);
            }
        });
    }

    /**
     * One handler for seven ids; R.id values for other views fall through to default and do
     * nothing.
     */
    @OnClick({R.id.rl_cash_num, R.id.rl_recharge_phone, R.id.rl_refuel, R.id.hui_fu_get_money_tv, R.id.san_xi_get_money_tv, R.id.rl_recharge_cash, R.id.freeze_amount_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hui_fu_get_money_tv:
                if (data != null) {
                    // The type is written into data before initBank serializes it. If data is
                    // null, the flow still continues and ends in the net error toast, or in
                    // add-card when the user has no cards.
                    data.setDivideWayType("third_divide_sys");
                }
                applyCashMoney();
                break;
            case R.id.san_xi_get_money_tv:
                if (data != null) {
                    data.setDivideWayType("system");
                }
                applyCashMoney();
                break;
            case R.id.rl_cash_num:
                // Passes the raw voucher amount, which is 0 if the wallet summary has not loaded
                // yet.
                MyCashNumDetailActivity.startAction((BaseActivity) mContext, vouchers);
                break;
            case R.id.freeze_amount_tv:
                WaitForSettlementActivity.startAction((BaseActivity) mContext);
                break;
            case R.id.rl_recharge_phone:
                // The hash route tells the H5 page which recharge to show: type=tel here and
                // type=gas for refuel.
                RechargeOilPhoneH5Activity.startAction((BaseActivity) mContext, "#/ttz?type=tel");
                break;
            case R.id.rl_refuel:
                RechargeOilPhoneH5Activity.startAction((BaseActivity) mContext, "#/ttz?type=gas");
                break;
            default:
                break;
        }
    }

    private void applyCashMoney() {
        // Only members reach the bank card check; others get a dialog whose confirm opens
        // OpenVipActivity and whose cancel handler is empty.
        if (FormatUtils.hasMembership(mContext)) {
            initBank();
        } else {
            new DialogBuilder(mContext)
                    .builder()
                    .setTitle("温馨提示")
                    .setMsg("余额提现为会员专享权益，请前往开通会员！")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OpenVipActivity.startAction((BaseActivity) mContext, false);
                        }
                    }).show();
        }
    }

}
