/*
 * Shows the account security screen: a title bar, a label saying whether WeChat authorization is
 * recorded, and six rows whose clicks go to onClick. The stored flag is read once in init and
 * drives both the label and the action of the wechat row. A click on the real-name row checks
 * UserManager and either shows a toast or opens RealNmeAuthenticationActivity. The wechat row
 * starts an authorization request through wxLogin, and the four other rows only show a toast.
 */
package com.tellenix.app.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.activity.RealNmeAuthenticationActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.view.TitleBarBuilder;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 账号安全
 */
public class AcountSafeActivity extends BaseActivity {
    @BindView(R.id.rl_real_name)
    RelativeLayout rlRealName;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.rl_change_password)
    RelativeLayout rlChangePassword;
    @BindView(R.id.rl_change_mobile)
    RelativeLayout rlChangeMobile;
    @BindView(R.id.rl_pay_password)
    RelativeLayout rlPayPassword;
    @BindView(R.id.rl_cancellation)
    RelativeLayout rlCancellation;
    @BindView(R.id.tv_wechat_login)
    TextView tvWeChatLogin;

    /**
     * Value stored under the key weChatLogin, default false. It is read only in init, so it holds
     * the value from when the screen was created.
     */
    private boolean weChatLogin;

    public static void startAction(BaseActivity activity) {
        activity.startActivityByLeft(new Intent(activity, AcountSafeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_acount_safe;
    }

    @Override
    protected void init() {
        weChatLogin = SpUtils.getValue(mContext, "weChatLogin", Boolean.valueOf(false));
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        new TitleBarBuilder(this)
                .setTitleRes(R.string.set)
                .setLeftIco(R.mipmap.icon_back)
                .setLeftIcoListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                });
        if (weChatLogin) {
            tvWeChatLogin.setText("已授权");
        } else {
            tvWeChatLogin.setText("去授权");
        }
    }

    /**
     * All six rows share this handler and are told apart by view id. Any id outside the six cases
     * does nothing.
     */
    @OnClick({R.id.rl_real_name, R.id.rl_wechat, R.id.rl_change_password, R.id.rl_change_mobile, R.id.rl_pay_password, R.id.rl_cancellation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_real_name: //实名认证
                if (UserManager.getInstance().isRealName()) {
                    ToastUtil.showToast("已经实名");
                } else {
                    // startAction needs a BaseActivity, so mContext is cast to one.
                    RealNmeAuthenticationActivity.startAction((BaseActivity) mContext);
                }
                break;
            case R.id.rl_wechat://与微信绑定
                if (weChatLogin) {
                    ToastUtil.showToast("已授权");
                } else {
                    wxLogin();
                }
                break;
            case R.id.rl_change_password://修改密码
                ToastUtil.showToast("开发中...");
                break;
            case R.id.rl_change_mobile://更换手机号
                ToastUtil.showToast("开发中...");
                break;
            case R.id.rl_pay_password://支付密码
                ToastUtil.showToast("开发中...");
                break;
            case R.id.rl_cancellation://账号注销
                ToastUtil.showToast("开发中...");
                break;
        }
    }

    /**
     * 微信授权登录
     */
    public void wxLogin() {
        // If the client is not installed, only a toast is shown. Otherwise an auth request for the
        // snsapi_userinfo scope is sent through the shared API object on BaseApplication, and no
        // reply is handled in this method.
        if (!BaseApplication.mWxApi.isWXAppInstalled()) {
            ToastUtil.showToast("您还未安装微信客户端");
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state value travels with the request and is returned with the response, so the
            // two can be matched.
            req.state = "sample_wx_login";
            BaseApplication.mWxApi.sendReq(req);
        }
    }
}
