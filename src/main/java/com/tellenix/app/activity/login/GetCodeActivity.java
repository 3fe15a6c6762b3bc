/*
 * Shows the phone-login verification step. On start it asks the server to text a code to the phone
 * passed in the intent, and it starts a 60-second resend countdown once that send succeeds. When
 * the code field holds six characters, it posts the code for checking. Then it either binds the
 * phone with the intent's key, or it fetches the account status and VIP level with the returned
 * token, and the status reply picks the next page. Closing or pressing back logs the user out, and
 * onDestroy cancels and clears the timer.
 */
package com.tellenix.app.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.donkingliang.imageselector.utils.MD5Utils;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.MainActivity;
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

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
  verification code page
 */
public class GetCodeActivity extends BaseActivity {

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
    /**
     * Countdown that locks the resend label. It is set to null after verification and in
     * onDestroy, and getCode's reply checks for that before starting it.
     */
    private SendCodeTimer time;
    private String phoneNum;
    private String status;
    /**
     * Passed on to boundPhone. It stays null when the three-argument startAction opened the page.
     */
    private String key;
    /**
     * Chooses in the verify reply between binding the phone and the plain status lookup. It
     * defaults to false when the extra is absent.
     */
    private boolean isBoundPhone;
    /**
     * Text captured in beforeTextChanged, then read by afterTextChanged and again inside the
     * verify reply.
     */
    private CharSequence temp;
    private int editStart;
    private int editEnd;

    /**
     * Opens the page without a key. The phone is masked for display but sent unmasked as the
     * mobile field.
     */
    public static void startAction(BaseActivity context, String phone, boolean isBoundPhone) {
        Intent intent = new Intent(context, GetCodeActivity.class);
        intent.putExtra("phoneNum", phone);
        intent.putExtra("isBoundPhone", isBoundPhone);
        context.startActivityByRight(intent);
    }

    /**
     * Variant carrying the key that boundPhone sends with the code when isBoundPhone is true.
     */
    public static void startAction(BaseActivity context, String phone, boolean isBoundPhone, String key) {
        Intent intent = new Intent(context, GetCodeActivity.class);
        intent.putExtra("phoneNum", phone);
        intent.putExtra("key", key);
        intent.putExtra("isBoundPhone", isBoundPhone);
        context.startActivityByRight(intent);
    }

