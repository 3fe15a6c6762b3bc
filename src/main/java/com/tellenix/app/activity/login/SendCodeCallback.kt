package com.tellenix.app.activity.login

import com.tellenix.app.R
import com.tellenix.app.bean.SmsBean
import com.tellenix.app.util.JsonUtils
import com.tellenix.app.util.ToastUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Success stays silent. A non-200 HTTP status shows the server message, read from the error body
 * when the status is an error.
 */
class SendCodeCallback : Callback<SmsBean> {
  override fun onResponse(call: Call<SmsBean>, response: Response<SmsBean>) {
    val body = response.body() ?: JsonUtils.parseObject(response.errorBody()?.string(), SmsBean::class.java)
    if (body?.message == null) {
      return
    }
    if (response.code() != 200) {
      ToastUtil.showMessage(body.message)
      return
    }
  }

  override fun onFailure(call: Call<SmsBean>, t: Throwable) {
    ToastUtil.showRes(R.string.net_error)
  }
}
