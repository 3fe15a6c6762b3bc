/*
 * Runs the VIP purchase screen: it loads the user's VIP or super-VIP offer, shows profile,
 * benefits and price options, and opens the payment dialog. The isSuperVip extra decides which
 * request runs: getVipVoucherList or getSuperVipVoucherList. Either way, fillView fills the shared
 * views from the stored response. A price-item click or the default first item sets
 * voucherListBean, which the pay button later reads. The pay dialog hands back a prepay id and an
 * operation type. The next onResume uses them to query the payment status and then acts on that
 * type. A local "show_pay_success" broadcast, sent by that query or from elsewhere, opens the
 * success dialog.
 */
package com.tellenix.app.activity.rights;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.ConversionSuccessActivity;
import com.tellenix.app.activity.shop.MyOrderActivity;
import com.tellenix.app.activity.shop.PackageListActivity;
import com.tellenix.app.activity.shop.PaySuccessActivity;
import com.tellenix.app.adapter.rights.UserRightsRvAdapter;
import com.tellenix.app.adapter.rights.VipPriceListAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.NineMoneyBean;
import com.tellenix.app.bean.rights.RechargeVoucherListBean;
import com.tellenix.app.bean.rights.VipVoucherListBean;
import com.tellenix.app.dialog.OpenVipSuccessDialogFragment;
import com.tellenix.app.dialog.PayDialogFragment;
import com.tellenix.app.enums.DateFormatEnum;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.CircleImageView;
import com.tellenix.app.view.Divider;

import com.tellenix.app.myapp.ActivityStackManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description 开通vip界面
 */
public class OpenVipActivity extends BaseActivity {

