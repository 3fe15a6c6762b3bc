/*
 * Logs a user in with a phone number and password, then routes them by the account's status. A tap
 * on the login button checks both fields and posts them. A reply with code 200 hands its token to
 * a second request for the account's status. That status picks one of four next steps: the
 * WeChat-binding screen, area selection, invite-code entry, or storing the session and opening the
 * main screen. inputPhoneStr is set by the check step and read later in the status callback, so a
 * status request only follows a login attempt from this screen.
 */
package com.tellenix.app.activity.login

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.jaeger.library.StatusBarUtil
import com.tellenix.app.MainActivity
import com.tellenix.app.R
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.bean.SmsBean
import com.tellenix.app.bean.StatusBean
import com.tellenix.app.bean.UserInfoBean
import com.tellenix.app.myapp.ActivityStackManager
import com.tellenix.app.util.LocalBroadcastUtils
import com.tellenix.app.util.JsonUtils
import com.tellenix.app.util.LoginHelper
import com.tellenix.app.util.PhoneUtil
import com.tellenix.app.util.SpUtils
import com.tellenix.app.util.ToastUtil
import com.tellenix.app.util.UserManager
import com.tellenix.app.util.netUtil.ApiType
import com.tellenix.app.util.netUtil.RetrofitClient
import com.tellenix.app.view.AutoSeparateTextWatcher
import com.tellenix.app.view.EditTextWithClear
import com.tellenix.app.view.widget.InputEditText
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PasswordLoginActivity : BaseActivity(), View.OnClickListener {

    /**
     * Digits-only phone number from the last login attempt, for example "138 0013 8000" kept as
     * "13800138000". The status callback copies it into the status data and into the saved "phone"
     * value.
     */
    private var inputPhoneStr = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_password_login
    }

    override fun init() {
        // The third argument is the status bar alpha, and 0 puts no dark overlay over the color.
        StatusBarUtil.setColor(this, resources.getColor(R.color.color_fff), 0)
        findViewById<TextView>(R.id.pwdLoginTv).setOnClickListener(this)

        findViewById<ImageView>(R.id.returnLoginIv).setOnClickListener(this)

        // Groups the phone number as 3-4-4 digits while typing
        var mPhoneAutoSeparateTextWatcher = AutoSeparateTextWatcher(findViewById(R.id.inputPhoneEt))
        // The group sizes add up to 11 digits. toPassWordLogin removes the spaces this watcher
        // inserts before it validates the number.
        mPhoneAutoSeparateTextWatcher.setGroupSizes(intArrayOf(3, 4, 4))
        findViewById<EditTextWithClear>(R.id.inputPhoneEt).addTextChangedListener(
            mPhoneAutoSeparateTextWatcher
        )
        findViewById<InputEditText>(R.id.inputPasswordEt).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Hides the password error as soon as any text is present. Clearing the field does not
            // bring it back; only toPassWordLogin shows it.
            override fun afterTextChanged(s: Editable) {
                if (!TextUtils.isEmpty(s)) {
                    findViewById<TextView>(R.id.pwdErrorTv).visibility = View.GONE
                }
            }
        })
    }

    private fun toPassWordLogin() {
        // Trims the text, then strips every space the separating watcher added, so only digits
        // reach the phone check and the request.
        inputPhoneStr = findViewById<EditTextWithClear>(R.id.inputPhoneEt).text?.trim()
            .toString().replace(" ", "")
        val password = findViewById<InputEditText>(R.id.inputPasswordEt)
            .text?.trim().toString()
        // Checks run in this order: empty phone, invalid phone, empty password, short password.
        // Phone problems show a toast, password problems show the inline label, and the first
        // failure returns before any request is sent.
        if (TextUtils.isEmpty(inputPhoneStr)) {
            ToastUtil.showToast("请输入手机号码")
            return
        }
        if (!PhoneUtil.isValidPhone(inputPhoneStr)) {
            ToastUtil.showToast("请输入正确的手机号码")
            return
        }
        if (TextUtils.isEmpty(password)) {
            findViewById<TextView>(R.id.pwdErrorTv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.pwdErrorTv).text = "请输入密码"
            return
        }
        // Passwords of 1 to 4 characters are rejected here with the same label text used for a
        // wrong password. For example, "abcd" has length 4 and stops here, while "abcde" is sent.
        if (password.length < 5) {
            findViewById<TextView>(R.id.pwdErrorTv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.pwdErrorTv).text = "密码错误，请重新输入"
            return
        }
        // The request body is a JSON object with two keys, "mobile" and "password".
        var paramMap = JSONObject()
        paramMap.put("mobile", inputPhoneStr)
        paramMap.put("password", password)
        RetrofitClient.getService(ApiType.API).passwordLogin(paramMap)
            .enqueue(object : Callback<SmsBean> {
                override fun onResponse(call: Call<SmsBean>, response: Response<SmsBean>) {
                    // A null body gets no message; in Retrofit this is the case for non-2xx HTTP
                    // replies. A body code other than 200 shows the server's message. A 200 reply
                    // with null data does nothing.
                    if (response.body() != null) {
                        val bodyBean = response.body()!!
                        if (bodyBean.code != 200) {
                            ToastUtil.showToast(bodyBean.message)
                        } else {
                            bodyBean.data?.let {
                                getStatus(it)
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<SmsBean>, t: Throwable) {
                    ToastUtil.showRes(R.string.net_error)
                }
            })
    }

    /**
     * Uses the token from the login reply to fetch the account status and chooses the next screen
     * from it.
     */
    private fun getStatus(dataBean: SmsBean.DataBean) {
        RetrofitClient.getService(ApiType.API).getLoginStatus(dataBean.token)
            .enqueue(object : Callback<StatusBean> {

                // Both flags are filled from the status response and read only inside this same
                // onResponse.
                private var haveInvCode = false

                private var haveAreaCode = false

                override fun onResponse(call: Call<StatusBean>, response: Response<StatusBean>) {
                    if (response.body() != null) {
                        // This checks the HTTP status code, not a code field in the body as the
                        // login callback does.
                        if (response.code() == 200) {
                            val bodyBean = response.body()!!
                            val data = bodyBean.data
                            haveAreaCode = data.isHaveAreaCode
                            haveInvCode = data.isHaveInvCode
                            data.phone = inputPhoneStr
                            data.token = dataBean.token
                            // Routing goes like this. If isWechatBinding is false, the user goes
                            // to BindWxActivity. If it is true but there is no area code,
                            // SelectBindAreaActivity opens. If there is an area code but no invite
                            // code, InputInviteNumActivity opens with an empty first argument.
                            // Each of these gets the status data as JSON with phone and token
                            // filled in. Only the last branch, where every check passes, finishes
                            // this screen.
                            if (dataBean.isWechatBinding) {
                                if (!haveAreaCode) {
                                    SelectBindAreaActivity.startAction(
                                        mContext as BaseActivity,
                                        JsonUtils.toJson(data)
                                    )
                                } else {
                                    if (!haveInvCode) {
                                        InputInviteNumActivity.startAction(
                                            mContext as BaseActivity, "", JsonUtils.toJson(data)
                                        )
                                    } else {
                                        ToastUtil.show(getString(R.string.login_success))
                                        // Sends the local broadcast first, then stores the token,
                                        // phone and login flag, marks UserManager as logged in,
                                        // and only then opens MainActivity and closes this screen.
                                        LocalBroadcastUtils.sendLocalBroadcast(
                                            mContext,
                                            Intent("login_san_ren")
                                        )
                                        SpUtils.putValue(mContext, "token", dataBean.token)
                                        SpUtils.putValue(mContext, "phone", inputPhoneStr)
                                        UserManager.getInstance().isLoggedIn = true
                                        SpUtils.putValue(mContext, "login", true)
                                        MainActivity.startAction(mContext as BaseActivity)
                                        finish()
                                    }
                                }
                            } else {
                                com.tellenix.app.activity.login.BindWxActivity.startAction(
                                    mContext as BaseActivity, JsonUtils.toJson(data)
                                )
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<StatusBean>, t: Throwable) {
                    ToastUtil.show(R.string.net_error)
                }
            })
    }


    /**
     * Fetches user info for a token. A body code of 200 saves vipLevel under "vip_level", a 403
     * goes to LoginHelper's login-expired handling, and a network failure only shows a toast.
     */
    private fun getVipLevel(token: String) {
        RetrofitClient.getService(ApiType.API).getUserInfo(token)
            .enqueue(object : Callback<UserInfoBean> {
                override fun onResponse(
                    call: Call<UserInfoBean>,
                    response: Response<UserInfoBean>
                ) {
                    if (response.body() != null) {
                        if (response.body()!!.code == 200) {
                            val body = response.body()!!.data
                            SpUtils.putValue(mContext, "vip_level", body.vipLevel)
                        } else if (response.body()!!.code == 403) {
                            LoginHelper.getInstance().handleLoginExpired(mContext)
                        }
                    }
                }

                override fun onFailure(call: Call<UserInfoBean>, t: Throwable) {
                    ToastUtil.show(R.string.net_error)
                }
            })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back clears the stored user state and closes the screen, like the return icon, and does
        // not pass the event on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UserManager.getInstance(mContext).clear()
            finish()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }


    companion object {
        /**
         * Takes a BaseActivity because startActivityByLeft is called on it.
         */
        fun startAction(mContext: BaseActivity) {
            mContext.startActivityByLeft(Intent(mContext, PasswordLoginActivity::class.java))
        }
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches neither branch.
        when (v?.id) {
            R.id.pwdLoginTv -> {
                toPassWordLogin()
            }
            R.id.returnLoginIv -> {
                // The return icon clears the user state, then closes whatever activity sits on top
                // of ActivityStackManager's stack rather than calling finish here.
                UserManager.getInstance(mContext).clear()
                ActivityStackManager.getInstance().finishTopActivity()
            }
        }
    }
}
