/*
 * Shows video-membership recharge packages for the platform named by the "type" extra, lets the
 * user enter a target account, and places a recharge order paid through WeChat or Alipay. Each
 * onResume runs initData; setData collects the distinct package types into the tab list, fills the
 * notes, builds both RecyclerViews and calls showCard, which filters the selected tab's packages
 * into showList. Tapping a package checks membership and the account format, then showPayDialog
 * opens a bottom sheet whose 30-minute countdown is driven by a Timer posting to handler. pay
 * creates the order, and the Alipay path stores prepayId so the next onResume can query the
 * payment result.
 */
package com.tellenix.app.activity.shop;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.activity.RechargeRecordActivity;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.adapter.shop.RechargeMoneyAdapter;
import com.tellenix.app.adapter.shop.RechargeTypeAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseRecyclerAdapter;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.CreateSysOrderBean;
import com.tellenix.app.bean.RechargeListBean;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.rxpays.ali.PayResultType;
import com.tellenix.app.rxpays.ali.AliPayController;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.PhoneUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.HuaweiUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.AutoSeparateTextWatcher;
import com.tellenix.app.view.DialogBuilder;
import com.tellenix.app.view.TitleBarBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * TextWatcher is implemented so that "tencent" and "mgtv" can register the activity itself on the
 * account field; its three callbacks have empty bodies, so input for those types is not
 * reformatted.
 */
