/*
 * Sets or changes the account password with an SMS code. init reads "userInfoJson" to choose the
 * title and show the mobile number. Tapping send starts a 60-count timer that disables the send
 * button and requests a code with the stored token; SendCodeCallback handles that reply. Confirm
 * validates the code and password locally, posts them to updatePassword, and on body code 200
 * broadcasts "refreshSetting" and closes. onDestroy stops the timer.
 */
package com.tellenix.app.activity.login

import android.content.Intent
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.jaeger.library.StatusBarUtil
import com.tellenix.app.R
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.bean.SmsBean
import com.tellenix.app.bean.UserInfoBean
import com.tellenix.app.myapp.ActivityStackManager
import com.tellenix.app.util.CountdownTimer
import com.tellenix.app.util.FormatUtils
import com.tellenix.app.util.JsonUtils
import com.tellenix.app.util.LocalBroadcastUtils
import com.tellenix.app.util.ToastUtil
import com.tellenix.app.util.StatusBarUtils.AppPrefs
import com.tellenix.app.util.netUtil.ApiType
import com.tellenix.app.util.netUtil.RetrofitClient
import com.tellenix.app.view.EditTextWithClear
import com.tellenix.app.view.TitleBarBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ModifyPasswordActivity : BaseActivity(), View.OnClickListener {
  /**
   * Drives the resend button. Every view change is wrapped in FormatUtils.runOnUiThread.
   */
  private val countdownExecutor = object : CountdownTimer<Long>() {
    override fun onTick(time: Long, data: Long?) {
      super.onTick(time, data)
      FormatUtils.runOnUiThread {
        findViewById<TextView>(R.id.sendPhoneCodeTv).isEnabled = false
        // A tick with time 42 shows "42s".
        findViewById<TextView>(R.id.sendPhoneCodeTv).text = String.format("%ss", time)
      }
    }

    override fun onFinish(data: Long?) {
      super.onFinish(data)
      FormatUtils.runOnUiThread {
        findViewById<TextView>(R.id.sendPhoneCodeTv).isEnabled = true
        findViewById<TextView>(R.id.sendPhoneCodeTv).text = "重新发送"
      }
      // Stops the timer after its last count; the next send tap resets the count to 60 before
      // starting again.
      stop()
    }
  }

  override fun init() {
    StatusBarUtil.setColor(this, resources.getColor(R.color.color_fff), 0)
    // isPasswordSet chooses between the "modify" and "set" wording for both the title bar and the
    // heading.
    val userInfoDataBean = JsonUtils.parseObject(bundle.getString("userInfoJson"), UserInfoBean.DataBean::class.java)
    TitleBarBuilder(this)
        .setTitle(if (userInfoDataBean.isPasswordSet) "修改密码" else "设置密码")
        .setBackIcon(R.mipmap.black_back_icon)
        .setBackListener { ActivityStackManager.getInstance().finishTopActivity() }
    findViewById<TextView>(R.id.sendPhoneCodeTv).setOnClickListener(this)
    findViewById<TextView>(R.id.confirmCommitTv).setOnClickListener(this)
    findViewById<ImageView>(R.id.hintPwdIv).setOnClickListener(this)
    // The password starts out visible, which matches isHintPwd starting as false.
    findViewById<EditTextWithClear>(R.id.inputPasswordCodeEt).transformationMethod = HideReturnsTransformationMethod.getInstance()
    findViewById<TextView>(R.id.settingPasswordTv).text = if (userInfoDataBean.isPasswordSet) "修改密码" else "设置密码"
    findViewById<TextView>(R.id.phoneNumTv).text = userInfoDataBean.mobile
  }

  private fun toModifyPassWord() {
    val inputCode = findViewById<EditTextWithClear>(R.id.inputCodeEt).text?.trim().toString()
    val inputPasswordCode = findViewById<EditTextWithClear>(R.id.inputPasswordCodeEt).text?.trim().toString()
    // The first failing check shows its message and returns. A 5-digit code gives "请输入正确的验证码".
    // Passwords of 8 to 14 characters pass: 7 is rejected and 14 accepted. An empty password uses
    // the inline pwdErrorTv instead of a toast.
    when {
      TextUtils.isEmpty(inputCode) -> {
        ToastUtil.show("请输入验证码")
        return
      }
      inputCode.length != 6 -> {
        ToastUtil.show("请输入正确的验证码")
        return
      }
      TextUtils.isEmpty(inputPasswordCode) -> {
        findViewById<TextView>(R.id.pwdErrorTv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.pwdErrorTv).text = "请输入密码"
        return
      }
      inputPasswordCode.length < 8 -> {
        ToastUtil.show("密码不能少于8位")
        return
      }
      inputPasswordCode.length > 14 -> {
        ToastUtil.show("密码不能大于14位")
        return
      }
    }
    // The request body holds only the code and the new password; the token goes as a separate
    // argument.
    var jsonObject = JSONObject()
    jsonObject["code"] = inputCode
    jsonObject["newPassword"] = inputPasswordCode
    RetrofitClient.getService(ApiType.API).updatePassword(AppPrefs.getToken(mContext), jsonObject).enqueue(object : Callback<SmsBean> {
      override fun onResponse(call: Call<SmsBean>, response: Response<SmsBean>) {
        // Retrofit returns a null body for a non-2xx HTTP status, so such replies end here with no
        // message.
        if (response.body() == null) {
          return
        }
        // This 200 is the code field in the response body, not the HTTP status.
        if (response.body()!!.code == 200) {
          ToastUtil.show("密码设置成功")
          LocalBroadcastUtils.sendLocalBroadcast(mContext, Intent("refreshSetting"))
          ActivityStackManager.getInstance().finishTopActivity()
          return
        }
        ToastUtil.showMessage(response.body()!!.message)
      }

      override fun onFailure(call: Call<SmsBean>, t: Throwable) {
        ToastUtil.showRes(R.string.net_error)
      }
    })
  }

  private fun toSendCode() {
    RetrofitClient.getService(ApiType.API).getPasswordCode(AppPrefs.getToken(mContext)).enqueue(SendCodeCallback())
  }

  /**
   * When false, the password is shown as plain text; each tap on hintPwdIv flips the mode and then
   * this flag.
   */
  var isHintPwd = false
  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.sendPhoneCodeTv -> {
        // The countdown starts before the request is sent and runs whatever the request's outcome.
        countdownExecutor.setCount(60L)
        countdownExecutor.start()
        toSendCode()
      }
      R.id.confirmCommitTv -> {
        toModifyPassWord()
      }
      R.id.hintPwdIv -> {
        if (isHintPwd)
          findViewById<EditTextWithClear>(R.id.inputPasswordCodeEt).transformationMethod = HideReturnsTransformationMethod.getInstance()
        else
          findViewById<EditTextWithClear>(R.id.inputPasswordCodeEt).transformationMethod = PasswordTransformationMethod.getInstance()
        isHintPwd = !isHintPwd
      }
    }
  }

  override fun getLayoutId() = R.layout.activity_modify_password

  override fun onDestroy() {
    super.onDestroy()
    // Stopping here keeps timer callbacks from updating views after the activity is destroyed.
    countdownExecutor.stop()
  }

  companion object {
    /**
     * The caller passes the user info as JSON, which init reads from the bundle under
     * "userInfoJson".
     */
    fun startAction(activity: BaseActivity, userInfoJson: String) {
      var intent = Intent(activity, ModifyPasswordActivity::class.java)
      intent.putExtra("userInfoJson", userInfoJson)
      activity.startActivityByLeft(intent)
    }
  }
}
