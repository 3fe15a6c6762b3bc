package com.tellenix.app.activity.mine

import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.jaeger.library.StatusBarUtil
import com.tellenix.app.R
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.bean.BaseBean
import com.tellenix.app.myapp.ActivityStackManager
import com.tellenix.app.util.LocalBroadcastUtils
import com.tellenix.app.util.LoginHelper
import com.tellenix.app.util.SpUtils
import com.tellenix.app.util.ToastUtil
import com.tellenix.app.util.netUtil.ApiType
import com.tellenix.app.util.netUtil.RetrofitClient
import com.tellenix.app.view.TitleBarBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sets the WeChat id shown to the user's friends. Saving it through updateUserInfo refreshes the
 * settings screen and hides the mine screen's "fill in your WeChat id" tip.
 */
class WriteWxCodeActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_write_wx_code
    }

    override fun init() {
        StatusBarUtil.setColor(this, resources.getColor(R.color.color_fff), 0)
        TitleBarBuilder(this)
            .setTitle("微信号")
            .setLeftIcon(R.mipmap.icon_back)
            .setLeftClickListener { ActivityStackManager.getInstance().finishTopActivity() }
        val wxCodeEt = findViewById<EditText>(R.id.write_wx_code_et)
        wxCodeEt.setText(intent.getStringExtra("wechatId"))
        wxCodeEt.setSelection(wxCodeEt.text.length)
        findViewById<TextView>(R.id.write_wx_code_confirm_tv).setOnClickListener {
            val wechatId = wxCodeEt.text.toString().trim()
            if (TextUtils.isEmpty(wechatId)) {
                ToastUtil.show("请输入微信号")
            } else {
                saveWechatId(wechatId)
            }
        }
    }

    private fun saveWechatId(wechatId: String) {
        val param = JSONObject()
        param["wechatId"] = wechatId
        RetrofitClient.getService(ApiType.API).updateUserInfo(SpUtils.getValue(mContext, "token", "") as String, param)
            .enqueue(object : Callback<BaseBean> {
                override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                    val body = response.body() ?: return
                    when (body.code) {
                        200 -> {
                            ToastUtil.show("保存成功")
                            LocalBroadcastUtils.sendLocalBroadcast(mContext, Intent("refreshSetting"))
                            LocalBroadcastUtils.sendLocalBroadcast(mContext, Intent("refreshWxCodeShow"))
                            ActivityStackManager.getInstance().finishTopActivity()
                        }
                        403 -> LoginHelper.getInstance().toLogin(mContext)
                        else -> ToastUtil.showMessage(body.message)
                    }
                }

                override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                    ToastUtil.showRes(R.string.net_error)
                }
            })
    }

    companion object {

        /**
         * Opens the screen with the current WeChat id (empty when none) filled in.
         */
        fun startAction(activity: BaseActivity, wechatId: String) {
            val intent = Intent(activity, WriteWxCodeActivity::class.java)
            intent.putExtra("wechatId", wechatId)
            activity.startActivityByLeft(intent)
        }
    }
}