public class VideoRechargeActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.rl_recharge_type)
    RelativeLayout rlRechargeType;
    @BindView(R.id.rv_recharge_type)
    RecyclerView rvRechargeType;
    @BindView(R.id.rv_recharge_money)
    RecyclerView rvRechargeMoney;
    @BindView(R.id.et_acount)
    EditText etAcount;
    @BindView(R.id.bt_buy_vip)
    Button btBuyVip;
    @BindView(R.id.tv_terminal_type)
    TextView tvTerminalType;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.iv_video_logo)
    ImageView ivVideoLogo;
    @BindView(R.id.tv_video_name)
    TextView tvVideoName;
    @BindView(R.id.rl_bg1)
    RelativeLayout rlBg1;
    @BindView(R.id.rl_bg2)
    RelativeLayout rlBg2;
    @BindView(R.id.tv_should_know)
    TextView tvShouldKnow;
    @BindView(R.id.tv_remind)
    TextView tvRemind;

    /**
     * Read once in init. Any value above 0 hides the buy-VIP button and passes the membership
     * check on package taps; it is not re-read later.
     */
    private int vipLevel;
    private RechargeTypeAdapter rechargeTypeAdapter;
    private RechargeMoneyAdapter rechargeMoneyAdapter;
    /**
     * Distinct package type names in the order they were first seen. init creates it once and
     * setData only appends names that are missing, so the tabs keep their order across reloads.
     */
    private List<String> rechargeTypes;
    /**
     * Used for the list request only; pay and requestCommonOrderPayStatus each read a token at
     * call time.
     */
    private String token;
    private String type;//爱奇艺会员、腾讯视频、优酷视频、芒果TV
    /**
     * Name of the selected tab; showCard keeps only packages whose getTypeStr equals it. The first
     * load replaces this default with the first type from the response.
     */
    private String vipTypeStr = "黄金会员";
    /**
     * Full package list from the latest response; it is replaced only by a successful load that
     * has at least one item.
     */
    private List<RechargeListBean.DataBean> data;
    /**
     * Filtered packages currently shown in the money list. Click positions index into it, so it
     * must match what rechargeMoneyAdapter displays.
     */
    private List<RechargeListBean.DataBean> showList;
    /**
     * Created lazily by showPayDialog and reused on later taps. When the countdown reaches zero,
     * handler dismisses it and sets it to null, so the next tap builds a fresh dialog with a new
     * timer.
     */
    private Dialog dialog;
    /**
     * These checkboxes are bound only when the pay dialog is inflated; the listeners below
     * dereference them and are attached only after binding.
     */
    CheckBox cbPayTypeWx;
    CheckBox cbPayTypeZfb;
    CheckBox cbPayTypeYue;
    private Button btPay;
    ImageView ivClose;
    TextView tvMoney;
    TextView tvTime;
    /**
     * Fires once a second while the pay-dialog countdown runs. It is cancelled when the countdown
     * hits zero or in onDestroy.
     */
    private Timer timer;
    /**
     * Sent as payType in pay. When the order response arrives it also decides whether to launch
     * the WeChat mini program or take the Alipay route. It defaults to WeChat, which matches the
     * box pre-checked in the dialog.
     */
    private String payTypeStr = "wx_pay";
    private TimerTask timerTask;
    /**
     * Set only on the Alipay branch of pay. A non-empty value makes the next onResume query the
     * payment status once and then clear it.
     */
    private String prepayId;
    /**
     * Account text with spaces removed, captured on each package tap.
     */
    private String acount;
    private String chooseType;

    /**
     * Groups phone-number input as 3-4-4 with spaces for "iqiyi" and "youku". That is why the
     * package click handler strips spaces before validating.
     */
    private AutoSeparateTextWatcher autoSeparateTextWatcher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_aqy_recharge;
    }

    /**
     * type should be one of the four keys handled in init. With any other value no branding or
     * hint is set, and no branch of the package click handler matches, so taps by members do
     * nothing.
     */
    public static void startAction(BaseActivity activity, String type) {
        Intent intent = new Intent(activity, VideoRechargeActivity.class);
        intent.putExtra("type", type);
        activity.startActivityByLeft(intent);
    }

    /**
     * Reacts only when its box becomes checked: it unchecks the Alipay box and records the pay
     * type, which makes the two boxes act like radio buttons. setChecked(true) on the box that
     * just fired changes nothing because it is already checked. Unchecking the Alipay box calls
     * the other listener with false, which it ignores.
     */
    CompoundButton.OnCheckedChangeListener wxPayOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                cbPayTypeWx.setChecked(true);
                cbPayTypeZfb.setChecked(false);
                payTypeStr = "wx_pay";
            }
        }
    };

    /**
     * Mirror of the WeChat listener for the Alipay box.
     */
    CompoundButton.OnCheckedChangeListener aliPayOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                cbPayTypeWx.setChecked(false);
                cbPayTypeZfb.setChecked(true);
                payTypeStr = "ali_pay";
            }
        }
    };


    /**
     * Reads the stored VIP level, token and platform key, sets a white status bar with dark icons,
     * and builds the title bar. It then brands the header and account field for each platform. No
     * network request is made here; the package list is loaded from onResume.
     */
    @Override
    protected void init() {
        vipLevel = (int) SpUtils.getValue(mContext, "vip_level", 0);
        rechargeTypes = new ArrayList<>();
        token = SpUtils.getValue(mContext, "token", "");
        type = getIntent().getStringExtra("type");


        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white)
                .fitsSystemWindows(true)
                .init();
        TitleBarBuilder titleBarBuilder = new TitleBarBuilder(VideoRechargeActivity.this);
        titleBarBuilder.setTitle(R.string.vip_recharge);
        titleBarBuilder.setLeftImage(R.mipmap.icon_back);
        titleBarBuilder.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });
        // The customer-service button appears only when HuaweiUtils.isHuaweiNotch returns false.
        // Tapping it opens a fixed service page through consultService.
        if (!HuaweiUtils.isHuaweiNotch(mContext)) {
            titleBarBuilder.setRightImage(R.mipmap.icon_service);
            titleBarBuilder.setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    consultService(mContext, "https://mall.example/#/index", "视频充值", null);
                }
            });
        }

        // "iqiyi" and "youku" ask for a phone number and use the 3-4-4 separator. "tencent" asks
        // for a QQ number and "mgtv" accepts either; both register this activity's empty watcher,
        // so their input stays as typed.
        if ("iqiyi".equals(type)) {
            ivVideoLogo.setImageResource(R.mipmap.icon_aqy_logo);
            rlBg.setBackgroundResource(R.mipmap.icon_aqy_bg);
            tvVideoName.setText("爱奇艺视频");
            autoSeparateTextWatcher = new AutoSeparateTextWatcher(etAcount);
            autoSeparateTextWatcher.setSeparateRule(new int[]{3, 4, 4});
            etAcount.addTextChangedListener(autoSeparateTextWatcher);
            etAcount.setHint("输入会员账号（仅支持手机号）");
        } else if ("youku".equals(type)) {
            ivVideoLogo.setImageResource(R.mipmap.icon_youku_logo);
            rlBg.setBackgroundResource(R.mipmap.bg_youku);
            tvVideoName.setText("优酷视频");
            etAcount.setHint("输入会员账号（仅支持手机号）");
            autoSeparateTextWatcher = new AutoSeparateTextWatcher(etAcount);
            autoSeparateTextWatcher.setSeparateRule(new int[]{3, 4, 4});
            etAcount.addTextChangedListener(autoSeparateTextWatcher);
        } else if ("tencent".equals(type)) {
            ivVideoLogo.setImageResource(R.mipmap.icon_tencent_logo);
            rlBg.setBackgroundResource(R.mipmap.bg_tencent_bg);
            tvVideoName.setText("腾讯视频");
            etAcount.setHint("输入会员账号（仅支持QQ号）");
            etAcount.addTextChangedListener(this);
        } else if ("mgtv".equals(type)) {
            ivVideoLogo.setImageResource(R.mipmap.icon_mangoes);
            rlBg.setBackgroundResource(R.mipmap.bg_mangoes);
            tvVideoName.setText("芒果视频");
            etAcount.setHint("输入会员账号（仅支持手机号、QQ号）");
            etAcount.addTextChangedListener(this);
        }
        // Members do not see the buy-VIP button. Because vipLevel is read only in init, this state
        // holds until init runs again.
        if (vipLevel > 0) {
            btBuyVip.setVisibility(View.GONE);
        } else {
            btBuyVip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On the first call, builds the horizontal tab list with a 10dp horizontal gap (colour 0,
     * height 0) and highlights tab 0. Later calls only notify the existing adapter. The click
     * listener is set again on every call, replacing the previous one.
     */
    private void initRechargeTypeRv() {
        if (rechargeTypeAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rechargeTypeAdapter = new RechargeTypeAdapter(mContext, rechargeTypes);
            Divider divider = Divider.builder()
                    .color(0)
                    .height(0)
                    .width(DensityUtil.dp2px(10.0F))
                    .build();
            rvRechargeType.addItemDecoration(divider);
            rvRechargeType.setLayoutManager(layoutManager);
            rechargeTypeAdapter.setClickPos(0);
            rvRechargeType.setAdapter(rechargeTypeAdapter);
        } else {
            rechargeTypeAdapter.notifyDataSetChanged();
        }
        // A tab tap moves the highlight, stores the tab's name in vipTypeStr and re-filters the
        // packages through showCard.
        rechargeTypeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                rechargeTypeAdapter.setClickPos(position);
                rechargeTypeAdapter.notifyDataSetChanged();
                vipTypeStr = rechargeTypes.get(position);
                showCard();
            }
        });
    }

    /**
     * Builds the package list lazily in the same way. It starts empty and is filled by showCard
     * through setNewData.
     */
    private void initRechargeMoneyRv() {
        if (rechargeMoneyAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rechargeMoneyAdapter = new RechargeMoneyAdapter(mContext);
            Divider divider = Divider.builder()
                    .color(0)
                    .height(DensityUtil.dp2px(10.0F))
                    .width(DensityUtil.dp2px(10.0F))
                    .build();
            rvRechargeMoney.addItemDecoration(divider);
            rvRechargeMoney.setLayoutManager(layoutManager);
            rvRechargeMoney.setAdapter(rechargeMoneyAdapter);
        } else {
            rechargeMoneyAdapter.notifyDataSetChanged();
        }
        // Validates before opening the pay dialog. Example: "123 4567 8901" becomes "12345678901"
        // and, for "iqiyi" or "youku", must also pass PhoneUtil.isPhoneNumber. For "tencent" and
        // "mgtv" only the length is checked: it must be more than 5 characters, so "12345" is
        // rejected and "123456" is accepted.
        rechargeMoneyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                acount = etAcount.getText().toString().replaceAll(" ", "");
                // Either a VIP level above 0 or the stored popularizeVip flag unlocks purchase.
                // Without either, the members-only toast is shown whatever account was typed.
                boolean popularizeVip = (boolean) SpUtils.getValue(mContext, "popularizeVip", false);
                if (vipLevel > 0 || popularizeVip) {
                    if ("iqiyi".equals(type)) {
                        if (acount.length() > 0 && PhoneUtil.isPhoneNumber(acount)) {
                            // position indexes showList, so it refers to a package of the
                            // currently selected tab.
                            showPayDialog(showList.get(position).getId(), acount, showList.get(position).getPayPrice());
                        } else {
                            ToastUtil.showShort("请输入正确的手机号");
                        }
                    } else if ("youku".equals(type)) {
                        if (acount.length() > 0 && PhoneUtil.isPhoneNumber(acount)) {
                            showPayDialog(showList.get(position).getId(), acount, showList.get(position).getPayPrice());
                        } else {
                            ToastUtil.showShort("请输入正确的手机号");
                        }
                    } else if ("tencent".equals(type)) {
                        if (acount.length() > 5) {
                            showPayDialog(showList.get(position).getId(), acount, showList.get(position).getPayPrice());
                        } else {
                            ToastUtil.showShort("请输入正确的QQ号");
                        }
                    } else if ("mgtv".equals(type)) {
                        if (acount.length() > 5) {
                            showPayDialog(showList.get(position).getId(), acount, showList.get(position).getPayPrice());
                        } else {
                            ToastUtil.showShort("请输入正确的账号");
                        }
                    }
                } else {
                    ToastUtil.showShort("对不起,此优惠仅限会员");
                }
            }
        });
    }

    /**
     * Reloads the list every time the screen returns to the foreground.
     * requestCommonOrderPayStatus passes prepayId while building its call, so clearing it right
     * afterwards does not affect that query and prevents a second query on the next resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
        if (!TextUtils.isEmpty(prepayId)) {
            requestCommonOrderPayStatus();
            prepayId = "";
        }
    }

    /**
     * Requests the list at a path ending in type. Only code 200 with at least one item updates the
     * screen, and code 403 hands off to LoginHelper.reLogin. Other codes and network failures
     * leave the current screen unchanged.
     */
    private void initData() {
        Call<RechargeListBean> call = RetrofitClient.getService(ApiType.API).getVideoRechargeList(token, "v1_1_4/equity/video/list/" + type);
        call.enqueue(new Callback<RechargeListBean>() {
            @Override
            public void onResponse(Call<RechargeListBean> call, Response<RechargeListBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        data = response.body().getData();
                        if (data != null && data.size() > 0) {
                            setData();
                        }
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().reLogin(mContext);

                    }
                }
            }

            @Override
            public void onFailure(Call<RechargeListBean> call, Throwable t) {

            }
        });
    }

    /**
     * Appends unseen type names and picks the default tab only on the first load, while the tab
     * adapter is still null. tvTerminalType ends up with the remarks of the last type added in
     * this pass; a reload that adds no new type leaves it as it was.
     */
    private void setData() {
        for (int i = 0; i < data.size(); i++) {
            if (!rechargeTypes.contains(data.get(i).getTypeStr())) {
                rechargeTypes.add(data.get(i).getTypeStr());
                tvTerminalType.setText(data.get(i).getRemarks());
            }
        }

        if (rechargeTypeAdapter == null && !CheckUtils.isEmpty(rechargeTypes)) {
            // The first load selects the first type. Later loads keep the tab that was tapped.
            vipTypeStr = rechargeTypes.get(0);
        }
        // The instructions and reminder panels take their text from the first package. Each panel
        // is hidden when its text is null or empty, as tested by TextUtils.isEmpty.
        if (TextUtils.isEmpty(data.get(0).getPurchaseInstructions())) {
            rlBg1.setVisibility(View.GONE);
        } else {
            rlBg1.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(data.get(0).getCozyReminder())) {
            rlBg2.setVisibility(View.GONE);
        } else {
            rlBg2.setVisibility(View.VISIBLE);
        }
        tvShouldKnow.setText(data.get(0).getPurchaseInstructions());
        tvRemind.setText(data.get(0).getCozyReminder());
        // The order matters here: showCard calls rechargeMoneyAdapter, which initRechargeMoneyRv
        // creates on the first load.
        initRechargeTypeRv();
        initRechargeMoneyRv();
        showCard();
    }

    /**
     * Builds a new list on each call instead of clearing the old one, then hands it to the
     * adapter. Example: packages typed A, A, B with vipTypeStr "B" give a one-item list; if no
     * package matches, the list is empty.
     */
    private void showCard() {
        showList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (vipTypeStr.equals(data.get(i).getTypeStr())) {
                showList.add(data.get(i));
            }
        }
        rechargeMoneyAdapter.setNewData(showList);
        rechargeMoneyAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the membership screen if the user is logged in, otherwise the login screen.
     */
    @OnClick({R.id.bt_buy_vip})
    public void onClick() {
        if (UserManager.getInstance().isLogin(mContext)) {
            OpenVipActivity.startAction((BaseActivity) mContext, false);
        } else {
            LoginActivity.startAction((BaseActivity) mContext);
        }
    }


    /**
     * The first call inflates the sheet, pins it to the bottom at full width, pre-checks WeChat
     * and starts the countdown, whose first tick fires immediately. Later calls reuse the dialog
     * and update only the price and the pay button, so the new id and account are used. The
     * countdown continues from where it was and the checkboxes keep the last choice. The price
     * passes through PriceUtil.toYuan and formatPrice before display.
     */
    public void showPayDialog(int id, String acount, long price) {
        if (dialog == null) {
            View populizeHelpView = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_pay, null);
            tvMoney = populizeHelpView.findViewById(R.id.tv_money);
            ivClose = populizeHelpView.findViewById(R.id.iv_close);
            tvTime = populizeHelpView.findViewById(R.id.tv_time);
            btPay = populizeHelpView.findViewById(R.id.bt_pay);

            cbPayTypeWx = populizeHelpView.findViewById(R.id.cb_pay_type_wx);
            cbPayTypeZfb = populizeHelpView.findViewById(R.id.cb_pay_type_zfb);
            cbPayTypeYue = populizeHelpView.findViewById(R.id.cb_pay_type_yue);

            dialog = new Dialog(mContext, R.style.AlertDialogStyle);
            dialog.setContentView(populizeHelpView);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            dialog.show();

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Checking WeChat before the listeners are attached sets the initial state without
            // running either listener.
            cbPayTypeWx.setChecked(true);
            cbPayTypeWx.setOnCheckedChangeListener(wxPayOnCheckedChangeListener);
            cbPayTypeZfb.setOnCheckedChangeListener(aliPayOnCheckedChangeListener);

            tvMoney.setText(TextViewUtils.toPriceText(PriceUtil.formatPrice(PriceUtil.toYuan(price))));
            // The dialog closes as soon as the order request is sent; the outcome is handled in
            // pay's callback.
            btPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pay(id, acount);
                    dialog.dismiss();
                }
            });
            // The TimerTask runs on the Timer's own thread, so it only posts a message. handler,
            // created with the activity, updates tvTime on its own thread.
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
            };
            timer = new Timer();
            timer.schedule(timerTask, 0, 1000);//每隔一秒发送消息
        } else {
            tvMoney.setText(TextViewUtils.toPriceText(PriceUtil.formatPrice(PriceUtil.toYuan(price))));
            // 复用的对话框需按本次所选的充值项支付
            btPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pay(id, acount);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Countdown state in mm:ss, starting at 30:00. It is reset only when it reaches 00:00, so
     * closing the dialog by hand leaves it paused mid-count while the timer keeps ticking.
     */
    private int minute = 30;
    private int second = 0;

    /**
     * Each message moves the countdown back one second and writes it zero-padded to tvTime. Trace:
     * the immediate first tick takes 30:00 to 29:59 through the borrow branch; 10:00 becomes 09:59
     * and 00:01 becomes 00:00. The next tick finds both values zero, stops the timer, restores
     * minute to 30 and drops the dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (minute == 0) {
                if (second == 0) {//当到最后一秒时
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (timerTask != null) {
                        timerTask = null;
                    }
                    minute = 30; //恢复初始的分钟数
                    dialog.dismiss();
                    dialog = null;
                } else {
                    second--;
                    // With minute at 0, "0" plus minute always prints "00".
                    if (second >= 10) {
                        tvTime.setText("0" + minute + ":" + second);
                    } else {
                        tvTime.setText("0" + minute + ":0" + second);
                    }
                }
            } else {
                // Borrowing a minute sets second to 59, so only the minute needs padding in this
                // branch.
                if (second == 0) {
                    second = 59;
                    minute--;
                    if (minute >= 10) {
                        tvTime.setText(minute + ":" + second);
                    } else {
                        tvTime.setText("0" + minute + ":" + second);
                    }
                } else {
                    second--;
                    if (second >= 10) {
                        if (minute >= 10) {
                            tvTime.setText(minute + ":" + second);
                        } else {
                            tvTime.setText("0" + minute + ":" + second);
                        }
                    } else {
                        if (minute >= 10) {
                            tvTime.setText(minute + ":0" + second);
                        } else {
                            tvTime.setText("0" + minute + ":0" + second);
                        }
                    }
                }
            }
        }
    };

    /**
     * Posts payType, the account and the package id as JSON. On 200 with data, the WeChat path
     * tags the order "recharge", opens the payment mini program through WxShareHelper with the
     * order as JSON, and finishes this screen. The Alipay path saves prepayId for onResume and
     * passes payBody on. Code 403 triggers reLogin and any other code shows the delisted-product
     * toast; network failures show the exception message.
     */
    private void pay(int id, String acount) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("payType", payTypeStr);
        jsonObject.put("rechargeAccount", acount);
        jsonObject.put("rechargeId", id);//充值版id
        String token = SpUtils.getValue(mContext, "token", "");
        Call<CreateSysOrderBean> call = RetrofitClient.getService(ApiType.API).createRechargeOrder(token, jsonObject);
        call.enqueue(new Callback<CreateSysOrderBean>() {
            // Holds the order data of the latest response inside this callback.
            private CreateSysOrderBean.DataBean bean;

            @Override
            public void onResponse(Call<CreateSysOrderBean> call, Response<CreateSysOrderBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        bean = response.body().getData();
                        if (bean != null) {
                            if (TextUtils.equals(payTypeStr, "wx_pay")) {
                                bean.setExtraData("recharge");
                                WxShareHelper helper = new WxShareHelper(mContext, new ShareConfigBean());
                                helper.launchPayMiniProgram(JsonUtils.toJson(bean));
                                finish();
                            } else {
                                prepayId = bean.getPrepayId();
                                alipayCommon(bean.getPayBody());
                            }
                        }
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().reLogin(mContext);

                    } else {
                        ToastUtil.showShort("商品已经下架");
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateSysOrderBean> call, Throwable t) {
                ToastUtil.show(t.getMessage());
            }
        });
    }

    /**
     * Queries the payment result by the saved prepayId with a token taken from AppPrefs. If paid,
     * it sends the "fresh_recharge_h5" local broadcast. If not paid, it shows a dialog: confirm
     * opens RechargeRecordActivity and finishes this screen, while the cancel button's handler is
     * empty. Codes other than 200 and network failures are handled only by the toast in onFailure.
     */
    private void requestCommonOrderPayStatus() {
        String token = com.tellenix.app.util.StatusBarUtils.AppPrefs.INSTANCE.getToken(mContext);
        Call<CommonBean> call = RetrofitClient.getService(ApiType.API).queryOrderPayStatus(token, prepayId);
        call.enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        boolean paySuccess = response.body().getData().isPaySuccess();
                        if (paySuccess) {
                            LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_recharge_h5"));
                        } else {
                            new DialogBuilder(mContext)
                                    .buildAlertDialog()
                                    .setTitle("提示")
                                    .setContent("您取消了充值")
                                    .setConfirmButtonStyled("查看订单", 0, "", "", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startActivity(new Intent(mContext, RechargeRecordActivity.class));
                                            finish();
                                        }
                                    })
                                    .setCancelButtonStyled("再次充值", 0, "", "", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    })
                                    .showOnly();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                ToastUtil.show(t.getMessage());
            }
        });
    }

    /**
     * Receives the outcome of the in-app Alipay flow that alipayCommon starts. Success sends the
     * same local broadcast and user close shows the same cancelled-recharge dialog as the status
     * query; other result types show nothing.
     */
    private AliPayController aliPayController = new AliPayController(this) {
        @Override
        protected void onPayResult(PayResultType resultType, String errorMessage) {
            if (resultType == PayResultType.PAY_SUCCESS) {
                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_recharge_h5"));
            } else if (resultType == PayResultType.PAY_USER_CLOSE) {
                new DialogBuilder(mContext)
                        .buildAlertDialog()
                        .setTitle("提示")
                        .setContent("您取消了充值")
                        .setConfirmButtonStyled("查看订单", 0, "", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(mContext, RechargeRecordActivity.class));
                                finish();
                            }
                        })
                        .setCancelButtonStyled("再次充值", 0, "", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .showOnly();
            }
        }
    };

    /**
     * Chooses the payment route from payBody. An empty value shows an error toast. A value
     * containing the alipays startapp scheme is opened as a URI in an external app if one resolves
     * it, otherwise the user is asked to install one. Any other value goes to aliPayController. In
     * the external case the result arrives only through the prepayId check in onResume.
     */
    private void alipayCommon(String payMsg) {
        if (TextUtils.isEmpty(payMsg)) {
            ToastUtil.show("支付信息请求错误");
        } else if (payMsg.contains("alipays://platformapi/startapp")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payMsg));
            // NEW_TASK lets the external app start in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (FormatUtils.isIntentResolvable(intent)) {
                startActivity(intent);
            } else {
                ToastUtil.showShort("请下载需跳转的App");
            }
        } else {
            aliPayController.pay(payMsg);
        }
    }

    /**
     * 微信支付请求
     */
    private void payWithWx(CreateSysOrderBean.DataBean bean) {
        // Fills the request from the order's appId, partnerId, prepayId, nonce and resign fields,
        // with a fixed package value. timeStamp is orderTime converted to a string, and extData
        // tags the request as a recharge.
        PayReq request = new PayReq();
        request.appId = bean.getAppId();
        request.partnerId = bean.getPartnerId();
        request.prepayId = bean.getPrepayId();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = String.valueOf(bean.getOrderTime());
        request.sign = bean.getResign();
        request.extData = "recharge";
        BaseApplication.mWxApi.sendReq(request);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Cancels the countdown timer and removes queued tick messages, so no tick touches the views
     * after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
