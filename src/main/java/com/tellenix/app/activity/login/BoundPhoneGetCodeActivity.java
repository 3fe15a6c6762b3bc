/*
 * Verifies a phone number with an SMS code, binds it to the account named by key, and then routes
 * the user according to account status. init requests a code right away, and ResendTimer greys out
 * the resend link for a minute once the server accepts the request. When the input reaches six
 * characters, boundPhone posts key, code and phone. On success it keeps the returned token, starts
 * getStatus and getVipLevel together and finishes this screen. getStatus picks what happens next:
 * area selection, invite-code entry, or saving the login and broadcasting it.
 */
package com.tellenix.app.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.donkingliang.imageselector.utils.MD5Utils;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BaseBean;
import com.tellenix.app.bean.SmsBean;
import com.tellenix.app.bean.StatusBean;
import com.tellenix.app.bean.UserInfoBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.EditTextWithClear;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BoundPhoneGetCodeActivity extends BaseActivity {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_input_code)
    EditTextWithClear etInputCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_code_error)
    TextView tvCodeError;
    private String phoneNum;
    private ResendTimer time;
    /**
     * Holds the CharSequence that beforeTextChanged received; afterTextChanged reads its length to
     * decide when to submit.
     */
    private CharSequence temp;
    private int editStart;
    private int editEnd;
    private boolean isBoundPhone;
    private String key;
    /**
     * Set from the bind response before getStatus is called, so getStatus's logged-in branch can
     * save it as "token".
     */
    private String token;
    private String status;


    /**
     * 微信登录后需要绑定手机号
     */
    public static void startAction(BaseActivity activity, String phoneNum, boolean isBoundPhone, String obj) {
        // phoneNum is shown masked and sent with every request; key is passed unchanged into the
        // bind request.
        Intent mIntent = new Intent(activity, BoundPhoneGetCodeActivity.class);
        mIntent.putExtra("phoneNum", phoneNum);
        mIntent.putExtra("key", obj);
        mIntent.putExtra("isBoundPhone", isBoundPhone);
        activity.startActivityByRight(mIntent);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        phoneNum = intent.getStringExtra("phoneNum");
        key = intent.getStringExtra("key");
        isBoundPhone = intent.getBooleanExtra("isBoundPhone", false);
        tvPhone.setText("验证码已发送至" + PriceUtil.formatPhone(phoneNum));
        // Counts down 60 000 ms in one-second ticks.
        time = new ResendTimer(1000 * 60, 1000);
        // The timer already exists here, so a successful response to this first request can start
        // it.
        getCode();
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true).init();

        initListener();
    }

    private void initListener() {
        etInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submission happens whenever an edit leaves exactly six characters, so replacing
                // one digit of a full code submits again.
                if (temp.length() == 6) {
                    boundPhone(temp.toString(), key, phoneNum);
                }
            }
        });
    }

    /**
     * 微信登录绑定手机号
     */
    private void boundPhone(String code, String key, String phoneNumStr) {
        // The body carries three fields: key, messageCode and phone.
        JSONObject object = new JSONObject();
        object.put("key", key);
        object.put("messageCode", code);
        object.put("phone", phoneNumStr);
        RetrofitClient.getService(ApiType.API).bindPhone(object).enqueue(new Callback<SmsBean>() {
            @Override
            public void onResponse(Call<SmsBean> call, Response<SmsBean> response) {
                if (response.body() != null) {
                    if (response.code() == 200) {
                        // A 200 response with no data does nothing: the screen stays open and no
                        // error is shown.
                        if (response.body().getData() != null) {
                            SmsBean.DataBean data = response.body().getData();
                            // The token is stored before getStatus runs, because that callback
                            // saves this field, not the token inside data.
                            token = response.body().getData().getToken();
                            getStatus(data);
                            getVipLevel(token);
                            // The screen closes while both requests are still in flight; their
                            // callbacks later open the next screen through mContext.
                            finish();
                        }
                    } else {
                        ToastUtil.showToast(response.body().getMessage());
                    }
                } else {
                    // An error status, as for a wrong code, has no body.
                    tvCodeError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<SmsBean> call, Throwable t) {
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    /**
     * Unlike the bind call, this checks the code inside the body: 200 stores vip_level, 403 forces
     * a logout, and any other code or an empty body is ignored.
     */
    private void getVipLevel(String token) {
        RetrofitClient.getService(ApiType.API).getUserInfo(token).enqueue(new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        SpUtils.putValue(mContext, "vip_level", response.body().getData().getVipLevel());
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().forceLogout(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable t) {
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    /**
     * Routing uses the HTTP status and returns early when data is null, so an empty status
     * response leaves the user with no next screen.
     */
    private void getStatus(SmsBean.DataBean dataBean) {
        RetrofitClient.getService(ApiType.API).getAccountStatus(dataBean.getToken()).enqueue(new Callback<StatusBean>() {
            private boolean haveAreaCode;
            private boolean haveInvCode;

            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                if (response.body() != null) {
                    if (response.body().getData() == null) {
                        return;
                    }
                    if (response.code() == 200) {
                        StatusBean.DataBean data = response.body().getData();
                        status = data.getStatus();
                        haveAreaCode = data.isHaveAreaCode();
                        haveInvCode = data.isHaveInvCode();
                        // Phone and token are copied into the status data before it is serialised,
                        // so the next screen receives them in its JSON string.
                        data.setPhone(phoneNum);
                        data.setToken(dataBean.getToken());
                        // The checks run in order: area code first, then invite code, then login.
                        // For example, haveAreaCode true and haveInvCode false opens invite entry.
                        if (!haveAreaCode) {
                            SelectBindAreaActivity.startAction((BaseActivity) mContext, JsonUtils.toJson(data));
                        } else if (!haveInvCode) {
                            InputInviteNumActivity.startAction((BaseActivity) mContext, "", JsonUtils.toJson(data));
                        } else {
                            // Login is recorded in three places: the in-memory flag, the "login",
                            // "weChatLogin" and "token" preferences, and a local broadcast with
                            // action "login" for listeners inside the app.
                            UserManager.getInstance().setLoggedIn(true);
                            SpUtils.putValue(mContext, "login", true);
                            SpUtils.putValue(mContext, "weChatLogin", true);
                            SpUtils.putValue(mContext, "token", token);
                            // 发送登录成功的广播
                            Intent loginIntent = new Intent("login");
                            LocalBroadcastUtils.sendLocalBroadcast(mContext, loginIntent);
                            ToastUtil.showToast(getString(R.string.login_success));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    private void getCode() {
        // Seconds since the epoch; the same string goes into both the time field and the signed
        // text, so the two match.
        long l = System.currentTimeMillis() / 1000;
        String timestamp = String.valueOf(l);
        JsonObject obj = new JsonObject();
        obj.addProperty("mobile", phoneNum);
        obj.addProperty("time", timestamp);
        // The sign is the MD5 of phone number, fixed text and timestamp joined by String.format.
        obj.addProperty("sign", MD5Utils.md5(String.format("%sYOUR_SIGN_SALT%s", phoneNum, timestamp)));
        obj.addProperty("captcha", "");
        RetrofitClient.getService(ApiType.API).sendCode(obj).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // The countdown starts only on HTTP 200; after any other status or a network
                // failure, the resend link stays usable.
                if (response.code() == 200) {
                    ToastUtil.showToast("验证码发送成功");
                    // the screen may already be destroyed when the response arrives
                    if (time != null) {
                        time.start();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                ToastUtil.showErrorToast(R.string.net_error);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_code;
    }


    @OnClick({R.id.iv_close, R.id.tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.tv_send_code:
                // Each resend builds a new timestamp and sign, and a successful reply calls start
                // again, which restarts the countdown.
                getCode();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks; setting the field to null makes a getCode reply that
        // arrives late skip time.start().
        if (time != null) {
            time.cancel();
        }
        time = null;
    }

    /**
     * Disables and greys the resend link while it runs and restores it at the end; the null checks
     * skip updates once the bound view field has been cleared.
     */
    class ResendTimer extends CountDownTimer {

        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvSendCode != null) {
                tvSendCode.setTextColor(getResources().getColor(R.color.color_c6c6c6));
                tvSendCode.setClickable(false);
                // The label shows whole seconds left, for example 42 500 ms remaining gives "42s"
                // followed by the resend text.
                tvSendCode.setText(millisUntilFinished / 1000 + "s" + getResources().getString(R.string.resend));
            }
        }

        @Override
        public void onFinish() {
            if (tvSendCode != null) {
                tvSendCode.setText(getResources().getString(R.string.resend));
                tvSendCode.setClickable(true);
                tvSendCode.setTextColor(getResources().getColor(R.color.color_333));
            }
        }
    }
}
