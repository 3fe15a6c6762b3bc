/*
 * Lets the user edit one profile value and send it to the server. init prefills the field from the
 * launch extra and wires the title bar's confirm text to saveWechatId. saveWechatId validates the
 * input and posts it through updateUserInfo. On a 200 reply it tells other screens to refresh by
 * local broadcast before closing.
 */
package com.tellenix.app.activity.mine

import android.content.Intent
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.jaeger.library.StatusBarUtil
import com.tellenix.app.R
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.bean.BaseBean
import com.tellenix.app.myapp.ActivityStackManager
import com.tellenix.app.util.LocalBroadcastUtils
import com.tellenix.app.util.LoginHelper
import com.tellenix.app.util.StatusBarUtils.AppPrefs
import com.tellenix.app.util.ToastUtil
import com.tellenix.app.util.netUtil.ApiType
import com.tellenix.app.util.netUtil.RetrofitClient
import com.tellenix.app.view.EditTextWithClear
import com.tellenix.app.view.TitleBarBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 填写微信号: edits the WeChat id of the profile, opened with the id known so far ("wechatId",
 * empty when none). Confirm saves it through updateUserInfo; on success the mine tab hides its
 * bind-WeChat tip ("refreshWxCodeShow") and the settings screen reloads ("refreshSetting").
 */
class WriteWxCodeActivity : BaseActivity() {

    override fun init() {
        StatusBarUtil.setColor(this, resources.getColor(R.color.color_fff), 0)
        // A missing extra shows an empty field rather than failing.
        findViewById<EditTextWithClear>(R.id.wxCodeEt)!!.setText(intent.getStringExtra("wechatId") ?: "")
        TitleBarBuilder(this)
            .setTitle("微信号")
            .setLeftIcon(R.mipmap.icon_back)
            .setLeftClickListener { ActivityStackManager.getInstance().finishTopActivity() }
            .setRightTextRes(R.string.confirm)
            .setRightTextListener { saveWechatId() }
    }

    private fun saveWechatId() {
        // Surrounding whitespace is dropped first, so input of only spaces is rejected as empty.
        val wechatId = findViewById<EditTextWithClear>(R.id.wxCodeEt)!!.text?.trim().toString()
        if (TextUtils.isEmpty(wechatId)) {
            ToastUtil.show("请输入微信号")
            return
        }
        // The request body carries this single key.
        val jsonObject = JSONObject()
        jsonObject["wechatId"] = wechatId
        // The call is queued asynchronously with the stored token. Retrofit delivers the callbacks
        // on the main thread, so they may touch views and show toasts.
        RetrofitClient.getService(ApiType.API).updateUserInfo(AppPrefs.getToken(mContext), jsonObject).enqueue(object : Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                // A reply without a parsed body, such as an HTTP error status, is ignored without
                // a message.
                val body = response.body() ?: return
                when (body.code) {
                    // Both broadcasts go out before this screen closes, so the listening screens
                    // refresh as it leaves.
                    200 -> {
                        LocalBroadcastUtils.sendLocalBroadcast(mContext, Intent("refreshWxCodeShow"))
                        LocalBroadcastUtils.sendLocalBroadcast(mContext, Intent("refreshSetting"))
                        ActivityStackManager.getInstance().finishTopActivity()
                    }
                    403 -> LoginHelper.getInstance().reLogin(mContext)
                    else -> ToastUtil.show(body.message)
                }
            }

            // A network failure or an unreadable reply ends here with a generic network toast.
            override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                ToastUtil.showRes(R.string.net_error)
            }
        })
    }

    override fun getLayoutId() = R.layout.activity_write_wx_code

    companion object {
        fun startAction(activity: BaseActivity, wechatId: String) {
            val intent = Intent(activity, WriteWxCodeActivity::class.java)
            intent.putExtra("wechatId", wechatId)
            activity.startActivityByLeft(intent)
        }
    }
}
