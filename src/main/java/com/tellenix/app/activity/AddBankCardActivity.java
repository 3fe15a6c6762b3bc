/*
 * Lets the user bind a bank card: they enter name, ID number, card number and phone, and pick a
 * bank and branch from two picker screens whose results come back through onActivityResult.
 * Leaving the card-number field looks up the issuing bank by card number. The phone watcher
 * enables the get-code button only for an accepted number. getCode sends all card details with the
 * token and starts a 60-second resend countdown; confirming then sends only the entered code
 * through boundCard. The form values, the picked beans and the looked-up bank name are fields
 * shared between click handling, the network callbacks and the picker results.
 */
package com.tellenix.app.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.activity.strategies.SelectAccountBankActivity;
import com.tellenix.app.activity.strategies.SelectAccountBranchBankActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BankNameBean;
import com.tellenix.app.bean.BaseBean2;
import com.tellenix.app.bean.UserAgreeBean;
import com.tellenix.app.bean.mine.BankInfoListItemBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PhoneUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.TitleBarBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBankCardActivity extends BaseActivity implements TextWatcher {
    /**
     * Request codes passed to the two picker screens; onActivityResult compares against them to
     * tell which picker returned.
     */
    private static int SELECT_BANK_INFO = 0x3183;
    private static int SELECT_BRANCH_BANK_INFO = 0x3017;
    /**
     * These text fields are copied from the inputs on each get-code or confirm click and then read
     * by getCode and boundCard, so they hold the values from the last click, not the live inputs.
     */
    private String name;
    private String idCard;
    private String bankNum;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.tv_id_card_error)
    TextView tvIdCardError;
    @BindView(R.id.tv_phone_error)
    TextView tvPhoneError;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.select_account_bank_tv)
    TextView selectAccountBankTv;
    @BindView(R.id.select_account_branch_bank_tv)
    TextView selectAccountBranchBankTv;
    @BindView(R.id.agree_policy_btn_tv)
    TextView agreePolicyBtnTv;
    private String phoneNum;
    private String code;
    /**
     * Created in init and cancelled and cleared in onDestroy; getCode starts it only while it is
     * non-null.
     */
    private ResendCountDownTimer time;
    /**
     * Set by the card-number lookup and sent as cardBank by getCode; it stays null until a lookup
     * returns a name.
     */
    private String bankName;
    //开户行信息
    private BankInfoListItemBean bankInfoListItemBean;
    //开户支行信息
    private BankInfoListItemBean bankInfoBranchItemBean;
    //阅读协议
    private boolean agreePolicy;
    /**
     * Opens this screen through BaseActivity.startActivityByLeft.
     */
    public static void startAction(BaseActivity activity) {
        activity.startActivityByLeft(new Intent(activity, AddBankCardActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void init() {

        ImmersionBar.with(AddBankCardActivity.this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true).init();
        new TitleBarBuilder(this)
                .setTitle("添加银行卡")
                .setLeftIcon(R.mipmap.icon_back)
                .setLeftClickListener(v -> {

                    ActivityStackManager.getInstance().finishTopActivity();
                });

        // 60000 ms in 1000 ms steps, so the resend label counts down about once a second for one
        // minute.
        time = new ResendCountDownTimer(60000, 1000);
        // The get-code button starts disabled; only afterTextChanged or the countdown's onFinish
        // make it clickable again.
        tvGetCode.setClickable(false);
        etPhoneNum.addTextChangedListener(this);

        etCardNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // This parses as (!hasFocus) != false, which is just !hasFocus, so the lookup runs
                // when the card-number field loses focus.
                if (!hasFocus!=false) {
                    getBankName(etCardNum.getText().toString());

                    tvBankName.setVisibility(View.VISIBLE);
                }
            }
        });

        etIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the ID number hides the error that the ID check on get-code or
                // confirm showed.
                tvIdCardError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void getBankName(String toString) {
        // Posts the token from SpUtils and the raw card number; the result only changes tvBankName
        // and the bankName field.
        RetrofitClient.getService(ApiType.API).getBankName(
                SpUtils.getValue(mContext, "token", ""),
                toString).enqueue(new Callback<BankNameBean>() {
            @Override
            public void onResponse(Call<BankNameBean> call, Response<BankNameBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        bankName = response.body().getData().getCardBank();
                        // A 200 reply with no card bank shows the unsupported text in the darker
                        // colour instead of a bank name, and bankName becomes null.
                        if (bankName != null) {
                            tvBankName.setVisibility(View.VISIBLE);
                            tvBankName.setText(bankName);
                            tvBankName.setTextColor(getResources().getColor(R.color.color_c83023));
                        } else {
                            tvBankName.setVisibility(View.VISIBLE);
                            tvBankName.setText(getResources().getString(R.string.unsupported));
                            tvBankName.setTextColor(getResources().getColor(R.color.color_333));
                        }

                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().goLogin(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<BankNameBean> call, Throwable t) {
                showShortToast(t.getMessage());
            }
        });
    }

    @OnClick({R.id.agree_policy_btn_tv, R.id.select_account_bank_tv, R.id.select_account_branch_bank_tv, R.id.tv_get_code, R.id.bt_confirm, R.id.tv_policy})
    public void onClick(View view) {
        switch (view.getId()) {
            //用户协议
            case R.id.tv_policy:
                getAgreement();
                break;
            //选择开户行
            case R.id.select_account_bank_tv:
                // The picker's result returns through onActivityResult with SELECT_BANK_INFO.
                SelectAccountBankActivity.Companion.startActionForResult((BaseActivity) mContext,SELECT_BANK_INFO);
                break;
            //开户支行选择
            case R.id.select_account_branch_bank_tv:
                // The branch picker needs the chosen bank's code, so a bank must be picked first.
                if (bankInfoListItemBean == null) {
                    ToastUtil.showToast("请先选择开户行");
                    return;
                }
                SelectAccountBranchBankActivity.Companion.startActionForResult((BaseActivity) mContext,bankInfoListItemBean.getBankCode(),SELECT_BRANCH_BANK_INFO);
                break;
            //获取验证码
            case R.id.tv_get_code:
                name = etName.getText().toString();
                idCard = etIdCard.getText().toString();
                bankNum = etCardNum.getText().toString();
                phoneNum = etPhoneNum.getText().toString();
                // Every field must be non-empty before the ID number is checked; an empty field
                // shows the incomplete-info toast and the ID error stays hidden.
                if (!"".equals(name) && !"".equals(idCard) && !"".equals(bankNum)
                        && !"".equals(phoneNum)) {
                    if (!PhoneUtil.isIdCard(idCard)) {
                        tvIdCardError.setVisibility(View.VISIBLE);
                        return;
                    }
                    // getCode makes its own checks that a bank and a branch have been picked.
                    getCode();
                } else {
                    ToastUtil.showToast("信息不完整");
                }

                break;
            //下一步
            case R.id.bt_confirm:
                // The agreement check comes before anything is read, so without it no field is
                // copied or validated.
                if (!agreePolicy) {
                    ToastUtil.showToast("请先同意示例应用支付服务协议");
                    return;
                }
                name = etName.getText().toString();
                idCard = etIdCard.getText().toString();
                bankNum = etCardNum.getText().toString();
                phoneNum = etPhoneNum.getText().toString();
                // Confirm also needs the SMS code, which the get-code step does not.
                code = etCode.getText().toString();


                if (!"".equals(name) && !"".equals(idCard) && !"".equals(bankNum)
                        && !"".equals(phoneNum) && !"".equals(code)) {
                    if (!PhoneUtil.isIdCard(idCard)) {
                        tvIdCardError.setVisibility(View.VISIBLE);
                        return;
                    }
                    // boundCard sends only the code, so the card details must already have reached
                    // the server through getCode.
                    boundCard();
                } else {
                    ToastUtil.showToast("信息不完整");
                }
                break;
            case R.id.agree_policy_btn_tv:
                // The icon is chosen from the value before it flips: when agreePolicy is false the
                // selected icon is shown and agreePolicy becomes true.
                TextViewUtils.setCheckIcon(mContext, agreePolicyBtnTv, agreePolicy ? R.mipmap.un_select : R.mipmap.select_icon);
                agreePolicy = !agreePolicy;
                break;
        }
    }

    /**
     * Sends only the token and the verification code; the card details went with sendVerifyCode.
     * On 200 it flags UserManager and closes this screen. A network failure shows a toast.
     */
    private void boundCard() {
        RetrofitClient.getService(ApiType.API).bindBankCard(
                SpUtils.getValue(mContext, "token", ""),
                code).enqueue(new Callback<BaseBean2>() {
            @Override
            public void onResponse(Call<BaseBean2> call, Response<BaseBean2> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {

                        ToastUtil.showToast("恭喜,认证成功");
                        // Marks user data for refresh before this screen is closed.
                        UserManager.getInstance().setNeedRefresh(true);
                        ActivityStackManager.getInstance().finishTopActivity();

                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().goLogin(mContext);
                    } else {
                        ToastUtil.showToast(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean2> call, Throwable t) {
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    private void getCode() {
        // Both picks are required because their codes go into the request; each missing one stops
        // here with a toast, before the progress dialog opens.
        if (bankInfoListItemBean == null) {
            ToastUtil.showToast("请先选择开户行");
            return;
        }
        if (bankInfoBranchItemBean == null) {
            ToastUtil.showToast("请先选择开户支行");
            return;
        }
        // Every response path, including a null body and a network failure, closes this dialog
        // again.
        startProgressDialog();
        JSONObject j = new JSONObject();
        // cardBank comes from the last card-number lookup, while bankCode and branchBankCode come
        // from the two picked beans.
        j.put("cardBank", bankName);
        j.put("bankCode", bankInfoListItemBean.getBankCode());
        j.put("branchBankCode", bankInfoBranchItemBean.getBranchBankNo());
        j.put("cardNo", bankNum);
        j.put("identifierName", name);
        j.put("identifierNo", idCard);
        j.put("phone", phoneNum);
        j.put("utype", "VIP");
        RetrofitClient.getService(ApiType.API).sendVerifyCode(SpUtils.getValue(mContext, "token", ""),
                j).enqueue(new Callback<BaseBean2>() {
            @Override
            public void onResponse(Call<BaseBean2> call, Response<BaseBean2> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        stopProgressDialog();
                        ToastUtil.showToast("验证码发送成功");
                        // The countdown starts only on a 200 reply, so a failed send leaves the
                        // button clickable for another try.
                        if (time != null) {
                            time.start();
                        }
                    } else if (response.body().getCode() == 403) {
                        stopProgressDialog();
                        LoginHelper.getInstance().goLogin(mContext);
                    } else {
                        stopProgressDialog();
                        ToastUtil.showToast(response.body().getMessage());
                    }
                } else {
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<BaseBean2> call, Throwable t) {
                stopProgressDialog();
                ToastUtil.showToast(R.string.net_error);
            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // The cases are tried in order: empty turns the button off without an error; 11 characters
        // passing PhoneUtil.isPhone turns it on; a value not starting with 1 shows the error.
        if (s.length() == 0) {
            tvPhoneError.setVisibility(View.GONE);
            tvGetCode.setTextColor(getResources().getColor(R.color.color_c6c6c6));
            tvGetCode.setClickable(false);
        } else if (s.length() == 11 && PhoneUtil.isPhone(s.toString())) {
            tvPhoneError.setVisibility(View.GONE);
            tvGetCode.setTextColor(getResources().getColor(R.color.color_c83023));
            tvGetCode.setClickable(true);
        } else if (!s.toString().startsWith("1")) {
            tvPhoneError.setVisibility(View.VISIBLE);
            tvGetCode.setTextColor(getResources().getColor(R.color.color_c6c6c6));
            tvGetCode.setClickable(false);
        } else if (s.toString().startsWith("1") && s.length() < 11) {
            tvPhoneError.setVisibility(View.GONE);
            tvGetCode.setTextColor(getResources().getColor(R.color.color_c6c6c6));
            tvGetCode.setClickable(false);
        } else {
            tvPhoneError.setVisibility(View.VISIBLE);
            tvGetCode.setTextColor(getResources().getColor(R.color.color_c6c6c6));
            tvGetCode.setClickable(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without setting a result gives null data, and the earlier selection is
        // kept.
        if (data == null) {
            return;
        }
        if (requestCode == SELECT_BANK_INFO) {
            String bankInfoJson = data.getStringExtra("bankInfoJson");
            Gson gson = new Gson();
            // A missing extra makes Gson return null, so the label is left unchanged, but the
            // earlier bank selection is cleared.
            bankInfoListItemBean = gson.fromJson(bankInfoJson, BankInfoListItemBean.class);
            if (bankInfoListItemBean == null) {
                return;
            }
            selectAccountBankTv.setText(bankInfoListItemBean.getBankName());
        } else if (requestCode == SELECT_BRANCH_BANK_INFO) {
            String bankBranchInfoJson = data.getStringExtra("bankBranchInfoJson");
            Gson gson = new Gson();
            // The branch result is parsed into the same bean type; getCode reads only its branch
            // number and this line sets only the branch label.
            bankInfoBranchItemBean = gson.fromJson(bankBranchInfoJson, BankInfoListItemBean.class);
            if (bankInfoBranchItemBean == null) {
                return;
            }
            selectAccountBranchBankTv.setText(bankInfoBranchItemBean.getBranchBankName());
        }
    }

    /**
     * 获取协议内容
     */
    private void getAgreement() {
        String pos = "v1_1_4/dict/agreement/";
        // This local code shadows the verification-code field, so fetching the agreement leaves
        // the field alone.
        String code = "Paymentagreement";

        RetrofitClient.getService(ApiType.API).getAgreementContent(
                String.format("%s%s", pos, code)
        ).enqueue(new Callback<UserAgreeBean>() {
            @Override
            public void onResponse(Call<UserAgreeBean> call,
                    Response<UserAgreeBean> response) {

                // The data is read before the code is checked, so both the body and its data must
                // be non-null; the agreement page opens only on 200.
                if (response.body() != null && response.body().getData()!=null) {
                    UserAgreeBean.DataBean bean = response.body().getData();
                    if (response.body().getCode() == 200) {
                        CommonHtmlActivity.startAction((BaseActivity) mContext, bean.getRemark(), bean.getDictValue());
                    }
                }
            }

            @Override
            public void onFailure(Call<UserAgreeBean> call, Throwable t) {

            }
        });
    }

    /**
     * Inner class so its callbacks can update tvGetCode; while it runs, the button stays disabled.
     */
    class ResendCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The null check skips label updates once the view field is null.
            if (tvGetCode != null) {
                tvGetCode.setTextColor(getResources().getColor(R.color.color_c6c6c6));
                tvGetCode.setClickable(false);
                // Whole seconds left followed by the resend text; 45000 ms left gives 45s in front
                // of it.
                tvGetCode.setText(millisUntilFinished / 1000 + "s" + getResources().getString(R.string.resend));

            }
        }

        @Override
        public void onFinish() {
            if (tvGetCode != null) {
                // When the countdown ends the label returns to the plain resend text and the
                // button is enabled again.
                tvGetCode.setText(getResources().getString(R.string.resend));
                tvGetCode.setClickable(true);
                tvGetCode.setTextColor(getResources().getColor(R.color.color_c83023));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and drops the reference; the screen does not use the timer after this.
        if (time != null) {
            time.cancel();
        }
        time = null;
    }


}
