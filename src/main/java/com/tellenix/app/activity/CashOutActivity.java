/*
 * Lets the user withdraw wallet balance to the first bank card the server returns, through a chain
 * of steps where each waits on the one before. The wallet passed in as JSON picks the withdrawable
 * balance. Typing 10 or more enables the button, and a confirm dialog leads to a membership check,
 * a server eligibility check, then a code dialog that requests an SMS. Completing the code posts
 * the withdrawal using state gathered on the way: the card from the bank list, the scaled amount,
 * and the mt and phone from the SMS reply. A local broadcast rebuilds the screen, and a 60-second
 * timer governs the resend link.
 */
package com.tellenix.app.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.activity.shop.PackageListActivity;
import com.tellenix.app.adapter.MyBankAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BaseBean2;
import com.tellenix.app.bean.CanWithDrawBean;
import com.tellenix.app.bean.MyBanksBean;
import com.tellenix.app.bean.WalletBean;
import com.tellenix.app.bean.WithDrawMsgBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.DialogBuilder;
import com.tellenix.app.view.TitleBarBuilder;
import com.tellenix.app.view.VerificationCodeView;

import java.math.BigDecimal;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * 描述:提现
 */
public class CashOutActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.rl_choose_bank)
    RelativeLayout rlChooseBank;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.et_cash_num)
    EditText etCashNum;
    @BindView(R.id.tv_money_error)
    TextView tvMoneyError;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.bt_cash_out)
    Button btCashOut;
    @BindView(R.id.tv_cash_out_all)
    TextView tvCashOutAll;
    @BindView(R.id.tv_ratio)
    TextView tvRatio;
    @BindView(R.id.can_get_money_tv)
    TextView canGetMoneyTv;
    @BindView(R.id.rights_update_tv)
    TextView rightsUpdateTv;
    @BindView(R.id.can_get_money_cv)
    CardView canGetMoneyCv;
    /**
     * Card number of the first bank in the list from initBank; null until that request succeeds
     * with a non-empty list, and sent as toCard in withDraw.
     */
    private String bankCard;
    private MyBankAdapter bankAdapter;
    private List<MyBanksBean.DataBean> data;
    private ListView lvReason;
    /**
     * Both point at views of the most recent code dialog and are reassigned each time
     * getWithDrawMsg inflates one; they are null until the first dialog is built.
     */
    private TextView tvResend, tvErrorTips;
    /**
     * Created fresh by each initData call; cancelled and set to null in onDestroy.
     */
    private ResendCountDownTimer time;
    /**
     * Set from the completed code boxes just before withDraw reads it.
     */
    private String vcode;
    /**
     * mt and phone come from the SMS request's reply and are sent back in the withdrawal body;
     * type is set to "1" by getCode.
     */
    private String type, mt, phone;
    private VerificationCodeView verificationCodeView;
    private WalletBean.DataBean walletBean;
    /**
     * Typed amount times 100 as a long, set in getCode (25.5 becomes 2550) and sent as amount.
     */
    private long cashOutMoney;
    /**
     * Fee of the first bank card, shown in the confirm dialog; stays 0 until initBank succeeds.
     */
    private double withdrawFee;
    /**
     * Withdrawable balance chosen in initData; the button check passes it through
     * PriceUtil.centToYuan before comparing it with the typed amount.
     */
    double cashPrice = 0;

    /**
     * The wallet JSON travels as an Intent extra and is parsed back into WalletBean.DataBean in
     * init.
     */
    public static void startAction(BaseActivity activity, String walletJson) {
        Intent starter = new Intent(activity, CashOutActivity.class);
        starter.putExtra("walletJson", walletJson);
        activity.startActivityByLeft(starter);
    }


    @Override
    protected void init() {
        // Parsed before initData runs, because initData reads walletBean straight away.
        walletBean = JsonUtils.parseObject(getIntent().getStringExtra("walletJson"), WalletBean.DataBean.class);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);

        new TitleBarBuilder(this).setTitle("提现").setRightImage(R.mipmap.icon_cash_out_detail).setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WithDrawRecordActivity.startAction((BaseActivity) mContext);
            }
        }).setLeftImage(R.mipmap.icon_back).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });
        // Listens for the same action string that is passed to OpenVipActivity; a broadcast with
        // it reruns initData, and onDestroy unregisters the receiver.
        LocalBroadcastUtils.registerLocalReceiver(mContext, "nineNineReturnCash", receiver);

        initData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_out;
    }

    /**
     * Also runs again on each nineNineReturnCash broadcast, so each run builds a new timer,
     * repeats the bank request and adds this activity as a text watcher again.
     */
    private void initData() {
        // 60000 ms in 1000 ms ticks drives the countdown from 60 to 1 second on the resend link.
        time = new ResendCountDownTimer(60000, 1000);
        //判断钱的来源
        if (TextUtils.equals(walletBean.getDivideWayType(), "system")) {
            cashPrice = walletBean.getOldBalance();
        } else {
            cashPrice = walletBean.getBalance();
        }
        // With withdraw times left, the limit card is hidden; without them, only VIP users get the
        // limit text and upgrade link, and everyone else gets the open-VIP prompt.
        if (AppPrefs.INSTANCE.getWithdrawTimes(mContext) > 0) {
            //有提现次数隐藏提示
            TextViewUtils.setHint(etCashNum, "可提现金额" + FormatUtils.formatPrice(cashPrice), 15);
            TextViewUtils.applyTextStyle(mContext, etCashNum);
            canGetMoneyCv.setVisibility(View.GONE);
        } else {
            if (AppPrefs.INSTANCE.isVip(mContext)) {
                canGetMoneyTv.setText(String.format("您当前仅能提现%s元", FormatUtils.formatPrice(cashPrice)));
                TextViewUtils.setHint(etCashNum, "可提现金额" + FormatUtils.formatPrice(cashPrice), 15);
                TextViewUtils.applyTextStyle(mContext, etCashNum);
                TextViewUtils.applyTextStyle(mContext, tv);
                rightsUpdateTv.setText("权益升级");
            } else {
                openVipTip();
            }

        }
        initBank();
        etCashNum.addTextChangedListener(this);
        // The button starts disabled and stays so until afterTextChanged sees an amount of at
        // least 10.
        btCashOut.setEnabled(false);
    }

    /*
     * 开通vip弹窗
     * */
    private void openVipTip() {
        new DialogBuilder(mContext).builder().setTitle("温馨提示").setMsg("对不起,只有成为VIP用户才可以申请提现，是否立即开通VIP？")
                .setPositiveButton("立即开通", 0, "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserManager.getInstance().isLogin(mContext)) {
                            OpenVipActivity.startAction((BaseActivity) mContext, "nineNineReturnCash", false);
                        } else {
                            LoginActivity.startAction((BaseActivity) mContext);
                        }
                    }
                })
                .setNegativeButton("取消", 0, "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }


    /**
     * Only the first card in the list is used: its bank, last four digits and fee fill the labels,
     * and the same fee fills withdrawFee for the confirm dialog.
     */
    private void initBank() {
        RetrofitClient.getApi(ApiType.API).getMyBanks((String) SpUtils.get(mContext, "token", ""))
                .enqueue(new Callback<MyBanksBean>() {
                    @Override
                    public void onResponse(Call<MyBanksBean> call, Response<MyBanksBean> response) {
                        if (response.body() != null) {
                            // A 403 sends the user to log in; other codes and a null body leave
                            // bankCard and the labels as they were.
                            if (response.body().getCode() == 200) {
                                data = response.body().getData();
                                if (data != null && data.size() > 0) {
                                    MyBanksBean.DataBean dataBean = data.get(0);
                                    bankCard = dataBean.getCardNum();
                                    withdrawFee = dataBean.getWithdrawFee();
                                    tvRatio.setText(String.format("4.提现服务费%s元/笔", FormatUtils.formatPrice(dataBean.getWithdrawFee())));
                                    tvPercent.setText(String.format("提现服务费%s元/笔", FormatUtils.formatPrice(dataBean.getWithdrawFee())));
                                    // substring counts back four characters from the end, so a
                                    // card number 6222001234 shows as (1234); the number needs at
                                    // least four characters.
                                    tvBankName.setText(data.get(0).getCardBank() + "(" + bankCard.substring(bankCard.length() - 4, bankCard.length()) + ")");

                                }

                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().toLogin(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MyBanksBean> call, Throwable t) {
                        ToastUtil.show(R.string.net_error);
                    }
                });
    }


    //提现
    private void withDraw(Dialog dialog) {
        JSONObject object = new JSONObject();
        // amount is the value scaled in getCode, so it reflects the field as it was when a code
        // was last requested, not its text at submit time.
        object.put("amount", cashOutMoney);
        object.put("code", vcode);
        object.put("mt", mt);
        object.put("phone", phone);
        object.put("toCard", bankCard);
        // divideWayType is the same value that chose between oldBalance and balance in initData.
        object.put("divideWayType", walletBean.getDivideWayType());
        RetrofitClient.getApi(ApiType.API).withdraw((String) SpUtils.get(mContext, "token", ""), object)
                .enqueue(new Callback<BaseBean2>() {
                    @Override
                    public void onResponse(Call<BaseBean2> call, Response<BaseBean2> response) {

                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                tvErrorTips.setVisibility(View.INVISIBLE);
                                dialog.dismiss();
                                new DialogBuilder(CashOutActivity.this).builderOneButton()
                                        .setTitle("提现申请成功")
                                        .setMsg("预计到账时间15个工作日，如有疑问可咨询在线客服")
                                        .setPositiveButton("确定", 0, "", "", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Closing the success dialog ends this screen.
                                                ActivityStackManager.getInstance().finishTopActivity();
                                            }
                                        }).show();


                            } else if (response.body().getCode() == 403) {
                                // On 403 the code dialog is closed before the login screen opens.
                                dialog.dismiss();
                                LoginHelper.getInstance().toLogin(mContext);
                            } else {
                                ToastUtil.show(response.body().getMessage());
                                tvErrorTips.setText(response.body().getMessage());
                                tvErrorTips.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean2> call, Throwable t) {
                        ToastUtil.show(R.string.net_error);
                    }
                });
    }

    @OnClick({R.id.bt_cash_out, R.id.tv_cash_out_all, R.id.rights_update_tv, R.id.rl_choose_bank})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_cash_out:
                if (walletBean == null) return;
                // The field must be non-empty and parse to more than 0 before the balance check;
                // for example, if centToYuan turns cashPrice 5000 into 50, typing 60 shows the
                // limit toast instead of the confirm dialog.
                if (etCashNum.getText().toString().length() > 0 && Double.parseDouble(etCashNum.getText().toString()) > 0) {
                    // cashPrice is cast to long, dropping any fraction, before conversion.
                    if (PriceUtil.centToYuan((long) cashPrice) >= Double.parseDouble(etCashNum.getText().toString())) {
                        new DialogBuilder(this).builder().setTitle("确认提现")
                                .setMsg(String.format("提现将收取服务费%s元/笔", FormatUtils.formatPrice(withdrawFee)))
                                .setNegativeButton("取消", 0, "", "", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .setPositiveButton("提现", 0, "", "", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Membership is checked again at confirm time through
                                        // FormatUtils.isMember, separately from the AppPrefs VIP
                                        // flag used in initData.
                                        if (FormatUtils.isMember(mContext)) {
                                            canWithDraw();
                                        } else {
                                            new DialogBuilder(mContext).builder().setTitle("提示")
                                                    .setMsg("对不起,您不是会员,无法提现")
                                                    .setPositiveButton("去开通", 0, "", "", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            if (UserManager.getInstance().isLogin(mContext)) {
                                                                OpenVipActivity.startAction((BaseActivity) mContext, "nineNineReturnCash", false);
                                                            } else {
                                                                LoginActivity.startAction((BaseActivity) mContext);
                                                            }
                                                        }
                                                    }).setNegativeButton("取消", 0, "", "", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            }).show();
                                        }
                                    }
                                }).show();

                    } else {
                        ToastUtil.show(String.format("您当前仅能提现%s元", FormatUtils.formatPrice(cashPrice)));
                    }

                } else {
                    ToastUtil.show("请输入提现金额");
                }
                break;
            case R.id.tv_cash_out_all:
                //可提现金额
                if (walletBean == null) return;
                // Fills the field with the formatted balance, which fires afterTextChanged and can
                // enable the button.
                if (cashPrice > 0) {
                    etCashNum.setText(FormatUtils.formatPrice(cashPrice));
                } else {
                    ToastUtil.show("可提现金额为0");
                }
                break;

            case R.id.rights_update_tv:
                //权益升级
                if (TextUtils.equals(rightsUpdateTv.getText().toString(), "权益升级")) {
                    PackageListActivity.startAction((BaseActivity) mContext);
                } else {
                    if (UserManager.getInstance().isLogin(mContext)) {
                        OpenVipActivity.startAction((BaseActivity) mContext, "nineNineReturnCash", false);
                    } else {
                        LoginActivity.startAction((BaseActivity) mContext);
                    }
                }

                break;

        }
    }

    //判断是否可以提现
    private void canWithDraw() {


        // Asks the server whether a withdrawal is allowed now; only a 200 with canWithdraw true
        // opens the code dialog, otherwise the server's message is shown.
        RetrofitClient.getApi(ApiType.API).canWithdraw((String) SpUtils.get(mContext, "token", ""))
                .enqueue(new Callback<CanWithDrawBean>() {
                    private CanWithDrawBean.DataBean bean;

                    @Override
                    public void onResponse(Call<CanWithDrawBean> call, Response<CanWithDrawBean> response) {

                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                bean = response.body().getData();
                                if (bean != null) {
                                    if (bean.isCanWithdraw()) {
                                        getWithDrawMsg();
                                    } else {
                                        ToastUtil.show(bean.getMessage());
                                    }

                                }

                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().toLogin(mContext);
                            } else {
                                ToastUtil.show(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CanWithDrawBean> call, Throwable t) {

                    }
                });


    }

    //发送短信
    private void getWithDrawMsg() {
        // Builds a fresh code dialog on each call and points the shared tvErrorTips, tvResend and
        // verificationCodeView fields at its views, so the timer and withDraw update the newest
        // dialog.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_withdraw_msg, null);
        TextView tvTitle = inflate.findViewById(R.id.tv_tittle);
        ImageView ivClose = inflate.findViewById(R.id.iv_close);
        tvErrorTips = inflate.findViewById(R.id.tv_error_tips);
        tvResend = inflate.findViewById(R.id.tv_send_code);
        verificationCodeView = inflate.findViewById(R.id.verificationCodeView);
        tvTitle.setText("请输入验证码");
        Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(inflate);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Stretches the dialog to the full screen width.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //   宽度
        dialogWindow.setAttributes(lp);
        dialog.show();
        // The first code is requested as soon as the dialog shows; the resend link calls getCode
        // again and cannot be clicked while the timer runs.
        getCode();
        tvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Filling every code box submits at once, and any edit hides the previous server error.
        verificationCodeView.setOnVerificationCodeCompleteListener(new VerificationCodeView.OnVerificationCodeCompleteListener() {
            @Override
            public void onComplete(String s) {
                vcode = s;
                withDraw(dialog);
            }

            @Override
            public void onTextChange(String s) {
                tvErrorTips.setVisibility(View.INVISIBLE);
            }
        });
    }

    //        发送验证码
    private void getCode() {
        // The timer starts before the request, so the resend link stays locked for 60 s even if
        // the SMS request fails.
        time.start();
        type = "1";
        // BigDecimal shifts the decimal point two places and longValue truncates: 12.345 becomes
        // 1234, and 12.3 becomes 1230. This parse runs before the check below, so the field must
        // already hold a number.
        cashOutMoney = BigDecimal.valueOf(Double.parseDouble(etCashNum.getText().toString())).movePointRight(2).longValue();
        if (etCashNum.getText().toString().length() > 0 && Double.parseDouble(etCashNum.getText().toString()) > 0) {

            RetrofitClient.getApi(ApiType.API).getWithdrawMsg((String) SpUtils.get(mContext, "token", ""))
                    .enqueue(new Callback<WithDrawMsgBean>() {
                        private WithDrawMsgBean.DataBean withDrawBean;

                        @Override
                        public void onResponse(Call<WithDrawMsgBean> call, Response<WithDrawMsgBean> response) {
                            if (response.body() != null) {
                                if (response.body().getCode() == 200) {
                                    withDrawBean = response.body().getData();
                                    if (withDrawBean != null) {
                                        // Kept for withDraw, which sends them back together with
                                        // the typed code.
                                        mt = withDrawBean.getMt();
                                        phone = withDrawBean.getPhone();
                                        ToastUtil.show("验证码发送成功");
                                        // Starting again resets the 60-second deadline from the
                                        // moment the server confirmed the send.
                                        if (time != null) {
                                            time.start();
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<WithDrawMsgBean> call, Throwable t) {
                        }
                    });
        } else {
            ToastUtil.show("请输入提现金额");
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() > 0) {
            double amount;
            try {
                amount = Double.parseDouble(s.toString());
            } catch (NumberFormatException e) {
                //输入不是完整数字时(如只有小数点)不可提现
                amount = 0;
            }
            if (amount >= 10) {
                btCashOut.setEnabled(true);
            } else {
                btCashOut.setEnabled(false);
            }

        } else {
            btCashOut.setEnabled(false);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Reruns initData when an intent with the nineNineReturnCash action arrives, refreshing the
     * balance, hints and bank card.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (TextUtils.equals(intent.getAction(), "nineNineReturnCash")) {
                    initData();
                }

            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from changing the dialog views after the screen is
        // destroyed.
        time.cancel();
        time = null;
        LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
    }

    /**
     * Inner class so that it can reach tvResend and the activity's resources.
     */
    class ResendCountDownTimer extends CountDownTimer {

        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {

            if (tvResend != null) {
                tvResend.setTextColor(getResources().getColor(R.color.color_c6c6c6));
                tvResend.setClickable(false);
                // Shows whole seconds left: 42500 ms becomes 42s followed by the resend string.
                tvResend.setText(millisUntilFinished / 1000 + "s" + getResources().getString(R.string.resend));
            }

        }

        @Override
        public void onFinish() {
            // Restores the normal colour and makes the link clickable again so another code can be
            // requested.
            if (tvResend != null) {
                tvResend.setText(getResources().getString(R.string.resend));
                tvResend.setClickable(true);
                tvResend.setTextColor(getResources().getColor(R.color.color_333));
            }

        }
    }
}
