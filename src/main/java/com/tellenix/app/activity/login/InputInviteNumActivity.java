/*
 * Asks a newly signed-in user for an inviter's code, shows who owns that code, and only then binds
 * it. While isBind is false, clicking bt_login or the recommended-code link calls
 * queryInviteUserInfo(). A 200 reply fills the inviter card and sets isBind, so the next click
 * calls confirm(). A successful bind stores the token and login flags, sends the login_san_ren
 * broadcast and opens MainActivity. Closing the screen or pressing back clears the user instead.
 */
package com.tellenix.app.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BaseBean;
import com.tellenix.app.bean.StatusBean;
import com.tellenix.app.bean.UserInfoBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.CircleImageView;
import com.tellenix.app.view.EditTextWithClear;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 输入邀请码：先查询邀请人信息，再确认绑定
 */
public class InputInviteNumActivity extends BaseActivity {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.et_invit_code)
    EditTextWithClear etInvitCode;

    private String inviteCode;
    /**
     * Parsed from the statusDataJson extra. Its token authorises both requests and is written to
     * preferences only after a successful bind.
     */
    private StatusBean.DataBean statusDataBean;
    private boolean fromWx;
    @BindView(R.id.invite_user_img_iv)
    CircleImageView inviteUserImgIv;
    @BindView(R.id.invite_user_name_tv)
    TextView inviteUserNameTv;
    @BindView(R.id.invite_user_phone_tv)
    TextView inviteUserPhoneTv;
    @BindView(R.id.invite_user_invite_code_tv)
    TextView inviteUserInviteCodeTv;
    @BindView(R.id.invite_user_info_rl)
    RelativeLayout inviteUserInfoRl;
    @BindView(R.id.bind_recommend_invite_code_tv)
    TextView bindRecommendInviteCodeTv;
    @BindView(R.id.jump)
    TextView jump;
    @BindView(R.id.recommend_invite_code_tv)
    TextView recommendInviteCodeTv;
    @BindView(R.id.recommend_invite_code_ll)
    LinearLayout recommendInviteCodeLl;
    @BindView(R.id.not_invite_code_ll)
    LinearLayout notInviteCodeLl;
    /**
     * True once the current inviteCode has been looked up successfully. Typing a different code
     * resets it, so the new code must be looked up before it can be bound.
     */
    boolean isBind;

    public static void startAction(BaseActivity activity, String inviteCode,String statusDataJson) {
        Intent intent = new Intent(activity, InputInviteNumActivity.class);
        intent.putExtra("inviteCode", inviteCode);
        intent.putExtra("statusDataJson", statusDataJson);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        // If parsing gives null, both action buttons ignore clicks.
        statusDataBean = JsonUtils.parseObject(getIntent().getStringExtra("statusDataJson"),StatusBean.DataBean.class);
        inviteCode = getIntent().getStringExtra("inviteCode");
        // The recommendation row is shown only when a non-empty code was passed in.
        if (TextUtils.isEmpty(inviteCode)) {
            recommendInviteCodeLl.setVisibility(View.GONE);
        } else {
            recommendInviteCodeLl.setVisibility(View.VISIBLE);
            recommendInviteCodeTv.setText(String.format("限时开放推荐邀请码：%s",inviteCode));
        }
        // Defaults to false when the intent has no such extra, and decides whether the back key
        // returns to LoginActivity.
        fromWx = getIntent().getBooleanExtra("fromWx", false);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
    }

    @OnClick({R.id.iv_close, R.id.bt_login, R.id.bind_recommend_invite_code_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Close clears the stored user without reopening LoginActivity, unlike the back
                // key.
                UserManager.getInstance(mContext).clearUser();
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            // The link acts on inviteCode as it stands. That is the passed-in recommendation
            // unless bt_login has already replaced it with a typed code.
            case R.id.bind_recommend_invite_code_tv:
                if (statusDataBean == null) {
                    return;
                }
                if (isBind) {
                    confirm();
                } else {
                    queryInviteUserInfo();
                }
                break;
            case R.id.bt_login:
                if (statusDataBean == null) {
                    return;
                }
                // An empty field keeps the current inviteCode. For example, with recommended code
                // A already looked up (isBind true), typing B sets isBind to false and inviteCode
                // to B, so this click queries B. Typing A instead keeps isBind and binds at once.
                if (!TextUtils.isEmpty(etInvitCode.getText().toString())) {
                    String typedCode = etInvitCode.getText().toString();
                    if (!typedCode.equals(inviteCode)) {
                        isBind = false;
                    }
                    inviteCode = typedCode;
                }

                if (isBind) {
                    confirm();
                } else {
                    queryInviteUserInfo();
                }
                break;
        }
    }

    /**
     * Looks up the owner of inviteCode using the sign-in token. A null body or a failure shows the
     * network error, and 403 goes to LoginHelper. Any other code shows the server's message and
     * leaves isBind unchanged.
     */
    private void queryInviteUserInfo() {
        JsonObject object = new JsonObject();
        object.addProperty("invCode", inviteCode);
        RetrofitClient.getService(ApiType.API).getInviteUserInfo(statusDataBean.getToken(), object).enqueue(new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                if (response.body() == null) {
                    ToastUtil.showToast(R.string.net_error);
                    return;
                }
                if (response.body().getCode() == 200) {
                    UserInfoBean.DataBean dataBean = response.body().getData();
                    inviteUserInfoRl.setVisibility(View.VISIBLE);
                    notInviteCodeLl.setVisibility(View.GONE);
                    ImageLoader.load(mContext, inviteUserImgIv, dataBean.getHeadImg());
                    inviteUserNameTv.setText(dataBean.getNickname());
                    inviteUserPhoneTv.setText(PriceUtil.maskPhone(dataBean.getMobile()));
                    inviteUserInviteCodeTv.setText(String.format("邀请码：%s", dataBean.getInvitationCode()));
                    // From here the button label changes and the next click on either control
                    // binds this code.
                    isBind = true;
                    btLogin.setText("确认并绑定");
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().handleForbidden(mContext);
                } else {
                    ToastUtil.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable t) {
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    /**
     * Binds inviteCode. Any reply code other than 200 or 403 is reported as a wrong invite code,
     * whatever the server's message says.
     */
    private void confirm() {
        JsonObject object = new JsonObject();
        object.addProperty("invCode", inviteCode);
        RetrofitClient.getService(ApiType.API).bindInviteCode(statusDataBean.getToken(), object).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showToast(R.string.net_error);
                    return;
                }
                if (response.body().getCode() == 200) {
                    // The token is saved and both login flags are set only after the bind
                    // succeeds; until then the sign-in is held only in statusDataBean.
                    SpUtils.putValue(mContext, "token", statusDataBean.getToken());
                    SpUtils.putValue(mContext, "login", true);
                    com.tellenix.app.util.StatusBarUtils.AppPrefs.Companion.setLogin(mContext, true);
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("login_san_ren"));
                    MainActivity.startAction((BaseActivity) mContext);
                    ActivityStackManager.getInstance().finishTopActivity();
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().handleForbidden(mContext);
                } else {
                    ToastUtil.showToast("邀请码错误,请重新输入");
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
        return R.layout.activity_input_invite_num;
    }

    /**
     * Back clears the user and finishes the screen, reopening LoginActivity only when fromWx is
     * false. super.onKeyDown is not called for the back key, so its default handling does not run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UserManager.getInstance(mContext).clearUser();
            if (!fromWx) {
                LoginActivity.startAction((BaseActivity) mContext);
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
