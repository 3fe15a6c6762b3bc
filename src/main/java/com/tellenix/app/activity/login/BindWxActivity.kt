/*
 * Shows the step after login where the user can link a WeChat account or skip linking. The login
 * result arrives as JSON in the "loginInfoJson" extra and is parsed into dataBean in init, which
 * the click handlers then read. Tapping the WeChat row stores the token as "temToken" and sends an
 * auth request through the shared WeChat API. Skipping routes to area selection, then invite code
 * entry, or else finishes the login. The back icon and the back key both log out and close the
 * screen.
 */
package com.tellenix.app.activity.login

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.jaeger.library.StatusBarUtil
import com.tellenix.app.MainActivity
import com.tellenix.app.R
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.bean.StatusBean
import com.tellenix.app.myapp.ActivityStackManager
import com.tellenix.app.myapp.BaseApplication
import com.tellenix.app.util.JsonUtils
import com.tellenix.app.util.LocalBroadcastUtils
import com.tellenix.app.util.SpUtils
import com.tellenix.app.util.ToastUtil
import com.tellenix.app.util.UserManager
import com.tencent.mm.opensdk.modelmsg.SendAuth

// 登陆时绑定微信
class BindWxActivity : BaseActivity(), View.OnClickListener {
  /**
   * Parsed login info. The skip branch dereferences it with !!, so init must have set it before
   * that view is tapped.
   */
  var dataBean: StatusBean.DataBean? = null
  override fun init() {
    StatusBarUtil.setColor(this, resources.getColor(R.color.color_fff), 0)
    findViewById<ImageView>(R.id.bindReturnIv).setOnClickListener(this)
    findViewById<TextView>(R.id.skipBindTv).setOnClickListener(this)
    findViewById<RelativeLayout>(R.id.bindWxRl).setOnClickListener(this)
    val json = intent.getStringExtra("loginInfoJson")
    dataBean = JsonUtils.parseObject(json, StatusBean.DataBean::class.java)
  }

  private fun wxLogin() {
    // Returns before anything is stored, so no "temToken" is written when WeChat is missing.
    if (!BaseApplication.mWxApi.isWXAppInstalled) {
      ToastUtil.showMessage("您还未安装微信客户端")
      return
    }
    // Kept under "temToken" rather than "token". In this activity, "token" is written only when
    // the skip path completes the login.
    SpUtils.putValue(mContext, "temToken", dataBean?.token)
    val req = SendAuth.Req()
    req.scope = "snsapi_userinfo"
    req.state = "wechat_sdk_bind"//这里是为了判断是登陆，还是绑定
    BaseApplication.mWxApi.sendReq(req)
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.skipBindTv -> {
        // Area code is checked before invite code. With neither set, the area screen opens; the
        // current dataBean is re-serialized and passed on.
        if (!dataBean!!.isHaveAreaCode()) {
          SelectBindAreaActivity.startAction(mContext as BaseActivity, JsonUtils.toJson(dataBean))
        } else if (!dataBean!!.isHaveInvCode()) {
          InputInviteNumActivity.startAction(mContext as BaseActivity, "", JsonUtils.toJson(dataBean))
        } else {
          // Both codes are present, so login completes here: the flags and phone are saved,
          // "login_san_ren" is broadcast, the token is stored, and then MainActivity opens.
          ToastUtil.showMessage(getString(R.string.login_success))
          UserManager.getInstance().setLogin(true)
          SpUtils.putValue(mContext, "phone", dataBean?.phone)
          SpUtils.putValue(mContext, "login", true)
          LocalBroadcastUtils.sendLocalBroadcast(mContext, Intent("login_san_ren"))
          SpUtils.putValue(mContext, "token", dataBean?.token)
          MainActivity.startAction(mContext as BaseActivity)
        }
        // Runs after every branch, so this screen closes whichever screen was opened.
        ActivityStackManager.getInstance().finishTopActivity()
      }
      R.id.bindReturnIv -> {
        UserManager.from(mContext).logout()
        ActivityStackManager.getInstance().finishTopActivity()
      }
      R.id.bindWxRl -> {
        wxLogin()
      }
    }
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    // Returning true consumes the key, so the default back handling does not run after the logout.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      UserManager.from(mContext).logout()
      ActivityStackManager.getInstance().finishTopActivity()
      return true
    }
    return super.onKeyDown(keyCode, event)
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_bind_wx
  }

  companion object {
    fun startAction(activity: BaseActivity, loginInfoJson: String) {
      var intent = Intent(activity, BindWxActivity::class.java)
      intent.putExtra("loginInfoJson", loginInfoJson)
      activity.startActivityByLeft(intent)
    }
  }
}
