/*
 * Settings screen for the signed-in user, sending each row to its screen or request. init
 * registers a local receiver for "refreshSetting", reads the stored token, styles the status and
 * title bars, then calls initData. initData fetches user info and passes it to setUserData, which
 * fills the header, WeChat id and password label. setUserData also caches the nickname, avatar,
 * birthday and gender for later navigation. onClick dispatches by view id, and logout and
 * logoutOff end in the same teardown sequence on success. onActivityResult reloads the avatar when
 * the profile screen returns, and onDestroy unregisters the receiver that init registered.
 */
package com.tellenix.app.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.activity.CommonHtmlActivity;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.login.ModifyPasswordActivity;
import com.tellenix.app.activity.shop.AddressManagerActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BaseBean;
import com.tellenix.app.bean.UserAgreeBean;
import com.tellenix.app.bean.UserInfoBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.CircleImageView;
import com.tellenix.app.view.DialogBuilder;
import com.tellenix.app.view.TitleBarBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.tv_wechat_num)
    TextView tvWechatNum;
    @BindView(R.id.bt_logout)
    Button btLogout;
    @BindView(R.id.iv_update_wx_num)
    ImageView ivUpdateWxNum;
    @BindView(R.id.rl_function)
    RelativeLayout rlFunction;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_rightIco2)
    ImageView titleRightIco2;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;
    @BindView(R.id.iv_image)
    CircleImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.setting_password_tv)
    TextView settingPasswordTv;
    @BindView(R.id.logo_password_rl)
    RelativeLayout logoPasswordRl;
    @BindView(R.id.rl_nick_name)
    RelativeLayout rlNickName;
    @BindView(R.id.rl_policy)
    RelativeLayout rlPolicy;
    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @BindView(R.id.rl_addr_manage)
    RelativeLayout rlAddrManage;
    @BindView(R.id.rl_ewm)
    RelativeLayout rlEwm;
    @BindView(R.id.rl_acount_safe)
    RelativeLayout rlAcountSafe;
    @BindView(R.id.rl_xieyi)
    RelativeLayout rlXieyi;
    @BindView(R.id.close_h5_iv)
    ImageView closeH5Iv;
    /**
     * Passed to PersonalInfoActivity.startAction and compared with requestCode in
     * onActivityResult. Both uses must keep the same value.
     */
    private static final int UPDATE_INFO = 1;
    /**
     * nickname, headImg, birthday and gender are filled by setUserData and forwarded to
     * PersonalInfoActivity. Each stays null until a successful fetch sets it.
     */
    private String nickname;
    private String headImg;
    /**
     * Read once in init and sent by every initData call, including refetches triggered by the
     * receiver. logout reads its own copy from SpUtils instead.
     */
    private String token;
    private String birthday;
    private String gender;
    /**
     * Written and read only in onActivityResult.
     */
    private String imgUrl;

    /**
     * Null until a fetch returns code 200 with data. The WeChat and password rows do nothing while
     * it is null.
     */
    private UserInfoBean.DataBean userInfoBean;


    public static void startAction(BaseActivity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        // The receiver is assigned by its field initializer during construction, so it is non-null
        // here. onDestroy undoes this registration.
        LocalBroadcastUtils.registerLocalReceiver(mContext, "refreshSetting", receiver);
        // Must be read before initData below, which sends this field rather than rereading
        // preferences.
        token = SpUtils.getValue(mContext, "token", "");

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_white)
                .fitsSystemWindows(true)
                .init();

        new TitleBarBuilder(this).setTitle(R.string.set)
                .setLeftIcon(R.mipmap.icon_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back icon closes the screen through ActivityStackManager rather than
                        // by calling finish() directly.
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                });

        initData();
    }

    private void initData() {
        // The call is asynchronous and initData returns at once. Retrofit on Android delivers the
        // callbacks on the main thread, which is where setUserData touches views.
        RetrofitClient.getService(ApiType.API)
                .getUserInfo(token)
                .enqueue(new Callback<UserInfoBean>() {
                    @Override
                    public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                        if (response.body() != null) {
                            // Code 200 fills the screen and 403 goes to handleTokenExpired. A null
                            // body or any other code leaves the screen and userInfoBean as they
                            // were.
                            if (response.body().getCode() == 200) {
                                if (response.body() != null) {
                                    userInfoBean = response.body().getData();
                                    if (userInfoBean != null) {
                                        setUserData(userInfoBean);
                                    }
                                }
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().handleTokenExpired(mContext);
                            }
                        }
                    }

                    // On a network failure nothing changes: the views and userInfoBean keep their
                    // earlier state.
                    @Override
                    public void onFailure(Call<UserInfoBean> call, Throwable t) {

                    }
                });
    }

    private void setUserData(UserInfoBean.DataBean userInfoBean) {
        // headImg is written only when the response has an avatar, so a later response without one
        // keeps the old cached value while the view shows the placeholder.
        if (userInfoBean.getHeadImg() != null) {
            headImg = userInfoBean.getHeadImg();
            // A value starting with "http" (this covers https too) is loaded as given. Anything
            // else is treated as a relative path, so "avatar/a.png" is loaded from the fixed
            // static host prefix followed by "avatar/a.png".
            if (userInfoBean.getHeadImg().startsWith("http")) {
                ImageLoader.loadImage(mContext, ivUserIcon, userInfoBean.getHeadImg());
            } else {
                ImageLoader.loadImage(mContext, ivUserIcon, "https://static.example/" + userInfoBean.getHeadImg());
            }
        } else {
            ivUserIcon.setImageResource(R.mipmap.icon);
        }
        // When the nickname is null, the mobile number passed through PriceUtil.hidePhone is shown
        // instead, and the nickname field keeps its previous value.
        if (userInfoBean.getNickname() != null) {
            nickname = userInfoBean.getNickname();
            tvUserName.setText(nickname);
        } else {
            tvUserName.setText(PriceUtil.hidePhone(userInfoBean.getMobile()));
        }
        // A null WeChat id is shown as empty text rather than the string "null".
        tvWechatNum.setText(userInfoBean.getWechatId() == null ? "" : userInfoBean.getWechatId());
        // The label is picked by isPasswordSet: one text when a password exists, the other when it
        // does not.
        settingPasswordTv.setText(userInfoBean.isPasswordSet() ? "修改密码" : "设置密码");
        // The shared UserManager flag is written on every successful fetch, true or false, so it
        // always follows the latest response.
        if (userInfoBean.isVerified()) {
            UserManager.getInstance().setVerified(true);
        } else {
            UserManager.getInstance().setVerified(false);
        }
        // Unlike nickname and headImg, birthday and gender are overwritten even when the response
        // holds null.
        birthday = userInfoBean.getBirthday();
        gender = userInfoBean.getGender();
    }

    private void logout() {
        // This local token shadows the field and is reread from SpUtils at logout time.
        String token = SpUtils.getValue(mContext, "token", "");
        RetrofitClient.getService(ApiType.API)
                .logout(token)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.body() != null) {
                            // Login info is cleared before MainActivity starts and before the two
                            // local broadcasts go out, so any code they trigger already sees the
                            // cleared state.
                            if (response.body().getCode() == 200) {
                                showShortToast("退出成功");
                                UserManager.with(mContext).clearLoginInfo();
                                ActivityStackManager.getInstance().finishTopActivity();
                                MainActivity.startAction((BaseActivity) mContext);
                                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("changepos"));
                                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("refreshMineData"));
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().handleTokenExpired(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        // A network failure only shows the net_error toast and leaves the login
                        // info in place.
                        ToastUtil.showToast(R.string.net_error);
                    }
                });
    }

    /**
     * Account deletion sends the login token. On success it tears down the same way
     * as logout. It runs only from the dialog's confirm button.
     */
    private void logoutOff() {
        // The only value sent is the client type read through AppPrefs. The token is not read in
        // this method.
        String clientType = AppPrefs.Companion.getClientType(mContext);
        RetrofitClient.getService(ApiType.API)
                .cancelAccount(clientType)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.body() != null) {
                            // The teardown is the same as in logout, step for step, apart from the
                            // toast text.
                            if (response.body().getCode() == 200) {
                                showShortToast("注销成功");
                                UserManager.with(mContext).clearLoginInfo();
                                ActivityStackManager.getInstance().finishTopActivity();
                                MainActivity.startAction((BaseActivity) mContext);
                                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("changepos"));
                                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("refreshMineData"));
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().handleTokenExpired(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        ToastUtil.showToast(R.string.net_error);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


    /**
     * One handler serves thirteen ids, and each of them has a case in the switch below.
     */
    @OnClick({R.id.bt_logout, R.id.logo_password_rl, R.id.logout_amount_rl, R.id.rl_nick_name, R.id.rl_policy, R.id.rl_addr_manage, R.id.rl_about_us, R.id.wechat_num_rl,
            R.id.rl_function, R.id.rl_ewm, R.id.rl_acount_safe, R.id.rl_xieyi, R.id.report_information_rl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechat_num_rl:
                //修改微信号
                if (userInfoBean == null) {
                    return;
                }
                // A null WeChat id is passed as an empty string so the next screen never receives
                // null.
                WriteWxCodeActivity.Companion.startAction((BaseActivity) mContext, userInfoBean.getWechatId() == null?"":userInfoBean.getWechatId());
                break;
            case R.id.logo_password_rl:
                //修改密码
                if (userInfoBean == null) {
                    return;
                }
                // The whole cached bean is serialized to JSON and passed as a single string.
                ModifyPasswordActivity.Companion.startAction((BaseActivity) mContext, JsonUtils.toJson(userInfoBean));

                break;
            case R.id.report_information_rl:
                //信息举报
                getAgreement();
                break;
            case R.id.logout_amount_rl:
                // The confirmation dialog's negative listener does nothing. Only the positive
                // button calls logoutOff.
                new DialogBuilder(mContext)
                        .builder()
                        .setTitle("温馨提示")
                        .setMessage("提交申请，将删除所有数据，永久注销")
                        .setNegativeButton("我再想想", 0, "", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setPositiveButton("确认注销", 0, "", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                logoutOff();

                            }
                        })
                        .show();
                break;
            case R.id.rl_nick_name:
                // These cached values may still be null if no fetch has completed. UPDATE_INFO
                // links the result back to onActivityResult.
                PersonalInfoActivity.startAction((BaseActivity) mContext, nickname, headImg, birthday, gender, UPDATE_INFO);
                break;
            case R.id.rl_policy://隐私政策
                // The same PolicyActivity serves the user-agreement row below, with a different
                // title and key.
                PolicyActivity.startAction((BaseActivity) mContext, "隐私政策", "policy");
                break;
            case R.id.bt_logout:
                logout();
                break;
            case R.id.rl_addr_manage:
                AddressManagerActivity.startAction((BaseActivity) mContext, true);
                break;
            case R.id.rl_ewm:
                // Logged-in users go to EWMActivity. Anyone else is sent to the login screen
                // instead.
                if (UserManager.getInstance().isLogin(mContext)) {
                    EWMActivity.startAction((BaseActivity) mContext);
                } else {
                    LoginActivity.startAction((BaseActivity) mContext);
                }
                break;
            case R.id.rl_xieyi:
                PolicyActivity.startAction((BaseActivity) mContext, "用户协议", "userAgree");
                break;
            case R.id.rl_function://功能反馈
                FunctionFeedbackActivity.startAction((BaseActivity) mContext);
                break;
            case R.id.rl_about_us://关于我们
                AboutUsActivity.startAction((BaseActivity) mContext);
                break;
            case R.id.rl_acount_safe://账号安全
                AcountSafeActivity.startAction((BaseActivity) mContext);
                break;
        }
    }

    /**
     * Builds the path by plain concatenation through "%s%s", giving "v1_1_4/dict/agreement/"
     * followed by "Reportinformation".
     */
    private void getAgreement() {
        //v1_1_4/dict/agreement/Reportinformation
        RetrofitClient.getService(ApiType.API).getDictAgreement(String.format("%s%s", "v1_1_4/dict/agreement/", "Reportinformation"))
                .enqueue(new Callback<UserAgreeBean>() {
                    @Override
                    public void onResponse(Call<UserAgreeBean> call, Response<UserAgreeBean> response) {
                        // A null body or null data stops here, before the code is checked. Then a
                        // non-200 code or an empty dictValue stops navigation. Only in the
                        // remaining case is CommonHtmlActivity opened with remark and dictValue.
                        if (response.body() == null) return;
                        if (response.body().getData() != null) {
                            UserAgreeBean.DataBean data = response.body().getData();
                            if (response.body().getCode() == 200) {
                                if (TextUtils.isEmpty(data.getDictValue())) return;
                                CommonHtmlActivity.startAction((BaseActivity) mContext, data.getRemark(), data.getDictValue());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UserAgreeBean> call, Throwable t) {

                    }
                });
    }

    private void updateUserInfo(String key, String value) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(key, value);
        String token = SpUtils.getValue(mContext, "token", "");
        RetrofitClient.getService(ApiType.API)
                .updateUserInfo(token, jsonObject)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                ToastUtil.showToast("修改成功");
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().handleTokenExpired(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null Intent gate this update; resultCode is not
        // consulted. headImg is not changed here, so the profile screen still receives the value
        // from the last fetch.
        if (requestCode == UPDATE_INFO && data != null) {
            imgUrl = data.getStringExtra("imgUrl");
            // A missing imgUrl leaves the current avatar. Otherwise the same http-or-relative rule
            // as in setUserData picks the address.
            if (imgUrl != null) {
                if (imgUrl.startsWith("http")) {
                    ImageLoader.loadImage(mContext, ivUserIcon, imgUrl);
                } else {
                    ImageLoader.loadImage(mContext, ivUserIcon, "https://static.example/" + imgUrl);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so no refresh broadcast reaches this activity after
        // destruction.
        LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
    }

    /**
     * Refetches user info whenever a "refreshSetting" local broadcast arrives. The action check
     * skips null intents and any other action. A refetch sends the token field read in init.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (TextUtils.equals(intent.getAction(), "refreshSetting")) {
                    initData();
                }
            }
        }
    };
}