    @BindView(R.id.head_portrait_iv)
    CircleImageView headPortraitIv;            // 会员头像
    @BindView(R.id.on_open_vip_font_tv)
    TextView onOpenVipFontTv;                  // 会员到期文字
    @BindView(R.id.tip_bubble_font_tv)
    TextView tipBubbleFontTv;                  // 提示气泡文字
    @BindView(R.id.vip_name_tv)
    TextView vipNameTv;                        // 会员名字
    @BindView(R.id.skip_pay_or_select_tv)
    TextView skipPayOrSelectTv;                // 跳转支付或选择
    @BindView(R.id.rights_explain_tv)
    TextView rightsExplainTv;                  // 权益说明
    @BindView(R.id.vip_rights_font_tv)
    TextView vipRightsFontTv;
    @BindView(R.id.vip_rights_num_tv)
    TextView vipRightsNumTv;
    @BindView(R.id.vip_grade_gv)
    GridView vipGradeGv;
    @BindView(R.id.vip_rights_rv)
    RecyclerView vipRightsRv;
    @BindView(R.id.vip_price_list_rv)
    RecyclerView vipPriceListRv;
    @BindView(R.id.skip_vip_rule_tv)
    TextView skipVipRuleTv;                    //  跳转权益说明
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.s_vip_info_ll)
    LinearLayout sVipInfoLl;
    @BindView(R.id.s_vip_title_tv)
    TextView sVipTitleTv;

    /**
     * Built once in initVipPriceList. Later responses only swap its data.
     */
    private VipPriceListAdapter vipPriceListAdapter;
    private UserRightsRvAdapter userRightsRvAdapter;
    /**
     * Created lazily in hideTipBubbleFont together with runnable, so every call posts the same
     * Runnable instance. That is also the instance onDestroy removes.
     */
    private Handler mHandler;
    private Runnable runnable;
    /**
     * Latest response from either list request. fillView, both adapters, the price-item click and
     * initSvipInfo all read this one field.
     */
    private VipVoucherListBean vipVoucherListBean;
    /**
     * The price option now selected. It stays null until a response with at least one voucher
     * arrives, and the pay button does nothing while it is null.
     */
    private RechargeVoucherListBean voucherListBean;
    /**
     * Set by the pay dialog's onPrepayReady. onResume reads it once and then resets it to "".
     */
    private String prepayId;
    /**
     * Chooses which post-payment branch requestCommonOrderPayStatus takes. It stays set after the
     * query, so the next payment overwrites it.
     */
    private String operationType;
    boolean isSuperVip;

    /**
     * Passes only the super-VIP flag, so the pay button never copies a payment type into the order
     * bean.
     */
    public static void startAction(BaseActivity mContext,boolean isSuperVip) {
        Intent intent = new Intent(mContext, OpenVipActivity.class);
        intent.putExtra("isSuperVip",isSuperVip);
        mContext.startActivityByLeft(intent);
    }

    /**
     * Same as the other overload, plus "telleNixPayType". The skip-pay click copies it into the
     * payment bean, but only when it is non-empty.
     */
    public static void startAction(BaseActivity mContext, String telleNixPayType,boolean isSuperVip) {
        Intent intent = new Intent(mContext, OpenVipActivity.class);
        intent.putExtra("isSuperVip",isSuperVip);
        intent.putExtra("telleNixPayType", telleNixPayType);
        mContext.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        titleLeftIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });
        initData();
    }

    /**
     * The receiver is registered before any request is sent, so a "show_pay_success" broadcast
     * sent while this screen lives reaches it. onDestroy unregisters the same receiver. By default
     * the price list is shown and the super-VIP block is hidden; a super VIP gets the reverse.
     */
    private void initData() {
        LocalBroadcastUtils.registerLocalReceiver(mContext,"show_pay_success",receiver);
        isSuperVip = getIntent().getBooleanExtra("isSuperVip", false);
        if (isSuperVip) {
            vipPriceListRv.setVisibility(View.GONE);
            sVipInfoLl.setVisibility(View.VISIBLE);
            superVipData();
        } else {
            vipPriceListRv.setVisibility(View.VISIBLE);
            sVipInfoLl.setVisibility(View.GONE);
            vipData();
        }
    }

    /**
     * Sends the stored "token" (default "") with the request. A 200 stores the data and fills the
     * screen. A 403 hands off to login. Any other code shows the server message. A null body is
     * ignored without a toast, and a transport failure shows the generic network-error toast.
     */
    private void vipData() {
        RetrofitClient.getService(ApiType.API).getVipVoucherList(SpUtils.getValue(mContext, "token", "")).enqueue(new Callback<VipVoucherListBean>() {
            @Override
            public void onResponse(Call<VipVoucherListBean> call, Response<VipVoucherListBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        vipVoucherListBean = response.body().getData();
                        fillView();
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().navigateToLogin(mContext);
                    } else {
                        ToastUtil.showToast(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<VipVoucherListBean> call, Throwable t) {
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    private void fillView() {
        // Both request callbacks may store null data on a 200, so this guard keeps every later
        // step from dereferencing it.
        if (vipVoucherListBean == null) return;
        ImageLoader.displayImage(mContext, headPortraitIv, vipVoucherListBean.getHeadImg());
        vipNameTv.setText(vipVoucherListBean.getNickname());
        // Each fill restarts the 5-second timer that hides the tip bubble.
        hideTipBubbleFont();
        if (!CheckUtils.isEmpty(vipVoucherListBean.getVipEquityList())) { // 权益数量
            // %d is the benefit count: a list of 6 entries reads "优品汇·SVIP享6大专属权益". With an empty
            // or null list the text keeps its layout value.
            vipRightsNumTv.setText(String.format("优品汇·SVIP享%d大专属权益", vipVoucherListBean.getVipEquityList().size()));
        }
        if (!CheckUtils.isEmpty(vipVoucherListBean.getRechargeVoucherList())) { // 默认第一个
            // Preselects the first price option, so the pay button works before the user taps any
            // item.
            initBottomView(vipVoucherListBean.getRechargeVoucherList().get(0));
        }
        // The expiry line is written only when the level is not -1 and an end time is present.
        // Otherwise the view keeps whatever text it already had.
        if (vipVoucherListBean.getVipLevel() != -1 && vipVoucherListBean.getVipEndTime() != null) { // vip等级不为-1
            onOpenVipFontTv.setText(String.format("%s会员到期",DateUtil.format(DateFormatEnum.YYYYMMDD.getValue(), vipVoucherListBean.getVipEndTime())));
        }
        // Both list builders read vipVoucherListBean directly, which is why they run after the
        // null guard above.
        initUserRightsList();
        initVipPriceList();
    }

    /**
     * Posts the hide with a 5000 ms delay and never cancels earlier posts. If it is called at 0 s
     * and again at 3 s, the bubble hides at 5 s from the first post. The second post then fires at
     * 8 s and hides it again.
     */
    private void hideTipBubbleFont() {
        if (mHandler == null) {
            mHandler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    tipBubbleFontTv.setVisibility(View.GONE);
                }
            };
        }
        mHandler.postDelayed(runnable, 5000);
    }

    /**
     * First call: sets up a horizontal list with a 12 dp white divider. Later calls only replace
     * the data, so dividers are not added twice.
     */
    private void initVipPriceList() {
        if (vipPriceListAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            vipPriceListRv.addItemDecoration(Divider.builder().color(Color.WHITE).size(DensityUtil.dp2px(12f)).build());
            vipPriceListRv.setLayoutManager(layoutManager);
            vipPriceListAdapter = new VipPriceListAdapter(mContext);
            vipPriceListAdapter.setNewData(vipVoucherListBean.getRechargeVoucherList());
            vipPriceListRv.setAdapter(vipPriceListAdapter);
            vipPriceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the list from vipVoucherListBean at click time. A click after a
                    // refresh therefore indexes the newest data, not the list the adapter was
                    // first built with.
                    RechargeVoucherListBean voucherListBean = vipVoucherListBean.getRechargeVoucherList().get(position);
                    if (voucherListBean != null) {
                        initBottomView(voucherListBean);
                    }
                    // Marks the selected item and redraws the whole list. The adapter then draws
                    // the new selection and clears the old one.
                    vipPriceListAdapter.setSelectPosition(position);
                    vipPriceListAdapter.notifyDataSetChanged();
                }
            });
        } else {
            vipPriceListAdapter.setNewData(vipVoucherListBean.getRechargeVoucherList());
            vipPriceListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same create-once pattern as the price list, with a 20 dp divider between benefit items.
     */
    private void initUserRightsList() {
        if (userRightsRvAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            vipRightsRv.addItemDecoration(Divider.builder().color(Color.WHITE).size(DensityUtil.dp2px(20f)).build());
            vipRightsRv.setLayoutManager(layoutManager);
            userRightsRvAdapter = new UserRightsRvAdapter(mContext);
            userRightsRvAdapter.setNewData(vipVoucherListBean.getVipEquityList());
            vipRightsRv.setAdapter(userRightsRvAdapter);
        } else {
            userRightsRvAdapter.setNewData(vipVoucherListBean.getVipEquityList());
            userRightsRvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Records the option the pay button will charge for. A null option leaves both the previous
     * selection and the button text unchanged.
     */
    private void initBottomView(RechargeVoucherListBean rechargeVoucherListBean) {
        if (rechargeVoucherListBean == null) return;
        this.voucherListBean = rechargeVoucherListBean;
        // Super VIPs see a "前往挑选" label. Others see the formatted price, for example "立即支付"
        // followed by FormatUtils' rendering of getPrice().
        skipPayOrSelectTv.setText(isSuperVip?"前往挑选":String.format("立即支付%s", FormatUtils.formatPlainPrice(rechargeVoucherListBean.getPrice())));
        rightsExplainTv.setText(rechargeVoucherListBean.getRemark());
    }

    /**
     * Same flow as vipData, but on a 200 the super-VIP header is filled before fillView. There is
     * no login branch here: a 403 also shows only the server message.
     */
    private void superVipData() {
        RetrofitClient.getService(ApiType.API).getSuperVipVoucherList(SpUtils.getValue(mContext, "token", "")).enqueue(new Callback<VipVoucherListBean>() {
            @Override
            public void onResponse(Call<VipVoucherListBean> call, Response<VipVoucherListBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        vipVoucherListBean = response.body().getData();
                        initSvipInfo(vipVoucherListBean);
                        fillView();
                    }else{
                        ToastUtil.showToast(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<VipVoucherListBean> call, Throwable t) {
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    /**
     * Shows the name and description of the first voucher. It returns early when the data or the
     * voucher list is empty.
     */
    private void initSvipInfo(VipVoucherListBean vipVoucherListBean) {
        if (vipVoucherListBean == null || CheckUtils.isEmpty(vipVoucherListBean.getRechargeVoucherList())) return;
        RechargeVoucherListBean voucherListBean = vipVoucherListBean.getRechargeVoucherList().get(0);
        sVipTitleTv.setText(voucherListBean.getName());
        vipRightsFontTv.setText(voucherListBean.getDesc());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_vip;
    }

    /**
     * skip_vip_rule_tv is routed here as well, but the switch has no case for it.
     */
    @OnClick({R.id.vip_name_tv, R.id.skip_vip_rule_tv, R.id.skip_pay_or_select_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vip_name_tv:
                // Shows the bubble again and schedules a new hide 5 s later.
                tipBubbleFontTv.setVisibility(View.VISIBLE);
                hideTipBubbleFont();
                break;
            case R.id.skip_pay_or_select_tv:
                if(isSuperVip){
                    // Super VIPs leave to the package list instead of paying here.
                    PackageListActivity.startAction((BaseActivity) mContext);
                }else{
                    if (voucherListBean == null) return;
                    // Builds the order from the selected voucher's id and price. The payment type
                    // from the launch intent is added only when that extra is non-empty.
                    NineMoneyBean bean = new NineMoneyBean(Parcel.obtain());
                    bean.setId(voucherListBean.getId());
                    bean.setPrice(voucherListBean.getPrice());
                    if(!TextUtils.isEmpty(getIntent().getStringExtra("telleNixPayType"))){
                        bean.setTelleNixPayType(getIntent().getStringExtra("telleNixPayType"));
                    }
                    // The third argument, 1, is passed to the dialog unchanged.
                    PayDialogFragment fragment = PayDialogFragment.getNewInstance(mContext, bean, 1);
                    fragment.setOnPayStyleListener(new PayDialogFragment.OnPayStyleListener() {
                        @Override
                        public void onPayTypeSelected(String telleNixPayType) {

                        }
                        @Override
                        public void onPrepayReady(String preId, String operationType) {
                            prepayId = preId;
                            OpenVipActivity.this.operationType = operationType;
                        }
                    });
                    fragment.show(getSupportFragmentManager(), "pay");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The query is built inside requestCommonOrderPayStatus, which reads prepayId before this
        // line resets it. Resetting it stops later resumes from querying the same payment again.
        if (!TextUtils.isEmpty(prepayId)) {
            requestCommonOrderPayStatus();
            prepayId = "";
        }
    }

    private void requestCommonOrderPayStatus() {
        // Uses the shared header params, not the bare token, with the stored prepay id. Non-200
        // codes and null bodies end silently, and a failure toasts the exception message.
        RetrofitClient.getService(ApiType.API).queryOrderPayStatus(AppPrefs.Companion.getHeaderParams(mContext), prepayId).enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        boolean paySuccess = response.body().getData().isPaySuccess();
                        if (paySuccess) {
                            if ("goods".equals(operationType)) {
                                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_order"));
                                startActivity(new Intent(mContext, PaySuccessActivity.class).putExtra("type", "goods"));
                            } else if ("gift".equals(operationType)) {
                                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_order"));
                                startActivity(new Intent(mContext, PaySuccessActivity.class).putExtra("type", "gift"));
                            } else if ("nineNineVIP".equals(operationType)) {
                                // This broadcast reaches this screen's own receiver, which opens
                                // the VIP success dialog.
                                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("show_pay_success"));
                            } else if ("nineNineReturnVIP".equals(operationType)) {
                                // Stores the popularizeVip flag and closes the top screen. The
                                // nineNineReturnCash branch below does the same but sends a
                                // different broadcast.
                                SpUtils.putValue(mContext, "popularizeVip", true);
                                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("refresh_goods"));
                                ActivityStackManager.getInstance().finishTopActivity();
                            } else if ("nineNineReturnCash".equals(operationType)) {
                                //返现
                                SpUtils.putValue(mContext, "popularizeVip", true);
                                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("nineNineReturnCash"));
                                ActivityStackManager.getInstance().finishTopActivity();
                            } else if ("recharge".equals(operationType)) {
                                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_recharge_h5"));
                            } else if ("giftConversion".equals(operationType)) { //礼品卡兑换成功
                                startActivity(new Intent(mContext, ConversionSuccessActivity.class));
                            } else if ("orderDetails".equals(operationType)) { //跳转订单详情
                                startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("currentPosition", 0));
                            } else if ("yuanNanYouPay".equals(operationType)) {
                                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_yuan_nan_you_pay"));
                            }
                        } else {
                            // Not paid: toast the cancel message. For goods or gift orders, the
                            // order list opens at tab 1. For recharge, a failure broadcast is
                            // sent. Other types get only the toast.
                            ToastUtil.showToast("取消支付");
                            if ("goods".equals(operationType) || "gift".equals(operationType)) {
                                startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("currentPosition", 1));
                            } else if ("recharge".equals(operationType)) {
                                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_recharge_fail_h5"));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable throwable) {
                ToastUtil.showToast(throwable.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending hide so the runnable does not run after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
        // Balances the registration in initData. After this the screen stops receiving
        // "show_pay_success".
        LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
    }

    /**
     * Built when the field is initialised with the instance, so it already exists when initData
     * registers it. It checks the action string itself and ignores any other broadcast.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && TextUtils.equals(intent.getAction(), "show_pay_success")) {
                OpenVipSuccessDialogFragment.getNewInstance(mContext).show(getSupportFragmentManager(), "open_vip");
            }
        }
    };
}
