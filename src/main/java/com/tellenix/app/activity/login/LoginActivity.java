/*
 * Login entry screen where the user types a phone number or chooses WeChat or password login. The
 * WeChat, password and next-step routes all require the agreement toggle to be on. The phone field
 * gets a 3-4-4 separating watcher, and spaces are stripped before the number is validated and
 * passed to GetCodeActivity. The agreement flag lives only in this activity, starts false, and is
 * flipped together with its icon by the toggle label. WeChat login sends an authorization request
 * through the application's shared WeChat API object and then closes this screen.
 */
package com.tellenix.app.activity.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.activity.mine.PolicyActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.PhoneUtil;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.view.EditTextWithClear;
import com.tellenix.app.view.AutoSeparateTextWatcher;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * @description: 登录页, 输入手机号或使用微信登录
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_phone)
    EditTextWithClear etPhone;
    @BindView(R.id.tv_phone_error)
    TextView tvPhoneError;
    @BindView(R.id.bt_next_step)
    Button btNextStep;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_policy)
    TextView tvPolicy;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.pwd_login_tv)
    TextView pwdLoginTv;
    @BindView(R.id.wx_login_tv)
    TextView wxLoginTv;
    @BindView(R.id.agree_policy_btn_tv)
    TextView agreePolicyBtnTv;

    private Intent mIntent;
    private String acount;
    /**
     * Read from the launch intent; it is -1 when the activity was started through the overload
     * that takes no flag.
     */
    private int flag;
    private AutoSeparateTextWatcher autoSeparateTextWatcher;
    private String dictValue;
    private String remark;
    private AlertDialog alertDialog;
    private String type;
    private WebSettings settings;
    private boolean agreePolicy = false;//用户是否同意《隐私政策》

    /**
     * Puts the flag into the intent; the other overload omits it, so init reads -1.
     */
    public static void startAction(BaseActivity baseActivity, int flag) {
        Intent intent = new Intent(baseActivity, LoginActivity.class);
        intent.putExtra("flag", flag);
        baseActivity.startActivityByLeft(intent);
    }

    public static void startAction(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, LoginActivity.class);
        baseActivity.startActivityByLeft(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {

        mIntent = getIntent();
        flag = mIntent.getIntExtra("flag", -1);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_white)
                .fitsSystemWindows(true)
                .init();

        // The keyboard's done action does what the next-step button does: the same policy and
        // number checks, then code entry with the spaces removed. The
        // local flag shadows the field and is true only for IME_ACTION_DONE, so other actions are
        // left to the default handling.
        etPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {
                boolean flag = false;
                if (actionID == EditorInfo.IME_ACTION_DONE) {
                    flag = true;
                    onViewClicked(findViewById(R.id.bt_next_step));
                }
                return flag;
            }
        });
        // The rule groups digits as 3, 4 and 4, which is why the next-step branch removes spaces
        // before checking the number.
        autoSeparateTextWatcher = new AutoSeparateTextWatcher(etPhone);
        autoSeparateTextWatcher.setSeparateRule(new int[]{3, 4, 4});
        etPhone.addTextChangedListener(autoSeparateTextWatcher);
    }

    @OnClick({R.id.tv_policy, R.id.tv_agreement, R.id.bt_next_step, R.id.iv_close, R.id.wx_login_tv, R.id.pwd_login_tv, R.id.agree_policy_btn_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.wx_login_tv:
                // The same policy gate is repeated in three branches, and returning early leaves
                // the screen open with only a toast.
                if (!agreePolicy) {
                    ToastUtil.showToast("请先同意用户隐私协议");
                    return;
                }
                wxLogin();
                // The screen closes right after wxLogin returns, including when wxLogin stopped
                // early because the client is missing.
                finish();
                break;
            case R.id.pwd_login_tv:
                if (!agreePolicy) {
                    ToastUtil.showToast("请先同意用户隐私协议");
                    return;
                }
                PasswordLoginActivity.Companion.startAction((BaseActivity) mContext);
                break;
            case R.id.bt_next_step:
                if (!agreePolicy) {
                    ToastUtil.showToast("请先同意用户隐私协议");
                    return;
                }
                // For example, "138 1234 5678" becomes "13812345678" before PhoneUtil checks it;
                // the false argument goes to GetCodeActivity unchanged.
                acount = etPhone.getText().toString().replaceAll(" ", "");
                if (PhoneUtil.isMobileNumber(acount)) {
                    GetCodeActivity.startAction((BaseActivity) mContext, acount, false);
                    finish();
                } else {
                    ToastUtil.showToast("请输入正确的手机号");
                }
                break;
            case R.id.agree_policy_btn_tv:
                // The icon is picked from the old value before the flip: while agreePolicy is
                // false the select icon is shown, and then the flag becomes true.
                TextViewUtils.setDrawable(mContext, agreePolicyBtnTv, agreePolicy ? R.mipmap.un_select : R.mipmap.select_icon);
                agreePolicy = !agreePolicy;
                break;
            case R.id.tv_agreement:
                // type records which page was requested and is passed to PolicyActivity as the
                // page key.
                type = "userAgree";
                PolicyActivity.startAction((BaseActivity) mContext, "用户协议", type);
                break;
            case R.id.tv_policy:
                type = "policy";
                PolicyActivity.startAction((BaseActivity) mContext, "隐私政策", type);
                break;
            default:
                break;
        }
    }


    public void wxLogin() {
        // Returns with a toast when the WeChat client is not installed, so no request is sent.
        if (!BaseApplication.mWxApi.isWXAppInstalled()) {
            ToastUtil.showToast("您还未安装微信客户端");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        // The scope asks for user-info authorization; state is a fixed string sent along with the
        // request.
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        BaseApplication.mWxApi.sendReq(req);
    }
}