    @Override
    protected void init() {
        // The extras must be read before getCode runs, since its request body needs phoneNum.
        phoneNum = getIntent().getStringExtra("phoneNum");
        key = getIntent().getStringExtra("key");
        isBoundPhone = getIntent().getBooleanExtra("isBoundPhone", false);
        tvPhone.setText("验证码已发送至" + PriceUtil.maskPhone(phoneNum));
        // Counts 60 000 ms in 1000 ms ticks. onTick shows the whole seconds left, so 45 000 ms
        // remaining appears as "45s" before the resend text.
        time = new SendCodeTimer(60 * 1000, 1000);
        // Sends the first code at once. The timer starts only when this send gets HTTP 200.
        getCode();
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true).init();
        initListener();
    }

    private void initListener() {
        // There is no submit button: verification is driven only by this watcher, which rechecks
        // on every edit.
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
                // Sends the request only when temp holds exactly six characters. Shorter or longer
                // input does nothing.
                if (temp.length() == 6) {
                    JsonObject object = new JsonObject();
                    object.addProperty("code", temp.toString());
                    object.addProperty("invitationCode", "");
                    object.addProperty("mobile", phoneNum);
                    RetrofitClient.getService(ApiType.API)
                            .verifyCode(object)
                            .enqueue(new Callback<SmsBean>() {
                                @Override
                                public void onResponse(Call<SmsBean> call, Response<SmsBean> response) {
                                    // The error label shows when the body or its data is null. A
                                    // non-200 status that still has a body changes nothing on
                                    // screen.
                                    if (response.body() != null) {
                                        if (response.code() == 200) {
                                            if (response.body().getData() != null) {
                                                SmsBean.DataBean data = response.body().getData();
                                                if (isBoundPhone) {
                                                    // Binding path: the entered code is reused as
                                                    // messageCode, together with the intent's key.
                                                    boundPhone(temp.toString(), key, phoneNum);
                                                } else {
                                                    // Both requests use the token from this reply and
                                                    // are enqueued together, so their replies may arrive
                                                    // in either order.
                                                    getStatus(data);
                                                    getVipLevel(data.getToken());
                                                }

                                                // This page finishes right away, before the
                                                // requests just enqueued have replied. getStatus
                                                // later opens the next page from mContext.
                                                finish();
                                                // Clearing the timer here keeps a pending getCode
                                                // reply from starting the countdown.
                                                time = null;
                                                tvCodeError.setVisibility(View.INVISIBLE);
                                            } else {
                                                tvCodeError.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else {
                                        tvCodeError.setVisibility(View.VISIBLE);
                                    }

                                }

                                @Override
                                public void onFailure(Call<SmsBean> call, Throwable t) {
                                    ToastUtil.showErrorToast(R.string.net_error);
                                }
                            });
                }
            }
        });
    }

    /**
     * Binds the phone to the account identified by key, using the SMS code. On success it marks
     * the user logged in in UserManager and preferences, sets the weChatLogin flag, broadcasts
     * "login_san_ren" and stores the token. It then runs the same status and VIP lookups as a
     * plain login.
     */
    private void boundPhone(String messageCode, String key, String phone) {
        JSONObject params = new JSONObject();
        params.put("key", key);
        params.put("messageCode", messageCode);
        params.put("phone", phone);

        RetrofitClient
                .getService(ApiType.API)
                .bindPhone(params)
                .enqueue(new Callback<SmsBean>() {
                    @Override
                    public void onResponse(Call<SmsBean> call, Response<SmsBean> response) {
                        if (response.body() != null) {
                            if (response.code() == 200) {
                                if (response.body().getData() != null) {
                                    UserManager.getInstance().setLoggedIn(true);
                                    SpUtils.putValue(mContext, "login", true);
                                    SpUtils.putValue(mContext, "weChatLogin", true);
                                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("login_san_ren"));
                                    String token = response.body().getData().getToken();
                                    SpUtils.putValue(mContext, "token", token);
                                    getStatus(response.body().getData());
                                    getVipLevel(token);
                                }
                            } else {
                                // A non-200 reply with a body shows the server message. A null
                                // body shows nothing.
                                ToastUtil.showToast(response.body().getMessage());
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<SmsBean> call, Throwable t) {
                        ToastUtil.showToast(R.string.net_error);
                    }
                });
    }

    /**
     * Saves the VIP level under "vip_level" in preferences, using the code inside the body rather
     * than the HTTP status. A 403 code goes to LoginHelper, and any other code is ignored.
     */
    private void getVipLevel(String token) {
        RetrofitClient
                .getService(ApiType.API)
                .getUserInfo(token)
                .enqueue(new Callback<UserInfoBean>() {
                    @Override
                    public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                SpUtils.putValue(mContext, "vip_level", response.body().getData().getVipLevel());
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().handleUnauthorized(mContext);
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
     * Asks whether the account already has an area code and an invite code. It copies the token
     * and phone into that reply data, then opens the next page with the data passed as JSON.
     */
    private void getStatus(SmsBean.DataBean dataBean) {
        RetrofitClient
                .getService(ApiType.API)
                .getStatus(dataBean.getToken())
                .enqueue(new Callback<StatusBean>() {
                    // Per-reply copies of the two flags, set before the branch below reads them.
                    private boolean haveAreaCode;
                    private boolean haveInvCode;

                    @Override
                    public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                        if (response.body() != null && response.code() == 200) {
                            StatusBean.DataBean data = response.body().getData();
                            haveAreaCode = data.isHaveAreaCode();
                            haveInvCode = data.isHaveInvCode();
                            data.setToken(dataBean.getToken());
                            data.setPhone(phoneNum);
                            // If the account is not WeChat-bound, BindWxActivity opens. If it is
                            // bound with no area code, SelectBindAreaActivity opens. If it has an
                            // area code but no invite code, InputInviteNumActivity opens. If it
                            // has both, login completes right here.
                            if (dataBean.isWechatBinding()) {
                                if (!haveAreaCode) {
                                    //没有地区码
                                    SelectBindAreaActivity.startAction((BaseActivity) mContext, JsonUtils.toJson(data));

                                } else {
                                    //没有邀请码
                                    if (!haveInvCode) {
                                        InputInviteNumActivity.startAction((BaseActivity) mContext, "", JsonUtils.toJson(data));
                                    } else {
                                        // Only this branch saves the phone, login flag and token
                                        // itself. The other branches pass the token and phone
                                        // onward inside the JSON.
                                        ToastUtil.showToast(getString(R.string.login_success));
                                        UserManager.getInstance().setLoggedIn(true);
                                        SpUtils.putValue(mContext, "phone", phoneNum);
                                        SpUtils.putValue(mContext, "login", true);
                                        LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("login_san_ren"));
                                        SpUtils.putValue(mContext, "token", dataBean.getToken());
                                        MainActivity.startAction((BaseActivity) mContext);
                                        finish();
                                    }
                                }
                            } else {
                                BindWxActivity.Companion.startAction((BaseActivity) mContext, JsonUtils.toJson(data));
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<StatusBean> call, Throwable t) {
                        ToastUtil.showToast(R.string.net_error);
                    }
                });
    }

    /**
     * Requests an SMS code. The body carries the phone, the current time in seconds and an MD5
     * sign built from the phone, a fixed string and that same time, so sign and time must come
     * from one value.
     */
    private void getCode() {
        //发送站内短信
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject object = new JsonObject();
        object.addProperty("mobile", phoneNum);
        object.addProperty("time", time);
        object.addProperty("sign", MD5Utils.md5(String.format("%sSIGN_SALT_PLACEHOLDER%s", phoneNum, time)));
        object.addProperty("captcha", "");
        RetrofitClient.getService(ApiType.API)
                .sendCode(object)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        // Only HTTP 200 counts as sent. Any other status tries to show a server
                        // message instead.
                        if (response.code() == 200) {
                            ToastUtil.showToast("验证码发送成功");
                            // the timer is cleared once the page is closed
                            if (GetCodeActivity.this.time != null) {
                                GetCodeActivity.this.time.start();
                            }
                        } else {
                            BaseBean body = response.body();
                            try {
                                // Retrofit leaves body() null for unsuccessful responses, so the
                                // message is parsed from errorBody. A read failure leaves nothing
                                // to show.
                                if (!response.isSuccessful()) {
                                    body = JsonUtils.parseObject(response.errorBody().string(), BaseBean.class);
                                }
                            } catch (IOException e) {
                                body = null;
                            }
                            if (body != null && body.getMessage() != null) {
                                ToastUtil.showMessage(body.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        ToastUtil.showErrorToast(R.string.net_error);
                    }
                });
    }

    /**
     * Close marks the user logged out and pops the top activity. Send-code requests a fresh code,
     * but the label is unclickable while the countdown runs.
     */
    @OnClick({R.id.iv_close, R.id.tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                UserManager.getInstance().setLoggedIn(false);
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.tv_send_code:
                getCode();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_code;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UserManager.getInstance(mContext).logout();
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching views after destroy. Nulling also keeps a late send
        // reply from restarting the timer.
        if (time != null) {
            time.cancel();
        }
        time = null;
    }

    /**
     * Non-static inner class, so each tick can reach the activity's views and resources.
     */
    class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Skips the update when the label reference is null.
            if (tvSendCode != null) {
                tvSendCode.setTextColor(getResources().getColor(R.color.color_c6c6c6));
                tvSendCode.setClickable(false);
                tvSendCode.setText((millisUntilFinished / 1000) + "s" + getResources().getString(R.string.resend));
            }

        }

        @Override
        public void onFinish() {

            if (tvSendCode != null) {
                // Restores the label text, color and clickability, so a tap reaches getCode again.
                tvSendCode.setText(getResources().getString(R.string.resend));
                tvSendCode.setClickable(true);
                tvSendCode.setTextColor(getResources().getColor(R.color.color_333));
            }
        }
    }
}
